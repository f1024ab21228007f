/*
 * Lets the user pick a guardian role from a fixed wheel list, enter a mobile number, and post both
 * to the server. onCreate binds the views, then initView sets the header and calls getIntentData,
 * which loads the current guardian and mobile from the intent extras into the views. On the right
 * header button, onViewClicked checks the shown values and calls updateStudentInfo. Its response
 * handler either finishes the screen with RESULT_OK, leaves that to a dialog callback, or shows
 * the server's message.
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

public class ActivityUserInfoRoleModifyParents extends BaseActivity {

    /**
     * The generated binding fills these during ButterKnife.bind, and they are null before that.
     */
    TextView mHeaderCenter;
    ImageView mHeaderLeft;
    TextView mHeaderRight;
    TextView mTvParent;
    RelativeLayout mRlParentLayout;
    EditText mEtParentsPhone;

    private Intent mIntent;
    private Context mContext;
    /**
     * Holds the guardian list while the wheel is open; the wheel callback reads the pick from it
     * by position.
     */
    private ArrayList<String> mList;
    /**
     * Three fixed guardian choices; the picked string itself is what gets sent.
     */
    private String[] parentsAry = {"爸爸", "妈妈", "老师"};
    private String roleId = "";
    private String userId = "";
    private String guardian = "";
    private String mobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_role_modify_parents);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mIntent = new Intent();
        mHeaderCenter.setText(R.string.modify_parents_name);
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderRight.setVisibility(View.VISIBLE);
        mHeaderRight.setText("完成");
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        getIntentData();
    }

    /*获取传递过来的数据*/
    private void getIntentData() {
        // Unlike the other extras, roleId is taken as-is with no check for empty or "null", so it
        // holds whatever the caller passed, or null when the extra is absent.
        roleId = getIntent().getStringExtra("roleId");
        // A missing, empty or literal "null" value leaves the field empty, and any other value is
        // kept; for example, mobile "null" shows a blank phone box.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("guardian"))) {
            if(("null").equals(getIntent().getStringExtra("guardian"))) {
                guardian = "";
            } else {
                guardian = getIntent().getStringExtra("guardian");
            }
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("mobile"))) {
            if(("null").equals(getIntent().getStringExtra("mobile"))) {
                mobile = "";
            } else {
                mobile = getIntent().getStringExtra("mobile");
            }
        }

        mTvParent.setText(guardian);
        mEtParentsPhone.setText(mobile);
    }

    /*修改学生的基本信息*/
    private void updateStudentInfo(final String guardianName, final String guardianMobile) {

        // Posts the guardian name and mobile together with the role id and the user id.
        OkGo.<String>post(AllUrl.UPDATE_STUDENT_INFO)
                .tag(this)
                .params("id", roleId)
                .params("userBaseId", userId)
                .params("guardian", guardianName)
                .params("guardianMobile", guardianMobile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The code is read before the controller call, so a response
                                // without a code key throws JSONException before the controller
                                // sees it.
                                String code = jsonObject.getString("code");
                                // The controller gets the raw response and a callback. Its confirm
                                // ends the screen with RESULT_OK; close leaves the form open.
                                Controller2016Version.getInstance().isFirstPerfectPersonInfo
                                        (mContext, s, new
                                        CurrencyDialogCallBack() {
                                            @Override
                                            public void confirm() {
                                                setResult(Activity.RESULT_OK);
                                                finish();
                                            }

                                            @Override
                                            public void close() {

                                            }
                                        });
                                // Code 2000 with a data value other than "true" finishes the
                                // screen right away, while data "true" keeps it open for the
                                // confirm path above. Any other code shows the server's message.
                                if (2000 == Integer.parseInt(code)) {
                                    if(!"true".equals(jsonObject.getString("data"))) {
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                } else {
                                    Toast.makeText(mContext, jsonObject.getString("message"),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // JSON errors are only logged, and the form stays open.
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left://左侧

                finish();
                break;
            case R.id.header_right://右侧

                // The check reads the views, so the guardian text and the typed number are sent,
                // not the values loaded from the intent.
                String guardianName = mTvParent.getText().toString().trim();
                String guardianMobile = mEtParentsPhone.getText().toString().trim();
                if(StringUtils.isEmpty(guardianName)) {
                    Toast.makeText(mContext, "监护人信息不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(StringUtils.isEmpty(guardianMobile)) {
                    Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the length is checked: after trimming, the number must be exactly 11
                // characters. A 10-character entry is rejected, and the characters themselves are
                // not examined.
                if(11 != guardianMobile.length()) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                updateStudentInfo(guardianName, guardianMobile);
                break;
            case R.id.rl_parent_layout://监护人

                // The list is rebuilt on each open so that mList matches the guardian wheel when
                // its callback indexes it.
                mList = new ArrayList<>(Arrays.asList(parentsAry));
                WheelUtils.alertBottomWheelOption(mContext, mList, new WheelUtils.OnWheelViewClick
                        () {
                    @Override
                    public void onClick(View view, int postion) {
                        // Position 2, for example, gives the third choice, which replaces the
                        // guardian text shown.
                        String parentStr = mList.get(postion);
                        mTvParent.setText(parentStr);
                    }
                });
                break;
        }
    }
}
