/*
 * Opens the reply-record share card from intent extras alone, with no server, and shares it
 * through the third option of its list. The counts come straight from the extras, so mailNum 12
 * reads 这是我回复的第12封信. The card is given a minimum height so it can be drawn to a picture. The test
 * then expects an intent sent to the installed package with an imagePath extra, and the toast
 * 分享成功.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mob.MobSDK;
import com.obretor.LocalServer;
import com.obretor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Share my reply record: the card shows my counts, and 微信好友 hands a picture of the card to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ShareHotHuiLetterActivityTest {

    @Test
    public void sharesTheCardPictureToWechat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The share SDK is initialised and the target package installed before the screen is
        // built, so the share option has an app to hand off to.
        MobSDK.init(app);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // Each count is passed as a string extra; mailNum is the one the first line of the card
        // shows.
        Intent intent = new Intent(app, ShareHotHuiLetterActivity.class).putExtra("getNickname", "小七")
                .putExtra("helperTitle", "暖心师").putExtra("getHeadImg", "").putExtra("mailNum", "12")
                .putExtra("wordCount", "3400").putExtra("userCount", "9");
        ShareHotHuiLetterActivity activity = Robolectric.buildActivity(ShareHotHuiLetterActivity.class, intent).setup().get();
        assertEquals("这是我回复的第12封信", ((TextView) activity.findViewById(R.id.tv_1)).getText().toString());

        // The card's generated layout is an empty placeholder; give it the height its content would have.
        final View card = activity.findViewById(R.id.rl_layout_main);
        card.setMinimumHeight(100);
        // A new minimum height does not resize a view already laid out; requestLayout makes the
        // next pass apply it.
        card.requestLayout();
        final RecyclerView options = activity.findViewById(R.id.recycler_view);
        // Both a drawn card and the third option's row must exist before the click.
        LocalServer.idleUntil(() -> card.getHeight() > 0 && options.findViewHolderForAdapterPosition(2) != null);
        options.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The toast marks the end of the share; the sent intent is read only after it appears.
        LocalServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertNotNull(sent.getStringExtra("imagePath"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
