/*
 * Collects the login password for the phone number passed in the "phone" intent extra and posts
 * both to the login endpoint. ButterKnife fills the view fields in onCreate, and initView then
 * wires the listeners, so that order must hold. A text watcher enables the login box only for a
 * valid password length, and a checkbox switches the password between shown and hidden. On server
 * code 2000 the user info is stored, rongYunLogin and changeAcountUpdateData run, and the screen
 * returns RESULT_OK and finishes. Any other code shows the server message. Forget-password opens
 * ActivityRegisterPwd with the same phone.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.utils.MD5Utils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InputLoginPasswordActivity extends BaseActivity {

    /**
     * Set to this in onCreate and passed to the utility calls that need a Context.
     */
    private Context mContext;

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.iv_img_look_password)
    CheckBox iv_img_look_password;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.check_login)
    CheckBox mCheckLogin;
    @BindView(R.id.tv_cll_phone)
    TextView mTvCllPhone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_ke_fu)
    TextView mTvKeFu;
    @BindView(R.id.ll_ke_fu)
    LinearLayout mLlKeFu;
    @BindView(R.id.include_head_layout)
    View include_head_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_login_password);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initView reads the bound fields, so it must come after this.
        ButterKnife.bind(this);
        mContext = this;

        initView();
        initData();
    }

    private void initView() {
        mTvCenter.setText("输入登录密码");
        mTvCenter.setMaxEms(6);
        // The login box starts unchecked and disabled, so it cannot be pressed until the text
        // watcher sees a valid length.
        mCheckLogin.setChecked(false);
        mCheckLogin.setEnabled(false);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_mood_back);
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        Utils.setLinearLayoutViewMargin(mContext,include_head_layout);
        mTvKeFu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvKeFu.getPaint().setAntiAlias(true);
        mLlKeFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNormalDialog();
            }
        });

        // the login button is only enabled for passwords of 6 to 12 characters
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, "abc123" has 6 characters and enables and checks the box, while
                // "abc12" (5 characters) or any 13-character text disables it. Spaces count toward
                // the length.
                if (editable.toString().length() >= 6 && editable.toString().length() <= 12) {
                    mCheckLogin.setChecked(true);
                    mCheckLogin.setEnabled(true);
                } else {
                    mCheckLogin.setChecked(false);
                    mCheckLogin.setEnabled(false);
                }
            }
        });
        // The toggle starts checked and the field starts as plain text, so the two agree. The
        // click handler reads isChecked after the click has already flipped it.
        iv_img_look_password.setChecked(true);
        et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        iv_img_look_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (iv_img_look_password.isChecked()) {
                    // 密码可见
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 密码不可见
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // This moves the cursor to the end after the display mode changes. It is skipped
                // when the field is empty.
                if (!Utils.isNullAndEmpty(et_password.getText().toString()))
                    et_password.setSelection(et_password.getText().toString().length());
            }
        });
    }

    private void initData() {

    }

    @OnClick({R.id.iv_header_left
        ,R.id.tv_forget_password
        ,R.id.check_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.tv_forget_password:
                // Passes on the same phone extra that this screen received.
                startActivity(new Intent(this,ActivityRegisterPwd.class).putExtra("phone",getIntent().getStringExtra("phone")));
                break;
            case R.id.check_login://登录
                // A click toggles a CheckBox, so pressing the checked login box would uncheck it.
                // These calls restore its enabled, checked state before the request starts.
                mCheckLogin.setEnabled(true);
                mCheckLogin.setChecked(true);
                userLogin(getIntent().getStringExtra("phone"),et_password.getText().toString());
                break;
        }
    }

    private void userLogin(String phone, String password) {
        // The server receives the MD5Utils digest of the password, not the typed text, together
        // with the phone under "mobile".
        String passWd = MD5Utils.MD5(password);
        PostRequest postRequest = OkGo.post(AllUrl.USER_LOGIN)
                .tag(this)
                .params("mobile", phone)
                .params("password", passWd);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        YeWuBaseUtil.getInstance().Loge("inputLogin" + jsonObject.toString());
                        // The code arrives as a string and is parsed to an int. Only 2000 counts
                        // as success.
                        int code = Integer.parseInt(jsonObject.getString("code"));
                        if (code == 2000) {

                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            dataObject.getString("id");

                            // The whole data object is mapped to UserInfoBean and stored before
                            // rongYunLogin and changeAcountUpdateData run.
                            YeWuBaseUtil.getInstance().setUserInfo(GsonUtils.fromJson(dataObject.toString(), UserInfoBean.class));
                            getRongToken(dataObject.getString("rongToken"));
                            YeWuBaseUtil.getInstance().changeAcountUpdateData(mContext);
                            // RESULT_OK tells the calling screen that login succeeded.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Any other code shows the server's message and leaves the screen open
                            // for another try.
                            Utils.showToast(InputLoginPasswordActivity.this, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing field is only printed, and the user sees no
                        // message.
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

    private void getRongToken(String rongToken) {
        YeWuBaseUtil.getInstance().rongYunLogin();
    }

    private void showNormalDialog() {
        YeWuBaseUtil.getInstance().callCustomerService(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // When a screen started with request code 8 returns RESULT_OK, this screen passes
            // success on to its own caller and closes. Other results and request codes are
            // ignored.
            case 8:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

}
