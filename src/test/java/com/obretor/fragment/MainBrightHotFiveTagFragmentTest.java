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

/** The home feed's header shows the hot tags the server sends (J18). */
@RunWith(RobolectricTestRunner.class)
public class MainBrightHotFiveTagFragmentTest {
    private HttpServer mServer;
    private String mOldBase;

    @Before
    public void setUp() throws Exception {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        serve(mServer, "/FBrightController/selectFiveHomeHotTagList",
                "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"title\":\"失眠\",\"tagId\":\"1\"},{\"title\":\"考试\",\"tagId\":\"2\"}]}", null);
        serve(mServer, "/FBrightController/selectBannerAd", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[]}", null);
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
    public void showsTheHotTagsFromTheServer() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainBrightHotFiveTagFragment fragment = new MainBrightHotFiveTagFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(R.id.rv_hot_tag);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_tag);
        assertEquals("#失眠#", first.getText().toString());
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
