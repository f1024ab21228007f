/*
 * Hosts one HuDongMessageFragment in frame_layout below a header with a fixed title and a left
 * icon that closes the screen. initView assigns mFragmentManager, then finds or creates the
 * fragment and shows it through switchFragment. switchFragment reads mFragmentManager, so it must
 * not be called before initView.
 */
package com.obretor.activity.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.fragment.HuDongMessageFragment;

public class HuDongMessageActivity extends BaseMoodActivity {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_tag;
    }

    @Override
    protected void initView() {
        mTvCenter.setText("互动消息");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A restored fragment is reused; otherwise the fragment is added in one transaction.
        // It is shown in a second. The show uses commitAllowingStateLoss, so it does not throw
        // if state was already saved.
        mFragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores the earlier fragment in
        // this container, so this lookup finds it and no duplicate is added.
        Fragment huDongMessageFragment = mFragmentManager.findFragmentById(R.id.frame_layout);
        if (huDongMessageFragment == null) {
            huDongMessageFragment = new HuDongMessageFragment();
            mFragmentManager.beginTransaction().add(R.id.frame_layout, huDongMessageFragment).commit();
        }
        switchFragment(huDongMessageFragment);
    }

    /**
     * Only shows the given fragment; it hides nothing else in the container.
     */
    private void switchFragment(Fragment fragment) {
        mFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
    }

    /**
     * Null until initView assigns it.
     */
    private FragmentManager mFragmentManager;
}
