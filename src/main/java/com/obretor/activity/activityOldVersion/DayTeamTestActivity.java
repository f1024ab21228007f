/*
 * Team evaluation screen built like the personal centre screen, but hosting a FragmentTesTeam and
 * with no role switch. It uses the same activity_day_my layout. ButterKnife binds the back image
 * and title in onCreate. initView places or reuses the fragment, makes the back image finish the
 * activity and sets the title. A picture chosen in the selector is posted as a MainActivityEvent
 * on the default EventBus. This class subscribes to nothing.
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
import com.obretor.fragment.FragmentTesTeam;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import org.greenrobot.eventbus.EventBus;

public class DayTeamTestActivity extends BaseMoodActivity {

    FragmentManager manager;

    FragmentTesTeam teamTestFragment;

    Fragment mCurrent;
    /**
     * Plain commit throws IllegalStateException if it runs after the activity has saved its state.
     */
    public void switchFragment(Fragment from) {
        manager.beginTransaction().show(from).commit();
        mCurrent = from;
    }

    @Override
    protected int getLayoutId() {
        // Shares the personal centre layout, so the container and header ids used here must exist
        // in it.
        return R.layout.activity_day_my;
    }

    ImageView mIvHeaderLeft;
    TextView mTvCenter;

    @Override
    protected void initView() {
        manager = getSupportFragmentManager();
        // Reuses a fragment restored into the container after recreation instead of adding
        // another.
        teamTestFragment = (FragmentTesTeam) manager.findFragmentById(R.id.suip_layout_frame);
        if (teamTestFragment == null) {
            teamTestFragment = new FragmentTesTeam();
            /**添加该Fragment*/
            manager.beginTransaction().add(R.id.suip_layout_frame, teamTestFragment).commit();
        }
        switchFragment(teamTestFragment);

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only the title differs from the personal centre header. The right-hand text view is not
        // bound here.
        mTvCenter.setText("团体测评");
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
        super.onDestroy();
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
        // Only request code CHOOSE_REQUEST with RESULT_OK is handled. Posting needs no EventBus registration,
        // so none is done here.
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
