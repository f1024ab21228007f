/*
 * Hosts ApplyLookLetterFragment with type "user" in a bare activity for user u7, while LocalServer
 * serves one read request. The test checks the posted form and the row's name, content, reason and
 * button texts, then taps the button and expects "已同意". The row helper lays out the RecyclerView
 * and returns its first child, and text reads a TextView from a row. row is called again after
 * each change, so the current first child is always the one read.
 */
package com.obretor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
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

/**
 * The requests to read my letters are listed and one can be agreed to. (ApplicationLetterListActivity
 * loads and agrees through AllUrl constants fixed when AllUrl loads, which no local server answers.)
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyLookLetterFragmentTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void listsRequestAndAgrees() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // One request with state "0"; the test expects its row to show the "同意" button.
        mServer = new LocalServer().answer("/FMeowController/selectApplyMailList", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"dataList\":[{"
                + "\"id\":\"a1\",\"userId\":\"u8\",\"cUserId\":\"u7\",\"nickname\":\"小白\",\"title\":\"我的信\",\"content\":\"想学习\",\"state\":\"0\"}]}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As NewMyLetterActivity creates its request tab.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ApplyLookLetterFragment.newInstance("user")).commitNow();
        final RecyclerView list = host.findViewById(R.id.recycler_view);
        // Each poll calls row, which lays the list out again, so a newly bound item shows up as a
        // child with its tv_name.
        LocalServer.idleUntil(() -> row(list) != null && row(list).findViewById(R.id.tv_name) != null);

        String form = mServer.firstForm("/FMeowController/selectApplyMailList");
        // The form is passed as the assertion message, so a failure shows what was sent. pageNo=1
        // marks the first page.
        assertTrue(form, form.contains("userId=u7") && form.contains("type=user") && form.contains("pageNo=1"));
        View row = row(list);
        assertEquals("小白", text(row, R.id.tv_name));
        assertEquals("想看：我的信", text(row, R.id.tv_content));
        assertEquals("理由：想学习", text(row, R.id.tv_li_you));
        assertEquals("同意", text(row, R.id.tv_confirm));

        row.findViewById(R.id.tv_confirm).performClick();
        // Idling runs whatever the click posted. The button text is then read from a freshly laid
        // out first row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已同意", text(row(list), R.id.tv_confirm));
    }

    /**
     * Measures and lays out at 1080x4000 on every call so the adapter's items become children.
     * Returns null while the list has no child.
     */
    private static View row(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getChildAt(0);
    }

    /**
     * Throws if the row has no view with this id, or if that view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
