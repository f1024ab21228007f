/*
 * Shows a pending counselor appointment and takes payment for it through WeChat Pay or Alipay.
 * onCreate binds the views and makes WeChat the default channel. It then loads the order by the
 * intent's id to fill in the date, price, service type and a countdown. Confirming disables the
 * button and asks the server to create a payment on the chosen channel. WeChat turns the returned
 * fields into a PayReq, while Alipay runs PayTask on a worker thread and reports back through
 * mHandler; the order id and number the server returns are kept so a failed Alipay payment can be
 * reported as cancelled.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.activity.old.AuthResult;
import com.obretor.activity.old.PayResult;
import com.obretor.bean.MyCounselorOrderBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.obretor.utils.TimeTextView;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentPayActivity extends BaseActivity {


    /**
     * Set to the intent's order id each time payment is confirmed; being static, it outlives this
     * instance and other classes can read it.
     */
    public static String id;
    /**
     * Points at the most recently created instance; it is set in onCreate and not cleared anywhere
     * here.
     */
    public static AppointmentPayActivity instance = null;
    @BindView(R.id.clv_img)
    CircleImageView mClvImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.cb_ali)
    CheckBox mCbAli;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.cb_weChat)
    CheckBox mCbWeChat;
    @BindView(R.id.ll_weChat)
    LinearLayout mLlWeChat;
    @BindView(R.id.ll_ali)
    LinearLayout mLlAli;
    @BindView(R.id.tv_confirm_pay)
    TextView mTvConfirmPay;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_call_phone)
    TextView mTvCallPhone;
    @BindView(R.id.tv_time)
    TimeTextView mTvTime;
    Intent mIntent;

    /**
     * These fields stay empty until the WeChat pay reply fills them in weixinPay; they are then
     * passed to payWeixin.
     */
    String timeStamp = "";
    String serialNumber = "";
    String paySign = "";
    String orderId = "";
    String orderNo = "";
    String appId = "";
    String orderStatus = "";
    String partnerId = "";
    String prepayId = "";
    String nonceStr = "";
    /**
     * Created in weixinPay, so sendPayReq relies on weixinPay having run first.
     */
    private IWXAPI msgApi;
    private Context mContext;
    /**
     * Alipay order string from the pay reply, handed unchanged to PayTask.payV2.
     */
    private String info;
    /**
     * Message codes that mHandler switches on; payV2 posts SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Holds app_wechat or app_ali. onViewClicked reads it to choose between weixinPay and
     * zhifubaoPay.
     */
    private String payChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_pay);
        // Views must be bound before initView and initData touch them.
        ButterKnife.bind(this);
        mContext = this;
        instance = this;
        initView();
        initData();
    }

    private void initView() {

        // Both checkboxes are disabled, so tapping them does nothing. The selection changes only
        // through the row listeners below, each of which keeps exactly one box checked and
        // payChannel in step with it.
        mCbAli.setChecked(false);
        mCbWeChat.setChecked(true);
        mCbWeChat.setEnabled(false);
        mCbAli.setEnabled(false);
        payChannel = "app_wechat";
        mLlWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCbAli.setChecked(false);
                mCbWeChat.setChecked(true);
                payChannel = "app_wechat";
            }
        });
        mLlAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCbAli.setChecked(true);
                mCbWeChat.setChecked(false);
                payChannel = "app_ali";
            }
        });
    }

    private void initData() {
        Log.e("info", "" + getIntent().getStringExtra("id"));
        // Screen details come partly from this reply and partly from intent extras: headUrl and
        // name come from the intent, and everything else comes from the order.
        OkGo.post(AllUrl.DEBUG + "/fxf_order/getOrderById")
                .params("id", getIntent().getStringExtra("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyCounselorOrderBean bean = new Gson().fromJson(s, MyCounselorOrderBean.class);
                        // When success is false or data is null, the views keep their layout
                        // defaults.
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                MyCounselorOrderBean.DataEntity entity = bean.getData();
                                Glide.with(mContext).load(getIntent().getStringExtra("headUrl")).apply(Utils.glideLoadApplyYuanJiao()).into(mClvImg);
                                mTvName.setText(getIntent().getStringExtra("name"));
                                // 获取月份  获取日期  获取星期
                                String month_day;
                                String week = "";
                                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
                                // getStartBespeakDay is treated as epoch milliseconds, both here
                                // and for the Calendar below.
                                month_day = sdf.format(new Date(entity.getStartBespeakDay()));
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(new Date(entity.getStartBespeakDay()));
                                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                                // Calendar numbers days from 1 for Sunday to 7 for Saturday, and
                                // each branch maps one value to its Chinese weekday label; a value
                                // of 1, for example, gives 星期日.
                                String dayOfWeekText = String.valueOf(dayOfWeek);
                                if ("7".equals(dayOfWeekText)) {
                                    week = "星期六";
                                } else if ("1".equals(dayOfWeekText)) {
                                    week = "星期日";
                                } else if ("2".equals(dayOfWeekText)) {
                                    week = "星期一";
                                } else if ("3".equals(dayOfWeekText)) {
                                    week = "星期二";
                                } else if ("4".equals(dayOfWeekText)) {
                                    week = "星期三";
                                } else if ("5".equals(dayOfWeekText)) {
                                    week = "星期四";
                                } else if ("6".equals(dayOfWeekText)) {
                                    week = "星期五";
                                }
                                // The text reads month and day, then the weekday in full-width
                                // parentheses, then the start and end times joined by a hyphen.
                                mTvDate.setText(month_day + "（" + week + "）" + entity.getStartTime() + "-" + entity.getEndTime());
                                mTvPrice.setText("¥" + entity.getTotalAmount());
                                // 30 * 60 * 1000 = 1,800,000 ms, so the time passed along with
                                // typeTwo is 30 minutes after the order's createDate.
                                mTvTime.setTimes(entity.getCreateDate() + 30 * 60 * 1000, "typeTwo");
                                // Service type 2 shows phone consultation and 3 shows video
                                // consultation; any other value leaves mTvType's text and icon as
                                // they were.
                                if ("2".equals(entity.getServiceType())) {
                                    mTvType.setText("电话咨询");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_call_phone);
                                    // setCompoundDrawables draws with the drawable's own bounds,
                                    // so the bounds are set to its minimum size first; without
                                    // this the icon would have empty bounds.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    mTvType.setCompoundDrawables(drawable, null, null, null);
                                } else if ("3".equals(entity.getServiceType())) {
                                    mTvType.setText("视频咨询");
                                    Drawable drawable_shiPin = getResources().getDrawable(R.mipmap.icon_shi_pin);
                                    drawable_shiPin.setBounds(0, 0, drawable_shiPin.getMinimumWidth(), drawable_shiPin.getMinimumHeight());
                                    mTvType.setCompoundDrawables(drawable_shiPin, null, null, null);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * A single handler serves three views, told apart by id.
     */
    @OnClick({R.id.tv_confirm_pay, R.id.iv_header_left, R.id.tv_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_pay:
                // Disabled to block duplicate pay requests. Both pay paths enable it again on a
                // non-2000 code or a failed request, but a 2000 reply leaves it disabled.
                mTvConfirmPay.setEnabled(false);
                // Stored before either pay path starts, so it is set even if the request then
                // fails.
                id = getIntent().getStringExtra("id");
                if (payChannel.equals("app_wechat")) {
                    weixinPay();
                } else {
                    zhifubaoPay();
                }
                break;
            case R.id.iv_header_left:
                // Returns RESULT_OK to the caller, then opens the order detail for the same id.
                // The startActivity call still works after finish because finish only schedules
                // this activity's end.
                setResult(RESULT_OK);
                finish();
                startActivity(new Intent(mContext, MyOrderDetailActivity.class).putExtra("id", getIntent().getStringExtra("id")));
                break;
            case R.id.tv_call_phone:
                showNormalDialog();
                break;
        }
    }

    private void showNormalDialog() {
        YeWuBaseUtil.getInstance().callCustomerService(mContext);
    }

    private void weixinPay() {
        // A new API object is made on each WeChat confirm and kept in msgApi for sendPayReq.
        msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        // Sets a shared static value on AllUrl before the request goes out.
        AllUrl.payUrl = "app_wechat_appointment";
        OkGo.post(AllUrl.DEBUG + "/fxf_order/pay")
                .tag(this)
                .params("id", getIntent().getStringExtra("id"))
                .params("payChannel", "app_wechat")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // code arrives as a string and is parsed to an int; 2000 means the
                                // server created the payment.
                                int status = Integer.parseInt(jsonObject.getString("code"));
                                if (status == 2000) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    timeStamp = jsonObject1.getString("timeStamp");
                                    serialNumber = jsonObject1.getString("serialNumber");
                                    paySign = jsonObject1.getString("paySign");
                                    orderId = jsonObject1.getString("orderId");
                                    orderNo = jsonObject1.getString("orderNo");
                                    appId = jsonObject1.getString("appId");
                                    orderStatus = jsonObject1.getString("orderStatus");
                                    partnerId = jsonObject1.getString("partnerId");
                                    prepayId = jsonObject1.getString("prepayId");
                                    nonceStr = jsonObject1.getString("nonceStr");

                                    // Order id and number go to the USER_DATE preferences under
                                    // order_id and order_no, as well as into the fields.
                                    MyTools.putSharePre(mContext, "USER_DATE", "order_id", orderId);
                                    MyTools.putSharePre(mContext, "USER_DATE", "order_no", orderNo);
                                    payWeixin(appId, nonceStr, timeStamp, prepayId, paySign, partnerId);
                                } else {
                                    // Any other code enables the button again and shows the
                                    // server's message.
                                    mTvConfirmPay.setEnabled(true);
                                    String message = jsonObject.getString("message");
                                    Utils.showToast(mContext, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mTvConfirmPay.setEnabled(true);
                    }
                });
    }

    /**
     * Copies the server's fields into a WeChat PayReq, with packageValue fixed to Sign=WXPay.
     */
    protected void payWeixin(String appId, String nonceStr, String timeStamp, String prepayId, String sign, String partnerId) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        // 签名由服务端返回
        String signs = sign;
        req.sign = signs;
        req.partnerId = partnerId;
        sendPayReq(req);
    }

    /**
     * 调用微信支付
     *
     * @param req
     */
    private void sendPayReq(PayReq req) {
        // registerApp runs before sendReq so the request goes out under this app id; msgApi must
        // already exist from weixinPay.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(req);
    }

    private void zhifubaoPay() {
        // Same endpoint as weixinPay but with payChannel app_ali; here code is compared as a
        // string, and message is read before the code check.
        OkGo.post(AllUrl.DEBUG + "/fxf_order/pay")
                .tag(this)
                .params("id", getIntent().getStringExtra("id"))
                .params("payChannel", "app_ali")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String message = jsonObject.getString("message");
                                String status = jsonObject.getString("code");
                                if ("2000".equals(status)) {
                                    JSONObject dataJ = jsonObject.getJSONObject("data");
                                    // orderStr feeds payV2, while orderId and orderNo are kept for
                                    // the cancel report that mHandler sends on failure.
                                    info = dataJ.getString("orderStr");
                                    orderId = dataJ.getString("orderId");
                                    orderNo = dataJ.getString("orderNo");
                                    MyTools.putSharePre(mContext, "USER_DATE", "order_id", orderId);
                                    MyTools.putSharePre(mContext, "USER_DATE", "order_no", orderNo);
                                    payV2(info);
                                } else {
                                    mTvConfirmPay.setEnabled(true);
                                    Utils.showToast(mContext, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mTvConfirmPay.setEnabled(true);
                    }
                });
    }

    private void payV2(final String orderInfo) {
        // payV2 waits for the Alipay flow to finish, so it runs on a new thread. The result map
        // then travels to mHandler as SDK_PAY_FLAG so the UI work happens back on the handler's
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // mContext is this activity, so the cast holds.
                PayTask alipay = new PayTask((Activity) mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The handler is created while the activity is constructed, so it is tied to the main thread,
     * and handleMessage there may touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On status 9000 the caller gets RESULT_OK, the success screen opens under
                        // request code 10, this activity finishes and a toast confirms the
                        // payment.
                        setResult(RESULT_OK);
                        Intent mIntent = new Intent(mContext, AppointmentSuccessActivity.class);
                        startActivityForResult(mIntent, 10);
                        finish();
                        Utils.showToast(mContext, "支付成功");
                    } else {
                        // 调用回滚
                        OkGo.post(AllUrl.VIDEO_RECORDING_INFO)
                                .tag(this)
                                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                                .params("orderId", orderId)
                                .params("orderNo", orderNo)
                                .params("code", "trade_pay_cancel")
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                    }
                                });

                        Utils.showToast(mContext, "支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(mContext,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(mContext,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen with RESULT_OK when the success screen (request 10) returns
        // RESULT_OK; other request codes and results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
