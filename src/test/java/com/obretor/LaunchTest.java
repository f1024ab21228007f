/*
 * Drives the app's screens under Robolectric with real rendering. Each test builds an activity,
 * feeds it clicks, touches or events, then runs the main looper so that posted work and network
 * answers land. Screens hand off through the intent the previous activity started, which the next
 * build receives, so the steps must run in that order. Answers come from AppServer or LocalServer,
 * which the tests close with try-with-resources. LocalServer.idleUntil polls for answers that
 * arrive on other threads. Screen content is read as bracketed TextView texts, and the touch
 * checks collect problems in a list that is asserted at the end.
 */
package com.obretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import appserver.AppServer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.DayMyActivity;
import com.obretor.activity.activityOldVersion.InputCodeActivity;
import com.obretor.activity.activityOldVersion.InputLoginPasswordActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.dialogFragment.PrivacyPolicyDialogFragment;
import com.obretor.event.MainActivityEvent;
import com.obretor.fragment.MainMiaoSchoolFragment;
import com.obretor.fragment.MessageFragment;
import com.obretor.fragment.MiaoTreeHoleFragment;
import com.obretor.fragment.TreeHoleFragment;
import com.obretor.fragment.WarmTeacherMatchFragment;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start of the program: SplashIndexActivity, the privacy dialog and the push notice,
 * IndexActivity's delay, then MainActivity with its four tabs. Each screen's class and visible
 * texts are printed, the 有光 tab lists the data file's posts to a signed-out viewer, and MainActivity
 * is drawn to target/screenshots/main.png (README: start).
 * The stand-in for the app's server (stubs/server) runs for the walk and is closed after it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launchChainReachesMainActivityWithFourTabs() throws Exception {
        // The server stays up for the whole walk and is closed even when an assertion throws.
        try (AppServer server = AppServer.start()) {
            launch();
        }
    }

    private void launch() throws Exception {
        // setup runs create, start and resume and makes the window visible, so the privacy dialog
        // fragment is already added here.
        FragmentActivity splash = Robolectric.buildActivity(SplashIndexActivity.class).setup().get();
        print(splash);
        PrivacyPolicyDialogFragment privacy = null;
        // If more than one PrivacyPolicyDialogFragment were present, the last one found would be
        // used; other fragments are ignored.
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyPolicyDialogFragment) privacy = (PrivacyPolicyDialogFragment) f;
        }
        assertNotNull("privacy dialog shown", privacy);
        privacy.getDialog().findViewById(R.id.tv_confirm).performClick();
        // Running the looper lets the confirm's follow-up work show the push notice before it is
        // fetched as the latest dialog.
        idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        System.out.println("  push notice: " + texts(notice.getWindow().getDecorView()));
        notice.findViewById(R.id.tv_confirm).performClick();
        idle();

        // getNextStartedActivity also removes the intent from the shadow's queue, so each started
        // intent is read once.
        Intent toIndex = shadowOf(splash).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), toIndex.getComponent().getClassName());
        Activity index = Robolectric.buildActivity(IndexActivity.class, toIndex).setup().get();
        print(index);
        // IndexActivity starts MainActivity after a delay, and advancing the main looper's clock
        // by 1500 ms runs that delayed post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent toMain = shadowOf(index).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Lets MainActivity's posted start-up work run before its screen text is printed.
        idle();
        print(main);
        // The tab indexes are the order in which the fragments were added to the manager, and
        // assertShown relies on the same indexes.
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertTrue(tabs.get(0) instanceof MiaoTreeHoleFragment);
        assertTrue(tabs.get(1) instanceof WarmTeacherMatchFragment);
        assertTrue(tabs.get(2) instanceof MainMiaoSchoolFragment);
        assertTrue(tabs.get(3) instanceof MessageFragment);
        assertShown(main, 0);
        // signed out, as on a fresh install, the 有光 tab lists the data file's posts
        String feed = texts(feed(tabs.get(0)));
        // The assertion message is the whole feed text, so a failure shows what the list actually
        // held.
        assertTrue(feed, feed.contains("今天阳光很好，出门走了走。") && feed.contains("总是担心别人怎么看我，怎么办？")
                && feed.contains("失眠的第三个晚上，听着雨声慢慢睡着了。"));
        screenshot(main);
    }

    @Test
    public void tabTapAndMessageEventShowTheirTab() {
        // Built with no intent and no server, because only the tab state is checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.tv_tab_school).performClick();
        idle();
        assertShown(main, 2);
        // MainActivity answers this event code by switching to index 3, the same tab the message
        // button selects.
        EventBus.getDefault().post(new MainActivityEvent("goToMiaoMessage"));
        idle();
        assertShown(main, 3);
        assertTrue(main.findViewById(R.id.tv_tab_message).isSelected());
    }

    /** For a signed-in user the forbidden flag is stored, and the unread badge notification opens the 喵喵喵 tab. */
    @Test
    public void startUpPartsForASignedInUser() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "9";
        // Storing a user before MainActivity builds makes its start-up run as signed in.
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // Only these two paths are answered. The forbidden answer carries data 1 and the unread
        // answer carries allNum 2, and the asserts below read both back.
        try (LocalServer server = new LocalServer()
                .answer("/FGroupController/selectUserIsForbiddenWords", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":\"1\"}")
                .answer("/FRealNameNoticeController/selectUserUnReadNewsNew", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"allNum\":2}}")) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            // Both results depend on answers handled on other threads, so the looper runs until
            // the preference holds 1 and notification 1007 is posted, for up to 10 s.
            LocalServer.idleUntil(() -> "1".equals(MyTools.getSharePreStr(main, "USER_DATE", "user_forbidden"))
                    && shadowOf(manager).getNotification(1007) != null);
            assertTrue(YeWuBaseUtil.getInstance().isForbidden(main));
            Notification badge = shadowOf(manager).getNotification(1007);
            assertEquals(2, badge.number);
            // Sending the notification's PendingIntent reaches MainActivity, and after idle the
            // message tab, index 3, must be the one shown.
            badge.contentIntent.send();
            idle();
            assertShown(main, 3);
        }
    }

    /** User 5 deletes the account and registers the same phone again: a new id, none of the old user's posts (no 删除 in the feed). */
    @Test
    public void accountRegisteredAgainAfterDeletionGetsANewId() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "5";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // The real System.out is kept so it can be restored after the SMS line is captured, even
        // if the test fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try (AppServer server = AppServer.start()) {
            DayMyActivity centre = Robolectric.buildActivity(DayMyActivity.class).setup().get();
            RecyclerView rows = centre.findViewById(R.id.rl_mail_list);
            // layOut gives the list 20000 px so every row is bound and readable. The wait ends
            // once a row with exactly the expected name label appears.
            LocalServer.idleUntil(() -> texts(layOut(rows)).contains("[星星的小猫]"));
            // Because texts brackets each label, only a row holding a TextView whose text is
            // exactly the account-deletion label gets clicked.
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).contains("[注销账号]")) rows.getChildAt(i).performClick();
            }
            idle();
            // The latest dialog is the confirmation the row opened. Confirming it makes the centre
            // finish and start the sign-in.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            LocalServer.idleUntil(centre::isFinishing);

            // The sign-in screen is built from the intent the finishing centre started.
            ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, shadowOf(centre).getNextStartedActivity()).setup().get();
            ((EditText) login.findViewById(R.id.et_phone)).setText("13800000005");
            ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(true);
            ((CheckBox) login.findViewById(R.id.cb_ys)).setChecked(true);
            ShadowSystemClock.advanceBy(Duration.ofMinutes(10)); // past the app's 1.5 s double-tap guard
            login.findViewById(R.id.check_next).performClick();
            // peek leaves the intent queued so that getNextStartedActivity can take it on the next
            // line.
            LocalServer.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
            // Capture starts here, just before InputCodeActivity builds and asks for a code, so
            // the SMS line printed for this phone lands in printed.
            System.setOut(new PrintStream(printed, true, "UTF-8"));
            InputCodeActivity code = Robolectric.buildActivity(InputCodeActivity.class,
                    shadowOf(login).getNextStartedActivity()).setup().get();
            LocalServer.idleUntil(() -> printed.toString().contains("SMS 13800000005 "));
            System.setOut(out);
            ((EditText) code.findViewById(R.id.et_code)).setText(printed.toString().replaceAll("(?s).*SMS 13800000005 (\\d{6}).*", "$1"));
            code.findViewById(R.id.check_next).performClick();
            LocalServer.idleUntil(() -> shadowOf(code).peekNextStartedActivity() != null);
            // The new id, parsed as a number, must exceed the deleted user's 5, and the failure
            // message shows the id.
            assertTrue(YeWuBaseUtil.getInstance().getUserInfo().id, Long.parseLong(YeWuBaseUtil.getInstance().getUserInfo().id) > 5);

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            String feed = texts(feed(main.getSupportFragmentManager().getFragments().get(0)));
            assertTrue(feed, feed.contains("总是担心别人怎么看我，怎么办？") && !feed.contains("[删除]"));
        } finally {
            // Restoring again here covers an exception thrown between the redirect and its
            // restore, which would otherwise leave stdout captured.
            System.setOut(out);
        }
    }

    /**
     * The walk from the start on a phone of 360 by 740 dp, by touch: the privacy dialog and the push notice, each of
     * MainActivity's tabs, the publish dialog, a post that sends the signed-out viewer to the sign-in, and the sign-in
     * on to the password screen. On every window on the way, each control is more than 0 px, lies on the screen (or in the
     * shown part of its list) and is what a touch at its middle reaches.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void walkFromTheStartByTouchOnAPhone() throws Exception {
        // Problems are collected rather than asserted at once, so one run lists every control that
        // fails along the way.
        List<String> faults = new ArrayList<>();
        try (AppServer server = AppServer.start()) {
            FragmentActivity splash = Robolectric.buildActivity(SplashIndexActivity.class).setup().get();
            idle();
            for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
                // The privacy dialog's own window is checked and touched, not the activity's
                // window.
                if (f instanceof PrivacyPolicyDialogFragment) tap(((DialogFragment) f).getDialog().getWindow(), R.id.tv_confirm, faults);
            }
            // Once the privacy confirm has run, the push notice is the latest dialog.
            tap(ShadowDialog.getLatestDialog().getWindow(), R.id.tv_confirm, faults);
            Activity index = Robolectric.buildActivity(IndexActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            // Runs IndexActivity's delayed start of MainActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
            RecyclerView feed = feedList(main.getSupportFragmentManager().getFragments().get(0));
            // The taps start from tab 1 and end on tv_tab_bright, so (i + 1) % 4 gives the index
            // each tap shows: 1, 2, 3, then 0.
            int[] tabs = {R.id.tv_tab_warm_teacher, R.id.tv_tab_school, R.id.tv_tab_message, R.id.tv_tab_bright};
            for (int i = 0; i < tabs.length; i++) {
                tap(main.getWindow(), tabs[i], faults);
                assertShown(main, (i + 1) % 4);
            }
            // The publish dialog's window is checked and then dismissed, so the next touch lands
            // on the feed beneath it.
            tap(main.getWindow(), R.id.iv_img_ti_wen, faults);
            Dialog publish = ShadowDialog.getLatestDialog();
            check(publish.getWindow(), faults);
            publish.dismiss();
            View post = feed.getChildAt(0);
            // Rows without a click listener are passed over until the first clickable row.
            for (int i = 1; !post.hasOnClickListeners(); i++) post = feed.getChildAt(i);
            tap(main.getWindow(), post, faults);

            ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, shadowOf(main).getNextStartedActivity()).setup().get();
            ((EditText) login.findViewById(R.id.et_phone)).setText("13800000005");
            tap(login.getWindow(), R.id.cb_xy, faults);
            tap(login.getWindow(), R.id.cb_ys, faults);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the app's 1.5 s double-tap guard
            tap(login.getWindow(), R.id.check_next, faults);
            LocalServer.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
            assertEquals(InputLoginPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        }
        // All collected problems are joined one per line into the failure message.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static void tap(Window window, int id, List<String> faults) {
        // The id is looked up in the given window, so a dialog's control must be passed with the
        // dialog's window.
        tap(window, window.findViewById(id), faults);
    }

    /** Checks the window's controls, then touches the middle of the view (down and up). */
    private static void tap(Window window, View view, List<String> faults) {
        // Checking first records the window as it stands before the touch changes it.
        check(window, faults);
        View root = window.getDecorView();
        Rect shown = new Rect();
        // The centre of the visible part is used, so a partly clipped view is touched where it
        // shows.
        view.getGlobalVisibleRect(shown);
        // Down and up share one timestamp, which makes a zero-length tap far below any long-press
        // delay.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            // Dispatching from the decor view lets normal hit testing choose the receiver, so an
            // overlapping view can take the touch instead.
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs whatever the touch posted to the main looper, such as the click itself.
        idle();
    }

    private static void check(Window window, List<String> faults) {
        // Advancing the clock 100 ms lets short delayed work finish before the controls are
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        controls(window.getDecorView(), window.getDecorView(), false, faults);
    }

    /** Each shown view with a click listener: its size, its place on the screen, and whether a touch at its middle reaches it. */
    private static void controls(View root, View view, boolean inList, List<String> faults) {
        // A view that is not visible ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.hasOnClickListeners()) {
            // Views without an id are named by toString, and the activity's simple class name
            // tells which screen they belong to.
            String name = (view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId()))
                    + " in " + view.getContext().getClass().getSimpleName();
            Rect shown = new Rect();
            boolean onScreen = view.getGlobalVisibleRect(shown);
            // The three tests run in order and report at most one problem per control: zero size
            // first, then clipping, then reach.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
            } else if (!inList && (!onScreen || shown.width() < view.getWidth() || shown.height() < view.getHeight())) {
                faults.add(name + " lies off the screen: " + shown.toShortString() + " of " + view.getWidth() + "x" + view.getHeight());
            } else if (onScreen && !within(touched(root, shown.centerX(), shown.centerY()), view)) {
                faults.add(name + " is not reached by a touch at " + shown.centerX() + "," + shown.centerY());
            }
        }
        if (view instanceof ViewGroup) {
            // Once a scroller, list or pager has been passed, every descendant counts as being in
            // a list.
            boolean list = inList || view instanceof AdapterView || view instanceof RecyclerView || view instanceof ScrollView
                    || view instanceof HorizontalScrollView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) controls(root, ((ViewGroup) view).getChildAt(i), list, faults);
        }
    }

    /** The view that takes a touch at x, y: the last drawn clickable view there, as the window dispatches it. */
    private static View touched(View view, int x, int y) {
        Rect shown = new Rect();
        // A point outside the view's visible rect rules out the view and all of its children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            // Children are tried from last to first because later children draw on top, and the
            // first hit wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View child = touched(((ViewGroup) view).getChildAt(i), x, y);
                if (child != null) return child;
            }
        }
        // A non-clickable view with no clickable child gives null, so an earlier sibling or the
        // parent can still take the touch.
        return view.isClickable() ? view : null;
    }

    /** Whether a touch that reached {@code touched} goes to the control: the control itself or a view inside it. */
    private static boolean within(View touched, View control) {
        // Climbs the parents until one is not a View, such as the window's root. A null touched
        // view gives false.
        for (View v = touched; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) return true;
        }
        return false;
    }

    private static void assertShown(MainActivity main, int index) {
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        for (int i = 0; i < 4; i++) {
            // Every tab except index must report hidden. The same message is used whichever way
            // the check fails.
            assertEquals("tab " + i + " hidden", i != index, tabs.get(i).isHidden());
        }
    }

    /** The 有光 tab's list once the feed's answer fills it, laid out tall enough for all its rows. */
    private static View feed(Fragment tab) throws InterruptedException {
        return layOut(feedList(tab));
    }

    /** The 有光 tab's list once the feed's answer fills it. */
    private static RecyclerView feedList(Fragment tab) throws InterruptedException {
        // A one-slot array lets the lambda store the list it finds.
        RecyclerView[] list = new RecyclerView[1];
        LocalServer.idleUntil(() -> {
            // The list sits two fragment levels below the tab, in a TreeHoleFragment whose view
            // already exists.
            for (Fragment bright : tab.getChildFragmentManager().getFragments()) {
                for (Fragment child : bright.getChildFragmentManager().getFragments()) {
                    if (child instanceof TreeHoleFragment && child.getView() != null) list[0] = child.getView().findViewById(R.id.recycler_view);
                }
            }
            // Waits, for up to 10 s, until the adapter holds data, not merely until the list
            // exists.
            return list[0] != null && !((BaseQuickAdapter) list[0].getAdapter()).getData().isEmpty();
        });
        return list[0];
    }

    /** A list laid out tall enough for all its rows. */
    private static View layOut(RecyclerView list) {
        // An exact size of 1080 by 20000 px makes the RecyclerView bind and place all rows at once
        // instead of only those a screen holds, so texts reads every row. The list keeps this size
        // afterwards.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static void idle() {
        // Runs every task already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        System.out.println(activity.getClass().getName() + ": " + texts(activity.getWindow().getDecorView()));
    }

    private static String texts(View view) {
        // A view that is not visible adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        // EditTexts and buttons are TextViews too. Each non-empty text is bracketed, so labels A
        // and B give "[A] [B] " and a test can match a whole label together with its brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // Measuring and laying out the root again at its current size makes the drawing match the
        // latest state.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // In native graphics mode the draw renders real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "main.png"))) {
            // PNG is lossless, so the quality value has no effect. compress returns false if the
            // write fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        assertFalse(root.getWidth() == 0);
    }
}
