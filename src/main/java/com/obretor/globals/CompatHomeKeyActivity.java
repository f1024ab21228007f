/*
 * Registers a receiver for the close-system-dialogs broadcast from onCreate until onDestroy, tying
 * it to the activity's lifetime. When the broadcast's reason extra is the Home key, the receiver
 * releases the shared NiceVideoPlayer.
 */
package com.obretor.globals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

/**
 * Base of the video screens: the BaseMoodActivity template (getLayoutId, initView, initData),
 * and the playing video is released when the user presses the Home key.
 */
public abstract class CompatHomeKeyActivity extends BaseMoodActivity {

    private final BroadcastReceiver mHomeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with any other reason extra leave playback running.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                    && "homekey".equals(intent.getStringExtra("reason"))) {
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(mHomeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onDestroy() {
        // Must stay paired with the registration in onCreate: a missing unregister leaks the
        // receiver, and unregistering one that was never registered throws
        // IllegalArgumentException.
        unregisterReceiver(mHomeKeyReceiver);
        super.onDestroy();
    }
}
