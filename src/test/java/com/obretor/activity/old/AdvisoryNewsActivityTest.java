/*
 * Opens the booking form for counsellor c1 and service s1 with user 7 signed in. Both beans are
 * built from JSON with Gson and passed as intent extras. The LocalServer answers historical_name
 * with a previous name, a phone and a maxDuration of 0, and answers check_selected with true. Once
 * the phone appears, tapping pay must show the out-of-range message as a toast and start no
 * activity.
 */
package com.obretor.activity.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.MainConsultantBean;
import com.obretor.bean.MainConsultantBeanMethodsItem;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Booking a counsellor: a span the counsellor's hours refuse goes no further than the form. */
@RunWith(RobolectricTestRunner.class)
public class AdvisoryNewsActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void aRefusedSpanStaysOnTheForm() throws Exception {
        mServer = new LocalServer()
                .answer("/api_order/historical_name", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"name\":\"小林\",\"cellphone\":\"13800138000\","
                        + "\"immediate\":false,\"maxDuration\":0,\"counselorParentId\":\"c1\",\"startDate\":\"\",\"startTime\":\"\"}}")
                .answer("/api_counselor/check_selected", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":true}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvisoryNewsActivity.class)
                .putExtra("mainConsultantBean", new Gson().fromJson("{\"id\":\"c1\",\"name\":\"王老师\"}", MainConsultantBean.class))
                .putExtra("methodsItems", new Gson().fromJson("{\"id\":\"s1\",\"name\":\"电话咨询\",\"price\":99.5,\"type\":\"2\",\"unit\":\"50\"}",
                        MainConsultantBeanMethodsItem.class));
        AdvisoryNewsActivity form = Robolectric.buildActivity(AdvisoryNewsActivity.class, intent).setup().get();
        final TextView phone = form.findViewById(R.id.tv_user_phone);
        // Waiting for the phone text ensures the historical_name answer has been applied before
        // pay is tapped.
        LocalServer.idleUntil(() -> phone.getText().length() > 0);

        form.findViewById(R.id.tv_go_pay).performClick();
        LocalServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("服务时长不在服务范围内", ShadowToast.getTextOfLatestToast());
        // Null from getNextStartedActivity means the pay tap started no activity at all.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
