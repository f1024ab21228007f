/*
 * Lets a user edit a student role's school name and grade, then saves them to the server. onCreate
 * binds the views, and initView sets up the header before getIntentData fills both inputs from the
 * extras. The grade is chosen from a fixed list in a bottom wheel dialog. The header-right tap
 * validates both values and calls updateStudentInfo. That method posts to UPDATE_STUDENT_INFO and,
 * depending on the reply, returns RESULT_OK and finishes or shows the server's message.
 */
package com.obretor.activity.userInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.contants.AllUrl;
import com.obretor.controller.Controller2016Version;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.utils.WheelUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityUserInfoRoleModifySchool extends BaseActivity {

    /**
     * These view fields are package-visible and non-final because the binding class assigns them.
     * They stay null until ButterKnife.bind runs.
     */
    TextView mHeaderCenter;
    ImageView mHeaderLeft;
    TextView mHeaderRight;
    EditText mEtSchoolName;
    TextView mTvSchoolGrade;
    RelativeLayout mRlSchoolGrade;
    private Context mContext;
    private Intent mIntent;
    /**
     * roleId is replaced by the "roleId" extra without a check, so it becomes null when that extra
     * is absent.
     */
    private String roleId = "";
    private String userId = "";
    private String school = "";
    private String grade = "";
    /**
     * Twelve grade labels in display order. The wheel's selected position indexes directly into
     * this order.
     */
    private String[] gradeAry = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "初一", "初二", "初三", "高一", "高二", "高三"};
    /**
     * Rebuilt from gradeAry each time the grade picker opens.
     */
    private ArrayList<String> mList; // 所有选项

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_role_modify_school);
        // Binding must follow setContentView, because the lookups search the inflated layout.
        ButterKnife.bind(this);
        mContext = ActivityUserInfoRoleModifySchool.this;
        initView();
    }

    private void initView() {
        // The logged-in user's id, sent as userBaseId in the update request.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mIntent = new Intent();
        mHeaderCenter.setText(R.string.modify_school_name);
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderRight.setVisibility(View.VISIBLE);
        mHeaderRight.setText("完成");
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        getIntentData();
    }

    private void getIntentData() {
        roleId = getIntent().getStringExtra("roleId");
        // Each extra keeps the "" default when it is absent or empty, becomes "" when it is the
        // literal text "null", and is used as given otherwise. For example, school="null" with no
        // grade extra leaves both inputs blank.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("school"))) {
            if ("null".equals(getIntent().getStringExtra("school"))) {
                school = "";
            } else {
                school = getIntent().getStringExtra("school");
            }
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("grade"))) {
            if ("null".equals(getIntent().getStringExtra("grade"))) {
                grade = "";
            } else {
                grade = getIntent().getStringExtra("grade");
            }
        }
        mEtSchoolName.setText(school);
        mTvSchoolGrade.setText(grade);
    }

    private void updateStudentInfo(String school, String grade) {
        // Tagging the request with this activity allows it to be cancelled by that tag.
        OkGo.post(AllUrl.UPDATE_STUDENT_INFO).tag(this)
                .params("id", roleId)
                .params("userBaseId", userId)
                .params("school", school)
                .params("grade", grade)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String code = jsonObject.getString("code");
                                // The raw reply goes to the dialog helper before the code is
                                // checked. Its confirm returns RESULT_OK and finishes; close does
                                // nothing.
                                Controller2016Version.getInstance().isFirstPerfectPersonInfo(mContext, data, new CurrencyDialogCallBack() {
                                    @Override
                                    public void confirm() {
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public void close() {

                                    }
                                });
                                // For {"code":"2000","data":"false"} the screen returns RESULT_OK
                                // and closes. When data is "true" this path leaves the screen
                                // open.
                                if (Integer.parseInt(code) == 2000) {
                                    String stringData = jsonObject.getString("data");
                                    if (!"true".equals(stringData)) {
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                } else {
                                    // Any code other than 2000 shows the server's message text.
                                    String msg = jsonObject.getString("message");
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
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
     * A single handler serves every bound clickable view and dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                // Trimming makes whitespace-only input count as empty.
                String schoolName = mEtSchoolName.getText().toString().trim();
                String gradeName = mTvSchoolGrade.getText().toString().trim();
                if (StringUtils.isEmpty(schoolName)) {
                    Toast.makeText(mContext, "学校不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(gradeName)) {
                    Toast.makeText(mContext, "年级不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the trimmed on-screen values, not the school and grade fields loaded from
                // the extras.
                updateStudentInfo(schoolName, gradeName);
                break;
            case R.id.rl_school_grade:
                mList = new ArrayList(Arrays.asList(gradeAry));
                WheelUtils.alertBottomWheelOption(mContext, mList, new WheelUtils.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        // The position reported by the wheel selects the label; position 0 gives
                        // the first entry of gradeAry.
                        String gradeStr = mList.get(postion);
                        mTvSchoolGrade.setText(gradeStr);
                    }
                });
                break;
        }
    }
}
