/*
 * Opens the exchange screen with one selected gift passed as the serializable secgb extra. A
 * delivery address is supplied through the result of the address screen, then the gift's checkbox
 * is deselected and exchange is pressed. The expected outcome is the 请选择商品 toast rather than an
 * order, even though saveOrder has a canned answer.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.SelectExchangeGiftBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Exchanging goods for beans: with every gift deselected the screen asks for one instead of ordering. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeGiftActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void asksForAGiftWhenEveryGiftIsDeselected() throws Exception {
        mServer = new LocalServer().answer("/fxf_beans/saveOrder", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}");
        SelectExchangeGiftBean gift = new SelectExchangeGiftBean();
        gift.setGoodsId("g5");
        gift.setName("抱枕");
        gift.setImgurl("");
        gift.setBean("300");
        gift.setCount(1);
        gift.setSelect(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeGiftActivity.class).putExtra("secgb", gift);
        ExchangeGiftActivity activity = Robolectric.buildActivity(ExchangeGiftActivity.class, intent).setup().get();
        // rl_add_address starts another activity for a result. Feeding RESULT_OK with addressId,
        // name and phone back through receiveResult fills in the address, so the later check is
        // about the gift and not a missing address.
        activity.findViewById(R.id.rl_add_address).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("addressId", "a1").putExtra("name", "林一").putExtra("phone", "13800138000"));

        ListView list = activity.findViewById(R.id.lv_exchangegift);
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.checkbox)).performClick();
        activity.findViewById(R.id.rl_exchange).performClick();
        // Only the toast is checked here; the saveOrder form is not inspected.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
    }
}
