/*
 * Second step of the teacher profile form: it collects a school, a teaching level and a subject,
 * and passes them on with the name, sex, avatar and birthday received from the previous step. The
 * level is not typed in; it is picked from a bottom wheel built from lingyuAry, which writes the
 * choice into mTvTeacherLingyu. The next button checks that all three values are non-empty and
 * stops at the first empty one with a toast. It then copies the four earlier values and the three
 * new ones into mIntent under the keys ActivityUserInfoTeacherThree reads, and starts that screen.
 */
package com.obretor.activity.userInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.utils.Utils;
import com.obretor.utils.WheelUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

public class ActivityUserInfoTeacherTwo extends BaseActivity {
    private Intent mIntent;
    private Context mContext;
    private String teacherName = "", teacherSex = "", teacherAvatar = "";
    private String teacherBirthday = "";
    /**
     * Rebuilt from lingyuAry each time the picker opens. The wheel callback indexes into it, so it
     * must hold the same items the wheel shows.
     */
    private ArrayList<String> mList;
    /**
     * The three options offered by the picker, in display order; the chosen text is sent on as
     * teacherLingyu.
     */
    private String[] lingyuAry = {"小学", "初中", "高中"};
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.et_teacher_school_name)
    EditText mEtTeacherSchoolName;
    @BindView(R.id.tv_teacher_lingyu)
    TextView mTvTeacherLingyu;
    @BindView(R.id.et_teacher_kemu)
    EditText mEtTeacherKemu;
    @BindView(R.id.tv_info_teacher_two)
    TextView mTvInfoTeacherTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_teacher_two);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        mHeaderCenter.setText("教学领域");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        getIntentData();
    }

    private void getIntentData() {
        teacherName = getIntent().getStringExtra("teacherName");
        teacherSex = getIntent().getStringExtra("teacherSex");
        teacherAvatar = getIntent().getStringExtra("teacherAvatar");
        teacherBirthday = getIntent().getStringExtra("teacherBirthday");
    }

    @OnClick({R.id.header_left, R.id.tv_info_teacher_two, R.id.tv_teacher_lingyu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_info_teacher_two:
                String schoolInput = mEtTeacherSchoolName.getText().toString().trim();
                // Read from the TextView that the picker fills, so it is empty until an option has
                // been chosen.
                String lingyuInput = mTvTeacherLingyu.getText().toString().trim();
                String kemuInput = mEtTeacherKemu.getText().toString().trim();
                if (StringUtils.isEmpty(schoolInput)) {
                    Utils.showToast(this, "学校不能为空");
                    return;
                } else if (StringUtils.isEmpty(lingyuInput)) {
                    Utils.showToast(this, "教学领域不能为空");
                    return;
                } else if (StringUtils.isEmpty(kemuInput)) {
                    Utils.showToast(this, "教学科目不能为空");
                    return;
                }
                // These key names must match getIntentData in ActivityUserInfoTeacherThree; a
                // mismatched key would arrive there as null.
                mIntent.putExtra("teacherName", teacherName);
                mIntent.putExtra("teacherSex", teacherSex);
                mIntent.putExtra("teacherAvatar", teacherAvatar);
                mIntent.putExtra("teacherBirthday", teacherBirthday);
                mIntent.putExtra("schoolName", schoolInput);
                mIntent.putExtra("teacherLingyu", lingyuInput);
                mIntent.putExtra("teacherKemu", kemuInput);
                mIntent.setClass(mContext, ActivityUserInfoTeacherThree.class);
                startActivity(mIntent);
                break;
            case R.id.tv_teacher_lingyu:
                // Each opening of the picker makes a fresh copy, so the callback reads from the
                // same list the wheel was given.
                mList = new ArrayList<>(Arrays.asList(lingyuAry));
                WheelUtils.alertBottomWheelOption(mContext, mList, new WheelUtils.OnWheelViewClick() {
                    @Override
                    public void onClick(View view, int postion) {
                        // postion is the wheel's selected index into mList; for example, 1 selects
                        // the second entry of lingyuAry.
                        String lingyu = mList.get(postion);
                        mTvTeacherLingyu.setText(lingyu);
                    }
                });
                break;
        }
    }
}
