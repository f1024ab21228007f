/*
 * Shows one letter from the letter pool and lets the reader take it, reply to it, throw it back,
 * or chase a reply, depending on the letter's state and the user's role. initData fills the views
 * twice. It first uses the extras from the launching Intent, then overwrites them when the
 * selectNewThrowMailDetail request returns. Every click handler is wired inside initData, and some
 * are replaced by later ones. The activity stays registered on EventBus from onCreate to
 * onDestroy, so it can be closed by an event or tell the pool list to refresh.
 */
package com.obretor.activity.activityOldVersion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.bean.LaoLetterDetailBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ZhenJiShiTimeTextView;
import com.obretor.event.MainActivityEvent;
import com.obretor.globals.MyApplication;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the mail id and display fields from Intent extras ("id", "title", "content", "nickName",
 * "headImg", "createDate", "userId", "getUserId") and may return RESULT_OK to its caller.
 */
public class LaoLetterChiDetailActivity extends BaseActivity {


    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.ll_layout_user)
    LinearLayout mLlLayoutUser;
    @BindView(R.id.iv_img_head_left)
    ImageView mIvImgHeadLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_to)
    TextView mTvTo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_img_jian_tou)
    ImageView mIvImgJianTou;
    @BindView(R.id.ll_layout)
    RelativeLayout mLlLayout;
    @BindView(R.id.rl_layout_head)
    RelativeLayout mRlLayoutHead;
    @BindView(R.id.tv_time)
    ZhenJiShiTimeTextView mTvTime;
    @BindView(R.id.tv_hui_letter)
    RelativeLayout mTvHuiLetter;
    @BindView(R.id.clv_img)
    CircleImageView mClvImg;
    @BindView(R.id.tv_name_user)
    TextView mTvNameUser;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_is_lao_xin)
    TextView tv_is_lao_xin;
    @BindView(R.id.ll_layout_bg)
    LinearLayout ll_layout_bg;
    @BindView(R.id.tv_ren_hui_qu)
    RelativeLayout mTvRenHuiQu;

    /**
     * Kept so the anonymous callbacks and dialogs can reach this activity as their Context.
     */
    private Context mContext;
    /**
     * Null until the detail request succeeds; the take and reply handlers that read it are only
     * attached in that same callback, so they never see it null.
     */
    private LaoLetterDetailBean.DataEntity item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, or the required-view lookups in the
        // binding class would find nothing and throw.
        setContentView(R.layout.activity_letter_detail_lao_letter);
        // Paired with the unregister in onDestroy, so the subscriber below only receives events
        // while this screen exists.
        EventBus.getDefault().register(this);//EventBus
        ButterKnife.bind(this);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;

        mIvImgHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The back arrow listener is set first, so the user can leave even if the request in
        // initData never answers.
        initData();
    }

    //eventbus接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        // Only this exact message text closes the screen; every other MainActivityEvent is ignored
        // here.
        if ("关闭劳捞信池详情".equals(event.msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//EventBus
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initData() {
        // An empty or missing value counts as not "1", so such users take the ordinary-user branch
        // below.
        String userIsHelper = MyTools.getSharePreStr(mContext, "USER_DATE", "user_isHelper");

        // The request is asynchronous; the code after the execute call runs first, using the
        // Intent extras, and this callback later overwrites those views with server data.
        OkGo.<String>post(AllUrl.DEBUG + "/FMeowController/selectNewThrowMailDetail")
                .params("mailId", getIntent().getStringExtra("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Parses the whole body into the bean. If the body is unsuccessful or has
                        // no data, the Intent-based values stay on screen.
                        LaoLetterDetailBean bean = new Gson().fromJson(s, LaoLetterDetailBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                item = bean.getData();
                                mTvTitle.setText(item.getTitle() + "");
                                // The greeting uses the nickname of the logged-in user, not the
                                // sender's.
                                mTvName.setText("亲爱的" + YeWuBaseUtil.getInstance().getUserInfo().nickName + "：");
                                // Appending "" turns the see value into a string whatever its
                                // type, so "0" selects the anonymous label and the app logo
                                // instead of the sender's name and avatar.
                                if ("0".equals(item.getSee() + "")) {
                                    mTvNameUser.setText("匿名用户");
                                    Glide.with(MyApplication.getInstance())
                                            .load(R.mipmap.icon_app_logo)
                                            .into(mClvImg);
                                } else {
                                    mTvNameUser.setText(item.getNickname());
                                    Glide.with(MyApplication.getInstance())
                                            .load(item.getHeadImg())
                                            .into(mClvImg);
                                }
                                mTvContent.setText(item.getContent() + "");
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                                // createDate is treated as epoch milliseconds and shown as year,
                                // month and day separated by dots.
                                mTvDate.setText(dateFormat.format(new Date(item.getCreateDate())));
                                mTvTime.setTimes(item.getCreateDate(), "");
                                // Because this callback runs after initData has returned, this
                                // listener replaces the one set in the role branch below whenever
                                // the detail request succeeds.
                                mTvHuiLetter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // The label on the button decides the action. While it
                                        // reads the take text, a tap asks for confirmation before
                                        // taking the letter; any other text opens the reply
                                        // screen.
                                        if ("捞信".equals(tv_is_lao_xin.getText().toString())) {
                                            Utils.showNormalDialog(mContext, "确认捞走该信件吗？", "取消", "确认",
                                                    new CurrencyDialogCallBack() {
                                                        @Override
                                                        public void confirm() {

                                                            // Compares the logged-in user's id with the letter
                                                            // author's id, so users cannot take their own
                                                            // letter; no request is sent in that case.
                                                            if (YeWuBaseUtil.getInstance().getUserInfo().id.equals(item.getUserId())) {
                                                                Utils.showToast(mContext, "无法捞取自己的信");
                                                            } else {
                                                                OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/takeThrowedMail")
                                                                        .params("mailId", item.getId())
                                                                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                                                                        .execute(new StringCallback() {
                                                                            @Override
                                                                            public void onSuccess(String s, Call call, Response response) {
                                                                                try {
                                                                                    JSONObject object = new JSONObject(s);
                                                                                    // Only a "2000" code changes state here. Any other
                                                                                    // code just shows a toast: "3010" shows a fixed
                                                                                    // text, and the rest show the server's message.
                                                                                    if ("2000".equals(object.getString("code"))) {
                                                                                        // Switching the label makes the next tap on the same
                                                                                        // button take the reply path instead of the take
                                                                                        // path.
                                                                                        tv_is_lao_xin.setText("回信");
                                                                                        // Runs the whole load again, so the views and every
                                                                                        // click listener are rebuilt from fresh server data.
                                                                                        initData();

                                                                                        // Tells the pool list screen to reload, since this
                                                                                        // letter has now left the pool.
                                                                                        EventBus.getDefault().post(new MainActivityEvent("捞信池列表刷新"));

                                                                                    } else if ("3010".equals(object.getString("code"))) {
                                                                                        Utils.showToast(mContext, "该信已被捞走了");
                                                                                    } else if ("3020".equals(object.getString("code"))) {
                                                                                        Utils.showToast(mContext, object.getString("message"));
                                                                                    } else if ("7000".equals(object.getString("code"))) {
                                                                                        Utils.showToast(mContext, object.getString("message"));
                                                                                    } else {
                                                                                        Utils.showToast(mContext, object.getString("message"));
                                                                                    }

                                                                                } catch (JSONException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        });
                                                            }
                                                        }

                                                        @Override
                                                        public void close() {

                                                        }
                                                    });
                                        } else {
                                            // The reply screen is only opened when the author id
                                            // is present; otherwise the tap does nothing.
                                            if(!Utils.isNullAndEmpty(item.getUserId())){
                                                startActivity(new Intent(mContext, NewWriteLetterActivity.class)
                                                        .putExtra("name", item.getNickname())
                                                        .putExtra("id", item.getId())
                                                        .putExtra("userId", item.getUserId())
                                                        .putExtra("createDate", item.getCreateDate() + "")
                                                        .putExtra("isShowHuiLetter", "1"));
                                            }
                                        }
                                    }
                                });
                                // Throwing the letter back uses the id from the Intent, not item.
                                // The refresh and finish happen on any successful HTTP response,
                                // and the body is never checked.
                                mTvRenHuiQu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/userThrowMail")
                                                .params("mailId", getIntent().getStringExtra("id"))
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        EventBus.getDefault().post(new MainActivityEvent("捞信池列表刷新"));
                                                        finish();
                                                    }
                                                });

                                    }
                                });
                            }
                        }
                    }
                });

        // An empty or missing title extra falls back to a default heading.
        if (Utils.isNullAndEmpty(getIntent().getStringExtra("title"))) {
            mTvTitle.setText("来信");
        } else {
            mTvTitle.setText(getIntent().getStringExtra("title"));
        }
        mTvContent.setText(getIntent().getStringExtra("content"));
        mTvNameUser.setText(getIntent().getStringExtra("nickName"));
        // No avatar is loaded for the anonymous label, so until the detail request returns, the
        // image view keeps whatever it showed before.
        if (!"匿名用户".equals(getIntent().getStringExtra("nickName"))) {
            Glide.with(MyApplication.getInstance())
                    .load(getIntent().getStringExtra("headImg"))
                    .into(mClvImg);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        // Long.parseLong needs the "createDate" extra to be a decimal millisecond count, such as
        // "1000" for one second after the epoch.
        mTvDate.setText(dateFormat.format(new Date(Long.parseLong(getIntent().getStringExtra("createDate")))));


        // The role flag comes from the shared preferences read at the top of this method, and it
        // picks how the time line and the reply button behave before server data arrives.
        if ("1".equals(userIsHelper)) {//暖心专员

            // For helpers, the time view counts from the letter's creation time, which is set from
            // the Intent extra.
            long sticker = Long.parseLong(getIntent().getStringExtra("createDate"));
            mTvTime.setTimes(sticker, "");

            // This opens the reply screen straight from the Intent extras, since item may not have
            // loaded yet.
            mTvHuiLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, NewWriteLetterActivity.class)
                            .putExtra("name", getIntent().getStringExtra("nickName"))
                            .putExtra("id", getIntent().getStringExtra("id"))
                            .putExtra("userId", getIntent().getStringExtra("userId"))
                            .putExtra("createDate", getIntent().getStringExtra("createDate"))
                            .putExtra("isShowHuiLetter", "1"));
                }
            });
            // 修改信状态
            OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/helperRead")
                    .params("id", getIntent().getStringExtra("id"))
                    .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }
                    });
        } else {//普通用户
            Drawable drawableTop = getResources().getDrawable(R.mipmap.icon_clock);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            // The drawable above has its bounds set but is not attached to any view; only the
            // waiting text is shown.
            mTvTime.setText("信件正在派送中，请耐心等待～");
            // For ordinary users the same button chases the reply instead of answering the letter.
            mTvHuiLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This request sends "getUserId" from the Intent, which is a different extra
                    // from the "userId" used elsewhere.
                    OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/hurryMail")
                            .params("mailId", getIntent().getStringExtra("id"))
                            .params("getUserId", getIntent().getStringExtra("getUserId"))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        JSONObject object = new JSONObject(s);
                                        // There are two levels of codes. The outer "2000" has to
                                        // match first, and then data.code picks the result: "1"
                                        // and "2" show toasts, "3" shows a dialog, and any other
                                        // value does nothing.
                                        if ("2000".equals(object.getString("code"))) {
                                            JSONObject data = object.getJSONObject("data");
                                            if ("1".equals(data.getString("code"))) {
                                                Utils.showToast(mContext, "寄出24小时后才能催信哦");
                                            } else if ("2".equals(data.getString("code"))) {
                                                Utils.showToast(mContext, "催信成功");
                                            } else if ("3".equals(data.getString("code"))) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                                                builder.setMessage("暖心师可能有点忙，小二已经发短信催了！\n再耐心等等哦~\n不如先做个测评?");
                                                // The dialog cannot be dismissed by tapping outside
                                                // it or pressing back, so the user has to pick one
                                                // of its two buttons.
                                                builder.setCancelable(false);
                                                builder.setNegativeButton("我自己瞎逛吧", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialoginterface, int i) {
                                                        dialoginterface.dismiss();
                                                    }
                                                });
                                                builder.setPositiveButton("去做测评", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialoginterface, int i) {
                                                        dialoginterface.dismiss();
                                                        // RESULT_OK is set before finishing so that the
                                                        // activity that started this one for a result can
                                                        // react, for example by opening the assessment.
                                                        setResult(RESULT_OK);
                                                        finish();
                                                    }
                                                });
                                                builder.show();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            });
        }

    }

    /**
     * Tagging the request with this activity lets OkGo cancel it by tag; the response is ignored.
     */
    public void changeState() {
        OkGo.<String>post(AllUrl.changeState)
                .tag(this)
                .params("mailId", getIntent().getStringExtra("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }
}
