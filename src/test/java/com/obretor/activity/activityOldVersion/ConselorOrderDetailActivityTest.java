/*
 * Opens the counsellor's view of order o8 in three states served by a LocalServer. A pending order
 * shows its status text, pay channel and amount, and the remind button posts the order id and
 * shows a success toast. An order awaiting review without a counselor object must survive the
 * review tap. An in-progress order with serviceType 2 starts a voice call to buyerUserParentId.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Counsellor workbench: an order awaiting confirmation is shown with its payment, and 提醒TA响应 sends the reminder. */
@RunWith(RobolectricTestRunner.class)
public class ConselorOrderDetailActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }


    @Test
    public void showsPendingOrderAndReminds() throws Exception {
        mServer = new LocalServer()
                .answer("/api_order/detail", "{\"code\":\"2000\",\"success\":true,\"msg\":\"ok\",\"data\":{\"id\":\"o8\","
                        + "\"orderStatus\":\"pending\",\"statusName\":\"待确认\",\"totalAmount\":\"2.00\",\"payChannel\":\"app_ali\",\"payDatetime\":1700000000000}}")
                .answer("/fxf_order/sendMsgForOrder", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConselorOrderDetailActivity.class).putExtra("id", "o8");
        ConselorOrderDetailActivity activity = Robolectric.buildActivity(ConselorOrderDetailActivity.class, intent).setup().get();
        final TextView state = activity.findViewById(R.id.tv_text);
        // The detail arrives asynchronously, so the wait is on the status text the activity shows
        // for orderStatus pending.
        LocalServer.idleUntil(() -> "等待咨询师确认".equals(state.getText().toString()));
        // The detail is requested with userType=counselor, the side this screen shows.
        assertEquals("id=o8&userType=counselor", mServer.form("/api_order/detail"));
        // The payChannel value app_ali is displayed as 支付宝.
        assertEquals("支付宝", ((TextView) activity.findViewById(R.id.tv_pay_type)).getText().toString());
        // The totalAmount 2.00 is displayed with a ¥ prefix.
        assertEquals("¥2.00", ((TextView) activity.findViewById(R.id.tv_real_pay)).getText().toString());

        activity.findViewById(R.id.tv_pay).performClick();
        // The toast appears after the reminder response, so its arrival marks the request as done.
        LocalServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("orderId=o8", mServer.form("/fxf_order/sendMsgForOrder"));
        assertEquals("提醒TA成功", ShadowToast.getTextOfLatestToast());
    }

    /** Tapping 去评价 on an order that came without its counselor object does not crash and opens nothing. */
    @Test
    public void rateTapWithoutCounselorDoesNotCrash() throws Exception {
        mServer = new LocalServer()
                .answer("/api_order/detail", "{\"code\":\"2000\",\"success\":true,\"msg\":\"ok\",\"data\":{\"id\":\"o8\","
                        + "\"orderStatus\":\"onestimate\",\"statusName\":\"待评价\",\"totalAmount\":\"2.00\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConselorOrderDetailActivity.class).putExtra("id", "o8");
        ConselorOrderDetailActivity activity = Robolectric.buildActivity(ConselorOrderDetailActivity.class, intent).setup().get();
        final TextView rate = activity.findViewById(R.id.tv_cancel_order);
        LocalServer.idleUntil(() -> "去评价".equals(rate.getText().toString()));

        rate.performClick();
        // Read from the application shadow, so a start from any context would show up here; null
        // means nothing was started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void phoneOrderInConsultationCallsByVoice() throws Exception {
        mServer = new LocalServer()
                .answer("/api_order/detail", "{\"code\":\"2000\",\"success\":true,\"msg\":\"ok\",\"data\":{\"id\":\"o8\","
                        + "\"orderStatus\":\"ing\",\"statusName\":\"咨询中\",\"serviceType\":\"2\",\"buyerUserParentId\":\"b5\",\"totalAmount\":\"2.00\"}}");
        // The voice call needs the microphone, so RECORD_AUDIO is granted before the activity
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConselorOrderDetailActivity.class).putExtra("id", "o8");
        ConselorOrderDetailActivity activity = Robolectric.buildActivity(ConselorOrderDetailActivity.class, intent).setup().get();
        final TextView call = activity.findViewById(R.id.tv_comment_order);
        LocalServer.idleUntil(() -> "可拨通音视频".equals(call.getText().toString()));

        call.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The call is started by an intent with the io.rong VoIP single-audio action, and targetId
        // carries the buyerUserParentId b5.
        assertEquals("io.rong.intent.action.voip.SINGLEAUDIO", started.getAction());
        assertEquals("b5", started.getStringExtra("targetId"));
    }
}
