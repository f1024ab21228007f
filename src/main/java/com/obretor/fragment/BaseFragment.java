/*
 * Base for fragments that inflate their layout once, bind views, and load data lazily.
 * onCreateView inflates getLayoutId() and runs initView a single time for each instance.
 * setUserVisibleHint and onViewCreated both send visibility into onFragmentVisibleChange, which
 * calls initData only on the first visible call. userId and isHelper are read in onAttach, so
 * subclasses can use them from initView onward. A subclass returning 0 from getLayoutId gets no
 * view from onCreateView.
 */
package com.obretor.fragment;

import android.content.Context;
import android.os.Bundle;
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

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected String userId, isHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // Read once at attach; a user change after that is not seen by this instance.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        isHelper = MyTools.getSharePreStr(mContext, "USER_DATE", "user_isHelper");
    }

    private CustomDialog mCustomDialog;

    protected int getLayoutId() {
        return 0;
    }

    //是否初次显示，用于懒加载
    private boolean isFirstVisible;
    //第一次进入界面，fragment判断结果是fragment可见，执行到onViewCreated方法，而进入界面的环境没有初始化，所以需要标记一下该变量&&isFragmentVisible判断是否执行
    private boolean hasCreateView;
    //fragment是否可见，用于懒加载
    private boolean isFragmentVisible;
    /**
     * Fragment  view
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached rootView means a later onCreateView call returns the same view without
        // inflating again or calling initView.
        if (rootView == null && getLayoutId() != 0) {
            rootView = inflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, rootView);
            // Pairs with the unregister in onDestroy; only classes annotated with BindEventBus
            // take part.
            if(getClass().isAnnotationPresent(BindEventBus.class)) {
                EventBus.getDefault().register(this);
            }
            mCustomDialog = new CustomDialog(mContext, "玩命加载中...");
            initView();
        }
        return rootView;
    }

    protected abstract void initView();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is ignored here; onViewCreated checks
        // getUserVisibleHint instead.
        if (rootView == null) {
            return;
        }
        // Once set, onViewCreated no longer reports visibility, so both paths cannot report the
        // first show twice.
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // Only a change from visible to hidden reports false; repeated hidden hints are ignored.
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
        // The flag is cleared before the isFinishing check, so initData is skipped for good if the
        // activity is finishing at that moment.
        if (isFirstVisible && isVisible) {
            isFirstVisible = false;
            if (getActivity().isFinishing()) {
                return;
            }
            initData();
        }
    }

    protected abstract void initData();

    public void showDialog(){
        if(mCustomDialog != null){
            if(getActivity().isFinishing()){
                return;
            }
            // A dialog that is already showing is dismissed and shown again.
            if(mCustomDialog.isShowing()){
                mCustomDialog.dismiss();
            }
            mCustomDialog.show();
        }
    }

    public void showDialog(String content){
        if(mCustomDialog != null){
            if(getActivity().isFinishing()){
                return;
            }
            if(mCustomDialog.isShowing()){
                mCustomDialog.dismiss();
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
        // Resets the visibility flags, so the same instance would load its data again on its next
        // first show.
        initVariable();
        if(getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
