/*
 * Signs a user in, either with a phone number and password or through QQ, WeChat or Sina Weibo,
 * and hands the result back to the screen that opened it. A click on the login button runs the
 * checks in onViewClicked and then userLogin. The social buttons go through OtherLogin, which
 * reports back through mHandler, which then calls otherLogin. Both requests store the returned
 * profile under the "USER_DATE" preferences and finish with RESULT_OK, and the phone path also
 * connects to RongIM with the returned token. The single mIntent is reused for navigation and for
 * the result, so extras put on it for one purpose stay on it.
 */
package com.obretor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.rongyun.RongCloudEvent;
import com.obretor.utils.MD5Utils;
import com.obretor.utils.MyTools;
import com.obretor.utils.OtherLogin;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the caller starting it for a result, since success is reported only through
 * setResult(RESULT_OK) plus an "ok" extra before finish.
 */
public class ActivityLogin extends Activity {
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText mEtLoginPwd;
    @BindView(R.id.tv_login_forget_pswd)
    TextView mTvLoginForgetPswd;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_go_register)
    TextView mTvGoRegister;
    @BindView(R.id.iv_login_qq)
    ImageView mIvLoginQq;
    @BindView(R.id.iv_login_weixin)
    ImageView mIvLoginWeixin;
    @BindView(R.id.iv_login_sina)
    ImageView mIvLoginSina;
    /**
     * Kept as this activity, so the callbacks and toasts run against an activity that may already
     * be finishing.
     */
    private Context mContext;
    /**
     * Created in initView and shared by every navigation and result below, so it must exist before
     * any click is handled.
     */
    Intent mIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mContext = this;
        // ShareSDK is set up here before any view can be clicked, so the QQ, WeChat and Weibo
        // buttons always find it ready.
        ShareSDK.initSDK(mContext);
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        // Clears the header title and shows the back arrow, which onViewClicked handles by simply
        // finishing.
        mHeaderCenter.setText("");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

    }

    /**
     * One handler for all bound buttons, dispatched by view id; ids not listed here never reach
     * it.
     */
    @OnClick({R.id.header_left, R.id.tv_login, R.id.tv_login_forget_pswd, R.id.tv_go_register, R.id.iv_login_qq, R.id.iv_login_weixin, R.id.iv_login_sina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_login:
                String phone = mEtLoginPhone.getText().toString().trim();
                String pwd = mEtLoginPwd.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (!phone.matches("^1$|^1[34578]$|^1[3-8]\\d{0,9}$")) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(pwd)) {
                    Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // 登录接口
                    userLogin(phone, pwd);
                }
                break;
            case R.id.tv_login_forget_pswd:
                // 跳转到修改密码页面
                mIntent.setClass(mContext, ActivityRegisterPwd.class);
                startActivity(mIntent);
                break;
            case R.id.tv_go_register:
                mIntent.setClass(mContext, ActivityRegister.class);
                // Request code 8 is matched in onActivityResult, which closes this screen too when
                // registration returns RESULT_OK.
                startActivityForResult(mIntent, 8);
                break;
            case R.id.iv_login_qq:
                // The number passed with mHandler is the same as the case in handleMessage that
                // turns the social result into an otherLogin call.
                new OtherLogin(mContext);
                OtherLogin.QQ_login(mHandler, 2);
                break;
            case R.id.iv_login_weixin:
                new OtherLogin(mContext);
                OtherLogin.WeiXin_login(mHandler, 3);
                break;
            case R.id.iv_login_sina:
                new OtherLogin(mContext);
                OtherLogin.Sina_login(mHandler, 4);
                break;
        }
    }

    //登录
    private void userLogin(String phone, String password) {
        // The server receives the string from MD5Utils.MD5, not the typed password.
        String pwd = MD5Utils.MD5(password);//进行加密
        OkGo.<String>post(AllUrl.USER_LOGIN)
                    .tag(this)
                    .params("mobile", phone)
                    .params("password", pwd)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String data, okhttp3.Call call, Response response) {

                            if (data != null) {
                                try {
                                    JSONObject dataJson = new JSONObject(data);
                                    String code = dataJson.getString("code");
                                    // Only code 2000 counts as success. Any other code shows the
                                    // server's message, and a malformed body is only printed by
                                    // the catch below.
                                    if (Integer.parseInt(code) == 2000) {
                                        dataJson = dataJson.getJSONObject("data");
                                        String id = dataJson.getString("id");

                                        // Every field is read with getString, so a missing key
                                        // throws JSONException partway through and leaves earlier
                                        // preferences written and the screen open.
                                        MyTools.putSharePre(mContext, "USER_DATE", "user_id", id);
                                        String role = dataJson.getString("role");
                                        MyTools.putSharePre(mContext, "USER_DATE", "user_role", role);
                                        MyTools.putSharePre(mContext, "USER_DATE", "user_phone", dataJson.getString("mobile"));
                                        MyTools.putSharePre(mContext, "USER_DATE", "user_name", dataJson.getString("nickName"));
                                        MyTools.putSharePre(mContext, "USER_DATE", "rong_token", dataJson.getString("rongToken"));
                                        MyTools.putSharePre(mContext, "USER_DATE", "parent_id", dataJson.getString("parentId"));
                                        MyTools.putSharePre(mContext, "USER_DATE", "team_id", dataJson.getString("teamId"));
                                        MyTools.putSharePre(mContext, "USER_DATE", "user_img", dataJson.getString("headImg"));

                                        //连接融云
                                        getRongToken(dataJson.getString("rongToken"));

                                        // The Rong connection above is only started here, so the
                                        // screen finishes without waiting for it to succeed.
                                        mIntent.putExtra("ok", "ok");
                                        setResult(RESULT_OK, mIntent);
                                        finish();
                                    } else {
                                        Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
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

    //第三方登录
    private void otherLogin(String name, String sex, int type) {
        // The gender from the social result is upper-cased before it is sent. The openId and
        // headUrl come from static AllUrl fields rather than from the arguments.
        String strsex=sex.toUpperCase();
        OkGo.<String>post(AllUrl.URL_OTHER_LOGIN)
                    .tag(this)
                    .params("name", name)
                    .params("sex", strsex)
                    .params("openId", AllUrl.OpenId)
                    .params("headUrl", AllUrl.mtouxianglujing)
                    .params("type", type)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String data, okhttp3.Call call, Response response) {
                            try {
                                if (data != null) {
                                    JSONObject dataJson = new JSONObject(data);
                                    String code = dataJson.getString("code");
                                    if (Integer.parseInt(code) == 2000) {
                                        dataJson = dataJson.getJSONObject("data");
                                        String id = dataJson.getString("id");
                                        MyTools.putSharePre(mContext, "USER_DATE", "user_id", id);
                                        String role = dataJson.getString("role");
                                        MyTools.putSharePre(mContext, "USER_DATE", "user_role", role);
                                        // The role is stored before this check, so the preference
                                        // can still hold the text "null" even though the branch
                                        // below treats it as empty.
                                        if ("null".equals(role)) {
                                            role = "";
                                        }

                                        // With no role, the user is sent to ActivityRoleSelect
                                        // carrying the nickname, and no RESULT_OK is set. With a
                                        // role, RESULT_OK is returned to the caller.
                                        if (StringUtils.isEmpty(role)) {
                                            // 没有身份时去选择身份页面
                                            mIntent.putExtra("nickname", name);
                                            mIntent.setClass(mContext, ActivityRoleSelect.class);
                                            startActivity(mIntent);
                                        } else {
                                            //否则设置登录结果返回
                                            mIntent.putExtra("ok", "ok");
                                            setResult(RESULT_OK, mIntent);
                                        }
                                        // Runs in both branches, so this screen closes whether the
                                        // role picker opens or the result is returned.
                                        finish();
                                    } else {
                                        Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(okhttp3.Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
    }


    /**
     * The message listener from RongCloudEvent is installed only on a successful connection. A
     * wrong token or an error does nothing, and the login result already returned is unaffected.
     */
    private void getRongToken(String rongToken) {
        RongIM.connect(rongToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String s) {
                //消息监听
                RongCloudEvent.getInstance().setOtherListener();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Receives the outcome of OtherLogin. The message's Bundle must carry "gender" and "username",
     * which are forwarded to otherLogin with the platform's type code.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String sex = b.getString("gender");  // 性别
            String name = b.getString("username");  //用户名
            // The what codes map to different server types: 2 (QQ) stays 2, 3 (WeChat) becomes 1,
            // and 4 (Weibo) becomes 3. Any other code is ignored.
            switch (msg.what) {
                case 2: //QQ
                    otherLogin(name, sex, 2);
                    break;
                case 3: //微信
                    otherLogin(name, sex, 1);
                    break;
                case 4: //新浪微博
                    otherLogin(name, sex, 3);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8: //注册回来接受的
                if (resultCode == RESULT_OK) {
                    // Passes success on to the caller without the "ok" extra that the login paths
                    // add.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }
}
