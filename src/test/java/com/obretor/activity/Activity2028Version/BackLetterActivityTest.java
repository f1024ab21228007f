package com.obretor.activity.Activity2028Version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.NewWriteLetterActivity;
import com.obretor.activity.activityOldVersion.WarmHeartReplyActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;

/** A warm teacher's finished reply goes to the server and the count popup shows. */
@RunWith(RobolectricTestRunner.class)
public class BackLetterActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void finishedReplyIsSentAndCounted() throws Exception {
        mServer = new LocalServer().answer("/fxf_back_mail/helperBackMail",
                "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"mailNum\":\"3\",\"getNickname\":\"阿猫\"}}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackLetterActivity.class)
                .putExtra("id", "m1").putExtra("userId", "u2");
        BackLetterActivity activity = Robolectric.buildActivity(BackLetterActivity.class, intent).setup().get();

        // The page calls window.android.finishWrited(content) when the teacher taps 写完.
        BridgeWebView web = activity.findViewById(R.id.bridge_web_view);
        Object page = shadowOf(web).getJavascriptInterface("android");
        Method finishWrited = page.getClass().getDeclaredMethod("finishWrited", String.class);
        finishWrited.setAccessible(true);
        finishWrited.invoke(page, "<p>别担心</p>");

        Field popupField = BackLetterActivity.class.getDeclaredField("mPopupWindow");
        popupField.setAccessible(true);
        LocalServer.idleUntil(() -> get(popupField, activity) != null);
        String form = URLDecoder.decode(mServer.form("/fxf_back_mail/helperBackMail"), "UTF-8");
        assertTrue(form, form.contains("id=m1") && form.contains("getUserId=7") && form.contains("userId=u2")
                && form.contains("reContent=<p>别担心</p>"));
        PopupWindow popup = (PopupWindow) get(popupField, activity);
        assertTrue(popup.isShowing());
        assertEquals("这是你在暖心喵上的第3封暖心回信！",
                ((TextView) popup.getContentView().findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void writeLetterOnAReplyOpensTheLetterWriterForItsTeacher() throws Exception {
        mServer = new LocalServer().answer("/fxf_mail/openMail", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{"
                + "\"reContent\":\"别担心\",\"title\":\"你好\",\"getUserId\":\"h9\",\"nickname\":\"小明\",\"getNickname\":\"阿猫\","
                + "\"headImg\":null,\"getHeadImg\":null,\"content\":\"我很难过\",\"createDate\":\"1700000000000\","
                + "\"reDate\":\"1700000000000\",\"userId\":\"7\",\"state\":\"1\",\"notepaperImg\":null}}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // As MyLetterBoxActivity opens a warm teacher's reply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarmHeartReplyActivity.class).putExtra("mailId", "m1");
        WarmHeartReplyActivity activity = Robolectric.buildActivity(WarmHeartReplyActivity.class, intent).setup().get();
        TextView nickname = activity.findViewById(R.id.tv_nickname);
        LocalServer.idleUntil(() -> "阿猫".equals(nickname.getText().toString()));

        activity.findViewById(R.id.tv_write_letter).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next.getComponent());
        assertEquals(NewWriteLetterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h9", next.getStringExtra("getUserId"));
        assertEquals("阿猫", next.getStringExtra("name"));
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
