/*
 * Collects the first part of a teacher's profile: name, sex and birthday. Choosing a radio button
 * updates a sex label and an avatar key through checkedChangeListener. The birthday comes from a
 * date picker that writes yyyy-MM-dd text into a label. The continue tap validates name and
 * birthday, then starts ActivityUserInfoTeacherTwo with all four values as extras, leaving this
 * screen open beneath it.
 */
package com.obretor.activity.userInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.utils.MyTools;
import com.obretor.utils.WheelUtils;
import com.lvfq.pickerview.TimePickerView;

import org.apache.commons.lang3.StringUtils;

public class ActivityUserInfoTeacherOne extends BaseActivity {

    TextView mHeaderCenter;
    ImageView mHeaderLeft;
    RadioButton mRdTeacherMan;
    RadioButton mRdTeacherWoman;
    RadioGroup mRdGroupTeacherSex;
    EditText mEtTeacherName;
    TextView mTvTeacherBirthday;
    TextView mTvInfoTeacherOne;
    private Context mContext;
    private Intent mIntent;
    /**
     * These defaults stay in effect until the radio group reports a check change, so they are what
     * gets sent if the user never touches the group.
     */
    private String sex = "男";
    private String avater = "teacherM";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_teacher_one);
        ButterKnife.bind(this);
        mContext = ActivityUserInfoTeacherOne.this;
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        mHeaderCenter.setText("个人信息");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        // The listener is attached after binding, because the group field is null before that.
        mRdGroupTeacherSex.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Each known radio id sets a matching sex label and avatar key. Any other id leaves both
     * unchanged.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rd_teacher_man:
                    sex = "男";
                    avater = "teacherM";
                    break;
                case R.id.rd_teacher_woman:
                    sex = "女";
                    avater = "teacherF";
                    break;
            }
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_info_teacher_one:

                // Trimmed, so whitespace-only input fails the empty checks below.
                String teacherName = mEtTeacherName.getText().toString().trim();
                String teacherBirthday = mTvTeacherBirthday.getText().toString().trim();

                if (StringUtils.isEmpty(teacherName)) {
                    Toast.makeText(mContext, "姓名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(teacherBirthday)) {
                    Toast.makeText(mContext, "生日不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The literal prompt text is rejected as well, giving the same "empty" message.
                if ("请选择生日".equals(teacherBirthday)) {
                    Toast.makeText(mContext, "生日不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Fails when MyTools.compareToDate(today, birthday) is false, and shows a toast
                // saying the birthday must be earlier than today.
                if (!MyTools.compareToDate(MyTools.getCurrentDateLine(), teacherBirthday)) {
                    Toast.makeText(mContext, "出生日期不能大于等于当前日期", Toast.LENGTH_SHORT).show();
                    return;
                }

                // mIntent is reused on every tap, and each put overwrites the previous value under
                // the same key.
                mIntent.putExtra("teacherName", teacherName);
                mIntent.putExtra("teacherSex", sex);
                mIntent.putExtra("teacherAvatar", avater);
                mIntent.putExtra("teacherBirthday", teacherBirthday);
                mIntent.setClass(mContext, ActivityUserInfoTeacherTwo.class);
                startActivity(mIntent);

                break;
            case R.id.tv_teacher_birthday:
                // The chosen date arrives as yyyy-MM-dd text and is written straight into the
                // label, which the continue step then reads back.
                WheelUtils.alertTimerPicker(ActivityUserInfoTeacherOne.this, TimePickerView.Type.YEAR_MONTH_DAY, "yyyy-MM-dd", new WheelUtils.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String time) {
                        mTvTeacherBirthday.setText(time);
                    }
                });
                break;
        }
    }
}
