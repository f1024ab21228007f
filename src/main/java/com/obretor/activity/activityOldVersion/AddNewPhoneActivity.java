/*
 * The code button checks the number, starts a 60-second lock and asks the server to send the SMS
 * code. The bind button checks the number and code and posts them with the user id.
 * mCountDownTimer is both the countdown and the resend lock. On success the cached user takes the
 * new number and the token and parentId from the reply, then the chat login runs again.
 */
package com.obretor.activity.activityOldVersion;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 绑定/更换手机号
 * Binds a phone number to the account ("type" = "bindMobile") or replaces it ("changeMobile"):
 * the number gets an SMS code, and the number with its code is bound to the current user. On
 * success the cached user info takes the new number and the screen closes with RESULT_OK.
 */
public class AddNewPhoneActivity extends BaseMoodActivity {
    ImageView mHeaderLeft;
    TextView mHeaderCenter;
    EditText mEtBindPhone;
    EditText mEtBindCode;
    TextView mEtBindGetCode;
    TextView mTvBindPhone;

    /**
     * Non-null exactly while a countdown runs; onFinish sets it back to null, which allows another
     * request.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_num;
    }

    @Override
    protected void initView() {
        mHeaderLeft = findViewById(R.id.header_left);
        mHeaderCenter = findViewById(R.id.header_center);
        mEtBindPhone = findViewById(R.id.et_bind_phone);
        mEtBindCode = findViewById(R.id.et_bind_code);
        mEtBindGetCode = findViewById(R.id.et_bind_get_code);
        mTvBindPhone = findViewById(R.id.tv_bind_phone);

        // Only "changeMobile" gives the change title; any other or missing type gets the bind
        // title. Both send the same request.
        if ("changeMobile".equals(getIntent().getStringExtra("type"))) {
            mHeaderCenter.setText("更换手机号");
        } else {
            mHeaderCenter.setText("绑定手机号");
        }
        mEtBindGetCode.setText("获取验证码");

        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtBindGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 倒计时未结束时不再发送
                if (mCountDownTimer != null) {
                    return;
                }
                String phone = mEtBindPhone.getText().toString().trim();
                // Only the length is checked: any 11 characters pass, and "1380013800" with 10
                // digits fails.
                if (phone.length() != 11) {
                    Utils.showToast(mContext, "请输入正确的手机号");
                    return;
                }
                // The lock starts before the request, so a failed request still blocks resending
                // until the countdown ends.
                startCounter();
                getCode(phone);
            }
        });
        mTvBindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtBindPhone.getText().toString().trim();
                String code = mEtBindCode.getText().toString().trim();
                // Checks run in order: the number first, then an empty code. Requesting a code
                // first is not required here.
                if (phone.length() != 11) {
                    Utils.showToast(mContext, "请输入正确的手机号");
                } else if (Utils.isNullAndEmpty(code)) {
                    Utils.showToast(mContext, "验证码不能为空");
                } else {
                    bindPhone(phone, code);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 获取验证码
     */
    private void getCode(String cellphone) {
        // No error callback is overridden, so a network failure shows nothing and only the
        // countdown runs.
        OkGo.post(AllUrl.BIND_PHONE_CODE).params("cellphone", cellphone).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if ("2000".equals(code)) {
                        Utils.showToast(mContext, "短信已发送至您的手机,请注意查收!");
                    } else if ("1002".equals(code)) {
                        Utils.showToast(mContext, "该手机号已被注册");
                    } else {
                        Utils.showToast(mContext, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 绑定手机号
     */
    private void bindPhone(final String mobile, String sendCode) {
        // The dialog covers the request and is dismissed on a reply or on a network error.
        showDialog();
        OkGo.post(AllUrl.BIND_PHONE)
                .tag(this)
                .params("mobile", mobile)
                .params("sendCode", sendCode)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only on 2000 is the cached user changed. The new number comes from
                            // the input, and rongToken and parentId come from the reply.
                            if ("2000".equals(jsonObject.getString("code"))) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                UserInfoBean userInfo = YeWuBaseUtil.getInstance().getUserInfo();
                                userInfo.mobile = mobile;
                                userInfo.rongToken = data.getString("rongToken");
                                userInfo.parentId = data.getString("parentId");
                                YeWuBaseUtil.getInstance().setUserInfo(userInfo);
                                // Runs after setUserInfo, so the login starts with the new info
                                // already stored.
                                YeWuBaseUtil.getInstance().rongYunLogin();
                                // RESULT_OK tells the caller the number changed; other exits leave
                                // the default result.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Utils.showToast(mContext, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissDialog();
                    }
                });
    }

    private void startCounter() {
        // 60000 ms total with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds; 42700 ms left shows "42秒".
                mEtBindGetCode.setText(String.format("%d秒", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mEtBindGetCode.setText("获取验证码");
                mCountDownTimer = null;
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from reaching this screen's views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
