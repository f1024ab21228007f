/*
 * Collects the user's sex and birthday, sends both with the launching intent's role through
 * Model2023Version, and on success replaces itself with ByBirthdayGetReportActivity. initView
 * wires the header, the two sex buttons and the calendar dialog, which write the shared sex field
 * and the birthday text. initData wires the confirm button, which reads both and will not send
 * until each is set. The role, whereType and sclId extras pass unchanged to the next screen.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.allAlertDialog.AlertDialogCanlendarSelector;
import com.obretor.event.MainActivityEvent;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2023Version;
import com.obretor.utils.Utils;
import com.obretor.widgets.CircleImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AddUserBirthdayActivity extends BaseMoodActivity {

    private Context mContext;
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.ll_layout_center)
    LinearLayout mLlLayoutCenter;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.tv_rightText)
    TextView mTvRightText;
    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;

    @BindView(R.id.clv_img_head)
    CircleImageView mClvImgHead;
    @BindView(R.id.iv_notReadMsg)
    CircleImageView mClvImgBadge;
    @BindView(R.id.clv_img_miao_head)
    CircleImageView mClvImgMiaoHead;
    @BindView(R.id.ll_layout_m)
    LinearLayout mLlLayoutM;
    @BindView(R.id.tv_m)
    TextView mTvM;
    @BindView(R.id.ll_layout_f)
    LinearLayout mLlLayoutF;
    @BindView(R.id.tv_f)
    TextView mTvF;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.ll_layout_select_birthday)
    LinearLayout mLlLayoutSelectBirthday;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    @BindView(R.id.ll_layout_select_sex)
    LinearLayout mLlLayoutSelectSex;

    private AlertDialogCanlendarSelector mAlertDialogCanlendarSelector;
    /**
     * Empty until a sex button is tapped, then "M" or "F"; confirm treats empty as not chosen.
     */
    private String sex = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_user_birthday;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields declared above; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        mContext = this;
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mTvCenter.setText("");
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        mLlLayoutSelectBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any earlier dialog is cancelled and dropped first, so repeated taps leave only
                // one calendar open.
                if (mAlertDialogCanlendarSelector != null){
                    mAlertDialogCanlendarSelector.cancle();
                    mAlertDialogCanlendarSelector = null;
                }
                mAlertDialogCanlendarSelector = new AlertDialogCanlendarSelector(mContext, 118, new AlertDialogCanlendarSelector.ICalendarSelectorCallBack() {
                    @Override
                    public void transmitPeriod(HashMap<String, String> mMap) {
                        // Strips the suffix character and zero-pads single digits. Month "3月"
                        // gives 3, then "03"; day "7日" gives "07"; year "1990年" gives "1990".
                        // Together these make "1990-03-07". Values of 10 or more are used as they
                        // are.
                        int result = Integer.parseInt(mMap.get("month").split("月")[0]);
                        int result_data = Integer.parseInt(mMap.get("day").split("日")[0]);
                        String rs = String.valueOf(result);
                        if (result < 10){
                            rs = "0" + result;
                        }
                        else {
                            rs = "" + result;
                        }
                        String rs_date = String.valueOf(result_data);
                        if (result_data < 10){
                            rs_date = "0" + result_data;
                        }
                        else {
                            rs_date = "" + result_data;
                        }
                        // This text is what confirm checks for emptiness and sends as the
                        // birthday.
                        mTvBirthday.setText(mMap.get("year").split("年")[0] + "-" + rs + "-" + rs_date);
                    }
                });
                mAlertDialogCanlendarSelector.builder().show();
            }
        });
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLlLayoutM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting M highlights its circle and text and resets F to the neutral style.
                // The F handler below does the reverse, so at most one looks selected.
                mLlLayoutM.setBackgroundResource(R.drawable.shape_circle_nan_sheng);
                mLlLayoutF.setBackgroundResource(R.drawable.shape_circle_select_sex_efefef_100dp);
                mTvM.setTextColor(getResources().getColor(R.color.all_three));
                mTvF.setTextColor(getResources().getColor(R.color.all_nice));
                sex = "M";
            }
        });
        mLlLayoutF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlLayoutM.setBackgroundResource(R.drawable.shape_circle_select_sex_efefef_100dp);
                mLlLayoutF.setBackgroundResource(R.drawable.shape_circle_nv_sheng);
                mTvM.setTextColor(getResources().getColor(R.color.all_nice));
                mTvF.setTextColor(getResources().getColor(R.color.all_three));
                sex = "F";
            }
        });
    }

    @Override
    protected void initData() {
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sex is checked before the birthday, so when both are missing only the sex toast
                // appears.
                if (Utils.isNullAndEmpty(sex)){
                    Utils.showToast(mContext, "请选择你的性别");
                }else {
                    if (Utils.isNullAndEmpty(mTvBirthday.getText().toString())){
                        Utils.showToast(mContext, "请选择你的生日");
                    }else {
                        // Sends the role extra, the dashed date text and "M" or "F"; the callback
                        // below runs only on success.
                        Model2023Version.getInstance().updateUserBirthDayAndSex(mContext, getIntent().getStringExtra("role"),
                                mTvBirthday.getText().toString(), sex, new OkGoCallback() {
                                    @Override
                                    public void success(String message) throws Exception {
                                        // The event carrying the ByBirthdayGetReportActivity text
                                        // is posted before this screen finishes and a new report
                                        // screen starts with role, whereType and sclId forwarded.
                                        EventBus.getDefault().post(new MainActivityEvent("关闭ByBirthdayGetReportActivity页"));
                                        // finish() only schedules closing, so the startActivity
                                        // call after it still launches from this context.
                                        finish();
                                        startActivity(new Intent(mContext, ByBirthdayGetReportActivity.class)
                                        .putExtra("role", getIntent().getStringExtra("role"))
                                                .putExtra("whereType", getIntent().getStringExtra("whereType"))
                                                .putExtra("sclId", getIntent().getStringExtra("sclId")));
                                    }
                                    @Override
                                    public void error(String errorMeg, String errorCode) {

                                    }
                                });
                    }
                }
            }
        });
    }
}
