/*
 * Starts ImageBrowseActivity with two image URLs and position 1, then checks the pager and the
 * page hint. The pictures themselves are not checked, only the page count, the current item and
 * the hint text after a page change.
 */
package com.obretor.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.ImageBrowseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Tapping a picture of a question opens the image browser on that picture. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowsePresenterTest {

    @Test
    public void opensOnTheTappedPictureAndCountsPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseActivity.class)
                .putStringArrayListExtra("images", new ArrayList<>(Arrays.asList("http://127.0.0.1:1/a.jpg", "http://127.0.0.1:1/b.jpg")))
                .putExtra("position", 1);
        ImageBrowseActivity activity = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The hint is one-based over the total: current item 1 of 2 reads 2/2.
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.hint)).getText().toString());
        pager.setCurrentItem(0);
        // Moving the pager updates the hint at once: item 0 reads 1/2.
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.hint)).getText().toString());
    }
}
