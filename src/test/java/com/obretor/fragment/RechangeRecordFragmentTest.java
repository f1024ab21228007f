package com.obretor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The recharge-record tab of the bean records lists my recharges (J39). */
@RunWith(RobolectricTestRunner.class)
public class RechangeRecordFragmentTest {
    private HttpServer mServer;
    private String mOldBase;

    @Before
    public void setUp() throws Exception {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        serve(mServer, "/fxf_beans/viewMyBeanCz",
                "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"beans\":\"60\",\"source\":\"充值\",\"createDate\":null}]}", null);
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
    public void showsTheRecharges() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RechangeRecordFragment fragment = new RechangeRecordFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() >= 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView beans = list.getChildAt(0).findViewById(R.id.tv_beans);
        assertEquals("+60", beans.getText().toString());
    }

    private static String serve(HttpServer server, final String path, final String json, final String[] form) {
        server.createContext("/ffyy_api" + path, exchange -> {
            java.util.Scanner in = new java.util.Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            if (form != null) {
                form[0] = in.hasNext() ? in.next() : "";
            }
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        return path;
    }

    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
