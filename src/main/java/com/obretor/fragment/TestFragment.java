/*
 * Switches between three child pages shown in one frame. A page stays alive once added and is only
 * hidden when another tab is chosen. initView creates the three pages and opens the first;
 * onViewClicked sends the header's right button to my test list and each tab row to showTab.
 * mCurrent records the page on screen, and showTab compares against it and hides it.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityMyTestList;

/**
 * 测试：个人测试、专业测试、团体测试
 * Test page with three tabs: personal tests, professional tests and team tests, shown one at a
 * time in layout_frame. The header's right button opens my test list.
 */
public class TestFragment extends BaseFragment {
    TextView mHeaderCenter;
    ImageView mHeaderRight;
    ImageView mHeaderLeft;
    TextView mTvTestPersonal;
    TextView mTvTestMajor;
    TextView mTvTestTeam;
    ImageView mIvTestPersonal;
    ImageView mIvTestMajor;
    ImageView mIvTestTeam;
    FrameLayout mLayoutFrame;
    RelativeLayout mRlTestPersonal;
    RelativeLayout mRlTestMajor;
    RelativeLayout mRlTestTeam;

    /**
     * All three pages are created once, in initView, and reused, so each keeps its state across
     * tab switches.
     */
    private Fragment mTestPersonal;
    private Fragment mTestMajor;
    private Fragment mTestTeam;
    /**
     * Null until the first showTab call, so that call has nothing to hide.
     */
    private Fragment mCurrent;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_test;
    }

    @Override
    protected void initView() {
        // The left header button is hidden, so only the right button is handled in onViewClicked.
        mHeaderCenter.setText("测试");
        mHeaderLeft.setVisibility(View.GONE);
        mTestPersonal = new FragmentTestPersonal();
        mTestMajor = new FragmentTestMajor();
        mTestTeam = new FragmentTesTeam();
        showTab(0);
    }

    @Override
    protected void initData() {

    }

    /**
     * Any id not listed below is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_right:
                startActivity(new Intent(mContext, ActivityMyTestList.class));
                break;
            case R.id.rl_test_personal:
                showTab(0);
                break;
            case R.id.rl_test_major:
                showTab(1);
                break;
            case R.id.rl_test_team:
                showTab(2);
                break;
        }
    }

    /**
     * Shows the page of the tab and marks the tab as selected.
     */
    private void showTab(int index) {
        // Any index other than 0 or 1 selects the team page; for example, 5 behaves like 2.
        Fragment target = index == 0 ? mTestPersonal : index == 1 ? mTestMajor : mTestTeam;
        mTvTestPersonal.setSelected(index == 0);
        mIvTestPersonal.setSelected(index == 0);
        mTvTestMajor.setSelected(index == 1);
        mIvTestMajor.setSelected(index == 1);
        mTvTestTeam.setSelected(index == 2);
        mIvTestTeam.setSelected(index == 2);
        // The highlight is updated before this check, so tapping the tab already on screen only
        // refreshes the highlight and starts no transaction.
        if (target == mCurrent) {
            return;
        }
        android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mCurrent != null) {
            transaction.hide(mCurrent);
        }
        // A page is added the first time it is chosen and only shown after that, so each child is
        // added once.
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.layout_frame, target);
        }
        // Lets the switch go ahead even after the host's state has been saved, instead of
        // throwing.
        transaction.commitAllowingStateLoss();
        mCurrent = target;
    }
}
