/*
 * Robolectric tests for the counsellor workbench and its service switch adapter. The first test
 * clicks two rows and reads each started activity in turn. The second builds a row for one service
 * that is switched on, taps it, waits for the switch request and builds the row again from the
 * adapter's data. Its server lives only inside a try-with-resources block.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.adapter.AdvisoryTypeManagerAdapter;
import com.obretor.bean.UserInfoBean;
import com.obretor.bean.bean2026Version.AdvisoryTypeManagerBean;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The counsellor workbench leads to the consultation orders and the income; a service switched off stays off. */
@RunWith(RobolectricTestRunner.class)
public class ConselorManagerActivityTest {

    @Test
    public void rowsOpenOrdersAndIncome() {
        // No server is needed; both clicks only start screens.
        ConselorManagerActivity activity = Robolectric.buildActivity(ConselorManagerActivity.class).setup().get();
        activity.findViewById(R.id.rl_myadvisory).performClick();
        // getNextStartedActivity removes the intent, so the next assertion reads only the second
        // click's screen.
        assertEquals(ZiXunShiOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rl_mymoney).performClick();
        assertEquals(MyMoneyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchedOffServiceStaysOffWhenTheRowRebinds() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "c1";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        try (LocalServer server = new LocalServer().answer("/api_counselor/switch_service", "{\"code\":\"2000\"}")) {
            // One service "s1" starts with visable true, spelled as the bean reads it.
            AdvisoryTypeManagerAdapter adapter = new AdvisoryTypeManagerAdapter(JsonUtils.getListFromJSON(AdvisoryTypeManagerBean.class,
                    "[{\"id\":\"s1\",\"name\":\"电话咨询\",\"visable\":true}]"), RuntimeEnvironment.getApplication(), R.layout.item_advisory_type_manager);
            FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
            // A null convertView makes getView inflate a new row; tapping rl_layout switches the
            // service.
            adapter.getView(0, null, parent).findViewById(R.id.rl_layout).performClick();
            // The wait ends once a switch_service request has been recorded.
            LocalServer.idleUntil(() -> server.form("/api_counselor/switch_service") != null);
            // A second fresh row is built from the same bean, so "关" shows that the bean itself
            // now holds the off state.
            TextView status = adapter.getView(0, null, parent).findViewById(R.id.tv_status_title);
            assertEquals("关", status.getText().toString());
        }
    }
}
