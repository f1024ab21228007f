/*
 * Runs MyCollectEmojActivity against an AppServer and checks that a picture chosen in the picker
 * ends up both in the grid and in shared preferences. First the user is set on YeWuBaseUtil and
 * MyEmoticon builds its tab pager, then the activity is set up. The test waits for the grid's
 * first cell and taps it, then returns a cached file as the picker's result. While the upload is
 * running it toggles the right-hand header action. The assertions run once the adapter reports an
 * item.
 */
package com.obretor.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.rongyun.MyEmoticon;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import appserver.AppServer;

/** Adding a picture to the emoji collection: it is uploaded, stored and shown in the grid. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectEmojActivityTest {

    @Test
    public void anEmojiUploadedWhileSelectingShowsInTheGrid() throws Exception {
        try (AppServer server = AppServer.start()) {
            UserInfoBean user = new UserInfoBean();
            user.id = "7";
            YeWuBaseUtil.getInstance().setUserInfo(user);
            // the screen is opened from the sticker tab of the chat's emoticon panel
            new MyEmoticon().obtainTabPager(RuntimeEnvironment.getApplication());
            MyCollectEmojActivity activity = Robolectric.buildActivity(MyCollectEmojActivity.class).setup().get();
            final RecyclerView grid = activity.findViewById(R.id.recycler_view_grid);
            // The cell at position 0 is clicked on the next line, so the wait lasts until the
            // layout manager has actually placed it.
            LocalServer.idleUntil(() -> grid.getLayoutManager().findViewByPosition(0) != null);
            grid.getLayoutManager().findViewByPosition(0).performClick();
            File picture = new File(activity.getCacheDir(), "cat.jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // Writes a short fixed byte sequence into the cached file, which is then returned
                // through the picker result.
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0, 0, 0, 0, 0, 0, 0});
            }
            // Passes the picker's request code, RESULT_OK and the file's Uri straight to
            // onActivityResult, the same route a real selection returns through.
            activity.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

            // the upload is under way when the user switches to choosing emojis to delete
            activity.findViewById(R.id.tv_right_text).performClick();
            LocalServer.idleUntil(() -> grid.getAdapter().getItemCount() > 0);

            assertEquals(1, grid.getAdapter().getItemCount());
            // The custom_emoj entry in the USER_DATE_SELF_EMOJ preferences must contain the local
            // file path, so the collection is kept in storage and not only in the adapter.
            assertTrue(MyTools.getSharePreStr(activity, "USER_DATE_SELF_EMOJ", "custom_emoj").contains(picture.getPath()));
        }
    }
}
