/*
 * Hosts a main tab made of a collapsing app bar over a hot-tag child fragment and a tree-hole list
 * created with the "bright" argument, all inside a custom swipe-refresh layout. Pull-to-refresh is
 * only enabled while the app bar is fully expanded. Refreshing loads nothing here: a pull, or one
 * of the MainActivityEvent messages below, posts a "newMiaoTreeHoleOnRefresh" event for other
 * subscribers to handle.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obretor.R;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.interfaceCallBack.PullRefreshCallBack;
import com.obretor.utils.YeWuBaseUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MainBrightFragment extends BaseFragment {
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_main_bright;
    }

    @Override
    protected void initView() {
        // Each child is added only when its container holds none yet, each in its own
        // transaction; the tree-hole list gets the "bright" argument.
        if (getChildFragmentManager().findFragmentById(R.id.frame_layout_hot_tag) == null) {
            MainBrightHotFiveTagFragment mMainBrightHotFiveTagFragment = new MainBrightHotFiveTagFragment();
            getChildFragmentManager().beginTransaction().add(R.id.frame_layout_hot_tag, mMainBrightHotFiveTagFragment).commit();
        }

        if (getChildFragmentManager().findFragmentById(R.id.frame_layout) == null) {
            TreeHoleFragment mTreeHoleFragment = TreeHoleFragment.newInstance("bright", "");
            getChildFragmentManager().beginTransaction().add(R.id.frame_layout, mTreeHoleFragment).commit();
        }

        // The helper configures the custom layout and calls back into onRefresh when the user
        // pulls.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, new PullRefreshCallBack() {
            @Override
            public void pullRefresh() {
                onRefresh();
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the bar is fully expanded, and any collapse gives a
                // negative value. At -120, for example, refresh is disabled so a downward drag
                // re-expands the bar instead of starting a refresh.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        // The first two branches match event.msg and the third matches event.type. Each returns
        // early once the views are unbound, and mAppBarLayout is then null. "scrollBrightTop" only
        // expands the bar; the other two also refresh.
        if ("updateYouGuangFragment".equals(event.msg)) {
            if (mAppBarLayout == null) {
                return;
            }
            mAppBarLayout.setExpanded(true, true);
            onRefresh();
        } else if ("scrollBrightTop".equals(event.msg)) {
            if (mAppBarLayout == null) {
                return;
            }
            mAppBarLayout.setExpanded(true, true);
        }else if ("allMainFragmentUpdate".equals(event.type)) {
            if (mAppBarLayout == null) {
                return;
            }
            mAppBarLayout.setExpanded(true, true);
            onRefresh();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Refresh is delegated entirely through the EventBus.
     */
    private void onRefresh() {
        EventBus.getDefault().post(new MainActivityEvent("newMiaoTreeHoleOnRefresh"));
    }
}
