/*
 * Shows a teacher's details read-only. onCreate binds the views, and initView sets the header
 * title and back icon, then calls getIntentData. getIntentData reads six string extras, normalises
 * each one, and writes it into its text view. The only interaction is the back icon, which closes
 * the screen.
 */
package com.obretor.activity.userInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;

import org.apache.commons.lang3.StringUtils;

public class ActivityUserInfoTeacherInfo extends BaseActivity {

    TextView mHeaderCenter;
    ImageView mHeaderLeft;
    TextView mTvName;
    TextView mTvIdCard;
    TextView mTvTeacherCard;
    TextView mTvSchoolName;
    TextView mTvGrade;
    TextView mTvKemu;
    private Intent mIntent;
    private Context mContext;
    /**
     * Each value defaults to "", so a missing extra shows as blank text.
     */
    private String schoolName = "";
    private String realname = "";
    private String idCard = "";
    private String teacheNumber = "";
    private String subjects = "";
    private String teachingArea = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_teacher_info_look);
        ButterKnife.bind(this);
        mContext = ActivityUserInfoTeacherInfo.this;
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        mHeaderCenter.setText("教师信息");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        getIntentData();
    }

    private void getIntentData() {
        // The same rule applies to all six keys. An absent or empty extra keeps "", the literal
        // text "null" becomes "", and any other value is shown as given. For example,
        // idCard="null" displays an empty ID field.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("schoolName"))) {
            if ("null".equals(getIntent().getStringExtra("schoolName"))) {
                schoolName = "";
            } else {
                schoolName = getIntent().getStringExtra("schoolName");
            }
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("realname"))) {
            if ("null".equals(getIntent().getStringExtra("realname"))) {
                realname = "";
            } else {
                realname = getIntent().getStringExtra("realname");
            }
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("idCard"))) {
            if ("null".equals(getIntent().getStringExtra("idCard"))) {
                idCard = "";
            } else {
                idCard = getIntent().getStringExtra("idCard");
            }
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("teacheNumber"))) {
            if ("null".equals(getIntent().getStringExtra("teacheNumber"))) {
                teacheNumber = "";
            } else {
                teacheNumber = getIntent().getStringExtra("teacheNumber");
            }
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("subjects"))) {
            if ("null".equals(getIntent().getStringExtra("subjects"))) {
                subjects = "";
            } else {
                subjects = getIntent().getStringExtra("subjects");
            }
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("teachingArea"))) {
            if ("null".equals(getIntent().getStringExtra("teachingArea"))) {
                teachingArea = "";
            } else {
                teachingArea = getIntent().getStringExtra("teachingArea");
            }
        }


        // The mapping does not follow the names: teachingArea is shown in mTvGrade and subjects in
        // mTvKemu.
        mTvSchoolName.setText(schoolName);
        mTvName.setText(realname);
        mTvIdCard.setText(idCard);
        mTvTeacherCard.setText(teacheNumber);
        mTvKemu.setText(subjects);
        mTvGrade.setText(teachingArea);
    }

    /**
     * Only header_left is handled, and any other id passed here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }
}
