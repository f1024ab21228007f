/*
 * Lets the user set a daily alarm time and the weekdays it applies to, stores them on the server
 * and schedules a one-shot local alarm that opens TimeActivty. onCreate reads the user id from
 * shared preferences, binds the views, wires the listeners and then loads the saved settings,
 * which fill the weekday boxes, the shown time and the open/close state. Each weekday keeps its
 * time as an "HH:mm" string in its own str field. Checking a box or moving the picker copies
 * hour_day:minute_day into it, and unchecking clears it. The confirm button first schedules the
 * local alarm through Kfinish, then posts all seven day strings with the state, and closes the
 * screen on success.
 */
package com.obretor.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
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
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zcw.togglebutton.ToggleButton;

import java.io.File;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmClockActivity extends BaseActivity {

	TextView tv_time,header_center;
	LinearLayout showpicker;
	CheckBox monday, tuesday, wednesday, thursday, friday, saturday, sunday;
	ToggleButton tb_switcher;
	PopupWindow popWindow = null;
	Calendar calendar;
	ImageView header_left,iv_header_right;
	View view;
	TimePicker timePicker;
	/**
	 * Two-digit "HH" and "mm" strings. They stay "00" until the settings load or the time picker
	 * is opened, and both Kfinish and the checkbox listener read them.
	 */
	String hour_day = "00", minute_day = "00";
	/** 选择的小时数 */
	int hourOfDay = 0;
	/** 选择的分钟数 */
	int minute = 0;

	/**
	 * Request code given to startActivityForResult for the ringtone picker; onActivityResult does
	 * not check it and acts on any RESULT_OK.
	 */
	public static final int alarmCode = 1;

	/** 铃声文件夹路径 */
	private String strAlarmFolder = "/sdcard/alarms";
	/** 音频文件对象 */
	public static Uri pickedUri = Uri
			.parse("content://media/internal/audio/media/5");

	/**
	 * state is either "open" or "close"; it is sent to the server and gates Kfinish. hourText and
	 * minuteText hold the picker's hour and minute without zero padding.
	 */
	String state = "close", hourText = "00", minuteText = "00";// 闹钟状态
	/**
	 * Per-day times sent to the server: "HH:mm" or the loaded value when the day is on, "" after
	 * it is unchecked, and null if the day was neither loaded nor touched.
	 */
	String strmonday, strtuesday, strwednesday, strthursday, strfriday,
			strsaturday, strsunday;
	/** 用户ID */
	String userBaseId;

	boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarmclock);
		// The id read here is sent with both the load request and the save request.
		userBaseId = MyTools.getSharePreStr(AlarmClockActivity.this,
				"USER_DATE", "user_id");
		calendar = Calendar.getInstance();// 日历类
		initView();
		setToolbar();
		setListener();
		// The load runs last so the boxes and their check listener exist when its callback fills
		// them.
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

	public void initData() {
		// Loads the saved settings. Code 2000 means success; any other code shows the server's
		// message as a toast. getString throws JSONException for a missing key, which is caught
		// below and stops filling the remaining fields.
		OkGo.post(AllUrl.VIEW_USER_CLOCK).tag(this)
				.params("userBaseId", userBaseId).execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						try {
							if (s != null) {
								JSONObject dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								if (Integer.parseInt(code) == 2000) {
									JSONObject dataJsona = dataJson
											.getJSONObject("data");
									// clockTime is shown first; a set mon value then replaces it
									// in tv_time.
									tv_time.setText(dataJsona
											.getString("clockTime"));
									// setChecked fires mOnCheckedChangeListener when the state
									// changes, so a loaded day's str field is set to the loaded
									// value after setChecked.
									if (dataJsona.getString("mon") != null
											&& !dataJsona.getString("mon")
													.equals("")
											&& !dataJsona.getString("mon")
													.equals("null")) {
										// A day counts as set when its value is neither empty nor
										// the text null, which is what Android's JSONObject gives
										// back for a JSON null.
										monday.setChecked(true);
										strmonday = dataJsona.getString("mon");
										tv_time.setText(dataJsona
												.getString("mon"));
									} else {
										// setChecked(false) reaches the listener only if the box
										// was checked, and in that case the day string becomes
										// empty.
										monday.setChecked(false);
									}
									if (dataJsona.getString("tue") != null
											&& !dataJsona.getString("tue")
													.equals("")
											&& !dataJsona.getString("tue")
													.equals("null")) {
										tuesday.setChecked(true);
										strtuesday = dataJsona.getString("tue");
									} else {
										tuesday.setChecked(false);
									}
									if (dataJsona.getString("wed") != null
											&& !dataJsona.getString("wed")
													.equals("")
											&& !dataJsona.getString("wed")
													.equals("null")) {
										wednesday.setChecked(true);
										strwednesday = dataJsona.getString("wed");
									} else {
										wednesday.setChecked(false);
									}
									if (dataJsona.getString("thu") != null
											&& !dataJsona.getString("thu")
													.equals("")
											&& !dataJsona.getString("thu")
													.equals("null")) {
										thursday.setChecked(true);
										strthursday = dataJsona.getString("thu");
									} else {
										thursday.setChecked(false);
									}
									if (dataJsona.getString("fri") != null
											&& !dataJsona.getString("fri")
													.equals("")
											&& !dataJsona.getString("fri")
													.equals("null")) {
										friday.setChecked(true);
										strfriday = dataJsona.getString("fri");
									} else {
										friday.setChecked(false);
									}
									if (dataJsona.getString("sat") != null
											&& !dataJsona.getString("sat")
													.equals("")
											&& !dataJsona.getString("sat")
													.equals("null")) {
										saturday.setChecked(true);
										strsaturday = dataJsona.getString("sat");
									} else {
										saturday.setChecked(false);
									}
									if (dataJsona.getString("sun") != null
											&& !dataJsona.getString("sun")
													.equals("")
											&& !dataJsona.getString("sun")
													.equals("null")) {
										sunday.setChecked(true);
										strsunday = dataJsona.getString("sun");
									} else {
										sunday.setChecked(false);
									}
									// The local alarm takes the time shown until the picker sets another.
									String[] shown = tv_time.getText().toString().split(":");
									// Only a one- or two-digit hour and minute are taken. For
									// example "7:30" gives hour_day "07" and minute_day "30"; any
									// other text leaves both at their previous values.
									if (shown.length == 2 && shown[0].matches("\\d{1,2}") && shown[1].matches("\\d{1,2}")) {
										hour_day = format(Integer.parseInt(shown[0]));
										minute_day = format(Integer.parseInt(shown[1]));
									}
									if (dataJsona.getString("state").equals(
											"open")) {
										// Only "open" changes anything; any other state leaves the
										// field and the switch as they were.
										state = "open";
										tb_switcher.setToggleOn();
									}
								} else {
									Toast.makeText(AlarmClockActivity.this,
											dataJson.getString("message"),
											Toast.LENGTH_SHORT).show();
								}
							}
						} catch (JSONException e) {
							// A parse failure is only printed, and the screen keeps whatever was
							// filled before it.
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Call call, Response response,
							Exception e) {
						super.onError(call, response, e);
					}
				});
	}

	public void chooseSong() {
		// The current pickedUri becomes the default alarm sound before the picker opens, so that
		// sound stays set if the pick is cancelled.
		RingtoneManager.setActualDefaultRingtoneUri(AlarmClockActivity.this,
				RingtoneManager.TYPE_ALARM, pickedUri);
		// The picker opens only if the folder exists or could be created; otherwise nothing more
		// happens.
		if (bFolder(strAlarmFolder)) {
			Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
					RingtoneManager.TYPE_ALARM);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "设置闹铃铃声");
			// The chosen sound comes back in onActivityResult.
			startActivityForResult(intent, alarmCode);
		}
	}

	public void setToolbar(){
		header_center.setText("闹钟提醒");
		header_left.setImageResource(R.mipmap.icon_back_hui);
		// The right icon is the confirm button handled in mOnClickListener.
		iv_header_right.setImageResource(R.mipmap.icon_ok_right);
		header_left.setVisibility(View.VISIBLE);
		iv_header_right.setVisibility(View.VISIBLE);
	}
	
	public void setListener() {
		// Switching changes only the local alarm and the state field; the server sees the new
		// state only when the confirm button sends it.
		tb_switcher.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				if (on) {
					// 开启闹钟
					// Kfinish schedules the shown time (moved to the next day when already past)
					// with request code 0, which the cancel below matches.
					state = "open";
					Kfinish();

				} else {
					// 关闭闹钟
					state = "close";
					// This cancel matches the alarm set by Kfinish because both use TimeActivty as
					// the target and request code 0; the flags passed do not take part in the
					// match.
					Intent intent = new Intent(AlarmClockActivity.this,
							TimeActivty.class);
					PendingIntent pendingIntent = PendingIntent.getActivity(
							AlarmClockActivity.this, 0, intent, 0);
					AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
					am.cancel(pendingIntent);
				}
			}
		});

		// One click listener dispatches by view id for back, picker and confirm.
		header_left.setOnClickListener(mOnClickListener);
		showpicker.setOnClickListener(mOnClickListener);
		iv_header_right.setOnClickListener(mOnClickListener);

		// All seven boxes share one listener, which picks the day string by view id.
		monday.setOnCheckedChangeListener(mOnCheckedChangeListener);
		tuesday.setOnCheckedChangeListener(mOnCheckedChangeListener);
		wednesday.setOnCheckedChangeListener(mOnCheckedChangeListener);
		thursday.setOnCheckedChangeListener(mOnCheckedChangeListener);
		friday.setOnCheckedChangeListener(mOnCheckedChangeListener);
		saturday.setOnCheckedChangeListener(mOnCheckedChangeListener);
		sunday.setOnCheckedChangeListener(mOnCheckedChangeListener);
	}

	/**
	 * 显示POP
	 */
	public void showPopView() {
		// The popup is anchored at the bottom of the activity's content root, as wide as the
		// screen and as tall as its layout.
		View parent = (ViewGroup) this.findViewById(android.R.id.content);
		view = LayoutInflater.from(this).inflate(R.layout.pop_picker, null);
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;

		// The last argument makes the popup focusable, so it takes touches and the back key.
		popWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWindow.setAnimationStyle(R.style.AnimBottom);
		// A background drawable lets the outside-touch setting below dismiss the popup.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setTouchable(true);
		popWindow.setOutsideTouchable(true);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The activity window is dimmed to 30% opacity while the popup shows; the dismiss listener
		// sets it back to full.
		params.alpha = 0.3f;
		getWindow().setAttributes(params);
		popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		// initPopView must follow the inflate above, because it looks up the picker inside view.
		initPopView();
		
		// 添加pop窗口关闭事件
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow()
						.getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
			}
		});
	}

	/**
	 * 设置闹钟
	 */
	public void setAlarmClockHttp() {
		// Every call posts all seven day strings and the state as they stand, including empty
		// strings for unchecked days.
		OkGo.post(AllUrl.SET_ALARMCLOCK).tag(this).params("userBaseId", userBaseId).params("mon", strmonday).params("tue", strtuesday).params("wed", strwednesday)
				.params("thu", strthursday).params("fri", strfriday).params("sat", strsaturday).params("sun", strsunday).params("state", state)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if (s != null) {
							try {
								JSONObject dataJson = new JSONObject(s);
								String code = dataJson.getString("code");
								// Code 2000 means saved, and the screen closes; other codes keep
								// it open and show the server's message.
								if (Integer.parseInt(code) == 2000) {
									Toast.makeText(AlarmClockActivity.this,
											"设置成功", Toast.LENGTH_SHORT).show();
									finish();
								} else {
									Toast.makeText(AlarmClockActivity.this,
											dataJson.getString("message"),
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(Call call, Response response,
							Exception e) {
						super.onError(call, response, e);
					}
				});
	}

	/**
	 * 初始化POP view
	 */
	public void initPopView() {
		// Only checked days are overwritten; unchecked days keep their previous value.
		timePicker = (TimePicker) view.findViewById(R.id.timepicker);
		// Opening the popup reads the picker's starting time at once, so tv_time and the checked
		// days take that time even if the user never moves the picker.
		hourText = timePicker.getCurrentHour().toString();
		minuteText = timePicker.getCurrentMinute().toString();
		hour_day = format(timePicker.getCurrentHour());
		minute_day = format(timePicker.getCurrentMinute());
		// This text uses the unpadded picker values, so 7 and 5 show as 7:5.
		tv_time.setText(hourText + ":" + minuteText);
		// Zero-padded like the time-changed listener below; 7 and 5 give "07:05".
		setCheckedDaysTime();

		// Each change applies the time to every checked day again, so the last picker position
		// before confirming is what gets saved.
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
				hourText = timePicker.getCurrentHour().toString();
				minuteText = timePicker.getCurrentMinute().toString();
				// This listener keeps hour_day and minute_day in step with the picker.
				AlarmClockActivity.this.hourOfDay = hourOfDay;
				AlarmClockActivity.this.minute = minute;
				hour_day = format(hourOfDay);
				minute_day = format(minute);
				// This text is zero-padded, so 7 and 5 show as 07:05.
				tv_time.setText(format(hourOfDay) + ":" + format(minute));
				setCheckedDaysTime();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, and super is called only then.
		if (resultCode == RESULT_OK) {
			// The picked sound is kept in the static pickedUri, shared by every instance, and made
			// the default alarm sound.
			pickedUri = data
					.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			Log.e("mylog", "------"+pickedUri);
			RingtoneManager.setActualDefaultRingtoneUri(AlarmClockActivity.this,
					RingtoneManager.TYPE_ALARM, pickedUri);
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 如果该文件夹不存在，则进行创建
	 * 
	 * @param strFolder
	 *            文件夹路径
	 * @return 文件夹已存在或创建成功时返回true
	 */
	private boolean bFolder(String strFolder) {
		// Returns true when the folder already exists or mkdirs creates it, and false when
		// creation fails.
		boolean btmp = false;
		File f = new File(strFolder);
		if (!f.exists()) {
			if (f.mkdirs()) {
				btmp = true;
			} else {
				btmp = false;
			}
		} else {
			btmp = true;
		}
		return btmp;

	}

	/** Gives each checked day the picked time, hour_day:minute_day. */
	private void setCheckedDaysTime() {
		// Called after hour_day and minute_day change, from initPopView and the picker listener.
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

	/**
	 * Pads a one-digit number with a leading zero: 7 gives "07", while 12 stays "12".
	 */
	private String format(int x) {
		String s = "" + x;
		if (s.length() == 1)
			s = "0" + s;
		return s;
	}
	
	public void Kfinish(){
		// Does nothing while state is "close", so confirming with the switch off schedules no
		// alarm.
		if(state.equals("open")){
			// Starts from now and replaces hour, minute, second and millisecond, keeping today's
			// date.
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour_day));// 时
			calendar.set(Calendar.MINUTE, Integer.parseInt(minute_day));// 分
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			// A time not later than now moves to the next day. At 22:10 a pick of 07:05 gives
			// 07:05 tomorrow, and a pick equal to the current minute also rolls over because its
			// seconds are zero.
			if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			Intent intent = new Intent(AlarmClockActivity.this,
					TimeActivty.class);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent, so a new set
			// replaces the earlier alarm instead of adding another.
			PendingIntent pendingIntent = PendingIntent.getActivity(AlarmClockActivity.this, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
			// Only the next occurrence is set; the weekday boxes are not read here and only go to
			// the server.
			am.set(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(), pendingIntent);
		}
	}

	/**
	 * Checking a day gives it the current hour_day:minute_day, which is "00:00" if no time has
	 * been loaded or picked. Unchecking sets it to "" so the save request clears that day.
	 */
	CheckBox.OnCheckedChangeListener mOnCheckedChangeListener = new CheckBox.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.monday:
				if (isChecked) {
					strmonday = hour_day + ":" + minute_day;
				} else {
					strmonday = "";
				}
				break;
			case R.id.tuesday:
				if (isChecked) {
					strtuesday = hour_day + ":" + minute_day;
				} else {
					strtuesday = "";
				}
				break;
			case R.id.wednesday:
				if (isChecked) {
					strwednesday = hour_day + ":" + minute_day;
				} else {
					strwednesday = "";
				}
				break;
			case R.id.thursday:
				if (isChecked) {
					strthursday = hour_day + ":" + minute_day;
				} else {
					strthursday = "";
				}
				break;
			case R.id.friday:
				if (isChecked) {
					strfriday = hour_day + ":" + minute_day;
				} else {
					strfriday = "";
				}
				break;
			case R.id.saturday:
				if (isChecked) {
					strsaturday = hour_day + ":" + minute_day;
				} else {
					strsaturday = "";
				}
				break;
			case R.id.sunday:
				if (isChecked) {
					strsunday = hour_day + ":" + minute_day;
				} else {
					strsunday = "";
				}
				break;
			default:
				break;
			}
		}
	};

	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.header_left:
				finish();
				break;
			case R.id.showpicker:
				showPopView();
				break;
			case R.id.iv_header_right:
				// Confirm schedules the local alarm before the save request, so the alarm is set
				// even when the save fails.
				Kfinish();
				setAlarmClockHttp();
				break;
			default:
				break;
			}
		}
	};
}
