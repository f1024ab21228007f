/*
 * Registers a new user with a phone number, an SMS code and a password. A 60-second countdown on
 * the get-code label stops repeat code requests. Clicks are validated in onViewClicked before any
 * request is sent. The password is hashed with MD5 and posted, and on success the returned user is
 * stored through YeWuBaseUtil. The user then goes to the main screen or to role selection,
 * depending on the role. Results with code 1 and RESULT_OK from the screens started here close
 * this screen with RESULT_OK as well.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obretor.MainActivity;
import com.obretor.R;
import com.obretor.activity.old.NewsConfirmPactActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.utils.MD5Utils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

//注册
public class ActivityRegister extends BaseActivity {

    ImageView mHeaderLeft;
    TextView mHeaderCenter;
    EditText mEtRegisterPhone;
    EditText mEtRegisterCode;
    TextView mTvRegisterGetCode;
    EditText mEtRegisterPwd;
    TextView mTvRegister;
    TextView mTvUserPact;
    TextView mTvExistingLogin;

    /**
     * Last text shown on the get-code label; it is used in the "please wait" toast while the
     * countdown runs.
     */
    private String msgContent;
    private Context mContext;
    /**
     * One Intent reused for every navigation; each branch calls setClass before starting it.
     * Extras added earlier, such as user_pact, stay on it.
     */
    Intent mIntent;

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
        mHeaderCenter.setText("");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

    }

    /**
     * 注册客户
     * @param mobile
     * @param password
     * @param sendCode
     */
    private void registerUser(String mobile, String password, String sendCode) {
        // Only the MD5 hash of the trimmed password is sent to the server.
        String passwordMD5 = MD5Utils.MD5(password);

        PostRequest request = OkGo.post(AllUrl.USER_REGISTER)
                .tag(this)
                .params("mobile", mobile)
                .params("password", passwordMD5) // 加密再填，
                .params("sendCode", sendCode);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (null != s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Code 2000 means the registration succeeded; any other code shows the
                        // server's message as a toast.
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            // The return value is ignored, but getString throws JSONException if
                            // data has no id, and that skips the login steps below.
                            object.getString("id");
                            UserInfoBean userInfoBean = GsonUtils.fromJson(object.toString(), UserInfoBean.class);

                            // The user is stored before navigating, so the next screen can read
                            // the current user.
                            YeWuBaseUtil.getInstance().setUserInfo(userInfoBean);
                            // 判断用户角色
                            if ("counselor".equals(object.getString("role"))) {
                                mIntent.setClass(mContext, MainActivity.class);
                                startActivity(mIntent);
                            } else {
                                mIntent.setClass(mContext, ActivityRoleSelect.class);
                                startActivityForResult(mIntent,1);
                            }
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
        PostRequest postRequest = OkGo.post(AllUrl.REGIST_CODE)
                .params("cellphone", mobile);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Checks the response, not the body string, before parsing s. Code 1002 is
                // reported as a number that is already registered.
                if(null!=response){
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        if(Integer.parseInt(code) == 2000){
                            Toast.makeText(mContext,"短信已发送至您的手机,请注意查收!", Toast.LENGTH_SHORT).show();
                        }else if(Integer.parseInt(code) == 1002){
                            Toast.makeText(mContext,"该手机号已被注册", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(mContext,jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
        // The Handler is bound to the thread that calls startCounter, the UI thread from a click,
        // so label updates posted from the worker thread run there.
        final Handler handler = new Handler();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // For time = 60 the label shows "59秒" first, then drops by one each second to
                // "0秒", about 60 seconds in total.
                for (int i = 0; i < time; i++) {
                    updateMsg(handler, String.format("%d秒", time - i - 1));
                    try {
                        Thread.sleep(1 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // After the loop the label returns to "获取验证码". That is the text onViewClicked
                // checks before it allows another code request.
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
     * Always posts to the UI thread, so msgContent and the label change only there.
     */
    void updateMsg(Handler handler, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                msgContent = msg;
                mTvRegisterGetCode.setText(msg);
            }
        });
    }

    public void onViewClicked(View view) {
        // All three fields are read and trimmed on every click, even for buttons that don't use
        // them.
        String mobile = mEtRegisterPhone.getText().toString().trim();
        String sendCode = mEtRegisterCode.getText().toString().trim();
        String password = mEtRegisterPwd.getText().toString().trim();

        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_register_get_code:
                // Repeated taps that are too fast are ignored, as MyTools.isFastDoubleClick
                // decides.
                if (MyTools.isFastDoubleClick(this)) {
                    return;
                }
                // The label text acts as the countdown state. While it shows a countdown, no new
                // code is requested, and the toast reports the time left from msgContent.
                if ("获取验证码".equals(mTvRegisterGetCode.getText().toString())) {
                    if (StringUtils.isEmpty(mobile)) {
                        Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (mobile.length() != 11) {
                        Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The countdown starts before the request, so it runs even if sending the SMS
                    // fails.
                    startCounter(60);
                    getCodeNum(mobile);
                } else {
                    // 提示正在发送中
                    Toast.makeText(mContext, "请稍等" + msgContent + "后重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_register:
                if (StringUtils.isEmpty(mobile)) {
                    Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mobile.length() != 11) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(sendCode)) {
                    Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The accepted length is 6 to 16 characters after trimming. For example, a
                // 5-character password is rejected and a 16-character one passes.
                if (password.length() > 16 || password.length() < 6) {
                    Toast.makeText(mContext, "请输入6-12位密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                registerUser(mobile, password, sendCode);
                break;
            case R.id.tv_user_pact:
                mIntent.putExtra("user_pact","register");
                mIntent.setClass(mContext, NewsConfirmPactActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_existing_login:
                // Login is opened with request code 1; a RESULT_OK from it is passed back up and
                // closes this screen.
                mIntent.setClass(mContext, ActivityLogin.class);

                startActivityForResult(mIntent,1);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK forwards the result to this screen's caller and
        // finishes. Other results leave the screen open.
        if(requestCode == 1 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for these keys, including BACK and the volume keys, consumes them, so the
        // back key does not leave this screen. The header back button is the exit.
        int[] code_array = new int[]{KeyEvent.KEYCODE_HOME,KeyEvent.KEYCODE_BACK,KeyEvent.KEYCODE_CALL,
                KeyEvent.KEYCODE_STAR,KeyEvent.KEYCODE_SYM,KeyEvent.KEYCODE_VOLUME_UP,KeyEvent.KEYCODE_VOLUME_DOWN};
        List<Integer> integers = new ArrayList<>();
        for(int code : code_array){
            integers.add(code);
        }

        if (integers.contains(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
