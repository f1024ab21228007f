/*
 * Shows the payment-success screen, with buttons to view orders or return to the main screen. It
 * may also start a one-to-one RongCallKit call to a consultant right away. When AllUrl.payTag is
 * "1", initView calls inVideo, which reads the purchase from the "USER_DATE" preferences. inVideo
 * then starts an audio or video call if RECORD_AUDIO is granted, and otherwise asks for it. The
 * permission answer arrives in onRequestPermissionsResult, which picks the call type from the
 * request code and reuses the consultantId field set by inVideo. videoRecordingInfo posts a
 * call-progress code to the server.
 */
package com.obretor.activity.old;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obretor.MainActivity;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityMyAdvisoryList;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.contants.AllUrl;
import com.obretor.globals.ActivityCollector;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.rong.callkit.RongCallKit;
import io.rong.calllib.RongCallSession;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultOkActivity extends BaseActivity implements View.OnClickListener {


    private TextView header_center;
    private TextView tv_look_order;
    private TextView tv_go_main;
    private Context mContext;
    private String payTag = "";
    /**
     * Shared by both buttons; each click sets its target class before starting it.
     */
    Intent mIntent;

    /**
     * Request codes tell onRequestPermissionsResult which call to start; both codes ask for
     * RECORD_AUDIO only.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private static final int MY_PERMISSIONS_REQUEST_CALL_VIDEO = 2;
    RongCallSession callSession;
    /**
     * Set in inVideo and read again after a permission grant, so the later call goes to the same
     * consultant.
     */
    String consultantId = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result_ok);
        mContext = this;
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        header_center = (TextView) findViewById(R.id.header_center);
        tv_look_order = (TextView) findViewById(R.id.tv_look_order);
        tv_go_main = (TextView) findViewById(R.id.tv_go_main);
        header_center.setText("支付成功");

        tv_look_order.setOnClickListener(this);
        tv_go_main.setOnClickListener(this);

        // Any value other than "1" leaves the screen as a plain success page with no call.
        if (AllUrl.payTag.equals("1")) {
            inVideo();//进入视频
        }
    }
    /**
     * Sets the consultantId field as a side effect, which the permission callback relies on.
     */
    private void inVideo() {
        String user_buy_type = MyTools.getSharePreStr(this, "USER_DATE", "user_buy_type");
        String user_service_type = MyTools.getSharePreStr(this, "USER_DATE", "user_service_type");
        consultantId = MyTools.getSharePreStr(this, "USER_DATE", "user_av_consultantId");
        int user_buy_time = MyTools.getSharePreInt(this, "USER_DATE", "user_buy_time");
        // Only "jike" purchases can start a call. Service type "2" means an audio call and "3" a
        // video call; any other type does nothing.
        if (user_buy_type.equals("jike")) {//判断用户购买类型
            if ("2".equals(user_service_type)) {
                // If permission is already granted, the audio call starts at once; otherwise the
                // user is either sent to settings or prompted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    //你的权限申请通过，做你该做的事
                    RongCallKit.startSingleCall(this, consultantId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                } else {
                    // This is true after an earlier denial. In that branch the user sees a toast
                    // and is sent to the system permission page, and this method starts no call.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                        //你已经拒绝过了，点击按钮再次申请权限
                        //提示用户开启权限提示语
                        Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                        YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    } else {
                        //执行申请权限
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                }
            } else if ("3".equals(user_service_type)) {
                // As in the audio branch, only RECORD_AUDIO is checked before the video call
                // starts.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    //你的权限申请通过，做你该做的事
                    RongCallKit.startSingleCall(this, consultantId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                        //你已经拒绝过了，点击按钮再次申请权限
                        //提示用户开启权限提示语
                        Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                        YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    } else {
                        //执行申请权限
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_CALL_VIDEO);
                    }
                }
            }
        }
    }

    /*
     *type   1:发起请求   2：连接成功   3.断开连接   4.结束计时
     * */
    private void videoRecordingInfo(int type) {
        // Types 1 to 4 map to the request, connect, break and accomplish codes; any other type
        // leaves code empty and still posts it.
        String code = "";
        if (type == 1) {
            code = "trade_av_request";
        } else if (type == 2) {
            code = "trade_av_connect";
        } else if (type == 3) {
            code = "trade_av_break";
        } else if (type == 4) {
            code = "trade_av_accomplish";
        }
        // The order id comes from preferences and the user id from YeWuBaseUtil; orderNo is always
        // sent empty.
        String orderId = MyTools.getSharePreStr(mContext, "USER_DATE", "order_id");
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.post(AllUrl.VIDEO_RECORDING_INFO)
                .tag(this)
                .params("userId", userId)
                .params("orderId", orderId)
                .params("orderNo", "")
                .params("code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        if (json != null) {
                            try {
                                JSONObject object = new JSONObject(json);
                                String code = object.getString("code");
                                Log.e("info", "asdfasf");
                                // On 2000 the data object is read, but only a success toast is
                                // shown; a missing data key throws JSONException, which the catch
                                // below absorbs.
                                if (Integer.parseInt(code) == 2000) {
                                    JSONObject datasJson = object.getJSONObject("data");
                                    Toast.makeText(mContext, "成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures go only to the base callback; the user sees nothing.
                        super.onError(call, response, e);
                    }
                });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look_order:
                // This screen stays open under the order list, so back returns here.
                mIntent.setClass(mContext, ActivityMyAdvisoryList.class);
                startActivity(mIntent);
                break;

            case R.id.tv_go_main:
                // Unlike the order button, this path also finishes this screen after AppExit and
                // starting MainActivity.
                ActivityCollector.getAppManager().AppExit(mContext);
                mIntent.setClass(mContext, MainActivity.class);
                startActivity(mIntent);
                finish();
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    RongCallKit.startSingleCall(this, consultantId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                } else {
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                break;
            case MY_PERMISSIONS_REQUEST_CALL_VIDEO:
                // Same check as the audio case, but it starts a video call to the stored
                // consultantId.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    RongCallKit.startSingleCall(this, consultantId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                } else {
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                break;

        }

    }

}
