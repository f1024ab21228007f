/*
 * Robolectric tests for answering a test one question at a time. openTest signs in u7, has the
 * server answer test_detail with the given name and questions, opens the screen and waits until
 * the option list has an adapter. Clicking an option moves on to the next question, and tv_next is
 * expected to go back one. The same TestAdapter is checked after going back for the option chosen
 * earlier.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.adapter.old.TestAdapter;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A test taken question by question: stepping back shows the earlier question with its chosen option; each
 * question shows its own picture. */
@RunWith(RobolectricTestRunner.class)
public class DoingTestQuestionCardActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        // Every test opens its screen through openTest, which sets mServer.
        mServer.close();
    }

    @Test
    public void stepsBackToTheChosenOption() throws Exception {
        // The first question has four options and the second has two.
        DoingTestQuestionCardActivity activity = openTest("心情", "[{\"title\":\"第一题\",\"answers\":[{\"contents\":\"很少\"},{\"contents\":\"有时\"},"
                + "{\"contents\":\"常常\"},{\"contents\":\"总是\"}]},"
                + "{\"title\":\"第二题\",\"answers\":[{\"contents\":\"是\"},{\"contents\":\"否\"}]}]");
        ListView options = activity.findViewById(R.id.lv_test_question);
        TextView number = activity.findViewById(R.id.now_num);

        // Position 3 is the fourth option; answering moves the counter from 1 to 2.
        options.performItemClick(null, 3, 3);
        assertEquals("2", number.getText().toString());

        // tv_next is expected to take the test back one question, from 2 to 1.
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals("1", number.getText().toString());
        TestAdapter adapter = (TestAdapter) options.getAdapter();
        // The option at position 3 carries the letter D in front of its text.
        assertEquals("D.总是", adapter.beans.get(3).getContents());
        // The earlier choice, entry 3, is still marked as selected.
        assertTrue(adapter.getIsSelected().get(3));
    }

    @Test
    public void eachQuestionShowsItsOwnPicture() throws Exception {
        // Only the second of three questions has a picture.
        DoingTestQuestionCardActivity activity = openTest("看图", "[{\"title\":\"第一题\",\"answers\":[{\"contents\":\"是\"}]},"
                + "{\"title\":\"第二题\",\"picture\":\"http://127.0.0.1/2.png\",\"answers\":[{\"contents\":\"是\"}]},"
                + "{\"title\":\"第三题\",\"answers\":[{\"contents\":\"是\"}]}]");
        ListView options = activity.findViewById(R.id.lv_test_question);
        View picture = activity.findViewById(R.id.sdv_img);

        // Answering question one shows question two, whose picture is visible; answering it shows
        // question three, which hides the picture; going back shows it again.
        options.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, picture.getVisibility());
        options.performItemClick(null, 0, 0);
        assertEquals(View.GONE, picture.getVisibility());
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals(View.VISIBLE, picture.getVisibility());
    }

    /** Opens, for user u7, the test of the given name and questions, once its first options are listed. */
    private DoingTestQuestionCardActivity openTest(String name, String questions) throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // The questions text is spliced in raw, so the argument must be a JSON array.
        mServer = new LocalServer().answer("/fxf_test/test_detail", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"name\":\"" + name
                + "\",\"questions\":" + questions + "}}");
        DoingTestQuestionCardActivity activity = Robolectric.buildActivity(DoingTestQuestionCardActivity.class).setup().get();
        final ListView options = activity.findViewById(R.id.lv_test_question);
        // A set adapter means the first question's options are listed.
        LocalServer.idleUntil(() -> options.getAdapter() != null);
        return activity;
    }
}
