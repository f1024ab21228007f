/*
 * Checks that the take-photo fragment calls back the listener given to newInstance when its image
 * is tapped. The anonymous listener counts calls in mAsked. JUnit makes a fresh instance for each
 * test, so the count starts at zero and exactly one call is expected per tap.
 */
package com.obretor.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.obretor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The photo page of the publish keyboard asks its host for a photo. */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoFragmentTest {
    private int mAsked;

    @Test
    public void tapAsksTheHostForAPhoto() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TakePhotoFragment fragment = TakePhotoFragment.newInstance(new TakePhotoFragment.TakePhotoListener() {
            @Override
            public void takePhoto() {
                mAsked++;
            }
        }, "takePhoto");
        // commitNow creates the view synchronously, so the image can be clicked right away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(R.id.iv_img_take_photo).performClick();
        // A single tap must give exactly one listener call.
        assertEquals(1, mAsked);
    }
}
