/*
 * Calendar widget that shows either a whole month grid or a single week row, with previous and
 * next arrows and a toggle between the two modes. Every navigation path updates curYear, curMonth
 * and the shared Calendar, then calls setDate. setDate rebuilds the month as weekCount×7
 * CalendarBean cells, padded with trailing days of the previous month and leading days of the
 * next. It then marks cells whose date string appears in the list given to setData, and hands the
 * adapter either all cells or the seven cells of row curWeek. In week mode the arrows step through
 * rows 1..weekCount and cross into the neighbouring month at either end.
 */
package com.obretor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.adapter.CalendarAdapter;
import com.obretor.bean.CalendarBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 自定义日历控件
 */
public class CalendarView extends LinearLayout implements View.OnClickListener {

    public static final int MODE_MONTH = 0;

    public static final int MODE_WEEK = 1;

    /**
     * Static, so every CalendarView instance reads and writes the same mode.
     */
    public static int curMode = MODE_WEEK;

    //月份
    private TextView month;
    //周
    private TextView week;

    private ImageView previous;
    private ImageView next;
    private ImageView weekOrMonth;

    private ObreTorGridView gridView;

    private CalendarAdapter adapter;

    /**
     * Indexed by the 0-based Calendar month, so curMonth selects the title resource directly.
     */
    private int[] monthArrs = {R.string.January, R.string.February, R.string.March,
            R.string.April, R.string.May, R.string.June,
            R.string.July, R.string.August, R.string.September,
            R.string.October, R.string.November, R.string.December};

    /**
     * Each string is compared exactly against a cell's unpadded year-month-day string.
     */
    private List<String> tempArr = new ArrayList<>();
    private Calendar calendar;
    private int curYear;
    private int curMonth;

    /**
     * 本月第一天是星期几（周日为0）
     */
    private int dayOfFirstDate;
    /**
     * Every cell of the displayed month, row by row, replaced on each setDate call.
     */
    private CalendarBean[] data;

    /**
     * 周数量
     */
    private int weekCount;
    /**
     * One reused seven-cell array, refilled from a single row of data in week mode.
     */
    private CalendarBean[] weekData = new CalendarBean[7];
    private StringBuffer buffer = new StringBuffer();

    /**
     * 当前是第几周
     */
    private int curWeek = 1;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init must look up the views before setListener attaches click handlers to them.
        init(context);

        setListener();
    }

    /**
     * 初始化布局
     */
    private void init(Context context) {
        // Inflated without attaching, then added at the end of init once setMonth has filled the
        // title and grid.
        View root = LayoutInflater.from(context).inflate(R.layout.view_calendar, this, false);

        month = (TextView) root.findViewById(R.id.tv_month);
        week = (TextView) root.findViewById(R.id.tv_week);
        previous = (ImageView) root.findViewById(R.id.iv_previous);
        next = (ImageView) root.findViewById(R.id.iv_next);
        weekOrMonth = (ImageView) root.findViewById(R.id.iv_week_or_month);
        gridView = (ObreTorGridView) root.findViewById(R.id.calendar);

        adapter = new CalendarAdapter(context);
        gridView.setAdapter(adapter);

        calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);


        setMonth();

        addView(root);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        previous.setOnClickListener(this);
        next.setOnClickListener(this);
        weekOrMonth.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_previous) {
            // In week mode the previous arrow leaves the month only from week 1; the next arrow
            // below leaves only from the last week.
            if (MODE_WEEK == curMode && 1 < curWeek) {
                previousWeek();
            } else {
                previousMonth();
            }
        } else if (v.getId() == R.id.iv_next) {
            if (MODE_WEEK == curMode && curWeek < weekCount) {
                nextWeek();
            } else {
                nextMonth();
            }
        } else if (v.getId() == R.id.iv_week_or_month) {
            if (MODE_MONTH == curMode) {
                /**
                 * 切换为按周显示
                 */
                curMode = MODE_WEEK;
                week.setVisibility(View.VISIBLE);
                weekOrMonth.setImageResource(R.mipmap.point_down);
            } else if (MODE_WEEK == curMode) {
                curMode = MODE_MONTH;
                week.setVisibility(View.INVISIBLE);
                weekOrMonth.setImageResource(R.mipmap.point_up);
            }
            // Rebuilds the same month in the new mode; curWeek is kept, so week mode shows
            // whichever row curWeek holds.
            setDate();
        }
    }

    private void setDate() {
        // Moves the shared calendar to day 1 so DAY_OF_WEEK gives the weekday the month starts on.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        //该月的第一天是星期几，周日为0，周六为6
        dayOfFirstDate = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.MONTH, curMonth);
        calendar1.set(Calendar.DAY_OF_MONTH, 1);
        // roll wraps day 1 back to the month's last day without changing the month, giving its
        // length, e.g. 30 for April.
        calendar1.roll(Calendar.DAY_OF_MONTH, -1);
        //如果是12月,下面结果是31,表示12月有31天
        int dayInCurrentMonth = calendar1.get(Calendar.DAY_OF_MONTH);

        // The same roll trick gives the previous month's length, used to number the leading
        // padding cells.
        calendar1.set(Calendar.MONTH, curMonth - 1);
        calendar1.set(Calendar.DAY_OF_MONTH, 1);
        calendar1.roll(Calendar.DAY_OF_MONTH, -1);
        //上个月的天数
        int dayInPreviousMonth = calendar1.get(Calendar.DAY_OF_MONTH);

        // One row for the first partial week plus the remaining days in rows of seven, rounded up.
        // Example: 31 days starting Wednesday (3) leave 27 after the first row, 27/7+1 = 4, and
        // remainder 6 adds one, giving 5 rows of 35 cells.
        weekCount = (dayInCurrentMonth - (7 - dayOfFirstDate)) / 7 + 1;

        if ((dayInCurrentMonth - (7 - dayOfFirstDate)) % 7 != 0) {
            weekCount++;
        }

        data = new CalendarBean[weekCount * 7];

        //为每个格子生成日期：上月末尾、本月、下月开头
        for (int i = 0; i < weekCount * 7; i++) {
            CalendarBean bean = new CalendarBean();
            buffer.setLength(0);

            // With dayOfFirstDate 3 and a 30-day previous month, cells 0..2 get days 28, 29 and
            // 30; the 0-based curMonth doubles as the previous month's 1-based number.
            if (i < dayOfFirstDate) {
                buffer.append(curYear).append("-").append(curMonth).append("-").append(i - dayOfFirstDate + dayInPreviousMonth + 1);
                // Index -1 flags a cell outside the displayed month.
                bean.setIndex(-1);
                bean.setDateInt(i - dayOfFirstDate + dayInPreviousMonth + 1);
                bean.setDate(buffer.toString());
            } else if (i > dayOfFirstDate + dayInCurrentMonth - 1) {
                // Trailing cells count up from 1 after the last day; in the 35-cell example, cell
                // 34 is day 1 of the month numbered curMonth+2.
                buffer.append(curYear).append("-").append(curMonth + 2).append("-").append(i - (dayOfFirstDate + dayInCurrentMonth - 1));
                bean.setIndex(-1);
                bean.setDateInt(i - (dayOfFirstDate + dayInCurrentMonth - 1));
                bean.setDate(buffer.toString());
            } else {
                // curMonth+1 converts to the 1-based month, and the index equals the day of the
                // month.
                buffer.append(curYear).append("-").append(curMonth + 1).append("-").append(i - dayOfFirstDate + 1);
                bean.setIndex(i - dayOfFirstDate + 1);
                bean.setDateInt(i - dayOfFirstDate + 1);
                bean.setDate(buffer.toString());
            }
            data[i] = bean;
        }

        // Selection is applied to data before either mode copies cells out of it.
        compareDate();

        /**
         * 分别用 adapter 加载月份或周
         */
        if (MODE_MONTH == curMode) {
            showCalendarByMonth();
        } else if (MODE_WEEK == curMode) {
            showCalendarByWeek();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 显示周
     */
    private void showCalendarByWeek() {
        /**
         * 翻回上个月时显示其最后一周
         */
        if (-1 == curWeek) {
            // previousMonth sets -1 when stepping back from week 1, so the new month opens on its
            // last row.
            curWeek = weekCount;
        }

        for (int i = 0; i < 7; i++) {
            // Row curWeek starts at (curWeek-1)*7; for example, week 2 takes data[7..13].
            weekData[i] = data[(curWeek - 1) * 7 + i];
            adapter.setData(weekData);
        }

    }

    /**
     * 显示月
     */
    private void showCalendarByMonth() {
        adapter.setData(data);
    }

    /**
     * 设置当前月份
     */
    private void setMonth() {
        // curMonth must be read before setDate rebuilds the cells; the title is set afterwards
        // from the same index.
        curMonth = calendar.get(Calendar.MONTH);
        setDate();
        month.setText(monthArrs[curMonth]);
    }

    /**
     * 下月
     */
    private void nextMonth() {
        curWeek = 1;

        // December wraps to January of the next year.
        if (11 == curMonth) {
            curYear++;
            calendar.set(Calendar.YEAR, curYear);
            calendar.set(Calendar.MONTH, 0);
        } else {
            calendar.set(Calendar.MONTH, curMonth + 1);
        }
        setMonth();
    }

    /**
     * 上月
     */
    public void previousMonth() {

        // Month mode always restarts at week 1; in week mode, leaving week 1 stores -1, which
        // showCalendarByWeek turns into the last row.
        if (curMode == MODE_MONTH) {
            curWeek = 1;
        } else if (1 == curWeek) {
            curWeek = -1;
        }

        // January wraps to December of the previous year.
        if (curMonth == 0) {
            curYear--;
            calendar.set(Calendar.YEAR, curYear);
            calendar.set(Calendar.MONTH, 11);
        } else {
            calendar.set(Calendar.MONTH, curMonth - 1);
        }
        setMonth();
    }

    /**
     * 下周
     */
    private void nextWeek() {
        // onClick calls this only while curWeek is below weekCount, so the row stays in range.
        curWeek++;
        setDate();
    }

    /**
     * 上周
     */
    private void previousWeek() {
        curWeek--;
        setDate();
    }

    /**
     * 检查选中的日期并作标记
     */
    private void compareDate() {
        // Padding cells carry neighbouring-month date strings, so a listed date can also mark a
        // matching padding cell.
        for (String day : tempArr) {

            Log.e("1", "1");

            for (CalendarBean bean : data) {
                String date = bean.getDate();
                if (date != null && date.equals(day)) {
                    bean.setSelected(true);
                }
            }
        }
    }

    /**
     * A null list is ignored; otherwise the list is kept by reference and the cells are rebuilt so
     * that matches show at once.
     */
    public void setData(List<String> list) {
        if (list != null) {
            tempArr = list;
            setDate();
        }
    }

}
