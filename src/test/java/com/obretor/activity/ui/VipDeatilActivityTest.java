/*
 * Walks a non-member through VipDeatilActivity and then VipRechargeActivity against a LocalServer.
 * A selectUserVip answer with isExpirationDate 1 produces the plain-user title, one benefit row
 * and an open-now button. Tapping that button starts VipRechargeActivity, which is then built from
 * that same intent. selectVipCard returns two cards, and the pay button's text follows the
 * selected card's discountPrice.
 */
package com.obretor.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

/** A non-member sees the VIP offer, goes on to the cards and picks one to pay for. */
@RunWith(RobolectricTestRunner.class)
public class VipDeatilActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void nonMemberPicksACardToPay() throws Exception {
        mServer = new LocalServer()
                .answer("/FVipController/selectUserVip", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"isExpirationDate\":\"1\","
                        + "\"exclusiveList\":[{\"goodsName\":\"专属头像框\"}]}}")
                .answer("/FVipController/selectVipCard", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"isExpirationDate\":\"1\",\"cardList\":["
                        + "{\"id\":\"1\",\"title\":\"月卡\",\"price\":\"30\",\"discountPrice\":\"18\",\"exclusiveList\":[]},"
                        + "{\"id\":\"2\",\"title\":\"年卡\",\"price\":\"300\",\"discountPrice\":\"198\",\"exclusiveList\":[]}]}}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        VipDeatilActivity detail = Robolectric.buildActivity(VipDeatilActivity.class).setup().get();
        final TextView open = detail.findViewById(R.id.tv_recharge_vip);
        // The wait ends when the button reads 立即开通, which it does for this answer. The title and
        // benefit-row checks below depend on the same answer having been applied.
        LocalServer.idleUntil(() -> "立即开通".equals(open.getText().toString()));
        assertEquals("普通用户", ((TextView) detail.findViewById(R.id.tv_title_vip)).getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_view_vip_equity)).getAdapter().getItemCount());

        open.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(VipRechargeActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent so that any extras the detail screen set reach the
        // recharge screen.
        VipRechargeActivity recharge = Robolectric.buildActivity(VipRechargeActivity.class, next).setup().get();
        final RecyclerView cards = recharge.findViewById(R.id.recycler_view_vip_equity_img);
        LocalServer.idleUntil(() -> cards.getAdapter().getItemCount() == 2);
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 1000);
        final TextView pay = recharge.findViewById(R.id.tv_recharge_vip);
        // Before any tap the first card is selected, so the button shows its discountPrice of 18
        // rather than its price of 30.
        assertEquals("立即支付18元", pay.getText().toString());
        // Tapping the second child selects the 年卡 card, and after the relayout the button shows
        // its discountPrice of 198.
        cards.getChildAt(1).performClick();
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 1000);
        assertEquals("立即支付198元", pay.getText().toString());
        // The card request sends only the user id.
        assertEquals("userId=7", mServer.form("/FVipController/selectVipCard"));
    }
}
