/*
 * Opens a question's page as a signed-in student. It then waits until both gift catalogue
 * requests, the screen's and its answer list's, have been answered with an empty list. The wait
 * ends when rl_answer is enabled and OkGo's client has no calls running. A final idle then runs
 * any callbacks still queued on the main looper, so a crash while handling the empty list would
 * surface.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lzy.okgo.OkGo;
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

/** A question's page opens with an empty gift catalogue (its own and its answer list's requests). */
@RunWith(RobolectricTestRunner.class)
public class QandAdetailsActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void opensWithAnEmptyGiftCatalogue() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        user.role = "student";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // Only the gift path is answered, and with an empty data array.
        mServer = new LocalServer().answer("/fxf_question/geGifts", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[]}");
        // The id extra q1 picks the question the page opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QandAdetailsActivity.class).putExtra("id", "q1");
        QandAdetailsActivity activity = Robolectric.buildActivity(QandAdetailsActivity.class, intent).setup().get();
        // both catalogue answers (the screen's and the answer list's) are delivered; one that
        // crashed would throw out of idle()
        LocalServer.idleUntil(() -> activity.findViewById(R.id.rl_answer).isEnabled()
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // A running-call count of zero does not mean the callbacks have run; this idle drains
        // whatever the calls posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.rl_answer).isEnabled());
    }
}
