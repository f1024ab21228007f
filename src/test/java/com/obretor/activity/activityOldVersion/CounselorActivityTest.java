/*
 * Serves one counsellor from the weekly list endpoint, opens the counselling screen, and checks
 * the first request and that counsellor's row. Tapping the professional filter must send the list
 * request again with proHelpId=1.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Counselling: today's bookable counsellors are listed with their price, and the professional filter asks again. */
@RunWith(RobolectricTestRunner.class)
public class CounselorActivityTest {
    /**
     * Both requests go to this list endpoint; firstForm reads its first recorded form and form its
     * latest.
     */
    private static final String LIST = "/fxf_counselor/getCounselorByWeeks";
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void listsCounsellorsAndFiltersProfessionals() throws Exception {
        mServer = new LocalServer().answer(LIST, "{\"code\":\"2000\",\"success\":true,\"msg\":\"ok\","
                + "\"data\":[{\"id\":\"c3\",\"name\":\"林老师\",\"status\":\"pass\"}]}");
        CounselorActivity activity = Robolectric.buildActivity(CounselorActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two items for one counsellor, so position 0 holds something other than a counsellor row
        // and the counsellor is at position 1.
        LocalServer.idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        String first = mServer.firstForm(LIST);
        // The first request is for page 1, without the professional filter.
        assertTrue(first, first.contains("pageNo=1") && !first.contains("proHelpId=1"));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("林老师", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The served entry has no price field, so ¥2.00 is produced on the app side, not taken
        // from this response.
        assertEquals("¥2.00", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        activity.findViewById(R.id.rc_cs_btn_selector).performClick();
        // Polls the latest recorded form until the filtered request has arrived.
        LocalServer.idleUntil(() -> mServer.form(LIST).contains("proHelpId=1"));
        assertTrue(mServer.form(LIST), mServer.form(LIST).contains("proHelpId=1"));
    }
}
