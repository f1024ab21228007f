package com.obretor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.AllNotifyMessageBean;
import com.obretor.event.MainActivityEvent;
import com.obretor.fragment.MainMiaoSchoolFragment;
import com.obretor.fragment.MessageFragment;
import com.obretor.fragment.MiaoTreeHoleFragment;
import com.obretor.fragment.WarmTeacherMatchFragment;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：有光、暖心师、喵学院、喵喵喵四个页签，同一容器里显示/隐藏切换
 */
@BindEventBus
public class MainActivity extends BaseMoodActivity implements View.OnClickListener {
    /**
     * 融云未读会话数
     */
    public static int unReadCount;

    private Fragment[] mTabs;
    private TextView[] mTabViews;
    private TextView mTvMessageCount;
    private int mCurrent = -1;
    private String recordName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mTabs = new Fragment[]{new MiaoTreeHoleFragment(), new WarmTeacherMatchFragment(),
                new MainMiaoSchoolFragment(), new MessageFragment()};
        mTabViews = new TextView[]{(TextView) findViewById(R.id.tv_tab_bright), (TextView) findViewById(R.id.tv_tab_warm_teacher),
                (TextView) findViewById(R.id.tv_tab_school), (TextView) findViewById(R.id.tv_tab_message)};
        mTvMessageCount = (TextView) findViewById(R.id.tv_message_count);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            transaction.add(R.id.main_frame_layout, mTabs[i]).hide(mTabs[i]);
            mTabViews[i].setTag(i);
            mTabViews[i].setOnClickListener(this);
        }
        transaction.commitAllowingStateLoss();
        switchTab(0);
    }

    @Override
    protected void initData() {
        YeWuBaseUtil.getInstance().updateUnReadMessageCount();
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        if (index != mCurrent) {
            switchTab(index);
        } else if (index == 0) {
            EventBus.getDefault().post(new MainActivityEvent("updateYouGuangFragment"));
        } else if (index == 2) {
            EventBus.getDefault().post(new MainActivityEvent("updateMiaoSchoolFragment"));
        }
    }

    /**
     * 切换页签，同时结束上一页、开始新一页的统计
     */
    public void switchTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mTabs[mCurrent]);
            mTabViews[mCurrent].setSelected(false);
            Utils.onPageEnd(mContext, recordName);
        }
        transaction.show(mTabs[index]).commitAllowingStateLoss();
        mTabViews[index].setSelected(true);
        mCurrent = index;
        recordName = mTabs[index].getClass().getSimpleName();
        Utils.onPageStart(this, recordName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityEvent(MainActivityEvent event) {
        if ("goToHomePage".equals(event.msg) || "goToMoodFragment".equals(event.msg)) {
            switchTab(0);
        } else if ("goToWarmTeacher".equals(event.msg)) {
            switchTab(1);
        } else if ("goToFindFragment".equals(event.msg) || "goToFind".equals(event.msg)) {
            switchTab(2);
        } else if ("goToMiaoMessage".equals(event.msg)) {
            switchTab(3);
        } else if ("初始化未读数量监听".equals(event.msg)) {
            YeWuBaseUtil.getInstance().updateUnReadMessageCount(unReadCount);
        } else if ("allMainFragmentUpdate".equals(event.msg)) {
            YeWuBaseUtil.getInstance().updateUnReadMessageCount();
        }
    }

    /**
     * 喵喵喵页签的未读角标
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllNotifyMessageBean.DataEntity event) {
        YeWuBaseUtil.getInstance().setMessageTextViewIsVisible(event.allNum + event.newsNum, mTvMessageCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.onPageStart(this, recordName);
    }

    @Override
    public void onPause() {
        super.onPause();
        Utils.onPageEnd(mContext, recordName);
    }
}
