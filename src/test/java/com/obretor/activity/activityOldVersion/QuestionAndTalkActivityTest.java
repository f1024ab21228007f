/*
 * Exercises publishing a say post from the 说说 editor. openTalk signs in user 7 and opens the
 * editor. Text typed into et_content enables tv_right_text, whose click posts save_questions,
 * finishes the screen and opens the success page with the returned id. Pictures go through
 * pickPicture, which answers the picker intent the screen just started with a file written into
 * the cache. The upload reaches AppServer only when one is started, and the toast text tells the
 * test whether it succeeded; a failed upload must leave img out of the saved form.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.ui.PublishTalkSuccessActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.fragment.EmojAndKeyboardFragment;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;

import appserver.AppServer;

/** Publishing a 说说: the text, and a picture picked through the keyboard bar, are saved as a "say" post; a picture whose upload failed is left out. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAndTalkActivityTest {
    private LocalServer mServer;
    /** Takes the OSS uploads (LocalServer then answers the app's paths on a port of its own). */
    private AppServer mOss;

    @After
    public void tearDown() {
        mServer.close();
        // mOss is started only by the picture test, so it is null in the others.
        if (mOss != null) mOss.close();
    }

    @Test
    public void talkIsPublishedAndSuccessPageOpens() throws Exception {
        // data q5 is the new post's id, expected back as the id extra of the success page.
        mServer = new LocalServer().answer("/fxf_question/save_questions", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":\"q5\"}");
        QuestionAndTalkActivity activity = openTalk();

        ((EditText) activity.findViewById(R.id.et_content)).setText("今天是晴天");
        // Typing text is enough to enable publishing; no picture is needed.
        assertTrue(activity.findViewById(R.id.tv_right_text).isEnabled());
        activity.findViewById(R.id.tv_right_text).performClick();
        // The screen finishes itself after the save, so waiting for isFinishing waits out the
        // request.
        LocalServer.idleUntil(activity::isFinishing);

        // The recorded form is URL-encoded, so it is decoded before the Chinese content is
        // matched.
        String form = URLDecoder.decode(mServer.form("/fxf_question/save_questions"), "UTF-8");
        assertTrue(form, form.contains("userBaseId=7") && form.contains("content=今天是晴天") && form.contains("style=say"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishTalkSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("q5", next.getStringExtra("id"));
    }

    @Test
    public void pictureFromTheKeyboardBarIsPublishedWithTheTalk() throws Exception {
        // Started before the screen so the upload has somewhere to go; without it the upload fails
        // as in the last test.
        mOss = AppServer.start();
        mServer = new LocalServer().answer("/fxf_question/save_questions", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":\"q6\"}");
        // Granted before the photo icon is clicked, so permission checks do not hold back the
        // picker that pickPicture answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        QuestionAndTalkActivity activity = openTalk();
        ((EditText) activity.findViewById(R.id.et_content)).setText("雨后的彩虹");

        // the bar's own icon, not the one of the photo page in its pager
        ViewGroup bar = null;
        // Scans the attached fragments for the keyboard bar; if none is found, bar stays null and
        // the next loop throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EmojAndKeyboardFragment) bar = (ViewGroup) f.getView();
        }
        // Only the bar's direct children are checked, which skips a view with the same id deeper
        // in its pager.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == R.id.iv_img_take_photo) bar.getChildAt(i).performClick();
        }
        pickPicture(activity, "rainbow.png");
        // Waiting for the 上传成功 toast makes sure the picture's address is known before the post is
        // sent.
        LocalServer.idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.tv_right_text).performClick();
        LocalServer.idleUntil(activity::isFinishing);
        String form = URLDecoder.decode(mServer.form("/fxf_question/save_questions"), "UTF-8");
        assertTrue(form, form.contains("content=雨后的彩虹") && form.contains("style=say"));
        // img must be an http address whose file name is only digits before .png, followed by
        // another field; the picked name rainbow.png is not what gets saved.
        assertTrue(form, form.matches(".*img=http[^&]*/\\d+\\.png&.*"));
    }

    @Test
    public void pictureWhoseUploadFailedIsNotPublished() throws Exception {
        // nothing takes the OSS upload here, so it fails
        mServer = new LocalServer().answer("/fxf_question/save_questions", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":\"q7\"}");
        QuestionAndTalkActivity activity = openTalk();
        ((EditText) activity.findViewById(R.id.et_content)).setText("海边的日落");

        // Here the picker is opened from iv_img_photo on the screen itself, not from the keyboard
        // bar.
        activity.findViewById(R.id.iv_img_photo).performClick();
        pickPicture(activity, "sunset.png");
        // The failure toast confirms the upload was tried and failed before publishing.
        LocalServer.idleUntil(() -> "上传失败请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.tv_right_text).performClick();
        LocalServer.idleUntil(activity::isFinishing);
        String form = URLDecoder.decode(mServer.form("/fxf_question/save_questions"), "UTF-8");
        assertTrue(form, form.contains("content=海边的日落") && form.contains("style=say"));
        // No img=http part shows that the failed picture was left out, while the text was still
        // saved.
        assertFalse(form, form.contains("img=http"));
    }

    /** Opens the 说说 editor for the signed-in user 7. */
    private static QuestionAndTalkActivity openTalk() {
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // The center extra carries 说说, the mode the editor opens in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionAndTalkActivity.class).putExtra("center", "说说");
        return Robolectric.buildActivity(QuestionAndTalkActivity.class, intent).setup().get();
    }

    /** Answers the picker the screen has just opened with a small PNG of this name. */
    private static void pickPicture(QuestionAndTalkActivity activity, String name) throws Exception {
        // Takes the intent started most recently, so this must run right after the click that
        // opened the picker; any other start in between would be answered instead.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File picture = new File(activity.getCacheDir(), name);
        // try-with-resources closes the file before the result is delivered, so the screen reads
        // the whole content.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        }
        // Delivers the file's URI to the screen as if the picker had returned RESULT_OK.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}
