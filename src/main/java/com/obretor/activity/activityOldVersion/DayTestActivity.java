/*
 * Hosts a TestFragment in the suip_layout_frame container of activity_day_test and shows a back
 * image that closes the screen. onCreate sets the layout, then reuses the fragment the manager
 * already holds or adds a new one. It shows the fragment through switchFragment and finally looks
 * up the back image directly, without ButterKnife.
 */
package com.obretor.activity.activityOldVersion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.obretor.R;
import com.obretor.fragment.TestFragment;

public class DayTestActivity extends BaseActivity {

    FragmentManager manager;

    TestFragment testFragment;

    Fragment mCurrent;
    /**
     * Shows the fragment in its own transaction and records it as mCurrent. Nothing else is
     * hidden.
     */
    public void switchFragment(Fragment from) {
        manager.beginTransaction().show(from).commit();
        mCurrent = from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_test);

        manager = getSupportFragmentManager();
        // Checking the container first keeps a recreated activity from stacking a second
        // TestFragment.
        testFragment = (TestFragment) manager.findFragmentById(R.id.suip_layout_frame);
        if (testFragment == null) {
            testFragment = new TestFragment();
            /**添加该Fragment*/
            manager.beginTransaction().add(R.id.suip_layout_frame, testFragment).commit();
        }
        switchFragment(testFragment);
        // Found with findViewById after setContentView, so the id must belong to activity_day_test
        // or this cast target is null.
        ImageView iv_img_back = (ImageView)findViewById(R.id.iv_img_back);
        // Forced visible here so the back control appears whatever its visibility is in the
        // layout.
        iv_img_back.setVisibility(View.VISIBLE);
        iv_img_back.setOnClickListener(new View.OnClickListener() {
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
}
