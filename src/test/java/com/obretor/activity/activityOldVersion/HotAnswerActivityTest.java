/*
 * Robolectric tests for an answer list screen and three adapters, each run against a LocalServer
 * that returns canned JSON for a request path. One test loads a 20-row answer page, closes the
 * server so the next page's request fails, starts a new server and checks that the retry's form
 * names page 2. Another clicks the follow view in two question adapters and rebuilds the row to
 * see whether the server's answer was kept. Two more give the magic-card grid cards of each type
 * and check the built views.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.adapter.GridFilpAdapter;
import com.obretor.adapter.HotAdapter;
import com.obretor.adapter.NewestAdapter;
import com.obretor.bean.HotList;
import com.obretor.bean.MagicCardBean;
import com.obretor.bean.NewestList;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 30天精选回答: the list pages on, and a page whose request failed is asked for again on retry. The hot and newest
 * question lists keep a follow the server took; the magic-card grid shows personality and prop cards. */
@RunWith(RobolectricTestRunner.class)
public class HotAnswerActivityTest {
    /**
     * Both the first page and the retried page are answered on this one path.
     */
    private static final String PATH = "/fxf_question/getNearMonthAnswers";
    private LocalServer mServer;

    @After
    public void tearDown() {
        // A test may close mServer and replace it, so this closes whichever server the field holds
        // last; the null check covers a test that stopped before creating one.
        if (mServer != null) {
            mServer.close();
        }
    }

    @Test
    public void retryAsksForTheFailedPageAgain() throws Exception {
        StringBuilder rows = new StringBuilder();
        // There are exactly 20 rows, so the wait below for more than 20 items needs one row past
        // the data, which footer() takes to be the last position.
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"id\":\"a").append(i).append("\",\"nickName\":\"Ann\",\"content\":\"答\",\"questionContent\":\"问\"}");
        }
        String page = "{\"success\":true,\"code\":\"2000\",\"data\":[" + rows + "]}";
        UserInfoBean user = new UserInfoBean();
        user.id = "5";
        // Set before buildActivity because setup() runs the activity's create, start and resume
        // steps at once.
        YeWuBaseUtil.getInstance().setUserInfo(user);
        mServer = new LocalServer().answer(PATH, page);
        HotAnswerActivity activity = Robolectric.buildActivity(HotAnswerActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        LocalServer.idleUntil(() -> list.getAdapter().getItemCount() > 20);

        // the next page's request finds no server and fails
        mServer.close();
        // Scrolling to the last position brings the footer into view, which starts the next page's
        // request while no server is listening; the wait ends when the footer shows the failure
        // text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        LocalServer.idleUntil(() -> footer(list) != null && "加载失败，请点我重试".equals(footer(list).getText().toString()));

        // A fresh server answers the same path, and mServer now points at it, so tearDown closes
        // this one.
        mServer = new LocalServer().answer(PATH, page);
        footer(list).performClick();
        LocalServer.idleUntil(() -> mServer.form(PATH) != null);
        String form = mServer.firstForm(PATH);
        // pageNo=2 is the page whose request failed, so the retry must repeat it; the form is the
        // assertion message, so a mismatch prints what was sent.
        assertTrue(form, form != null && form.contains("pageNo=2"));
    }

    /**
     * Returns the view at the last adapter position as a TextView, or null when that position has
     * no bound holder, as before layout or after it scrolls away; callers check for null before
     * reading text.
     */
    private static TextView footer(RecyclerView list) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return holder == null ? null : (TextView) holder.itemView;
    }

    @Test
    public void hotAndNewestRowsKeepAFollowTheServerTook() throws Exception {
        // isAttention is "0", so each row starts unfollowed and the assertion can pass only if the
        // click changes it.
        String row = "[{\"id\":\"q1\",\"nickName\":\"Ann\",\"isAttention\":\"0\",\"praiseList\":[]}]";
        mServer = new LocalServer().answer("/fxf_question/attentionQuestionOrNo", "{\"code\":\"2000\",\"message\":\"关注成功\"}");
        HotAdapter hot = new HotAdapter(RuntimeEnvironment.getApplication());
        hot.setDatas(JsonUtils.getListFromJSON(HotList.class, row), "5");
        NewestAdapter newest = new NewestAdapter(RuntimeEnvironment.getApplication());
        newest.setDatas(JsonUtils.getListFromJSON(NewestList.class, row), "5");
        // Both adapters get the same row, user id and follow reply, so the loop runs one check on
        // each.
        for (BaseAdapter adapter : new BaseAdapter[]{hot, newest}) {
            // Cleared on each pass so that the wait cannot be met by the toast the first adapter
            // left.
            ShadowToast.reset();
            adapter.getView(0, null, null).findViewById(R.id.tv_wenda_watch).performClick();
            LocalServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            // A fresh getView with no convertView builds from the adapter's data, so '已关注' here
            // means the follow was stored in the row, not only drawn on the clicked view.
            TextView rebuilt = adapter.getView(0, null, null).findViewById(R.id.tv_wenda_watch);
            assertEquals("已关注", rebuilt.getText().toString());
        }
    }

    @Test
    public void magicCardGridShowsPersonalityCardWithTwoTags() {
        GridFilpAdapter adapter = new GridFilpAdapter(RuntimeEnvironment.getApplication());
        // The content holds two words separated by a space; the second one is expected in
        // tv_tags2.
        adapter.setDatas(JsonUtils.getListFromJSON(MagicCardBean.class, "[{\"type\":\"gexingka\",\"content\":\"温柔 安静\"}]"));
        View card = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("安静", ((TextView) card.findViewById(R.id.tv_tags2)).getText().toString());
    }

    @Test
    public void magicCardGridLoadsPropCardByItsMainImage() {
        GridFilpAdapter adapter = new GridFilpAdapter(RuntimeEnvironment.getApplication());
        adapter.setDatas(JsonUtils.getListFromJSON(MagicCardBean.class, "[{\"type\":\"daojuka\",\"backImg\":\"http://127.0.0.1/b.png\"},"
                + "{\"type\":\"daojuka\",\"img\":\"http://127.0.0.1/a.png\"}]"));
        // Position 0, a prop card with only a back image, is built first, so the card under test
        // comes after one without a main image.
        adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        View card = adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        // hasController is true once an image request has been attached, here from the img field
        // of position 1.
        assertTrue(((SimpleDraweeView) card.findViewById(R.id.sdv_dmimg)).hasController());
    }
}
