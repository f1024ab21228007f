/*
 * Lets the user choose one of six fixed avatars and saves the choice through the student-info
 * update request. onCreate binds the views, then initView sets up the header and reads userId from
 * the cached user info and roleId from the intent. onViewClicked keeps the tapped row's key in
 * chick and shows only that row's check image. The right header button refuses to submit while
 * chick is empty, and otherwise calls updateInfo. When the server answers with code 2000, the
 * cached user's headImg is replaced and the screen closes with RESULT_OK, unless data is "true",
 * in which case closing waits for the confirm() callback.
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

public class ActivityChangeAvatarSix extends BaseActivity {

    /**
     * Header and row views that ButterKnife.bind in onCreate is expected to assign; any use before
     * that call finds them null.
     */
    ImageView mHeaderLeft;
    TextView mHeaderCenter;
    TextView mHeaderRight;
    ImageView mIvAvatarOne;
    RelativeLayout mRlAvatarOne;
    ImageView mIvAvatarTwo;
    RelativeLayout mRlAvatarTwo;
    ImageView mIvAvatarThree;
    RelativeLayout mRlAvatarThree;
    ImageView mIvAvatarFour;
    RelativeLayout mRlAvatarFour;
    ImageView mIvAvatarFive;
    RelativeLayout mRlAvatarFive;
    ImageView mIvAvatarSix;
    RelativeLayout mRlAvatarSix;
    private Context mContext;
    /**
     * Key of the chosen avatar, sent as headImg and copied into the cached user info. It stays
     * empty until a row is tapped, and while it is empty the submit button only shows a toast.
     */
    private String chick = "";
    Intent mIntent;
    /**
     * Sent as the request's "id" parameter; it stays "" when the intent carries no usable roleId
     * extra.
     */
    private String roleId = "";
    /**
     * Sent as "userBaseId"; it is read from the cached user info in initView.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chenge_avatar_six);
        // Binding must follow setContentView so the ids can be found, and initView must follow
        // binding because it writes to the header views.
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
        // The field is only overwritten for a non-empty extra, so a missing or empty extra leaves
        // it at "" instead of null.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("roleId"))) {
            roleId = getIntent().getStringExtra("roleId");
        }
    }

    /**
     * Shared click handler for both header buttons and all six avatar rows, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                // Nothing is sent until a row has been tapped, because chick starts as "".
                if (StringUtils.isEmpty(chick)) {
                    Toast.makeText(mContext, "请选择头像", Toast.LENGTH_SHORT).show();
                    return;
                }
                updateInfo();
                break;
            case R.id.rl_avatar_one:
                // Each row case sets its own key and makes only its own check image VISIBLE while
                // hiding the other five, so exactly one avatar looks selected. For example,
                // tapping row one gives chick "studentOne".
                chick = "studentOne";
                mIvAvatarOne.setVisibility(View.VISIBLE);
                mIvAvatarTwo.setVisibility(View.GONE);
                mIvAvatarThree.setVisibility(View.GONE);
                mIvAvatarFour.setVisibility(View.GONE);
                mIvAvatarFive.setVisibility(View.GONE);
                mIvAvatarSix.setVisibility(View.GONE);
                break;
            case R.id.rl_avatar_two:
                chick = "studentTwo";
                mIvAvatarOne.setVisibility(View.GONE);
                mIvAvatarTwo.setVisibility(View.VISIBLE);
                mIvAvatarThree.setVisibility(View.GONE);
                mIvAvatarFour.setVisibility(View.GONE);
                mIvAvatarFive.setVisibility(View.GONE);
                mIvAvatarSix.setVisibility(View.GONE);
                break;
            case R.id.rl_avatar_three:
                chick = "studentThree";
                mIvAvatarOne.setVisibility(View.GONE);
                mIvAvatarTwo.setVisibility(View.GONE);
                mIvAvatarThree.setVisibility(View.VISIBLE);
                mIvAvatarFour.setVisibility(View.GONE);
                mIvAvatarFive.setVisibility(View.GONE);
                mIvAvatarSix.setVisibility(View.GONE);
                break;
            case R.id.rl_avatar_four:
                chick = "studentFour";
                mIvAvatarOne.setVisibility(View.GONE);
                mIvAvatarTwo.setVisibility(View.GONE);
                mIvAvatarThree.setVisibility(View.GONE);
                mIvAvatarFour.setVisibility(View.VISIBLE);
                mIvAvatarFive.setVisibility(View.GONE);
                mIvAvatarSix.setVisibility(View.GONE);
                break;
            case R.id.rl_avatar_five:
                chick = "studentFive";
                mIvAvatarOne.setVisibility(View.GONE);
                mIvAvatarTwo.setVisibility(View.GONE);
                mIvAvatarThree.setVisibility(View.GONE);
                mIvAvatarFour.setVisibility(View.GONE);
                mIvAvatarFive.setVisibility(View.VISIBLE);
                mIvAvatarSix.setVisibility(View.GONE);
                break;
            case R.id.rl_avatar_six:
                chick = "studentSix";
                mIvAvatarOne.setVisibility(View.GONE);
                mIvAvatarTwo.setVisibility(View.GONE);
                mIvAvatarThree.setVisibility(View.GONE);
                mIvAvatarFour.setVisibility(View.GONE);
                mIvAvatarFive.setVisibility(View.GONE);
                mIvAvatarSix.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void updateInfo() {
        // Tagged with this activity so the request can be found by tag. The three form fields
        // carry roleId, userId and the chosen key.
        OkGo.post(AllUrl.UPDATE_STUDENT_INFO)
                .tag(this)
                .params("id", roleId)
                .params("userBaseId", userId)
                .params("headImg", chick)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body is ignored, and the screen stays open.
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // getString throws JSONException when "code" is absent; the catch
                                // below only prints it, so no cache update happens and the screen
                                // stays open.
                                String code = jsonObject.getString("code");
                                // Called on every parsed response, whatever the code. The
                                // callback's confirm() closes the screen with RESULT_OK, and
                                // close() does nothing.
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
                                // With code "2000" the cache is updated; with any other code, the
                                // server's "message" is shown as a toast and the screen stays
                                // open.
                                if (Integer.parseInt(code) == 2000) {
                                    UserInfoBean userInfoBean = YeWuBaseUtil.getInstance().getUserInfo();
                                    userInfoBean.headImg = chick;
                                    YeWuBaseUtil.getInstance().setUserInfo(userInfoBean);
                                    // If data is "true" the screen stays open, leaving closing to
                                    // confirm(); any other data value closes it right away with
                                    // RESULT_OK.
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

                    // Errors are handed to the base callback only, so no toast appears and the
                    // screen stays open.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }


}
