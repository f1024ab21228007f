/*
 * Drives the warm-teacher tab, whose child fragments each hold nested children, against
 * LocalServer answers for the label list and the teacher list. showTab signs user 7 in, attaches
 * the tab and waits until teacherList finds a list fragment that has a view. One test then reads
 * and taps the first row; the other posts an EventBus reload and checks that the list was rebuilt
 * for a new label. mServer is shared with tearDown, which closes whichever server the test left
 * open.
 */
package com.obretor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.BestNewWriteLetter;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

/** The 暖心师 tab lists the teachers of the first label; the write icon opens a letter to one. */
@RunWith(RobolectricTestRunner.class)
public class WarmTeacherMatchFragmentTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void teacherIsListedAndWrittenTo() throws Exception {
        // The label list has one entry, 情感, which becomes the label of the teacher-list request.
        // The key is spelled lable in both the answer and the form.
        mServer = new LocalServer()
                .answer("/FHelperController/selectHelperLabelList", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"lable\":\"情感\"}]}")
                .answer("/FHelperController/selectHelperList", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"dataList\":"
                        + "[{\"userId\":\"u5\",\"nickname\":\"暖暖\",\"examine\":\"1\",\"mailNum\":\"10\",\"goodCount\":\"4\"}]}}");
        WarmTeacherMatchFragment tab = showTab();
        final RecyclerView list = teacherList(tab).getView().findViewById(R.id.recycler_view);
        // The adapter is a BaseQuickAdapter. Its data list, not a laid-out child, shows when the
        // answer has been applied.
        LocalServer.idleUntil(() -> !((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());

        // The form is URL-encoded, so it is decoded before matching. It must start with the user
        // id, then the label from the label answer, then pageNo, whose value is not checked.
        assertTrue(URLDecoder.decode(mServer.form("/FHelperController/selectHelperList"), "UTF-8").startsWith("userId=7&lable=情感&pageNo="));
        // Laid out at 1080 by 1920, so position 0 has a view to read and click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("暖暖", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The write icon must start BestNewWriteLetter with the teacher's nickname as name and
        // userId as getUserId.
        row.findViewById(R.id.iv_img_write_letter).performClick();
        // The intent is read from the tab's activity, the host built in showTab.
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(BestNewWriteLetter.class.getName(), next.getComponent().getClassName());
        assertEquals("暖暖", next.getStringExtra("name"));
        assertEquals("u5", next.getStringExtra("getUserId"));
    }

    @Test
    public void reloadAfterLoginShowsThePageOfTheNewLabel() throws Exception {
        // Only the label endpoint is answered, because the test checks just which label the list
        // fragment receives.
        mServer = new LocalServer()
                .answer("/FHelperController/selectHelperLabelList", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"lable\":\"情感\"}]}");
        WarmTeacherMatchFragment tab = showTab();

        // The first server is closed and replaced, so the reload sees a different label, 学业, under
        // the same path.
        mServer.close();
        mServer = new LocalServer()
                .answer("/FHelperController/selectHelperLabelList", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"lable\":\"学业\"}]}");
        // Posting allMainFragmentUpdate on the default EventBus is what asks the tab to reload.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.obretor.event.MainActivityEvent("allMainFragmentUpdate"));
        // teacherList is checked for null first, because between the old list fragment and the new
        // one there may be none with a view. The new one carries the label in its arguments.
        LocalServer.idleUntil(() -> teacherList(tab) != null && "学业".equals(teacherList(tab).getArguments().getString("label")));
        assertEquals("学业", teacherList(tab).getArguments().getString("label"));
    }

    /** Signs user 7 in and shows the tab in a plain host, once its teacher list is there. */
    private static WarmTeacherMatchFragment showTab() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WarmTeacherMatchFragment tab = new WarmTeacherMatchFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        LocalServer.idleUntil(() -> teacherList(tab) != null);
        return tab;
    }

    /**
     * Searches two levels: the tab's child fragments, then each of their child fragments. It
     * returns the first WarmTeacherListFragment whose view exists, so one that is created but not
     * yet shown is skipped. Null means no list is ready yet.
     */
    private static WarmTeacherListFragment teacherList(WarmTeacherMatchFragment tab) {
        for (Fragment main : tab.getChildFragmentManager().getFragments()) {
            for (Fragment child : main.getChildFragmentManager().getFragments()) {
                if (child instanceof WarmTeacherListFragment && child.getView() != null) {
                    return (WarmTeacherListFragment) child;
                }
            }
        }
        return null;
    }
}
