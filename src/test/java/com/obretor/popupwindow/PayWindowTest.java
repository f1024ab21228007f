/*
 * Opens PayWindow and VipPayWindow on activities for user 5. The LocalServer answers the Alipay
 * recharge order in setUp, and other endpoints are added per test. pay taps a channel radio button
 * and then the pay text, and waits for a toast. Besides the toast, only the posted form and the
 * activity finishing are checked. PayTask.answerForTest sets the pay app's reply for a test and is
 * reset to null in tearDown, so a paid reply does not carry into later tests.
 */
package com.obretor.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.RechangeBeanActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharge and VIP pay sheets: each creates its order at its own endpoint for the
 * signed-in user, then hands it to the pay app. Billing is not rebuilt, so the pay apps answer
 * unpaid and the sheet reports 支付失败; a paid answer, which only a test can set, closes the
 * recharge page.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWindowTest {
    /**
     * The order envelope uses message rather than msg as its text key, and its data carries
     * orderId and orderStr.
     */
    private static final String ALI_ORDER = "{\"code\":\"2000\",\"message\":\"ok\",\"data\":{\"orderId\":\"31\",\"orderStr\":\"app_id=1&biz_content=x&sign=y\"}}";
    private LocalServer mServer;

    @Before
    public void setUp() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "5";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        mServer = new LocalServer().answer("/fxf_recharge/create_ali_order", ALI_ORDER);
    }

    @After
    public void tearDown() {
        PayTask.answerForTest(null);
        mServer.close();
    }

    @Test
    public void alipayRechargeAnswersUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The recharge window gets 30 and cash id 7. The form must carry cashId=7 and the
        // signed-in userId=5.
        pay(new PayWindow(activity, 30, "7"), R.id.rb_alipay);
        String form = mServer.form("/fxf_recharge/create_ali_order");
        assertTrue(form, form.contains("userId=5") && form.contains("cashId=7"));
        // Without a paid reply set, the result is reported as 支付失败.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidRechargeClosesTheRechargePage() throws Exception {
        // The reply set here is the one the test treats as paid. It is set before the window is
        // opened.
        PayTask.answerForTest("9000");
        // A RechangeBeanActivity is the host, because finishing the recharge page is what this
        // test checks.
        RechangeBeanActivity activity = Robolectric.buildActivity(RechangeBeanActivity.class).setup().get();
        pay(new PayWindow(activity, 30, "7"), R.id.rb_alipay);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vipSheetShowsTheCardPriceAndWechatFails() throws Exception {
        // Two cards are answered. The window is built for card id 2, so its discountPrice 30 must
        // show as ¥30, not 60 or 12.
        mServer.answer("/FVipController/selectVipCard", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"cardList\":["
                        + "{\"id\":\"1\",\"price\":\"20\",\"discountPrice\":\"12\"},{\"id\":\"2\",\"price\":\"60\",\"discountPrice\":\"30\"}]}}")
                .answer("/FVipController/create_wechat_order", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"orderId\":\"8\",\"appId\":\"a\","
                        + "\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"prepayId\":\"p\",\"paySign\":\"s\",\"partnerId\":\"m\"}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipPayWindow window = new VipPayWindow(activity, 0, "2");
        TextView price = window.getContentView().findViewById(R.id.tv_price);
        // The card list loads asynchronously, so the test idles until the price text reads ¥30.
        LocalServer.idleUntil(() -> "¥30".contentEquals(price.getText()));
        assertEquals("¥30", price.getText().toString());
        pay(window, R.id.rb_wechat);
        String form = mServer.form("/FVipController/create_wechat_order");
        // The WeChat order is created at the VIP endpoint and must carry vipCardId=2 and userId=5.
        assertTrue(form, form.contains("userId=5") && form.contains("vipCardId=2"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Takes a PayWindow, and the VIP test passes its VipPayWindow here. The wait ends at the first
     * toast of any kind, so an earlier toast in the same test would end it at once.
     */
    private static void pay(PayWindow window, int channel) throws Exception {
        window.getContentView().findViewById(channel).performClick();
        window.getContentView().findViewById(R.id.tv_pay).performClick();
        LocalServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }
}
