/*
 * Plays the ringtone stored in AlarmClockActivity.pickedUri when the screen opens. The tone stops
 * when the confirm button is pressed or the activity is destroyed. rt stays null when no tone was
 * picked, so both stop paths check it first.
 */
package com.obretor.activity;

import android.app.Activity;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.obretor.R;

public class TimeActivty extends Activity implements View.OnClickListener {
	Ringtone rt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_activity_layout);
		findViewById(R.id.sure).setOnClickListener(this);
		Uri uri = AlarmClockActivity.pickedUri;
		Log.e("mylog", "------" + uri);
		if (uri != null) {
			rt = RingtoneManager.getRingtone(TimeActivty.this, uri);
			rt.play();
		}

	}

	@Override
	protected void onDestroy() {
		if (rt != null) {
			rt.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// finish() only requests closing, so the stop below still runs at once, and onDestroy
		// later calls stop again.
		finish();
		// no ringtone is playing when none was picked
		if (rt != null) {
			rt.stop();
		}
	}
}
