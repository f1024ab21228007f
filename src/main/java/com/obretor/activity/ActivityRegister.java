/*
 * Handles sign-up by phone number, with an SMS code and a password, and then routes the new user.
 * Tapping the get-code text checks the phone number, starts a 60-second countdown in that text and
 * requests the code. Tapping register validates the inputs and posts them with the MD5 of the
 * password. A counselor goes straight to MainActivity, and any other role goes to role selection.
 * Role selection and login are both started with request code 1, and a successful result from
 * either closes this screen with RESULT_OK.
 */
package com.obretor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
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
import com.obretor.activity.old.NewsConfirmPactActivity;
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

public class ActivityRegister extends BaseActivity {
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.et_register_phone)
    EditText mEtRegisterPhone;
    @BindView(R.id.tv_register_get_code)
    TextView mTvRegisterGetCode;
    @BindView(R.id.et_register_code)
    EditText mEtRegisterCode;
    @BindView(R.id.et_register_pwd)
    EditText mEtRegisterPwd;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_existing_login)
    TextView mTvExistingLogin;
    @BindView(R.id.tv_user_pact)
    TextView mTvUserPact;

    /**
     * Client used only for the code request. Registration itself goes through OkGo.
     */
    RestTemplate mRestTemplate;
    /**
     * One RequestParams object is reused, so each code request overwrites the same cellphone key.
     */
    RequestParams params;
    private Context mContext;
    Intent mIntent;
    /**
     * Latest countdown text, such as "42秒", shown in the wait message when get-code is tapped
     * during a countdown.
     */
    private String msgContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        mContext = this;

        initView();
    }

    private void initView() {

        mIntent = new Intent();
        mRestTemplate=new RestTemplate(mContext);
        params=new RequestParams();

        mHeaderCenter.setText("");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
    }

    private void registerUser(final String mobile, final String password, String sendCode){
        // Only the MD5 digest of the trimmed password is sent, never the raw text.
        String pwd = MD5Utils.MD5(password);
        OkGo.post(AllUrl.USER_REGISTER)
                .tag(this)
                .params("mobile", mobile)
                .params("password", pwd)
                .params("sendCode", sendCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(s!=null){
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // On code 2000 the user's id, phone and nickname are saved to the
                                // USER_DATE preferences before navigating.
                                if(Integer.parseInt(code)==2000){
                                    dataJson = dataJson.getJSONObject("data");
                                    String id = dataJson.getString("id");
                                    MyTools.putSharePre(mContext,"USER_DATE","user_id",id);
                                    MyTools.putSharePre(mContext,"USER_DATE","user_phone",dataJson.getString("mobile"));
                                    MyTools.putSharePre(mContext,"USER_DATE","user_name",dataJson.getString("nickName"));
                                    String role = dataJson.getString("role");

                                    // Only the counselor role is stored here and skips role
                                    // selection. Other roles are sent to pick one.
                                    if("counselor".equals(role)){
                                        MyTools.putSharePre(mContext,"USER_DATE","user_role",role);
                                        mIntent.setClass(mContext,MainActivity.class);
                                        startActivity(mIntent);
                                    }else {
                                        //注册成功，跳转到角色选择页面
                                        mIntent.setClass(mContext,ActivityRoleSelect.class);
                                        // Started for a result with code 1, so onActivityResult
                                        // can close this screen when role selection reports
                                        // success.
                                        startActivityForResult(mIntent,1);
                                    }
                                }else {
                                    Toast.makeText(mContext,dataJson.getString("message"),Toast.LENGTH_SHORT).show();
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
    //发送验证码
    private void getCodeNum(String phoneNum){
        params.put("cellphone",phoneNum);
        // The response is decoded as UTF-8 JSON. Code 1002 gets its own message, and other codes
        // show the server's message.
        mRestTemplate.post(AllUrl.REGIST_CODE,params,new JsonHttpResponseHandler("UTF-8") {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("123", "resppp---" + response.toString());
                if (response != null) {
                    try {
                        String code = response.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            Toast.makeText(mContext,"短信已发送至您的手机,请注意查收!",Toast.LENGTH_SHORT).show();
                        }else if (Integer.parseInt(code) == 1002){
                            Toast.makeText(mContext,"该手机号已被注册",Toast.LENGTH_SHORT).show();
                        } else{
                            Toast.makeText(mContext,response.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 验证码倒计时
     * @param seconds
     */
    private  void startCounter(final int seconds)
    {
        // The Handler is bound to the thread that calls startCounter, which is the UI thread on
        // the click path, so the label updates run there while the worker thread sleeps.
        final Handler handler = new Handler();
        Thread t = new Thread(new Runnable()
        {

            @Override
            public void run() {
                // With seconds = 60 the label reads "59秒" first and "0秒" last, one change per
                // second, and it returns to the idle text after the final sleep.
                for (int i = 0; i < seconds; i++) {
                    int remain = seconds-i-1;
                    updateMsg(handler, String.format("%d秒", remain));
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Restoring the idle text is what lets a new code be requested, because the click
                // handler compares the label with that text.
                handler.post(new Runnable()
                {
                    @Override
                    public void run() {
                        updateMsg(handler, "获取验证码");
                    }
                });
            }
        });
        t.start();
    }


    void updateMsg(Handler handler, final String msg)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The text is stored and displayed in the same UI-thread step, so the wait message
                // always shows what is on screen.
                msgContent = msg;
                mTvRegisterGetCode.setText(msg);
            }
        });
    }

    @OnClick({R.id.header_left, R.id.tv_register_get_code,R.id.tv_register, R.id.tv_existing_login,R.id.tv_user_pact})
    public void onViewClicked(View view) {
        String phone = mEtRegisterPhone.getText().toString().trim();
        String code = mEtRegisterCode.getText().toString().trim();
        String pwd = mEtRegisterPwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_register_get_code:
                //获取验证码，先判断手机号
                if (!MyTools.isFastDoubleClick(this)) {
                    // The label equals the idle text only when no countdown is running. Otherwise
                    // the user sees the remaining time.
                    if ("获取验证码".equals(mTvRegisterGetCode.getText().toString())) {
                        if (StringUtils.isEmpty(phone)) {
                            Toast.makeText(mContext,"手机号不能为空",Toast.LENGTH_SHORT).show();
                        } else if(!phone.matches("^1[3-8]\\d{9}$")){
                            Toast.makeText(mContext,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                        }else {
                            // The countdown starts before the request, so the label leaves its
                            // idle state at once and blocks repeated requests.
                            startCounter(60);
                            getCodeNum(phone);
                        }

                    }else {
                        Toast.makeText(mContext,"请稍等"+msgContent+"后重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_user_pact:
                //查看用户协议
                mIntent.putExtra("user_pact","register");//注册协议
                mIntent.setClass(mContext,NewsConfirmPactActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_register:
                //立即注册
                if(StringUtils.isEmpty(phone)){
                    Toast.makeText(mContext,"手机号不能为空",Toast.LENGTH_SHORT).show();
                }else if(!phone.matches("^1$|^1[34578]$|^1[3-8]\\d{0,9}$")){
                    Toast.makeText(mContext,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                }else if (StringUtils.isEmpty(code)){
                    Toast.makeText(mContext,"验证码不能为空",Toast.LENGTH_SHORT).show();
                }else if (StringUtils.isEmpty(pwd)){
                    Toast.makeText(mContext,"密码不能为空",Toast.LENGTH_SHORT).show();
                }else if (pwd.length()>16||pwd.length()<6){
                    Toast.makeText(mContext,"请输入6-12位密码",Toast.LENGTH_SHORT).show();
                }else {
                    //调用注册接口，并且返回id和手机号，name
                    registerUser(phone, pwd,code);
                }
                break;
            case R.id.tv_existing_login:
                //跳转已有账号登录页面
                mIntent.setClass(mContext,ActivityLogin.class);
                // Shares request code 1 with role selection, so a successful login also finishes
                // this screen.
                startActivityForResult(mIntent,1);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                // -1 is RESULT_OK. The result is passed up to this screen's own caller before it
                // closes.
                if(resultCode==-1){
                    setResult(-1);
                    finish();
                }
                break;
            default:
                break;
        }
    }
    // 屏蔽home键、back键等按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the listed keys so the default handling does not run. Any other
        // key falls through to super.
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_STAR:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_SYM:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
