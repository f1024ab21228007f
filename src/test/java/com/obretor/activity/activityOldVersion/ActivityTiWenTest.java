/*
 * Robolectric tests for asking a question, drawing a card and following a voice question. Most
 * tests reply through a LocalServer held in mServer, which tearDown closes when a test started
 * one. The draw-card tests go through drawCardScreenWithDraws, which waits until the screen's draw
 * tally reads 3 before any tap. Waits mix LocalServer.idleUntil, main-looper idling and real
 * sleeps, because the server's replies arrive off the main thread.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.DrawCardActivity;
import com.obretor.activity.WorryCardActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Ask a question: choosing whom to ask and 文字提问 open the text question screen for that role; the draw-card screen leaves the
 * volume keys to the system and draws once per flip, not after it closes; unfollowing a voice question shows 关注 again. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTiWenTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        // The first two tests start no server, so the field can be null here.
        if (mServer != null) mServer.close();
    }

    @Test
    public void asksAParentByText() {
        ActivityTiWen activity = Robolectric.buildActivity(ActivityTiWen.class).setup().get();
        activity.findViewById(R.id.rd_tiwen_parent).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the bound click listeners take one click a frame
        activity.findViewById(R.id.tv_text).performClick();
        // The text question screen is expected to receive the role picked by the first click
        // ("parent").
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityTiWenText.class.getName(), next.getComponent().getClassName());
        assertEquals("parent", next.getStringExtra("role"));
    }

    @Test
    public void drawCardLeavesVolumeKeysToTheSystem() {
        DrawCardActivity activity = Robolectric.buildActivity(DrawCardActivity.class).setup().get();
        KeyEvent volumeUp = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // Returning false means the activity did not consume the key, so the system still handles
        // the volume change.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volumeUp));
    }

    /** A second tap on 抽卡 while the card flips draws no second card. */
    @Test
    public void secondTapWhileTheCardFlipsDrawsOnce() throws Exception {
        DrawCardActivity activity = drawCardScreenWithDraws();
        activity.findViewById(R.id.drawcard).performClick();
        activity.findViewById(R.id.drawcard).performClick();
        // idleFor moves the main looper clock one second ahead, which lets the flip finish and the
        // first draw go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LocalServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity removes this intent from the queue, so the later null check sees
        // only activities started after it.
        assertEquals(WorryCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The real 300 ms sleep gives a second draw reply time to arrive; idling then runs any
        // callback it posted, and null means none started a screen.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Leaving the draw-card screen while the card flips sends no draw. */
    @Test
    public void closingWhileTheCardFlipsSendsNoDraw() throws Exception {
        DrawCardActivity activity = drawCardScreenWithDraws();
        activity.findViewById(R.id.drawcard).performClick();
        // Back is pressed while the flip started by the tap is still running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        // A null form means no request to drawMagicCard was recorded.
        assertNull(mServer.form("/fxf_magic/drawMagicCard"));
    }

    /** Unfollowing a voice question puts 关注 back on its follow button. */
    @Test
    public void unfollowedVoiceQuestionShowsFollowAgain() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        user.role = "student";
        // Sign in student "7" through the shared singleton before the screen loads.
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // First reply: the question is followed (isAttention "1") and has 2 followers.
        mServer = new LocalServer().answer("/fxf_question/getDmById", voiceQuestion("1", 2));
        VoiceBarrageActivity activity = Robolectric.buildActivity(VoiceBarrageActivity.class, new Intent().putExtra("id", "d1")).setup().get();
        TextView follow = activity.findViewById(R.id.tv_tg);
        LocalServer.idleUntil(() -> "已经关注".contentEquals(follow.getText()));
        // Close the first server and answer from a new one, so the reload after the click reads
        // isAttention "0" with 1 follower, and the follow call succeeds.
        mServer.close();
        mServer = new LocalServer().answer("/fxf_question/getDmById", voiceQuestion("0", 1))
                .answer("/fxf_question/attentionQuestionOrNo", "{\"code\":\"2000\",\"message\":\"ok\"}");
        activity.findViewById(R.id.ll_bg_praise).performClick();
        TextView followers = activity.findViewById(R.id.tv_praises);
        // "1人有关注" can only come from the second reply's attentions value of 1, so it shows the
        // reload has been applied.
        LocalServer.idleUntil(() -> "1人有关注".contentEquals(followers.getText()));
        assertEquals("关注", follow.getText().toString());
    }

    /**
     * Builds a one-item question list; for example voiceQuestion("1", 2) yields "attentions":"2"
     * and "isAttention":"1", with both values sent as strings.
     */
    private static String voiceQuestion(String isAttention, int attentions) {
        return "{\"code\":\"2000\",\"data\":[{\"img\":\"\",\"nickName\":\"喵\",\"askTime\":\"1500000000000\",\"attentions\":\"" + attentions
                + "\",\"content\":\"今天\",\"id\":\"q1\",\"isAttention\":\"" + isAttention + "\",\"attentionList\":[]}]}";
    }

    private DrawCardActivity drawCardScreenWithDraws() throws Exception {
        // getUserDraws answers a tally of 3, and every drawMagicCard call answers a "paiyouka"
        // card.
        mServer = new LocalServer().answer("/fxf_magic/getUserDraws", "{\"code\":\"2000\",\"data\":3}")
                .answer("/fxf_magic/drawMagicCard", "{\"code\":\"2000\",\"data\":{\"type\":\"paiyouka\",\"outId\":\"o1\"}}");
        DrawCardActivity activity = Robolectric.buildActivity(DrawCardActivity.class).setup().get();
        // The draw tally is read by reflection from the declared field "count".
        java.lang.reflect.Field draws = DrawCardActivity.class.getDeclaredField("count");
        draws.setAccessible(true);
        LocalServer.idleUntil(() -> {
            try {
                return draws.getInt(activity) == 3;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw a checked exception, so the reflection failure is
                // rethrown as an AssertionError.
                throw new AssertionError(e);
            }
        });
        return activity;
    }
}
