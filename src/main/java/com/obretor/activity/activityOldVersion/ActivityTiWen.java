/*
 * Lets the user pick who a question is addressed to (student, parent, teacher or counselor) and
 * then ask it by voice or by text. The choice lives in role, which is preset from the "tiwenTag"
 * intent extra and changed by tapping one of four images. Each tap swaps all four icons so that
 * only the chosen one shows its selected artwork. The voice and text buttons refuse to proceed
 * while role is empty; otherwise they pass role as the "role" extra to the matching question
 * screen.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.utils.YeWuBaseUtil;

import org.apache.commons.lang3.StringUtils;

public class ActivityTiWen extends BaseActivity {
    private Context mContext;
    private Intent mIntent;
    PopupWindow popupWindow;
    private static final int RESULT_CODE_STARTAUDIO = 0;
    TextView mHeaderCenter;
    ImageView mHeaderLeft;
    ImageView mTvAudio;
    ImageView mTvText;
    ImageView mRdTiwenStudent;
    ImageView mRdTiwenParent;
    ImageView mRdTiwenTeacher;
    ImageView mRdTiwenConsulatn;
    /**
     * Empty until a role is chosen, and stays empty when tiwenTag is not 1 to 4.
     */
    private String role = "";
    private String userId = "";
    private int tiwenTag; //1学生，2家长，3老师，4顾问

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiwen);
        mContext = this;
        // Binding must come before initView, which sets the header views and role icons through
        // the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * mIntent is created once here and reused for every navigation from this screen.
     */
    private void initView() {
        mIntent = new Intent();
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mHeaderCenter.setText(R.string.tiwen);
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        getIntentData();
    }

    private void getIntentData(){
        // A missing extra gives -1, which matches no branch, so no icon is marked and role stays
        // empty until a tap. For example, tiwenTag 3 sets role to "teacher" and marks only the
        // teacher icon as selected.
        tiwenTag = getIntent().getIntExtra("tiwenTag",-1);
        if(tiwenTag==1){
            role = "student";
            mRdTiwenStudent.setImageResource(R.mipmap.icon_tiwen_student_chick);
            mRdTiwenParent.setImageResource(R.mipmap.icon_tiwen_parent_nochick);
            mRdTiwenTeacher.setImageResource(R.mipmap.icon_tiwen_teacher_nochick);
            mRdTiwenConsulatn.setImageResource(R.mipmap.icon_tiwen_consultant_nochick);
        }else if(tiwenTag==2){
            role = "parent";
            mRdTiwenStudent.setImageResource(R.mipmap.icon_tiwen_student_nochick);
            mRdTiwenParent.setImageResource(R.mipmap.icon_tiwen_parent_chick);
            mRdTiwenTeacher.setImageResource(R.mipmap.icon_tiwen_teacher_nochick);
            mRdTiwenConsulatn.setImageResource(R.mipmap.icon_tiwen_consultant_nochick);
        }else if(tiwenTag==3){
            role = "teacher";
            mRdTiwenStudent.setImageResource(R.mipmap.icon_tiwen_student_nochick);
            mRdTiwenParent.setImageResource(R.mipmap.icon_tiwen_parent_nochick);
            mRdTiwenTeacher.setImageResource(R.mipmap.icon_tiwen_teacher_chick);
            mRdTiwenConsulatn.setImageResource(R.mipmap.icon_tiwen_consultant_nochick);
        }else if(tiwenTag==4){
            role = "counselor";
            mRdTiwenStudent.setImageResource(R.mipmap.icon_tiwen_student_nochick);
            mRdTiwenParent.setImageResource(R.mipmap.icon_tiwen_parent_nochick);
            mRdTiwenTeacher.setImageResource(R.mipmap.icon_tiwen_teacher_nochick);
            mRdTiwenConsulatn.setImageResource(R.mipmap.icon_tiwen_consultant_chick);
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_audio: //语音提问
                // StringUtils.isEmpty covers null as well as "", so an unset role shows the toast
                // and returns without starting anything.
                if(StringUtils.isEmpty(role)){
                    Toast.makeText(mContext,"请选择要倾诉的对象",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both buttons share mIntent: putExtra overwrites "role" and setClass retargets
                // the intent, so a later tap sends the current choice to the other screen.
                mIntent.putExtra("role", role);
                mIntent.setClass(mContext, ActivityTiWenAudio.class);
                // This screen stays open, so returning brings the user back with the same role
                // still selected.
                startActivity(mIntent);
                break;
            case R.id.tv_text: //文字提问
                if(StringUtils.isEmpty(role)){
                    Toast.makeText(mContext,"请选择要倾诉的对象",Toast.LENGTH_SHORT).show();
                    return;
                }
                mIntent.putExtra("role", role);
                mIntent.setClass(mContext, ActivityTiWenText.class);
                startActivity(mIntent);
                break;
            // Each role tap repeats the same four-icon update as getIntentData, so the two must be
            // kept matching when roles or artwork change.
            case R.id.rd_tiwen_student:
                // These strings are the values passed on as the "role" extra.
                role = "student";
                mRdTiwenStudent.setImageResource(R.mipmap.icon_tiwen_student_chick);
                mRdTiwenParent.setImageResource(R.mipmap.icon_tiwen_parent_nochick);
                mRdTiwenTeacher.setImageResource(R.mipmap.icon_tiwen_teacher_nochick);
                mRdTiwenConsulatn.setImageResource(R.mipmap.icon_tiwen_consultant_nochick);
                break;
            case R.id.rd_tiwen_parent:
                role = "parent";
                mRdTiwenStudent.setImageResource(R.mipmap.icon_tiwen_student_nochick);
                mRdTiwenParent.setImageResource(R.mipmap.icon_tiwen_parent_chick);
                mRdTiwenTeacher.setImageResource(R.mipmap.icon_tiwen_teacher_nochick);
                mRdTiwenConsulatn.setImageResource(R.mipmap.icon_tiwen_consultant_nochick);
                break;
            case R.id.rd_tiwen_teacher:
                role = "teacher";
                mRdTiwenStudent.setImageResource(R.mipmap.icon_tiwen_student_nochick);
                mRdTiwenParent.setImageResource(R.mipmap.icon_tiwen_parent_nochick);
                mRdTiwenTeacher.setImageResource(R.mipmap.icon_tiwen_teacher_chick);
                mRdTiwenConsulatn.setImageResource(R.mipmap.icon_tiwen_consultant_nochick);
                break;
            case R.id.rd_tiwen_consulatn:
                role = "counselor";
                mRdTiwenStudent.setImageResource(R.mipmap.icon_tiwen_student_nochick);
                mRdTiwenParent.setImageResource(R.mipmap.icon_tiwen_parent_nochick);
                mRdTiwenTeacher.setImageResource(R.mipmap.icon_tiwen_teacher_nochick);
                mRdTiwenConsulatn.setImageResource(R.mipmap.icon_tiwen_consultant_chick);
                break;
        }
    }
}
