/*
 * Checks how NewMyLetterActivity sets up its pager when it is opened after sending a letter, for a
 * user stored as a helper. No server is used. The helper flag is written to the USER_DATE
 * preferences before the activity is built, and the test reads only the pager's adapter and
 * current page.
 */
package com.obretor.activity.Activity2028Version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.obretor.R;
import com.obretor.fragment.ApplyLookLetterFragment;
import com.obretor.fragment.MyRealLetterFragment;
import com.obretor.utils.MyTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After sending a letter the letter box opens on the sent letters; a warm teacher also gets the letters to reply to. */
@RunWith(RobolectricTestRunner.class)
public class NewMyLetterActivityTest {

    @Test
    public void afterSendingAHelperSeesSentLettersAndTheReplyTab() {
        // Written before the activity is built, so the flag is already present whenever the
        // activity reads it.
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_isHelper", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMyLetterActivity.class).putExtra("sendLetter", "sendLetter");
        NewMyLetterActivity activity = Robolectric.buildActivity(NewMyLetterActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, adapter.getCount());
        assertTrue(adapter.getItem(2) instanceof MyRealLetterFragment);
        assertTrue(adapter.getItem(3) instanceof ApplyLookLetterFragment);
        // With the sendLetter extra, the pager must open on page 1 rather than page 0.
        assertEquals(1, pager.getCurrentItem());
    }
}
