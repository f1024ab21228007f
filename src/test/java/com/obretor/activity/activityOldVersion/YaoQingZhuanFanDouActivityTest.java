/*
 * Runs the invite screen against a LocalServer that answers the share_invite lookup and, in the
 * first test, the import_code claim. The first test reads the code and invite count the screen
 * fills in, then submits a padded friend's code and checks the form that was sent. The second
 * waits for the card to be laid out, taps share and checks that the picture was written to the
 * cache.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Invite friends: the screen shows my invite code, shares the invitation card as a picture, and entering a friend's code claims the beans. */
@RunWith(RobolectricTestRunner.class)
public class YaoQingZhuanFanDouActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void showsMyCodeAndClaimsAFriendsCode() throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_invite/share_invite", "{\"code\":\"2000\",\"msg\":\"ok\",\"module\":\"\","
                        + "\"data\":{\"code\":\"K7Q2\",\"inviteNum\":\"3\",\"bNum\":\"50\"}}")
                .answer("/fxf_invite/import_code", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":\"领取成功\"}");
        // The signed-in user is stored in shared preferences under USER_DATE and user_info. The
        // claim form's userId=u7 is expected to come from there.
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "{\"id\":\"u7\"}");
        final YaoQingZhuanFanDouActivity activity = Robolectric.buildActivity(YaoQingZhuanFanDouActivity.class).setup().get();
        final TextView count = activity.findViewById(R.id.tv_yao_qing_count);
        LocalServer.idleUntil(() -> count.getText().length() > 0);
        // tv_code_1 must hold only K, the first character of the returned code K7Q2.
        assertEquals("K", ((TextView) activity.findViewById(R.id.tv_code_1)).getText().toString());
        assertEquals("我已经邀请了3位好友", count.getText().toString());

        ((EditText) activity.findViewById(R.id.et_content)).setText(" AB34 ");
        activity.findViewById(R.id.tv_submit).performClick();
        LocalServer.idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // form is read after the success toast has appeared, so the import_code request has
        // already been made.
        String form = mServer.form("/fxf_invite/import_code");
        assertTrue(form, form.contains("code=AB34") && form.contains("type=take") && form.contains("userId=u7"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitationCardIsSharedAsAPicture() throws Exception {
        mServer = new LocalServer().answer("/fxf_invite/share_invite", "{\"code\":\"2000\",\"msg\":\"ok\",\"module\":\"\","
                + "\"data\":{\"code\":\"K7Q2\",\"inviteNum\":\"3\",\"bNum\":\"50\"}}");
        final YaoQingZhuanFanDouActivity activity = Robolectric.buildActivity(YaoQingZhuanFanDouActivity.class).setup().get();
        final View card = activity.findViewById(R.id.rl_layout_pic);
        // Share is tapped only once the card view has a non-zero height, that is, after it has
        // been laid out.
        LocalServer.idleUntil(() -> card.getHeight() > 0);
        activity.findViewById(R.id.iv_header_right).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_layout_er_wei_ma).getVisibility());
        // Falls back to the internal cache directory when there is no external cache. The test
        // passes only if a non-empty file of this name is there.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        assertTrue(new File(dir, "nuanxinmiaozhuanhuan.jpg").length() > 0);
    }
}
