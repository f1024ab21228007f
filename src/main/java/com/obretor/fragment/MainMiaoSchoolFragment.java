/*
 * Hosts a MiaoSchoolFragment as a child in frame_layout, below a header whose left icon is hidden
 * and whose title is set in code. ButterKnife fills the view fields in onCreateView and clears
 * them in onDestroyView. initView dereferences those fields, so it relies on the binding being in
 * place. Tapping the header centre posts a "scrollInfoTop" MainActivityEvent on the default
 * EventBus. Tapping mIvImgTiWen opens LabelPlanetActivity, unless YeWuBaseUtil reports the user as
 * forbidden.
 */
package com.obretor.fragment;

import android.content.Intent;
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
import com.obretor.activity.activityOldVersion.LabelPlanetActivity;
import com.obretor.event.MainActivityEvent;
import com.obretor.utils.YeWuBaseUtil;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

public class MainMiaoSchoolFragment extends BaseImmersionFragment {
    Unbinder unbinder;
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    LinearLayout mLlLayoutCenter;
    ImageView mIvImgTiWen;
    LinearLayout mLlLayoutBottom;
    private FragmentManager mFragmentManager;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white).keyboardEnable(false).init();
    }

    private void switchFragment(Fragment fragment) {

        // commitAllowingStateLoss does not throw when the host's state has already been saved,
        // which plain commit would do.
        mFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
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
        // The binding throws IllegalStateException on a second unbind, so this must run exactly
        // once for each bind.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_warm_teacher_match;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mIvHeaderLeft.setVisibility(View.GONE);
        mTvCenter.setText("喵学院");
        mFragmentManager = getChildFragmentManager();
        // After recreation the child FragmentManager restores the earlier child into frame_layout,
        // so this check keeps a second copy from being added.
        if (mFragmentManager.findFragmentById(R.id.frame_layout) == null) {
            MiaoSchoolFragment mSchoolFragment = new MiaoSchoolFragment();
            mFragmentManager.beginTransaction().add(R.id.frame_layout, mSchoolFragment).commit();
            // commit only schedules the add, and the show is queued as a separate transaction
            // after it.
            switchFragment(mSchoolFragment);
        }
        mLlLayoutCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MainActivityEvent("scrollInfoTop"));
            }
        });
        mLlLayoutBottom.setVisibility(View.VISIBLE);
        mIvImgTiWen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A forbidden user gets no navigation, because the method returns before any
                // Intent is built.
                if(YeWuBaseUtil.getInstance().isForbidden(mContext))
                {
                    return;
                }
                startActivity(new Intent(mContext, LabelPlanetActivity.class).putExtra("writeLetter", "writeZhuanLan").putExtra("type", "info"));
            }
        });
    }

}
