/*
 * Shows a profile-editing screen where the user picks a sex and a role from image buttons.
 * onCreate inflates the layout, looks up its views into fields, sets the header, and then attaches
 * one shared click listener to the back button, the two sex images, the three role images and
 * tv_ok. That listener keeps the current choice in the role and sex fields and redraws the role
 * images, selection markers and role labels to match, so the screen and the fields stay in step.
 */
package com.obretor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;

public class EditInfoActivity extends BaseActivity{

    TextView tv_ok;

    TextView tv_student, tv_parent, tv_teacher;

    /**
     * The three role buttons; their image resources are swapped on every role or sex selection to
     * show the chosen role in the current sex variant.
     */
    ImageView  iv_boy_or_girl, iv_parent, iv_teacher;

    /**
     * iv_nan1 and nv1 are the clickable sex choices; iv_nanlan and iv_nvlan are markers whose
     * visibility shows which of the two is selected.
     */
    ImageView  iv_nan1, iv_nanlan, nv1, iv_nvlan;

    SimpleDraweeView sdv_txlian;

    EditText et_nickname;

    /**
     * Starts as "student" and "nan"; the click handler assigns role "student", "parent" or
     * "teacher", and sex "nan" or "nv".
     */
    String role = "student", userBaseId;

    /**
     * Only "nv" is tested later, so any other value, including this initial "nan", selects the
     * "nan" image set.
     */
    String sex = "nan";

    //header
    TextView header_center;
    ImageView header_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById searches the inflated
        // content; initView must run before setToolbar and setListener, which dereference the
        // fields it fills.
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


    /**
     * The back icon made visible here is handled in mOnClickListener, where its click finishes the
     * activity.
     */
    public void setToolbar(){
        header_center.setText("编辑资料");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        header_left.setOnClickListener(mOnClickListener);
        iv_nan1.setOnClickListener(mOnClickListener);
        nv1.setOnClickListener(mOnClickListener);
        iv_boy_or_girl.setOnClickListener(mOnClickListener);
        iv_parent.setOnClickListener(mOnClickListener);
        iv_teacher.setOnClickListener(mOnClickListener);
        tv_ok.setOnClickListener(mOnClickListener);
    }

    /**
     * Assigned when the activity object is constructed, so it already exists when setListener runs
     * in onCreate; it serves every registered view by switching on the view id.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.header_left:
                    finish();
                    break;
                // Choosing a sex also resets the role to "student", so the role images and labels
                // are redrawn in the student state for the new sex.
                case R.id.iv_nan1:
                    sex = "nan";
                    role = "student";
                    iv_nanlan.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the hidden marker's space, so the
                    // surrounding views do not shift when the selection toggles.
                    iv_nvlan.setVisibility(View.INVISIBLE);
                    iv_boy_or_girl.setImageResource(R.mipmap.nanone);
                    iv_parent.setImageResource(R.mipmap.annantwo);
                    iv_teacher.setImageResource(R.mipmap.annanthree);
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
                    role = "student";
                    // The stored sex keeps the current variant when only the role changes; with
                    // sex "nv" the images become nvone, annvtwo and annvthree.
                    if(sex.equals("nv")){
                        iv_boy_or_girl.setImageResource(R.mipmap.nvone);
                        iv_parent.setImageResource(R.mipmap.annvtwo);
                        iv_teacher.setImageResource(R.mipmap.annvthree);
                    }else {
                        iv_boy_or_girl.setImageResource(R.mipmap.nanone);
                        iv_parent.setImageResource(R.mipmap.annantwo);
                        iv_teacher.setImageResource(R.mipmap.annanthree);
                    }
                    tv_student.setTextColor(Color.parseColor("#e8c013"));
                    tv_parent.setTextColor(Color.parseColor("#999999"));
                    tv_teacher.setTextColor(Color.parseColor("#999999"));
                    break;
                // In each role case, the selected role's image uses the resource without the "an"
                // prefix and the other two use the "an" form; with sex "nan" this case gives
                // annanone, nantwo and annanthree.
                case R.id.iv_parent:
                    role = "parent";
                    if(sex.equals("nv")){
                        iv_boy_or_girl.setImageResource(R.mipmap.annvone);
                        iv_parent.setImageResource(R.mipmap.nvtwo);
                        iv_teacher.setImageResource(R.mipmap.annvthree);
                    }else {
                        iv_boy_or_girl.setImageResource(R.mipmap.annanone);
                        iv_parent.setImageResource(R.mipmap.nantwo);
                        iv_teacher.setImageResource(R.mipmap.annanthree);
                    }
                    // Exactly one label gets "#e8c013" and the other two "#999999", marking the
                    // role the role field now holds.
                    tv_student.setTextColor(Color.parseColor("#999999"));
                    tv_parent.setTextColor(Color.parseColor("#e8c013"));
                    tv_teacher.setTextColor(Color.parseColor("#999999"));
                    break;
                // With sex "nv", this case gives annvone, annvtwo and nvthree, and only tv_teacher
                // is highlighted.
                case R.id.iv_teacher:
                    role = "teacher";
                    if(sex.equals("nv")){
                        iv_boy_or_girl.setImageResource(R.mipmap.annvone);
                        iv_parent.setImageResource(R.mipmap.annvtwo);
                        iv_teacher.setImageResource(R.mipmap.nvthree);
                    }else {
                        iv_boy_or_girl.setImageResource(R.mipmap.annanone);
                        iv_parent.setImageResource(R.mipmap.annantwo);
                        iv_teacher.setImageResource(R.mipmap.nanthree);
                    }
                    tv_student.setTextColor(Color.parseColor("#999999"));
                    tv_parent.setTextColor(Color.parseColor("#999999"));
                    tv_teacher.setTextColor(Color.parseColor("#e8c013"));
                    break;
            }
        }
    };

}
