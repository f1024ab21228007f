/*
 * Hosts a single FragmentInformation in the suip_layout_frame container of activity_day_test.
 * onCreate reuses the fragment the manager already holds in that container, as after a recreation,
 * or adds a new one. It then shows it through switchFragment, which records it as mCurrent.
 */
package com.obretor.activity.activityOldVersion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obretor.R;
import com.obretor.fragment.FragmentInformation;

public class DayInformationActivity extends BaseActivity {

    FragmentManager manager;

    /**信息Fragment*/
    FragmentInformation infoFragment;

    Fragment mCurrent;
    /**
     * Shows the fragment in its own transaction and remembers it. No other fragment is hidden.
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
        // After recreation the manager restores the fragment itself, so looking it up first avoids
        // adding a second copy on top.
        infoFragment = (FragmentInformation) manager.findFragmentById(R.id.suip_layout_frame);
        if (infoFragment == null) {
            infoFragment = new FragmentInformation();
            /**添加该Fragment*/
            manager.beginTransaction().add(R.id.suip_layout_frame, infoFragment).commit();
        }
        switchFragment(infoFragment);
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
