/*
 * Shows a consultation booking that arrives as intent extras, lets the user pick one of two
 * payment channels and submits the order to the server. Tapping the pay button posts the booking
 * to the endpoint for the chosen channel. On the Alipay path, the returned order string goes to
 * the Alipay SDK on a worker thread; the result comes back through mHandler on the main thread, is
 * reported to the server and decides which result screen opens. On the WeChat path, the returned
 * fields fill a PayReq that is handed to the WeChat API. orderId links the order request to the
 * result report, and one Intent object, mIntent, is reused for most navigation.
 */
package com.obretor.activity.old;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsConfirmActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private Intent mIntent;
    private TextView header_center;
    private ImageView header_left, iv_zhifubao, iv_weixin;
    private TextView tv_consultant_pact, header_right, tv_consultant_type, tv_consultant_date, tv_consultant_name, tv_consultant_address,
            tv_visitor_name, tv_visitor_phone, tv_all_money, tv_consultant_times, tv_go_pay;
    private RelativeLayout rl_consultant_address, rl_zhifubao, rl_weixin;

    private String consultantType, consultantName, visitorName, visitorPhone, allPrice, yuyueDate, yuyueTime, yuyueAdresss = "", chickUnit,
            serviceId, advisoryId, showTime, patType = "";
    /**
     * Defaults to 1, so tapping pay without touching either row takes the zhifubaoPay path. Only
     * the rl_zhifubao and rl_weixin clicks change it, and they also swap the two check icons.
     */
    private int payTag = 1;//1代表支付宝，2代表微信
    /**
     * What codes for messages handled by mHandler; payV2 posts SDK_PAY_FLAG, and SDK_AUTH_FLAG
     * selects the authorization branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult. It
     * shares the value 1 with SDK_PAY_FLAG, but the two travel through different channels and
     * never meet.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * Order string returned by the Alipay order request and passed to payV2.
     */
    private String info;
    /**
     * Filled by zhifubaoPay's success callback before payV2 starts, and read later by payResult
     * when the SDK result is reported.
     */
    private String orderId;
    /**
     * Filled by getId from the user info singleton and sent as userId in both order requests; it
     * stays "" until getId runs.
     */
    private String accountId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_confirm);
        mContext = this;
        initView();
    }

    private void initView() {
        // A single Intent reused for later navigation, so extras pile up on it. For example, after
        // the agreement page is opened, "user_pact" is still on the Intent when a result screen
        // starts.
        mIntent = new Intent();
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        rl_zhifubao = (RelativeLayout) findViewById(R.id.rl_zhifubao);
        rl_weixin = (RelativeLayout) findViewById(R.id.rl_weixin);
        iv_zhifubao = (ImageView) findViewById(R.id.iv_zhifubao);
        iv_weixin = (ImageView) findViewById(R.id.iv_weixin);

        header_right = (TextView) findViewById(R.id.header_right);
        tv_consultant_type = (TextView) findViewById(R.id.tv_consultant_type);
        tv_consultant_date = (TextView) findViewById(R.id.tv_consultant_date);
        tv_consultant_name = (TextView) findViewById(R.id.tv_consultant_name);
        tv_consultant_address = (TextView) findViewById(R.id.tv_consultant_address);
        tv_visitor_name = (TextView) findViewById(R.id.tv_visitor_name);
        tv_visitor_phone = (TextView) findViewById(R.id.tv_visitor_phone);
        tv_all_money = (TextView) findViewById(R.id.tv_all_money);
        tv_consultant_times = (TextView) findViewById(R.id.tv_consultant_times);

        rl_consultant_address = (RelativeLayout) findViewById(R.id.rl_consultant_address);
        tv_consultant_pact = (TextView) findViewById(R.id.tv_consultant_pact);//服务协议
        tv_consultant_pact.setOnClickListener(this);
        tv_go_pay = (TextView) findViewById(R.id.tv_go_pay);//确认订单
        tv_go_pay.setOnClickListener(this);

        header_left.setVisibility(View.VISIBLE);
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("联系客服");
        header_center.setText("信息确认");
        tv_consultant_pact.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_consultant_pact.getPaint().setAntiAlias(true);

        header_left.setImageResource(R.mipmap.icon_back_hui);

        header_left.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        header_right.setOnClickListener(this);

        // Runs after all findViewById calls because getIntentData writes straight into the
        // TextViews.
        getIntentData();
        getId();
    }

    private void getId() {
        accountId = YeWuBaseUtil.getInstance().getUserInfo().id;
    }

    private void getIntentData() {
        // Without extras none of the booking fields are assigned, so they stay null, apart from
        // yuyueAdresss and patType, which keep "". The order requests would then carry those
        // values.
        if(getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            consultantType = bundle.getString("consultantType");//type
            consultantName = bundle.getString("consultantName");//name
            visitorName = bundle.getString("visitorName");//来访人
            visitorPhone = bundle.getString("visitorPhone");//电话
            allPrice = bundle.getString("allPrice");//总价格
            chickUnit = bundle.getString("chickUnit");//单位数
            serviceId = bundle.getString("serviceId");//服务id
            advisoryId = bundle.getString("advisoryId");//咨询师id
            yuyueDate = bundle.getString("yuyueDate");//日期
            yuyueTime = bundle.getString("yuyueTime");//时间
            yuyueAdresss = bundle.getString("yuyueAdresss");//地点
            showTime = bundle.getString("showTime");//时长
            // Maps the extra to the consultType parameter: "jike" gives "1" and "yuyue" gives "2".
            // Any other value, or a missing one, leaves patType at "".
            String type = bundle.getString("patType");
            if ("jike".equals(type)) {
                patType = "1";
            } else if ("yuyue".equals(type)) {
                patType = "2";
            }

            tv_consultant_type.setText(consultantType);
            tv_consultant_name.setText(consultantName);
            tv_visitor_name.setText(visitorName);
            tv_visitor_phone.setText(visitorPhone);
            tv_all_money.setText(allPrice);
            // If either extra is missing, Java string concatenation renders it as the text null.
            tv_consultant_date.setText(yuyueDate + " " + yuyueTime);
            tv_consultant_address.setText(yuyueAdresss);
            // Appends the minutes suffix, so an extra of "50" is shown as "50分钟".
            tv_consultant_times.setText(showTime + "分钟");

            // Only this exact type string shows the address row; every other type hides it, even
            // though its text was already set.
            if ("线下咨询".equals(consultantType)) {
                rl_consultant_address.setVisibility(View.VISIBLE);
            } else {
                rl_consultant_address.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 支付宝支付
     */
    private void zhifubaoPay() {
        // Posts the booking fields, tagged with this activity. The reply must hold a "data" object
        // with orderStr and orderId. A missing key throws JSONException, which is only printed, so
        // payment never starts and no message is shown.
        OkGo.post(AllUrl.GREATE_PAY_ALI).tag(this)
                .params("userId", accountId)
                .params("counselorId", advisoryId)
                .params("serviceId", serviceId)
                .params("quantity", chickUnit)
                .params("realName", visitorName)
                .params("cellphone", visitorPhone)
                .params("startDate", yuyueDate)
                .params("startTime", yuyueTime)
                .params("source", "fxf")
                .params("consultType", patType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        //成功返回数据
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                JSONObject orderData = jsonObject.getJSONObject("data");
                                info = orderData.getString("orderStr");
                                orderId = orderData.getString("orderId");
                                MyTools.putSharePre(mContext,"USER_DATE","order_id",orderId);

                                // Must run after orderId is assigned, because the handler path
                                // that follows reports the result with that orderId.
                                payV2(info);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Sends the SDK's memo, result and resultStatus, together with orderId, to the server.
     * mHandler calls it for every SDK result, whether success or failure, and its own navigation
     * does not wait for this reply. Only a code other than 2000 acts: it opens the failure screen
     * and toasts the server's message.
     */
    private void payResult(String memo, String result, String resultStatus) {
        OkGo.post(AllUrl.GREATE_PAY_RESULT_ALI).tag(this)
                .params("memo", memo)
                .params("result", result)
                .params("resultStatus", resultStatus)
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        //成功返回数据
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // code arrives as a string and is parsed to an int. With 2000,
                                // nothing happens here, because the handler has already chosen the
                                // page.
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code != 2000) {
                                    //失败调到支付失败页面
                                    mIntent.setClass(mContext, PayResultErrorActivity.class);
                                    mIntent.putExtra("payTag", "zhifubao");
                                    startActivity(mIntent);
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 支付宝支付业务
     */
    private void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread.
        // Its result map is handed to mHandler, because toasts and startActivity must happen on
        // the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(NewsConfirmActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("123", "pay---" + result.toString());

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
     * Created during field initialization on the main thread, so handleMessage runs there and can
     * touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    Log.d("123", "返回结果：" + payResult.toString());
                    // The report is sent before the branch below, so the server receives the SDK
                    // result in both the success and failure cases.
                    payResult(payResult.getMemo(), payResult.getResult(), payResult.getResultStatus());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //跳转到支付成功页面
                        mIntent.putExtra("payTag", "zhifubao");
                        mIntent.setClass(mContext, PayResultOkActivity.class);
                        startActivity(mIntent);
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        //失败调到支付失败页面
                        mIntent.setClass(mContext, PayResultErrorActivity.class);
                        mIntent.putExtra("payTag", "zhifubao");
                        startActivity(mIntent);
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Success needs both resultStatus "9000" and result code "200"; any other
                // combination shows the failure toast with whatever auth code is present.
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

    /**
     * 获取SDK版本号
     */
    public void getSDKVersion() {
        // Builds a PayTask only to read the Alipay SDK version and show it in a toast.
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
    }

    /**
     * 微信支付
     */
    private void weixinPay() {
        // Sends the same parameters as zhifubaoPay to the WeChat endpoint. Only code 2000
        // continues with the "data" object; any other code toasts the server message.
        OkGo.post(AllUrl.GREATE_PAY_WEIXIN).tag(this)
                .params("userId", accountId)
                .params("counselorId", advisoryId)
                .params("serviceId", serviceId)
                .params("quantity", chickUnit)
                .params("realName", visitorName)
                .params("cellphone", visitorPhone)
                .params("startDate", yuyueDate)
                .params("startTime", yuyueTime)
                .params("source", "fxf")
                .params("consultType", patType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        //成功返回数据
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if(code == 2000){
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    prepayId = object.getString("partnerId");
                                    serialNumber = object.getString("serialNumber");

                                    // Passes prepayId, serialNumber and orderId to
                                    // MyTools.putSharePre under the USER_DATE name before payment
                                    // starts.
                                    MyTools.putSharePre(mContext,"USER_DATE","prepay_id",object.getString("prepayId"));
                                    MyTools.putSharePre(mContext,"USER_DATE","serial_number",object.getString("serialNumber"));
                                    MyTools.putSharePre(mContext,"USER_DATE","order_id",object.getString("orderId"));

                                    // The arguments follow payWeixin's order: appId, nonceStr,
                                    // timeStamp, prepayId, paySign, partnerId. Any missing key
                                    // throws JSONException before payWeixin is reached.
                                    payWeixin(object.getString("appId"),
                                            object.getString("nonceStr"),
                                            object.getString("timeStamp"),
                                            object.getString("prepayId"),
                                            object.getString("paySign"),
                                            object.getString("partnerId"));
                                }else {
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

    String prepayId = "";
    String serialNumber = "";

    //调微信支付内容
    protected void payWeixin(String appId,String noncestr,String timestamp,String prepayid,String paySign,String partnerId) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.prepayId = prepayid;
        req.packageValue = "Sign=WXPay";
        req.sign = paySign;
        req.partnerId = partnerId;
        sendPayReq(req);
    }

    /**
     * Created while the activity is being constructed. sendPayReq registers the same app id
     * literal, so the two strings must match.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
    // 发起支付
    private void sendPayReq(PayReq req) {
        // Registration is repeated before every send, so it is in place even for the first
        // payment.
        msgApi.registerApp("YOUR_WEIXIN_APP_ID");
        msgApi.sendReq(req);
    }

    /**
     * Asks for confirmation before dialling. The dialog cannot be cancelled with back or by
     * tapping outside, so only the two buttons close it.
     */
    private void callPhone() {
        //实例化AlertDialog对象
        AlertDialog.Builder confirmDiaolog = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        confirmDiaolog.setTitle("4001234567");
        confirmDiaolog.setCancelable(false);
        //添加取消按钮回调
        confirmDiaolog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消按钮执行关闭操作
                dialog.dismiss();
            }
        });
        //添加确定按钮回调
        confirmDiaolog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL dials at once and needs CALL_PHONE, which is why onClick checks the
                // permission before calling this method. It also replaces mIntent, so later
                // navigation builds on this call Intent.
                mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4001234567"));
                startActivity(mIntent);
            }
        });
        //显示对话框
        confirmDiaolog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right://call
                // If the permission is missing and a rationale should be shown, this toasts and
                // opens the system permission screen through YeWuBaseUtil, then stops without
                // requesting. Otherwise it requests the permission, and the answer arrives in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    //判断是否需要 向用户解释，为什么要申请该权限
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                        Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                        YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                        break;
                    }
                    //请求权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                } else {
                    callPhone();
                }
                break;
            case R.id.rl_zhifubao://支付宝
                payTag = 1;
                iv_zhifubao.setImageResource(R.mipmap.icon_orderpay_chick);
                iv_weixin.setImageResource(R.mipmap.icon_orderpay_nochick);
                break;
            case R.id.rl_weixin://微信
                payTag = 2;
                iv_zhifubao.setImageResource(R.mipmap.icon_orderpay_nochick);
                iv_weixin.setImageResource(R.mipmap.icon_orderpay_chick);
                break;
            case R.id.tv_consultant_pact://服务协议
                // The value "pay" makes NewsConfirmPactActivity show the consultation service
                // agreement.
                mIntent.putExtra("user_pact", "pay");
                mIntent.setClass(mContext, NewsConfirmPactActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_go_pay://确认支付
                // The static AllUrl.payTag is set to "1" on every pay tap, before either request
                // is sent.
                AllUrl.payTag = "1";
                if (payTag == 1) {
                    //支付宝支付
                    zhifubaoPay();
                } else if (payTag == 2) {
                    //微信支付
                    weixinPay();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE://拨打电话
                // Android returns empty result arrays when a permission request is interrupted, so
                // the length check stops that case from counting as granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已经允许该权限
                    callPhone();
                } else {
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
