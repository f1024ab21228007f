/*
 * Hosts one child fragment, MainWarmTeacherFragment, under a header whose left icon is hidden and
 * whose title text is fixed. Views are bound in onCreateView and released in onDestroyView through
 * the Butter Knife Unbinder. initView reads those header views, so binding must come before it.
 * Tapping the title does nothing locally; it posts an EventBus event instead.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obretor.R;
import com.obretor.event.MainActivityEvent;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

public class WarmTeacherMatchFragment extends BaseImmersionFragment  {

    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    LinearLayout mLlLayoutCenter;

    private FragmentManager mFragmentManager;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_warm_teacher_match;
    }

    /**
     * Only shows the given fragment and hides no other child, so with the single child added below
     * this just makes sure it is visible.
     */
    private void switchFragment(Fragment targetFragment) {
        mFragmentManager
                .beginTransaction()
                .show(targetFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initView() {
        mIvHeaderLeft.setVisibility(View.GONE);
        mTvCenter.setText("暖心师");

        mFragmentManager = getChildFragmentManager();
        // The child manager restores its fragments after recreation, so adding only when
        // frame_layout is empty avoids stacking a second copy.
        if (mFragmentManager.findFragmentById(R.id.frame_layout) == null) {
            Fragment fragment = new MainWarmTeacherFragment();
            mFragmentManager.beginTransaction().add(R.id.frame_layout, fragment).commit(); // 把fragment添加到frame_layout中
            switchFragment(fragment);
        }

        // 点击标题
        mLlLayoutCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries only this string key, so any receiver has to compare against
                // exactly this text.
                EventBus.getDefault().post(new MainActivityEvent("scrollWarmTeacherMatchFragmentTop"));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white).keyboardEnable(false).init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding's unbind throws if called twice, so it must run once per created view.
        unbinder.unbind();
    }
}
