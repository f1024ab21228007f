/*
 * Shows one letter, fetched by the "id" intent extra, and sets up a single action button whose
 * role depends on the loaded letter. onCreate binds the views, goes fullscreen and calls initData.
 * Its success callback stores the parsed entity and fills in the greeting, sender, avatar, body,
 * title and date. It then picks one of three button modes: claiming an urgent letter, replying, or
 * a clock-icon mode that leads to cuiXin or a throw-mail request. The claim and reply paths both
 * open NewWriteLetterActivity with request code 108, and a RESULT_OK for that code closes this
 * screen.
 */
package com.obretor.activity.activityOldVersion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.bean.HaveBackLetterDetailBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ZhenJiShiTimeTextView;
import com.obretor.globals.MyApplication;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.MiaoMiaoMiaoFragmentModel;
import com.obretor.okGoUtil.allmodel.Model2029Version;
import com.obretor.utils.DateUtil;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields below have no annotations of their own. They are filled in by
 * LetterDetailActivity_ViewBinding, so their names must match the assignments made there.
 */
public class LetterDetailActivity extends BaseActivity {
    TextView mTvContent;
    LinearLayout mLlLayoutUser;
    ImageView mIvImgHeadLeft;
    TextView mTvTitle;
    TextView mTvSubmit;
    TextView mTvTo;
    TextView mTvName;
    ImageView mIvImgJianTou;
    RelativeLayout mLlLayout;
    RelativeLayout mRlLayoutHead;
    ZhenJiShiTimeTextView mTvTime;
    TextView mTvHuiLetter;
    CircleImageView mClvImg;
    TextView mTvNameUser;
    TextView mTvDate;
    LinearLayout ll_layout_bg;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter_detail);

        // ButterKnife.bind finds LetterDetailActivity_ViewBinding by class name and runs it
        // against this activity's decor view. It must come after setContentView, or the
        // required-view lookups fail.
        ButterKnife.bind(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Kept so the anonymous callbacks below can show toasts and dialogs and build intents with
        // this activity as the context.
        mContext = this;

        mIvImgHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Set only when the detail request succeeds, and null before that. The click handlers and
     * cuiXin read it, and those handlers are attached only after it has been assigned.
     */
    private HaveBackLetterDetailBean.DataEntity entity;
    private void initData() {
        // Logs the requested id through YeWuBaseUtil before the request starts.
        YeWuBaseUtil.getInstance().Loge(getIntent().getStringExtra("id"));
        // The same "id" extra is sent again later as mailId by the throw-mail and hurryMail
        // requests.
        Model2029Version.getInstance().mailDetail(mContext, getIntent().getStringExtra("id"), new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // The data object is parsed before the code is checked, so entity is assigned even
                // when the 4008 branch then returns without filling the screen.
                entity = GsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), HaveBackLetterDetailBean.DataEntity.class);

                // A 4008 code only shows a toast and stops. The button keeps no listener and the
                // views keep their layout defaults.
                if ("4008".equals(jsonObject.getString("code"))) {
                    Utils.showToast(mContext, "该信件数据已被删除");
                    return;
                }

                // A system letter ("1") hides ll_layout_bg and greets the current user by their
                // own nickname. Its shown name and avatar come from the getNickname and getHeadImg
                // fields, and its body comes from reContent instead of content.
                if ("1".equals(entity.getSystem())) {
                    ll_layout_bg.setVisibility(View.GONE);
                    mTvName.setText("亲爱的" + YeWuBaseUtil.getInstance().getUserInfo().nickName + "：");
                    mTvNameUser.setText(entity.getGetNickname());
                    Glide.with(MyApplication.getInstance())
                            .load(entity.getGetHeadImg())
                            .into(mClvImg);
                    mTvContent.setText(entity.getReContent());
                    // The text is set directly and then passed again with the same view to
                    // fuZhiText.
                    YeWuBaseUtil.getInstance().fuZhiText(mContext, entity.getReContent(), mTvContent);
                } else {
                    ll_layout_bg.setVisibility(View.VISIBLE);
                    // An urgent letter replaces the personal greeting with a fixed heading.
                    // Otherwise the greeting uses getNickname followed by a colon.
                    if ("1".equals(entity.urgent)) {
                        mTvName.setText("紧急寄信");
                    } else {
                        mTvName.setText("亲爱的" + entity.getGetNickname() + "：");
                    }

                    mTvNameUser.setText(entity.getNickname());
                    // When the sender nickname equals this fixed anonymous label, the app logo is
                    // loaded in place of the sender's head image.
                    if ("匿名用户".equals(entity.getNickname())) {
                        Glide.with(MyApplication.getInstance())
                                .load(R.mipmap.icon_app_logo)
                                .into(mClvImg);
                    } else {
                        Glide.with(MyApplication.getInstance())
                                .load(entity.getHeadImg())
                                .into(mClvImg);
                    }

                    mTvContent.setText(entity.getContent());
                    YeWuBaseUtil.getInstance().fuZhiText(mContext, entity.getContent(), mTvContent);
                }
                // An empty or null title falls back to a fixed default title.
                if (Utils.isNullAndEmpty(entity.getTitle())) {
                    mTvTitle.setText("来信");
                } else {
                    mTvTitle.setText(entity.getTitle());
                }
                // Renders createDate, read as epoch milliseconds, as a four-digit year, month and
                // day joined by dots, in the device's default time zone.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                mTvDate.setText(format.format(new Date(entity.getCreateDate())));

                // Claim mode needs all three conditions: the letter is urgent, getUserId is empty
                // (no one holds it yet), and the current user is not the sender. For example, the
                // sender opening their own urgent letter fails the third test and falls through to
                // the later branches.
                if ("1".equals(entity.urgent) && Utils.isNullAndEmpty(entity.getGetUserId())
                        && !YeWuBaseUtil.getInstance().getUserInfo().id.equals(entity.getUserId())) {
                    // Clears the label and any compound drawable so that only the claim background
                    // image shows.
                    mTvHuiLetter.setText("");
                    mTvHuiLetter.setCompoundDrawables(null, null, null, null);
                    mTvHuiLetter.setBackgroundResource(R.mipmap.icon_jin_ji_ling_qu);
                    mTvTime.setText("此封信为紧急信件，可获得15凡豆奖励哦");
                    mTvHuiLetter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.showNormalDialog(mContext, "确定接收紧急求助信件吗？\n若回复信件，能获得15凡豆的奖励",
                                    "取消", "确认领取", new CurrencyDialogCallBack() {
                                        @Override
                                        public void confirm() {
                                            // Claims the letter by its entity id. Only when that
                                            // succeeds does the reply screen open, with the same
                                            // extras as the reply branch.
                                            MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_addUrgentGetUserId(mContext,
                                                    entity.getId(), new OkGoCallback() {
                                                        @Override
                                                        public void success(String result) throws JSONException {
                                                            Utils.showToast(mContext, "领取成功");
                                                            startActivityForResult(new Intent(mContext, NewWriteLetterActivity.class)
                                                                    .putExtra("name", entity.getNickname())
                                                                    .putExtra("id", entity.getId())
                                                                    .putExtra("userId", entity.getUserId())
                                                                    .putExtra("createDate", "" + entity.getCreateDate())
                                                                    .putExtra("isShowHuiLetter", "1"), 108);
                                                        }

                                                        @Override
                                                        public void error(String code, String message) {
                                                            // A failed claim shows the server message and does
                                                            // not navigate.
                                                            Utils.showToast(mContext, message);
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void close() {

                                        }
                                    });
                        }
                    });
                } else if (!YeWuBaseUtil.getInstance().getUserInfo().id.equals(entity.getUserId())
                        && !Utils.isNullAndEmpty(entity.getGetUserId())) {
                    mTvHuiLetter.setText("回信");
                    long createDate = entity.getCreateDate();
                    mTvTime.setTimes(createDate, "");
                    mTvHuiLetter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(mContext, NewWriteLetterActivity.class)
                                    .putExtra("name", entity.getNickname())
                                    .putExtra("id", entity.getId())
                                    .putExtra("userId", entity.getUserId())
                                    .putExtra("createDate", "" + entity.getCreateDate())
                                    .putExtra("isShowHuiLetter", "1"), 108);
                        }
                    });
                    // Posts the entity id and the current user id to helperRead as soon as reply
                    // mode is chosen. The response body is ignored.
                    PostRequest params = OkGo.post(AllUrl.DEBUG + "/fxf_back_mail/helperRead")
                            .params("id", entity.getId())
                            .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
                    params.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                        }
                    });
                } else {
                    // The remaining cases are the current user's own letter, or a non-urgent
                    // letter with no getUserId. When getUserId is empty the button becomes
                    // invisible but keeps its listener and stays laid out.
                    if (Utils.isNullAndEmpty(entity.getGetUserId())) {
                        mTvHuiLetter.setVisibility(View.INVISIBLE);
                    }
                    mTvHuiLetter.setText("催信");
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so the
                    // bounds are set from the drawable's minimum size first.
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_clock);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvHuiLetter.setCompoundDrawables(drawable, null, null, null);
                    mTvTime.setText("信件正在派送中，请耐心等待～");
                    mTvHuiLetter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Takes the text before the first "天" in DateUtil.getDateDiff's result
                            // for the elapsed time and parses it as an int. If the result does not
                            // start with digits followed by that character, parseInt throws inside
                            // the click handler.
                            int dateDiffInt = Integer.parseInt(DateUtil.getDateDiff(System.currentTimeMillis() - entity.getCreateDate()).split("天")[0]);
                            // From one whole day onward, a dialog offers a choice. Confirming
                            // posts userThrowMail for the intent id and toasts on any success
                            // response. Closing falls back to cuiXin. Under one day, cuiXin runs
                            // directly.
                            if (dateDiffInt >= 1) {
                                Utils.showNormalDialog(mContext, "有时候某些积极的暖心师更想\n关注你的来信，和你互动～",
                                        "继续催信", "把信转寄出去", new CurrencyDialogCallBack() {
                                            @Override
                                            public void confirm() {
                                                PostRequest params = OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/userThrowMail")
                                                        .params("mailId", getIntent().getStringExtra("id"));
                                                params.execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        Utils.showToast(mContext, "信件已成功扔到捞信池");
                                                    }
                                                });
                                            }

                                            @Override
                                            public void close() {
                                                cuiXin();
                                            }
                                        });
                            } else {
                                cuiXin();
                            }
                        }
                    });
                }
            }

            // Request errors are ignored, so the screen stays unfilled and the button has no
            // listener.
            @Override
            public void error(String code, String message) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 108 is handled, and both the claim path and the reply path use it. A
        // cancelled or failed reply leaves this screen open.
        if (RESULT_OK == resultCode && (requestCode == 108)) {
            finish();
        }
    }

    /**
     * Sends a hurry request for the letter, or explains why it cannot be sent, and reports the
     * server's answer.
     */
    private void cuiXin() {
        if (entity == null) {
            return;
        }
        // With no getUserId there is no one to hurry, so only a toast is shown and no request is
        // made.
        if (Utils.isNullAndEmpty(entity.getGetUserId())) {
            Utils.showToast(mContext, "这封信已经扔出去了，请耐心等待");
        } else {
            // mailId comes from the intent extra, while getUserId comes from the loaded entity.
            PostRequest params = OkGo.post(AllUrl.DEBUG + "/fxf_back_mail/hurryMail")
                    .params("mailId", getIntent().getStringExtra("id"))
                    .params("getUserId", entity.getGetUserId());
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Only an outer code "2000" is examined. Within it, data.code "1" and "2"
                        // each show a toast and "3" shows a dialog. Any other outer or inner code
                        // produces no feedback.
                        if ("2000".equals(jsonObject.getString("code"))) {
                            if ("1".equals(jsonObject.getJSONObject("data").getString("code"))) {
                                Utils.showToast(mContext, "寄出24小时后才能催信哦");
                            } else if ("2".equals(jsonObject.getJSONObject("data").getString("code"))) {
                                Utils.showToast(mContext, "催信成功");
                            } else if ("3".equals(jsonObject.getJSONObject("data").getString("code"))) {
                                Utils.showNormalDialog(mContext, "暖心师可能有点忙，" + "小二" +
                                                "已经发短信催了！\n再耐心等等哦~\n" +
                                                "不如先做个测评?",
                                        "自己瞎逛", "去做测评", new CurrencyDialogCallBack() {
                                            @Override
                                            public void confirm() {
                                                // Confirming the "3" dialog returns RESULT_OK to
                                                // whoever started this activity before closing it.
                                                setResult(RESULT_OK);
                                                finish();
                                            }

                                            @Override
                                            public void close() {

                                            }
                                        });
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed response body is only printed, and the user sees nothing.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Posts the intent "id" as mailId to AllUrl.changeState and ignores the response. The request
     * is tagged with this activity, so OkGo can cancel it by that tag.
     */
    public void changeState() {
        PostRequest post = OkGo.post(AllUrl.changeState)
                .tag(this)
                .params("mailId", getIntent().getStringExtra("id"));
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        });
    }
}
