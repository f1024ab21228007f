/*
 * Opens NewLetterDetailActivity for two kinds of letter and checks what it draws and sends. The
 * tests report the page as loaded by calling the WebView's chrome client with progress 100. They
 * then wait on a visible effect: a javascript:letterBg URL, or the left title text. The first case
 * checks the title, and that the background script carries the receiver's nickname and body image.
 * The second checks that throwing back a letter not yet taken posts the mail id and finishes the
 * activity.
 */
package com.obretor.activity.Activity2028Version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A letter I sent opens with its title and is drawn on its paper, addressed to its receiver. */
@RunWith(RobolectricTestRunner.class)
public class NewLetterDetailActivityTest {
    private LocalServer mServer;

    @Before
    public void logIn() {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        // The id u7 matches the userId of the first letter, so that letter is the user's own sent
        // one.
        user.nickName = "我";
        YeWuBaseUtil.getInstance().setUserInfo(user);
    }

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void showsMySentLetter() throws Exception {
        // The answer carries receive 1, the receiver's nickname and three paper images. Only the
        // nickname and bodyImg are checked in the letterBg call.
        mServer = new LocalServer().answer("/fxf_mail_new/noReContentMailDetail", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{"
                + "\"id\":\"m1\",\"title\":\"给你的信\",\"content\":\"<p>你好</p>\",\"system\":\"0\",\"userId\":\"u7\","
                + "\"getUserId\":\"h9\",\"getNickname\":\"暖心师A\",\"receive\":\"1\",\"createDate\":0,"
                + "\"fNotepaper\":{\"headImg\":\"h.png\",\"bodyImg\":\"b.png\",\"footImg\":\"f.png\"}}}");
        // As CorrespondenceActivity opens a letter of the correspondence.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewLetterDetailActivity.class)
                .putExtra("id", "m1").putExtra("getUserId", "h9").putExtra("userId", "u7");
        final NewLetterDetailActivity activity = Robolectric.buildActivity(NewLetterDetailActivity.class, intent).setup().get();
        final WebView page = activity.findViewById(R.id.webView);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100); // the letter page has loaded
        // String.valueOf turns a null last URL into the text "null", so the check simply fails
        // until a script has been loaded.
        LocalServer.idleUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:letterBg"));

        assertTrue(mServer.form("/fxf_mail_new/noReContentMailDetail").contains("id=m1"));
        assertEquals("给你的信", ((TextView) activity.findViewById(R.id.tv_center)).getText().toString());
        String bg = shadowOf(page).getLastLoadedUrl();
        assertTrue(bg, bg.contains("暖心师A") && bg.contains("b.png"));
    }

    @Test
    public void throwingBackAForwardedLetterReturnsItToThePool() throws Exception {
        // This letter has receive 0 and no getNickname. The second answer serves the throw-back
        // request.
        mServer = new LocalServer().answer("/fxf_mail_new/noReContentMailDetail", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{"
                + "\"id\":\"m2\",\"title\":\"转给你的信\",\"content\":\"<p>睡不着</p>\",\"system\":\"0\",\"userId\":\"w1\","
                + "\"getUserId\":\"h9\",\"receive\":\"0\",\"createDate\":0,"
                + "\"fNotepaper\":{\"headImg\":\"h.png\",\"bodyImg\":\"b.png\",\"footImg\":\"f.png\"}}}")
                .answer("/FxfHomePageController/userThrowMail", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}");
        // As ForwardLetterFragment opens a letter forwarded to me that I have not taken yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewLetterDetailActivity.class).putExtra("id", "m2");
        final NewLetterDetailActivity activity = Robolectric.buildActivity(NewLetterDetailActivity.class, intent).setup().get();
        final WebView page = activity.findViewById(R.id.webView);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100); // the letter page has loaded
        final TextView left = activity.findViewById(R.id.tv_left);
        // The left title changing to 把信扔回去 shows that the details were handled and the throw-back
        // action is offered.
        LocalServer.idleUntil(() -> "把信扔回去".equals(left.getText().toString()));

        activity.findViewById(R.id.tv_renHuiQu).performClick();
        // isFinishing becomes true once the activity has called finish, so it serves as the wait
        // condition.
        LocalServer.idleUntil(activity::isFinishing);
        String form = mServer.form("/FxfHomePageController/userThrowMail");
        // String.valueOf keeps the failure message readable when no throw-back request was
        // recorded and form is null.
        assertTrue(String.valueOf(form), form != null && form.contains("mailId=m2"));
        assertTrue(activity.isFinishing());
    }
}
