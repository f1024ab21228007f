/*
 * Provides a shared base for older screens. onCreate stores the activity as mContext, reports app
 * start to PushAgent, locks the screen to portrait, runs the overridable setStatusBar hook and
 * builds the one CustomDialog that showDialog and dismissDialog reuse. onResume and onPause report
 * the page, keyed by its simple class name, to MobclickAgent and Utils in matching pairs, and
 * onStop closes any dialog that is showing. finish also hides the soft keyboard, and the log and
 * toast helpers pass their text through String.format first.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obretor.customview.CustomDialog;
import com.obretor.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseActivity extends AppCompatActivity {
    /**
     * Every line written by logMessage uses this tag, whichever subclass calls it.
     */
    protected static final String TAG = "youmi-demo";
    protected Context mContext;

    private InputMethodManager mInputMethodManager;
    private CustomDialog mCustomDialog; //自定义对话框
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setStatusBar runs, so an overriding hook can already use mContext; showToast
        // also depends on it.
        mContext = this;

        PushAgent.getInstance(this).onAppStart();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Empty here, for subclasses to override. It runs before the dialog is built, so
        // showDialog called from an override does nothing because mCustomDialog is still null.
        setStatusBar();

        //自定义对话框
        mCustomDialog = new CustomDialog(this,"玩命加载中...");
    }
    protected void setStatusBar() {
    }
    //展示对话框
    public void showDialog(){
        // Showing is skipped while the activity is finishing. The null check covers calls made
        // before onCreate has built the dialog.
        if (mCustomDialog!=null&&!isFinishing()){
            mCustomDialog.show();
        }
    }
    //消除对话框
    public void dismissDialog(){
        // Only a dialog that is actually showing is dismissed, so repeated calls, such as the one
        // in onStop, do nothing extra.
        if (mCustomDialog!=null&&mCustomDialog.isShowing()){
            mCustomDialog.dismiss();
        }
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
        // Leaving the screen closes any loading dialog, so it is not still up when the user comes
        // back.
        dismissDialog();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume report is paired with the pause report in onPause, and both use the same
        // simple class name as the page key.
        MobclickAgent.onResume(this);
        Utils.onPageStart(this,this.getClass().getSimpleName()); // 集成统计SDK
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Utils.onPageEnd(this,this.getClass().getSimpleName()); // 集成统计SDK
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // super.finish() only requests the close, so the focused view still exists and the
        // keyboard attached to it can be hidden.
        hideSoftKeyBoard();
    }


    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // The manager is fetched on first use and then cached. With no focused view, nothing is
        // hidden.
        if (mInputMethodManager == null) {
            mInputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        }
        if ((localView != null) && (mInputMethodManager != null))
            mInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void logDebug(String str, Object... args) {
        logMessage(Log.DEBUG, str, args);
    }

    protected void logInfo(String str, Object... args) {
        logMessage(Log.INFO, str, args);
    }

    protected void logError(String str, Object... args) {
        logMessage(Log.ERROR, str, args);
    }

    protected void showShortToast(String str, Object... args) {
        showToast(Toast.LENGTH_SHORT, str, args);
    }

    protected void showLongToast(String str, Object... args) {
        showToast(Toast.LENGTH_LONG, str, args);
    }


    private void logMessage(int i, String str, Object... args) {
        // String.format runs even when args is empty, so a literal percent sign in str must be
        // written as "%%".
        String message = String.format(str, args);
        // Only the three wrappers above call this. Any other level matches no case and writes
        // nothing.
        switch (i) {
            case Log.DEBUG: {
                Log.d(TAG, message);
                break;
            }
            case Log.INFO: {
                Log.i(TAG, message);
                break;
            }
            case Log.ERROR: {
                Log.e(TAG, message);
                break;
            }
        }
    }


    private void showToast(final int i, final String str, final Object... args) {
        // Uses mContext, so it needs onCreate to have run; i is the Toast duration constant.
        Toast.makeText(mContext, String.format(str, args), i)
                .show();
    }

}
