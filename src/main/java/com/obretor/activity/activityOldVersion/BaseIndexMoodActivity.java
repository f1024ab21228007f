/*
 * Gives screens a template start-up driven by hooks. onCreate inflates getLayoutId() when it is
 * not zero, leaves orientation to the system, calls setStatusBar, and registers with the default
 * EventBus when the subclass carries @BindEventBus. It then reads userId and isHelper, binds
 * ButterKnife views and builds the loading dialog. Last it calls initView and, unless the activity
 * is already finishing, initData. onDestroy unregisters under the same annotation check, so
 * registration and unregistration stay paired.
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
import com.obretor.utils.YeWuBaseUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseIndexMoodActivity extends AppCompatActivity{
    protected String userId;
    protected String isHelper;
    protected Context mContext;

    private InputMethodManager mInputMethodManager;
    private CustomDialog mCustomDialog; //自定义对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero, the default, skips setContentView, so a subclass that keeps it has no content view
        // when ButterKnife.bind runs.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Unlike the portrait-locked bases, this screen follows the orientation the system picks.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setStatusBar();
        // The check reads the annotation on the runtime class, so a subclass opts in just by
        // adding @BindEventBus.
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        mContext = this;

        // Read from the user info held by YeWuBaseUtil; if getUserInfo() returns null, this line
        // throws a NullPointerException.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        isHelper = MyTools.getSharePreStr(mContext, "USER_DATE", "user_isHelper");

        ButterKnife.bind(this);
        //自定义对话框
        mCustomDialog = new CustomDialog(this,"玩命加载中...");
        // initView runs first so data callbacks fill views that already exist. initData is skipped
        // if initView has already called finish().
        initView();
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
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the cache makes any later hideSoftKeyBoard call fetch the manager again.
        mInputMethodManager = null;
        // Same annotation test as in onCreate, so unregister runs only for classes that
        // registered.
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void finish() {
        super.finish();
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
