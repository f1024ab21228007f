package com.obretor;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.allAlertDialog.AlertDialogApkUpdate;
import com.obretor.allAlertDialog.AlertDialogEverydayPunchTheClockRemind;
import com.obretor.bean.AllNotifyMessageBean;
import com.obretor.event.MainActivityEvent;
import com.obretor.fragment.MainMiaoSchoolFragment;
import com.obretor.fragment.MessageFragment;
import com.obretor.fragment.MiaoTreeHoleFragment;
import com.obretor.fragment.WarmTeacherMatchFragment;
import com.obretor.globals.MyApplication;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2025Version;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.okGoUtil.allmodel.MyGradeModel;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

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
        // A badge tap that starts the app passes msg=goToMiaoMessage: open the message tab.
        switchTab("goToMiaoMessage".equals(getIntent().getStringExtra("msg")) ? 3 : 0);
    }

    @Override
    protected void initData() {
        YeWuBaseUtil.getInstance().updateUnReadMessageCount();
        checkUpdate();
        initUserData();
    }

    /**
     * 版本更新：服务器上的版本与本机不同时提示，下载地址交给系统打开
     */
    private void checkUpdate() {
        Model2025Version.getInstance().check_update(mContext, new OkGoCallback() {
            @Override
            public void success(String body) throws Exception {
                JSONObject data = new JSONObject(body).getJSONObject("data");
                if (!data.optString("version").equals(MyTools.getVersionName(mContext))) {
                    AlertDialogApkUpdate dialog = new AlertDialogApkUpdate(mContext, data.optString("apkUrl"), data.optString("content"),
                            data.optString("version"), data.optBoolean("mustUpdate")).builder();
                    dialog.setShareClickListener(new AlertDialogApkUpdate.ZhanDuiClickListener() {
                        @Override
                        public void zhanDui(String url) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    });
                }
            }

            @Override
            public void error(String code, String message) {
            }
        });
    }

    /**
     * 登录用户的启动项：推送token、禁言状态（isForbidden 读取）、今日未签到时的签到提醒
     */
    private void initUserData() {
        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().id)) {
            return;
        }
        Model2025Version.getInstance().updateUserToken(mContext, new OkGoCallback() {
            @Override
            public void success(String body) {
            }

            @Override
            public void error(String code, String message) {
            }
        });
        Model2130Version.getInstance().selectUserIsForbiddenWords(mContext, new OkGoCallback() {
            @Override
            public void success(String body) throws Exception {
                MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "user_forbidden", new JSONObject(body).optString("data"));
            }

            @Override
            public void error(String code, String message) {
            }
        });
        MyGradeModel.getInstance().FxfMyNewsController_selectUserIsClick(mContext, new OkGoCallback() {
            @Override
            public void success(String body) throws Exception {
                if (!"1".equals(new JSONObject(body).optString("data"))) {
                    new AlertDialogEverydayPunchTheClockRemind(mContext, "catSign").builder();
                }
            }

            @Override
            public void error(String code, String message) {
            }
        });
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
            initUserData();
        }
    }

    /**
     * 喵喵喵页签的未读角标，及桌面角标通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllNotifyMessageBean.DataEntity event) {
        YeWuBaseUtil.getInstance().setMessageTextViewIsVisible(event.allNum + event.newsNum, mTvMessageCount);
        YeWuBaseUtil.getInstance().showJiaoBiao(this, event.allNum + event.newsNum);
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
