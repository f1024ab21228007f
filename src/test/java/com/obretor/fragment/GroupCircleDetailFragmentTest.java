package com.obretor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.obretor.contants.AllUrl;
import com.obretor.event.GroupCircleEvent;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A circle's page loads the circle of its conversation uri and hands the detail to the page (J34). */
@RunWith(RobolectricTestRunner.class)
public class GroupCircleDetailFragmentTest {
    private HttpServer mServer;
    private String mOldBase;
    private final List<GroupCircleEvent> mEvents = new ArrayList<>();
    private final String[] mForm = new String[1];

    @Before
    public void setUp() throws Exception {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        serve(mServer, "/FCircleHelperController/circleDetail",
                "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"id\":\"c7\",\"circleName\":\"夜猫子\"}}", mForm);
        mServer.start();
        mOldBase = AllUrl.DEBUG;
        AllUrl.DEBUG = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/ffyy_api";
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        AllUrl.DEBUG = mOldBase;
        mServer.stop(0);
    }

    @Subscribe
    public void onEvent(GroupCircleEvent event) {
        mEvents.add(event);
    }

    @Test
    public void loadsTheCircleOfTheConversation() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .setData(Uri.parse("rong://com.obretor/conversation/group?targetId=c7"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GroupCircleDetailFragment()).commitNow();
        idleUntil(() -> detail() != null);
        assertTrue(mForm[0].contains("circleId=c7"));
        assertTrue(detail().msg.contains("夜猫子"));
        assertEquals("changeCirCleGroupChat", mEvents.get(0).type);
    }

    private GroupCircleEvent detail() {
        for (GroupCircleEvent event : mEvents) {
            if ("circleDetailBean".equals(event.type)) {
                return event;
            }
        }
        return null;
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
