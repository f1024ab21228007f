/*
 * Opens answer a1 as student u7 against a LocalServer and covers two paths. The first checks that
 * loading hides the answer's messages and that the gift popup's plus button works from an empty
 * count. The second checks that a like the server refuses leaves the reply's checkbox enabled,
 * unchecked and at its old count. openAnswer sets the user before building, so each request
 * carries userId=u7.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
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

/** An answer's page: its messages are hidden by its id, a gift count typed away still adds up, and a refused like of a reply can be tried again. */
@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void hidesMessagesOfTheAnswerAndAddsToAClearedGiftCount() throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_question/viewAnswerDetail", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"id\":\"a1\",\"userBaseId\":\"u2\","
                        + "\"answerDate\":1700000000000,\"headImg\":\"\",\"praises\":0,\"nickName\":\"小明\",\"atten\":0,\"content\":\"多出去走走\","
                        + "\"isPraise\":0,\"praiseList\":[]}]}")
                .answer("/fxf_own/hideMsg", "{\"code\":\"2000\",\"msg\":\"ok\"}")
                .answer("/fxf_question/geGifts", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"id\":\"g1\",\"beans\":\"10\",\"img\":\"\",\"name\":\"花\"}]}");
        AnswerActivity activity = openAnswer();
        // The hide request and the gift list both load during setup; gitfBeanList is read straight
        // from the activity to know the gifts have arrived.
        LocalServer.idleUntil(() -> mServer.form("/fxf_own/hideMsg") != null && activity.gitfBeanList.size() > 0);
        assertEquals("userId=u7&aid=a1", mServer.form("/fxf_own/hideMsg"));

        activity.findViewById(R.id.ll_send).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText count = pop.findViewById(R.id.et_beans_count);
        // Clearing the field tests the add button on empty text: the count must become 1 and the
        // total 1 × 10 beans = 10.
        count.setText("");
        pop.findViewById(R.id.tv_add).performClick();
        assertEquals("1", count.getText().toString());
        assertEquals("10", ((TextView) pop.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void aRefusedLikeOfAReplyLeavesItsBoxUsable() throws Exception {
        // The praise endpoint answers with a code other than the 2000 every other endpoint here
        // returns, so the like is expected to fail.
        mServer = new LocalServer()
                .answer("/fxf_question/getAnswerAnswer", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"counts\":\"1\",\"answers\":[{\"id\":\"r1\","
                        + "\"userBaseId\":\"u2\",\"nickname\":\"小红\",\"headImg\":\"\",\"content\":\"说得对\",\"date\":\"1700000000000\",\"praises\":\"3\",\"isPraise\":0}]}}")
                .answer("/fxf_question/praise_answer_or_no", "{\"code\":\"5000\",\"msg\":\"操作太频繁\"}");
        AnswerActivity activity = openAnswer();
        LocalServer.idleUntil(() -> activity.Aadapter.getCount() == 1);
        ListView list = activity.findViewById(R.id.lv_answer);
        // Lays the ListView out at phone size so that getChildAt(0) returns the reply row.
        list.layout(0, 0, 1080, 1920);

        CheckBox like = list.getChildAt(0).findViewById(R.id.tv_dian_zan);
        like.performClick();
        // Waits both for the praise request and for the checkbox to be enabled again after the
        // response.
        LocalServer.idleUntil(() -> mServer.form("/fxf_question/praise_answer_or_no") != null && like.isEnabled());
        // A second layout makes the checks below read the row as drawn after the response.
        list.layout(0, 0, 1080, 1920);
        assertEquals("userId=u7&answerId=r1", mServer.form("/fxf_question/praise_answer_or_no"));
        CheckBox shown = list.getChildAt(0).findViewById(R.id.tv_dian_zan);
        assertTrue(shown.isEnabled());
        assertFalse(shown.isChecked());
        // The count stays at the 3 the server sent, not 4.
        assertEquals("3", shown.getText().toString());
    }

    /** Opens answer a1 for the signed-in student u7. */
    private static AnswerActivity openAnswer() {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        user.role = "student";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class).putExtra("id", "a1");
        return Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
    }
}
