package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.obretor.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Welfare season: the two banners open the new-term flag campaign and the mascot naming vote. */
@RunWith(RobolectricTestRunner.class)
public class TwoActivityActivityTest {

    @Test
    public void bannersOpenFlagAndVote() {
        TwoActivityActivity activity = Robolectric.buildActivity(TwoActivityActivity.class).setup().get();
        activity.findViewById(R.id.iv_activity1).performClick();
        assertEquals(NewSemesterFlagActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_activity2).performClick();
        assertEquals(VoteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void flagScreenLeftWithinTwoSecondsShowsNoIntroPopup() {
        ActivityController<MakeFlagActivity> flag = Robolectric.buildActivity(MakeFlagActivity.class).setup();
        flag.get().findViewById(R.id.header_left).performClick();
        flag.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
