/*
 * Gives screens the same hook-driven start-up as the index variant: layout from getLayoutId,
 * EventBus registration under @BindEventBus, loading of userId and isHelper, ButterKnife binding,
 * then initView and initData. It also reports app start to PushAgent and locks the screen to
 * portrait. Each resume and pause is reported to MobclickAgent and Utils under the simple class
 * name. Both showDialog forms share one loading dialog, which onStop closes. onDestroy undoes the
 * EventBus registration from onCreate under the same annotation check.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.obretor.customview.CustomDialog;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMoodActivity extends AppCompatActivity{
    protected String userId;
    protected String isHelper;
    protected Context mContext;

    private InputMethodManager mInputMethodManager;
    private CustomDialog mCustomDialog; //自定义对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reported on every creation of any subclass, before its layout is set.
        PushAgent.getInstance(this).onAppStart();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Portrait is forced here; a subclass that wants rotation has to change it after
        // super.onCreate returns.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setStatusBar();
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        mContext = this;
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // isHelper keeps the raw string MyTools.getSharePreStr returns for these keys; subclasses
        // compare it themselves.
        isHelper = MyTools.getSharePreStr(mContext, "USER_DATE", "user_isHelper");

        // Binding comes after setContentView because ButterKnife looks up the bound view ids in
        // the inflated layout.
        ButterKnife.bind(this);
        //自定义对话框
        mCustomDialog = new CustomDialog(this,"玩命加载中...");
        initView();
        // Skipped when initView has already called finish(), so no data loading starts for a
        // closing screen.
        if (!isFinishing()){
            initData();
        }
    }
    protected void setStatusBar() {

    }


    //展示对话框
    public void showDialog(){
        if (mCustomDialog!=null&&!isFinishing()){
            mCustomDialog.show();
        }
    }
    //展示对话框
    public void showDialog(String content){
        if (mCustomDialog!=null&&!isFinishing()){
            // The text is set before show() so the dialog opens with it.
            mCustomDialog.setContent(content);
            mCustomDialog.show();
        }
    }
    //消除对话框
    public void dismissDialog(){
        if (mCustomDialog!=null&&mCustomDialog.isShowing()){
            mCustomDialog.dismiss();
        }
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
        dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the pause report in onPause under the same page name.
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
        // The cached manager is released along with the activity.
        mInputMethodManager = null;
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // super.finish() only requests the close, so the focused view is still there for
        // hideSoftKeyBoard to use.
        hideSoftKeyBoard();
    }

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (mInputMethodManager == null) {
            mInputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        }
        if ((localView != null) && (mInputMethodManager != null))
            mInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * 设置layout布局
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();
}
