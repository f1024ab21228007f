/*
 * Builds a bottom-anchored, full-width dialog with three number wheels and hands the chosen date
 * to a callback. builder() creates and shows the dialog, then installs the layout, seeds the
 * wheels and wires the buttons; show() and cancle() only act on the dialog builder() made, so
 * builder() must run first. A shared listener on the year and month wheels keeps the day wheel's
 * upper bound equal to the chosen month's length.
 */
package com.obretor.allAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obretor.R;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Date picker dialog (year / month / day wheels) for a birthday. The year wheel offers the last
 * yearCount years up to this one; the day wheel follows the month's length. 确定 reports
 * {"year": "1990年", "month": "3月", "day": "5日"} through ICalendarSelectorCallBack and closes.
 */
public class AlertDialogCanlendarSelector {
    private Context context;
    private int yearCount;
    private ICalendarSelectorCallBack callBack;
    private AlertDialog alertDialog;

    public AlertDialogCanlendarSelector(Context context, int yearCount, ICalendarSelectorCallBack callBack) {
        this.context = context;
        this.yearCount = yearCount;
        this.callBack = callBack;
    }

    public AlertDialogCanlendarSelector builder() {
        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_1).create();
        // The dialog is shown before its window is configured so that the layout set below
        // replaces whatever AlertDialog installs when it is first shown.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_calendar_selector);
        final NumberPicker npYear = (NumberPicker) window.findViewById(R.id.np_year);
        final NumberPicker npMonth = (NumberPicker) window.findViewById(R.id.np_month);
        final NumberPicker npDay = (NumberPicker) window.findViewById(R.id.np_day);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // With yearCount 3 the wheel spans this year and the two before it; yearCount must be at
        // least 1 for the minimum not to exceed the maximum.
        npYear.setMinValue(thisYear - yearCount + 1);
        npYear.setMaxValue(thisYear);
        npYear.setValue(thisYear);
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        npDay.setMinValue(1);
        // 31 fits the starting selection, January of the current year, so the day wheel needs no
        // adjustment until the year or month changes.
        npDay.setMaxValue(31);
        NumberPicker.OnValueChangeListener lengthListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar calendar = Calendar.getInstance();
                // clear() drops the current time so set() yields exactly the first of the selected
                // month; the wheel's month is 1-based and Calendar's 0-based, hence the minus one.
                // A leap-year February gives 29, otherwise 28, and lowering the maximum pulls a
                // larger current day down to it.
                calendar.clear();
                calendar.set(npYear.getValue(), npMonth.getValue() - 1, 1);
                npDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        npYear.setOnValueChangedListener(lengthListener);
        npMonth.setOnValueChangedListener(lengthListener);
        ((TextView) window.findViewById(R.id.tv_cancle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle();
            }
        });
        ((TextView) window.findViewById(R.id.tv_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("year", npYear.getValue() + "年");
                map.put("month", npMonth.getValue() + "月");
                map.put("day", npDay.getValue() + "日");
                cancle();
                callBack.transmitPeriod(map);
            }
        });
        return this;
    }

    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    public interface ICalendarSelectorCallBack {
        void transmitPeriod(HashMap<String, String> mMap);
    }
}
