/*
 * Hosts three test tabs (personal, major and team) as fragments stacked in one frame, showing one
 * and hiding the other two. onCreate binds the views. initView then sets the header and reuses
 * fragments found by tag or creates new ones, and initFragment adds any that are not yet added;
 * switchFragment performs every tab change. Clicks on the major and team tabs are gated: a user id
 * of empty or "0" is sent to the login screen, and a user with no role is sent to the
 * profile-completion screen, before the tab switches.
 */
package com.obretor.activity.activityOldVersion;

import com.obretor.activity.Activity2028Version.SearchAllTestActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.fragment.FragmentTesTeam;
import com.obretor.fragment.FragmentTestMajor;
import com.obretor.fragment.FragmentTestPersonal;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

public class ActivityTestList extends FragmentActivity {
    FragmentTesTeam mFragmentTesTeam;
    FragmentTestPersonal mFragmentTestPersonal;
    FragmentTestMajor mFragmentTestMajor;
    /**
     * The fragment last passed as target to switchFragment.
     */
    Fragment mCurrent;
    FragmentManager manager;
    private Intent mIntent;
    /**
     * Refreshed in initView and onResume from the shared user info; onViewClicked treats empty or
     * "0" as logged out.
     */
    private String userId = "";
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Reused by the login redirects in onViewClicked.
        mIntent = new Intent();
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mHeaderCenter.setText("小凡探心社");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mHeaderRight.setVisibility(View.VISIBLE);
        mHeaderRight.setImageResource(R.mipmap.searchchch);
        manager = getSupportFragmentManager();
        // Looking fragments up by the tags used in initFragment lets a recreated activity reuse
        // the instances the FragmentManager restored, instead of adding duplicates into the frame.
        mFragmentTestPersonal = (FragmentTestPersonal) manager.findFragmentByTag("personal");
        if (mFragmentTestPersonal == null) mFragmentTestPersonal = new FragmentTestPersonal();
        mFragmentTesTeam = (FragmentTesTeam) manager.findFragmentByTag("team");
        if (mFragmentTesTeam == null) mFragmentTesTeam = new FragmentTesTeam();
        mFragmentTestMajor = (FragmentTestMajor) manager.findFragmentByTag("major");
        if (mFragmentTestMajor == null) mFragmentTestMajor = new FragmentTestMajor();

        // Starts on the personal tab: its label takes the highlight colour and the other two
        // labels are grey.
        mTvTestTeam.setTextColor(0xFF999999);
        mTvTestMajor.setTextColor(0xFF999999);
        mTvTestPersonal.setTextColor(getResources().getColor(R.color.bg_ask_color));
        switchFragment(mFragmentTestMajor, mFragmentTesTeam, mFragmentTestPersonal);

        //初始化Fragment
        initFragment();
    }

    private void initFragment(){
        // The isAdded checks skip fragments the manager already holds, such as ones restored by
        // tag.
        if (!mFragmentTestPersonal.isAdded())
            manager.beginTransaction().add(R.id.layout_frame,mFragmentTestPersonal,"personal").commit();
        if (!mFragmentTesTeam.isAdded())
            manager.beginTransaction().add(R.id.layout_frame,mFragmentTesTeam,"team").commit();
        if (!mFragmentTestMajor.isAdded())
            manager.beginTransaction().add(R.id.layout_frame,mFragmentTestMajor,"major").commit();
        switchFragment(mFragmentTestMajor,
                mFragmentTesTeam, mFragmentTestPersonal);
        mCurrent = mFragmentTestPersonal;
    }
    /**
     * 切换Fragment
     * @param from Fragment
     * @param alsoHidden Fragment
     * @param target Fragment
     */
    public void switchFragment(Fragment from, Fragment alsoHidden, Fragment target) {
        // Hide and show share one transaction, so the change commits as one step. Callers pass the
        // three fragments with the target last; for example, (major, team, personal) shows
        // personal.
        manager.beginTransaction().hide(from).hide(alsoHidden).show(target).commit();
        mCurrent = target;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on each resume so that a login or logout done on another screen, such as the
        // login screen started below, takes effect for the tab gates.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.iv_header_right:
                startActivity(new Intent(this, SearchAllTestActivity.class));
                break;
            case R.id.rl_test_personal://个人测试
                // Each tab click sets all three indicators and labels explicitly, so the result
                // does not depend on which tab was showing.
                mIvTestPersonal.setVisibility(View.VISIBLE);
                mTvTestPersonal.setTextColor(getResources().getColor(R.color.bg_ask_color));
                mIvTestTeam.setVisibility(View.GONE);
                mIvTestMajor.setVisibility(View.GONE);
                mTvTestTeam.setTextColor(0xFF999999);
                mTvTestMajor.setTextColor(0xFF999999);
                switchFragment(mFragmentTestMajor, mFragmentTesTeam, mFragmentTestPersonal);
                break;
            case R.id.rl_test_major://专业测试
                // userId here is the value cached at initView or at the last onResume, not read
                // fresh.
                if (!"".equals(userId) && !"0".equals(userId)) {
                    // A logged-in user without a role goes to the profile form and stays on the
                    // current tab.
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(this, ImprovePersonalInfoActivity.class));
                    } else {
                        mIvTestTeam.setVisibility(View.GONE);
                        mIvTestPersonal.setVisibility(View.GONE);
                        mTvTestTeam.setTextColor(0xFF999999);
                        mTvTestPersonal.setTextColor(0xFF999999);

                        mIvTestMajor.setVisibility(View.VISIBLE);
                        mTvTestMajor.setTextColor(getResources().getColor(R.color.bg_ask_color));
                        // Hides personal and team, and shows major.
                        switchFragment(mFragmentTestPersonal,mFragmentTesTeam,mFragmentTestMajor);

                    }
                } else {
                    mIntent.setClass(this, ActivityLogin.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.rl_test_team://团队测试
                if (!"".equals(userId) && !"0".equals(userId)) {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(this, ImprovePersonalInfoActivity.class));
                    }else{
                        mIvTestTeam.setVisibility(View.VISIBLE);
                        mIvTestPersonal.setVisibility(View.GONE);
                        mTvTestTeam.setTextColor(getResources().getColor(R.color.bg_ask_color));
                        mTvTestPersonal.setTextColor(0xFF999999);
                        mIvTestMajor.setVisibility(View.GONE);
                        mTvTestMajor.setTextColor(0xFF999999);
                        // Hides major and personal, and shows team.
                        switchFragment(mFragmentTestMajor, mFragmentTestPersonal, mFragmentTesTeam);
                    }
                } else {
                    mIntent.setClass(this, ActivityLogin.class);
                    startActivity(mIntent);
                }
                break;
        }
    }
}
