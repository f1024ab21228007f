/*
 * Robolectric tests for the check-in flow and the all-time check-in ranking. The tree-hole
 * fragment's header icon posts a sign-in and starts the check-in card, which fetches the streak
 * and fills the day, quote, author and user name. A share choice in the card's dialog sends the
 * card as an image file to an installed package. A helper opens the ranking fragment at five
 * praises; tests then refresh it with a new count or tap praise while the praise path has no
 * answer.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mob.MobSDK;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.fragment.AllQianDaoRankFragment;
import com.obretor.fragment.MiaoTreeHoleFragment;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The 有光 header's check-in icon signs the user in and opens the check-in card with the streak, and the card is shared as a picture. */
@RunWith(RobolectricTestRunner.class)
public class NewPunchTheClockActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void checkInSignsInAndShowsTheCard() throws Exception {
        mServer = new LocalServer()
                .answer("/FxfMyNewsController/userSignIn", "{\"code\":\"2000\",\"msg\":\"ok\"}")
                .answer("/FCircleHelperController/selectSignImg", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":"
                        + "{\"signNum\":12,\"content\":\"今天也要加油\",\"author\":\"喵\"}}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        user.nickName = "阿猫";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MiaoTreeHoleFragment home = new MiaoTreeHoleFragment();
        // commitNow adds the fragment at once, so its view exists for the click below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        home.getView().findViewById(R.id.iv_header_left).performClick();
        // The sign-in form is awaited before the next started activity is read.
        LocalServer.idleUntil(() -> mServer.form("/FxfMyNewsController/userSignIn") != null);
        // type=catSign marks this check-in; the share test gives the card's intent the same value.
        assertEquals("userId=7&type=catSign", mServer.form("/FxfMyNewsController/userSignIn"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewPunchTheClockActivity.class.getName(), next.getComponent().getClassName());

        // The card is built from the captured intent, so it gets whatever extras the header click
        // put in.
        NewPunchTheClockActivity card = Robolectric.buildActivity(NewPunchTheClockActivity.class, next).setup().get();
        final TextView day = card.findViewById(R.id.tv_day);
        // contentEquals compares the CharSequence directly; signNum arrives as the number 12 and
        // is shown as the text "12".
        LocalServer.idleUntil(() -> "12".contentEquals(day.getText()));
        assertEquals("12", day.getText().toString());
        assertEquals("今天也要加油", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        // The author is shown between dashes: 喵 becomes -喵-.
        assertEquals("-喵-", ((TextView) card.findViewById(R.id.tv_author)).getText().toString());
        // The user name comes from the nickname set on the user, since the reply has no name
        // field.
        assertEquals("阿猫", ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void cardIsSharedToWechatAsAPicture() throws Exception {
        mServer = new LocalServer().answer("/FCircleHelperController/selectSignImg", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":"
                + "{\"signNum\":3,\"content\":\"慢慢来\",\"author\":\"喵\"}}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Application app = RuntimeEnvironment.getApplication();
        // MobSDK is initialised on the application before the card is built and its share dialog
        // is used.
        MobSDK.init(app);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The package is installed in the shadow package manager so the share target is present;
        // the sent intent must name it.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // Storage permissions are granted so that the card image can be written to a file, which
        // the test then checks is not empty.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, NewPunchTheClockActivity.class).putExtra("type", "catSign");
        NewPunchTheClockActivity card = Robolectric.buildActivity(NewPunchTheClockActivity.class, intent).setup().get();
        final TextView day = card.findViewById(R.id.tv_day);
        LocalServer.idleUntil(() -> "3".contentEquals(day.getText()));

        card.findViewById(R.id.iv_img_share).performClick();
        final RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The option list fills after the dialog shows; the wait ends when position 2 has a bound
        // holder.
        LocalServer.idleUntil(() -> options.findViewHolderForAdapterPosition(2) != null);
        options.findViewHolderForAdapterPosition(2).itemView.performClick(); // 微信好友
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // The imagePath extra must point at a file that was written and is not empty.
        assertTrue(new File(sent.getStringExtra("imagePath")).length() > 0);
    }

    /** A pull on the all-time check-in ranking shows the first place's new praise count and sends no praise. */
    @Test
    public void refreshShowsNewPraiseWithoutPraising() throws Exception {
        AllQianDaoRankFragment rank = openRankingWithFirstPlaceAtFive();
        final CheckBox praise = rank.getView().findViewById(R.id.check_dian_zan_first);

        // The first server is closed before its replacement starts; the new one also answers the
        // praise path, so any praise request would be recorded.
        mServer.close();
        mServer = new LocalServer().answer("/fxf_question/praise_answer_or_no", "{\"code\":\"2000\",\"msg\":\"ok\"}")
                .answer("/fxf_sign/viewSignUpRankingAll", "{\"success\":true,\"data\":{\"signList\":"
                + "[{\"id\":\"s1\",\"userBaseId\":\"u1\",\"nickname\":\"小明\",\"praises\":\"6\",\"isPraise\":1}]}}");
        rank.onRefresh();
        // isPraise 1 in the new reply checks the box, so a checked box means the refresh reply has
        // been applied.
        LocalServer.idleUntil(() -> praise.isChecked());
        assertEquals("6", praise.getText().toString());
        // null means no praise form reached the server, so setting the box from the data did not
        // send a praise.
        assertEquals(null, mServer.form("/fxf_question/praise_answer_or_no"));
    }

    /** A praise on the all-time check-in ranking that fails leaves the box usable for the next tap. */
    @Test
    public void failedPraiseLeavesTheBoxUsable() throws Exception {
        AllQianDaoRankFragment rank = openRankingWithFirstPlaceAtFive();
        final CheckBox praise = rank.getView().findViewById(R.id.check_dian_zan_first);

        praise.performClick(); // the server does not answer the praise path: the request fails
        // The box is disabled right after the click, before any reply has come back.
        assertEquals(false, praise.isEnabled());
        // The server has no answer for the praise path, so the box can only be enabled again once
        // the request has failed.
        LocalServer.idleUntil(() -> praise.isEnabled());
        assertTrue(praise.isEnabled());
    }

    /** Opens the all-time check-in ranking for user 7; its first place, 小明, has 5 praises, none of them the user's. */
    private AllQianDaoRankFragment openRankingWithFirstPlaceAtFive() throws Exception {
        mServer = new LocalServer().answer("/fxf_sign/viewSignUpRankingAll", "{\"success\":true,\"data\":{\"signList\":"
                + "[{\"id\":\"s1\",\"userBaseId\":\"u1\",\"nickname\":\"小明\",\"praises\":\"5\",\"isPraise\":0}]}}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AllQianDaoRankFragment rank = new AllQianDaoRankFragment();
        // commitNow means the fragment's view exists when the wait below starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rank).commitNow();
        // The null check guards the lookup until the view holds the box, and the text 5 shows that
        // the ranking reply has been drawn.
        LocalServer.idleUntil(() -> rank.getView().findViewById(R.id.check_dian_zan_first) != null
                && "5".contentEquals(((CheckBox) rank.getView().findViewById(R.id.check_dian_zan_first)).getText()));
        return rank;
    }
}
