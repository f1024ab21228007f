/*
 * Plays the ringtone whose URI is held in `AlarmClockActivity.pickedUri` as soon as the screen
 * opens, and stops it when the user presses the confirm button or the activity is destroyed. With
 * no URI set, nothing plays.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.obretor.R;

public class TimeActivty extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_activity_layout);
        findViewById(R.id.sure).setOnClickListener(this);
        // A static field shared with AlarmClockActivity; when it is null, `rt` stays null and both
        // stop paths skip it.
        Uri pickedUri = AlarmClockActivity.pickedUri;
        Log.e("mylog", "------" + pickedUri);
        if (pickedUri != null) {
            //使用RingtoneManager类得到指定铃声文件
            rt = RingtoneManager.getRingtone(this, pickedUri);
            //播放声音
            rt.play();
        }
    }

    Ringtone rt;

    @Override
    protected void onDestroy() {
        if (rt != null) {
            rt.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // `finish` only schedules teardown, so the ringtone is stopped here as well as in
        // `onDestroy`.
        finish();
        if (rt != null) {
            rt.stop();
        }

    }
}
