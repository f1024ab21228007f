/*
 * Runs a recharge in two steps. The pay button picks the channel from the WeChat radio button,
 * then pay(channel) posts userId and cashId to that channel's order endpoint. pay(channel, data)
 * then saves the returned orderId and launches WeChat or Alipay. Alipay runs on a worker thread
 * and reports back on the UI thread; for WeChat, only whether the request could be sent is seen
 * here.
 */
package com.obretor.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.event.MainActivityEvent;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Bottom pay sheet for a recharge package: shows the price, lets the user pick 微信 or 支付宝 and
 * 立即支付 asks the server to create the recharge order for the package id (fxf_recharge
 * create_order / create_ali_order), then hands it to the chosen pay app. The Alipay result 9000 is
 * success and posts paidEvent; any other answer, or a WeChat that cannot be reached, shows 支付失败.
 */
public class PayWindow extends PopupWindow {
    private View menuview;
    Activity context;
    /**
     * Recharge package id, sent as cashId to the order endpoint.
     */
    String cashId;
    /**
     * Checked means WeChat; in any other state, including neither button checked, the channel is
     * Alipay.
     */
    RadioButton rb_wechat;
    TextView tv_price;
    /** 支付成功后通知页面关闭的事件 */
    String paidEvent = "凡豆充值成功";

    public PayWindow(final Activity context, int price, String cashId) {
        super(context);
        this.context = context;
        this.cashId = cashId;
        menuview = LayoutInflater.from(context).inflate(R.layout.pop_pay_window, null);
        tv_price = menuview.findViewById(R.id.tv_price);
        // Price is an int shown after ¥, so 30 displays as ¥30 with no decimals.
        tv_price.setText("¥" + price);
        rb_wechat = menuview.findViewById(R.id.rb_wechat);
        menuview.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the order request starts, so later failures can only be
                // reported by toast.
                dismiss();
                pay(rb_wechat.isChecked() ? "app_wechat" : "app_ali");
            }
        });
        menuview.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(menuview);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        menuview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Unlike the tip popups, only releases above ll_back's top close this sheet. With
                // a top at 900, y 500 dismisses, while y 1000 inside the sheet does not.
                int height = menuview.findViewById(R.id.ll_back).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < height) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Asks the server for the order of the chosen channel and hands it to pay(payChannel, data).
     */
    void pay(final String payChannel) {
        // Tagged with the window itself, so OkGo.cancelTag on this window drops a pending order
        // request.
        OkGo.post("app_wechat".equals(payChannel) ? AllUrl.create_order : AllUrl.create_ali_order)
                .tag(this)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("cashId", cashId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body is ignored without any toast.
                        if (s == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Any other code toasts the server's message field and stops before a
                            // pay app is launched.
                            if (!"2000".equals(jsonObject.getString("code"))) {
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A missing data object or field throws JSONException from here or
                            // from pay(channel, data); that exception is caught below.
                            pay(payChannel, jsonObject.getJSONObject("data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Hands the server's order to the pay app of the channel.
     */
    void pay(String payChannel, JSONObject data) throws JSONException {
        // Saved before the pay app is launched, so the order id is stored even when launching then
        // fails.
        MyTools.putSharePre(context, "USER_DATE", "order_id", data.getString("orderId"));
        if ("app_wechat".equals(payChannel)) {
            payWeixin(data);
        } else {
            payAli(data.getString("orderStr"));
        }
    }

    private void payWeixin(JSONObject data) throws JSONException {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        PayReq req = new PayReq();
        req.appId = data.getString("appId");
        req.nonceStr = data.getString("nonceStr");
        req.timeStamp = data.getString("timeStamp");
        req.prepayId = data.getString("prepayId");
        // Fixed package value that the WeChat pay request expects; every other field comes from
        // the server's order data.
        req.packageValue = "Sign=WXPay";
        req.sign = data.getString("paySign");
        req.partnerId = data.getString("partnerId");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // sendReq returning false means the request never reached WeChat. The result of a sent
        // request does not come back to this method.
        if (!msgApi.sendReq(req)) {
            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void payAli(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The true argument asks Alipay to show its own loading indicator.
                Map<String, String> result = new PayTask(context).payV2(orderInfo, true);
                // Only resultStatus "9000" counts as paid. For example, "6001" or a null map shows
                // 支付失败 and posts nothing.
                final boolean paid = result != null && "9000".equals(result.get("resultStatus"));
                // Toasts and the EventBus post go back to the UI thread through the Activity
                // passed to the constructor.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, paid ? "支付成功" : "支付失败", Toast.LENGTH_SHORT).show();
                        if (paid) {
                            // Subscribers receive a MainActivityEvent that carries the paidEvent
                            // text.
                            EventBus.getDefault().post(new MainActivityEvent(paidEvent));
                        }
                    }
                });
            }
        }).start();
    }
}
