/*
 * Lets a freshly registered user pick student, parent or teacher and submit that choice. A
 * radio-group listener keeps chickTag in step with the checked button. Pressing the confirm view
 * calls selectRole, which sends the nickname from the launching intent, an avatar path constant
 * and chickTag to the server. On success the role and returned tokens are written into the shared
 * user info. Parents and students then close the screen with RESULT_OK, while teachers are sent on
 * to the teacher info screen, and both then start the Rong Yun login. Key presses that would leave
 * or disturb the screen are consumed.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.userInfo.ActivityUserInfoTeacherOne;
import com.obretor.bean.UserInfoBean;
import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import org.json.JSONObject;

public class ActivityRoleSelect extends BaseActivity {


    TextView mHeaderCenter;
    RadioButton mRdRoleStudent;
    RadioButton mRdRoleParent;
    RadioButton mRdRoleTeacher;
    RadioGroup mRdGroupTiwen;
    TextView mTvRoleOk;
    private Context mContext;
    private Intent mIntent;
    /**
     * Defaults to "student", so confirming without touching the radio group submits the student
     * role.
     */
    private String chickTag = "student";
    private String nickname;
    private String userId = "";//用户ID
    private String roleTag = "";


    /**
     * Maps the checked radio id to the role string sent by selectRole; an id outside the three
     * cases leaves chickTag unchanged.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rd_role_parent:
                    chickTag = "parent";
                    break;
                case R.id.rd_role_student:
                    chickTag = "student";
                    break;
                case R.id.rd_role_teacher:
                    chickTag = "teacher";
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_select);
        // ButterKnife.bind must follow setContentView so that the binding finds the inflated
        // views.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so it reflects whatever user info is stored when the screen
        // returns to the front.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
    }

    private void initView() {
        mIntent = new Intent();
        // getStringExtra returns null for a missing extra, and nickname is then passed on to
        // selectRole as null.
        roleTag = getIntent().getStringExtra("roleTag");
        nickname = getIntent().getStringExtra("nickname");

        mHeaderCenter.setText(R.string.role_select_name);
        mRdGroupTiwen.setOnCheckedChangeListener(checkedChangeListener);
    }

    private void selectRole() {
        Model221Version.getInstance().selectRole(mContext, nickname, AllUrl.mtouxianglujing, null, chickTag, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                // If "data", "rongToken" or "parentId" is missing, JSONException leaves success
                // before setUserInfo runs and before any navigation.
                JSONObject json = new JSONObject(data);
                UserInfoBean userInfo = YeWuBaseUtil.getInstance().getUserInfo();
                userInfo.role = chickTag;
                userInfo.rongToken = json.getJSONObject("data").getString("rongToken");
                userInfo.parentId = json.getJSONObject("data").getString("parentId");
                YeWuBaseUtil.getInstance().setUserInfo(userInfo);
                // Only non-teachers store the register flag in shared preferences and finish with
                // RESULT_OK. Teachers keep this activity open beneath the teacher info screen.
                if (!"teacher".equals(chickTag)) {//家长或学生
                    MyTools.putSharePre(ActivityRoleSelect.this, "REGISTER", "register", "register");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    mIntent.setClass(mContext, ActivityUserInfoTeacherOne.class);
                    startActivity(mIntent);
                }
                // Runs on both branches. finish() only schedules the activity's destruction, so
                // the login call still runs after it.
                getRongToken();
            }

            @Override
            public void error(String code, String msg) {
                Utils.showToast(mContext, msg);
            }
        });
    }

    private void getRongToken() {
        YeWuBaseUtil.getInstance().rongYunLogin();
    }

    /**
     * Clicks on header_left fall through without action. Only tv_role_ok submits the role.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                break;
            case R.id.tv_role_ok:
                selectRole();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back does not finish this activity and the volume
        // keys do not change the volume here.
        switch (keyCode) {
            //屏蔽Home键，返回键，拨号键，星号键，符号键，音量加减键
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_STAR:
            case KeyEvent.KEYCODE_SYM:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
