/*
 * Builds the two-banner screen under Robolectric, clicks each banner in turn and checks which
 * activity each click starts, by reading the class name of the started intent's component from the
 * activity's shadow.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.obretor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Welfare season: the two banners open the new-term flag campaign and the mascot naming vote. */
@RunWith(RobolectricTestRunner.class)
public class TwoActivityActivityTest {

    @Test
    public void bannersOpenFlagAndVote() {
        TwoActivityActivity activity = Robolectric.buildActivity(TwoActivityActivity.class).setup().get();
        activity.findViewById(R.id.iv_activity1).performClick();
        assertEquals(NewSemesterFlagActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity takes the intent off the shadow's queue, so this check sees only
        // the intent started by the second banner.
        activity.findViewById(R.id.iv_activity2).performClick();
        assertEquals(VoteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
