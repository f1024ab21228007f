/*
 * Lets a teacher, parent or counselor choose between two avatars and saves the choice through the
 * update request for that role. The userRole extra, read once in getIntentData, drives three
 * things: which images the two rows show, which key each row writes into chick, and which URL
 * updateInfo posts to. Tapping a row stores its key and shows only that row's check image. The
 * right header button submits only when chick is non-empty. When the response code is 2000, the
 * cached headImg is updated, and the screen closes with RESULT_OK unless data is "true".
 */
package com.obretor.activity.userInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.contants.AllUrl;
import com.obretor.controller.Controller2016Version;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChangeAvatarTwo extends BaseActivity {
    /**
     * Views that ButterKnife.bind assigns through ActivityChangeAvatarTwo_ViewBinding; mIvGirlOne
     * and mIvBoyOne are the row pictures, and the mIvAvatar fields are the selection marks.
     */
    ImageView mHeaderLeft;
    TextView mHeaderCenter;
    TextView mHeaderRight;
    ImageView mIvAvatarOne;
    RelativeLayout mRlAvatarOne;
    ImageView mIvAvatarTwo;
    RelativeLayout mRlAvatarTwo;
    ImageView mIvGirlOne;
    ImageView mIvBoyOne;
    private Context mContext;
    private String chick = "";
    Intent mIntent;
    private String roleId = "";
    /**
     * One of "teacher", "parent" or "counselor"; any other value matches no branch in this class.
     */
    private String userRole = "";
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chenge_avatar_two);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mIntent = new Intent();
        mHeaderCenter.setText("更改头像");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mHeaderRight.setVisibility(View.VISIBLE);
        mHeaderRight.setText("完成");
        getIntentData();
    }

    private void getIntentData() {
        // Each extra replaces the default "" only when it is non-empty.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("roleId"))) {
            roleId = getIntent().getStringExtra("roleId");
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("userRole"))) {
            userRole = getIntent().getStringExtra("userRole");
        }
        // For an unrecognised role the row images are left unchanged.
        if ("teacher".equals(userRole)) {
            mIvGirlOne.setImageResource(R.mipmap.icon_avatar_teacher_woman);
            mIvBoyOne.setImageResource(R.mipmap.icon_avatar_teacher_man);
        } else if ("parent".equals(userRole)) {
            mIvGirlOne.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
            mIvBoyOne.setImageResource(R.mipmap.icon_avatar_parents_man_one);
        } else if ("counselor".equals(userRole)) {
            mIvGirlOne.setImageResource(R.mipmap.icon_avatar_consultant_woman);
            mIvBoyOne.setImageResource(R.mipmap.icon_avatar_consultant_man);
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                if (StringUtils.isEmpty(chick)) {
                    Toast.makeText(mContext, "请选择头像", Toast.LENGTH_SHORT).show();
                    return;
                }
                updateInfo();
                break;
            // Row one is the female avatar: for example, a parent tapping it gets chick "parentF".
            // An unrecognised role leaves chick unchanged, so if nothing was chosen before, the
            // submit button still only shows the toast.
            case R.id.rl_avatar_one:
                if ("teacher".equals(userRole)) {
                    chick = "teacherF";
                } else if ("parent".equals(userRole)) {
                    chick = "parentF";
                } else if ("counselor".equals(userRole)) {
                    chick = "counselorF";
                }
                // The check image is shown whatever the role, even when chick was not set.
                mIvAvatarOne.setVisibility(View.VISIBLE);
                mIvAvatarTwo.setVisibility(View.GONE);
                break;
            case R.id.rl_avatar_two:
                if ("teacher".equals(userRole)) {
                    chick = "teacherM";
                } else if ("parent".equals(userRole)) {
                    chick = "parentM";
                } else if ("counselor".equals(userRole)) {
                    chick = "counselorM";
                }
                // Row two is the male avatar with an "M" key; it shows its own check image and
                // hides row one's.
                mIvAvatarTwo.setVisibility(View.VISIBLE);
                mIvAvatarOne.setVisibility(View.GONE);
                break;

        }
    }

    private void updateInfo() {
        // The URL is left "" for an unrecognised role. That case cannot reach the request, because
        // the same role never sets chick and the empty check in onViewClicked stops it first.
        String url = "";
        if ("teacher".equals(userRole)) {
            url = AllUrl.UPDATE_TEACHER_INFO;
        } else if ("parent".equals(userRole)) {
            url = AllUrl.UPDATE_PARENT_INFO;
        } else if ("counselor".equals(userRole)) {
            url = AllUrl.UPDATE_COUNSELOR_INFO;
        }
        OkGo.post(url)
                .tag(this)
                .params("id", roleId)
                .params("userBaseId", userId)
                .params("headImg", chick)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                // Called before the body is parsed, so it runs even if parsing
                                // fails afterwards. confirm() closes the screen with RESULT_OK.
                                Controller2016Version.getInstance().isFirstPerfectPersonInfo(mContext, s, new CurrencyDialogCallBack() {
                                    @Override
                                    public void confirm() {
                                        setResult(RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public void close() {

                                    }
                                });
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                // For example, code "2000" with data "false" updates the cached
                                // headImg and closes the screen; a non-2000 code shows the
                                // server's "message".
                                if (Integer.parseInt(code) == 2000) {
                                    UserInfoBean userInfoBean = YeWuBaseUtil.getInstance().getUserInfo();
                                    userInfoBean.headImg = chick;
                                    YeWuBaseUtil.getInstance().setUserInfo(userInfoBean);
                                    if (!"true".equals(jsonObject.getString("data"))) {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                } else {
                                    Utils.showToast(mContext, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }


}
