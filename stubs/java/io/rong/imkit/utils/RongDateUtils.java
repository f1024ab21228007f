// Stand-in for RongCloud IMKit's io.rong.imkit.utils.RongDateUtils: the time shown in a conversation
// list row: the clock time for today, 昨天 for yesterday, else the date.
package io.rong.imkit.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * context is ignored here and the yesterday label is fixed, whereas IMKit reads its labels from
 * the app's resources.
 */
public class RongDateUtils {

    public static String getConversationListFormatDate(long time, Context context) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long startOfToday = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, -1);
        if (time >= startOfToday) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
        } else if (time >= day.getTimeInMillis()) {
            return "昨天";
        }
        return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date(time));
    }
}
