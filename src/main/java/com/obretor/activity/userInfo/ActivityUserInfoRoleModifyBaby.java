/*
 * Lets the user edit a child's age, sex and grade and send them to the server. onCreate binds the
 * views with ButterKnife, then initView fills the header and calls getIntentData, which copies the
 * caller's extras into fields and shows them. onViewClicked handles the header buttons and the two
 * pick rows: each row opens a bottom wheel over a fixed list and writes the choice into its text
 * view. The right header button checks the three shown values before updateParentInfo posts them.
 * The screen finishes with RESULT_OK either directly from the response handler or through the
 * dialog callback handed to Controller2016Version.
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

public class ActivityUserInfoRoleModifyBaby extends BaseActivity {

    /**
     * The generated ViewBinding assigns these during ButterKnife.bind, so they are null before
     * onCreate binds them and again after unbind.
     */
    TextView mHeaderCenter;
    ImageView mHeaderLeft;
    TextView mHeaderRight;
    EditText mEtBabyAge;
    ImageView mIvBabySex;
    TextView mTvBabySex;
    RelativeLayout mRlBabySex;
    TextView mTvBabyGrade;
    RelativeLayout mRlBabyGrade;

    private Intent mIntent;
    private Context mContext;
    /**
     * Holds the list the open wheel was built from. Each pick row replaces it before opening its
     * wheel, and the callback reads from it by position.
     */
    private ArrayList<String> mList;
    /**
     * The display code and the wheel callback compare against these exact strings to choose the
     * label and icon.
     */
    private String[] sexAry = {"男", "女"};
    /**
     * Twelve grade labels, shown in this order in the grade wheel; the chosen label is sent to the
     * server unchanged.
     */
    private String[] gradeAry = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "初一", "初二",
            "初三", "高一", "高二", "高三"};
    /**
     * Sent as "id"; stays empty when the extra is missing, empty or the text "null".
     */
    private String roleId = "";
    private String userId = "";
    private String childGrade = "";
    private String childAge = "";
    private String childSex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_role_modify_baby);
        // Binding must come before initView, which writes into the bound views.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        // Read once when the screen is created and sent as "userBaseId" on save.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mIntent = new Intent();
        mHeaderCenter.setText(R.string.modify_baby_name);
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderRight.setVisibility(View.VISIBLE);
        mHeaderRight.setText("完成");
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        getIntentData();
    }

    /*获取传递过来的数据*/
    private void getIntentData() {
        // Every extra follows the same rule. Missing or empty keeps the field's empty default, and
        // the literal text "null" also becomes empty; anything else is stored unchanged. For
        // example, childAge "7" shows 7 in the age box, while childAge "null" leaves it blank.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("roleId"))) {
            if(("null").equals(getIntent().getStringExtra("roleId"))) {
                roleId = "";
            } else {
                roleId = getIntent().getStringExtra("roleId");
            }
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("childGrade"))) {
            if(("null").equals(getIntent().getStringExtra("childGrade"))) {
                childGrade = "";
            } else {
                childGrade = getIntent().getStringExtra("childGrade");
            }
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("childAge"))) {
            if(("null").equals(getIntent().getStringExtra("childAge"))) {
                childAge = "";
            } else {
                childAge = getIntent().getStringExtra("childAge");
            }
        }

        if (!StringUtils.isEmpty(getIntent().getStringExtra("childSex"))) {
            if(("null").equals(getIntent().getStringExtra("childSex"))) {
                childSex = "";
            } else {
                childSex = getIntent().getStringExtra("childSex");
            }
        }
        mTvBabyGrade.setText(childGrade);
        mEtBabyAge.setText(childAge);
        // Only an exact match of one of the two options updates the label and icon; any other
        // value leaves both views as inflated.
        if("男".equals(childSex)) {
            mTvBabySex.setText("男");
            mIvBabySex.setImageResource(R.mipmap.icon_consultant_message_boy);
        } else if("女".equals(childSex)) {
            mTvBabySex.setText("女");
            mIvBabySex.setImageResource(R.mipmap.icon_consultant_message_gril);
        }
    }

    /*修改家长的基本信息*/
    private void updateParentInfo(final String childAge, final String childGrade, final String
            childSex) {

        // Sends the edited child fields together with the role id and the user id; the request is
        // tagged with this activity.
        OkGo.<String>post(AllUrl.UPDATE_PARENT_INFO)
                .tag(this)
                .params("id", roleId)
                .params("userBaseId", userId)
                .params("childAge", childAge)
                .params("childGrade", childGrade)
                .params("childSex", childSex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                // The raw response goes to the controller with a callback. confirm
                                // ends the screen with RESULT_OK; close does nothing, so the user
                                // stays on the form.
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
                                // The response is parsed separately here, so the controller call
                                // above and this code read the same text.
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                // On code 2000, a data value other than the text "true" finishes
                                // the screen at once. When data is "true", the screen stays open,
                                // and only the confirm callback above finishes it. Any other code
                                // shows the server's message and keeps the form open.
                                if (2000 == code) {
                                    if(!"true".equals(jsonObject.getString("data"))) {
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                } else {
                                    Toast.makeText(mContext, jsonObject.getString("message"),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A malformed response or a missing key is only logged, and the
                                // form stays open without a message.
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
     * Every click binding calls this method, and the view id decides the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left://左侧

                finish();
                break;
            case R.id.header_right://右侧

                // The values come from the views, not from the fields loaded out of the intent, so
                // the user's edits and wheel picks are what gets sent.
                String babyAge = mEtBabyAge.getText().toString().trim();
                String babyGrade = mTvBabyGrade.getText().toString().trim();
                String babySex = mTvBabySex.getText().toString().trim();
                // The checks run in the order age, grade, sex and stop at the first empty value,
                // showing a toast and sending nothing.
                if(StringUtils.isEmpty(babyAge)) {
                    Toast.makeText(mContext, "年龄不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(StringUtils.isEmpty(babyGrade)) {
                    Toast.makeText(mContext, "年级不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(StringUtils.isEmpty(babySex)) {
                    Toast.makeText(mContext, "性别不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                updateParentInfo(babyAge, babyGrade, babySex);
                break;
            case R.id.rl_baby_sex://性别

                // The list is rebuilt on each open so that mList matches the wheel whose callback
                // indexes it.
                mList = new ArrayList<>(Arrays.asList(sexAry));
                WheelUtils.alertBottomWheelOption(mContext, mList, new WheelUtils.OnWheelViewClick
                        () {
                    @Override
                    public void onClick(View view, int postion) {

                        // The wheel offers only two options, so any pick other than the first one
                        // shows the second label and its icon; position 1, for example, takes the
                        // else branch.
                        if("男".equals(mList.get(postion))) {
                            mTvBabySex.setText("男");
                            mIvBabySex.setImageResource(R.mipmap.icon_consultant_message_boy);
                        } else {
                            mTvBabySex.setText("女");
                            mIvBabySex.setImageResource(R.mipmap.icon_consultant_message_gril);
                        }
                    }
                });
                break;
            case R.id.rl_baby_grade://年级

                mList = new ArrayList<>(Arrays.asList(gradeAry));
                WheelUtils.alertBottomWheelOption(mContext, mList, new WheelUtils.OnWheelViewClick
                        () {
                    @Override
                    public void onClick(View view, int postion) {
                        // mList is the grade list for this wheel, so position 0 gives the first
                        // grade label.
                        String gradeStr = mList.get(postion);
                        mTvBabyGrade.setText(gradeStr);
                    }
                });
                break;
        }
    }
}
