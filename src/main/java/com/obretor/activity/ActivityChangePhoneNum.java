/*
 * Lets the signed-in user bind a phone number: the user types a number, asks for an SMS code, then
 * submits the number and code to the server. The code button runs a 60-second countdown on a
 * worker thread, and updateMsg posts each label back to the main thread. The label text itself is
 * the state that decides whether a new code may be requested, and msgContent keeps the latest
 * label for the wait message. A successful bind stores the returned phone, token and parent id in
 * the USER_DATE preferences and closes the screen with RESULT_OK. The title depends on the
 * changPhoneTag extra.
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

import com.obretor.R;
import com.obretor.contants.AllUrl;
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

public class ActivityChangePhoneNum extends BaseActivity {

    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.et_bind_phone)
    EditText mEtBindPhone;
    @BindView(R.id.et_bind_code)
    EditText mEtBindCode;
    @BindView(R.id.et_bind_get_code)
    TextView mEtBindGetCode;
    @BindView(R.id.tv_bind_phone)
    TextView mTvBindPhone;
    private Context mContext;
    /**
     * Filled from preferences in initView and sent as userBaseId when binding.
     */
    private String userId = "";
    /**
     * One RequestParams instance shared by every code request; getCodeNum puts the cellphone entry
     * into it on each call.
     */
    RequestParams params;
    /**
     * Read from the launching Intent; it is -1 when the extra is absent.
     */
    private int changPhoneTag;
    RestTemplate mRestTemplate;
    Intent mIntent;
    /**
     * Latest countdown label, written by updateMsg on the main thread and quoted in the wait
     * message when the code button is pressed during a countdown.
     */
    private String msgContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        mRestTemplate = new RestTemplate(mContext);
        params = new RequestParams();
        changPhoneTag = getIntent().getIntExtra("changPhoneTag",-1);
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        mIntent = new Intent();
        mHeaderCenter.setText("绑定手机号");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        // Only tags 1, 2 and 3 change the title; any other value, including the -1 default, keeps
        // the title set just above.
        if (changPhoneTag > 0) {
            if (changPhoneTag == 1) {
                mHeaderCenter.setText("更换手机号码");
            } else if (changPhoneTag == 2) {
                mHeaderCenter.setText("验证手机号码");
            } else if (changPhoneTag == 3) {
                mHeaderCenter.setText("绑定手机号号码");
            }
        }
    }

    /**
     * Submits the number, the SMS code and the stored user id to the bind endpoint. Code 2000
     * saves the new phone plus the rongToken and parentId found under data, returns RESULT_OK to
     * the caller and finishes. Any other code shows the server's message and leaves the screen
     * open.
     */
    private void getUserPwd(final String mobile, String sendCode) {
        OkGo.<String>post(AllUrl.BIND_PHONE)
                .tag(this)
                .params("mobile", mobile)
                .params("sendCode", sendCode)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    dataJson = dataJson.getJSONObject("data");
                                    MyTools.putSharePre(mContext, "USER_DATE", "user_phone", mobile);
                                    MyTools.putSharePre(mContext, "USER_DATE", "rong_token", dataJson.getString("rongToken"));
                                    MyTools.putSharePre(mContext, "USER_DATE", "parent_id", dataJson.getString("parentId"));
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                // A body that is not the expected JSON is only logged, and the
                                // screen stays as it is.
                                e.printStackTrace();
                            }
                        }

                    }

                    // Network failures go only to the library's default handler; nothing is shown
                    // to the user here.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    //获取验证码
    private void getCodeNum(String phoneNum) {
        // Asks the server to send an SMS code. Reply code 2000 confirms the send, 1002 reports the
        // number as already registered, and any other code shows the server's message. The
        // countdown the caller started keeps running whatever the outcome.
        params.put("cellphone", phoneNum);
        mRestTemplate.post(AllUrl.BIND_PHONE_CODE, params, new JsonHttpResponseHandler("UTF-8") {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("123", "resppp---" + response);
                if (response != null) {
                    try {
                        String code = response.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            Toast.makeText(mContext, "短信已发送至您的手机,请注意查收!", Toast.LENGTH_SHORT).show();
                        } else if (Integer.parseInt(code) == 1002) {
                            Toast.makeText(mContext, "该手机号已被注册", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, response.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    //获取验证码倒计时
    private void startCounter(final int seconds) {
        // handler belongs to the calling thread, the main thread here, so labels produced on the
        // worker thread are applied there. With seconds = 60 the label runs from "59秒" down to
        // "0秒", one step per second. After about 60 s it returns to "获取验证码".
        final Handler handler = new Handler();
        // A new thread is started for each request. The click handler only starts one while the
        // label reads 获取验证码, that is, when no countdown is showing.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < seconds; i++) {
                    int remain = seconds - i - 1;
                    updateMsg(handler, String.format("%d秒", remain));
                    try {
                        // Sleeping after each label keeps each value on screen for one second; an
                        // interrupt only cuts that second short.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Restoring this exact text is what lets the click handler accept a new code
                // request.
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
     * Posting the change means the TextView and msgContent are touched only on the handler's
     * thread. For the handler built in startCounter, that is the main thread.
     */
    void updateMsg(Handler handler, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                msgContent = msg;
                mEtBindGetCode.setText(msg);
            }
        });
    }

    /**
     * Both input fields are read on every click, even the back arrow, before branching on the
     * view.
     */
    @OnClick({R.id.header_left, R.id.et_bind_get_code, R.id.tv_bind_phone})
    public void onViewClicked(View view) {
        String phonenum = mEtBindPhone.getText().toString().trim();
        String yanzhengma = mEtBindCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.et_bind_get_code://点击获取验证码
                // The whole branch is skipped when MyTools.isFastDoubleClick returns true.
                if (!MyTools.isFastDoubleClick(this)) {
                    // The label doubles as state: only the idle text starts a new request, while a
                    // countdown label such as 42秒 leads to the wait toast below.
                    if ("获取验证码".equals(mEtBindGetCode.getText().toString())) {
                        if (StringUtils.isEmpty(phonenum)) {
                            Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Accepts 1 followed by a digit from 3 to 8 and nine more digits, e.g.
                        // 13812345678.
                        if (!phonenum.matches("^1[3-8]\\d{9}$")) {
                            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        startCounter(60);//获取验证码倒计时60秒
                        getCodeNum(phonenum);//获取验证码
                    } else {
                        // With msgContent at 42秒 the message reads 请稍等42秒后重试.
                        Toast.makeText(mContext, "请稍等" + msgContent + "后重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_bind_phone://绑定手机号
                if (StringUtils.isEmpty(phonenum)) {
                    Toast.makeText(mContext, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Accepts a lone 1, a 1 followed by one of 3, 4, 5, 7 or 8, or a 1 followed by a
                // digit from 3 to 8 and zero to nine more digits. So both 1381234 and 13812345678
                // pass.
                if (!phonenum.matches("^1$|^1[34578]$|^1[3-8]\\d{0,9}$")) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(yanzhengma)) {
                    Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code is sent as typed; whether the pair is valid is decided by the server
                // reply handled in getUserPwd.
                getUserPwd(phonenum, yanzhengma);
                break;
        }
    }
}
