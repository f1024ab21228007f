/*
 * Static helpers that format epoch milliseconds and the current date with SimpleDateFormat in the
 * default time zone, compare the clock against fixed cutoffs, and split a millisecond span into
 * days, hours, minutes and seconds. Each span splitter recomputes the larger units before taking
 * its own remainder. ArenaTimeTextView calls four of these splitters on every countdown tick.
 */
package com.obretor.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    //获取当前日
    public static String getDay() {
        Calendar c = Calendar.getInstance();//创建一个日历对象。
        int iDay = c.get(Calendar.DAY_OF_MONTH);//Calendar DATE、DAY_OF_MONTH 日期。
        String tDay;
        // Pads to two digits, so day 7 becomes "07".
        if (iDay < 10) {
            tDay = "0" + iDay;
        } else {
            tDay = iDay + "";
        }
        return tDay;
    }

    //获取当前月
    public static String getMonth() {
        Calendar c = Calendar.getInstance();//创建一个日历对象。
        int iMonth = c.get(Calendar.MONTH) + 1;//Calendar MONTH 月份（从0月至11月）。
        String tMonth;
        // For example, a MONTH of 8 gives 9, which is padded to "09".
        if (iMonth < 10) {
            tMonth = "0" + iMonth;
        } else {
            tMonth = iMonth + "";
        }
        return tMonth;
    }

    //获取当前星期
    public static int WeekDay() {
        Calendar c = Calendar.getInstance();

        c.setTime(new Date(System.currentTimeMillis()));
        // Calendar numbers the days from 1 for Sunday through 7 for Saturday.
        return c.get(Calendar.DAY_OF_WEEK);
    }


    //获取时间  yyyy-MM-dd HH:mm
    public static String getYMDTime(String times) {
        // A null string gives "0"; text that is not a whole number makes Long.valueOf throw
        // NumberFormatException.
        if (times == null) {
            return "0";
        }
        long time = Long.valueOf(times);
        Date input = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(input);
    }

    //获取时间  yyyy-MM-dd
    public static String getYYMMDDTime(String times) {
        if (times == null) {
            return "0";
        }
        // Parses the same way as getYMDTime, but the raw input is also logged at error level
        // first.
        Log.e("info", times + "///");
        long time = Long.valueOf(times);
        Date input = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(input);
    }

    //获取时间  HH:mm:ss
    public static String getHMSTime(String timeMillis) {
        // A null string returns "0"; otherwise Long.parseLong throws on non-numeric text.
        if (timeMillis == null) {
            return "0";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(timeMillis));
        // HH gives hours on the 24-hour clock, from 00 to 23.
        return new SimpleDateFormat("HH:mm:ss").format(calendar.getTime());
    }

    //获取全年活动
    public static String isAllActivity() {

        // Fallback used only if the cutoff text fails to parse.
        Long time0 = 150000000L;
        Long time1 = new Date().getTime();

        try {
            // 结束时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d2 = simpleDateFormat.parse("2017-09-20 23:59:59");
            time0 = d2.getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns "all" while the current time is before the end cutoff, and "no" from the cutoff
        // on.
        if (time1 - time0 < 0) {
            return "all";
        } else {
            return "no";
        }

    }

    //获取旗杆活动
    public static String isFlagActivity() {

        Long time0 = 150000000L;
        Long time1 = new Date().getTime();

        try {
            // 结束时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d2 = simpleDateFormat.parse("2017-09-24 23:59:59");
            time0 = d2.getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same rule as isAllActivity, with a later cutoff.
        if (time1 - time0 < 0) {
            return "all";
        } else {
            return "no";
        }

    }

    //获取投票活动
    public static String isVoteActivity() {

        Long time0 = 150000000L;
        Long time1 = new Date().getTime();

        try {
            // 开始时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d2 = simpleDateFormat.parse("2017-09-24 23:59:59");
            time0 = d2.getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The inverse of isFlagActivity on the same cutoff text: "all" only strictly after it.
        if (time1 - time0 > 0) {
            return "all";
        } else {
            return "no";
        }

    }


    //获取时间  yyyy-MM-dd
    public static String getYMD() {
        // Formats today's date with the same pattern as getYYMMDDTime.
        Date input = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(input);
    }

    public static boolean Time15 = false;
    public static boolean Time20 = false;

    @SuppressLint("DefaultLocale")
    public static String formatTime(int milliseconds) {
        // Integer division drops leftover milliseconds; for example, 125000 gives 125 s, so m is 5
        // and mf is 2, returning "2:05". Minutes are not wrapped at 60.
        int seconds = milliseconds / 1000;
        int m = seconds % 60;
        int mf = seconds / 60;
        if (m < 10) {
            return mf + ":0" + m;
        }
        return mf + ":" + m;
    }

    public static String getDateDiff(long diff) {

        // A negative span goes through the same division, which truncates toward zero, so every
        // unit comes out zero or negative.
        StringBuilder sb = new StringBuilder();

        try {
            // Long division truncates each unit; for example, 90061000 ms is one day of 86400000
            // with 3661000 left, giving 1天1时1分1秒.
            long days = diff / (1000 * 60 * 60 * 24);

            long hours = (diff - days * (1000 * 60 * 60 * 24))
                    / (1000 * 60 * 60);

            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours
                    * (1000 * 60 * 60))
                    / (1000 * 60);

            long seconds = (diff - days * (1000 * 60 * 60 * 24) - hours
                    * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;

            sb.append(days + "天" + hours + "时" + minutes + "分" + seconds + "秒");

            return sb.toString();

        } catch (Exception e) {
            return "0天0时0分0秒";
        }
    }

    public static String getDayByTimeStamp(long timeStamp) {
        try {
            // Counts whole days only, so 86399999 ms still gives "0".
            long days = timeStamp / (1000 * 60 * 60 * 24);
            return days + "";
        } catch (Exception e) {
            return "00";
        }
    }

    public static String getHoursByTimeStamp(long timeStamp) {
        try {
            long days = timeStamp / (1000 * 60 * 60 * 24);
            // Subtracting the whole days leaves hours from 0 to 23 for a non-negative stamp.
            long hours = (timeStamp - days * (1000 * 60 * 60 * 24))
                    / (1000 * 60 * 60);
            return hours + "";
        } catch (Exception e) {
            return "00";
        }
    }

    public static String getMinutesByTimeStamp(long timeStamp) {
        try {
            long days = timeStamp / (1000 * 60 * 60 * 24);

            long hours = (timeStamp - days * (1000 * 60 * 60 * 24))
                    / (1000 * 60 * 60);

            // Continues the same chain, giving minutes from 0 to 59.
            long minutes = (timeStamp - days * (1000 * 60 * 60 * 24) - hours
                    * (1000 * 60 * 60))
                    / (1000 * 60);

            return minutes + "";
        } catch (Exception e) {
            return "00";
        }
    }

    public static String getSecondByTimeStamp(long timeStamp) {
        try {
            long days = timeStamp / (1000 * 60 * 60 * 24);

            long hours = (timeStamp - days * (1000 * 60 * 60 * 24))
                    / (1000 * 60 * 60);

            long minutes = (timeStamp - days * (1000 * 60 * 60 * 24) - hours
                    * (1000 * 60 * 60))
                    / (1000 * 60);

            // Leftover milliseconds are dropped, so 61500 gives "1".
            long seconds = (timeStamp - days * (1000 * 60 * 60 * 24) - hours
                    * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;

            return seconds + "";
        } catch (Exception e) {
            return "00";
        }
    }
}
