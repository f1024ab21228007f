/*
 * Screen that invites the user to become a helper. It shows a reminder message with one part
 * recoloured and a button that, for users with a bound phone, asks the server whether the current
 * user is already a helper. The answer is saved to shared preferences under USER_DATE and
 * user_isHelper. A user who is already a helper gets a toast; anyone else is sent to
 * MoodTestActivity with testType "b14", and this screen closes.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IThinkBecomeWarmTeacherActivity extends BaseMoodActivity {

    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    TextView mText;
    View include_head_layout;
    TextView mTvRemind;

    private Context mContext;

    /**
     * Layout supplied to BaseMoodActivity, which uses it in place of a setContentView call here.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_i_think_become_warm_teacher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mContext = this;
        // Empties the header title and makes the header transparent, so the screen's own
        // background shows through; the margin helper then moves the header within its
        // LinearLayout.
        mTvCenter.setText("");
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        Utils.setLinearLayoutViewMargin(mContext, include_head_layout);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_mood_back);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // mRemin is the part of the message that gets recoloured. It has to appear word for word
        // inside the full message for the colour helper to mark it in BE9D0F.
        String mRemin = "warmhelper001";
        String appName = "如果你已经是暖心师了，请添加暖心喵小二微信warmhelper001，发送“暖心师”，工作人员将统一拉群。";
        mTvRemind.setText(Utils.getMoodTextChangeColor(mRemin, appName,"BE9D0F"));

        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper check is sent only when Utils.isBindPhone says the phone is bound;
                // otherwise the tap sends no request.
                if (Utils.isBindPhone(mContext)) {
                    PostRequest request = OkGo.post(AllUrl.DEBUG + "/fxf_back_mail/isHelper")
                            .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                if ("2000".equals(code)) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String isHelper = data.getString("isHelper");
                                    // "1" means the user is already a helper. Any other value
                                    // leads to the test screen, and this activity finishes so Back
                                    // does not return here.
                                    if ("1".equals(isHelper)) {
                                        MyTools.putSharePre(mContext, "USER_DATE", "user_isHelper", "1");
                                        Utils.showToast(mContext, "您已经是暖心师了");
                                    } else {
                                        startActivity(new Intent(mContext, MoodTestActivity.class).putExtra("testType", "b14"));
                                        finish();
                                    }
                                    // Stores whatever isHelper value came back, in both branches,
                                    // so the saved flag follows the server even after the test
                                    // screen has been opened.
                                    MyTools.putSharePre(mContext, "USER_DATE", "user_isHelper", data.getString("isHelper"));
                                } else {
                                    Utils.showToast(mContext, "数据异常，请稍后重试");
                                    // A non-2000 code resets the stored flag to "0". A parse error
                                    // below leaves the stored flag unchanged and shows no toast.
                                    MyTools.putSharePre(mContext, "USER_DATE", "user_isHelper", "0");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }
}
