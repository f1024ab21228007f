/*
 * Binds or changes the user's phone number in two steps. The user first requests an SMS code,
 * which starts a 60-second countdown on the same button, and then submits the number and code.
 * getCodeNum sends the code request. getUserPwd posts the number, code and cached user id; when
 * the response code is 2000 it writes the new mobile, rongToken and parentId into the cached
 * UserInfoBean, saves it, calls rongYunLogin and ends with RESULT_OK. The button's own label
 * records whether a countdown is running: a new code request starts only while it shows the
 * default label.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.allAlertDialog.AlertDialogGetFanDouDongHua;
import com.obretor.bean.UserInfoBean;
import com.obretor.contants.AllUrl;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChangePhoneNum extends BaseActivity {
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.et_bind_phone)
    EditText mEtBindPhone;
    @BindView(R.id.et_bind_get_code)
    TextView mEtBindGetCode;
    @BindView(R.id.et_bind_code)
    EditText mEtBindCode;
    @BindView(R.id.tv_bind_phone)
    TextView mTvBindPhone;

    Intent mIntent;
    private Context mContext;
    /**
     * Read from the intent, with -1 when the extra is missing. Values 1, 2 and 3 pick the title.
     */
    private int changPhoneTag;
    /**
     * Filled in initView from the cached user info and sent as userBaseId when binding.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        changPhoneTag = getIntent().getIntExtra("changPhoneTag", -1);
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mIntent = new Intent();
        mHeaderCenter.setText("绑定手机号");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        // For example, a tag of 2 shows the verify title. A tag of -1, 0 or 4 keeps the default
        // title set just above.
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

    private void getUserPwd(final String mobile, String sendCode) {
        OkGo.post(AllUrl.BIND_PHONE)
                .tag(this)
                .params("mobile", mobile)
                .params("sendCode", sendCode)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject mJsonObject = new JSONObject(s);
                                if (Integer.parseInt(mJsonObject.getString("code")) == 2000) {
                                    JSONObject data = mJsonObject.getJSONObject("data");
                                    // The cached user info is updated in place and saved with
                                    // setUserInfo before rongYunLogin is called.
                                    UserInfoBean mUserInfo = YeWuBaseUtil.getInstance().getUserInfo();
                                    mUserInfo.mobile = mobile;
                                    mUserInfo.rongToken = data.getString("rongToken");
                                    mUserInfo.parentId = data.getString("parentId");
                                    YeWuBaseUtil.getInstance().setUserInfo(mUserInfo);
                                    YeWuBaseUtil.getInstance().rongYunLogin();
                                    // finishTask is compared as the string "true". In that case
                                    // the result is set and the activity closed only when the
                                    // dialog is confirmed; closing the dialog leaves the screen
                                    // open.
                                    if ("true".equals(data.getString("finishTask"))) {
                                        new AlertDialogGetFanDouDongHua(mContext, "获得20凡豆", new CurrencyDialogCallBack() {
                                            @Override
                                            public void confirm() {
                                                setResult(RESULT_OK);
                                                finish();
                                            }

                                            @Override
                                            public void close() {

                                            }
                                        }).builder().show();
                                    } else {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                } else {
                                    // For any other code the server's message is shown and the
                                    // screen stays open for another attempt.
                                    Utils.showToast(mContext, mJsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Only the superclass handling runs, so a network failure shows the user
                    // nothing.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getCodeNum(String cellphone) {
        // A code of 2000 shows the SMS-sent toast, 1002 shows the number-taken toast, and any
        // other code shows the server message. The countdown has already started in the caller,
        // whatever the response.
        OkGo.post(AllUrl.BIND_PHONE_CODE).params("cellphone", cellphone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject mJsonObject = new JSONObject(s);
                                String code = mJsonObject.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    Utils.showToast(mContext, "短信已发送至您的手机,请注意查收!");
                                } else if (Integer.parseInt(code) == 1002) {
                                    Utils.showToast(mContext, "该手机号已被注册");
                                } else {
                                    Utils.showToast(mContext, mJsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Worked example: with 60 seconds, the label shows 59秒 down to 0秒, one second apart. The
     * default label is then restored, so the button is locked for about a minute. The Handler is
     * created on the calling thread, here the UI thread, so the background thread only sleeps and
     * posts.
     */
    private void startCounter(final int seconds) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < seconds; i++) {
                    updateMsg(handler, String.format("%d秒", seconds - i - 1));
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // This is posted through the handler and then posted again by updateMsg, so the
                // reset reaches the UI thread after the last countdown label.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMsg(handler, "获取验证码");
                    }
                });
            }
        }).start();
    }

    /**
     * Last label written by updateMsg, used in the wait toast while the countdown runs.
     */
    private String msgContent;

    /**
     * Both the field and the TextView are written inside the posted runnable, so they change on
     * the handler's thread and never on the counting thread.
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


    @OnClick({R.id.header_left, R.id.et_bind_get_code, R.id.tv_bind_phone})
    public void onViewClicked(View view) {
        // Both inputs are read on every click, including the back arrow, before the switch picks
        // the action.
        String ps = mEtBindPhone.getText().toString().trim();
        String code = mEtBindCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.et_bind_get_code:
                // A fast second tap is dropped before any checks or requests are made.
                if (MyTools.isFastDoubleClick(ActivityChangePhoneNum.this)) {
                    return;
                } else {
                    // While the countdown label is showing, a tap only reports the remaining time.
                    if ("获取验证码".equals(mEtBindGetCode.getText().toString())) {
                        if (StringUtils.isEmpty(ps)) {
                            Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only the length is checked: exactly 11 characters passes, so a
                            // 10-character entry is rejected while any 11 characters are accepted.
                            if (ps.length() != 11) {
                                Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The countdown starts before the request is sent, so the button stays
                            // locked even if the request fails.
                            startCounter(60);
                            getCodeNum(ps);
                        }
                    } else {
                        Toast.makeText(mContext, "请稍等" + msgContent + "后重试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            case R.id.tv_bind_phone:
                // The checks run in order: number present, number of 11 characters, code present.
                // Each click shows at most one toast, and the request is sent only when all three
                // pass.
                if (StringUtils.isEmpty(ps)) {
                    Toast.makeText(mContext, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (ps.length() != 11) {
                        Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        if (StringUtils.isEmpty(code)) {
                            Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            getUserPwd(ps, code);
                        }
                    }
                }
                break;
        }
    }
}
