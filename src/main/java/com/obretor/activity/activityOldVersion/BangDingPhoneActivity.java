/*
 * Asks the user to confirm binding a third-party login account, whose type comes in the intent,
 * when that account already belongs to another registered account. initView reads both accounts'
 * names and avatars from the intent, picks the title and warning text for the type, and hides the
 * first account's row. mTvBangDing then works as a two-step button, and its current label decides
 * what a tap does. The second tap posts the binding request; when the reply's code is "2000", the
 * screen returns RESULT_OK with the type. Cancel returns RESULT_OK without the type extra.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BangDingPhoneActivity extends BaseActivity {

    TextView mTvTitle;
    CircleImageView mClvImg1;
    LinearLayout mLlHead1;
    ImageView mIvImgJianTou;
    CircleImageView mClvImg2;
    LinearLayout mLlHead2;
    TextView mTvRemindText;
    TextView mTvBangDing;
    TextView mTvCancel;
    TextView tv_name_1;
    TextView tv_name_2;

    private Context mContext;
    /**
     * Holds one of "qq", "wechat" or "sina", which selects the texts; any other value leaves the
     * title and warning as the layout sets them. The value is also sent to the server and returned
     * to the caller.
     */
    private String type;
    private String headImg2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_phone);
        // Binding must come before initView, which writes to the bound fields right away.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        String nickName1 = getIntent().getStringExtra("nickName1");
        String headImg1 = getIntent().getStringExtra("headImg1");
        headImg2 = getIntent().getStringExtra("headImg2");
        String nickName2 = getIntent().getStringExtra("nickName2");
        // Glide loads each avatar asynchronously, using the options from
        // Utils.glideLoadApplyYuanJiao.
        Glide.with(mContext).load(headImg2).apply(Utils.glideLoadApplyYuanJiao()).into(mClvImg2);
        Glide.with(mContext).load(headImg1).apply(Utils.glideLoadApplyYuanJiao()).into(mClvImg1);
        tv_name_1.setText(nickName1);
        tv_name_2.setText(nickName2);
        if ("qq".equals(type)) {
            mTvTitle.setText("你要绑定的QQ，已注册过暖心喵");
            mTvRemindText.setText("如果继续绑定，将无法用QQ登录 暖心喵账号 「" + nickName2 + "」，该QQ账号的数据可能丢失，是否继续？");
        } else if ("wechat".equals(type)) {
            mTvTitle.setText("你要绑定的微信，已注册过暖心喵");
            mTvRemindText.setText("如果继续绑定，将无法用微信登录 暖心喵账号 「" + nickName2 + "」，该微信账号的数据可能丢失，是否继续？");
        } else if ("sina".equals(type)) {
            mTvTitle.setText("你要绑定的微博，已注册过暖心喵");
            mTvRemindText.setText("如果继续绑定，将无法用微博登录 暖心喵账号 「" + nickName2 + "」，该微博账号的数据可能丢失，是否继续？");
        }
        // The click listener compares against this label, so it must exactly match the first
        // string checked there.
        mTvBangDing.setText("继续绑定");
        // At first only the second account is shown; the first tap reveals the first account and
        // the arrow between the two.
        mLlHead1.setVisibility(View.GONE);
        mIvImgJianTou.setVisibility(View.GONE);
        mTvBangDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First tap reveals both accounts, second tap confirms the binding
                if ("继续绑定".equals(mTvBangDing.getText().toString())) {
                    mLlHead1.setVisibility(View.VISIBLE);
                    mIvImgJianTou.setVisibility(View.VISIBLE);
                    mTvBangDing.setText("确定");
                    // INVISIBLE, unlike GONE, keeps the warning's space, so the layout does not
                    // shift.
                    mTvRemindText.setVisibility(View.INVISIBLE);
                } else if ("确定".equals(mTvBangDing.getText().toString())) {
                    // Sends the current user's id, the type, and bindUserId from the intent as
                    // form parameters.
                    OkGo.post(AllUrl.DEBUG + "/fxf_new_login/bindUserCor")
                            .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                            .params("type", type)
                            .params("bindUserId", getIntent().getStringExtra("bindUserId"))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String body, Call call, Response response) {
                                    // A null body, or a code other than "2000", leaves the screen
                                    // open and shows no message.
                                    if (body != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(body);
                                            YeWuBaseUtil.getInstance().Loge(jsonObject.toString());
                                            // getString throws JSONException when the reply has no
                                            // code key, and that lands in the catch below.
                                            if ("2000".equals(jsonObject.getString("code"))) {
                                                Utils.showToast(mContext, "绑定成功");
                                                // The caller gets the bound type back in the "type"
                                                // extra.
                                                setResult(RESULT_OK, new Intent().putExtra("type", type));
                                                finish();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    private void initData() {

    }

    /**
     * Only the cancel view leads here. It reports RESULT_OK with no extras, so only the presence
     * of the type extra marks a completed binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
