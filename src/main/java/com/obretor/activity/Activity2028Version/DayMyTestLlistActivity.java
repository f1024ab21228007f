/*
 * Shows the user's test records by hosting a TestRecordFragment in the suip_layout_frame
 * container, under a header whose title is set and whose left icon closes the activity. initView
 * reuses a TestRecordFragment that the FragmentManager already holds in that container, or adds a
 * new one, and then passes it to switchFragment. switchFragment relies on manager, which only
 * initView assigns, so it must not run before initView.
 */
package com.obretor.activity.Activity2028Version;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.fragment.TestRecordFragment;

/**
 * 我的测评
 */

public class DayMyTestLlistActivity extends BaseMoodActivity {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;

    TestRecordFragment testRecordFragment;
    FragmentManager manager;
    Fragment mCurrent;

    /**
     * Commits a transaction that only shows the given fragment and records it in mCurrent. The
     * fragment must already be added to the container, and the previous mCurrent is not hidden.
     */
    public void switchFragment(Fragment to) {
        manager.beginTransaction()
                .show(to)
                .commit();
        mCurrent = to;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_day_my;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        manager = getSupportFragmentManager();
        // After the activity is recreated, the manager can already hold a fragment in this
        // container, so looking it up first keeps a second TestRecordFragment from being stacked
        // over it.
        Fragment restored = manager.findFragmentById(R.id.suip_layout_frame);
        if (restored instanceof TestRecordFragment) {
            testRecordFragment = (TestRecordFragment) restored;
        } else {
            testRecordFragment = new TestRecordFragment();

            // The fragment has to be added to the container before switchFragment can show it. A
            // new TestRecordFragment instance is added only when the manager has not restored one.
            manager.beginTransaction()
                    .add(R.id.suip_layout_frame, testRecordFragment)
                    .commit();
        }

        switchFragment(testRecordFragment);

        mTvCenter.setText("我的测评");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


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
}
