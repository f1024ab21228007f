package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.obretor.R;
import com.obretor.activity.DrawCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ask a question: choosing whom to ask and 文字提问 open the text question screen for that role; the draw-card screen leaves the
 * volume keys to the system. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTiWenTest {

    @Test
    public void asksAParentByText() {
        ActivityTiWen activity = Robolectric.buildActivity(ActivityTiWen.class).setup().get();
        activity.findViewById(R.id.rd_tiwen_parent).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the bound click listeners take one click a frame
        activity.findViewById(R.id.tv_text).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityTiWenText.class.getName(), next.getComponent().getClassName());
        assertEquals("parent", next.getStringExtra("role"));
    }

    @Test
    public void drawCardLeavesVolumeKeysToTheSystem() {
        DrawCardActivity activity = Robolectric.buildActivity(DrawCardActivity.class).setup().get();
        KeyEvent volumeUp = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volumeUp));
    }
}
