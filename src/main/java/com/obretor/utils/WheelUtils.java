/*
 * Builds two bottom-of-screen pickers in code and hands the choice back through a callback.
 * alertBottomWheelOption lays out a 取消/确定 bar over a NumberPicker whose displayed values are the
 * list items, and reports the picker's value, which is the item's index. alertTimerPicker wraps
 * the platform DatePickerDialog and formats the chosen day with the caller's pattern. Neither
 * keeps state between calls; each call builds and shows a new dialog.
 */
package com.obretor.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lvfq.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部滚轮选择和日期选择
 */
public class WheelUtils {

    /**
     * Hears the index of the item confirmed in the wheel.
     */
    public interface OnWheelViewClick {
        void onClick(View view, int postion);
    }

    /**
     * Hears the picked date, formatted with the pattern the caller gave.
     */
    public interface TimerPickerCallBack {
        void onTimeSelect(String time);
    }

    /**
     * Shows a bottom dialog with a wheel over the items (first item selected) and 取消 / 确定;
     * 确定 closes it and reports the selected index.
     */
    public static void alertBottomWheelOption(Context context, ArrayList<String> list, final OnWheelViewClick click) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int padding = Utils.dp2px(context, 12);
        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setPadding(padding, padding, padding, padding);
        View space = new View(context);
        TextView tvConfirm = new TextView(context);
        tvConfirm.setText("确定");
        tvConfirm.setPadding(padding, padding, padding, padding);
        bar.addView(tvCancel);
        // A zero-width view with weight 1 takes the free space, pushing 确定 to the right edge and
        // leaving 取消 on the left.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(tvConfirm);
        root.addView(bar);

        final NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // wheel cannot be typed into and no keyboard opens.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setDisplayedValues(list.toArray(new String[list.size()]));
        picker.setMinValue(0);
        // Values run from 0 to size - 1, so the picker's value is the list index; three items give
        // 0, 1 and 2.
        picker.setMaxValue(Math.max(0, list.size() - 1));
        // Without wrapping, the wheel stops at the first and last item instead of looping round.
        picker.setWrapSelectorWheel(false);
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The picker can still be read after dismiss, so its value is the index that was
                // selected when 确定 was tapped.
                click.onClick(v, picker.getValue());
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity and a full-width, wrap-height layout turn the plain dialog into a
            // sheet along the screen's bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Shows a date picker on today's date; the picked day is reported formatted with the pattern
     * (e.g. yyyy-MM-dd). Only the year-month-day type is offered.
     */
    public static void alertTimerPicker(Context context, TimePickerView.Type type, final String format,
                                        final TimerPickerCallBack callBack) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes every field first, so the time of day is midnight rather than the
                // current time when the pattern includes hours or minutes; the month stays
                // 0-based, as DatePicker reports it and Calendar expects.
                picked.clear();
                picked.set(year, month, dayOfMonth);
                callBack.onTimeSelect(new SimpleDateFormat(format, Locale.CHINA).format(picked.getTime()));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
