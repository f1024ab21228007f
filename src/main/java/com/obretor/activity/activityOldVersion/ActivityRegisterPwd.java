/*
 * Resets a user's password with the phone number, an SMS code and a new password. It works like
 * the registration screen. A 60-second countdown on the get-code label limits code requests.
 * onViewClicked validates the input, and the MD5 hash of the password is posted. On code 2000 the
 * screen closes with a toast. The header back button is wired by hand in initView instead of
 * through onViewClicked.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.graphics.Color;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MD5Utils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRegisterPwd extends BaseActivity {
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    EditText mEtRegisterPwdPhone;
    EditText mEtRegisterPwdCode;
    TextView mTvRegisterPwdGetCode;
    EditText mEtRegisterPwdPwd;
    TextView mTvRegisterPwd;
    /**
     * A view whose background is cleared and whose margin is set in initView through
     * Utils.setLinearLayoutViewMargin.
     */
    View ic_match_consultant;

    private String msgContent;
    private int count = 0;
    private Context mContext;
    Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_pwd);
        ButterKnife.bind(this);
        mContext = this;
        initView();

    }

    private void initView() {
        mIntent = new Intent();
        mTvCenter.setText(R.string.register_pwd_name);
        mIvHeaderLeft.setVisibility(View.VISIBLE);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_mood_back);
        // Back closes the screen directly, since onViewClicked has no case for the header.
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ic_match_consultant.setBackgroundColor(Color.TRANSPARENT);
        Utils.setLinearLayoutViewMargin(this, ic_match_consultant);
    }

    /**
     * 更改用户密码
     *
     * @param username
     * @param password
     * @param sendCode
     */
    private void getUserPwd(String username, String password, String sendCode) {
        // Like registration, the server receives only the MD5 hash of the trimmed password.
        String MD5password = MD5Utils.MD5(password);

        PostRequest request = OkGo.post(AllUrl.GET_USER_PED)
                .tag(this)
                .params("mobile", username)
                .params("password", MD5password)
                .params("sendCode", sendCode);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (null != s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // On code 2000 a toast is shown and the screen closes; the user has to log
                        // in again elsewhere.
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Utils.showToast(mContext, jsonObject.getString("message"));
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
     * 获取验证码
     */
    private void getCodeNum(String mobile) {
        // Uses GET_REGIST_CODE, a different endpoint from the registration screen. A 1002 code
        // still shows the "already registered" message.
        PostRequest postRequest = OkGo.post(AllUrl.GET_REGIST_CODE)
                .params("cellphone", mobile);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if(null!=s){
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            Utils.showToast(mContext, "短信已发送至您的手机,请注意查收!");
                        } else if (Integer.parseInt(code) == 1002) {
                            Utils.showToast(mContext, "该手机号已被注册");
                        } else {
                            Utils.showToast(mContext, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 开始倒计时
     *
     * @param time
     */
    private void startCounter(final int time) {
        // Created on the UI thread when a click calls this, so worker-thread updates posted
        // through it change the label safely.
        final Handler handler = new Handler();

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // For time = 60 the label counts down from "59秒" to "0秒", one step per second, and
                // is then set back to "获取验证码".
                for (int i = 0; i < time; i++) {
                    updateMsg(handler, String.format("%d秒", time - i - 1));
                    try {
                        Thread.sleep(1 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMsg(handler, "获取验证码");
                    }
                });
            }
        });
        t.start();

    }

    /**
     * msgContent and the label are only written on the handler's thread, the UI thread.
     */
    void updateMsg(Handler handler, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                msgContent = msg;
                mTvRegisterPwdGetCode.setText(msg);
            }
        });
    }

    public void onViewClicked(View view) {
        String mobile = mEtRegisterPwdPhone.getText().toString().trim();
        String sendCode = mEtRegisterPwdCode.getText().toString().trim();
        String password = mEtRegisterPwdPwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_register_pwd:
                if (StringUtils.isEmpty(mobile)) {
                    Utils.showToast(mContext, "手机号不能为空");
                    return;
                }
                if (mobile.length() != 11) {
                    Utils.showToast(mContext, "请输入正确的手机号");
                    return;
                }
                if (StringUtils.isEmpty(sendCode)) {
                    Utils.showToast(mContext, "验证码不能为空");
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    Utils.showToast(mContext, "密码不能为空");
                    return;
                }

                // Passwords from 6 to 16 characters are accepted after trimming; the same limits
                // apply as on the registration screen.
                if (password.length() > 16 || password.length() < 6) {
                    Utils.showToast(mContext, "请输入6-12位密码");
                    return;
                }

                //合理
                getUserPwd(mobile, password, sendCode);
                break;
            case R.id.tv_register_pwd_get_code:
                if (MyTools.isFastDoubleClick(this)) {
                    return;
                }
                // The countdown text blocks new requests until the label says "获取验证码" again. The
                // countdown starts before the request is sent.
                if ("获取验证码".equals(mTvRegisterPwdGetCode.getText().toString())) {
                    if (StringUtils.isEmpty(mobile)) {
                        Utils.showToast(mContext, "手机号不能为空");
                        return;
                    }
                    if (mobile.length() != 11) {
                        Utils.showToast(mContext, "请输入正确的手机号");
                        return;
                    }
                    startCounter(60);
                    getCodeNum(mobile);

                } else {
                    // 提示正在发送中
                    Utils.showToast(mContext, "请稍等" + msgContent + "后重试");
                }

                break;
            default:
                break;
        }
    }
}
