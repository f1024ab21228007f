/*
 * Names the "alarm" table and its column keys as constants, so query code shares one spelling of
 * each.
 */
package com.obretor.utils;

import android.provider.BaseColumns;

public final class AlarmContract {

  /**
   * Implementing BaseColumns adds the inherited _ID and _COUNT names to these columns.
   */
  public static  class Alarm implements BaseColumns {
      public static final String TABLE_NAME = "alarm";
      public static final String COLUMN_ALARM_HOUR = "hour";
      public static final String COLUMN_ALARM_MUNUTE = "minute";
      public static final String COLUMN_ALARM_REPEAT_DAYS = "days";
      public static final String COLUMN_ALARM_TONE = "tone";
      public static final String COLUMN_ALARM_ENABLE = "enable";
      public static final String COLUMN_ALARM_NAME = "name";

  }
}
