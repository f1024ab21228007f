/*
 * Lets the user request a refund for an order passed in by intent, or call customer service.
 * Intent extras fill the order number and amount labels, and submitting a non-empty reason posts
 * the order id and the reason to the refund endpoint. On the success code it closes
 * MyOrderListDetailsActivity when refundsTag is 1, replaces any open ActivityMyAdvisoryList with a
 * fresh one, and finishes. The header's right button checks the CALL_PHONE permission and then
 * shows a confirmation dialog before dialing, requests the permission, or opens system settings.
 * onRequestPermissionsResult shows the dialog once the permission is granted.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityMyAdvisoryList;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.contants.AllUrl;
import com.obretor.globals.ActivityCollector;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationRefundsActivity extends BaseActivity implements View.OnClickListener {
    private TextView header_center, header_right;
    private ImageView header_left;
    private TextView tv_refunds_ok;
    private EditText et_refunds_content;
    /**
     * Overwritten by the extras in getIntentData; an absent extra makes the value null, and string
     * concatenation then shows "null" in the labels.
     */
    private String orderId = "", orderMoney = "", ordernum = "";
    private TextView tv_order_num;
    private TextView tv_order_money;
    /**
     * Used to open ActivityMyAdvisoryList after a refund; callPhone replaces it with a call
     * intent.
     */
    Intent mIntent;
    private Context mContext;
    /**
     * Set to -1 when the extra is absent; only the value 1 changes behaviour, by also closing the
     * order detail screen.
     */
    private int refundsTag;
    /**
     * The request code passed to requestPermissions and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_refunds);
        mContext = this;
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        tv_refunds_ok = (TextView) findViewById(R.id.tv_refunds_ok);
        tv_refunds_ok.setOnClickListener(this);
        et_refunds_content = (EditText) findViewById(R.id.et_refunds_content);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_order_money = (TextView) findViewById(R.id.tv_order_money);
        header_right = (TextView) findViewById(R.id.header_right);
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("联系客服");
        header_right.setOnClickListener(this);
        header_left.setVisibility(View.VISIBLE);
        header_center.setText("申请退款");
        header_left.setOnClickListener(this);
        header_left.setImageResource(R.mipmap.icon_back_hui);
        // Must run after the views are found, because it writes the order labels.
        getIntentData();
    }

    private void getIntentData() {
        orderId = getIntent().getStringExtra("orderId");
        orderMoney = getIntent().getStringExtra("orderMoney");
        ordernum = getIntent().getStringExtra("ordernum");
        refundsTag = getIntent().getIntExtra("refundsTag", -1);
        tv_order_num.setText("订单编号:" + ordernum);
        // For example, an orderMoney of "99.00" is shown as ￥99.00元.
        tv_order_money.setText("￥" + orderMoney + "元");
    }

    /**
     * 申请退款
     */
    private void applicationRefunds(String msg) {
        // The reason msg reaches this method already trimmed and non-empty, because onClick checks
        // it first.
        OkGo.post(AllUrl.APPLICATION_REFUNNDS)
                .tag(this)
                .params("id", orderId)
                .params("msg", msg)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            if (body == null)
                                return;
                            JSONObject object = new JSONObject(body);
                            // The code string "2000" marks a successful application; any other
                            // code shows the server message below.
                            if (Integer.parseInt(object.getString("code")) == 2000) {
                                Toast.makeText(mContext, "申请成功", Toast.LENGTH_SHORT).show();
                                if (refundsTag == 1) {
                                    ActivityCollector.getAppManager().finishActivity(MyOrderListDetailsActivity.class);
                                }
                                //关闭已打开的咨询列表页面
                                ActivityCollector.getAppManager().finishActivity(ActivityMyAdvisoryList.class);
                                //跳转到咨询列表页面
                                mIntent.setClass(mContext, ActivityMyAdvisoryList.class);
                                // The old advisory list was finished just above, so only this
                                // fresh instance remains open.
                                startActivity(mIntent);
                                //关闭当前退款界面
                                finish();
                            } else {
                                // On failure the screen stays open with the typed reason, so the
                                // user can submit again.
                                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged, and the user gets no feedback.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network errors are left to the default callback handling and show
                        // nothing here.
                        super.onError(call, response, e);
                    }
                });
    }

    private void callPhone() {
        // The dialog cannot be dismissed by Back or by an outside touch, so the user must pick one
        // of the two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        builder.setTitle("4001234567");
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //用intent启动拨打电话
                mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4001234567"));
                // ACTION_CALL places the call directly, without the dialer, and it needs the
                // CALL_PHONE permission; that is why onClick checks the permission before reaching
                // here.
                startActivity(mIntent);
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_refunds_ok:
                String msg = et_refunds_content.getText().toString().trim();
                // The trimmed text is never null here; a reason made only of whitespace trims to
                // "" and is rejected.
                if ("".equals(msg) || msg == null) {
                    Toast.makeText(mContext, "退款理由不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                applicationRefunds(msg);
                break;
            case R.id.header_right:
                // The permission is checked on every tap, so revoking it later in settings sends
                // the user back through this path.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // shouldShowRequestPermissionRationale is true after an earlier denial; in
                    // that case the user is sent to the system settings instead of being asked
                    // again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {//是否已禁止权限
                        //给出权限申请说明
                        Toast.makeText(mContext, "请授权！", Toast.LENGTH_LONG).show();
                        YeWuBaseUtil.getInstance().startSystemPermission(mContext);//打开手机系统权限设置
                    } else {
                        //申请权限
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    // The permission is already granted, so the confirmation dialog opens at once.
                    callPhone();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE://拨打电话
                // An empty grantResults array means the request was interrupted, and it is treated
                // the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
