/*
 * Opens the workbench and taps its two rows in turn, checking that each starts the matching
 * activity. getNextStartedActivity consumes one intent at a time, so each check reads the intent
 * from the tap just before it.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.obretor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The counsellor workbench leads to the consultation orders and the income. */
@RunWith(RobolectricTestRunner.class)
public class ConselorManagerActivityTest {

    @Test
    public void rowsOpenOrdersAndIncome() {
        ConselorManagerActivity activity = Robolectric.buildActivity(ConselorManagerActivity.class).setup().get();
        activity.findViewById(R.id.rl_myadvisory).performClick();
        assertEquals(ZiXunShiOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The orders intent has already been consumed, so the next check reads the income screen's
        // intent.
        activity.findViewById(R.id.rl_mymoney).performClick();
        assertEquals(MyMoneyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
