/*
 * Loads the goods detail for g5 from viewBeanGoodsDetail and checks the name, bean price and money
 * price shown. It then presses tv_exchange and inspects the intent that starts. That intent must
 * target ExchangeGiftActivity and carry a SelectExchangeGiftBean under secgb, the same extra
 * ExchangeGiftActivityTest builds by hand.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.SelectExchangeGiftBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Goods for beans: the detail loads, and 立即兑换 takes one of the goods on to the exchange screen. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetilsActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }


    @Test
    public void loadsGoodsAndGoesToExchange() throws Exception {
        mServer = new LocalServer().answer("/fxf_beans/viewBeanGoodsDetail", "{\"code\":\"2000\",\"msg\":\"ok\","
                + "\"data\":{\"imgs\":\"\",\"name\":\"抱枕\",\"beans\":\"300\",\"price\":null,\"content\":\"<p>软</p>\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetilsActivity.class).putExtra("goodsId", "g5");
        GoodsDetilsActivity activity = Robolectric.buildActivity(GoodsDetilsActivity.class, intent).setup().get();
        final TextView name = activity.findViewById(R.id.tv_name);
        // The name is filled from the reply, so its text marks that the detail has loaded.
        LocalServer.idleUntil(() -> "抱枕".equals(name.getText().toString()));
        // The request form consists of exactly the goodsId and nothing else.
        assertEquals("goodsId=g5", mServer.form("/fxf_beans/viewBeanGoodsDetail"));
        assertEquals("300", ((TextView) activity.findViewById(R.id.tv_beans)).getText().toString());
        // price is null in the reply, and the screen shows ￥0.0 for it instead of failing.
        assertEquals("￥0.0", ((TextView) activity.findViewById(R.id.tv_yuan)).getText().toString());

        activity.findViewById(R.id.tv_exchange).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeGiftActivity.class.getName(), next.getComponent().getClassName());
        SelectExchangeGiftBean goods = (SelectExchangeGiftBean) next.getSerializableExtra("secgb");
        // The bean handed on carries the detail's id, name and bean price, with a count of 1.
        assertTrue(goods.getGoodsId().equals("g5") && goods.getName().equals("抱枕") && goods.getBean().equals("300") && goods.getCount() == 1);
    }
}
