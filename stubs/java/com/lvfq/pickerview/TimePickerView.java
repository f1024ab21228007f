// Stand-in for lvfq pickerview (com.lvfq.pickerview.TimePickerView): the callers only name the kind
// of date picker they want (year, month and day) and hand it to the app's own WheelUtils.
package com.lvfq.pickerview;

/**
 * Holds only the Type enum, no picker.
 */
public class TimePickerView {
    public enum Type {
        YEAR_MONTH_DAY
    }
}
