/*
 * Lets the user set a weekly alarm. It loads the saved clock from the server into the time label,
 * the weekday boxes and the switch, lets a popup time picker change the time, and posts the
 * per-day times and the open/close state back. Each weekday has a string field that holds a time
 * while its box is ticked and "" after unticking; the load, the checkbox listener and the picker
 * write these fields, and setAlarmClockHttp reads them. hour_day and minute_day hold the current
 * zero-padded time and feed both the day strings and Kfinish, which schedules a local AlarmManager
 * alarm for TimeActivty with request code 0. The right header icon schedules first, then saves,
 * and a successful save closes the screen.
 */
package com.obretor.activity.activityOldVersion;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.zcw.togglebutton.ToggleButton;

import java.io.File;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmClockActivity extends BaseActivity {

	/**
	 * Id of the logged-in user, read once in onCreate and sent as userBaseId with both requests.
	 */
	String userBaseId;

	TextView tv_time;
	LinearLayout showpicker;

	CheckBox monday, tuesday, wednesday, thursday, friday, saturday, sunday;
	ToggleButton tb_switcher;
	Calendar calendar;
	TextView header_center;
	ImageView header_left;
	ImageView iv_header_right;

	PopupWindow popWindow = null;
	View view;

	TimePicker timePicker;

	/**
	 * Two-digit hour and minute strings that the day times are built from and that Kfinish parses
	 * with parseInt; every assignment in this class gives them digits only.
	 */
	String hour_day = "00";
	String minute_day = "00";
	/**
	 * Raw values from the picker's change callback, used only to build the padded strings.
	 */
	int hourOfDay = 00;
	int minute = 00;

	/**
	 * Folder that bFolder must find or create before chooseSong opens the ringtone picker.
	 */
	private String strAlarmFolder = "/sdcard/alarms";
	/**
	 * Alarm tone URI; chooseSong writes it as the system default alarm before opening the picker,
	 * and onActivityResult replaces it with the picked tone.
	 */
	public static Uri pickedUri = Uri.parse("content://media/internal/audio/media/5");
	/**
	 * Request code passed with the ringtone picker intent.
	 */
	public static final int alarmCode = 1;

	/**
	 * Either "open" or "close"; it is sent as the state parameter and gates Kfinish.
	 */
	String state = "close";
	/**
	 * Unpadded picker values; only the label set when the popup opens uses them.
	 */
	String hourText = "00", minuteText = "00";
	boolean flag = false;

	/**
	 * Per-day times sent to the server: null until loaded or touched, "" for an unticked day,
	 * otherwise the loaded or built time.
	 */
	String strmonday, strtuesday, strwednesday, strthursday, strfriday, strsaturday, strsunday;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarmclock);
		userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
		// One Calendar is reused by every Kfinish call, which resets it to the current time first.
		calendar = Calendar.getInstance();
		// The views must be found before setToolbar and setListener use them.
		initView();
		setToolbar();
		// The server response checks the weekday boxes and sets each checked day's str field to
		// its loaded time. A box that stays unchecked fires nothing, so its field stays null.
		setListener();
		initData();
	}

	private void initView() {
		tv_time = (TextView) findViewById(R.id.tv_time);
		showpicker = (LinearLayout) findViewById(R.id.showpicker);

		monday = (CheckBox) findViewById(R.id.monday);
		tuesday = (CheckBox) findViewById(R.id.tuesday);
		wednesday = (CheckBox) findViewById(R.id.wednesday);
		thursday = (CheckBox) findViewById(R.id.thursday);
		friday = (CheckBox) findViewById(R.id.friday);
		saturday = (CheckBox) findViewById(R.id.saturday);
		sunday = (CheckBox) findViewById(R.id.sunday);

		tb_switcher = (ToggleButton) findViewById(R.id.tb_switcher);
		header_center = (TextView) findViewById(R.id.header_center);
		header_left = (ImageView) findViewById(R.id.header_left);
		iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
	}

	/**
	 * Posts userBaseId to VIEW_USER_CLOCK. On code 2000 it copies clockTime into the label, each
	 * of mon to sun into its box and field, and an "open" state into the switch; any other code
	 * shows the server's message.
	 */
	public void initData() {
		OkGo.<String>post(AllUrl.VIEW_USER_CLOCK).tag(this)
				.params("userBaseId", userBaseId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						try {
							if (s != null) {
								JSONObject jsonObject = new JSONObject(s);
								// code is read as a string and parsed to an int before it is
								// compared with 2000.
								int code = Integer.parseInt(jsonObject.getString("code"));
								if (code == 2000) {
									JSONObject datajson = jsonObject.getJSONObject("data");
									if (!Utils.isNullAndEmpty(datajson.getString("clockTime"))) {
										tv_time.setText(datajson.getString("clockTime"));
									}
									// A day counts as unset when its value is empty or the literal
									// text "null", which is how getString renders a JSON null.
									if (datajson.getString("mon") == null || datajson.getString("mon").equals("") || datajson.getString("mon").equals("null")) {
										monday.setChecked(false);
									} else {
										monday.setChecked(true);
										strmonday = datajson.getString("mon");
										// Monday's time also overwrites the label, so when mon is
										// set it wins over clockTime.
										tv_time.setText(datajson.getString("mon"));
									}
									if (datajson.getString("tue") == null || datajson.getString("tue").equals("") || datajson.getString("tue").equals("null")) {
										tuesday.setChecked(false);
									} else {
										tuesday.setChecked(true);
										strtuesday = datajson.getString("tue");
									}
									if (datajson.getString("wed") == null || datajson.getString("wed").equals("") || datajson.getString("wed").equals("null")) {
										wednesday.setChecked(false);
									} else {
										wednesday.setChecked(true);
										strwednesday = datajson.getString("wed");
									}
									if (datajson.getString("thu") == null || datajson.getString("thu").equals("") || datajson.getString("thu").equals("null")) {
										thursday.setChecked(false);
									} else {
										thursday.setChecked(true);
										strthursday = datajson.getString("thu");
									}
									if (datajson.getString("fri") == null || datajson.getString("fri").equals("") || datajson.getString("fri").equals("null")) {
										friday.setChecked(false);
									} else {
										friday.setChecked(true);
										strfriday = datajson.getString("fri");
									}
									if (datajson.getString("sat") == null || datajson.getString("sat").equals("") || datajson.getString("sat").equals("null")) {
										saturday.setChecked(false);
									} else {
										saturday.setChecked(true);
										strsaturday = datajson.getString("sat");
									}
									if (datajson.getString("sun") == null || datajson.getString("sun").equals("") || datajson.getString("sun").equals("null")) {
										sunday.setChecked(false);
									} else {
										sunday.setChecked(true);
										strsunday = datajson.getString("sun");
									}
									// The local alarm takes the time shown until the picker sets another.
									String[] shown = tv_time.getText().toString().split(":");
									// Only digit pairs of one or two digits pass: "7:5" gives
									// hour_day "07" and minute_day "05", while a label that
									// doesn't match leaves both at their previous values.
									if (shown.length == 2 && shown[0].matches("\\d{1,2}") && shown[1].matches("\\d{1,2}")) {
										hour_day = format(Integer.parseInt(shown[0]));
										minute_day = format(Integer.parseInt(shown[1]));
									}
									// Only "open" changes the switch; any other value leaves state
									// at "close".
									if (datajson.getString("state").equals("open")) {
										state = "open";
										tb_switcher.setToggleOn();
									}
								} else {
									Toast.makeText(AlarmClockActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
					}
				});
	}

	/**
	 * Writes the current pickedUri as the system default alarm tone, then opens the system picker
	 * for alarm sounds; the chosen tone comes back through onActivityResult.
	 */
	public void chooseSong() {
		RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, pickedUri);
		if (bFolder(strAlarmFolder)) {
			Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
					RingtoneManager.TYPE_ALARM);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "设置闹铃铃声");
			startActivityForResult(intent, alarmCode);
		}
	}

	public void setToolbar() {
		header_center.setText("闹钟提醒");
		header_left.setImageResource(R.mipmap.icon_back_hui);
		iv_header_right.setImageResource(R.mipmap.icon_ok_right);
		header_left.setVisibility(View.VISIBLE);
		iv_header_right.setVisibility(View.VISIBLE);
	}

	/**
	 * Attaches the switch, header, picker-row and weekday listeners, all to views fetched in
	 * initView.
	 */
	public void setListener() {
		tb_switcher.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				if (on) {
					// Kfinish schedules the shown time (moved to the next day when already past)
					// with request code 0, which the cancel below matches.
					state = "open";
					Kfinish();
				} else {
					// This value is what setAlarmClockHttp sends next.
					state = "close";
					Intent intent = new Intent(AlarmClockActivity.this, TimeActivty.class);
					// Same target class and request code 0 as in Kfinish, so this PendingIntent
					// matches the scheduled one and cancel removes that alarm; the flags take no
					// part in the match.
					PendingIntent pi = PendingIntent.getActivity(AlarmClockActivity.this, 0, intent, 0);
					AlarmManager manger = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					manger.cancel(pi);
				}
			}
		});


		header_left.setOnClickListener(mOnClickListener);
		showpicker.setOnClickListener(mOnClickListener);
		iv_header_right.setOnClickListener(mOnClickListener);

		monday.setOnCheckedChangeListener(mOnCheckedChangeListener);
		tuesday.setOnCheckedChangeListener(mOnCheckedChangeListener);
		wednesday.setOnCheckedChangeListener(mOnCheckedChangeListener);
		thursday.setOnCheckedChangeListener(mOnCheckedChangeListener);
		friday.setOnCheckedChangeListener(mOnCheckedChangeListener);
		saturday.setOnCheckedChangeListener(mOnCheckedChangeListener);
		sunday.setOnCheckedChangeListener(mOnCheckedChangeListener);
	}

	/**
	 * Maps each weekday box to its own field: ticking copies the current hour_day:minute_day,
	 * unticking clears it.
	 */
	CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
			switch (compoundButton.getId()) {
				case R.id.monday:
					if (b) {
						// This uses the loaded or last picked time, "00:00" before either.
						// Unticking sends an empty string.
						strmonday = hour_day + ":" + minute_day;
					} else {
						strmonday = "";
					}
					break;
				case R.id.tuesday:
					if (b) {
						strtuesday = hour_day + ":" + minute_day;
					} else {
						strtuesday = "";
					}
					break;
				case R.id.wednesday:
					if (b) {
						strwednesday = hour_day + ":" + minute_day;
					} else {
						strwednesday = "";
					}
					break;
				case R.id.thursday:
					if (b) {
						strthursday = hour_day + ":" + minute_day;
					} else {
						strthursday = "";
					}
					break;
				case R.id.friday:
					if (b) {
						strfriday = hour_day + ":" + minute_day;
					} else {
						strfriday = "";
					}
					break;
				case R.id.saturday:
					if (b) {
						strsaturday = hour_day + ":" + minute_day;
					} else {
						strsaturday = "";
					}
					break;
				case R.id.sunday:
					if (b) {
						strsunday = hour_day + ":" + minute_day;
					} else {
						strsunday = "";
					}
					break;
			}
		}
	};


	View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.header_left:
					finish();
					break;
				case R.id.showpicker:
					showPopView();
					break;
				case R.id.iv_header_right:
					// The local alarm is scheduled before the request goes out, so it is set
					// whether or not the save succeeds.
					Kfinish();
					setAlarmClockHttp();
					break;
			}
		}
	};

	/**
	 * Posts every day field and the state to SET_ALARMCLOCK; days that were neither loaded nor
	 * touched are still null here. On code 2000 it shows a toast and closes the activity,
	 * otherwise it shows the server's message and stays open.
	 */
	public void setAlarmClockHttp() {
		OkGo.<String>post(AllUrl.SET_ALARMCLOCK).tag(this)
				.params("userBaseId", userBaseId)
				.params("mon", strmonday)
				.params("tue", strtuesday)
				.params("wed", strwednesday)
				.params("thu", strthursday)
				.params("fri", strfriday)
				.params("sat", strsaturday)
				.params("sun", strsunday)
				.params("state", state)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						try {
							if (s != null) {
								JSONObject jsonObject = new JSONObject(s);
								int code = Integer.parseInt(jsonObject.getString("code"));
								if (code == 2000) {
									Toast.makeText(AlarmClockActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
									finish();
								} else {
									Toast.makeText(AlarmClockActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
					}
				});
	}

	/**
	 * Builds a full-width popup from pop_picker at the bottom of the screen and dims the activity
	 * window to alpha 0.3 while it shows; dismissing restores alpha 1. The inflated view is kept
	 * in the field view, which initPopView reads, so initPopView runs only after the inflate.
	 */
	public void showPopView() {
		ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
		view = LayoutInflater.from(this).inflate(R.layout.pop_picker, null);

		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;

		popWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWindow.setAnimationStyle(R.style.AnimBottom);
		// A background drawable is set so that touches outside the popup can dismiss it.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setTouchable(true);
		popWindow.setOutsideTouchable(true);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.3f;
		getWindow().setAttributes(params);
		popWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		initPopView();
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
			}
		});
	}

	/**
	 * Reads the picker's starting time at once, so hour_day, minute_day and every ticked day match
	 * what the picker shows even if the user never scrolls it.
	 */
	public void initPopView() {
		timePicker = (TimePicker) view.findViewById(R.id.timepicker);
		hourText = timePicker.getCurrentHour().toString();
		minuteText = timePicker.getCurrentMinute().toString();
		hour_day = format(timePicker.getCurrentHour());
		minute_day = format(timePicker.getCurrentMinute());
		// The label uses the unpadded values here, so 7 and 5 show "7:5", which the check in
		// initData still accepts.
		tv_time.setText(hourText + ":" + minuteText);
		// Zero-padded like the time-changed listener below; 7 and 5 give "07:05".
		setCheckedDaysTime();
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker picker, int newHour, int newMinute) {
				hourText = timePicker.getCurrentHour().toString();
				minuteText = timePicker.getCurrentMinute().toString();
				// Each change rewrites the padded fields, the label and all ticked days, so the
				// days follow the picker while it is shown.
				hourOfDay = newHour;
				minute = newMinute;
				hour_day = format(hourOfDay);
				minute_day = format(minute);
				tv_time.setText(format(hourOfDay) + ":" + format(minute));
				setCheckedDaysTime();
			}
		});
	}

	/** Gives each checked day the picked time, hour_day:minute_day. */
	private void setCheckedDaysTime() {
		// Unticked days keep their value, "" or null, and only get a time once their box is
		// ticked.
		if (monday.isChecked()) {
			strmonday = hour_day + ":" + minute_day;
		}
		if (tuesday.isChecked()) {
			strtuesday = hour_day + ":" + minute_day;
		}
		if (wednesday.isChecked()) {
			strwednesday = hour_day + ":" + minute_day;
		}
		if (thursday.isChecked()) {
			strthursday = hour_day + ":" + minute_day;
		}
		if (friday.isChecked()) {
			strfriday = hour_day + ":" + minute_day;
		}
		if (saturday.isChecked()) {
			strsaturday = hour_day + ":" + minute_day;
		}
		if (sunday.isChecked()) {
			strsunday = hour_day + ":" + minute_day;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Any result other than RESULT_OK, a cancelled picker included, leaves pickedUri and the
		// system tone as they were.
		if (resultCode != RESULT_OK) {
			return;
		} else {
			// The picker returns a null URI when silence is chosen, and it is stored and applied
			// as is.
			pickedUri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			Log.e("mylog", "------" + pickedUri);
			RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, pickedUri);
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Returns true when the path already exists or mkdirs creates it along with any missing
	 * parents, and false when creation fails.
	 */
	private boolean bFolder(final String strFolderPath) {
		File fileFolder = new File(strFolderPath);
		boolean bExist = fileFolder.exists();
		if (!bExist) {
			bExist = fileFolder.mkdirs();
		}
		return bExist;
	}

	/**
	 * Left-pads a one-character number with "0": 7 gives "07", while 12 stays "12".
	 */
	private String format(int value) {
		String time = "" + value;
		if (time.length() == 1) {
			time = "0" + time;
		}
		return time;
	}

	/**
	 * This schedules the next alarm at hour_day:minute_day, today or tomorrow if that time has
	 * passed, only when the switch is open. Those fields hold the loaded or last picked time,
	 * "00" before either. Closing is handled by the toggle's cancel.
	 */
	public void Kfinish() {
		if (state.equals("open")) {
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour_day));
			calendar.set(Calendar.MINUTE, Integer.parseInt(minute_day));
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			// A time equal to now also moves a day ahead. At 08:30:20 a set time of 08:30 gives
			// 08:30:00 today, which has passed, so the alarm goes to 08:30 tomorrow.
			if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			Intent intent = new Intent(AlarmClockActivity.this, TimeActivty.class);
			PendingIntent pi = PendingIntent.getActivity(AlarmClockActivity.this, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// set is one-shot and uses wall-clock time with wake-up; passing the same
			// PendingIntent again replaces the earlier alarm instead of adding a second one.
			am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
		}
	}

}
