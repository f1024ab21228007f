package com.obretor.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obretor.LocalServer;
import com.obretor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharge with Alipay: the server creates the order, the Alipay SDK answers (billing is not
 * rebuilt, so it answers unpaid) and the pay sheet reports 支付失败.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWindowTest {
    private LocalServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = new LocalServer().answer("/fxf_order/pay",
                "{\"code\":\"2000\",\"message\":\"ok\",\"data\":{\"orderId\":\"31\",\"orderNo\":\"N31\","
                        + "\"orderStr\":\"app_id=1&biz_content=x&sign=y\"}}");
    }

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayWindow window = new PayWindow(activity, 30, "7");
        window.getContentView().findViewById(R.id.rb_alipay).performClick();
        window.getContentView().findViewById(R.id.tv_pay).performClick();
        LocalServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String form = mServer.form("/fxf_order/pay");
        assertTrue(form, form.contains("payChannel=app_ali") && form.contains("id=7"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
