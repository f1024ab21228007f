/*
 * Robolectric tests for the prayer wall, PublishQiFuActivity and QiFuActivity, against
 * LocalServer's canned replies. The mServer field is shared by each test and tearDown. A test that
 * swaps servers closes the old one first, so tearDown only closes the current one. RecyclerView
 * rows are read only after an explicit measure and layout at 1080x1920, since rows get views and
 * binds only when the list is laid out. The footer helper does that for the last row.
 */
package com.obretor.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/** The prayer wall lists wishes below its header; praising one counts it and tells the server. */
@RunWith(RobolectricTestRunner.class)
public class PublishQiFuActivityTest {
    /**
     * Each test must assign this before it ends, because tearDown closes it without a null check.
     */
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void wishIsListedAndPraised() throws Exception {
        // The image list is empty, the wall holds one wish with praiseNum 2 and extPraise 0, and a
        // praise is accepted.
        mServer = new LocalServer()
                .answer("/pray/pray_img_list_v2_7_0", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[]}")
                .answer("/pray/pray_list", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"contentId\":\"p1\","
                        + "\"username\":\"阿猫\",\"content\":\"愿家人平安\",\"praiseNum\":2,\"extPraise\":\"0\",\"createTime\":1500000000000}]}")
                .answer("/pray/prayPraise", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        PublishQiFuActivity activity = Robolectric.buildActivity(PublishQiFuActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rc_list);
        LocalServer.idleUntil(() -> !((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
        // The list request carries the signed-in user first and then a page number.
        assertTrue(mServer.form("/pray/pray_list").startsWith("userId=7&pageNo="));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the first wish, because position 0 is the wall's header.
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("愿家人平安", ((TextView) row.findViewById(R.id.tv_pray_content)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_praise_num)).getText().toString());

        row.findViewById(R.id.ll_layout_praise).performClick();
        LocalServer.idleUntil(() -> mServer.form("/pray/prayPraise") != null);
        // The praise form names the signed-in user and the wish's contentId.
        assertEquals("userId=7&contentId=p1", mServer.form("/pray/prayPraise"));
        // Lays the list out again so the changed row is rebound before its count is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        row = list.getLayoutManager().findViewByPosition(1);
        // One praise takes the count from 2 to 3.
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_praise_num)).getText().toString());
    }

    /** A later page of the wall that comes without its list shows the footer's retry, and the retry asks for that page again. */
    @Test
    public void laterPageWithoutListIsAskedForAgain() throws Exception {
        // Builds ten wishes, p1 to p10, joined by commas with none before the first.
        StringBuilder wishes = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            wishes.append(i == 1 ? "" : ",").append("{\"contentId\":\"p").append(i).append("\",\"username\":\"阿猫\",\"content\":\"愿家人平安\","
                    + "\"praiseNum\":2,\"extPraise\":\"0\",\"createTime\":1500000000000}");
        }
        mServer = new LocalServer().answer("/pray/pray_list", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[" + wishes + "]}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        QiFuActivity activity = Robolectric.buildActivity(QiFuActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rc_list);
        LocalServer.idleUntil(() -> !((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
        // Replaces the server after the first page loaded; the new one answers the list path with
        // code 2000 but no data.
        mServer.close();
        mServer = new LocalServer().answer("/pray/pray_list", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        // Scrolling to the end through footer() makes the list load the next page, whose reply has
        // no list, and the footer shows the retry text.
        LocalServer.idleUntil(() -> "加载失败，请点我重试".equals(footer(list).getText().toString()));
        // The request that got the empty reply was for page 2.
        assertEquals("userId=7&pageNo=2", mServer.form("/pray/pray_list"));
        assertEquals("加载失败，请点我重试", footer(list).getText().toString());
        footer(list).performClick();
        LocalServer.idleUntil(() -> "加载失败，请点我重试".equals(footer(list).getText().toString()));
        // The retry asks for page 2 again instead of moving on to page 3.
        assertEquals("userId=7&pageNo=2", mServer.form("/pray/pray_list"));
    }

    /** Scrolls the list to its end, lays it out and returns its last row, the load-more footer. */
    private static TextView footer(RecyclerView list) {
        // Needs at least one item; on an empty adapter the position would be -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // After layout the last child on screen is the load-more footer, read here as a TextView.
        return (TextView) list.getChildAt(list.getChildCount() - 1);
    }
}
