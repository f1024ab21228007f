/*
 * Robolectric tests for the counsellor detail screen and the information list adapter. The first
 * test has the server reject the detail request, waits for that error toast, lays the list out by
 * hand and taps the booking row in its header. The second test drives the adapter's item click for
 * one "media" post, with no server. The one server field is shared by both tests and is closed
 * after each test only if one was started.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.adapter.InforMationListAdapter;
import com.obretor.bean.InformationListBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A counsellor's page whose details did not load: a booking card says the service is not open instead of crashing. */
@RunWith(RobolectricTestRunner.class)
public class ActivityConsultantDetailsTest {
    private static final String DETAIL = "/api_counselor/detail";
    private LocalServer mServer;

    @After
    public void tearDown() {
        // The audio test starts no server, so the field stays null there.
        if (mServer != null) {
            mServer.close();
        }
    }

    @Test
    public void bookingCardBeforeDetailsSaysNotOpen() throws Exception {
        // Reply with a non-success code; the test waits for its message as a toast before it taps
        // anything.
        mServer = new LocalServer().answer(DETAIL, "{\"code\":\"3006\",\"message\":\"咨询师不存在\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityConsultantDetails.class).putExtra("counselorId", "c9");
        ActivityConsultantDetails activity = Robolectric.buildActivity(ActivityConsultantDetails.class, intent).setup().get();
        // Seeing the server's message as the latest toast shows that the failed detail response
        // has been handled.
        LocalServer.idleUntil(() -> "咨询师不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The generated layout leaves the list no height under the host; lay it out so its header row is made.
        RecyclerView list = activity.findViewById(R.id.rc_information);
        // EXACTLY specs of 1080 by 1920 give the list a real size, so the layout pass creates
        // child 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Child 0 is the header row that holds the phone-advisory booking row.
        list.getChildAt(0).findViewById(R.id.ll_phone_advisory).performClick();
        assertEquals("暂未开通，敬请期待!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postedAudioOpensTheAudioDetails() {
        List<InformationListBean> posts = new ArrayList<>();
        // Gson builds the bean straight from JSON; its type "media" is what the assertions expect
        // to route to the audio details screen.
        posts.add(new Gson().fromJson("{\"id\":\"i5\",\"type\":\"media\",\"title\":\"晚安电台\"}", InformationListBean.class));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity hosts the adapter, and the click is invoked directly for position 0,
        // with no list on screen.
        new InforMationListAdapter(screen, posts, false, null).onItemClickListener(0);

        // getNextStartedActivity takes the intent from the shadow's queue of started activities.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityDetailsAudio.class.getName(), next.getComponent().getClassName());
        assertEquals("i5", next.getStringExtra("infoId"));
    }
}
