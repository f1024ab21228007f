/*
 * Screen where the user types an SMS verification code for the number passed in the "phone" extra.
 * On create it requests a code right away. It uses the passwordless-login endpoint when the
 * "codeLogin" extra equals "codeLogin" and the registration-code endpoint otherwise, and a
 * successful request starts a 60-second countdown on the resend label. Typing exactly six
 * characters enables the next checkbox. Tapping it submits the code to the matching login or
 * register endpoint, stores the returned user and opens a follow-up screen with request code 8,
 * whose RESULT_OK this screen passes on to its caller before closing.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入验证码
 */
public class InputCodeActivity extends BaseActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null until then.
     */
    TextView mTvCenter;
    EditText et_code;
    TextView mTvTime;
    TextView mTvRemindCodeError;
    TextView mTvSendPhone;
    TextView mTvCllPhone;
    TextView mTvKeFu;
    LinearLayout mLlKeFu;
    ImageView mIvHeaderLeft;
    View include_head_layout;
    CheckBox mCheckNext;


    private Context mContext;
    /**
     * Static handle assigned to the most recently created instance in onCreate.
     */
    public static InputCodeActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code);
        // Binding must follow setContentView, since the lookups search the view tree it creates
        // and throw if a required id is missing.
        ButterKnife.bind(this);

        mContext = this;

        instance = this;

        initView();

        // initData sends the first code request, so a code is requested every time onCreate runs,
        // including when the activity is recreated.
        initData();

    }

    private void initView() {
        mTvCenter.setText("输入验证码");
        mTvTime.setText("获取");

        // The next checkbox starts unchecked and disabled; only the six-character check in
        // inputCode turns it on.
        mCheckNext.setChecked(false);
        mCheckNext.setEnabled(false);

        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        Utils.setLinearLayoutViewMargin(mContext, include_head_layout);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_mood_back);

        // The resend label stays disabled until a request fails, the server rejects it, or the
        // countdown ends; startCounter also disables it again on its first tick.
        mTvTime.setEnabled(false);

        //为客服加下划线
        mTvKeFu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvKeFu.getPaint().setAntiAlias(true);

        // If the phone extra is absent, string concatenation shows the word null here.
        mTvSendPhone.setText("验证码已发送至：" + getIntent().getStringExtra("phone"));

        mLlKeFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //联系客服
                showNormalDialog();
            }
        });

        inputCode();

        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend applies the same extra test as initData, so a tap repeats whichever kind
                // of request the screen opened with.
                if ("codeLogin".equals(getIntent().getStringExtra("codeLogin"))) {
                    getCodeLogin();
                } else {
                    getCodeNum(getIntent().getStringExtra("phone"));
                }
            }
        });
    }

    //输入验证码
    private void inputCode() {
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters enables and checks the box, and more than six disables it
                // with an error toast. Below six neither branch runs, so going from length 6 to 5
                // by deleting a digit leaves the box enabled and checked.
                if (s.length() == 6) {
                    mCheckNext.setEnabled(true);
                    mCheckNext.setChecked(true);
                } else if (s.length() > 6) {
                    Utils.showToast(mContext, "验证码输入错误");
                    mCheckNext.setEnabled(false);
                    mCheckNext.setChecked(false);
                }

            }
        });
        mCheckNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // A click toggles a CheckBox, so it is forced back to checked before
                    // submitting; the extra then picks login versus registration.
                    mCheckNext.setEnabled(true);
                    mCheckNext.setChecked(true);
                    if ("codeLogin".equals(getIntent().getStringExtra("codeLogin"))) {
                        codeLogin();
                    } else {
                        registerUser(getIntent().getStringExtra("phone"), et_code.getText().toString());
                    }
                }


            }
        });
    }

    //App采用验证码登录方式
    private void codeLogin() {
        // Sends the phone extra and the typed code to the passwordless-login endpoint. Any code
        // other than "2000" shows the server's message, and a body that fails to parse is only
        // printed to the log.
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_login/loginByCode")
                .params("mobile", getIntent().getStringExtra("phone"))
                .params("sendCode", et_code.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String responseStr, Call call, Response response) {
                        if (responseStr != null) {
                            try {
                                JSONObject jObject = new JSONObject(responseStr);
                                String responseCode = jObject.getString("code");
                                if ("2000".equals(responseCode)) {
                                    JSONObject dataJObject = jObject.getJSONObject("data");
                                    String id = dataJObject.getString("id");
                                    UserInfoBean infoBean = GsonUtils.fromJson(dataJObject.toString(),UserInfoBean.class);
                                    // The whole data object is parsed into UserInfoBean and stored
                                    // as the current user before the next screen starts.
                                    YeWuBaseUtil.getInstance().setUserInfo(infoBean);

                                    String rongToken = dataJObject.getString("rongToken");
                                    getRongToken(rongToken);

                                    // isNull is true both for a missing role key and for an
                                    // explicit JSON null, and either case opens profile
                                    // completion; any other role opens login-password setup. Both
                                    // use request code 8, which onActivityResult handles.
                                    if(dataJObject.isNull("role")){
                                        startActivityForResult(new Intent(mContext, ImprovePersonalInfoActivity.class), 8);//完善资料
                                    }else{
                                        startActivityForResult(new Intent(mContext, SetLoginPasswordActivity.class), 8);//设置登录密码
                                    }
                                    YeWuBaseUtil.getInstance().changeAcountUpdateData(mContext);
                                } else {
                                    Utils.showToast(mContext, jObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //获取验证码进行免密登录
    private void getCodeLogin() {
        // The countdown starts only on code "2000". Another code shows the error hint; it and a
        // network failure enable the resend label again.
        OkGo.post(AllUrl.DEBUG + "/fxf_login/login_code")
                .params("cellphone", getIntent().getStringExtra("phone"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String responseStr, Call call, Response response) {
                        if (responseStr != null) {
                            try {
                                JSONObject jObject = new JSONObject(responseStr);
                                String responseCode = jObject.getString("code");
                                if ("2000".equals(responseCode)) {
                                    startCounter();
                                    Utils.showToast(mContext, "短信已发送至您的手机,请注意查收!");

                                } else {
                                    Utils.showToast(mContext, jObject.getString("message"));
                                    mTvRemindCodeError.setVisibility(View.VISIBLE);
                                    mTvTime.setEnabled(true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mTvTime.setEnabled(true);
                    }
                });
    }

    /**
     * Picks the first code request by the "codeLogin" extra: any other value, or no extra at all,
     * means registration.
     */
    private void initData() {

        if ("codeLogin".equals(getIntent().getStringExtra("codeLogin"))) {
            getCodeLogin();
        } else {
            getCodeNum(getIntent().getStringExtra("phone"));
        }

    }

    /**
     * Called by the binding when the back arrow is tapped; it finishes without setting a result,
     * so the caller receives RESULT_CANCELED.
     */
    public void onViewClicked() {
        finish();
    }

    //验证码注册
    private void registerUser(String phoneNum, String sendCode) {
        // Registers the phone with the typed code; the request is tagged with this activity, which
        // lets OkGo cancel it by that tag. On code 2000 it hides the error hint, stores the user,
        // refreshes account data, logs into messaging and opens the profile screen with isRegister
        // set to the string "true". Any other code is reported as a wrong code, whatever the
        // server's message says.
        OkGo.<String>post(AllUrl.USER_REGISTER).tag(this)
                .params("mobile", phoneNum)
                .params("sendCode", sendCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String responseStr, Call call, Response response) {
                        if (responseStr != null) {
                            try {
                                JSONObject jObject = new JSONObject(responseStr);
                                YeWuBaseUtil.getInstance().Loge("USER_REGISTER===" + jObject.toString());

                                // The code is parsed as an integer here, whereas codeLogin
                                // compares it as a string.
                                int responseCode = Integer.parseInt(jObject.getString("code"));
                                if (responseCode == 2000) {
                                    mTvRemindCodeError.setVisibility(View.GONE);
                                    JSONObject dataJObject = jObject.getJSONObject("data");
                                    String id = dataJObject.getString("id");
                                    UserInfoBean infoBean = GsonUtils.fromJson(dataJObject.toString(),UserInfoBean.class);
                                    YeWuBaseUtil.getInstance().setUserInfo(infoBean);

                                    YeWuBaseUtil.getInstance().changeAcountUpdateData(mContext);

                                    YeWuBaseUtil.getInstance().rongYunLogin();

                                    startActivityForResult(new Intent(mContext, ImprovePersonalInfoActivity.class).putExtra("isRegister","true"), 8);//完善资料
                                } else {
                                    Utils.showToast(mContext, "验证码输入错误");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A network failure only reaches the base handler, so no message is shown and
                    // the next box stays as it was.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 开启后台计时线程
     */
    private void startCounter() {
        // The Handler binds to the looper of the calling thread, which for the response callbacks
        // that call this is the main thread, so the posted text updates run on the thread that
        // owns the TextView.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs 60 ticks one second apart, and tick i shows 60 - i - 1 seconds. So i = 0
                // shows 59秒 and i = 59 shows 0秒, after which the label returns to 获取 and is
                // re-enabled about 60 seconds after the start. Each call starts its own thread,
                // and an interrupt only cuts short that tick's sleep.
                for (int i = 0; i < 60; i++) {
                    updateMsg(handler, String.format("%d秒", 60 - i - 1));
                    // This code runs on the background thread, so the first-tick disable goes
                    // through runOnUiThread.
                    if (i == 0) {
                        InputCodeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvTime.setEnabled(false);
                            }
                        });
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The reset is posted to the same handler after the last countdown text, so it
                // replaces 0秒 rather than being overwritten by it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMsg(handler, "获取");
                        mTvTime.setEnabled(true);
                    }
                });
            }
        }).start();
    }

    /**
     * Posts instead of setting the text directly because callers run on a background thread; msg
     * is final so the runnable can capture it.
     */
    void updateMsg(Handler handler, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mTvTime.setText(msg);
            }
        });
    }

    //获取验证码
    private void getCodeNum(String phoneNum) {
        // Requests a registration code. Code 2000 starts the countdown and hides the error hint.
        // 1002 means the number is already registered and keeps the hint hidden; 1008 means too
        // many requests and shows it; any other code shows it along with the server's message.
        // Every non-2000 result and a network failure re-enable the resend label.
        OkGo.<String>post(AllUrl.REGIST_CODE)
                .params("cellphone", phoneNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String responseStr, Call call, Response response) {
                        try {
                            JSONObject jObject = new JSONObject(responseStr);
                            YeWuBaseUtil.getInstance().Loge(jObject.toString());
                            String responseCode = jObject.getString("code");
                            if (Integer.parseInt(responseCode) == 2000) {
                                startCounter();
                                Utils.showToast(mContext, "短信已发送至您的手机,请注意查收!");
                                mTvRemindCodeError.setVisibility(View.GONE);
                            } else if (Integer.parseInt(responseCode) == 1002) {
                                Utils.showToast(mContext, "该手机号已被注册");
                                mTvRemindCodeError.setVisibility(View.GONE);
                                mTvTime.setEnabled(true);
                            } else if (Integer.parseInt(responseCode) == 1008) {
                                mTvRemindCodeError.setVisibility(View.VISIBLE);
                                mTvTime.setEnabled(true);
                                Utils.showToast(mContext, "获取验证码次数过多，请稍后重试");
                            } else {
                                mTvRemindCodeError.setVisibility(View.VISIBLE);
                                mTvTime.setEnabled(true);
                                Utils.showToast(mContext, jObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mTvTime.setEnabled(true);
                    }
                });
    }

    //联系客服
    private void showNormalDialog() {
        YeWuBaseUtil.getInstance().callCustomerService(mContext);
    }

    /**
     * Request code 8 comes from both follow-up screens started here. When one returns RESULT_OK,
     * this screen hands RESULT_OK to its own caller and closes, so the whole sign-in flow unwinds;
     * any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==8 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    private void getRongToken(String rongToken) {
        YeWuBaseUtil.getInstance().rongYunLogin();
    }
}
