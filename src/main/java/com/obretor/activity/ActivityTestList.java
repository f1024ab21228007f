/*
 * Hosts two fragments, personal tests and team tests, in one frame and swaps them with hide and
 * show rather than replace, so each keeps its state. initView reuses any fragments the
 * FragmentManager already holds under "test_personal" and "test_team", adds only the missing ones,
 * and shows the personal one. The tab handlers in onViewClicked update the indicator and label
 * colors and call switchFragment. The team tab opens only when a user id is stored; otherwise the
 * login screen opens. userId is read again in onResume, so a login done elsewhere takes effect
 * when the user returns.
 */
package com.obretor.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.fragment.FragmentTesTeam;
import com.obretor.fragment.FragmentTestPersonal;
import com.obretor.globals.ActivityCollector;
import com.obretor.utils.MyTools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ActivityTestList extends FragmentActivity {

    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.iv_header_right)
    ImageView mHeaderRight;
    @BindView(R.id.tv_test_personal)
    TextView mTvTestPersonal;
    @BindView(R.id.tv_test_team)
    TextView mTvTestTeam;
    @BindView(R.id.iv_test_personal)
    ImageView mIvTestPersonal;
    @BindView(R.id.iv_test_team)
    ImageView mIvTestTeam;
    @BindView(R.id.layout_frame)
    FrameLayout mLayoutFrame;
    @BindView(R.id.rl_test_personal)
    RelativeLayout mRlTestPersonal;
    @BindView(R.id.rl_test_team)
    RelativeLayout mRlTestTeam;

    private Intent mIntent;
    private String userId = "";

    FragmentManager manager; //必须继承$FragmentActivity
    Fragment mCurrent;      //当前显示的Fragment
    FragmentTestPersonal mFragmentTestPersonal;   //Fragment1
    FragmentTesTeam mFragmentTesTeam;     //Fragment2

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, system UI visibility flags are set on the decor view before the content
        // is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(10);
        }
        setContentView(R.layout.activity_test_list);
        // Registered with ActivityCollector, the same collector that other screens use to close
        // activities by class.
        ActivityCollector.getAppManager().addActivity(this);
        PushAgent.getInstance(this).onAppStart();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        userId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
        mHeaderCenter.setText("心理测试");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mHeaderRight.setVisibility(View.VISIBLE);
        mHeaderRight.setImageResource(R.mipmap.searchchch);

        manager = getSupportFragmentManager();  //Support库中的FragmentManager
        // Looking the fragments up by tag first avoids adding second copies when the activity is
        // rebuilt with the old fragments still attached.
        Fragment personal = manager.findFragmentByTag("test_personal");
        Fragment team = manager.findFragmentByTag("test_team");
        mFragmentTestPersonal = personal != null ? (FragmentTestPersonal) personal : new FragmentTestPersonal();
        mFragmentTesTeam = team != null ? (FragmentTesTeam) team : new FragmentTesTeam();//初始化组件
        initFragment();  //添加显示第一个fragment
    }

    /**
     * 初始化Fragment，添加Fragment并显示FragmentTestPersonal
     */
    private void initFragment() {
        //开启事务，fragment的控制是由事务来实现的
        if (!mFragmentTestPersonal.isAdded()) {
            // Each add uses the same tag as the lookup above; changing one without the other would
            // make a rebuild add duplicates.
            manager.beginTransaction().add(R.id.layout_frame, mFragmentTestPersonal, "test_personal").commit();
        }
        if (!mFragmentTesTeam.isAdded()) {
            manager.beginTransaction().add(R.id.layout_frame, mFragmentTesTeam, "test_team").commit();
        }
        // Both fragments are visible right after being added, so hiding the team one and showing
        // the personal one sets the default tab.
        switchFragment(mFragmentTesTeam, mFragmentTestPersonal); //默认显示第一个页面
        mCurrent = mFragmentTestPersonal;
    }

    //切换Fragment
    public void switchFragment(Fragment from, Fragment target) {
        // A single transaction hides from and shows target, and target is then recorded as
        // mCurrent.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(from).show(target).commit();
        mCurrent = target;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again so that a login completed in ActivityLogin unlocks the team tab when this
        // screen resumes.
        userId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.header_left, R.id.iv_header_right, R.id.rl_test_personal, R.id.rl_test_team})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.iv_header_right:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.rl_test_personal:
                mIvTestPersonal.setVisibility(View.VISIBLE);
                mIvTestTeam.setVisibility(View.GONE);
                // The selected tab's label gets 0xff333333 and the other gets 0xff999999; only the
                // selected tab's indicator image is visible.
                mTvTestPersonal.setTextColor(0xff333333);
                mTvTestTeam.setTextColor(0xff999999);
                switchFragment(mFragmentTesTeam, mFragmentTestPersonal);
                break;
            case R.id.rl_test_team:
                // An empty or "0" user id is treated as not logged in. The login screen opens and
                // the current tab stays as it was.
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(this, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    mIvTestTeam.setVisibility(View.VISIBLE);
                    mIvTestPersonal.setVisibility(View.GONE);
                    mTvTestTeam.setTextColor(0xff333333);
                    mTvTestPersonal.setTextColor(0xff999999);
                    switchFragment(mFragmentTestPersonal, mFragmentTesTeam);
                }
                break;
        }
    }
}
