/*
 * Attaches the banner fragment, created with an empty argument, to a plain activity and checks its
 * two parts. One is a child WarmTeacherBannerFragment in frame_layout_warm_teacher; the other is
 * the tv_test text, which starts AllTestActivity. No server is set up, so only what the fragment
 * builds on its own is checked.
 */
package com.obretor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;

import com.obretor.R;
import com.obretor.activity.Activity2028Version.AllTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Under a post, the recommendation strip leads to the tests and shows the recommended warm teacher. */
@RunWith(RobolectricTestRunner.class)
public class TestAndWarmTeacherBannerFragmentTest {

    @Test
    public void opensTheTestsAndHostsTheWarmTeacherCard() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestAndWarmTeacherBannerFragment fragment = TestAndWarmTeacherBannerFragment.newInstance("");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Pending transactions of the banner's own child manager are run here, so the card can be
        // found by its container id.
        fragment.getChildFragmentManager().executePendingTransactions();
        assertTrue(fragment.getChildFragmentManager().findFragmentById(R.id.frame_layout_warm_teacher) instanceof WarmTeacherBannerFragment);
        fragment.getView().findViewById(R.id.tv_test).performClick();
        // The started intent is read from the host activity's queue, because the fragment starts
        // the activity through its host.
        assertEquals(AllTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
