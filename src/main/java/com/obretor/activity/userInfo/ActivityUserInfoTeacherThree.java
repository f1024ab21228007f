/*
 * Third step of a teacher profile form: it collects an ID card number, a teaching certificate
 * number and a phone number, checks them, and submits them together with the values carried in
 * from the previous step. onCreate sets the layout, binds views and reads the earlier values from
 * the launching Intent. onResume refreshes the user id from YeWuBaseUtil. A click on the next
 * button runs the checks in order and stops at the first failure with a toast. When all checks
 * pass, teacherInfoAdd posts one form request with OkGo; a response code of 2000 opens
 * ActivityUserInfoTeacherfour, and any other code shows the server's message.
 */
package com.obretor.activity.userInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityUserInfoTeacherThree extends BaseActivity {
    private Intent mIntent;
    private Context mContext;
    /**
     * Read in onResume rather than onCreate, so it reflects the current user each time the screen
     * returns to the foreground, before any click can submit.
     */
    private String userId = "";
    /**
     * Values from earlier steps, filled in by getIntentData. getStringExtra returns null for an
     * absent key, so these defaults do not survive a missing extra.
     */
    private String teacherName = "", teacherSex = "", teacherAvatar = "";
    private String teacherBirthday = "";
    private String schoolName = "", teacherLingyu = "", teacherKemu = "";
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.et_teacher_id_card)
    EditText mEtTeacherIdCard;
    @BindView(R.id.et_teacher_card)
    EditText mEtTeacherCard;
    @BindView(R.id.et_teacher_phone)
    EditText mEtTeacherPhone;
    @BindView(R.id.tv_info_teacher_two)
    TextView mTvInfoTeacherTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_teacher_three);
        // Binding must come after setContentView, because the views are looked up in that layout,
        // and before initView, which uses them.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
    }

    private void initView() {
        // One Intent is reused for navigation. This class puts no extras on it, so the next screen
        // receives only its class.
        mIntent = new Intent();
        mHeaderCenter.setText("资格证明");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        getIntentData();
    }

    private void getIntentData() {
        teacherName = getIntent().getStringExtra("teacherName");
        teacherSex = getIntent().getStringExtra("teacherSex");
        teacherAvatar = getIntent().getStringExtra("teacherAvatar");
        teacherBirthday = getIntent().getStringExtra("teacherBirthday");
        schoolName = getIntent().getStringExtra("schoolName");
        teacherLingyu = getIntent().getStringExtra("teacherLingyu");
        teacherKemu = getIntent().getStringExtra("teacherKemu");
    }

    private void teacherInfoAdd(String idCard, String teacherCard, String mobile) {
        // Tagged with this activity so OkGo can match the request to it by tag. The parameter
        // names are the server's form field names, sent exactly as written.
        OkGo.<String>post(AllUrl.TEACHER_INFO_ADD)
                .tag(this)
                .params("userBaseId", userId)
                .params("realname", teacherName)
                .params("headImg", teacherAvatar)
                .params("sex", teacherSex)
                .params("school", schoolName)
                .params("teachingArea", teacherLingyu)
                .params("subjects", teacherKemu)
                .params("idCard", idCard)
                .params("teacheNumber", teacherCard)
                .params("mobile", mobile)
                .params("birthdayStr", teacherBirthday)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        // Only a code of 2000 counts as success; the code is read as a string and
                        // parsed to an int. A body that is not JSON is printed and otherwise
                        // ignored, leaving the user on this screen.
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    mIntent.setClass(mContext, ActivityUserInfoTeacherfour.class);
                                    startActivity(mIntent);
                                } else {
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    @OnClick({R.id.header_left, R.id.tv_info_teacher_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_info_teacher_two:
                // Inputs are trimmed, so entries made only of whitespace count as empty.
                String idCard = mEtTeacherIdCard.getText().toString().trim();
                String teacherCard = mEtTeacherCard.getText().toString().trim();
                String phone = mEtTeacherPhone.getText().toString().trim();
                // The checks run top to bottom and the first failure returns with its toast; for
                // example, a blank ID card is reported even when the phone is also blank. The
                // phone rule is length alone after trimming: any 11-character value passes and a
                // 10-character one fails.
                if (StringUtils.isEmpty(idCard)) {
                    Toast.makeText(mContext, "身份证不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!MyTools.IsIDcard(idCard)) {
                    Toast.makeText(mContext, "身份证格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtils.isEmpty(teacherCard)) {
                    Toast.makeText(mContext, "教学资格证不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtils.isEmpty(phone)) {
                    Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (phone.length() != 11) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when every check above has passed.
                teacherInfoAdd(idCard, teacherCard, phone);
                break;
        }
    }
}
