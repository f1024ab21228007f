/*
 * Robolectric tests for a friend's home page, the fans list and one's own home page.
 * openFriendPage signs in u7 and opens the page for u2, which is where sendGift's sender and
 * recipient come from. Both fan tests tap follow and then build or bind the row again, so the
 * follow state must live in the item, not only in the view. The last test seeds an old row,
 * triggers page 1 of getTread against an empty reply and waits for OkGo's dispatcher to go idle
 * before it counts rows. Each test sets mServer, which tearDown closes.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.adapter.FansAdapter;
import com.obretor.bean.FansBeans;
import com.obretor.bean.TreadBean;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** A friend's home page: gifts are sent to the friend from its gift popup, and its feed shows whom the friend followed; one's own
 * home page drops its old feed rows when a refresh finds none. */
@RunWith(RobolectricTestRunner.class)
public class FriendHomepageActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        // Every test assigns mServer, so it is closed without a null check.
        mServer.close();
    }

    @Test
    public void clearedQuantityThenPlusSendsOneGift() throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_question/geGifts", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"beans\":\"10\",\"img\":\"g.png\",\"name\":\"花\"}]}")
                .answer("/fxf_own/sendGift", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        final FriendHomepageActivity activity = openFriendPage();
        // The gift list must be loaded before the popup is opened.
        LocalServer.idleUntil(() -> !activity.gitfBeanList.isEmpty());

        activity.findViewById(R.id.ll_sendgift).performClick();
        View pop = activity.giftPopWindow.getContentView();
        ((EditText) pop.findViewById(R.id.et_beans_count)).setText("");
        pop.findViewById(R.id.tv_add).performClick();
        // Plus on an empty field gives a quantity of 1, and 1 × 10 beans shows as 10.
        assertEquals("10", ((TextView) pop.findViewById(R.id.tv_count)).getText().toString());
        pop.findViewById(R.id.bt_send).performClick();
        LocalServer.idleUntil(() -> mServer.form("/fxf_own/sendGift") != null);
        String form = mServer.form("/fxf_own/sendGift");
        // userId is the sender u7, userGiftId the friend u2 from the intent extra, and quantity
        // the 1 set by plus.
        assertTrue(form, form != null && form.contains("userId=u7") && form.contains("userGiftId=u2") && form.contains("quantity=1"));
    }

    @Test
    public void feedShowsAFollowedUserWithoutANickname() throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_own/getUserHomeInfo", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"headImg\":\"h.png\",\"nickName\":\"小明\",\"attens\":\"2\","
                        + "\"fans\":\"0\",\"answerPraise\":\"0\",\"questionPraise\":\"0\",\"magics\":\"0\",\"topics\":\"0\",\"answers\":\"0\",\"beans\":\"0\",\"role\":\"student\"}}")
                .answer("/fxf_own/getTread", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"id\":\"t1\",\"type\":\"attention\",\"adate\":\"2024-05-01 10:00:00.0\","
                        + "\"content\":\"u3,u4\",\"ans\":\"a.png,b.png\",\"pras\":\"小红,\",\"answerContent\":\"\",\"img\":\"\"}]}");
        final FriendHomepageActivity activity = openFriendPage();
        // The one feed entry is loaded once the adapter counts 1.
        LocalServer.idleUntil(() -> activity.dadapter.getCount() == 1);

        View row = activity.dadapter.getView(0, null, (ListView) activity.findViewById(R.id.lv_dynamic));
        // Two followed users are shown even though one of them has no nickname.
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.recycle_watch)).getAdapter().getItemCount());
    }

    @Test
    public void followedFanStaysFollowedWhenItsRowIsRebuilt() throws Exception {
        mServer = new LocalServer().answer("/fxf_question/attentionUserOrNo", "{\"code\":\"2000\",\"message\":\"关注成功\"}");
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        FansBeans fan = new FansBeans();
        // attens "0" means the fan starts out not followed.
        fan.setAttens("0");
        fan.setNickname("小红");
        fan.setUserId("u3");
        ArrayList<FansBeans> fans = new ArrayList<>();
        fans.add(fan);
        FansAdapter adapter = new FansAdapter(RuntimeEnvironment.getApplication());
        adapter.setDatas(fans);

        // Each getView call with a null convertView builds a new row from the bean; the tap on
        // ll_watch sends the follow request.
        adapter.getView(0, null, null).findViewById(R.id.ll_watch).performClick();
        // The success toast shows that the follow reply has been handled.
        LocalServer.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // the row scrolls off and back: the list builds it again from the bean
        assertEquals("已关注", ((TextView) adapter.getView(0, null, null).findViewById(R.id.tv_watch)).getText().toString());
    }

    @Test
    public void followedFanOnTheFansScreenStaysFollowedWhenItsRowIsBoundAgain() throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_question/getUserFans", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"attens\":\"0\",\"nickname\":\"小红\",\"userId\":\"u3\"}]}")
                .answer("/fxf_question/attentionUserOrNo", "{\"code\":\"2000\",\"message\":\"关注成功\"}");
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        FansActivity activity = Robolectric.buildActivity(FansActivity.class).setup().get();
        BaseQuickAdapter adapter = (BaseQuickAdapter) activity.mRecyclerView.getAdapter();
        LocalServer.idleUntil(() -> adapter.getData().size() == 1);
        // The holder is created and bound by hand for position 0, so no layout pass is needed.
        BaseViewHolder row = (BaseViewHolder) adapter.createViewHolder(activity.mRecyclerView, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);

        row.getView(R.id.ll_watch).performClick();
        // The follow reply's toast marks that the response has been handled.
        LocalServer.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // the row scrolls off and back: the list binds it again from the item
        adapter.bindViewHolder(row, 0);
        assertEquals("已关注", ((TextView) row.getView(R.id.tv_watch)).getText().toString());
    }

    @Test
    public void ownFeedRefreshedToNothingDropsTheOldRows() throws Exception {
        mServer = new LocalServer().answer("/fxf_own/getTread", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[]}");
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        user.headImg = "h.png";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        PersonHomepageActivity activity = Robolectric.buildActivity(PersonHomepageActivity.class).setup().get();
        TreadBean old = new TreadBean();
        old.setType("question");
        old.setAdate("2024-05-01 10:00:00.0");
        old.setContent("睡不着");
        // One old "question" row is seeded into the activity's list and adapter before the
        // refresh.
        activity.tList.add(old);
        activity.dadapter.setDatas(activity.tList, null, "小明");

        // pull-down refresh, as onPullDown does; the user's feed is now empty
        activity.pageNo = 1;
        // getTread runs with page 1, so the empty reply is meant to replace the rows, not add to
        // them.
        activity.getTread();
        // The request being recorded is not enough; the wait also needs OkGo's dispatcher to have
        // no running calls, so the response has been read.
        LocalServer.idleUntil(() -> mServer.form("/fxf_own/getTread") != null
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Idling the main looper runs the callback that applies the empty reply to the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.dadapter.getCount());
    }

    /** Opens friend u2's page for the signed-in user u7. */
    private static FriendHomepageActivity openFriendPage() {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // The friend's id u2 travels as the "getUserBaseId" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendHomepageActivity.class).putExtra("getUserBaseId", "u2");
        return Robolectric.buildActivity(FriendHomepageActivity.class, intent).setup().get();
    }
}
