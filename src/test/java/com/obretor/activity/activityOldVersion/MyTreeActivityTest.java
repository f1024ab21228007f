/*
 * Covers the forest screens. The first test reads the URL the WebView loaded and calls the
 * JavaScript bridge registered as android through reflection, checking what each bridge method
 * opens or shows. The second test opens the ranking screen and waits for its two tab fragments and
 * for all OkGo calls to end. Only then does it register the own-rank answer and trigger each tab's
 * refresh, so the own-rank row can only come from the reloaded request.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** My forest: the forest page opens for my own plant, the page's 种树 call opens the tree application and its 证书 call the certificates. */
@RunWith(RobolectricTestRunner.class)
public class MyTreeActivityTest {

    @Test
    public void opensMyForestAndPlantsATree() throws Exception {
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "{\"id\":\"u7\"}");
        MyTreeActivity activity = Robolectric.buildActivity(MyTreeActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.bridge_web_view);
        // Both userId and plantId come from the stored user id u7.
        assertEquals(AllUrl.DEBUG + "/jsp/fxf/webview/forest.html?userId=u7&plantId=u7", shadowOf(page).getLastLoadedUrl());

        Object bridge = shadowOf(page).getJavascriptInterface("android");
        Method stockTree = bridge.getClass().getMethod("stockTree", String.class);
        // setAccessible lets invoke reach the public method even when the bridge's class is not
        // public.
        stockTree.setAccessible(true);
        stockTree.invoke(bridge, "t3");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyTreeActivity.class.getName(), next.getComponent().getClassName());
        // The tree id passed to stockTree travels as the treeId extra.
        assertEquals("t3", next.getStringExtra("treeId"));

        // the page's 证书 shows my certificates over the forest
        Method certificate = bridge.getClass().getMethod("certificate", String.class);
        certificate.setAccessible(true);
        certificate.invoke(bridge, "u7");
        // Runs the work posted to the main looper, so the certificate view is in place before
        // isShown is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btn_share).isShown());
    }

    /** A pull on either sun ranking tab reloads the own-rank row too, not only rank four onward. */
    @Test
    public void refreshingTheRankingReloadsMyRank() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        try (LocalServer server = new LocalServer().answer("/fxf_tree/getSunsBill", "{\"success\":true,\"data\":[]}")) {
            TreeRankListActivity activity = Robolectric.buildActivity(TreeRankListActivity.class).setup().get();
            // Waiting until no OkGo calls are running ensures the first own-rank request finished
            // before that path gets an answer.
            LocalServer.idleUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 2
                    && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            // Delivers the callbacks those finished calls posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            // I have had sun since the screen opened: my own rank now comes back
            server.answer("/fxf_tree/getSunsBillForMe", "{\"success\":true,\"data\":[{\"userId\":\"u7\",\"nickname\":\"me\",\"rowno\":\"12\",\"totalSuns\":\"5\",\"adopts\":\"1\"}]}");
            // Each tab fragment is its own refresh listener, so calling onRefresh on both reloads
            // both rankings.
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                ((SwipeRefreshLayout.OnRefreshListener) tab).onRefresh();
            }
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                TextView mine = tab.getView().findViewById(R.id.tv_self_rank);
                // rowno 12 from the own-rank reply is what tv_self_rank should show on each tab.
                LocalServer.idleUntil(() -> "12".equals(mine.getText().toString()));
                // The fragment's class name is the assertion message, so a failure tells which tab
                // it was.
                assertEquals(tab.getClass().getSimpleName(), "12", mine.getText().toString());
            }
        }
    }
}
