package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.view.View;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The letter pool lists thrown letters and a tap opens the letter to fish it (J16). */
@RunWith(RobolectricTestRunner.class)
public class LaoLetterChiActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void poolListsLettersAndOpensOne() throws Exception {
        mServer = new LocalServer().answer("/FxfHomePageController/selectThrowMail",
                "{\"code\":\"2000\",\"success\":true,\"data\":{\"dataList\":[{\"id\":\"L9\",\"title\":\"致陌生人\","
                        + "\"content\":\"你好\",\"nickname\":\"阿猫\",\"see\":\"1\",\"waitTime\":\"3\",\"createDate\":1500000000000}]}}");
        LaoLetterChiActivity activity = Robolectric.buildActivity(LaoLetterChiActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        LocalServer.idleUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        assertTrue(mServer.form("/FxfHomePageController/selectThrowMail").endsWith("&pageSize=10"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("致陌生人", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已经3天没人理睬了", ((TextView) row.findViewById(R.id.tv_text)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaoLetterChiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("L9", next.getStringExtra("id"));
    }
}
