/*
 * Exercises the consultation list screen and the order detail screen against a LocalServer that
 * answers the order-count and order-list paths, plus the single-order path for the detail screen.
 * Every test stores user u7 in shared preferences and builds the activity. It then reaches into
 * the ViewPager's fragments for their RecyclerView and adapter, and waits with idleUntil for the
 * replies before acting. The paging test relies on each list reply carrying one order while
 * totalRecord says more exist. The adapter size therefore counts the pages loaded, and a reload
 * shows as the size dropping back to 1.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.fragment.MyAllCounselorFragment;
import com.obretor.utils.MyTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** My consultations: the tab badges show the order counts, my orders are listed and a row opens its detail; paging goes on from page 2 after the reload on return, and 评价 on an order without counselor does nothing; a list reply after the user left does no harm. */
@RunWith(RobolectricTestRunner.class)
public class MyCounselorListActivityTest {
    /**
     * Closed by tearDown after every test; each test assigns its own server with the answers it
     * needs.
     */
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }


    @Test
    public void listsMyOrdersWithBadges() throws Exception {
        // The counts approved 2, news 1 and onestimate 0 feed the three tab badges asserted below.
        mServer = new LocalServer()
                .answer("/fxf_order/getOrderStatusNum", "{\"code\":\"2000\",\"success\":true,\"msg\":\"ok\",\"data\":{\"approved\":2,\"news\":1,\"onestimate\":0}}")
                .answer("/api_order/my_fxf_order", "{\"code\":\"2000\",\"success\":true,\"msg\":\"ok\",\"data\":{\"totalRecord\":1,"
                        + "\"dataList\":[{\"id\":\"o8\",\"counselorId\":\"c3\",\"orderStatus\":\"finish\",\"totalAmount\":\"2.00\","
                        + "\"startBespeakDay\":1700000000000,\"startTime\":\"10:00\",\"endTime\":\"11:00\",\"counselor\":{\"name\":\"林老师\"}}]}}");
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "{\"id\":\"u7\"}");
        MyCounselorListActivity activity = Robolectric.buildActivity(MyCounselorListActivity.class).setup().get();
        final TextView waitConfirm = activity.findViewById(R.id.tv_show_wait_counselor_message);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        final RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recycler_view);
        // Waits for both replies: the badge turning visible means the counts arrived, and a
        // non-empty adapter means the list arrived.
        LocalServer.idleUntil(() -> waitConfirm.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        // The pager's pages have no size under the host, so the list is laid out here to make its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // approved 2 lands on the wait-confirm badge and news 1 on the wait-pay badge.
        assertEquals("2", waitConfirm.getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_show_wait_pay_message)).getText().toString());
        // With onestimate 0 the evaluate badge is hidden rather than showing a zero.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_show_wait_ping_jia_message).getVisibility());
        // The first list request must be the initial load of page 1 for tab type 0 and the stored
        // user u7.
        String form = mServer.firstForm("/api_order/my_fxf_order");
        assertTrue(form, form.contains("userId=u7") && form.contains("type=0") && form.contains("pageNo=1"));

        // findViewHolderForAdapterPosition finds the row only because the list was laid out above.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("林老师", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.ll_layout_go_order_detail).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the order id o8 as its id extra.
        assertEquals("o8", next.getStringExtra("id"));
    }

    @Test
    public void loadMoreAfterTheReloadOnReturnAsksForPageTwo() throws Exception {
        // totalRecord 30 with one order per reply keeps load-more asking for further pages; every
        // page returns the same single order.
        mServer = new LocalServer()
                .answer("/fxf_order/getOrderStatusNum", "{\"code\":\"2000\",\"success\":true,\"msg\":\"ok\",\"data\":{\"approved\":0,\"news\":0,\"onestimate\":0}}")
                .answer("/api_order/my_fxf_order", "{\"code\":\"2000\",\"success\":true,\"msg\":\"ok\",\"data\":{\"totalRecord\":30,"
                        + "\"dataList\":[{\"id\":\"o8\",\"counselorId\":\"c3\",\"orderStatus\":\"completed\",\"totalAmount\":\"2.00\","
                        + "\"startBespeakDay\":1700000000000,\"startTime\":\"10:00\",\"endTime\":\"11:00\",\"counselor\":{\"name\":\"林老师\"}}]}}");
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "{\"id\":\"u7\"}");
        ActivityController<MyCounselorListActivity> controller = Robolectric.buildActivity(MyCounselorListActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        final MyAllCounselorFragment all = (MyAllCounselorFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        final RecyclerView list = all.getView().findViewById(R.id.recycler_view);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        LocalServer.idleUntil(() -> adapter.getData().size() == 1);
        // the user scrolls to page 2, opens an order and comes back: the list is reloaded from page 1
        all.onLoadMoreRequested();
        // A size of 2 means page 2 was appended after page 1.
        LocalServer.idleUntil(() -> adapter.getData().size() == 2);
        // The row is built and bound by hand, so its detail button can be clicked without laying
        // out the pager's page.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.ll_layout_go_order_detail).performClick();
        // Pausing and resuming after the detail was opened triggers the reload, which replaces the
        // two rows with page 1's single row.
        controller.pause().resume();
        LocalServer.idleUntil(() -> adapter.getData().size() == 1);
        // The latest request has to be page 1, which shows that the reload restarted from the top.
        assertTrue(mServer.form("/api_order/my_fxf_order").contains("pageNo=1"));
        // the next page after the reloaded first one is page 2, not page 3
        all.onLoadMoreRequested();
        LocalServer.idleUntil(() -> adapter.getData().size() == 2);
        // The form is read only after the size reaches 2, so it belongs to the load-more request
        // that follows the reload.
        String form = mServer.form("/api_order/my_fxf_order");
        assertTrue(form, form.contains("pageNo=2"));
    }

    @Test
    public void evaluatingAnOrderWhoseCounselorIsGoneDoesNotCrash() throws Exception {
        // The order has status onestimate and no counselor object, which still makes the 评价 button
        // visible on its row.
        mServer = new LocalServer()
                .answer("/fxf_order/getOrderStatusNum", "{\"code\":\"2000\",\"success\":true,\"msg\":\"ok\",\"data\":{\"approved\":0,\"news\":0,\"onestimate\":1}}")
                .answer("/api_order/my_fxf_order", "{\"code\":\"2000\",\"success\":true,\"msg\":\"ok\",\"data\":{\"totalRecord\":1,"
                        + "\"dataList\":[{\"id\":\"o8\",\"counselorId\":\"c3\",\"orderStatus\":\"onestimate\",\"totalAmount\":\"2.00\","
                        + "\"startBespeakDay\":1700000000000,\"startTime\":\"10:00\",\"endTime\":\"11:00\"}]}}");
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "{\"id\":\"u7\"}");
        MyCounselorListActivity activity = Robolectric.buildActivity(MyCounselorListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        final RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recycler_view);
        LocalServer.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The button is shown, so the click below reaches its handler while no counselor is set.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_ping_jia).getVisibility());
        row.findViewById(R.id.tv_ping_jia).performClick();
        // The tap starts no activity and throws nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aListReplyAfterTheUserLeftDoesNotCrash() throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_order/getOrderStatusNum", "{\"code\":\"2000\",\"success\":true,\"msg\":\"ok\",\"data\":{\"approved\":0,\"news\":1,\"onestimate\":0}}")
                .answer("/api_order/my_fxf_order", "{\"code\":\"2000\",\"success\":true,\"msg\":\"ok\",\"data\":{\"totalRecord\":1,"
                        + "\"dataList\":[{\"id\":\"o8\",\"counselorId\":\"c3\",\"orderStatus\":\"new\",\"totalAmount\":\"2.00\","
                        + "\"startBespeakDay\":1700000000000,\"startTime\":\"10:00\",\"endTime\":\"11:00\",\"counselor\":{\"name\":\"林老师\"}}]}}");
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "{\"id\":\"u7\"}");
        ActivityController<MyCounselorListActivity> controller = Robolectric.buildActivity(MyCounselorListActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        // Page 1's adapter is taken before the activity is destroyed, so its data can still be
        // checked afterwards.
        final BaseQuickAdapter adapter = (BaseQuickAdapter) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView()
                .<RecyclerView>findViewById(R.id.recycler_view).getAdapter();
        // the user opens 待付款 and leaves before its first page has come back
        pager.setCurrentItem(1);
        // The activity is torn down before idleUntil lets the list reply through, so the reply
        // reaches a fragment whose screen is already gone.
        controller.pause().stop().destroy();
        // A size of 1 shows the reply was still put into the adapter without an exception.
        LocalServer.idleUntil(() -> adapter.getData().size() == 1);
        assertEquals(1, adapter.getData().size());
    }

    @Test
    public void cancelledOrderWithoutReasonNamesTheTimeout() throws Exception {
        // The reply describes a cancelled, unpaid order and has no cancel-reason field.
        mServer = new LocalServer().answer("/fxf_order/getOrderById", "{\"code\":\"2000\",\"success\":true,\"msg\":\"ok\",\"data\":{\"id\":\"o9\","
                + "\"counselorId\":\"c3\",\"orderStatus\":\"cancelled\",\"statusName\":\"已取消\",\"payStatus\":\"unpaid\",\"totalAmount\":\"2.00\","
                + "\"startBespeakDay\":1700000000000,\"createDate\":1700000000000,\"counselor\":{\"id\":\"c3\",\"name\":\"林老师\"}}}");
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "{\"id\":\"u7\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class).putExtra("id", "o9");
        MyOrderDetailActivity activity = Robolectric.buildActivity(MyOrderDetailActivity.class, intent).setup().get();
        final TextView status = activity.findViewById(R.id.tv_text);
        // tv_text shows the reply's statusName once the order has loaded.
        LocalServer.idleUntil(() -> "已取消".equals(status.getText().toString()));
        assertEquals("已取消", status.getText().toString());
        // With no reason in the reply, the detail screen shows this fixed timeout text.
        assertEquals("系统取消了订单，理由是“超过30分钟未支付”", ((TextView) activity.findViewById(R.id.tv_state_content)).getText().toString());
    }
}
