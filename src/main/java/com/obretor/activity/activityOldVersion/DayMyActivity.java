/*
 * Personal centre screen that hosts a PersonalCenterFragment, sets up its header and relays events
 * over EventBus. ButterKnife binds the header views in onCreate. initView places or reuses the
 * fragment, wires the back image to finish and fills the title. When the stored user's forAdmin
 * flag is "1", it also shows a right-hand link to ChangeRoleActivity. initView registers with the
 * default EventBus and onDestroy unregisters, so a "关闭个人中心" message closes the screen only in
 * between. Pictures returned from the selector are posted onward as a MainActivityEvent.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.event.MainActivityEvent;
import com.obretor.fragment.PersonalCenterFragment;
import com.obretor.utils.YeWuBaseUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DayMyActivity extends BaseMoodActivity {

    FragmentManager manager;

    PersonalCenterFragment personalCenterFragment;

    Fragment mCurrent;
    /**
     * commitAllowingStateLoss does not throw if the activity's state was already saved, but the
     * show can be lost when the activity is restored.
     */
    public void switchFragment(Fragment from) {
        manager.beginTransaction().show(from).commitAllowingStateLoss();
        mCurrent = from;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_my;
    }

    /**
     * Header views assigned by DayMyActivity_ViewBinding. They stay null until binding has run.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    TextView mTvRightText;

    @Override
    protected void initView() {
        // 注册event bus
        EventBus.getDefault().register(this);

        manager = getSupportFragmentManager();
        // Reuses the fragment the manager restored into the container so that a recreation does
        // not add a duplicate.
        personalCenterFragment = (PersonalCenterFragment) manager.findFragmentById(R.id.suip_layout_frame);
        if (personalCenterFragment == null) {
            personalCenterFragment = new PersonalCenterFragment();
            /**添加该Fragment*/
            manager.beginTransaction().add(R.id.suip_layout_frame, personalCenterFragment).commit();
        }
        switchFragment(personalCenterFragment);

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvCenter.setText("个人中心");

        // Putting the literal first means a null forAdmin counts as a non-admin and does not
        // throw.
        if("1".equals(YeWuBaseUtil.getInstance().getUserInfo().forAdmin)) {    // 管理员可切换角色
            mTvRightText.setVisibility(View.VISIBLE);
            mTvRightText.setText("切换角色");
            mTvRightText.setTextColor(getResources().getColor(R.color.all_three));
            mTvRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, ChangeRoleActivity.class));
                }
            });

        } else {
            // GONE also releases the text's space in the header, unlike INVISIBLE.
            mTvRightText.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        if("关闭个人中心".equals(event.msg)) {
            finish();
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
    protected void onDestroy() {
        // After unregistering, no later event reaches onMessageEvent.
        super.onDestroy();
        // 解除event bus注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code CHOOSE_REQUEST with RESULT_OK is handled; cancelled or other results are dropped.
        if (resultCode == Activity.RESULT_OK) {// 结果码
            switch (requestCode) {//requestCode
                case PictureConfig.CHOOSE_REQUEST:
                    // 把选中的图片发出去
                    EventBus.getDefault().post(new MainActivityEvent("com.obretor.photo_personal_center", "",
                            PictureSelector.obtainMultipleResult(data)));
                    break;
            }
        }
    }
}
