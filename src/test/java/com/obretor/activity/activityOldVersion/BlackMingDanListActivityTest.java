/*
 * Serves a two-entry blacklist and a delete endpoint, then opens the list as user u7. The first
 * row shows its nickname, and the second has none and shows 匿名用户. Deleting the first row through
 * its icon and the confirm dialog must post its id and leave the anonymous row at position 0.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowDialog;

/** The blacklist shows the blocked users; removing one tells the server and drops its row. */
@RunWith(RobolectricTestRunner.class)
public class BlackMingDanListActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void listsBlockedUsersAndRemovesOne() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        mServer = new LocalServer()
                .answer("/FxfHomePageController/selectBlacklist", "{\"code\":\"2000\",\"msg\":\"ok\",\"success\":true,\"data\":{\"dataList\":["
                        + "{\"id\":\"b1\",\"nickname\":\"阿黑\",\"type\":\"2\"},{\"id\":\"b2\",\"type\":\"1\"}]}}")
                .answer("/FxfHomePageController/deleteBlacklist", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}");
        BlackMingDanListActivity activity = Robolectric.buildActivity(BlackMingDanListActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        LocalServer.idleUntil(() -> "阿黑".equals(name(list, 0)));
        assertTrue(mServer.form("/FxfHomePageController/selectBlacklist").contains("userId=u7"));
        assertEquals("匿名用户", name(list, 1));

        list.getChildAt(0).findViewById(R.id.iv_img_delete).performClick();
        // The delete icon opens a confirm dialog, and that dialog's confirm button sends the
        // delete request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        LocalServer.idleUntil(() -> mServer.form("/FxfHomePageController/deleteBlacklist") != null);
        assertTrue(mServer.form("/FxfHomePageController/deleteBlacklist").contains("id=b1"));
        // The row is removed after the response, so the list is polled until the anonymous entry
        // has moved up.
        LocalServer.idleUntil(() -> "匿名用户".equals(name(list, 0)));
        assertEquals("匿名用户", name(list, 0));
    }

    /**
     * Measures and lays the list out at a fixed 1080 by 4000 so its rows are created, then returns
     * the tv_name text of the given child. Returns null when that row or its view is absent, which
     * lets idleUntil keep polling.
     */
    private static String name(RecyclerView rv, int row) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        View item = rv.getChildAt(row);
        TextView name = item == null ? null : item.findViewById(R.id.tv_name);
        return name == null ? null : name.getText().toString();
    }
}
