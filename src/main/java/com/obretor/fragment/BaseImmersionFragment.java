/*
 * Base for fragments that inflate and bind their layout once, as BaseFragment does, and also drive
 * an immersion bar through SimpleImmersionProxy. Visibility hints, activity creation, hidden
 * changes, configuration changes and destruction are passed on to the proxy. The progress dialog
 * is created together with the view and dismissed in onStop. userId and isHelper are read in
 * onAttach.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obretor.customview.CustomDialog;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseImmersionFragment extends Fragment implements SimpleImmersionOwner{
    protected Context mContext;
    protected String userId, isHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        isHelper = MyTools.getSharePreStr(mContext, "USER_DATE", "user_isHelper");
    }

    private CustomDialog mCustomDialog;

    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Created with the fragment itself as owner, so the proxy reads immersionBarEnabled from this
     * instance.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    //是否初次显示，用于懒加载
    private boolean isFirstVisible;
    //第一次进入界面，fragment判断结果是fragment可见，执行到onViewCreated方法，而进入界面的环境没有初始化，所以需要标记一下该变量&&isFragmentVisible判断是否执行
    private boolean hasCreateView;
    //fragment是否可见，用于懒加载
    private boolean isFragmentVisible;
    /**
     * Fragment  view
     */
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is cached, so initView and initData run only once for each instance even if
        // onCreateView is called again.
        if (mView == null && getLayoutId() != 0) {
            mView = inflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, mView);
            if(getClass().isAnnotationPresent(BindEventBus.class)) {
                EventBus.getDefault().register(this);
            }
            mCustomDialog = new CustomDialog(mContext, "玩命加载中...");
            initView();
            // Unlike BaseFragment, initData runs here right after initView.
            // The first-visible flag is cleared so onFragmentVisibleChange does not call it again.
            isFirstVisible = false;
            initData();
        }
        return mView;
    }

    protected abstract void initView();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passed to the proxy before the mView check, so the proxy sees hints that arrive before
        // the view exists.
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
        if (mView == null) {
            return;
        }
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    /**
     * 由ViewPager控制当前页面与要显示的页面
     * 初始第一页，执行onCreate()方法，在执行setUserVisibleHint()方法，此时view还没有创建，会空指针，针对这种情况，可根据需求自己修改逻辑
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
        isFirstVisible = true;
    }

    //首次可见时加载数据
    protected void onFragmentVisibleChange(boolean isVisible) {
        // There is no isFinishing check here; because onCreateView clears isFirstVisible when it
        // inflates, this branch calls initData only if that flag is true again.
        if (isFirstVisible && isVisible) {
            isFirstVisible = false;
            initData();
        }
    }

    protected abstract void initData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    /**
     * Unlike BaseFragment, a dialog that is already showing is not dismissed first.
     */
    public void showDialog(){
        if(mCustomDialog != null){
            if(getActivity().isFinishing()){
                return;
            }
            mCustomDialog.show();
        }
    }

    public void showDialog(String content){
        if(mCustomDialog != null){
            if(getActivity().isFinishing()){
                return;
            }
            mCustomDialog.setContent(content);
            mCustomDialog.show();
        }
    }

    public void dismissDialog(){
        if(mCustomDialog != null){
            if(mCustomDialog.isShowing()){
                mCustomDialog.dismiss();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here keeps the loading dialog from staying open after the fragment is no
        // longer visible.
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    //销毁的时候

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike BaseFragment, the visibility flags are not reset here.
        if(getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        mSimpleImmersionProxy.onDestroy();
    }


    //隐藏显示的时候
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passed on so the proxy can react when the fragment is shown or hidden by a transaction
        // rather than by a ViewPager hint.
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }
}
