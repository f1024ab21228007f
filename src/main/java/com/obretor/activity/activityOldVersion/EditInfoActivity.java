/*
 * Lets the user pick a sex and a role on an edit-profile screen, keeps the choice in the role and
 * sex fields, and redraws the icons and labels to match. One click listener serves every clickable
 * view and switches on the view id. Tapping a sex icon sets sex and also resets role to student;
 * tapping one of the three role icons sets role and picks its images by the current sex. The back
 * arrow closes the screen.
 */
package com.obretor.activity.activityOldVersion;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;

public class EditInfoActivity extends BaseActivity {
    TextView tv_ok;
    TextView tv_student;
    TextView tv_parent;
    TextView tv_teacher;
    ImageView iv_boy_or_girl;
    ImageView iv_parent;
    ImageView iv_teacher;
    ImageView iv_nan1;
    ImageView iv_nanlan;
    ImageView nv1;
    ImageView iv_nvlan;
    SimpleDraweeView sdv_txlian;
    EditText et_nickname;
    TextView header_center;
    ImageView header_left;

    /**
     * Holds one of "student", "parent" or "teacher", set only by the click listener.
     */
    String role = "student"; //默认是学生
    /**
     * Holds "nan" or "nv"; the role branches only test for "nv", so any other value draws the
     * "nan" image set.
     */
    String sex = "nan";

    String userBaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editinfo);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_student = (TextView) findViewById(R.id.tv_student);
        tv_parent = (TextView) findViewById(R.id.tv_parent);
        tv_teacher = (TextView) findViewById(R.id.tv_teacher);
        iv_boy_or_girl = (ImageView) findViewById(R.id.iv_boy_or_girl);
        iv_parent = (ImageView) findViewById(R.id.iv_parent);
        iv_teacher = (ImageView) findViewById(R.id.iv_teacher);
        iv_nan1 = (ImageView) findViewById(R.id.iv_nan1);
        iv_nanlan = (ImageView) findViewById(R.id.iv_nanlan);
        nv1 = (ImageView) findViewById(R.id.nv1);
        iv_nvlan = (ImageView) findViewById(R.id.iv_nvlan);
        sdv_txlian = (SimpleDraweeView) findViewById(R.id.sdv_txlian);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
    }

    public void initData() {

    }

    public void setToolbar() {
        header_center.setText("编辑资料");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        // Every clickable view shares mOnClickListener, which tells them apart by view id, so a
        // new clickable view also needs its own case there.
        header_left.setOnClickListener(mOnClickListener);
        iv_nan1.setOnClickListener(mOnClickListener);
        nv1.setOnClickListener(mOnClickListener);
        iv_boy_or_girl.setOnClickListener(mOnClickListener);
        iv_parent.setOnClickListener(mOnClickListener);
        iv_teacher.setOnClickListener(mOnClickListener);
        tv_ok.setOnClickListener(mOnClickListener);
    }


    /**
     * 监听
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_nan1:
                    sex = "nan";
                    role = "student";
                    // INVISIBLE rather than GONE keeps the hidden marker's layout space, so
                    // swapping markers does not shift the row.
                    iv_nanlan.setVisibility(View.VISIBLE);
                    iv_nvlan.setVisibility(View.INVISIBLE);
                    // Picking a sex always re-selects the student role, so the student icon gets
                    // its selected image and the student label turns yellow.
                    iv_boy_or_girl.setImageResource(R.mipmap.nanone);
                    iv_parent.setImageResource(R.mipmap.annantwo);
                    iv_teacher.setImageResource(R.mipmap.annanthree);
                    // Whichever label is selected is drawn in #e8c013, and the other two are drawn
                    // in #999999.
                    tv_student.setTextColor(Color.parseColor("#e8c013"));
                    tv_parent.setTextColor(Color.parseColor("#999999"));
                    tv_teacher.setTextColor(Color.parseColor("#999999"));
                    break;
                case R.id.nv1:
                    sex = "nv";
                    role = "student";
                    iv_nvlan.setVisibility(View.VISIBLE);
                    iv_nanlan.setVisibility(View.INVISIBLE);
                    iv_boy_or_girl.setImageResource(R.mipmap.nvone);
                    iv_parent.setImageResource(R.mipmap.annvtwo);
                    iv_teacher.setImageResource(R.mipmap.annvthree);
                    tv_student.setTextColor(Color.parseColor("#e8c013"));
                    tv_parent.setTextColor(Color.parseColor("#999999"));
                    tv_teacher.setTextColor(Color.parseColor("#999999"));
                    break;
                case R.id.iv_boy_or_girl:
                    // Keeps the current sex and only redraws the three icons in that sex's image
                    // set.
                    role = "student";
                    if (sex.equals("nv")) {
                        iv_boy_or_girl.setImageResource(R.mipmap.nvone);
                        iv_parent.setImageResource(R.mipmap.annvtwo);
                        iv_teacher.setImageResource(R.mipmap.annvthree);
                    } else {
                        iv_boy_or_girl.setImageResource(R.mipmap.nanone);
                        iv_parent.setImageResource(R.mipmap.annantwo);
                        iv_teacher.setImageResource(R.mipmap.annanthree);
                    }

                    tv_student.setTextColor(Color.parseColor("#e8c013"));
                    tv_parent.setTextColor(Color.parseColor("#999999"));
                    tv_teacher.setTextColor(Color.parseColor("#999999"));
                    break;
                case R.id.iv_parent:
                    // Only the chosen role's icon gets the image without the "an" prefix, and the
                    // other two get "an"-prefixed images; for example, choosing parent with sex
                    // "nv" gives annvone, nvtwo and annvthree.
                    role = "parent";
                    if (sex.equals("nv")) {
                        iv_boy_or_girl.setImageResource(R.mipmap.annvone);
                        iv_parent.setImageResource(R.mipmap.nvtwo);
                        iv_teacher.setImageResource(R.mipmap.annvthree);
                    } else {
                        iv_boy_or_girl.setImageResource(R.mipmap.annanone);
                        iv_parent.setImageResource(R.mipmap.nantwo);
                        iv_teacher.setImageResource(R.mipmap.annanthree);
                    }

                    tv_student.setTextColor(Color.parseColor("#999999"));
                    tv_parent.setTextColor(Color.parseColor("#e8c013"));
                    tv_teacher.setTextColor(Color.parseColor("#999999"));
                    break;
                case R.id.iv_teacher:
                    // Same pattern as parent: the teacher icon takes the unprefixed image and the
                    // other two take the prefixed ones.
                    role = "teacher";
                    if (sex.equals("nv")) {
                        iv_boy_or_girl.setImageResource(R.mipmap.annvone);
                        iv_parent.setImageResource(R.mipmap.annvtwo);
                        iv_teacher.setImageResource(R.mipmap.nvthree);
                    } else {
                        iv_boy_or_girl.setImageResource(R.mipmap.annanone);
                        iv_parent.setImageResource(R.mipmap.annantwo);
                        iv_teacher.setImageResource(R.mipmap.nanthree);
                    }

                    tv_student.setTextColor(Color.parseColor("#999999"));
                    tv_parent.setTextColor(Color.parseColor("#999999"));
                    tv_teacher.setTextColor(Color.parseColor("#e8c013"));
                    break;
                case R.id.header_left:
                    finish();
                    break;
                // Any view id not listed above is ignored.
                default:
                    break;
            }
        }
    };
}
