/*
 * Opens the ranking screen for user u7, stored in shared preferences, against a LocalServer. The
 * server answers mailRank with one top entry, an empty rank list and the user's own entry. Once
 * the header shows the user's own nickname, the test checks the first request's form and the rank
 * and count in the header.
 */
package com.obretor.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.utils.MyTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** All-user rankings: the letter ranking loads and my own place is shown in the header. */
@RunWith(RobolectricTestRunner.class)
public class AllUserRankListActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void showsLetterRankingAndMyPlace() throws Exception {
        mServer = new LocalServer().answer("/FRankController/mailRank", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{"
                + "\"threeList\":[{\"nickName\":\"阿一\",\"num\":\"12\",\"userId\":\"u1\",\"examine\":\"1\"}],\"rankList\":[],"
                + "\"own\":{\"nickName\":\"小七\",\"rank\":\"8\",\"num\":\"3\",\"examine\":\"1\",\"userId\":\"u7\"}}}");
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "{\"id\":\"u7\"}");
        AllUserRankListActivity activity = Robolectric.buildActivity(AllUserRankListActivity.class).setup().get();
        final TextView me = activity.findViewById(R.id.tv_user_name);
        LocalServer.idleUntil(() -> "小七".equals(me.getText().toString()));
        // firstForm is used so the check applies to the first mailRank request, which must carry
        // pageNo=1.
        String form = mServer.firstForm("/FRankController/mailRank");
        assertTrue(form, form.contains("userId=u7") && form.contains("pageNo=1"));
        assertEquals("小七", me.getText().toString());
        assertEquals("8", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        // The own entry's num of 3 is shown with the 回信 prefix, while its rank of 8 goes to tv_num
        // unchanged.
        assertEquals("回信3", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
    }
}
