/*
 * Shows one order's details fetched from the server and offers the action the order's state
 * allows: pay, cancel or delete, rate, apply for a refund or view refund progress. The order id
 * comes from the launching intent during onCreate, and the detail request runs on every onStart,
 * so the screen reloads whenever the user returns to it. getOrderDetails sets the text of the two
 * action buttons, and onClick and cencleOrder later branch on that same text, so labels set there
 * and labels compared there must stay identical. Payment goes through a popup: Alipay runs PayTask
 * on a worker thread and hands the result to mHandler, which reports it to the server, while
 * WeChat builds a PayReq from server-signed fields and sends it to the WeChat app.
 */
package com.obretor.activity.old;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.bean.old.MyOderListBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so every clickable view in the layout and in the payment
 * popup is routed through the single onClick switch by view id.
 */
public class MyOrderListDetailsActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private TextView header_center;
    private ImageView header_left;
    private TextView header_right;
    /**
     * tv_go_pay and tv_cencel_order are the two action buttons; their visible text is the state
     * that onClick and cencleOrder read to decide what a tap does.
     */
    private TextView tv_order_moneny, tv_order_details_num, tv_order_details_status, tv_order_status, tv_order_time, tv_order_consultant_name, tv_order_user_name, tv_order_user_phone, tv_go_pay, tv_cencel_order, tv_order_buytime,tv_order_us_time;
    /**
     * These views live inside the payment popup and are rebound each time payPopwindow inflates a
     * new content view, so they stay null until the popup has been shown once.
     */
    private ImageView iv_zhifubao, iv_weixin, iv_center_order;
    private RelativeLayout rl_zhifubao, rl_weixin, rl_consultant_address;
    private TextView tv_ok_pay, tv_consultant_address;
    /**
     * Created once in initView and reused for every navigation from onClick, so extras put for one
     * target stay attached when it is reused for another.
     */
    private Intent mIntent;
    PopupWindow popupWindow;
    /**
     * Filled only by a successful detail response; onClick reads it for the rate and refund
     * branches.
     */
    private MyOderListBean mOderListBeen;
    private TextView tv_remind_text;
    /**
     * orderId starts empty and keeps that value when the launching intent has no "orderId" extra;
     * the other two are overwritten with whatever the intent holds, possibly null.
     */
    private String orderId = "", serviceType = "", orderStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder_list_details);
        mContext = this;
        // initView must run before onStart, because getIntentData, called at its end, sets the
        // orderId that the detail request in onStart sends.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, not only the first, so after coming back from the comment or
        // refund screens the status and buttons are refreshed from the server.
        getOrderDetails();
    }

    private void initView() {
        mIntent = new Intent();
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        header_right = (TextView) findViewById(R.id.header_right);
        tv_order_details_num = (TextView) findViewById(R.id.tv_order_details_num);
        tv_order_details_status = (TextView) findViewById(R.id.tv_order_details_status);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_order_consultant_name = (TextView) findViewById(R.id.tv_order_consultant_name);
        tv_consultant_address = (TextView) findViewById(R.id.tv_consultant_address);
        tv_order_user_name = (TextView) findViewById(R.id.tv_order_user_name);
        tv_order_user_phone = (TextView) findViewById(R.id.tv_order_user_phone);
        tv_order_moneny = (TextView) findViewById(R.id.tv_order_moneny);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        tv_go_pay = (TextView) findViewById(R.id.tv_go_pay);
        tv_order_buytime = (TextView) findViewById(R.id.tv_order_buy_time);
        tv_order_us_time = (TextView) findViewById(R.id.tv_order_us_time);
        tv_go_pay.setOnClickListener(this);
        tv_cencel_order = (TextView) findViewById(R.id.tv_cencel_order);
        tv_cencel_order.setOnClickListener(this);
        tv_remind_text = (TextView) findViewById(R.id.tv_remind_text);
        rl_consultant_address = (RelativeLayout) findViewById(R.id.rl_consultant_address);


        header_left.setVisibility(View.VISIBLE);
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("联系客服");
        header_center.setText("订单详情");
        header_left.setOnClickListener(this);
        header_left.setImageResource(R.mipmap.icon_back_hui);
        // Intent extras are read last, after tv_remind_text has been found, because getIntentData
        // changes that view's visibility.
        getIntentData();
    }

    private void getOrderDetails() {
        // Tagged with the activity so the request can be cancelled by that tag; the id sent is
        // whatever getIntentData left, an empty string if the extra was missing.
        OkGo.<String>post(AllUrl.GET_ORDER_DEAILS).tag(this).params("id", orderId).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The server sends code as a string, so it is parsed to int; only 2000
                        // fills the screen, and any other code leaves the views unchanged without
                        // a message.
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            JSONObject json = jsonObject.getJSONObject("data");
                            Gson gson = new Gson();
                            // Gson maps the whole data object onto MyOderListBean; the screen then
                            // reads the nested counselor for name and address, and onClick later
                            // reads its id.
                            mOderListBeen = gson.fromJson(json.toString(), new TypeToken<MyOderListBean>() {
                            }.getType());

                            tv_order_us_time.setText(mOderListBeen.getRealConsultTime()+"分钟");
                            tv_order_details_num.setText(mOderListBeen.getOrderNo());
                            String serviceName = mOderListBeen.getServiceName();
                            // The counselor address row is shown only when the service name equals
                            // the offline-consultation label; any other name hides it with GONE so
                            // it takes no space.
                            if ("线下咨询".equals(serviceName)){
                                rl_consultant_address.setVisibility(View.VISIBLE);
                            }else {
                                rl_consultant_address.setVisibility(View.GONE);
                            }
                            tv_order_details_status.setText(serviceName);
                            tv_order_consultant_name.setText(mOderListBeen.getCounselor().getName());
                            tv_consultant_address.setText(mOderListBeen.getCounselor().getAddress());
                            tv_order_user_name.setText(mOderListBeen.getRealName());
                            tv_order_user_phone.setText(mOderListBeen.getCellphone());
                            tv_order_moneny.setText(mOderListBeen.getTotalAmount() + "元");
                            tv_order_status.setText(mOderListBeen.getStatusName());
                            tv_order_buytime.setText(mOderListBeen.getDuration()+"分钟");

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//输出日期格式
                            // startBespeakDay is treated as epoch milliseconds; the line shows the
                            // formatted day, two spaces, then startTime~endTime exactly as sent.
                            Long today = new Long(mOderListBeen.getStartBespeakDay());
                            tv_order_time.setText(sdf.format(new Date(today))+"  "+mOderListBeen.getStartTime()+"~"+mOderListBeen.getEndTime());
                            //未支付
                            if (mOderListBeen.getOrderStatus().equals("new")) {
                                // An order in state new gets both buttons: the pay label on
                                // tv_go_pay, which makes onClick open the payment popup, and the
                                // cancel label on tv_cencel_order, which makes cencleOrder send
                                // cancelled.
                                tv_cencel_order.setVisibility(View.VISIBLE);
                                tv_go_pay.setVisibility(View.VISIBLE);
                                tv_go_pay.setText("去支付");
                                tv_cencel_order.setText("取消订单");
                            } else if (mOderListBeen.getOrderStatus().equals("onestimate")) {
                                // For onestimate only tv_go_pay is shown, with the rate label that
                                // onClick maps to CommentOrderActivity; INVISIBLE rather than GONE
                                // keeps the hidden button's space so the layout does not shift.
                                tv_go_pay.setVisibility(View.VISIBLE);
                                tv_cencel_order.setVisibility(View.INVISIBLE);
                                tv_go_pay.setText("去评价");
                            } else if ("cancelled".equals(mOderListBeen.getOrderStatus()) && "unpaid".equals(mOderListBeen.getPayStatus())) {
                                // A cancelled order is split by payStatus: unpaid offers only the
                                // delete label, which cencleOrder turns into status deleted, while
                                // paid offers a refund application instead.
                                tv_go_pay.setVisibility(View.INVISIBLE);
                                tv_cencel_order.setVisibility(View.VISIBLE);
                                tv_cencel_order.setText("删除订单");
                            } else if ("cancelled".equals(mOderListBeen.getOrderStatus()) && "paid".equals(mOderListBeen.getPayStatus())){
                                tv_go_pay.setVisibility(View.VISIBLE);
                                tv_cencel_order.setVisibility(View.INVISIBLE);
                                tv_go_pay.setText("申请退款");
                            }else if ("refunding".equals(mOderListBeen.getOrderStatus()) || "refund".equals(mOderListBeen.getOrderStatus()) || "refuse".equals(mOderListBeen.getOrderStatus())){
                                // All three refund states share one refund-progress button; any
                                // status not matched above hides both buttons.
                                tv_go_pay.setVisibility(View.VISIBLE);
                                tv_cencel_order.setVisibility(View.INVISIBLE);
                                tv_go_pay.setText("退款进度");
                            } else {
                                tv_go_pay.setVisibility(View.INVISIBLE);
                                tv_cencel_order.setVisibility(View.INVISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network failures only reach the base callback, so the views keep whatever they
            // showed before.
            @Override
            public void onError(Call call, Response response, Exception exception) {
                super.onError(call, response, exception);
            }
        });
    }

    private void getIntentData() {
        // Example: launched with orderId "A1", orderId becomes "A1"; launched without that extra,
        // it stays "".
        if (getIntent().getStringExtra("orderId") != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        serviceType = getIntent().getStringExtra("serviceType");
        orderStatus = getIntent().getStringExtra("orderStatus");
        // The reminder text appears only when serviceType is anything but "4" and orderStatus is
        // "approved"; literal-first equals lets a missing extra (null) fall into a hidden branch
        // instead of throwing.
        if (!"4".equals(serviceType)) {
            if ("approved".equals(orderStatus)) {
                tv_remind_text.setVisibility(View.VISIBLE);
            } else {
                tv_remind_text.setVisibility(View.GONE);
            }
        } else {
            tv_remind_text.setVisibility(View.GONE);
        }
    }

    private void payPopwindow() {
        View popview = getLayoutInflater().inflate(R.layout.pop_order_pay, null);
        // The PopupWindow is built once and reused, but a fresh content view is inflated on every
        // call and replaces the previous one below.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(MyOrderListDetailsActivity.this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置允许在外点击消失
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // 设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置动画
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        // Views are looked up in the newly inflated layout and given this activity as click
        // listener, so row selection and the confirm button reach onClick.
        rl_zhifubao = (RelativeLayout) popview.findViewById(R.id.rl_zhifubao);
        rl_weixin = (RelativeLayout) popview.findViewById(R.id.rl_weixin);
        iv_zhifubao = (ImageView) popview.findViewById(R.id.iv_zhifubao);
        rl_zhifubao.setOnClickListener(this);
        iv_weixin = (ImageView) popview.findViewById(R.id.iv_weixin);
        rl_weixin.setOnClickListener(this);
        tv_ok_pay = (TextView) popview.findViewById(R.id.tv_ok_pay);
        tv_ok_pay.setOnClickListener(this);
        iv_center_order = (ImageView) popview.findViewById(R.id.iv_center_order);
        iv_center_order.setOnClickListener(this);
        // 设置好参数之后再show
        popupWindow.setContentView(popview);
        popupWindow.showAtLocation((View) findViewById(R.id.ll_top_layout), Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    /**
     * info holds the signed order string from the server and newOrderId the payment order id that
     * payResult later reports; both are set before payV2 starts.
     */
    private String info;
    private String newOrderId;

    private void zhifubaoPay() {
        //支付获取订单详情
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Sends the user id, this order's id and a fixed source value; on code 2000 the response's
        // orderStr and orderId are kept and the Alipay SDK is started, otherwise the server
        // message is toasted.
        OkGo.<String>post(AllUrl.GREATE_PAY_ALI).tag(this).params("userId", userId).params("id", orderId).params("source", "fxf").execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            JSONObject json = jsonObject.getJSONObject("data");

                            info = json.getString("orderStr");
                            newOrderId = json.getString("orderId");
                            payV2(info);
                        } else {
                            Utils.showToast(mContext, jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception exception) {
                super.onError(call, response, exception);
            }
        });
    }

    private void payResult(String memo, String result, String resultStatus) {
        // Forwards the SDK's memo, result and resultStatus with newOrderId to the server; only a
        // non-2000 reply is shown, since mHandler already toasts the payment outcome.
        OkGo.<String>post(AllUrl.GREATE_PAY_RESULT_ALI).tag(this).params("memo", memo).params("result", result).params("resultStatus", resultStatus).params("orderId", newOrderId).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code != 2000) {
                            Utils.showToast(mContext, jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception exception) {
                super.onError(call, response, exception);
            }
        });
    }

    /**
     * Message codes for mHandler: 1 carries a pay result map from the payment thread, 2 an
     * authorization result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.d("123", "返回结果：" + payResult.toString());
                    // The result is sent to the server before the toast whatever the status, so
                    // failed or cancelled payments are reported as well.
                    payResult(payResult.getMemo(), payResult.getResult(), payResult.getResultStatus());
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Utils.showToast(mContext, "支付成功");
                    } else {
                        Utils.showToast(mContext, "支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Authorization counts as successful only when both resultStatus and
                    // resultCode match; the auth code is shown in either case.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Utils.showToast(mContext, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        Utils.showToast(mContext, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     *
     * @param info
     */
    private void payV2(final String info) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.payV2 blocks until the Alipay flow ends, which is why this runs on the
                // new thread started below rather than on the main thread.
                PayTask alipay = new PayTask(MyOrderListDetailsActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Log.i("123", "pay---" + result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is wrapped in an SDK_PAY_FLAG message and handed to mHandler so
                // that it is processed on the main thread.
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //微信支付
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    /**
     * Chooses the confirm path: 1 for Alipay, 2 for WeChat; it starts at 1 and changes only when a
     * row in the popup is tapped.
     */
    private int payTag = 1;
    private void weixinPay() {
        //支付获取订单详情
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Same request shape as the Alipay one; on code 2000 the data object supplies every field
        // of the WeChat PayReq.
        OkGo.<String>post(AllUrl.GREATE_PAY_WEIXIN).tag(this).params("userId", userId).params("id", orderId).params("source", "fxf").execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            JSONObject json = jsonObject.getJSONObject("data");
                            // Keeps partnerId and serialNumber in fields and writes the response's
                            // prepayId and serialNumber to the USER_DATE preferences under
                            // prepay_id and serial_number before payment is launched.
                            prepayId = json.getString("partnerId");
                            serialNumber = json.getString("serialNumber");
                            MyTools.putSharePre(mContext, "USER_DATE", "prepay_id", json.getString("prepayId"));
                            MyTools.putSharePre(mContext, "USER_DATE", "serial_number", json.getString("serialNumber"));
                            // A key missing from data throws JSONException here, which is caught
                            // below, so no payment request is sent.
                            payWeixin(json.getString("appId"), json.getString("nonceStr"), json.getString("timeStamp"), json.getString("prepayId"), json.getString("paySign"), json.getString("partnerId"));
                        } else {
                            Utils.showToast(mContext, jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception exception) {
                super.onError(call, response, exception);
            }
        });
    }


    /**
     * Set from each successful WeChat order response and overwritten by the next one.
     */
    String prepayId = "", serialNumber = "";

    /**
     * 支付第三方客户端
     *
     * @param appId
     * @param noncestr
     * @param timestamp
     * @param prepayid
     * @param sign
     * @param partnerid
     */
    protected void payWeixin(String appId, String noncestr, String timestamp, String prepayid, String sign, String partnerid) {

        PayReq request = new PayReq();
        request.appId = appId;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.prepayId = prepayid;
        // packageValue is the fixed "Sign=WXPay" value used for WeChat app payment; the other
        // fields are copied unchanged from the server, whose sign covers them, so none may be
        // altered here.
        request.packageValue = "Sign=WXPay";
        request.sign = sign;
        request.partnerId = partnerid;
        sendPayReq(request);
    }

    /* 发起支付 */
    private void sendPayReq(PayReq req) {
        // Registers the app id with the WeChat API just before each request; sendReq hands the
        // request to the WeChat app, and nothing in this class receives the payment outcome.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(req);
    }

    //取消订单
    private void cencleOrder() {
        // The action follows the button's current text: the delete label sends deleted, the cancel
        // label sends cancelled, and any other text sends an empty orderStatus.
        String status = tv_cencel_order.getText().toString().trim();
        String orderStatus = "";
        if ("删除订单".equals(status)) {
            orderStatus = "deleted";
        } else if ("取消订单".equals(status)) {
            orderStatus = "cancelled";
        }
        OkGo.<String>post(AllUrl.CENCLE_ORDER).tag(this).params("id", orderId).params("orderStatus", orderStatus).execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {
                            // On success only a toast is shown; the views keep the old status
                            // until the next onStart fetches the order again.
                            Utils.showToast(mContext, "取消成功");

                        } else {
                            Utils.showToast(mContext, jsonObject.getString("message"));
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception exception) {
                super.onError(call, response, exception);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Header, action buttons and popup views all share this switch, keyed on view id.
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_cencel_order:
                //取消订单
                cencleOrder();
                break;
            case R.id.tv_go_pay:
                // tv_go_pay's label, set by getOrderDetails from the order status, selects which
                // of four actions follows; an empty or unknown label does nothing.
                String buttonText = tv_go_pay.getText().toString().trim();

                if ("去支付".equals(buttonText)) {
                    payPopwindow();
                } else if ("去评价".equals(buttonText)) {
                    // Rating passes ids from the loaded bean, including the counselor's, plus
                    // commentTag "0" to CommentOrderActivity.
                    mIntent.putExtra("orderId", mOderListBeen.getId());
                    mIntent.putExtra("serviceId", mOderListBeen.getServiceId());
                    mIntent.putExtra("counselorId", mOderListBeen.getCounselor().getId());
                    mIntent.putExtra("commentTag", "0");
                    mIntent.setClass(mContext, CommentOrderActivity.class);
                    startActivity(mIntent);
                } else if ("申请退款".equals(buttonText)){
                    // The refund application gets refundsTag 1, the order id from the intent, the
                    // order number and the amount converted to a string.
                    mIntent.putExtra("refundsTag", 1);
                    mIntent.putExtra("orderId", orderId);
                    mIntent.putExtra("ordernum", mOderListBeen.getOrderNo());
                    mIntent.putExtra("orderMoney", mOderListBeen.getTotalAmount() + "");
                    mIntent.setClass(mContext, ApplicationRefundsActivity.class);
                    mContext.startActivity(mIntent);
                }
                //退款进度
                else if ("退款进度".equals(buttonText)){
                    mIntent.putExtra("orderId", orderId);
                    mIntent.putExtra("orderMoney", mOderListBeen.getTotalAmount() + "");
                    mIntent.setClass(mContext, ApplicationRefundsProgressActivity.class);
                    mContext.startActivity(mIntent);
                }
                break;
            case R.id.rl_zhifubao:
                // Tapping a row only sets payTag and swaps the two check icons; nothing is paid
                // until the confirm button is tapped.
                payTag = 1;
                iv_zhifubao.setImageResource(R.mipmap.icon_orderpay_chick);
                iv_weixin.setImageResource(R.mipmap.icon_orderpay_nochick);
                //支付宝
                break;
            case R.id.rl_weixin:
                payTag = 2;
                iv_zhifubao.setImageResource(R.mipmap.icon_orderpay_nochick);
                iv_weixin.setImageResource(R.mipmap.icon_orderpay_chick);
                //微信
                break;
            case R.id.tv_ok_pay:
                // AllUrl.payTag is static and shared with other code; it is set to "2" before
                // either payment path starts.
                AllUrl.payTag = "2";
                if (payTag == 1) {
                    zhifubaoPay();
                } else if (payTag == 2) {
                    weixinPay();
                }
                break;
            case R.id.iv_center_order:
                // popupWindow exists here because this id belongs only to a view inside the popup,
                // which payPopwindow has created.
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
