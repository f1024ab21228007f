package com.obretor.activity.Activity2028Version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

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
import org.robolectric.shadows.ShadowToast;

/** J12: a letter to a chosen warm teacher is checked with the server and goes on to the letter paper screen; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class BestNewWriteLetterTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void sendingGoesOnToLetterPaperWithTheText() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        mServer = new LocalServer()
                .answer("/FxfHomePageController/selectHelperNotMail", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}")
                .answer("/FxfHomePageController/selectUserWriteMail", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"code\":\"0\"}}");
        // As YeWuBaseUtil.startWriteLetter opens it for a warm teacher.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BestNewWriteLetter.class)
                .putExtra("name", "暖心师A").putExtra("getUserId", "h9").putExtra("moodDetail", (String) null);
        final BestNewWriteLetter activity = Robolectric.buildActivity(BestNewWriteLetter.class, intent).setup().get();
        activity.findViewById(R.id.tv_complete).performClick();
        WebView page = activity.findViewById(R.id.bridge_web_view);
        assertEquals("javascript:sendLetter()", shadowOf(page).getLastLoadedUrl());

        // The letter page answers sendLetter() through window.android.finishWrited.
        Object android = shadowOf(page).getJavascriptInterface("android");
        java.lang.reflect.Method finishWrited = android.getClass().getMethod("finishWrited", String.class);
        finishWrited.setAccessible(true);
        // an empty letter (the page sends '') is refused with a word, not sent
        finishWrited.invoke(android, "");
        assertEquals("请编辑写信内容", ShadowToast.getTextOfLatestToast());
        finishWrited.invoke(android, "{\"totalHtml\":\"<p>你好</p>\",\"result\":{}}");
        LocalServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertTrue(mServer.form("/FxfHomePageController/selectHelperNotMail").contains("userId=h9"));
        assertTrue(mServer.form("/FxfHomePageController/selectUserWriteMail").contains("userId=u7"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectLetterPaperActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h9", next.getStringExtra("getUserId"));
        assertEquals("<p>你好</p>", next.getStringExtra("content"));
    }
}
