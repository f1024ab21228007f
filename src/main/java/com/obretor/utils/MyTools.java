/*
 * Collects small helpers used across the app: typed SharedPreferences reads and writes, dp
 * conversion, version name lookup, a shared double-tap guard, date formatting and comparison, an
 * ID number check, an image toast and default WebView settings. The preference helpers open the
 * named file in private mode on every call and write with apply. Writes therefore reach disk in
 * the background, while later reads in the process see the new values at once. The tap guard keeps
 * its last time in a static field, so every button that calls it shares it.
 */
package com.obretor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 本地存储（SharedPreferences）和常用小工具
 * Each preference "file" the callers name (USER_DATE, USER_DATE_TOKEN, ...) is its own
 * SharedPreferences file in private mode.
 */
public class MyTools {

    /**
     * Two taps on a guarded button closer than this count as one.
     */
    private static final long FAST_CLICK_INTERVAL = 1000;
    /**
     * Time of the last tap let through; it starts at 0, so the first tap passes.
     */
    private static long lastClickTime;

    /**
     * 存字符串
     */
    public static void putSharePre(Context context, String fileName, String key, String value) {
        // A key written as a string must be read with getSharePreStr; reading it as an int throws
        // ClassCastException.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * 存整数
     */
    public static void putSharePre(Context context, String fileName, String key, int value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * 取字符串; a key that was never written gives "".
     */
    public static String getSharePreStr(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 取整数; a key that was never written gives 0.
     */
    public static int getSharePreInt(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * 清空整个文件 (logout clears USER_DATE this way).
     */
    public static void deleteField(Context context, String fileName) {
        // Removes every key in the file, not just one field.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * dp 转 px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // E.g. 1.5 dp at density 2 gives 3.0 + 0.5, truncated to 3.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 版本名; "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * True when the previous guarded tap was less than a second ago; the first tap passes.
     */
    public static boolean isFastDoubleClick(Context context) {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        // lastClickTime is updated only when a tap passes, so taps at 0, 600 and 1100 ms give
        // pass, blocked, pass. A negative interval from a clock change also passes.
        if (interval >= 0 && interval < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Joins the items with commas, e.g. [a, b] gives "a,b"; an empty list gives "".
     */
    public static String listToString(List list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                // append(Object) uses String.valueOf, so a null item is written as null.
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * 今天的日期, yyyy-MM-dd.
     */
    public static String getCurrentDateLine() {
        // Uses the device's time zone to decide the current day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * True when the date picked (yyyy-MM-dd) is not after the current date; an unreadable date
     * gives false.
     */
    public static boolean compareToDate(String currentDate, String pickedDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date current = format.parse(currentDate);
            Date picked = format.parse(pickedDate);
            // The same day does not count as after, so equal dates return true.
            return !picked.after(current);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shows a server date: a millisecond timestamp becomes yyyy-MM-dd HH:mm, any other text is
     * shown as sent; null gives "".
     */
    public static String getDateForStr(String date) {
        if (date == null) {
            return "";
        }
        String trimmed = date.trim();
        // Matches exactly 10 to 13 digits after trimming; shorter or longer digit strings are
        // shown as text.
        if (trimmed.matches("\\d{10,13}")) {
            long millis = Long.parseLong(trimmed);
            // Ten digits are read as seconds and scaled to milliseconds; 11 to 13 digits are taken
            // as milliseconds already.
            if (trimmed.length() == 10) {
                millis = millis * 1000;
            }
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
        }
        return trimmed;
    }

    /**
     * 身份证号校验: 15 digits, or 17 digits plus a check character that matches the GB 11643
     * weighted sum.
     */
    public static boolean IsIDcard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Fifteen digits pass without any check character.
        if (idCard.matches("\\d{15}")) {
            return true;
        }
        if (!idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Builds a weighted sum of the first 17 digits; the remainder mod 11 picks the
            // expected check character, e.g. a sum of 33 gives 0 and so '1'.
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        // toUpperCase lets a lower-case x match 'X'.
        return Character.toUpperCase(idCard.charAt(17)) == checks[sum % 11];
    }

    /**
     * Shows the image as a toast, offset yOffset pixels from the centre.
     */
    public static void showMsg(Context context, int imageRes, int yOffset) {
        Toast toast = new Toast(context.getApplicationContext());
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageRes);
        toast.setView(imageView);
        // yOffset is in pixels, and positive values move the image down from the centre.
        toast.setGravity(Gravity.CENTER, 0, yOffset);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * WebView 基本设置: JavaScript and DOM storage on, pages fitted to the view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void webviewRegister(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays pages out at their own width and zooms out to
        // fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
