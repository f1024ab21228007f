/*
 * Tests GiftRankingActivity for answer a9 owned by u2, opened by openRanking with user u7 stored
 * as JSON in the USER_DATE shared preferences. The ranking comes from getUserGiftOrderList and the
 * gift choices from geGifts, and the popup's plus and send buttons post to sendGift. The three
 * tests cover a normal send of two gifts, a send tried with no gift list, and paging after a
 * failed page load. The last test reaches SmartPullableLayout's private pull listener by
 * reflection.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.utils.MyTools;

import java.lang.reflect.Field;

import me.hwang.widgets.SmartPullableLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Gift ranking of an answer: the ranking loads, two of the chosen gift are sent to the answer's owner, and a gift popup without the gift list sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class GiftRankingActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }


    @Test
    public void sendsTwoOfTheChosenGift() throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_own/getUserGiftOrderList", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"num\":\"5\","
                        + "\"list\":[{\"giftNames\":\"花\",\"gName\":\"Ann\",\"gHeadImg\":\"\"}],\"my\":[]}}")
                .answer("/fxf_question/geGifts", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"beans\":\"10\",\"img\":\"g.png\",\"name\":\"花\"}]}")
                .answer("/fxf_own/sendGift", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        final GiftRankingActivity activity = openRanking();
        final TextView count = activity.findViewById(R.id.tv_count);
        // tv_count shows num from the ranking reply. Waiting for the geGifts request as well makes
        // sure both loads have started before the list is checked.
        LocalServer.idleUntil(() -> "5".equals(count.getText().toString()) && mServer.form("/fxf_question/geGifts") != null);
        // The gift list arrives on its own request, so it is awaited separately before the popup
        // is opened.
        LocalServer.idleUntil(() -> !activity.gitfBeanList.isEmpty());
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_giftranking)).getAdapter().getCount());

        activity.findViewById(R.id.go_send_gift).performClick();
        View pop = activity.giftPopWindow.getContentView();
        // Quantity starts at 1, so one plus makes it 2, and tv_count shows 2 × 10 beans = 20.
        pop.findViewById(R.id.tv_add).performClick();
        assertEquals("20", ((TextView) pop.findViewById(R.id.tv_count)).getText().toString());
        pop.findViewById(R.id.bt_send).performClick();
        // The toast appears after sendGift replies, so waiting for it marks the end of the
        // request.
        LocalServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String form = mServer.form("/fxf_own/sendGift");
        // beans carries the per-gift price of 10, not the 20 total. The answer is identified by
        // answerId together with type=answer.
        assertTrue(form, form.contains("userId=u7") && form.contains("userGiftId=u2") && form.contains("quantity=2")
                && form.contains("beans=10") && form.contains("answerId=a9") && form.contains("type=answer"));
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftPopupWithoutTheGiftListSendsNothing() throws Exception {
        // geGifts gets no answer, so the gift list stays empty
        mServer = new LocalServer()
                .answer("/fxf_own/getUserGiftOrderList", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"num\":\"0\",\"list\":[],\"my\":[]}}")
                .answer("/fxf_own/sendGift", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        GiftRankingActivity activity = openRanking();

        activity.findViewById(R.id.go_send_gift).performClick();
        View pop = activity.giftPopWindow.getContentView();
        pop.findViewById(R.id.tv_add).performClick();
        // With gitfBeanList empty, the send is refused on screen with 请选择礼物 and sendGift never
        // receives a form.
        pop.findViewById(R.id.bt_send).performClick();
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());
        assertNull(mServer.form("/fxf_own/sendGift"));
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextPullUp() throws Exception {
        // Code 5000 is not treated as data, and every page request gets this same failing reply.
        mServer = new LocalServer().answer("/fxf_own/getUserGiftOrderList", "{\"code\":\"5000\",\"msg\":\"busy\"}");
        final GiftRankingActivity activity = openRanking();
        // The pull listener is private, so it is read by reflection and onPullUp is called
        // directly instead of simulating a drag.
        Field listener = SmartPullableLayout.class.getDeclaredField("mOnPullListener");
        listener.setAccessible(true);
        ((SmartPullableLayout.OnPullListener) listener.get(activity.mPullableLayout)).onPullUp();
        // The wait needs both things: the page 2 request has gone out, and pageNo is back at 1
        // after its failure.
        LocalServer.idleUntil(() -> String.valueOf(mServer.form("/fxf_own/getUserGiftOrderList")).contains("pageNo=2")
                && activity.pageNo == 1);
        // page 2 failed, so the next pull-up asks for page 2 again, not page 3
        assertEquals(1, activity.pageNo);
    }

    /** Opens the gift ranking of u2's answer a9 for the signed-in user u7. */
    private static GiftRankingActivity openRanking() {
        // The user is stored as JSON under USER_DATE/user_info, and the send form in the first
        // test is expected to carry that id, u7.
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "{\"id\":\"u7\",\"headImg\":\"\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftRankingActivity.class)
                .putExtra("answerId", "a9").putExtra("userId", "u2").putExtra("nickName", "Mia");
        return Robolectric.buildActivity(GiftRankingActivity.class, intent).setup().get();
    }
}
