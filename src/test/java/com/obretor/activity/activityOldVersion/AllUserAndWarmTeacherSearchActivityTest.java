/*
 * Types a query into the search box, fires the IME search action, and checks two requests: the
 * post search and the combined user, tag and reward search. It also checks that the result layout
 * is visible and that the query was stored in the all_search_history preference.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.utils.MyTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

/** Searching from the search box asks the server for posts and users/tags/cards and keeps the history. */
@RunWith(RobolectricTestRunner.class)
public class AllUserAndWarmTeacherSearchActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void searchQueriesTheServerAndKeepsHistory() throws Exception {
        mServer = new LocalServer()
                .answer("/ColumnModifyController/selectBrightListBySearch", "{\"code\":\"2000\",\"msg\":\"ok\","
                        + "\"extraData\":{\"oneTime\":\"1\"},\"data\":{\"dataList\":[]}}")
                .answer("/FBrightController/selectComprehensiveSearch", "{\"code\":\"2000\",\"msg\":\"ok\","
                        + "\"data\":{\"userList\":[{\"nickName\":\"失眠的猫\"}],\"tagList\":[],\"rewardList\":[]}}");
        AllUserAndWarmTeacherSearchActivity activity = Robolectric.buildActivity(AllUserAndWarmTeacherSearchActivity.class).setup().get();
        EditText box = activity.findViewById(R.id.et_content);
        box.setText("失眠");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits on the combined-search form because that form's exact content is asserted below.
        // The decoded helper turns a missing form into an empty string, so polling before the
        // request arrives does not throw.
        LocalServer.idleUntil(() -> decoded("/FBrightController/selectComprehensiveSearch").contains("失眠"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_layout_result).getVisibility());
        assertTrue(decoded("/ColumnModifyController/selectBrightListBySearch").contains("search=失眠"));
        assertEquals("search=失眠", decoded("/FBrightController/selectComprehensiveSearch"));
        assertTrue(MyTools.getSharePreStr(activity, "USER_DATE", "all_search_history").contains("失眠"));
    }

    /**
     * Returns the URL-decoded form recorded for a path, or an empty string when none has been
     * recorded yet.
     */
    private String decoded(String path) {
        try {
            return mServer.form(path) == null ? "" : URLDecoder.decode(mServer.form(path), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this checked exception is
            // turned into an assertion failure instead of being declared.
            throw new AssertionError(e);
        }
    }
}
