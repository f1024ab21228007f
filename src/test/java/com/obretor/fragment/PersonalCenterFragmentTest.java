/*
 * Drives the personal centre through DayMyActivity and finds list rows by their visible texts
 * rather than by position. setUp stores user u7 with nickname 小喵, answers selectOwnInfo, and waits
 * until the list texts show that name, so every test starts from a loaded profile. Each test adds
 * the endpoint it needs to the same mServer before clicking. The rowText, clickRow and texts
 * helpers lay out the list, flatten each row into bracketed texts, and click the row whose bracket
 * matches a title. Dialogs are then reached through ShadowDialog or the fragment manager.
 */
package com.obretor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.DayMyActivity;
import com.obretor.activity.userInfo.ActivityUserInfoModifyName;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The personal centre (DayMyActivity hosting PersonalCenterFragment): deleting the account, editing the profile, clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterFragmentTest {
    private LocalServer mServer;
    /**
     * Set once in setUp and used by every helper, so all row lookups read this activity's list.
     */
    private DayMyActivity mActivity;

    @Before
    public void setUp() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        user.role = "1";
        user.nickName = "小喵";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // The profile answer carries sex M and an empty content. showsProfileAndSavesSignature
        // expects M to be shown as 男.
        mServer = new LocalServer().answer("/FMeowController/selectOwnInfo", "{\"code\":\"2000\",\"msg\":\"ok\","
                + "\"data\":{\"userId\":\"u7\",\"nickName\":\"小喵\",\"sex\":\"M\",\"content\":\"\"}}");
        mActivity = Robolectric.buildActivity(DayMyActivity.class).setup().get();
        // rowText lays the list out on every call, so polling it sees rows that are bound after
        // the answer arrives.
        LocalServer.idleUntil(() -> rowText(0).contains("小喵"));
    }

    @After
    public void tearDown() {
        mServer.close();
    }

    /** Deleting the account tells the server, drops the stored user and opens the login screen. */
    @Test
    public void deleteAccountLogsOutToLogin() throws Exception {
        // answer is called on the already running server, so each test registers only the endpoint
        // it uses on top of selectOwnInfo.
        mServer.answer("/FUserBaseInfoController_v2p1_p1/logout", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}");
        clickRow("注销账号");
        // The confirmation dialog is the latest one shown, and its tv_confirm sends the logout
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Waits for the activity to finish before the form, the stored user and the started intent
        // are checked.
        LocalServer.idleUntil(mActivity::isFinishing);

        // The logout form must name the user stored in setUp.
        assertTrue(mServer.form("/FUserBaseInfoController_v2p1_p1/logout").contains("userId=u7"));
        // The stored user is replaced, not removed: getUserInfo still returns an object, and its
        // id is empty.
        assertEquals("", YeWuBaseUtil.getInstance().getUserInfo().id);
        // getNextStartedActivity takes the oldest intent the activity started since the last call,
        // and that intent must name ActivityLogin.
        assertEquals(ActivityLogin.class.getName(),
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The profile shows the server's name and sex; an edited signature is sent to the server. */
    @Test
    public void showsProfileAndSavesSignature() throws Exception {
        // Sex M from the setUp answer must appear as 男 somewhere in the row texts.
        assertTrue(rowText(0).contains("男"));
        mServer.answer("/fxf_own/update_userInfo", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}");
        clickRow("个性签名");
        // The signature editor is a platform DialogFragment. It is found by its tag in the
        // platform fragment manager, not in the support one.
        DialogFragment dialog = (DialogFragment) mActivity.getFragmentManager().findFragmentByTag("InputDialogFragment");
        ((EditText) dialog.getDialog().findViewById(R.id.et_content)).setText("今天也要开心");
        dialog.getDialog().findViewById(R.id.tv_submit).performClick();
        LocalServer.idleUntil(() -> mServer.form("/fxf_own/update_userInfo") != null);

        String form = mServer.form("/fxf_own/update_userInfo");
        // Only the presence of a content field is checked, not its URL-encoded value.
        assertTrue(form, form.contains("content=") && form.contains("userId=u7"));
        // The new text is also kept on the stored user in sendContent and shown in the list.
        assertEquals("今天也要开心", YeWuBaseUtil.getInstance().getUserInfo().sendContent);
        assertTrue(rowText(0).contains("今天也要开心"));
    }

    /** A name edited on its screen shows in the 个人昵称 row. */
    @Test
    public void editedNameShowsInItsRow() throws Exception {
        mServer.answer("/fxf_own/update_userInfo", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}");
        // submitName builds the editor from the intent the row started and presses its
        // header_right action.
        ActivityUserInfoModifyName editor = submitName("大喵");
        // The editor finishes once the server has accepted. refusedNameIsNotKept shows that a
        // refusal leaves it open.
        LocalServer.idleUntil(editor::isFinishing);
        // The name and the row title are adjacent visible texts in one row, so together they
        // flatten to [大喵][个人昵称].
        assertTrue(rowText(0), rowText(0).contains("[大喵][个人昵称]"));
    }

    /** A name the server refuses is not kept: the row and the stored user go back to the old one. */
    @Test
    public void refusedNameIsNotKept() throws Exception {
        // 4001 is not 2000, so the request reports an error carrying the answer's msg.
        mServer.answer("/fxf_own/update_userInfo", "{\"code\":\"4001\",\"msg\":\"昵称已被占用\",\"data\":null}");
        ActivityUserInfoModifyName editor = submitName("大喵");
        // With no finishing to wait for, the refusal is detected through the toast that carries
        // the server's msg.
        LocalServer.idleUntil(() -> ShadowToast.showedToast("昵称已被占用"));

        // Both the editor, still open, and the stored nickname must show the refusal. The row must
        // still read [小喵][个人昵称].
        assertFalse(editor.isFinishing());
        assertEquals("小喵", YeWuBaseUtil.getInstance().getUserInfo().nickName);
        assertTrue(rowText(0), rowText(0).contains("[小喵][个人昵称]"));
    }

    /** When the picked avatar cannot be uploaded, the progress dialog goes away with the error. */
    @Test
    public void failedAvatarUploadClosesProgressDialog() throws Exception {
        // Tapping the avatar row starts a picker activity, whose intent is used below to deliver
        // the result.
        clickRow("个人头像");
        // The picked file lives in the activity's cache dir, so the app can read it back through a
        // file Uri.
        File picture = new File(mActivity.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A few bytes are written only so that the file exists with content when its Uri is
            // handed back.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        }
        // nothing takes the OSS upload here, so it fails
        shadowOf(mActivity).receiveResult(shadowOf(mActivity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The progress dialog must already be showing right after the result is delivered, before
        // any idling.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The upload fails asynchronously, and the test idles until the dialog has been dismissed.
        LocalServer.idleUntil(() -> !progress.isShowing());

        assertFalse(progress.isShowing());
        // The failure is also reported with the fixed retry toast.
        assertEquals("上传失败请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** Clearing the cache empties the app's cache directory. */
    @Test
    public void clearCacheEmptiesCacheDir() throws Exception {
        // The file is created in the application's cache dir, the directory that clearing must
        // empty. createNewFile returns false if the file already exists.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp");
        assertTrue(cached.createNewFile());
        // Opens the confirmation dialog, whose tv_confirm starts the clearing.
        clickRow("清除缓存");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The clearing and its toast are reached by idling the main looper before the file is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(cached.exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the 个人昵称 row's editor and saves this name in it. */
    private ActivityUserInfoModifyName submitName(String name) {
        // clickRow only records the editor's intent. Robolectric does not launch it, so the editor
        // is built from that intent below.
        clickRow("个人昵称");
        ActivityUserInfoModifyName editor = Robolectric.buildActivity(ActivityUserInfoModifyName.class,
                shadowOf(mActivity).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.et_name)).setText(name);
        // header_right is the editor's save action. Its request goes to update_userInfo.
        editor.findViewById(R.id.header_right).performClick();
        return editor;
    }

    /**
     * Measures and lays out the list at 1080 by 20000 so that every row is bound as a child at
     * once. At screen height, rows further down would be missing from getChildCount.
     */
    private RecyclerView list() {
        RecyclerView rv = mActivity.findViewById(R.id.rl_mail_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** Texts of all rows (from row 'from' on), laid out at once. */
    private String rowText(int from) {
        RecyclerView rv = list();
        StringBuilder sb = new StringBuilder();
        // Row texts are joined with a pipe, so row boundaries stay visible in failure messages. A
        // from past the child count gives an empty string.
        for (int i = from; i < rv.getChildCount(); i++) sb.append(texts(rv.getChildAt(i))).append('|');
        return sb.toString();
    }

    /**
     * Clicks the first row whose flattened texts include [title]. It then idles the main looper,
     * so the dialog or intent the click produced is in place when the method returns.
     */
    private void clickRow(String title) {
        RecyclerView rv = list();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains("[" + title + "]")) {
                rv.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // When no row matches, the test fails with the current row texts, which shows which titles
        // exist.
        throw new AssertionError("no row " + title + ": " + rowText(0));
    }

    /**
     * Depth-first walk that brackets each visible TextView's text, so [title] matches a whole text
     * and not part of one. Only a TextView's own visibility is checked: visible texts inside a
     * hidden group are still included. Example: a row with texts 小喵 and 个人昵称 gives [小喵][个人昵称].
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) sb.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
