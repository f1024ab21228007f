/*
 * Extends PayWindow, keeping its channel choice and payment step, and changes the success text,
 * the price shown and how orders are created. The constructor requests the VIP card list and
 * rewrites tv_price when the card matching cardId is found. The price passed in stays on screen
 * until that answer arrives, and stays if the request fails, since error does nothing. pay creates
 * the order for cashId and hands the returned data object to PayWindow's two-argument pay.
 */
package com.obretor.popupwindow;

import android.app.Activity;
import android.widget.Toast;

import com.obretor.bean.CircleHelperVersion.VipDetailBean;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;

import org.json.JSONObject;

/**
 * Pay sheet for a VIP card: the same choice and pay flow as PayWindow, with the VIP orders
 * (AllModel.create_wechat_order / create_ali_order) for the card id. The price shown is the card's
 * discountPrice from the card list, as the recharge page shows it.
 */
public class VipPayWindow extends PayWindow {

    public VipPayWindow(Activity context, int price, final String cardId) {
        super(context, price, cardId);
        // Set after the superclass constructor has finished, so it holds this text from here on.
        paidEvent = "VIP会员开通成功";
        AllModel.getInstance().selectVipCard(context, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                VipDetailBean bean = GsonUtils.fromJson(new JSONObject(json).getJSONObject("data").toString(), VipDetailBean.class);
                // Every card is checked: if several match, the last one's price is shown, and if
                // none match, the price stays as passed in.
                for (VipDetailBean.CardListEntity card : bean.cardList) {
                    if (cardId.equals(card.id)) {
                        tv_price.setText("¥" + card.discountPrice);
                    }
                }
            }

            @Override
            public void error(String code, String message) {
            }
        });
    }

    @Override
    void pay(final String payChannel) {
        OkGoCallback callback = new OkGoCallback() {
            @Override
            public void success(String body) throws Exception {
                // The "data" object of the order answer goes to PayWindow's pay(channel, data),
                // which carries out the payment.
                pay(payChannel, new JSONObject(body).getJSONObject("data"));
            }

            @Override
            public void error(String code, String message) {
                // Only the message is shown; the failure code is not used.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        };
        // Only "app_wechat" creates a WeChat order; any other channel string creates an Alipay
        // order.
        if ("app_wechat".equals(payChannel)) {
            AllModel.getInstance().create_wechat_order(context, cashId, callback);
        } else {
            AllModel.getInstance().create_ali_order(context, cashId, callback);
        }
    }
}
