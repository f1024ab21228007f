/*
 * Covers circle creation and two related screens with a LocalServer, plus an AppServer for uploads
 * when one is started. openForm signs in user 7 with a mobile number, grants the picker's
 * permissions and types the circle name. pickCover taps the picture area and returns a cache file
 * as the picker's result. The create test checks the decoded createCircle form and the intent
 * started for the new circle, and the failed-upload test checks that no request is sent. Two more
 * tests cover an empty member search after a failed list load, and a notice edit the server
 * refuses.
 */
package com.obretor.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.time.Duration;

import appserver.AppServer;

/** Creating a free circle: name and picture are sent, then the new circle's page opens, but not with a picture whose upload failed; a member search after a failed load finds no one, and a refused notice keeps its editor open. */
@RunWith(RobolectricTestRunner.class)
public class GroupCircleCreateApplyActivityTest {
    private LocalServer mServer;
    /** Takes the OSS upload (LocalServer then answers the app's paths on a port of its own). */
    private AppServer mOss;

    @After
    public void tearDown() {
        mServer.close();
        // Only the create test starts mOss; the other tests leave it null.
        if (mOss != null) mOss.close();
    }

    @Test
    public void createsAFreeCircleAndOpensIt() throws Exception {
        // Started first, before the form opens, so the cover upload later in the test has a
        // receiver.
        mOss = AppServer.start();
        mServer = new LocalServer().answer("/FCircleHelperController/createCircle", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":\"c9\"}");
        GroupCircleCreateApplyActivity activity = openForm();
        ((EditText) activity.findViewById(R.id.et_notice)).setText("晚上聊");

        pickCover(activity);
        LocalServer.idleUntil(() -> ShadowToast.showedToast("上传成功")); // the upload's answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard

        activity.findViewById(R.id.tv_complete).performClick();
        LocalServer.idleUntil(activity::isFinishing);
        String form = URLDecoder.decode(mServer.form("/FCircleHelperController/createCircle"), "UTF-8");
        // The form's field order is fixed: userId from the signed-in user, then the typed name and
        // notice, then backImg, the uploaded picture's http address.
        assertTrue(form, form.startsWith("userId=7&circleName=夜猫子&notice=晚上聊&backImg=http"));
        // The address ends in the cover's .jpg extension, and beans is 0 for this free circle.
        assertTrue(form, form.endsWith(".jpg&beans=0"));
        Intent circle = shadowOf(activity).getNextStartedActivity();
        // The new circle's id c9, taken from createCircle's data, travels as the targetId query
        // parameter of the started intent's data uri. The uri's first path segment is
        // GroupCircleDetail.
        assertEquals("c9", circle.getData().getQueryParameter("targetId"));
        assertEquals("GroupCircleDetail", circle.getData().getPathSegments().get(0));
    }

    /** The cover's upload failed: the circle is not created with the address of a picture that was never stored. */
    @Test
    public void coverWhoseUploadFailedIsNotSent() throws Exception {
        mServer = new LocalServer().answer("/FCircleHelperController/createCircle", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":\"c9\"}");
        GroupCircleCreateApplyActivity activity = openForm();

        pickCover(activity); // nothing takes the OSS upload here, so it fails
        LocalServer.idleUntil(() -> ShadowToast.showedToast("上传失败"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard

        activity.findViewById(R.id.tv_complete).performClick();
        // This is checked straight after the tap, with no wait, so the message must be shown
        // before any request is made.
        assertTrue(ShadowToast.showedToast("请上传圈子宣传图"));
        assertFalse(activity.isFinishing());
        // form returns null because createCircle was never requested.
        assertEquals(null, mServer.form("/FCircleHelperController/createCircle"));
    }

    /** Signs user 7 in, grants the picker's permissions and opens the form with the circle's name 夜猫子. */
    private static GroupCircleCreateApplyActivity openForm() {
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        user.mobile = "13800000000";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GroupCircleCreateApplyActivity activity = Robolectric.buildActivity(GroupCircleCreateApplyActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("夜猫子");
        return activity;
    }

    /** Taps the picture area and answers the picker with a small JPEG. */
    private static void pickCover(GroupCircleCreateApplyActivity activity) throws Exception {
        activity.findViewById(R.id.rl_layout_add_circle_img).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File picture = new File(activity.getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0, 0, 0, 0, 0, 0, 0});
        }
        // Delivers RESULT_OK with the file's uri to the activity as the result of the pick intent
        // it started.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The member list could not be loaded: a search then finds no one, and the screen stays. */
    @Test
    public void memberSearchAfterAFailedLoadFindsNoOne() throws Exception {
        mServer = new LocalServer(); // no answer for circleUserList: the load fails
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleMemberListActivity.class)
                .putExtra("id", "c9").putExtra("type", "circleMember");
        CircleMemberListActivity members = Robolectric.buildActivity(CircleMemberListActivity.class, intent).setup().get();
        // The loading dialog closing marks the end of the failed load. getLatestDialog must not be
        // null here, or this wait throws.
        LocalServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        ((EditText) members.findViewById(R.id.et_search)).setText("小");
        // Searching for 小 in an empty list must show the empty-data view.
        assertEquals(View.VISIBLE, members.findViewById(R.id.include_data_null).getVisibility());
    }

    /** A notice the server refuses is not reported as published: the editor stays open with its reason. */
    @Test
    public void refusedNoticeKeepsTheEditorOpen() throws Exception {
        // Code 4006 together with its message is the refusal, and that message is expected as the
        // toast.
        mServer = new LocalServer().answer("/FCircleHelperController/updateCircle",
                "{\"code\":\"4006\",\"msg\":\"只有圈主和管理员可以修改圈子\",\"data\":null}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoticeActivity.class)
                .putExtra("id", "c9").putExtra("notice", "晚上聊");
        EditNoticeActivity editor = Robolectric.buildActivity(EditNoticeActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("早点睡");

        editor.findViewById(R.id.tv_right_text).performClick();
        LocalServer.idleUntil(() -> ShadowToast.showedToast("只有圈主和管理员可以修改圈子"));
        assertTrue(ShadowToast.showedToast("只有圈主和管理员可以修改圈子"));
        // showedToast checks every toast shown, not just the latest, so no success toast may have
        // appeared at any point.
        assertFalse(ShadowToast.showedToast("发布成功"));
        assertFalse(editor.isFinishing());
    }
}
