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
import com.obretor.utils.MyTools;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Bottom pay sheet for a recharge package: shows the price, lets the user pick 微信 or 支付宝 and
 * 立即支付 asks the server (fxf_order/pay, like the appointment payment) to create the order for
 * the package id, then hands it to the chosen pay app. The Alipay result 9000 is success; any
 * other answer shows 支付失败.
 */
public class PayWindow extends PopupWindow {
    private View menuview;
    Activity context;
    String cashId;
    RadioButton rb_wechat;

    public PayWindow(final Activity context, int price, String cashId) {
        super(context);
        this.context = context;
        this.cashId = cashId;
        menuview = LayoutInflater.from(context).inflate(R.layout.pop_pay_window, null);
        TextView tv_price = menuview.findViewById(R.id.tv_price);
        tv_price.setText("¥" + price);
        rb_wechat = menuview.findViewById(R.id.rb_wechat);
        menuview.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                int height = menuview.findViewById(R.id.ll_back).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < height) {
                    dismiss();
                }
                return true;
            }
        });
    }

    private void pay(final String payChannel) {
        OkGo.post(AllUrl.DEBUG + "/fxf_order/pay")
                .tag(this)
                .params("id", cashId)
                .params("payChannel", payChannel)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (!"2000".equals(jsonObject.getString("code"))) {
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            MyTools.putSharePre(context, "USER_DATE", "order_id", data.getString("orderId"));
                            MyTools.putSharePre(context, "USER_DATE", "order_no", data.getString("orderNo"));
                            if ("app_wechat".equals(payChannel)) {
                                payWeixin(data);
                            } else {
                                payAli(data.getString("orderStr"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void payWeixin(JSONObject data) throws JSONException {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        PayReq req = new PayReq();
        req.appId = data.getString("appId");
        req.nonceStr = data.getString("nonceStr");
        req.timeStamp = data.getString("timeStamp");
        req.prepayId = data.getString("prepayId");
        req.packageValue = "Sign=WXPay";
        req.sign = data.getString("paySign");
        req.partnerId = data.getString("partnerId");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(req);
    }

    private void payAli(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(context).payV2(orderInfo, true);
                final boolean paid = result != null && "9000".equals(result.get("resultStatus"));
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, paid ? "支付成功" : "支付失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
