/*
 * Lets a user set a new password by confirming their phone with an SMS code. All clicks arrive in
 * onViewClicked, which reads the three inputs and then takes one of two paths. The get-code path
 * starts a 60-second countdown on the button label and posts the phone number to the code
 * endpoint. The submit path posts the phone number, the code and MD5Utils.MD5 of the password,
 * then opens MainActivity when the server answers 2000. The label text also serves as state: a new
 * code can be requested only while it reads "获取验证码".
 */
package com.obretor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.MainActivity;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MD5Utils;
import com.obretor.utils.MyTools;
import com.obretor.utils.RestTemplate;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import cz.msebera.android.httpclient.Header;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 修改密码界面
 **/
public class ActivityRegisterPwd extends BaseActivity {

    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.et_register_pwd_phone)
    EditText mEtRegisterPwdPhone;
    @BindView(R.id.et_register_pwd_code)
    EditText mEtRegisterPwdCode;
    @BindView(R.id.tv_register_pwd_get_code)
    TextView mTvRegisterPwdGetCode;
    @BindView(R.id.et_register_pwd_pwd)
    EditText mEtRegisterPwdPwd;
    @BindView(R.id.tv_register_pwd)
    TextView mTvRegisterPwd;

    /**
     * Set to this activity in onCreate; the network callbacks use it for toasts and for the
     * navigation intent.
     */
    private Context mContext;
    /**
     * Created once in initView and reused; only the success path of getUserPwd sets its target
     * class.
     */
    Intent mIntent;
    RestTemplate mRestTemplate;
    /**
     * Shared by every getCodeNum call; put replaces the "cellphone" entry, so a later request
     * carries only the latest number.
     */
    RequestParams params;
    /**
     * The last text written to the get-code button by updateMsg, such as "37秒"; the wait toast
     * quotes it so it matches what is on screen.
     */
    private String msgContent;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_pwd);
        // Binding must happen before initView, because initView writes to mHeaderCenter and
        // mHeaderLeft; those fields are null until bind fills them.
        ButterKnife.bind(this);
        mContext = this;

        initView();
    }

    private void initView() {
        mIntent = new Intent();
        mRestTemplate = new RestTemplate(mContext);
        params = new RequestParams();

        //标题
        mHeaderCenter.setText(R.string.register_pwd_name);
        //返回键
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

    }

    //修改密码
    private void getUserPwd(String mobile , String password , String sendCode) {
        // The request carries only the output of MD5Utils.MD5, never the text typed into the
        // password field.
        String pwd2 = MD5Utils.MD5(password);
        OkGo.post(AllUrl.GET_USER_PED)
                .tag(this)
                .params("mobile", mobile)
                .params("password", pwd2)
                .params("sendCode", sendCode)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String responseBody, Call call, Response response) {

                        // A null body ends the callback with no toast and no navigation.
                        if (responseBody != null) {
                            JSONObject dataJson = null;
                            try {
                                dataJson = new JSONObject(responseBody);
                                String code = dataJson.getString("code");
                                // The code arrives as a string and is parsed as an int; a
                                // non-numeric value would throw NumberFormatException, which the
                                // JSONException catch below does not handle.
                                if (Integer.parseInt(code) == 2000){
                                    Toast.makeText(mContext,"修改成功",Toast.LENGTH_SHORT).show();
                                    //跳转页面
                                    mIntent.setClass(mContext, MainActivity.class);
                                    startActivity(mIntent);
                                    // finish() after startActivity takes this screen off the back
                                    // stack, so Back from MainActivity does not return here.
                                    finish();
                                } else {
                                    // Any code other than 2000 shows the server's "message" field
                                    // and leaves the user on this screen to retry.
                                    Toast.makeText(mContext,dataJson.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport errors go only to the library default; the user gets no toast.
                        super.onError(call, response, e);
                    }
                });
    }

    //获取验证码
    private void getCodeNum(String phoneNum){
        params.put("cellphone",phoneNum);
        mRestTemplate.post(AllUrl.GET_REGIST_CODE, params, new JsonHttpResponseHandler("UTF-8") {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("123","resppp---" + response.toString());
                if (response != null){
                    try {
                        String code = response.getString("code");
                        // 2000 means the SMS was sent and 1002 means the number is already
                        // registered; any other code falls through to the server message.
                        if (Integer.parseInt(code) == 2000){
                            Toast.makeText(mContext,"短信已发送至您的手机,请注意查收!",Toast.LENGTH_SHORT).show();
                        } else if (Integer.parseInt(code) == 1002) {
                            Toast.makeText(mContext,"该手机号已被注册",Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext,response.getString("message"),Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * Runs a countdown on a background thread and sends every label change through a Handler made
     * here on the calling UI thread, so each setText runs on the UI thread. With countTime 60 the
     * label shows 59秒 down to 0秒, one step per second, and then returns to "获取验证码", which unlocks
     * the button.
     */
    private void startCounter (final int countTime) {
        Handler handler = new Handler();

        Thread t = new Thread(new Runnable() {
            public void run() {
                for (int i = 0; i < countTime; i++) {

                    // The value shown is the number of seconds left after this tick. For example,
                    // countTime 60 and i 0 give 59, and the last pass, i 59, gives 0.
                    final int count = countTime - i - 1;
                    updateMsg(handler, String.format("%d秒", count));
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Queued after all the per-second posts on the same handler, so the reset always
                // replaces the final "0秒". It goes through updateMsg, which posts once more, so
                // the reset takes two trips through the queue.
                handler.post(new Runnable() {
                    public void run() {
                        updateMsg(handler, "获取验证码");
                    }
                });
            }
        });
        t.start();
    }

    /**
     * Sets msgContent and the label in the same posted runnable, so the wait toast never quotes a
     * value the button is not showing.
     */
    void updateMsg(Handler handler, final String msg) {
        handler.post(new Runnable() {
            public void run() {
                msgContent = msg;
                mTvRegisterPwdGetCode.setText(msg);
            }
        });
    }

    @OnClick({R.id.header_left, R.id.tv_register_pwd_get_code, R.id.tv_register_pwd})
    public void onViewClicked(View view) {

        // All three inputs are read on every click, including Back, before the switch picks the
        // action.
        String phoneNum = mEtRegisterPwdPhone.getText().toString().trim();
        String code = mEtRegisterPwdCode.getText().toString().trim();
        String pwd = mEtRegisterPwdPwd.getText().toString().trim();

        switch (view.getId()) {
            case R.id.header_left:
                ActivityRegisterPwd.this.finish();
                break;
            case R.id.tv_register_pwd_get_code:
                //发送验证码
                if (!MyTools.isFastDoubleClick(this)) {
                    // The button text is the lock. Any countdown text such as "12秒" sends the
                    // click to the wait toast instead of a new request.
                    if ("获取验证码".equals(mTvRegisterPwdGetCode.getText().toString())) {
                        if (StringUtils.isEmpty(phoneNum)) {
                            Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
                        } else if (!phoneNum.matches("^1[3-8]\\d{9}$")) {
                            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        } else {
                            // The countdown starts before the request and does not depend on its
                            // outcome, so the button stays locked for 60 seconds even if sending
                            // fails.
                            startCounter(60);
                            getCodeNum(phoneNum);
                        }
                    } else {
                        Toast.makeText(mContext, "请稍等" + msgContent + "后重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_register_pwd:
                //提交修改密码
                if (StringUtils.isEmpty(phoneNum)) {
                    Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (!phoneNum.matches("^1$|^1[34578]$|^1[3-8]\\d{0,9}$")) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(code)) {
                    Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(pwd)) {
                    Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (pwd.length()>16 || pwd.length()<6) {
                    Toast.makeText(mContext,"请输入6-12位密码",Toast.LENGTH_SHORT).show();
                } else {
                    // The argument order (phone, password, code) matches getUserPwd(mobile,
                    // password, sendCode).
                    getUserPwd(phoneNum,pwd,code);
                }
                break;
        }
    }
}
