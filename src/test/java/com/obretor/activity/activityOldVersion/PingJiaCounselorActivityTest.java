/*
 * Checks that a rating the server refuses leaves the rating screen usable. The server answers the
 * tag list with one tag and answers the rating post with code 5000. The test picks the tag and
 * submits through the confirm dialog. It then expects the post to carry the order and tag ids, the
 * submit view to be enabled again, and the activity to stay open.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Rating a consultation; a rating the server turns down can be sent again. */
@RunWith(RobolectricTestRunner.class)
public class PingJiaCounselorActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void aRefusedRatingCanBeSentAgain() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // The comment path answers with a code other than the 2000 the tag list gets, so the
        // screen takes its refusal path.
        mServer = new LocalServer()
                .answer("/fxf_order/getTags", "{\"code\":\"2000\",\"success\":true,\"data\":[{\"id\":\"t1\",\"content\":\"耐心\",\"chooses\":\"3\"}]}")
                .answer("/fxf_order/commentCounselor", "{\"code\":\"5000\",\"msg\":\"busy\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PingJiaCounselorActivity.class)
                .putExtra("counselorId", "c1").putExtra("id", "o1");
        PingJiaCounselorActivity activity = Robolectric.buildActivity(PingJiaCounselorActivity.class, intent).setup().get();
        final LabelsView labels = activity.findViewById(R.id.labels_view);
        // One label view appears per tag returned, so a count of 1 means the tag list has been
        // bound.
        LocalServer.idleUntil(() -> labels.getChildCount() == 1);
        // The tag must be picked before submitting, or tagIds=t1 would be missing from the form.
        labels.getChildAt(0).performClick();

        final TextView submit = activity.findViewById(R.id.tv_submit);
        submit.performClick();
        // Submitting first asks for confirmation; the post goes out only after tv_confirm in that
        // dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Waiting for both the recorded form and an enabled button covers the refusal being
        // handled, not just the request being sent.
        LocalServer.idleUntil(() -> mServer.form("/fxf_order/commentCounselor") != null && submit.isEnabled());
        String form = mServer.form("/fxf_order/commentCounselor");
        assertTrue(form, form.contains("orderId=o1") && form.contains("tagIds=t1"));
        assertTrue(submit.isEnabled());
        assertFalse(activity.isFinishing());
    }
}
