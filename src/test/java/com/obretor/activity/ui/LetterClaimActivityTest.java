/*
 * Drives LetterClaimActivity under Robolectric in two cases. When the type extra is set to turn,
 * the activity's ViewPager holds a two-page FragmentPagerAdapter, with the LaoLetterFragment first
 * and the ForwardLetterFragment second. When started with no extras while a LocalServer is open,
 * the activity shows a loading dialog. The test then waits until that dialog is no longer showing
 * and checks that it was dismissed rather than only hidden.
 */
package com.obretor.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.fragment.ForwardLetterFragment;
import com.obretor.fragment.LaoLetterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The message centre's letter badge opens the letters to claim, or the forwarded ones for "turn"; a failed load of the letters to claim closes the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class LetterClaimActivityTest {

    @Test
    public void turnOpensTheForwardedLetters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetterClaimActivity.class).putExtra("type", "turn");
        LetterClaimActivity activity = Robolectric.buildActivity(LetterClaimActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof LaoLetterFragment);
        assertTrue(adapter.getItem(1) instanceof ForwardLetterFragment);
        // Page 1 is the ForwardLetterFragment checked above, so the turn extra selects the second
        // page and not the default first one.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aFailedLoadOfTheLettersToClaimClosesTheLoadingDialog() throws Exception {
        // the server has no answer for the list, so its request fails
        try (LocalServer server = new LocalServer()) {
            Robolectric.buildActivity(LetterClaimActivity.class).setup();
            // The dialog is captured right after setup and before any waiting, so this reference
            // is the dialog the activity showed while its list request was still outstanding.
            final Dialog loading = ShadowDialog.getLatestDialog();
            LocalServer.idleUntil(() -> !loading.isShowing());
            assertFalse(loading.isShowing());
            // hasBeenDismissed tells a dismiss call apart from a dialog that is merely not
            // visible, which isShowing alone cannot do.
            assertTrue(shadowOf(loading).hasBeenDismissed());
        }
    }
}
