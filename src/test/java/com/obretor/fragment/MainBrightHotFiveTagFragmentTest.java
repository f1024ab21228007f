/*
 * Adds MainBrightHotFiveTagFragment to a bare activity while LocalServer answers the hot-tag list
 * with two tags and the banner list with an empty array. Once the tag RecyclerView's adapter
 * reports two items, the list is laid out and the first row's text is checked against the first
 * served title.
 */
package com.obretor.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home feed's header shows the hot tags the server sends. */
@RunWith(RobolectricTestRunner.class)
public class MainBrightHotFiveTagFragmentTest {
    private LocalServer mServer;

    @Before
    public void setUp() throws Exception {
        // The banner path is also given a successful reply, with an empty data array.
        mServer = new LocalServer()
                .answer("/FBrightController/selectFiveHomeHotTagList",
                        "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"title\":\"失眠\",\"tagId\":\"1\"},{\"title\":\"考试\",\"tagId\":\"2\"}]}")
                .answer("/FBrightController/selectBannerAd", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[]}");
    }

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void showsTheHotTagsFromTheServer() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainBrightHotFiveTagFragment fragment = new MainBrightHotFiveTagFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(R.id.rv_hot_tag);
        LocalServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // measure(0, 0) passes UNSPECIFIED with size 0 for both dimensions. The layout call then
        // gives the list 1000x200, so the first item becomes child 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_tag);
        // The row shows the served title "失眠" with "#" added on both sides.
        assertEquals("#失眠#", first.getText().toString());
    }
}
