/*
 * Covers three chaos-card screens, each run against a LocalServer whose canned answers are keyed
 * by request path. The list screen fills a BaseQuickAdapter from reward_list, and tapping a card
 * starts HunDunDetailActivity with that card's id. The detail screen shows an answer's
 * comma-separated pictures in a grid, and accepting an answer posts a form to accept_comment after
 * a confirm dialog. The publish screen lists backgrounds from bkg_img_list and marks the one
 * tapped. Each test assigns mServer, and tearDown closes it.
 */
package com.obretor.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

/** Chaos cards: the home shows the reward cards and a tap opens one; its answers show and one is accepted; a new card picks its background. */
@RunWith(RobolectricTestRunner.class)
public class MyHunDunMainActivityTest {
    /**
     * Assigned at the start of each test so that tearDown can close whichever server that test
     * opened.
     */
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void cardsAreShownAndOneOpens() throws Exception {
        mServer = new LocalServer().answer("/chaos_reward/reward_list", "{\"code\":\"2000\",\"msg\":\"ok\","
                + "\"extraData\":{\"notIdIds\":\"\"},\"data\":[{\"id\":\"r1\",\"content\":\"帮我起个名字\","
                + "\"userName\":\"阿猫\",\"sumBeans\":\"20\",\"type\":\"1\"}]}");
        MyHunDunMainActivity activity = Robolectric.buildActivity(MyHunDunMainActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter is filled asynchronously from the server answer. Once it holds data, the
        // explicit measure and layout at 1080 by 1600 place the children, so findViewByPosition
        // can return the first card.
        LocalServer.idleUntil(() -> !((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        View card = list.getLayoutManager().findViewByPosition(0);
        assertEquals("帮我起个名字", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        // The bean's sumBeans value 20 is shown as 赏金20凡豆, so the label puts fixed text on both
        // sides of the raw number.
        assertEquals("赏金20凡豆", ((TextView) card.findViewById(R.id.tv_fan_dou)).getText().toString());
        card.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HunDunDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r1", next.getStringExtra("id"));
    }

    @Test
    public void answersShowWithTheirPicturesAndOneIsAccepted() throws Exception {
        // The reward's userId 7 matches the signed-in user set below, and rewardStatus open
        // arrives in extraData. The only answer, c1 from user 9, lists two pictures separated by a
        // comma.
        mServer = new LocalServer()
                .answer("/chaos_reward/reward_detail", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"id\":\"r1\",\"userId\":\"7\"}}")
                .answer("/FCircleHelperController/selectAllSchoolPing", "{\"code\":\"2000\",\"msg\":\"ok\",\"module\":\"1\","
                        + "\"extraData\":{\"rewardStatus\":\"open\"},\"data\":{\"pingList\":[{\"id\":\"c1\",\"userId\":\"9\","
                        + "\"nickname\":\"小狗\",\"content\":\"叫团团\",\"see\":true,\"img\":\"a.png,b.png\",\"rewardCommentDate\":1}]}}")
                .answer("/chaos_reward/accept_comment", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HunDunDetailActivity.class).putExtra("id", "r1");
        HunDunDetailActivity activity = Robolectric.buildActivity(HunDunDetailActivity.class, intent).setup().get();
        View row = answerRow(activity);
        GridView pictures = row.findViewById(R.id.recycler_view_grid);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        // The img value a.png,b.png gives two grid items, so the string is split on its comma into
        // one entry per picture.
        assertEquals(2, pictures.getAdapter().getCount());

        row.findViewById(R.id.iv_img_shang).performClick();
        // Tapping the reward icon opens a confirm dialog, and the accept request goes out after
        // its tv_confirm button, taken from the latest dialog, is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        LocalServer.idleUntil(() -> mServer.form("/chaos_reward/accept_comment") != null);
        String form = mServer.form("/chaos_reward/accept_comment");
        // The form must carry the reward id r1, the accepted answer c1 and that answer's author 9.
        // The form text itself is the failure message, so a mismatch shows what was actually sent.
        assertTrue(form, form.contains("id=r1") && form.contains("acceptCommentId=c1") && form.contains("fromUserId=9"));
    }

    @Test
    public void aNewCardPicksItsBackground() throws Exception {
        mServer = new LocalServer().answer("/chaos_reward/bkg_img_list", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":["
                + "{\"title\":\"星空\",\"backgroundImage\":\"s.png\"},{\"title\":\"海边\",\"backgroundImage\":\"h.png\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishHunDunCardActivity.class).putExtra("type", "text");
        PublishHunDunCardActivity activity = Robolectric.buildActivity(PublishHunDunCardActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for both background entries, so that the second one, 海边, is at position 1 when the
        // list is laid out.
        LocalServer.idleUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("海边", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        second.performClick();
        // The list is measured and laid out again after the click so the rebound row reflects the
        // new selection before its view is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.view).getVisibility());
    }

    /** The detail's first answer row (the list's header sits at position 0), laid out. */
    private static View answerRow(HunDunDetailActivity activity) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for answer data, then lays the list out 4000 pixels tall so that the header and
        // the first answer row are both placed.
        LocalServer.idleUntil(() -> !((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(1);
    }
}
