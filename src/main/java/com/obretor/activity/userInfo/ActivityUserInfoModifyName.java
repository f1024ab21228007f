/*
 * Lets the user edit their nickname and saves it through Model2120Version.update_userInfo. The
 * intent extras fill the edit box with the current name and supply the role fields. Tapping the
 * right header button trims the text, rejects an empty result, and calls updateName. updateName
 * writes the new name into the cached user info at once and restores the old one if the request
 * fails. On success, the screen closes with RESULT_OK unless data is "true", in which case closing
 * waits for the confirm() callback.
 */
package com.obretor.activity.userInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.bean.bean2016Version.IsFirstPerfectPersonInfoBean;
import com.obretor.contants.AllUrl;
import com.obretor.controller.Controller2016Version;
import com.obretor.event.MainActivityEvent;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class ActivityUserInfoModifyName extends BaseActivity {
    ImageView mHeaderLeft;
    TextView mHeaderCenter;
    TextView mHeaderRight;
    /**
     * Nickname input; it is filled from the userName extra and read again on submit.
     */
    EditText mEtName;
    private Context mContext;
    private Intent mIntent;
    private String userId = "";
    private String userRole = "";
    private String userName = "";
    private String roleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_modify_name);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mIntent = new Intent();
        mHeaderCenter.setText(R.string.modify_name);
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderRight.setVisibility(View.VISIBLE);
        mHeaderRight.setText("完成");
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        getIntentData();
    }

    private void getIntentData() {
        // These extras are read without an empty check.
        userRole = getIntent().getStringExtra("userRole");
        userName = getIntent().getStringExtra("userName");
        roleId = getIntent().getStringExtra("roleId");
        mEtName.setText("" + userName);
        // Moves the cursor to the end of the filled-in name so typing continues from there.
        mEtName.setSelection(mEtName.getText().toString().length());
    }

    /**
     * Receives an already trimmed, non-empty name from onViewClicked.
     */
    private void updateName(String nickName) {
        String url = "";
        if ("student".equals(userRole)) {
            url = AllUrl.UPDATE_STUDENT_INFO;
        } else if ("teacher".equals(userRole)) {
            url = AllUrl.UPDATE_TEACHER_INFO;
        } else if ("parent".equals(userRole)) {
            url = AllUrl.UPDATE_PARENT_INFO;
        } else if ("counselor".equals(userRole)) {
            url = AllUrl.UPDATE_COUNSELOR_INFO;
        }
        // The cache and the name-changed event are updated before the request is sent. If the
        // server reports an error, the previous name is put back.
        UserInfoBean userInfoBean = YeWuBaseUtil.getInstance().getUserInfo();
        // Kept final so the error callback can restore it after the cache has already been
        // overwritten.
        final String oldNickName = userInfoBean.nickName;
        userInfoBean.nickName = nickName;
        YeWuBaseUtil.getInstance().setUserInfo(userInfoBean);
        EventBus.getDefault().post(new MainActivityEvent("personal_center_modify_name"));
        // Only the "nickName" key and the new value are passed to update_userInfo.
        Model2120Version.getInstance().update_userInfo(mContext, "nickName", nickName, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                // The body is parsed into IsFirstPerfectPersonInfoBean only to read its data
                // field.
                IsFirstPerfectPersonInfoBean bean = GsonUtils.fromJson(s, IsFirstPerfectPersonInfoBean.class);
                // For example, data "false" posts the refresh event and closes at once, while data
                // "true" keeps the screen open until confirm() posts the same event and closes it.
                if (!"true".equals(bean.data)) {
                    EventBus.getDefault().post(new MainActivityEvent("刷新自己用户主页的详情"));

                    setResult(RESULT_OK);
                    finish();
                } else
                    Controller2016Version.getInstance().isFirstPerfectPersonInfo(mContext, s, new CurrencyDialogCallBack() {
                        @Override
                        public void confirm() {
                            EventBus.getDefault().post(new MainActivityEvent("刷新自己用户主页的详情"));
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void close() {

                        }
                    });
            }

            @Override
            public void error(String code, String message) {
                // On error the previous name is restored and the message is shown. The screen stays
                // open.
                UserInfoBean restoreBean = YeWuBaseUtil.getInstance().getUserInfo();
                restoreBean.nickName = oldNickName;
                YeWuBaseUtil.getInstance().setUserInfo(restoreBean);
                // The same event as before the request is posted again, so listeners pick up the
                // restored name.
                EventBus.getDefault().post(new MainActivityEvent("personal_center_modify_name"));
                Utils.showToast(mContext, message);
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                // Trimming means input of only spaces becomes "" and is rejected with the
                // empty-name toast.
                String name = mEtName.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    Utils.showToast(mContext, "昵称不能为空");
                    return;
                }
                updateName(name);
                break;
        }
    }
}
