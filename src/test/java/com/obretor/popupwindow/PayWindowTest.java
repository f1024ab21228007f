package com.obretor.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Recharge with Alipay: the server creates the order, the Alipay SDK answers (billing is not
 * rebuilt, so it answers unpaid) and the pay sheet reports 支付失败.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWindowTest {
    private HttpServer mServer;
    private String mOldBase;
    private volatile String mForm;

    @Before
    public void setUp() throws Exception {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        mServer.createContext("/ffyy_api/fxf_order/pay", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream body = exchange.getRequestBody();
            for (int b; (b = body.read()) != -1; ) {
                in.write(b);
            }
            mForm = in.toString("UTF-8");
            byte[] reply = ("{\"code\":\"2000\",\"message\":\"ok\",\"data\":{\"orderId\":\"31\",\"orderNo\":\"N31\","
                    + "\"orderStr\":\"app_id=1&biz_content=x&sign=y\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        mServer.start();
        mOldBase = AllUrl.DEBUG;
        AllUrl.DEBUG = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/ffyy_api";
    }

    @After
    public void tearDown() {
        AllUrl.DEBUG = mOldBase;
        mServer.stop(0);
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayWindow window = new PayWindow(activity, 30, "7");
        window.getContentView().findViewById(R.id.rb_alipay).performClick();
        window.getContentView().findViewById(R.id.tv_pay).performClick();
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(mForm, mForm.contains("payChannel=app_ali") && mForm.contains("id=7"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
