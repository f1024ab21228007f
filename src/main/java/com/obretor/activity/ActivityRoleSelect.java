/*
 * Lets a newly registered user choose student, parent or teacher. A RadioGroup listener keeps the
 * choice in chickTag. The confirm button posts it with the nickname, a head image and the stored
 * user id. On code 2000 it saves the role, the chat token and the parent id under "USER_DATE",
 * then connects RongIM with that token. Non-teachers return RESULT_OK and close; teachers go on to
 * ActivityUserInfoTeacherOne. onKeyDown consumes Back and several other keys, so confirming is the
 * way this screen finishes.
 */
package com.obretor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.activity.userInfo.ActivityUserInfoTeacherOne;
import com.obretor.contants.AllUrl;
import com.obretor.rongyun.RongCloudEvent;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRoleSelect extends BaseActivity{

    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.rd_role_student)
    RadioButton mRdRoleStudent;
    @BindView(R.id.rd_role_parent)
    RadioButton mRdRoleParent;
    @BindView(R.id.rd_role_teacher)
    RadioButton mRdRoleTeacher;
    @BindView(R.id.rd_group_tiwen)
    RadioGroup mRdGroupTiwen;
    @BindView(R.id.tv_role_ok)
    TextView mTvRoleOk;

    //用户信息
    private String chickTag = "student";
    /**
     * Empty until onResume loads it from shared preferences; onResume always runs before the
     * screen can receive a click.
     */
    private String userId = "";
    private String roleTag = "";

    private Context mContext;
    private Intent mIntent;

    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_select);
        ButterKnife.bind(this);
        mContext = this;
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a value stored while another screen was on top is picked up
        // on return.
        userId = MyTools.getSharePreStr(mContext,"USER_DATE","user_id");
    }

    private void initView() {
        mIntent = new Intent();
        roleTag = getIntent().getStringExtra("roleTag");
        // Passed to the role request exactly as the caller put it in the intent.
        nickname = getIntent().getStringExtra("nickname");

        //标题
        mHeaderCenter.setText(R.string.role_select_name);
        // 设置监听
        mRdGroupTiwen.setOnCheckedChangeListener(checkedChangeListener);


    }

    //监听多选组件
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Only the three role ids change chickTag; any other checkedId leaves the previous
            // choice.
            switch(checkedId){
                case R.id.rd_role_student:
                    chickTag = "student";

                    break;

                case R.id.rd_role_parent:
                    chickTag = "parent";

                    break;

                case R.id.rd_role_teacher:
                    chickTag = "teacher";

                    break;
            }
        }
    };

    //选择角色
    private void selectRole() {
        // The head image comes from AllUrl.mtouxianglujing; this screen never asks the user for
        // one.
        OkGo.post(AllUrl.USER_SELECT_ROLE)
                .tag(this)
                .params("nickname",nickname)
                .params("headImg",AllUrl.mtouxianglujing)
                .params("id",userId)
                .params("role",chickTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String responseBody, Call call, Response response) {

                        try {

                            if (responseBody != null) {
                                JSONObject dataJson = new JSONObject(responseBody);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {

                                    // The role is stored only after the server accepts it with
                                    // 2000.
                                    MyTools.putSharePre(mContext,"USER_DATE","user_role",chickTag);
                                    // The "data" object must hold "rongToken" and "parentId". If
                                    // "parentId" is missing, the role and token are already saved
                                    // when the JSONException is thrown, and the screen neither
                                    // navigates nor connects.
                                    MyTools.putSharePre(mContext,"USER_DATE","rong_token",dataJson.getJSONObject("data").getString("rongToken"));
                                    MyTools.putSharePre(mContext,"USER_DATE","parent_id",dataJson.getJSONObject("data").getString("parentId"));
                                    if (!"teacher".equals(chickTag)) {
                                        MyTools.putSharePre(ActivityRoleSelect.this,"REGISTER","register","register");
                                        // The result is set before finish so the calling activity
                                        // receives RESULT_OK.
                                        ActivityRoleSelect.this.setResult(RESULT_OK);
                                        ActivityRoleSelect.this.finish();
                                    } else {
                                        //跳转页面
                                        mIntent.setClass(mContext, ActivityUserInfoTeacherOne.class);
                                        // Teachers are sent on without finish(), so this screen
                                        // stays underneath ActivityUserInfoTeacherOne.
                                        startActivity(mIntent);
                                    }
                                    // Runs in both branches after navigation has started, so the
                                    // connect callback may arrive after this activity has
                                    // finished.
                                    getRongToken(dataJson.getJSONObject("data").getString("rongToken"));
                                } else {
                                    Toast.makeText(mContext,dataJson.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    //开启融云连接
    private void getRongToken(String token) {
        // Only a successful connect acts; a bad token or any other error is ignored without
        // feedback.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String connectedUserId) {
                RongCloudEvent.getInstance().setOtherListener();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }


    @OnClick({R.id.header_left, R.id.tv_role_ok})
    public void onViewClicked(View view) {
        // header_left is bound to this handler but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.tv_role_ok:
                selectRole();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so volume, call, home, star, sym and back presses do
        // not reach the default handling while this screen has focus.
        switch (keyCode) {
        /**监控/拦截/屏蔽系统按键**/
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_CALL://拦截接听键
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
            case KeyEvent.KEYCODE_STAR:
                return true;
            case KeyEvent.KEYCODE_SYM:
                return true;
            case KeyEvent.KEYCODE_BACK:
                return true;//因为这里监控了，所以别的地方就监控不到
        /**监控/拦截/屏蔽系统按键**/

        }

        // Every other key keeps the default behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
