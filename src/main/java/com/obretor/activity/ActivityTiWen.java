/*
 * Lets the user pick whom a question is addressed to (student, parent, teacher or counselor), then
 * opens either the audio or the text question screen. The choice is held in role. It can be preset
 * from the int extra "tiwenTag" when the screen opens, and taps on the four role images overwrite
 * it. Each selection resets all four images so that only the chosen one shows its selected icon.
 * Both continue buttons refuse to go on while role is empty, and otherwise pass it as the "role"
 * string extra.
 */
package com.obretor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.utils.MyTools;

import org.apache.commons.lang3.StringUtils;

public class ActivityTiWen extends BaseActivity {

    private static final int RESULT_CODE_STARTAUDIO = 0;
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.rd_tiwen_student)
    ImageView mRdTiwenStudent;
    @BindView(R.id.rd_tiwen_parent)
    ImageView mRdTiwenParent;
    @BindView(R.id.rd_tiwen_teacher)
    ImageView mRdTiwenTeacher;
    @BindView(R.id.rd_tiwen_consulatn)
    ImageView mRdTiwenConsulatn;
    @BindView(R.id.tv_audio)
    ImageView mTvAudio;
    @BindView(R.id.tv_text)
    ImageView mTvText;

    /**
     * Role preset read from the launching intent: 1 student, 2 parent, 3 teacher, 4 counselor, and
     * -1 when the extra is absent.
     */
    private int tiwenTag;
    private Context mContext;
    /**
     * Chosen recipient, sent onward as the "role" extra. It stays empty until a preset or a tap
     * sets it, and while empty both continue buttons are blocked.
     */
    private String role = "";
    private String userId = ""; //用户登录id
    PopupWindow popupWindow;
    /**
     * One intent is reused for every launch. putExtra replaces the previous "role" value and
     * setClass retargets it, so the latest choice and the latest screen win.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiwen);
        mContext = this;
        // Binding has to happen before initView, which reaches the bound header and role image
        // fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        mHeaderCenter.setText(R.string.tiwen);
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        getIntentData();
    }

    private void getIntentData() {
        // Any value outside 1 to 4, including the -1 default, matches no branch. role then stays
        // empty and the images keep their layout icons until the user taps one.
        tiwenTag = getIntent().getIntExtra("tiwenTag", -1);
        if (tiwenTag == 1) {
            role = "student";
            mRdTiwenStudent.setImageResource(R.mipmap.icon_tiwen_student_chick);
            mRdTiwenParent.setImageResource(R.mipmap.icon_tiwen_parent_nochick);
            mRdTiwenTeacher.setImageResource(R.mipmap.icon_tiwen_teacher_nochick);
            mRdTiwenConsulatn.setImageResource(R.mipmap.icon_tiwen_consultant_nochick);
        } else if (tiwenTag == 2) {
            role = "parent";
            mRdTiwenStudent.setImageResource(R.mipmap.icon_tiwen_student_nochick);
            mRdTiwenParent.setImageResource(R.mipmap.icon_tiwen_parent_chick);
            mRdTiwenTeacher.setImageResource(R.mipmap.icon_tiwen_teacher_nochick);
            mRdTiwenConsulatn.setImageResource(R.mipmap.icon_tiwen_consultant_nochick);
        } else if (tiwenTag == 3) {
            role = "teacher";
            mRdTiwenStudent.setImageResource(R.mipmap.icon_tiwen_student_nochick);
            mRdTiwenParent.setImageResource(R.mipmap.icon_tiwen_parent_nochick);
            mRdTiwenTeacher.setImageResource(R.mipmap.icon_tiwen_teacher_chick);
            mRdTiwenConsulatn.setImageResource(R.mipmap.icon_tiwen_consultant_nochick);
        } else if (tiwenTag == 4) {
            role = "counselor";
            mRdTiwenStudent.setImageResource(R.mipmap.icon_tiwen_student_nochick);
            mRdTiwenParent.setImageResource(R.mipmap.icon_tiwen_parent_nochick);
            mRdTiwenTeacher.setImageResource(R.mipmap.icon_tiwen_teacher_nochick);
            mRdTiwenConsulatn.setImageResource(R.mipmap.icon_tiwen_consultant_chick);
        }
    }

    @OnClick({R.id.header_left, R.id.rd_tiwen_student, R.id.rd_tiwen_parent, R.id.rd_tiwen_teacher,
            R.id.rd_tiwen_consulatn, R.id.tv_audio, R.id.tv_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            // Each role case sets all four images, not only the tapped one, so the previous
            // highlight is cleared. For example, tapping parent after student sets the student
            // image back to its nochick icon.
            case R.id.rd_tiwen_student:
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
            case R.id.tv_audio:
                // Reached when no preset or tap has set role yet: a toast asks the user to choose
                // a recipient and the screen stays open.
                if (StringUtils.isEmpty(role)) {
                    Toast.makeText(mContext, "请选择要倾诉的对象", Toast.LENGTH_SHORT).show();
                    return;
                }
                // ActivityTiWenAudio reads this "role" extra to choose its avatar and the tag
                // group it fetches.
                mIntent.putExtra("role", role);
                mIntent.setClass(mContext, ActivityTiWenAudio.class);
                startActivity(mIntent);

                break;
            case R.id.tv_text:
                if (StringUtils.isEmpty(role)) {
                    Toast.makeText(mContext, "请选择要倾诉的对象", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Same hand-off as the audio case, but to ActivityTiWenText. This screen is not
                // finished, so it stays on the back stack.
                mIntent.putExtra("role", role);
                mIntent.setClass(mContext, ActivityTiWenText.class);
                startActivity(mIntent);
                break;
        }
    }

}
