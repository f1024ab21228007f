/*
 * Collects a star rating and written review for an order, posts them to the order-comment
 * endpoint, and offers a phone call to customer service. onCreate inflates the layout and calls
 * initView, which binds views, wires click handlers, reads the intent extras and keeps
 * serviceLevel in step with the rating bar. Tapping bt_commint checks that the trimmed text is not
 * empty, then getCommentOrder posts the order, service, user and counselor ids with serviceLevel.
 * On code 2000 it closes list or detail screens according to commentTag and reopens
 * ActivityMyAdvisoryList. Both header_right and ll_pingjia go through a CALL_PHONE permission
 * check before callPhone shows its confirm dialog.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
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

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 约咨询评价
 */
public class CommentOrderActivity extends BaseActivity implements View.OnClickListener {
    private TextView header_center, header_right;
    private ImageView header_left;
    private EditText et_comment_text;
    private RatingBar ratingbar;
    private TextView bt_commint;
    private LinearLayout ll_pingjia;
    private Context mContext;
    /**
     * Shared intent: the success path reuses it to open ActivityMyAdvisoryList, and the call
     * dialog replaces it with an ACTION_CALL intent.
     */
    Intent mIntent;

    /**
     * These defaults are overwritten in getIntentData, so any missing extra leaves the field null
     * rather than "".
     */
    private String orderId = "";
    private String serviceId = "";
    private String counselorId = "";
    private String commentTag = "";

    /**
     * Sent as-is if the user never touches the bar, so an untouched form submits 5.
     */
    private int serviceLevel = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_order);
        mContext = this;
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        header_center = (TextView) findViewById(R.id.header_center);
        et_comment_text = (EditText) findViewById(R.id.et_comment_text);
        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
        header_right = (TextView) findViewById(R.id.header_right);
        bt_commint = (TextView) findViewById(R.id.bt_commint);
        bt_commint.setOnClickListener(this);
        header_left = (ImageView) findViewById(R.id.header_left);
        header_left.setVisibility(View.VISIBLE);
        header_center.setText("评论");
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("联系客服");
        header_right.setTextColor(0xFFFFFFFF);
        ll_pingjia = (LinearLayout) findViewById(R.id.ll_pingjia);
        ll_pingjia.setOnClickListener(this);
        header_left = (ImageView) findViewById(R.id.header_left);
        header_left.setOnClickListener(this);
        header_right.setOnClickListener(this);
        header_left.setImageResource(R.mipmap.icon_back_hui);

        // Runs after the views are bound, so the ids are in place before any click can reach
        // getCommentOrder.
        getIntentData();

        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates toward zero, so a half-star rating of 3.5 is sent as 3.
                serviceLevel = (int) rating;
            }
        });

    }

    /*
     * 取值
     * */
    private void getIntentData() {
        // getStringExtra returns null for an absent key, so each id is posted exactly as the
        // caller supplied it.
        orderId = getIntent().getStringExtra("orderId");
        serviceId = getIntent().getStringExtra("serviceId");
        counselorId = getIntent().getStringExtra("counselorId");
        commentTag = getIntent().getStringExtra("commentTag");
    }

    /*
   约咨询评价
    */
    private void getCommentOrder(String content) {
        // The user id is read at submit time, not at startup, so it reflects the user info current
        // when the button is tapped.
        String id = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Tagged with this activity so OkGo can cancel the request by tag; all ids plus
        // serviceLevel and the trimmed content go as form parameters.
        OkGo.post(AllUrl.ORDER_COMMENT)
                .tag(this)
                .params("orderId", orderId)
                .params("serviceId", serviceId)
                .params("userId", id)
                .params("serviceLevel", serviceLevel)
                .params("content", content)
                .params("counselorId", counselorId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, okhttp3.Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The server sends code as a string field, which is parsed to int;
                                // only 2000 counts as success, and anything else shows the
                                // server's message text.
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    Toast.makeText(mContext, "评价成功", Toast.LENGTH_SHORT).show();
                                    // "0".equals also copes with a null commentTag. Only "0"
                                    // closes MyOrderListDetailsActivity as well; any other value,
                                    // null included, closes just the list.
                                    if ("0".equals(commentTag)) {
                                        ActivityCollector.getAppManager().finishActivity(MyOrderListDetailsActivity.class);
                                        ActivityCollector.getAppManager().finishActivity(ActivityMyAdvisoryList.class);
                                    } else {
                                        ActivityCollector.getAppManager().finishActivity(ActivityMyAdvisoryList.class);
                                    }
                                    // A fresh list screen is started after the old instance is
                                    // finished, and this screen then closes itself.
                                    mIntent.setClass(mContext, ActivityMyAdvisoryList.class);
                                    startActivity(mIntent);
                                    finish();
                                } else {
                                    // 失败了，拿到失败原因提示一下
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A malformed response body is only logged, so the user sees no
                                // toast and stays on the form.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // A confirmation dialog that the user cannot cancel by tapping outside; only the two
        // buttons close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        builder.setTitle("4000000000");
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
                //直接拨打电话
                mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                startActivity(mIntent);
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        String content = "";
        switch (v.getId()) {
            case R.id.bt_commint:
                content = et_comment_text.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input is rejected the same way as
                // an empty field.
                if ("".equals(content) || content == null) {
                    Toast.makeText(mContext, "评价内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    getCommentOrder(content);
                }
                break;
            case R.id.header_left:
                finish();
                break;
            // Both views fall through to one branch, so the header link and the in-page block
            // behave the same way.
            case R.id.ll_pingjia:
            case R.id.header_right:
                //客服拨打电话
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // If the system says a rationale should be shown, the user gets a toast and is
                    // sent to the system permission settings; otherwise the runtime permission
                    // prompt is shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(CommentOrderActivity.this, Manifest.permission.CALL_PHONE)) {
                        Toast.makeText(mContext, "请授权！", Toast.LENGTH_LONG).show();
                        // 打开系统权限设置
                        YeWuBaseUtil.getInstance().startSystemPermission(mContext);

                    } else {
                        // callPhone runs from this branch only when permission is already granted;
                        // this request just asks for it.
                        ActivityCompat.requestPermissions(CommentOrderActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    // 已经有权限了
                    callPhone();
                }
                break;
        }
    }

    /**
     * Request code that tags the CALL_PHONE permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
}
