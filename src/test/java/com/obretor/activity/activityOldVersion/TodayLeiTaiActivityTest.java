/*
 * Drives the arena screen against fixed answers for the arena detail, the view list and the two
 * actions. arena builds the detail JSON for A1, ending a day from now, so the arena is still open;
 * openArena signs in user 7 and opens it. layOut gives a RecyclerView an exact size, 1080 wide, so
 * its rows are created and can be found. The first test reads the header fields and stakes on red
 * through the confirm dialog. The second finds the first comment of the first view and likes it.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An open arena shows both sides; tapping the red hand and confirming stakes the user on red; a comment without likes can be liked. */
@RunWith(RobolectricTestRunner.class)
public class TodayLeiTaiActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void userTakesTheRedSide() throws Exception {
        // 86400000 ms is one day, so the end time lies ahead and the arena counts as open.
        long end = System.currentTimeMillis() + 86400000L;
        mServer = new LocalServer()
                .answer("/rank_arena/selectRankArenaDetail", arena(end))
                .answer("/rank_arena/view_list", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[]}")
                .answer("/rank_arena/new_station_team", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        TodayLeiTaiActivity activity = openArena();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list is laid out before the wait so that findViewById can reach the header's title
        // view.
        layOut(list, 1920);
        final TextView title = list.findViewById(R.id.tv_lei_tai_title);
        // arenaName fills the header title; waiting on it means the detail answer has been bound.
        LocalServer.idleUntil(() -> "先有鸡还是先有蛋".contentEquals(title.getText()));
        // the window's own layout passes may have left the header out of the list: lay it out again
        layOut(list, 1920);
        assertEquals("鸡", ((TextView) list.findViewById(R.id.tv_lei_tai_left_name)).getText().toString());
        // redCount 3 is shown as 3人支持红队.
        assertEquals("3人支持红队", ((TextView) list.findViewById(R.id.tv_text_hong)).getText().toString());

        // The left hand is the red side, as supportParty=red in the form below shows.
        list.findViewById(R.id.iv_img_lei_tai_left_hand).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        LocalServer.idleUntil(() -> mServer.form("/rank_arena/new_station_team") != null);
        // The form is compared whole, so the fields must come in the order userId, rankArenaId,
        // supportParty.
        assertEquals("userId=7&rankArenaId=A1&supportParty=red", mServer.form("/rank_arena/new_station_team"));
    }

    @Test
    public void aCommentWithoutLikesCanBeLiked() throws Exception {
        long end = System.currentTimeMillis() + 86400000L;
        // The single view carries one comment, c1, with praiseCount 0 and extPraise 0, the case in
        // which the like box must still be shown and usable.
        mServer = new LocalServer()
                .answer("/rank_arena/selectRankArenaDetail", arena(end))
                .answer("/rank_arena/view_list", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"id\":\"V1\",\"userId\":\"9\","
                        + "\"userName\":\"阿猫\",\"content\":\"鸡先\",\"supportParty\":\"red\",\"hornNum\":\"0\",\"commentCount\":\"1\","
                        + "\"endTime\":" + end + ",\"commentList\":[{\"id\":\"c1\",\"userId\":\"8\",\"userName\":\"阿狗\","
                        + "\"content\":\"同意\",\"see\":true,\"praiseCount\":0,\"extPraise\":\"0\"}]}]}")
                .answer("/rank_arena/praise_comment", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        TodayLeiTaiActivity activity = openArena();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // More than one item means the view list's row has been added after the header.
        LocalServer.idleUntil(() -> list.getAdapter().getItemCount() > 1);
        layOut(list, 1920);
        // Position 1 is the first view row after the header at 0; its nested comment list needs
        // its own layout pass before its rows exist.
        RecyclerView comments = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.recycler_view_ping_lun);
        layOut(comments, 800);
        CheckBox like = comments.getLayoutManager().findViewByPosition(0).findViewById(R.id.cb_dian_zan);

        assertEquals(View.VISIBLE, like.getVisibility());
        like.performClick();
        LocalServer.idleUntil(() -> mServer.form("/rank_arena/praise_comment") != null);
        assertTrue(mServer.form("/rank_arena/praise_comment").contains("id=c1"));
        // After the like is accepted, the count text goes from 0 to 1.
        assertEquals("1", like.getText().toString());
    }

    /** The open arena A1 (red 鸡 with 3 supporters against blue 蛋), ending at end. */
    private static String arena(long end) {
        // endTime is put in as a bare number, so end must be epoch milliseconds, as
        // System.currentTimeMillis gives.
        return "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"id\":\"A1\","
                + "\"arenaName\":\"先有鸡还是先有蛋\",\"redContent\":\"鸡\",\"blueContent\":\"蛋\",\"redScore\":\"3\","
                + "\"blueScore\":\"1\",\"redCount\":\"3\",\"blueCount\":\"1\",\"bottomPour\":\"5\",\"endTime\":" + end + "}}";
    }

    /** Opens arena A1 for the signed-in user 7. */
    private static TodayLeiTaiActivity openArena() {
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayLeiTaiActivity.class).putExtra("id", "A1");
        return Robolectric.buildActivity(TodayLeiTaiActivity.class, intent).setup().get();
    }

    private static void layOut(RecyclerView list, int height) {
        // An exact width of 1080 and the given height make the list create the rows that fit; a
        // larger height creates more of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }
}
