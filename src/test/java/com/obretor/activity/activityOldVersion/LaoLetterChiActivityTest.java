/*
 * Tests the letter pool and a single letter. The first test lists letters from selectThrowMail in
 * a BaseQuickAdapter-backed RecyclerView and lays the list out so rows exist. It checks a row's
 * title and waiting text, then opens LaoLetterChiDetailActivity with the letter id. The second
 * test opens that detail for user 7 with the id and creation time the pool passes. It confirms the
 * fishing dialog and checks that takeThrowedMail receives the mail and user ids and that the label
 * changes to 回信.
 */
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
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The letter pool lists thrown letters, a tap opens the letter, and the letter is fished from it. */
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
        // The wait uses the adapter's data size, not the child count, because the RecyclerView has
        // no rows until it is laid out below.
        LocalServer.idleUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        // The request ends with pageSize=10, meaning the pool is asked for one page of ten.
        assertTrue(mServer.form("/FxfHomePageController/selectThrowMail").endsWith("&pageSize=10"));
        // Measuring and laying out at a fixed 1080×1920 makes the RecyclerView create and bind its
        // first row, so that row can be read and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("致陌生人", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // waitTime 3 in the reply becomes the number of days in 已经3天没人理睬了.
        assertEquals("已经3天没人理睬了", ((TextView) row.findViewById(R.id.tv_text)).getText().toString());
        // Clicking the row opens the detail, handing on the letter's id.
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaoLetterChiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("L9", next.getStringExtra("id"));
    }

    @Test
    public void openedLetterIsFished() throws Exception {
        mServer = new LocalServer()
                .answer("/FMeowController/selectNewThrowMailDetail", "{\"code\":\"2000\",\"success\":true,\"data\":{\"id\":\"L9\","
                        + "\"title\":\"致陌生人\",\"content\":\"你好\",\"userId\":\"8\",\"nickname\":\"阿猫\",\"see\":\"1\",\"createDate\":1500000000000}}")
                .answer("/FxfHomePageController/takeThrowedMail", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // createDate is passed as a string holding the same millisecond value as the pool reply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaoLetterChiDetailActivity.class)
                .putExtra("id", "L9").putExtra("createDate", "1500000000000"); // as the pool opens it
        LaoLetterChiDetailActivity activity = Robolectric.buildActivity(LaoLetterChiDetailActivity.class, intent).setup().get();
        final TextView label = activity.findViewById(R.id.tv_is_lao_xin);
        // Text appearing in the content view means the detail reply has been applied.
        LocalServer.idleUntil(() -> ((TextView) activity.findViewById(R.id.tv_content)).getText().length() > 0);
        activity.findViewById(R.id.tv_hui_letter).performClick();
        // The tv_hui_letter click shows a dialog, and its tv_confirm is what sends the take
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // After the confirm, the test waits for the label to change to 回信.
        LocalServer.idleUntil(() -> "回信".equals(label.getText().toString()));
        // The form is expected to hold mailId and userId next to each other, in that order.
        assertTrue(mServer.form("/FxfHomePageController/takeThrowedMail").contains("mailId=L9&userId=7"));
        assertEquals("回信", label.getText().toString());
    }
}
