package com.obretor.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.obretor.R;
import com.obretor.fragment.ForwardLetterFragment;
import com.obretor.fragment.LaoLetterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre's letter badge opens the letters to claim, or the forwarded ones for "turn" (J37). */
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
        assertEquals(1, pager.getCurrentItem());
    }
}
