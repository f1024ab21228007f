/*
 * Drives the FM episode screen against fixed answers for the detail, comment-count and follow
 * paths. openEpisode starts the screen for episode fm1. player lays out its RecyclerView so the
 * list's first child can be read: the header holding the player, title, comment count and follow
 * button. The first test checks the detail request and the stored play path, then follows the
 * host. The second drags the seek bar before any player is connected, and the third creates and
 * destroys the music service with a stored track.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.utils.MusicBindService;
import com.obretor.utils.MyTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Psychology FM: the episode loads with its comments, queues its audio for playing, and 关注 follows the host; a track that cannot be played stops its service cleanly. */
@RunWith(RobolectricTestRunner.class)
public class PsychologyFmActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }


    @Test
    public void loadsEpisodeAndFollowsHost() throws Exception {
        mServer = new LocalServer()
                .answer("/ColumnModifyController/colummDetail", "{\"code\":\"2000\",\"success\":true,\"msg\":\"ok\",\"data\":{\"id\":\"fm1\","
                        + "\"title\":\"夜听\",\"nickname\":\"阿楠\",\"author\":\"a1\",\"isAtten\":0,\"isCollect\":0,\"mediaSrc\":\"fm1.mp3\"}}")
                .answer("/FGroupController/selectAllSchoolPing", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"pingNum\":4,\"hotList\":[],\"pingList\":[]}}")
                .answer("/fxf_question/attentionUserOrNo", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        // The detail request takes userId from this stored user JSON, which is why userId=u7
        // appears in its form below.
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "{\"id\":\"u7\"}");
        final PsychologyFmActivity activity = openEpisode();
        View head = player(activity);
        final TextView comments = head.findViewById(R.id.tv_comment);
        // pingNum 4 in the comment answer is shown as 评论（4）; waiting on it means the comment
        // request has been handled.
        LocalServer.idleUntil(() -> "评论（4）".equals(comments.getText().toString()));
        assertEquals("评论（4）", comments.getText().toString());
        String detail = mServer.form("/ColumnModifyController/colummDetail");
        assertTrue(detail, detail.contains("id=fm1") && detail.contains("sourceType=audio") && detail.contains("userId=u7"));
        // tv_title shows the host's nickname 阿楠, not the episode title 夜听.
        assertEquals("阿楠", ((TextView) head.findViewById(R.id.tv_title)).getText().toString());
        // mediaSrc from the detail answer is stored under PLAY_MUSIC and play_music, the same key
        // the service test seeds.
        assertEquals("fm1.mp3", MyTools.getSharePreStr(activity, "PLAY_MUSIC", "play_music"));

        final TextView follow = head.findViewById(R.id.btn_publish);
        // isAtten 0 in the detail answer makes the button start as 关注.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        LocalServer.idleUntil(() -> "已关注".equals(follow.getText().toString()));
        String form = mServer.form("/fxf_question/attentionUserOrNo");
        // userAttentionId comes from the episode's author field a1, not from its nickname.
        assertTrue(form, form.contains("userAttentionId=a1") && form.contains("userId=u7"));
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void draggingTheBarBeforeThePlayerConnectsKeepsTheScreen() throws Exception {
        // Only the detail path is answered, so no comment or follow request has an answer in this
        // test.
        mServer = new LocalServer()
                .answer("/ColumnModifyController/colummDetail", "{\"code\":\"2000\",\"success\":true,\"msg\":\"ok\",\"data\":{\"id\":\"fm1\","
                        + "\"title\":\"夜听\",\"nickname\":\"阿楠\",\"author\":\"a1\",\"isAtten\":0,\"isCollect\":0,\"mediaSrc\":\"fm1.mp3\"}}");
        PsychologyFmActivity activity = openEpisode();
        SeekBar bar = player(activity).findViewById(R.id.seek_bar);
        long now = SystemClock.uptimeMillis();
        // The touch goes down at x 0 and is released 100 px right of the bar's middle, so progress
        // must end above zero even though no player is bound yet.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f + 100, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.getWidth() / 2f + 100, 1, 0));
        assertTrue(bar.getProgress() > 0);
        // The activity staying open shows that the drag was absorbed without a connected player.
        assertFalse(activity.isFinishing());
    }

    /** An episode whose track cannot be played: the player service is stopped without a crash. */
    @Test
    public void serviceWithAnUnplayableTrackStops() throws Exception {
        // A server with no answers is still created because tearDown closes mServer.
        mServer = new LocalServer();
        // The service reads its track from this stored key, the one the episode screen writes
        // mediaSrc to.
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "PLAY_MUSIC", "play_music", "fm1.mp3");
        // Runs the service's whole life from create to destroy; the test passes if neither step
        // throws.
        Robolectric.buildService(MusicBindService.class).create().destroy();
    }

    private static PsychologyFmActivity openEpisode() {
        // The id extra fm1 is what the detail request sends as id=fm1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PsychologyFmActivity.class).putExtra("id", "fm1");
        return Robolectric.buildActivity(PsychologyFmActivity.class, intent).setup().get();
    }

    /** The generated layout leaves the list no height under the host; lays it out so its header (the player) is made. */
    private static View player(PsychologyFmActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Exact 1080 by 1920 specs give the list a real size so it creates its first child;
        // getChildAt(0) is the header because the list has not scrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }
}
