/*
 * Lets the user set a login password. A text watcher enables the confirm checkbox once six or more
 * characters are typed. Clicking it posts the user id and an MD5 hash of the input, and a "2000"
 * reply closes the screen with RESULT_OK. The skip link also closes with RESULT_OK but posts
 * nothing. Both paths first open PublishTalkSuccessActivity when the launching intent's isRegister
 * extra is "true". Views are injected by the companion binding class, so ButterKnife.bind must
 * come before any view use.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.activity.ui.PublishTalkSuccessActivity;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MD5Utils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SetLoginPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.iv_img_look_password)
    CheckBox iv_img_look_password;
    @BindView(R.id.tv_jump)
    TextView mTvJump;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.check_login)
    CheckBox mCheckLogin;
    @BindView(R.id.tv_cll_phone)
    TextView mTvCllPhone;
    @BindView(R.id.rl_layout_head)
    RelativeLayout rl_layout_head;

    /**
     * Id of the current user, read once in onCreate from YeWuBaseUtil and sent as the userId
     * request parameter.
     */
    private String userId;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);

        // Binding must come before initView, which dereferences the injected views.
        ButterKnife.bind(this);
        mContext = this;
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;

        initView();
        initData();
    }

    private void initView() {
        // Starts disabled but shown checked while the field is empty; the first edit lets the
        // watcher set both states from the text length.
        mCheckLogin.setEnabled(false);
        mCheckLogin.setChecked(true);

        Utils.setLinearLayoutViewMargin(mContext, rl_layout_head);

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Requires more than five characters: "abc12" (5) leaves confirm disabled and
                // unchecked, while "abc123" (6) enables and checks it.
                if(editable.length() > 5){
                    mCheckLogin.setChecked(true);
                    mCheckLogin.setEnabled(true);
                }else{
                    mCheckLogin.setEnabled(false);
                    mCheckLogin.setChecked(false);
                }
            }
        });

        /**
         * 查看密码
         */
        iv_img_look_password.setChecked(true);
        // The password starts visible to match the eye box checked just above; the box state and
        // the transformation method must stay in step.
        mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        iv_img_look_password.setOnClickListener(new View.OnClickListener() {//注册一个监听
            @Override
            public void onClick(View v) {
                //如果状态是显示
                if (iv_img_look_password.isChecked()) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //光标移到末尾
                if (!Utils.isNullAndEmpty(mEtPassword.getText().toString())) {
                    mEtPassword.setSelection(mEtPassword.getText().toString().length());
                }
            }
        });

    }

    private void initData() {
    }

    @OnClick({R.id.iv_header_left, R.id.tv_jump, R.id.check_login, R.id.tv_cll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.tv_jump:
                // The literal comes first, so a missing isRegister extra (null) simply means
                // false.
                if ("true".equals(getIntent().getStringExtra("isRegister"))) {
                    startActivity(new Intent(mContext, PublishTalkSuccessActivity.class)
                            .putExtra("center", "注册完成")
                            .putExtra("isRegister", getIntent().getStringExtra("isRegister")));
                }
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_cll_phone:
                //电话客服
                showNormalDialog();
                break;
            case R.id.check_login:
                // 设置登录密码，传递用户id+密码
                mCheckLogin.setChecked(true);
                // Only the MD5 hash of the typed text is sent. The enabled state guarantees at
                // least six characters when this runs.
                String password = MD5Utils.MD5(mEtPassword.getText().toString());
                OkGo.post(AllUrl.DEBUG + "/fxf_new_login/setPassword")
                        .params("userId", userId)
                        .params("password", password)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    // Only code "2000" counts as success. Any other code leaves
                                    // the screen open without a message, and unparseable JSON is
                                    // printed and ignored.
                                    if (null != s && "2000".equals(new JSONObject(s).getString("code"))) {
                                        Utils.showToast(mContext, "设置密码成功");
                                        if ("true".equals(getIntent().getStringExtra("isRegister"))) {
                                            startActivity(new Intent(mContext, PublishTalkSuccessActivity.class)
                                                    .putExtra("center", "注册完成")
                                                    .putExtra("isRegister", getIntent().getStringExtra("isRegister")));
                                        }
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen returning with request code 8 and RESULT_OK makes this one close with RESULT_OK
        // as well, passing the result up to its own caller.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * 打电话
     */
    private void showNormalDialog() {
        // Delegates the customer-service call to YeWuBaseUtil using this activity as the context.
        YeWuBaseUtil.getInstance().callCustomerService(mContext);
    }
}
