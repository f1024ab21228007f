/*
 * Shows the refund progress of one order as a four-stage timeline, with a header button that dials
 * a support number after the call permission is granted. onCreate binds the views, and initView
 * reads the order id and amount from the launching Intent; only then does lookRefundsProgress post
 * the id to the server. The JSON reply fills each stage's name, date and time from the log
 * entries. The final lastStatus then recolors dots, connectors and labels up to the current stage.
 * The call path runs from onClick through either an immediate dialog or a permission request that
 * onRequestPermissionsResult completes.
 */
package com.obretor.activity.old;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.contants.AllUrl;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the back and contact buttons itself through View.OnClickListener, so both header views
 * share the one onClick switch keyed by view id.
 */
public class ApplicationRefundsProgressActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * Timeline labels in groups of three (name, date, time) per stage. The "four" group is filled
     * by the "application" log entry, "one" by "through" or "refuse", "two" by "through", and
     * "three" by "success" or "fail".
     */
    private TextView header_center, tv_pay_status, tv_one_platform_name, tv_one_platform_date, tv_one_platform_time, tv_two_platform_name,
            tv_two_platform_date, tv_two_platform_time, tv_three_platform_name, tv_three_platform_date, tv_three_platform_time,
            tv_four_platform_name, tv_four_platform_date, tv_four_platform_time, tv_refunds_money, tv_refunds_status, header_right;
    /**
     * Stage markers whose image is switched between a passed and a current icon once lastStatus is
     * known.
     */
    private ImageView header_left, iv_dots_one, iv_dots_two, iv_dots_three, iv_dots_four;
    /**
     * Reused Intent; callPhone replaces it with the dial Intent before starting it.
     */
    Intent mIntent;
    /**
     * Connector lines between stages; the response handler gives them the highlight background up
     * to the reached stage.
     */
    private View view_one, view_two_left, view_three, view_four, view_two_right, view_one_left;
    /**
     * Both start empty, and getIntetData overwrites them from the launching Intent's extras before
     * the request is sent.
     */
    private String orderId = "", orderMoney = "";

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * know the result is for the call permission.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_refunds_progress);
        mContext = this;
        // initView must run first: it binds every view the response callback writes to, and
        // through getIntetData it sets orderId, which the request sends.
        initView();
        lookRefundsProgress();
    }

    /**
     * Binds all header, timeline and connector views, sets the header title and back icon, and
     * shows the right header text as the contact button; both header buttons route to onClick.
     */
    private void initView() {
        mIntent = new Intent();
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        header_left.setOnClickListener(this);

        view_one = findViewById(R.id.view_one);
        view_two_left = findViewById(R.id.view_two_left);
        view_two_right = findViewById(R.id.view_two_right);
        view_three = findViewById(R.id.view_three);

        iv_dots_one = (ImageView) findViewById(R.id.iv_dots_one);
        iv_dots_two = (ImageView) findViewById(R.id.iv_dots_two);
        iv_dots_three = (ImageView) findViewById(R.id.iv_dots_three);
        tv_refunds_status = (TextView) findViewById(R.id.tv_refunds_status);

        tv_one_platform_name = (TextView) findViewById(R.id.tv_one_platform_name);
        tv_one_platform_date = (TextView) findViewById(R.id.tv_one_platform_date);
        tv_one_platform_time = (TextView) findViewById(R.id.tv_one_platform_time);

        tv_two_platform_name = (TextView) findViewById(R.id.tv_two_platform_name);
        tv_two_platform_date = (TextView) findViewById(R.id.tv_two_platform_date);
        tv_two_platform_time = (TextView) findViewById(R.id.tv_two_platform_time);

        tv_three_platform_name = (TextView) findViewById(R.id.tv_three_platform_name);
        tv_three_platform_date = (TextView) findViewById(R.id.tv_three_platform_date);
        tv_three_platform_time = (TextView) findViewById(R.id.tv_three_platform_time);

        tv_refunds_money = (TextView) findViewById(R.id.tv_refunds_money);

        tv_four_platform_date = (TextView) findViewById(R.id.tv_four_platform_date);
        tv_four_platform_time = (TextView) findViewById(R.id.tv_four_platform_time);
        tv_four_platform_name = (TextView) findViewById(R.id.tv_four_platform_name);
        tv_pay_status = (TextView) findViewById(R.id.tv_pay_status);

        view_one_left = findViewById(R.id.view_one_left);
        view_four = findViewById(R.id.view_four);
        iv_dots_four = (ImageView) findViewById(R.id.iv_dots_four);

        header_right = (TextView) findViewById(R.id.header_right);
        // The right header view is made visible here, so this screen exposes the contact action
        // that ends in callPhone.
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("联系客服");
        header_right.setOnClickListener(this);

        header_left.setVisibility(View.VISIBLE);
        header_center.setText("退款进度");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        // Reads the extras last, after tv_refunds_money is bound, because getIntetData writes the
        // amount into it.
        getIntetData();
    }


    /**
     * Takes "orderId" and "orderMoney" from the starting Intent; the amount is shown as received,
     * wrapped in a currency sign and unit, with no parsing or formatting.
     */
    private void getIntetData() {
        orderId = getIntent().getStringExtra("orderId");
        orderMoney = getIntent().getStringExtra("orderMoney");
        tv_refunds_money.setText("￥" + orderMoney + "元");
    }


    /**
     * Posts orderId to the refund-progress endpoint and, on a reply with code 2000, fills the
     * timeline in two passes: the log entries set texts, then lastStatus sets colors and icons.
     */
    private void lookRefundsProgress() {
        OkGo.post(AllUrl.LOOK_ORDER_REFUNDS_PROGRESS)
                .tag(this)
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    // OkGo delivers the body as a string; the callback updates views directly, so
                    // the code relies on it being invoked on the main thread.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject gson = new JSONObject(s);
                                // "code" is read as a string and parsed to int, so the server may
                                // send it either quoted or as a number.
                                int code = Integer.parseInt(gson.getString("code"));
                                // Any other code shows the server's "message" in a toast, and the
                                // timeline keeps its layout defaults.
                                if (code == 2000) {
                                    JSONObject data = gson.getJSONObject("data");
                                    String payChannel = data.getString("payChannel");
                                    // Only the two known channel values change the payment label;
                                    // any other value leaves it as the layout defines it.
                                    if("app_ali".equals(payChannel)){
                                        tv_pay_status.setText("支付宝支付");
                                    }else if ("app_wechat".equals(payChannel)){
                                        tv_pay_status.setText("微信支付");
                                    }
                                    // Each log entry carries status, applyDate and result; entries
                                    // are handled in array order, so a later entry with the same
                                    // status overwrites the texts of an earlier one.
                                    JSONArray jsonArray = data.getJSONArray("logList");
                                    // One formatter serves the whole loop; its pattern has a
                                    // single space between date and time, which the split below
                                    // depends on.
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String date,dateAndTime[];
                                    for (int a = 0;a<jsonArray.length();a++){
                                        String status = jsonArray.getJSONObject(a).getString("status");
                                        // Every branch repeats the same steps: parse applyDate as
                                        // epoch milliseconds, format it, split at the space, then
                                        // put result, date and time into that status's label
                                        // group.
                                        if ("application".equals(status)){
                                            date = jsonArray.getJSONObject(a).getString("applyDate");
                                            Long time = new Long(date);
                                            // Formatting gives one string such as "yyyy-MM-dd
                                            // HH:mm:ss" filled in; splitting on whitespace yields
                                            // two parts, index 0 the date and index 1 the time.
                                            dateAndTime = format.format(new Date(time)).split("\\s+");
                                            tv_four_platform_name.setText(jsonArray.getJSONObject(a).getString("result"));
                                            tv_four_platform_date.setText(dateAndTime[0]);
                                            tv_four_platform_time.setText(dateAndTime[1]);
                                        }else if ("through".equals(status)){
                                            date = jsonArray.getJSONObject(a).getString("applyDate");
                                            Long time = new Long(date);
                                            dateAndTime = format.format(new Date(time)).split("\\s+");
                                            tv_one_platform_name.setText(jsonArray.getJSONObject(a).getString("result"));
                                            tv_one_platform_date.setText(dateAndTime[0]);
                                            tv_one_platform_time.setText(dateAndTime[1]);
                                            tv_two_platform_name.setText(jsonArray.getJSONObject(a).getString("result"));
                                            tv_two_platform_date.setText(dateAndTime[0]);
                                            tv_two_platform_time.setText(dateAndTime[1]);
                                        }else if ("refuse".equals(status)){
                                            date = jsonArray.getJSONObject(a).getString("applyDate");
                                            Long time = new Long(date);
                                            dateAndTime = format.format(new Date(time)).split("\\s+");
                                            tv_one_platform_name.setText(jsonArray.getJSONObject(a).getString("result"));
                                            tv_one_platform_date.setText(dateAndTime[0]);
                                            tv_one_platform_time.setText(dateAndTime[1]);
                                        }else if ("success".equals(status)){
                                            date = jsonArray.getJSONObject(a).getString("applyDate");
                                            Long time = new Long(date);
                                            dateAndTime = format.format(new Date(time)).split("\\s+");
                                            tv_three_platform_name.setText(jsonArray.getJSONObject(a).getString("result"));
                                            tv_three_platform_date.setText(dateAndTime[0]);
                                            tv_three_platform_time.setText(dateAndTime[1]);
                                        }else if ("fail".equals(status)){
                                            date = jsonArray.getJSONObject(a).getString("applyDate");
                                            Long time = new Long(date);
                                            dateAndTime = format.format(new Date(time)).split("\\s+");
                                            tv_three_platform_name.setText(jsonArray.getJSONObject(a).getString("result"));
                                            tv_three_platform_date.setText(dateAndTime[0]);
                                            tv_three_platform_time.setText(dateAndTime[1]);
                                        }
                                    }
                                    // Colors are driven by lastStatus alone, not by the log. Each
                                    // later status highlights a superset of the earlier ones:
                                    // application highlights stage four, through adds one and two,
                                    // and success or fail add three.
                                    String lastStatus = data.getString("lastStatus");
                                    // Only the first stage is current here: its dot gets the
                                    // current icon and its labels the opaque ARGB highlight color;
                                    // no connector is colored.
                                    if ("application".equals(lastStatus)){
                                        tv_refunds_status.setText("申请中");
                                        iv_dots_four.setImageResource(R.mipmap.icon_progress_now);
                                        tv_four_platform_name.setTextColor(0xFF2FCCAB);
                                        tv_four_platform_date.setTextColor(0xFF2FCCAB);
                                        tv_four_platform_time.setTextColor(0xFF2FCCAB);
                                    }else if ("through".equals(lastStatus)){
                                        tv_refunds_status.setText("退款中");

                                        iv_dots_one.setImageResource(R.mipmap.icon_progress_pass);
                                        iv_dots_two.setImageResource(R.mipmap.icon_progress_now);
                                        iv_dots_four.setImageResource(R.mipmap.icon_progress_pass);

                                        view_four.setBackgroundColor(0xFF2FCCAB);
                                        view_one_left.setBackgroundColor(0xFF2FCCAB);
                                        view_one.setBackgroundColor(0xFF2FCCAB);
                                        view_two_left.setBackgroundColor(0xFF2FCCAB);

                                        tv_four_platform_name.setTextColor(0xFF2FCCAB);
                                        tv_four_platform_date.setTextColor(0xFF2FCCAB);
                                        tv_four_platform_time.setTextColor(0xFF2FCCAB);

                                        tv_one_platform_name.setTextColor(0xFF2FCCAB);
                                        tv_one_platform_date.setTextColor(0xFF2FCCAB);
                                        tv_one_platform_time.setTextColor(0xFF2FCCAB);

                                        tv_two_platform_name.setTextColor(0xFF2FCCAB);
                                        tv_two_platform_date.setTextColor(0xFF2FCCAB);
                                        tv_two_platform_time.setTextColor(0xFF2FCCAB);
                                    }else if ("success".equals(lastStatus)){
                                        tv_refunds_status.setText("退款成功");

                                        iv_dots_one.setImageResource(R.mipmap.icon_progress_pass);
                                        iv_dots_two.setImageResource(R.mipmap.icon_progress_pass);
                                        iv_dots_three.setImageResource(R.mipmap.icon_progress_now);
                                        iv_dots_four.setImageResource(R.mipmap.icon_progress_pass);

                                        view_four.setBackgroundColor(0xFF2FCCAB);
                                        view_one_left.setBackgroundColor(0xFF2FCCAB);
                                        view_one.setBackgroundColor(0xFF2FCCAB);
                                        view_two_left.setBackgroundColor(0xFF2FCCAB);
                                        view_two_right.setBackgroundColor(0xFF2FCCAB);
                                        view_three.setBackgroundColor(0xFF2FCCAB);

                                        tv_four_platform_name.setTextColor(0xFF2FCCAB);
                                        tv_four_platform_date.setTextColor(0xFF2FCCAB);
                                        tv_four_platform_time.setTextColor(0xFF2FCCAB);

                                        tv_one_platform_name.setTextColor(0xFF2FCCAB);
                                        tv_one_platform_date.setTextColor(0xFF2FCCAB);
                                        tv_one_platform_time.setTextColor(0xFF2FCCAB);

                                        tv_two_platform_name.setTextColor(0xFF2FCCAB);
                                        tv_two_platform_date.setTextColor(0xFF2FCCAB);
                                        tv_two_platform_time.setTextColor(0xFF2FCCAB);

                                        tv_three_platform_name.setTextColor(0xFF2FCCAB);
                                        tv_three_platform_date.setTextColor(0xFF2FCCAB);
                                        tv_three_platform_time.setTextColor(0xFF2FCCAB);
                                    }else if ("refuse".equals(lastStatus)){
                                        tv_refunds_status.setText("平台拒绝");

                                        iv_dots_one.setImageResource(R.mipmap.icon_progress_now);
                                        iv_dots_four.setImageResource(R.mipmap.icon_progress_pass);

                                        view_four.setBackgroundColor(0xFF2FCCAB);
                                        view_one_left.setBackgroundColor(0xFF2FCCAB);
                                        view_one.setBackgroundColor(0xFF2FCCAB);

                                        tv_four_platform_name.setTextColor(0xFF2FCCAB);
                                        tv_four_platform_date.setTextColor(0xFF2FCCAB);
                                        tv_four_platform_time.setTextColor(0xFF2FCCAB);

                                        tv_one_platform_name.setTextColor(0xFF2FCCAB);
                                        tv_one_platform_date.setTextColor(0xFF2FCCAB);
                                        tv_one_platform_time.setTextColor(0xFF2FCCAB);
                                    }else if ("fail".equals(lastStatus)){
                                        tv_refunds_status.setText("退款失败");

                                        iv_dots_one.setImageResource(R.mipmap.icon_progress_pass);
                                        iv_dots_two.setImageResource(R.mipmap.icon_progress_pass);
                                        iv_dots_three.setImageResource(R.mipmap.icon_progress_now);
                                        iv_dots_four.setImageResource(R.mipmap.icon_progress_pass);

                                        view_four.setBackgroundColor(0xFF2FCCAB);
                                        view_one_left.setBackgroundColor(0xFF2FCCAB);
                                        view_one.setBackgroundColor(0xFF2FCCAB);
                                        view_two_left.setBackgroundColor(0xFF2FCCAB);
                                        view_two_right.setBackgroundColor(0xFF2FCCAB);
                                        view_three.setBackgroundColor(0xFF2FCCAB);

                                        tv_four_platform_name.setTextColor(0xFF2FCCAB);
                                        tv_four_platform_date.setTextColor(0xFF2FCCAB);
                                        tv_four_platform_time.setTextColor(0xFF2FCCAB);

                                        tv_one_platform_name.setTextColor(0xFF2FCCAB);
                                        tv_one_platform_date.setTextColor(0xFF2FCCAB);
                                        tv_one_platform_time.setTextColor(0xFF2FCCAB);

                                        tv_two_platform_name.setTextColor(0xFF2FCCAB);
                                        tv_two_platform_date.setTextColor(0xFF2FCCAB);
                                        tv_two_platform_time.setTextColor(0xFF2FCCAB);

                                        tv_three_platform_name.setTextColor(0xFF2FCCAB);
                                        tv_three_platform_date.setTextColor(0xFF2FCCAB);
                                        tv_three_platform_time.setTextColor(0xFF2FCCAB);
                                    }
                                } else {
                                    // The server's "message" is shown as is; if it is absent,
                                    // getString throws and the catch below handles it like any
                                    // other JSON error.
                                    Toast.makeText(mContext, gson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Defers entirely to the library's default error handling; nothing on screen
                    // changes on a network error.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Asks for confirmation before dialing. It is reached only once CALL_PHONE is granted, either
     * directly from onClick or from onRequestPermissionsResult.
     */
    private void callPhone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        builder.setTitle("4001234567");
        // Not cancelable, so the user must pick one of the two buttons to close the dialog.
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL places the call directly rather than opening the dialer, which is
                // why the CALL_PHONE check in onClick must pass first.
                mIntent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + "4001234567"));
                startActivity(mIntent);
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; only the two header views register this listener.
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;

            case R.id.header_right:
                // Three outcomes: permission held, so dial; denied before with a rationale due, so
                // toast and send the user to system settings; otherwise ask, and let
                // onRequestPermissionsResult finish.
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CALL_PHONE)) {
                        // 显示一个解释，授予权限申请如果用户拒绝了之前的权限请求。
                        Toast.makeText(mContext, "请授权！", Toast.LENGTH_LONG).show();

                        // Hands control to a helper that opens the system permission screen; the
                        // call is not retried automatically when the user comes back.
                        YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    } else {
                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    // 已经有权限了, 去吧 !
                    callPhone();
                }
                break;
        }
    }

    /**
     * Handles only the CALL_PHONE request code; an empty results array is treated as a refusal and
     * ends in the failure toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 得到授权后，你可以去实现拨打电话了.
                    callPhone();
                } else {
                    // 无法获得授权。
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                // Returns right after handling, so the switch has no fall-through for the one
                // request code it knows.
                return;

            }
        }
    }
}
