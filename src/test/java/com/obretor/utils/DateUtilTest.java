/*
 * Checks the countdown and play-time texts. It breaks a span in milliseconds into days, hours,
 * minutes and seconds, and formats a play time as minutes and two-digit seconds.
 */
package com.obretor.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The countdown texts that the arena and letter screens show. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void splitsASpanIntoDaysHoursMinutesSeconds() {
        // 90061000 ms is 90061 s, which is 86400 + 3600 + 60 + 1, so every unit comes out as 1.
        long span = 90061000L; // 1 day, 1 hour, 1 minute, 1 second
        assertEquals("1天1时1分1秒", DateUtil.getDateDiff(span));
        assertEquals("1", DateUtil.getDayByTimeStamp(span));
        assertEquals("1", DateUtil.getHoursByTimeStamp(span));
        assertEquals("1", DateUtil.getMinutesByTimeStamp(span));
        assertEquals("1", DateUtil.getSecondByTimeStamp(span));
    }

    @Test
    public void formatsPlayTimeWithPaddedSeconds() {
        // 65000 ms is 65 s, which gives 1 minute and 5 seconds, with the seconds padded to 05.
        // 150000 ms is 150 s, which gives 2:30.
        assertEquals("1:05", DateUtil.formatTime(65000));
        assertEquals("2:30", DateUtil.formatTime(150000));
    }
}
