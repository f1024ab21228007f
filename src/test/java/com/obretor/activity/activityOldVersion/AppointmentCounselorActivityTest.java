/*
 * Books a counsellor through a form the activity pre-fills from the user's previous order.
 * bookFromLastOrder starts the server, opens the form for counsellor c3, waits for the name to be
 * filled, picks the first time slot in the popup and taps book. One test books as a signed-in user
 * and checks the sex and service type sent. The other starts as a guest, is sent to login, then
 * signs in and taps book again.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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

import java.net.URLDecoder;

/** Booking a counsellor: the form filled from the last order books that order's sex and service type. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentCounselorActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void lastOrderSexAndServiceTypeAreBooked() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        user.mobile = "13800138000";
        // With id and mobile set, the booking tap reaches saveOrder and the activity finishes.
        YeWuBaseUtil.getInstance().setUserInfo(user);
        AppointmentCounselorActivity activity = bookFromLastOrder("3");
        LocalServer.idleUntil(activity::isFinishing);

        // Decoded because the form carries the Chinese sex value.
        String form = URLDecoder.decode(mServer.form("/fxf_order/saveOrder"), "UTF-8");
        assertTrue(form, form.contains("sex=女") && form.contains("serviceType=3"));
    }

    @Test
    public void guestWhoLogsInFromTheFormBooks() throws Exception {
        // An empty UserInfoBean has no id, so the tap inside bookFromLastOrder opens ActivityLogin
        // instead of booking.
        YeWuBaseUtil.getInstance().setUserInfo(new UserInfoBean());
        AppointmentCounselorActivity activity = bookFromLastOrder("2");
        assertEquals(ActivityLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        user.mobile = "13800138000";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // Idles the main looper so work queued by the first tap runs before the form is tapped
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_appointment).performClick();
        LocalServer.idleUntil(activity::isFinishing);
        // String.valueOf turns a missing form into the text null, so the assertion fails cleanly
        // instead of throwing.
        assertTrue(String.valueOf(mServer.form("/fxf_order/saveOrder")).contains("buyerUserId=7"));
    }

    /** Opens the form pre-filled from a last order of 女 and this service type, picks the first slot and books. */
    private AppointmentCounselorActivity bookFromLastOrder(String serviceType) throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_order/getMyBeforeOrder", "{\"success\":true,\"data\":{\"realName\":\"李梅\",\"age\":\"30\","
                        + "\"cellphone\":\"13800138000\",\"remark\":\"最近总是失眠，想聊一聊\",\"sex\":\"女\",\"serviceType\":\"" + serviceType + "\",\"startBespeakDay\":1700000000000}}")
                .answer("/fxf_order/getCounselorSheetList", "{\"success\":true,\"data\":[{\"day\":\"2024-05-06\",\"dayName\":\"周一\",\"time\":\"9\",\"useable\":\"1\"}]}")
                .answer("/fxf_order/saveOrder", "{\"code\":\"2000\",\"message\":\"ok\",\"data\":\"o9\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentCounselorActivity.class).putExtra("id", "c3");
        AppointmentCounselorActivity activity = Robolectric.buildActivity(AppointmentCounselorActivity.class, intent).setup().get();
        final EditText name = activity.findViewById(R.id.et_name);
        LocalServer.idleUntil(() -> "李梅".equals(name.getText().toString()));

        activity.findViewById(R.id.ll_selector_time).performClick();
        // The time slots sit in a popup window, found through the application shadow's latest
        // popup.
        final RecyclerView slots = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
        // The slot list fills asynchronously, so the wait is for row 0 to be bound.
        LocalServer.idleUntil(() -> slots.findViewHolderForAdapterPosition(0) != null);
        slots.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_appointment).performClick();
        activity.findViewById(R.id.tv_appointment).performClick();
        return activity;
    }
}
