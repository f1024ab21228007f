package com.obretor.okGoUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.model.HttpParams;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A model request posts its form to the server and the {code, msg, data} envelope reaches the
 * OkGoCallback on the main thread: "2000" as success(body), other codes as error(code, msg), a
 * failed request as error("-99", ...).
 * The models (AllModel.selectAdOnOff etc.) cannot be compiled yet (Utils, YeWuBaseUtil, RongCloud
 * stand-in missing), so this drives OkGoHelper.requestPost with the parameters selectAdOnOff sends.
 */
@RunWith(RobolectricTestRunner.class)
public class OkGoHelperTest {

    private HttpServer mServer;
    private String mBase;
    private volatile String mReply;
    private volatile String mReceivedForm;
    private String[] mResult;

    @Before
    public void setUp() throws Exception {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        mServer.createContext("/ffyy_api/FAdController/selectAdOnOff", exchange -> {
            mReceivedForm = read(exchange.getRequestBody());
            byte[] body = mReply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        mServer.start();
        mBase = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/ffyy_api";
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    @Test
    public void envelopeCodeChoosesSuccessOrError() throws Exception {
        mReply = "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"isShow\":\"1\"}}";
        post("/FAdController/selectAdOnOff");
        assertEquals("userId=42", mReceivedForm);
        assertEquals("success", mResult[0]);
        assertEquals(mReply, mResult[1]);

        mReply = "{\"code\":\"3133\",\"msg\":\"余额不足\",\"data\":null}";
        post("/FAdController/selectAdOnOff");
        assertEquals("error", mResult[0]);
        assertEquals("3133", mResult[1]);
        assertEquals("余额不足", mResult[2]);
    }

    @Test
    public void unreachableServerReportsMinus99() throws Exception {
        mServer.stop(0);
        post("/FAdController/selectAdOnOff");
        assertEquals("error", mResult[0]);
        assertEquals("-99", mResult[1]);
    }

    private void post(String path) throws Exception {
        mResult = null;
        HttpParams params = new HttpParams();
        params.put("userId", "42");
        OkGoHelper.requestPost(RuntimeEnvironment.getApplication(), mBase + path, params, new OkGoCallback() {
            @Override
            public void success(String body) {
                mResult = new String[]{"success", body};
            }

            @Override
            public void error(String code, String message) {
                mResult = new String[]{"error", code, message};
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (mResult == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
