/*
 * Hosts one NewMyBeanFragment under a title bar. The back button closes the screen, and the
 * right-hand text opens ReceiptsAndExpenditureRecordsActivity. initView finds or creates the
 * fragment in the frame and shows it through switchFragment, which records it as mCurrent. The
 * header view fields are filled by the generated MyBeanActivity_ViewBinding when ButterKnife.bind
 * runs in onCreate.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.fragment.NewMyBeanFragment;

public class MyBeanActivity extends BaseMoodActivity {

    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    TextView mTvRightText;
    FragmentManager manager;
    NewMyBeanFragment mMyBeanFragment;
    Fragment mCurrent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_bean_activity;
    }

    /**
     * Only shows the target and does not hide other fragments in the manager.
     * commitAllowingStateLoss lets the call run even after the state has been saved, but the
     * change is then lost if the activity is restored.
     */
    public void switchFragment(Fragment targetFragment) {
        manager.beginTransaction().show(targetFragment).commitAllowingStateLoss();
        mCurrent = targetFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        manager = getSupportFragmentManager();
        // After the activity is recreated, the manager already holds the fragment in this frame,
        // so it is reused rather than a second copy being added on top of it.
        mMyBeanFragment = (NewMyBeanFragment) manager.findFragmentById(R.id.suip_layout_frame);
        if (mMyBeanFragment == null) {
            mMyBeanFragment = new NewMyBeanFragment();
            manager.beginTransaction().add(R.id.suip_layout_frame, mMyBeanFragment).commit();
        }
        switchFragment(mMyBeanFragment);

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCenter.setText("我的凡豆");
        mTvRightText.setText("收支记录");
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setTextColor(Color.parseColor("#333333"));
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ReceiptsAndExpenditureRecordsActivity.class));
            }
        });
    }

    @Override
    protected void initData() {

    }
}
