package com.obretor.activity.Activity2028Version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.NewWriteLetterActivity;
import com.obretor.activity.activityOldVersion.SendLetterActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A letter to a chosen warm teacher is checked with the server and goes on to the letter paper screen; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class BestNewWriteLetterTest {
    private LocalServer mServer;

    @Before
    public void logIn() {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
    }

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void sendingGoesOnToLetterPaperWithTheText() throws Exception {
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
        // an empty letter (the page sends '') is refused with a word, not sent
        answer(android, "finishWrited", "");
        assertEquals("请编辑写信内容", ShadowToast.getTextOfLatestToast());
        answer(android, "finishWrited", "{\"totalHtml\":\"<p>你好</p>\",\"result\":{}}");
        LocalServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertTrue(mServer.form("/FxfHomePageController/selectHelperNotMail").contains("userId=h9"));
        assertTrue(mServer.form("/FxfHomePageController/selectUserWriteMail").contains("userId=u7"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectLetterPaperActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h9", next.getStringExtra("getUserId"));
        assertEquals("<p>你好</p>", next.getStringExtra("content"));
    }

    @Test
    public void tickedPublicBoxDoesNotBreakARecreation() throws Exception {
        mServer = new LocalServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BestNewWriteLetter.class)
                .putExtra("name", "暖心师A").putExtra("getUserId", "h9");
        ActivityController<BestNewWriteLetter> controller = Robolectric.buildActivity(BestNewWriteLetter.class, intent).setup();
        controller.get().findViewById(R.id.cb_is_show).performClick();
        // as on a theme change or a process restore; the restored panel, whose listener is gone,
        // threw when its box got its tick back
        controller.recreate();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.frame_layout)).getChildCount());
    }

    @Test
    public void urgentLetterSavedAsDraftIsStillSentAsUrgent() throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_back_mail/saveMailDraft", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}")
                .answer("/FxfHomePageController/selectUserWriteMail", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"code\":\"0\"}}");
        // As the urgent-letter entry of NewHotMailBoxActivity passes it on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BestNewWriteLetter.class)
                .putExtra("name", "紧急寄信").putExtra("getUserId", "-1");
        final BestNewWriteLetter activity = Robolectric.buildActivity(BestNewWriteLetter.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.bridge_web_view);
        Object android = shadowOf(page).getJavascriptInterface("android");
        String letter = "{\"totalHtml\":\"<p>救救我</p>\",\"result\":{}}";
        // 存草稿: the page answers getLetterDraft() through finishWrite
        answer(android, "finishWrite", letter);
        LocalServer.idleUntil(() -> mServer.form("/fxf_back_mail/saveMailDraft") != null);
        assertFalse(mServer.form("/fxf_back_mail/saveMailDraft").contains("getUserId=-1"));
        // then 寄出
        answer(android, "finishWrited", letter);
        LocalServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the urgent letter goes on to the letter paper screen", next);
        assertEquals(SelectLetterPaperActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("-1", next.getStringExtra("getUserId"));
    }

    @Test
    public void refusedReplyStillOffersTheDraftOnBack() throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_back_mail/selectMailDraft", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"content\":\"\",\"id\":\"\"}}")
                .answer("/fxf_back_mail/helperBackMail", "{\"code\":\"5000\",\"msg\":\"回信失败\",\"data\":null}");
        // As LetterDetailActivity opens it to reply to a letter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWriteLetterActivity.class)
                .putExtra("name", "阿猫").putExtra("id", "m1").putExtra("userId", "u2")
                .putExtra("createDate", "0").putExtra("isShowHuiLetter", "1");
        NewWriteLetterActivity activity = Robolectric.buildActivity(NewWriteLetterActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("别担心");
        activity.findViewById(R.id.tv_submit).performClick();
        LocalServer.idleUntil(() -> mServer.form("/fxf_back_mail/helperBackMail") != null
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();

        // the reply was not sent, so back offers to keep the text as a draft instead of leaving
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sendTappedAgainAfterARefusalLeavesNoLoadingDialog() throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_mail/getAllEnvelope", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"id\":\"e1\",\"beans\":\"0\"}]}")
                .answer("/fxf_mail/getAllStamp", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"id\":\"s1\",\"beans\":\"0\"}]}")
                .answer("/fxf_mail/saveMail", "{\"code\":\"5000\",\"msg\":\"寄信失败\",\"data\":null}");
        // As NewWriteLetterActivity hands a letter to a warm teacher on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendLetterActivity.class)
                .putExtra("aaa", "你好").putExtra("getUserId", "h9").putExtra("is_album", "false")
                .putExtra("notepaperId", "").putExtra("notepaperImg", "").putExtra("is_pubilc", "1").putExtra("jinJi", "暖心师A：");
        SendLetterActivity activity = Robolectric.buildActivity(SendLetterActivity.class, intent).setup().get();
        RecyclerView covers = activity.findViewById(R.id.recycleview_lettercover);
        RecyclerView stamps = activity.findViewById(R.id.recycleview_stamp);
        LocalServer.idleUntil(() -> covers.getAdapter().getItemCount() == 1 && stamps.getAdapter().getItemCount() == 1);
        ((EditText) activity.findViewById(R.id.tv_title)).setText("给你的信");
        // past the 1.5 s guard against repeated taps, whose last tap may come from an earlier test
        java.lang.reflect.Field lastTap = YeWuBaseUtil.class.getDeclaredField("pre");
        lastTap.setAccessible(true);
        lastTap.setLong(YeWuBaseUtil.getInstance(), 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(R.id.tv_confirm).performClick();
        LocalServer.idleUntil(() -> ShadowToast.showedToast("寄信失败"));

        // a second tap within 1.5 s sends nothing and must not leave the loading dialog up
        activity.findViewById(R.id.tv_confirm).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The letter page answering through its window.android bridge. */
    private static void answer(Object android, String method, String json) throws Exception {
        java.lang.reflect.Method m = android.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(android, json);
    }
}
