/*
 * Robolectric tests for the mood-record dialogs. The emotion grid dialog is checked on what it
 * posts after one pick. The text-edit dialog is checked on showing the keyboard and on a refused
 * save. Each test shows its dialog through builder() and finds it with
 * ShadowDialog.getLatestDialog(), with mServer closed in tearDown. The layout helper measures the
 * grid at 1080x400, shorter than the whole grid. So rows far down get views only after
 * scrollToPosition and a second layout.
 */
package com.obretor.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.MoodDetailBean;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.time.Duration;

/** A mood record's emotion is picked from a scrolling grid, one emotion at a time. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogSelectQingXuTagTest {
    /**
     * Every test assigns this, even one that needs no replies, because tearDown closes it
     * unconditionally.
     */
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void onlyThePickedEmotionIsSent() throws Exception {
        StringBuilder emotions = new StringBuilder();
        // Forty emotions c0 to c39, named e0 to e39, all with the same colour.
        for (int i = 0; i < 40; i++) {
            emotions.append(i == 0 ? "" : ",").append("{\"emotionCode\":\"c").append(i)
                    .append("\",\"emotionName\":\"e").append(i).append("\",\"emotionColor\":\"FF8800\"}");
        }
        mServer = new LocalServer()
                .answer("/mood_record/queryEmotionList", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[" + emotions + "]}")
                .answer("/mood_record/addViceEmotion", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The record id r1 is what the append request must carry.
        new AlertDialogSelectQingXuTag(host, new Gson().fromJson("{\"id\":\"r1\"}", MoodDetailBean.DataEntity.class)).builder();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.recycler_view_grid);
        // Waits until all forty emotions have loaded into the grid.
        LocalServer.idleUntil(() -> grid.getAdapter().getItemCount() == 40);
        layout(grid);
        // Row 38 lies below the 400-pixel-high viewport, so it is scrolled to and laid out again
        // before it has a view to click.
        grid.scrollToPosition(38);
        layout(grid);
        grid.getLayoutManager().findViewByPosition(38).performClick();
        // Lays out once more so the picked state is bound before confirming.
        layout(grid);
        dialog.findViewById(R.id.tv_confirm).performClick();

        LocalServer.idleUntil(() -> mServer.form("/mood_record/addViceEmotion") != null);
        String form = URLDecoder.decode(mServer.form("/mood_record/addViceEmotion"), "UTF-8");
        // After URL decoding, the form holds only the picked emotion, e38 with c38, and no other.
        assertEquals("id=r1&appendEmotionName=e38&emotionCode=c38", form);
    }

    /** The dialog for editing a record's text opens the keyboard on its text box once it is up. */
    @Test
    public void editDialogOpensTheKeyboard() throws Exception {
        // A server with no answers, assigned only so tearDown has something to close.
        mServer = new LocalServer();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new AlertDialogEditDuiHuaContent(host, new Gson().fromJson("{\"id\":\"r1\"}", MoodDetailBean.DataEntity.class)).builder();
        // Waits 400 ms both in real time and on the main looper's clock, so a delayed keyboard
        // request has run under either clock.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(shadowOf((InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    /** A save of the record's text that the server refuses keeps the dialog and the text, and says why. */
    @Test
    public void refusedEditKeepsTheTextAndSaysWhy() throws Exception {
        // The save is refused with code 5000 and a message the dialog should show.
        mServer = new LocalServer().answer("/mood_record/saveMoodRecord", "{\"code\":\"5000\",\"msg\":\"保存失败\"}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new AlertDialogEditDuiHuaContent(host, new Gson().fromJson("{\"id\":\"r1\"}", MoodDetailBean.DataEntity.class)).builder();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("今天很好");
        dialog.findViewById(R.id.tv_confirm).performClick();
        LocalServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the dialog open and leaves the typed text in place.
        assertTrue(dialog.isShowing());
        assertEquals("今天很好", ((EditText) dialog.findViewById(R.id.et_content)).getText().toString());
    }

    /**
     * Lays the grid out at 1080x400, so only the first rows of the forty have views.
     */
    private static void layout(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 400);
    }
}
