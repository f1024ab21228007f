/*
 * Gatekeeper screen that decides whether the privacy agreement must be shown before the app's
 * startup screen. A returning user with a stored id and a saved agreement flag goes straight to
 * IndexActivity. Anyone else sees a privacy dialog. Agreeing saves the flag, shows a
 * push-notification notice, and on confirm initializes push and continues. Declining closes the
 * screen.
 */
package com.obretor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obretor.dialogFragment.PrivacyPolicyDialogFragment;
import com.obretor.helper.PushHelper;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

public class SplashIndexActivity extends AppCompatActivity {
    /**
     * Kept so a dialog left from an earlier pass can be cancelled before a new one is shown.
     */
    private PrivacyPolicyDialogFragment privacyPolicyDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_index_activity);
        initView();
    }

    private void initView() {
        String isFirstIsAgree = MyTools.getSharePreStr(this, "USER_DATE_FIRST", "agreeZC274");
        // Both a non-empty user id and a saved agreement are required, so a user who agreed but
        // has no id sees the dialog again.
        if (!Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().id) && !Utils.isNullAndEmpty(isFirstIsAgree)) {
            startActivity(new Intent(this, IndexActivity.class));
            finish();
        } else {
            // Cancels and drops any existing dialog so only one privacy dialog is on screen.
            if (privacyPolicyDialogFragment != null) {
                if (privacyPolicyDialogFragment.getDialog() != null) {
                    privacyPolicyDialogFragment.getDialog().cancel();
                }
                privacyPolicyDialogFragment = null;
            }
            privacyPolicyDialogFragment = PrivacyPolicyDialogFragment.newInstance("");
            privacyPolicyDialogFragment.setDialogListener(new PrivacyPolicyDialogFragment.CallBackListener() {
                @Override
                public void callBack(String code) {
                    // Any code other than "agree" closes this screen without saving the flag.
                    if ("agree".equals(code)) {
                        MyTools.putSharePre(SplashIndexActivity.this, "USER_DATE_FIRST", "agreeZC274", "agreed");
                        Utils.showNormalDialog(SplashIndexActivity.this, "解忧暖心喵为您提供消息推送通知功能，您可以在主界面 喵喵喵>右上角进入个人中心>通知设置 进行关闭/开启消息推送通知", "", "好的，我知道啦", "1", new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {
                                // Push starts only after the user confirms the notice; closing the
                                // notice does nothing and leaves this screen open.
                                PushHelper.init(getApplicationContext());
                                startActivity(new Intent(SplashIndexActivity.this, IndexActivity.class));
                                finish();
                            }

                            @Override
                            public void close() {

                            }
                        });
                    } else {
                        finish();
                    }
                }
            });
            privacyPolicyDialogFragment.show(getSupportFragmentManager(), "");
        }
    }
}
