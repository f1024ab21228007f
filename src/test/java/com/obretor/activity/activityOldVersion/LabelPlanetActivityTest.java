/*
 * Opens LabelPlanetActivity in writeZhuanLan mode with type info, for user 7. Tags from getTags
 * fill the tag_cloud view. Tapping a tag adds it to labels_view wrapped in #, and tv_right_text
 * then starts WriteZhuanLanActivity with the chosen tag's title and id.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** Writing a column article from 喵学院: pick a tag from the cloud, then the editor opens with it. */
@RunWith(RobolectricTestRunner.class)
public class LabelPlanetActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void pickedTagGoesToTheArticleEditor() throws Exception {
        mServer = new LocalServer().answer("/FRankController/getTags",
                "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"id\":\"t3\",\"title\":\"成长\"}]}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelPlanetActivity.class)
                .putExtra("writeLetter", "writeZhuanLan").putExtra("type", "info");
        LabelPlanetActivity activity = Robolectric.buildActivity(LabelPlanetActivity.class, intent).setup().get();
        final ViewGroup cloud = activity.findViewById(R.id.tag_cloud);
        // The cloud gets one child per tag in the reply, so a count of 1 means it is built.
        LocalServer.idleUntil(() -> cloud.getChildCount() == 1);
        // The request form carries the user id and then the type from the intent, in that order.
        assertEquals("userId=7&type=info", mServer.form("/FRankController/getTags"));

        // The click goes to the rl_layout inside the cloud child, not to the child itself.
        cloud.getChildAt(0).findViewById(R.id.rl_layout).performClick();
        ViewGroup labels = activity.findViewById(R.id.labels_view);
        // The tag 成长 is shown as #成长#, while the next intent carries the bare title.
        assertEquals("#成长#", ((TextView) labels.getChildAt(0)).getText().toString());
        activity.findViewById(R.id.tv_right_text).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteZhuanLanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("成长", next.getStringExtra("tag"));
        assertEquals("t3", next.getStringExtra("tagId"));
    }
}
