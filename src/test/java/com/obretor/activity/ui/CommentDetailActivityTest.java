/*
 * Tests the page for comment c1 under question q1 and answer a1, opened for user 7. openComment
 * lays the window out at 1080 by 1920 and waits for the commenter's name. replyDialog taps the
 * comment button and returns the dialog of the fragment tagged commentDialogFragment. pickPicture
 * taps that dialog's picture icon and answers the picker with a file from the cache. The first
 * test sends a reply and checks the count and the saveAllAnswer form. The second uploads one
 * failing and one succeeding picture, deletes the first and checks that only the second's address
 * is sent.
 */
package com.obretor.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;

import appserver.AppServer;

/** Replying to a comment: the reply goes to the server under that comment and the count goes up; a deleted picture takes only its own address out. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {
    private LocalServer mServer;
    /** Takes the OSS upload of the second picture. */
    private AppServer mOss;

    @After
    public void tearDown() {
        // The picture test replaces mServer partway through, so this closes whichever server the
        // test built last.
        mServer.close();
        // Only the picture test sets mOss, which is why it needs the null check.
        if (mOss != null) mOss.close();
    }

    @Test
    public void replyIsSentUnderTheComment() throws Exception {
        mServer = new LocalServer()
                .answer("/FGroupController/selectAnswerById", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"id\":\"c1\","
                        + "\"userId\":\"9\",\"nickname\":\"阿猫\",\"content\":\"写得真好\",\"backCount\":2,\"see\":true,"
                        + "\"praises\":3,\"isPraise\":\"0\",\"childList\":[]}}")
                .answer("/FGroupController/saveAllAnswer", "{\"code\":\"2000\",\"msg\":\"ok\",\"extraData\":{\"backId\":\"b1\"}}");
        CommentDetailActivity activity = openComment();
        assertEquals("写得真好", text(activity, R.id.tv_content_comment));
        assertEquals("回复（2）", text(activity, R.id.tv_back_count));

        Dialog dialog = replyDialog(activity);
        ((EditText) dialog.findViewById(R.id.et_content)).setText("谢谢你");
        dialog.findViewById(R.id.tv_submit).performClick();
        LocalServer.idleUntil(() -> mServer.form("/FGroupController/saveAllAnswer") != null);

        // The count goes from the server's backCount of 2 to 3 once the reply is saved. The save
        // answer carries only a backId, not a new count.
        assertEquals("回复（3）", text(activity, R.id.tv_back_count));
        String form = URLDecoder.decode(mServer.form("/FGroupController/saveAllAnswer"), "UTF-8");
        // doingId is the comment's id c1 from selectAnswerById. questionId and answerId come from
        // the intent extras q1 and a1, and userBaseId comes from the signed-in user 7.
        assertTrue(form, form.contains("userBaseId=7") && form.contains("content=谢谢你") && form.contains("doingId=c1")
                && form.contains("questionId=q1") && form.contains("answerId=a1"));
    }

    /** The first picture's upload failed, the second's went up: deleting the first sends the second's address. */
    @Test
    public void deletingAFailedPictureKeepsTheOtherOnesAddress() throws Exception {
        mServer = new LocalServer().answer("/FGroupController/selectAnswerById", "{\"code\":\"2000\",\"msg\":\"ok\","
                + "\"data\":{\"id\":\"c1\",\"userId\":\"9\",\"nickname\":\"阿猫\",\"backCount\":2,\"see\":true,\"childList\":[]}}");
        // These are granted before the page opens because pickPicture expects the picture icon's
        // tap to have started an intent at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CommentDetailActivity activity = openComment();
        Dialog dialog = replyDialog(activity);

        pickPicture(activity, dialog, "first.jpg"); // nothing takes the OSS upload yet, so it fails
        LocalServer.idleUntil(() -> ShadowToast.showedToast("上传失败请稍后重试"));
        // The first server is closed before the second is built. The second answers only
        // saveAllAnswer, since the comment has already loaded.
        mServer.close();
        // From here on the picture upload has a receiver, so the second pick succeeds.
        mOss = AppServer.start();
        mServer = new LocalServer().answer("/FGroupController/saveAllAnswer", "{\"code\":\"2000\",\"msg\":\"ok\",\"extraData\":{\"backId\":\"b1\"}}");
        pickPicture(activity, dialog, "second.png");
        LocalServer.idleUntil(() -> ShadowToast.showedToast("上传成功"));
        RecyclerView grid = dialog.findViewById(R.id.recycler_view);
        // The AT_MOST height lets the grid take only the height its tiles need. It is then laid
        // out to that height so its children exist.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // Child 0 is the first picture, the one whose upload failed.
        grid.getChildAt(0).findViewById(R.id.iv_img_delete).performClick();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("看图");
        dialog.findViewById(R.id.tv_submit).performClick();
        LocalServer.idleUntil(() -> mServer.form("/FGroupController/saveAllAnswer") != null);

        String form = URLDecoder.decode(mServer.form("/FGroupController/saveAllAnswer"), "UTF-8");
        // The regex needs an img value that starts with http and ends in .png with no comma inside
        // it. So no address is left over from the failed first picture.
        assertTrue(form, form.matches(".*img=http[^&,]*\\.png&.*"));
    }

    /** Opens comment c1's page for the signed-in user 7, laid out, once the comment has come. */
    private static CommentDetailActivity openComment() throws InterruptedException {
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("questionId", "q1").putExtra("answerId", "a1").putExtra("style", "say");
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        layout(activity);
        LocalServer.idleUntil(() -> "阿猫".equals(text(activity, R.id.tv_name_comment)));
        return activity;
    }

    /** Taps 评论 and gives the reply dialog it opens. */
    private static Dialog replyDialog(CommentDetailActivity activity) throws InterruptedException {
        activity.findViewById(R.id.btn_ping_lun).performClick();
        LocalServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("commentDialogFragment") != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("commentDialogFragment")).getDialog();
    }

    /** Taps the dialog's picture icon and answers the picker with a small file of this name. */
    private static void pickPicture(CommentDetailActivity activity, Dialog dialog, String name) throws Exception {
        dialog.findViewById(R.id.iv_img_photo).performClick();
        // The pick intent is read from the shadow right after the tap. It is then answered with
        // RESULT_OK and the file's uri, as if the picker had returned that file.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File picture = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0, 0, 0});
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static void layout(CommentDetailActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static String text(CommentDetailActivity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns null when the view is not found, so callers comparing with equals get a mismatch
        // instead of a crash.
        return view == null ? null : view.getText().toString();
    }
}
