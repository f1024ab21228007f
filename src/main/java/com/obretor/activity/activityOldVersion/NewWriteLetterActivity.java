/*
 * Lets the signed-in user compose a new letter to a chosen recipient or a reply to a received
 * letter, chosen by intent extras, and keeps the text as a server draft. On start it fills in the
 * recipient label and user ids, asks the server whether writing is currently allowed, and loads
 * any saved draft into the editor. Submit either hands the text to SendLetterActivity after the
 * same availability checks, or posts the reply directly and shows a result popup. Leaving with
 * unsaved text offers to save a draft, and every exit returns RESULT_OK through the overridden
 * finish. All server calls go through OkGo, and most responses are parsed by their string "code"
 * field.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.event.MainActivityEvent;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.TimeTextView;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views are bound by ButterKnife in onCreate, so none of them may be touched before
 * ButterKnife.bind has run.
 */
public class NewWriteLetterActivity extends BaseActivity {
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.rl_layout)
    RelativeLayout rl_layout;
    @BindView(R.id.rl_layout_all)
    RelativeLayout rl_layout_all;
    @BindView(R.id.rl_layout_head)
    RelativeLayout mRlLayoutHead;
    @BindView(R.id.tv_to)
    TextView mTvTo;
    @BindView(R.id.iv_img_jian_tou)
    ImageView mIvImgJianTou;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_layout_selector_consellor)
    LinearLayout mLlLayoutSelectorConselor;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_text_count)
    TextView mTvTextCount;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.cb_ni_min)
    CheckBox mCbNiMin;
    /**
     * The writing-status popup built by setPopupWindow. The share-result callback and the pay
     * button also dismiss it, so it must already exist by the time either of them fires.
     */
    private PopupWindow getPopupWindow;
    private Context mContext;
    /**
     * Recipient id for a new letter. It is "" when none is chosen; "-1" makes sendLetter skip the
     * per-recipient availability check; otherwise it holds the id passed in or picked in
     * SelectWriteWarmTeacherActivity.
     */
    private String getUserId;
    /**
     * Becomes true only after a reply is accepted by the server, and from then on the exit paths
     * stop offering to save a draft.
     */
    private boolean backMailSuccessFlag = false;
    /**
     * Id of the draft loaded by selectMailDraft; "" means no draft was found. It is passed on to
     * SendLetterActivity and deleted on the server after a reply is sent.
     */
    private String caoGaoId = "";
    /**
     * Visibility flag passed to SendLetterActivity as "is_pubilc". The mCbNiMin listener sets it
     * to "0" when checked and back to "1" when unchecked.
     */
    private String see = "1";//默认显示
    /**
     * The reply-success popup from setPopWindow; dismissing it finishes the activity.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, or the @BindView lookups find no
        // views.
        setContentView(R.layout.activity_new_write_letter);
        ButterKnife.bind(NewWriteLetterActivity.this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // initView must run first: it sets mContext, userId and getUserId, which selectMailDraft
        // in initData reads to build its request.
        initView();
        initData();
        // The header back icon behaves like onBackPressed, except that it trims the text first.
        // Whitespace-only content therefore exits here without the save prompt, while the system
        // back key still asks.
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isNullAndEmpty(mEtContent.getText().toString().trim()) && !backMailSuccessFlag) {//回信成功后保存退出,不再保存草稿
                    Utils.showNormalDialog(mContext, "您的编辑尚未完成，是否保存到草稿箱？", "退出", "保存草稿", new CurrencyDialogCallBack() {
                        @Override
                        public void confirm() {
                            //保存草稿
                            if (Utils.isNullAndEmpty(getIntent().getStringExtra("id"))) {
                                saveMailDraftWriteLetter();
                            } else {
                                saveMailDraftBackLetter();
                            }
                        }

                        @Override
                        public void close() {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Saves silently when Utils.isAppaLive reports false for this context. It uses the "2"
        // variants, which post the draft without finishing, because the activity is only being
        // stopped, not closed by the user.
        if (!Utils.isAppaLive(mContext)) {
            //保存草稿
            if (Utils.isNullAndEmpty(getIntent().getStringExtra("id"))) {
                saveMailDraftWriteLetter2();
            } else {
                saveMailDraftBackLetter2();
            }
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Offers the draft dialog only when there is text and no reply has been sent yet. "退出"
        // finishes without saving, and "保存草稿" saves and finishes.
        if (!Utils.isNullAndEmpty(mEtContent.getText().toString()) && !backMailSuccessFlag) {
            Utils.showNormalDialog(mContext, "您的编辑尚未完成，是否保存到草稿箱？", "退出", "保存草稿", new CurrencyDialogCallBack() {
                @Override
                public void confirm() {
                    if (Utils.isNullAndEmpty(getIntent().getStringExtra("id"))) {
                        saveMailDraftWriteLetter();
                    } else {
                        saveMailDraftBackLetter();
                    }
                }

                @Override
                public void close() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    //保存写信草稿
    private void saveMailDraftWriteLetter() {
        // finish is called before the request is built. The EditText still holds its text until
        // destruction, so the content read on the next line is the user's text. The success
        // callback is empty, so a failed save is not reported.
        finish();
        // A new-letter draft sends type "write" together with the recipient getUserId, plus the
        // tag and tagId extras as tags/tagsId.
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/saveMailDraft")
                .params("content", mEtContent.getText().toString())
                .params("type", "write")
                .params("userId", userId)
                .params("getUserId", getUserId)
                .params("tags", getIntent().getStringExtra("tag"))
                .params("tagsId", getIntent().getStringExtra("tagId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }

    //保存回信草稿
    private void saveMailDraftBackLetter() {
        // A reply draft sends type "back" with the original mail id as mailId instead of a
        // recipient id, and closes the screen first just like the new-letter variant.
        finish();
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/saveMailDraft")
                .params("mailId", getIntent().getStringExtra("id"))
                .params("content", mEtContent.getText().toString())
                .params("type", "back")
                .params("userId", userId)
                .params("tags", getIntent().getStringExtra("tag"))
                .params("tagsId", getIntent().getStringExtra("tagId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }

    //保存写信草稿
    private void saveMailDraftWriteLetter2() {
        // Same request as saveMailDraftWriteLetter but without calling finish, for use from onStop
        // where the activity is not being closed by the user.
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/saveMailDraft")
                .params("content", mEtContent.getText().toString())
                .params("type", "write")
                .params("userId", userId)
                .params("getUserId", getUserId)
                .params("tags", getIntent().getStringExtra("tag"))
                .params("tagsId", getIntent().getStringExtra("tagId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }

    //保存回信草稿
    private void saveMailDraftBackLetter2() {
        // Same request as saveMailDraftBackLetter but without calling finish, so it is safe to
        // call from onStop.
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/saveMailDraft")
                .params("mailId", getIntent().getStringExtra("id"))
                .params("content", mEtContent.getText().toString())
                .params("type", "back")
                .params("userId", userId)
                .params("tags", getIntent().getStringExtra("tag"))
                .params("tagsId", getIntent().getStringExtra("tagId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }

    //查询草稿
    private void selectMailDraft() {
        // The lookup key matches how drafts are saved: a new letter is found by sender and
        // recipient, and a reply by sender and the original mail id. This runs at start and again
        // whenever a new recipient is picked.
        if (Utils.isNullAndEmpty(getIntent().getStringExtra("id"))) {//写信
            OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/selectMailDraft")
                    .params("userId", userId)
                    .params("getUserId", getUserId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // A draft is restored only for code "2000" with a non-empty
                                // data.content. In that case the text is placed in the editor and
                                // caoGaoId is remembered, so a later send or reply can pass on or
                                // delete that draft.
                                if ("2000".equals(jsonObject.getString("code"))) {
                                    if (!Utils.isNullAndEmpty(jsonObject.getJSONObject("data").getString("content"))) {
                                        mEtContent.setText(jsonObject.getJSONObject("data").getString("content"));
                                        // setSelection takes the content length, e.g. 12 for a
                                        // 12-character draft, which is the index just after the
                                        // last character.
                                        mEtContent.setSelection(jsonObject.getJSONObject("data").getString("content").length());//EditText光标始终放在文字后
                                        caoGaoId = jsonObject.getJSONObject("data").getString("id");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {//回信
            // The reply lookup sends mailId and userId but no getUserId.
            OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/selectMailDraft")
                    .params("mailId", getIntent().getStringExtra("id"))
                    .params("userId", userId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if ("2000".equals(jsonObject.getString("code"))) {
                                    if (!Utils.isNullAndEmpty(jsonObject.getJSONObject("data").getString("content"))) {
                                        mEtContent.setText(jsonObject.getJSONObject("data").getString("content"));
                                        mEtContent.setSelection(jsonObject.getJSONObject("data").getString("content").length());//EditText光标始终放在文字后
                                        caoGaoId = jsonObject.getJSONObject("data").getString("id");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Signed-in user id, read from YeWuBaseUtil in initView and read again on each submit tap, so
     * a login done after this screen opened is picked up before sending.
     */
    private String userId = "";
    private String content, type, sourceId, uId, reportTitle, imageUrl, uName, text, shareurl, title, isSee;
    private ShareUrlDiaog shareDiaog;
    /**
     * Handles the buttons of the ShareUrlDiaog opened from the status popup. The link-based shares
     * read title, shareurl, text and imageUrl, which setPopupWindow sets before the share button
     * can be tapped.
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {

        @Override
        public void shareWechat() {
            ShareUtils.shareWechat(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void sharePyq() {
            ShareUtils.sharepyq(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQQ() {
            ShareUtils.shareQQ(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQzone() {
            ShareUtils.shareQQzone(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareForward() {
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle);
        }

        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
        }

        @Override
        public void sharePingBi() {
            ShareUtils.pingBi(mContext, userId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userId, uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // Copies only the share URL, then confirms with a toast.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title,shareurl,text,imageUrl,platformActionListener);
        }
    };
    private String pingBiInfo;
    /**
     * Receives the outcome of the share calls above. A completed share is reported to the server
     * with the user id, and the status popup closes only when that report succeeds.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {//分享成功
            Utils.showToast(mContext, "分享成功");
            OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/shareUserId")
                    .params("userId", userId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // getPopupWindow is non-null here because sharing can only be started
                            // from the popup that setPopupWindow created.
                            getPopupWindow.dismiss();
                        }
                    });
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {//分享失败
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Utils.showToast(mContext, "分享取消");
        }
    };

    private void initView() {
        // mContext must be set before anything else, because the dialogs, toasts and click
        // handlers below all use it.
        mContext = this;
        // With no "name" extra the label is just "：" and there is no recipient. Otherwise the
        // label is the name plus "：". Because of the "" + prefix, an absent getUserId extra yields
        // the text "null" rather than a null reference.
        if (Utils.isNullAndEmpty(getIntent().getStringExtra("name"))) {
            getUserId = "";
            mTvName.setText("：");
        } else {
            mTvName.setText(getIntent().getStringExtra("name") + "：");
            getUserId = "" + getIntent().getStringExtra("getUserId");
        }
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;

        // Picking a recipient starts SelectWriteWarmTeacherActivity with request code 11; the
        // choice comes back through onActivityResult with result code 11.
        mLlLayoutSelectorConselor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("getUserId", getIntent().getStringExtra("getUserId"));
                intent.setClass(mContext, SelectWriteWarmTeacherActivity.class);
                startActivityForResult(intent, 11);
            }
        });

        // Only the exact value "1" puts the screen in reply mode: the recipient cannot be changed
        // and the arrow and visibility checkbox are hidden. Any other value, including absent, is
        // write mode.
        if ("1".equals(getIntent().getStringExtra("isShowHuiLetter"))) {//回信
            mLlLayoutSelectorConselor.setEnabled(false);
            mIvImgJianTou.setVisibility(View.GONE);
            mCbNiMin.setVisibility(View.GONE);
            mEtContent.setHint("请写下你想对来信者说的话……");
        } else {//写信
            mLlLayoutSelectorConselor.setEnabled(true);
            mIvImgJianTou.setVisibility(View.VISIBLE);
            mCbNiMin.setVisibility(View.VISIBLE);
            // With no chosen recipient, or "-1", only the sender's writing status is checked. A
            // data.code of "1" means the status popup is shown, with data.time as its base time.
            if (Utils.isNullAndEmpty(getUserId) || "-1".equals(getUserId)) {//未指定暖心师，只查询写信状态
                OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/selectUserWriteMail")
                        .params("userId", userId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if ("2000".equals(jsonObject.getString("code"))) {
                                        if ("1".equals(jsonObject.getJSONObject("data").getString("code"))) {//弹出写信状态窗
                                            // The popup is shown through a 200 ms delayed Handler
                                            // post instead of directly in the callback.
                                            // setPopupWindow's isFinishing check covers a post
                                            // that fires after the screen has begun closing.
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    try {
                                                        setPopupWindow(mIvHeaderLeft, jsonObject.getJSONObject("data").getLong("time"));
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, 200);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {//指定人写信
                // For a named recipient, the recipient's availability is checked first, keyed by
                // their id. "5000" shows a dialog with only a confirm button, the listed 7xxx
                // codes and any unknown code toast the server message, and only "2000" goes on to
                // check the sender's own status.
                OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/selectHelperNotMail")
                        .params("userId", getUserId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if ("5000".equals(jsonObject.getString("code"))) {
                                        Utils.showNormalDialog(mContext, "这位暖心师现在非常忙碌,等ta空闲后才能继续写信", "", "确定", new CurrencyDialogCallBack() {
                                            @Override
                                            public void confirm() {

                                            }

                                            @Override
                                            public void close() {

                                            }
                                        });
                                    } else if ("7008".equals(jsonObject.getString("code"))) {
                                        Utils.showToast(mContext, jsonObject.getString("message"));
                                    } else if ("7007".equals(jsonObject.getString("code"))) {
                                        Utils.showToast(mContext, jsonObject.getString("message"));
                                    } else if ("7005".equals(jsonObject.getString("code"))) {
                                        Utils.showToast(mContext, jsonObject.getString("message"));
                                    } else if ("7003".equals(jsonObject.getString("code"))) {
                                        Utils.showToast(mContext, jsonObject.getString("message"));
                                    } else if ("7001".equals(jsonObject.getString("code"))) {
                                        Utils.showToast(mContext, jsonObject.getString("message"));
                                    } else if ("7000".equals(jsonObject.getString("code"))) {
                                        Utils.showToast(mContext, jsonObject.getString("message"));
                                    } else if ("2000".equals(jsonObject.getString("code"))) {
                                        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/selectUserWriteMail")
                                                .params("userId", userId)
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(s);
                                                            if ("2000".equals(jsonObject.getString("code"))) {
                                                                if ("1".equals(jsonObject.getJSONObject("data").getString("code"))) {//弹出写信状态窗
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        public void run() {
                                                                            try {
                                                                                setPopupWindow(mIvHeaderLeft, jsonObject.getJSONObject("data").getLong("time"));
                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                    }, 200);
                                                                }
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                    } else {
                                        Utils.showToast(mContext, jsonObject.getString("message"));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
        // Submit starts disabled and is enabled by the text watcher. Nothing in this class
        // disables it again, so clearing the text afterwards leaves it tappable, and the
        // empty-content checks in the submit handler cover that case.
        mTvSubmit.setEnabled(false);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // initView always puts at least "：" into mTvName, so in practice any non-empty
                // text enables submit.
                if (s.length() > 0 && !Utils.isNullAndEmpty(mTvName.getText().toString())) {
                    mTvSubmit.setTextColor(getResources().getColor(R.color.color_letter_to_who_all_three));
                    mTvSubmit.setEnabled(true);
                }
                // The counter shows the raw length against the limit, e.g. "120/5000". The limit
                // itself is enforced in the submit handler.
                mTvTextCount.setText(s.length() + "/5000");
            }
        });

        mCbNiMin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//不显示
                    see = "0";
                } else {//显示
                    see = "1";
                }
            }
        });

        // Checks run in this order: login, then self-addressing, then the length limit, then the
        // mode-specific content checks. For example, 4999 characters passes the length check,
        // while 5000 reaches the "不能超过5000字" toast.
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userId = YeWuBaseUtil.getInstance().getUserInfo().id;
                if (Utils.isNullAndEmpty(userId)) {
                    startActivity(new Intent(mContext, ActivityLogin.class));
                } else if (userId.equals(getUserId)) {
                    Utils.showToast(mContext, "自己不能给自己写信");
                } else if (mEtContent.getText().toString().length() < 5000) {
                    YeWuBaseUtil.getInstance().yingCangKeyBord(mContext, mEtContent);
                    // The branch here depends on whether isShowHuiLetter is empty, not on it being
                    // "1". So any non-empty value sends a reply, while initView switches to reply
                    // mode only for "1".
                    if (Utils.isNullAndEmpty(getIntent().getStringExtra("isShowHuiLetter"))) {
                        if (Utils.isNullAndEmpty(mEtContent.getText().toString().trim())) {
                            Utils.showToast(mContext, "内容不能为空");
                        } else {
                            // An empty recipient stops the send. A "-1" recipient passes and is
                            // handled inside sendLetter.
                            if (Utils.isNullAndEmpty(getUserId)) {
                                Utils.showToast(mContext, "请选择收件人");
                            } else {
                                sendLetter();
                            }
                        }
                    } else {//回信
                        if (Utils.isNullAndEmpty(mEtContent.getText().toString().trim())) {
                            Utils.showToast(mContext, "内容不能为空");
                        } else {
                            HuiLetter();
                        }
                    }
                } else if (mEtContent.getText().toString().length() >= 5000) {
                    Utils.showToast(mContext, "不能超过5000字");
                }
            }
        });
    }

    /**
     * Builds the writing-status popup anchored to view v. time is a millisecond timestamp from the
     * server, and the countdown inside the popup runs from it.
     */
    private void setPopupWindow(View v, long time) {
        // A delayed call that lands after the screen started closing shows nothing.
        if (isFinishing()) {
            return;
        }
        // Any earlier status popup is dismissed first, so repeated status checks leave only one on
        // screen.
        if (getPopupWindow != null && getPopupWindow.isShowing()) {
            getPopupWindow.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_view_write_letter_state, null);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        TextView tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        TextView tv_share = (TextView) view.findViewById(R.id.tv_share);
        // These four fields feed the link-sharing methods of shareClickListener, so they must be
        // set before the share button gets a listener that opens the dialog.
        title = "青少年心理解忧社区——暖心喵";
        shareurl = AllUrl.DEBUG + "/jsp/fxf/share/downloadApp.jsp";
        text = "描述：关爱青少年心理健康的平台，我们和你一起对抗抑郁症、焦虑症等心理疾病。";
        imageUrl = "http://images.example/fxf/app/share.png";
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);
            }
        });
        // Buying a writing chance is reported by code: "2000" dismisses the popup and confirms
        // payment, "5001" prompts and calls YeWuBaseUtil.quChongZhi, and "5000" asks the user to
        // retry. Any other code shows nothing.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/buyWriteMailChance")
                        .params("userId", userId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if ("2000".equals(jsonObject.getString("code"))) {
                                        // The dismiss is posted to a Handler rather than called
                                        // right away. The toast on the next line is shown before
                                        // the posted dismiss runs.
                                        new Handler().post(new Runnable() {
                                            public void run() {
                                                getPopupWindow.dismiss();
                                            }
                                        });
                                        Utils.showToast(mContext, "支付成功");
                                    } else if ("5001".equals(jsonObject.getString("code"))) {
                                        Utils.showToast(mContext, "凡豆不足，请及时充值");
                                        YeWuBaseUtil.getInstance().quChongZhi(mContext);
                                    } else if ("5000".equals(jsonObject.getString("code"))) {
                                        Utils.showToast(mContext, "支付失败，请重试");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
        TimeTextView tv_xiu_xi = (TimeTextView) view.findViewById(R.id.tv_xiu_xi);
        // The end time is the server time plus 30 × 60 × 1000 = 1,800,000 ms. For example, a time
        // of 1,000,000 gives 2,800,000.
        tv_xiu_xi.setTimes((time + 30 * 60 * 1000), "xiuXi");

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopupWindow.dismiss();
            }
        });
        // The last argument makes the popup focusable, and it is shown full width at the bottom of
        // the window.
        getPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        // Utils.beijing is called with 0.4f when the popup shows and with 1f on every dismiss,
        // whether that dismiss comes from close, payment or sharing.
        getPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.beijing((Activity) mContext, 1f);
            }
        });
        // This call runs after showAtLocation and after the dismiss listener is in place, so the
        // 1f call always follows a dismiss.
        Utils.beijing((Activity) mContext, 0.4f);
    }

    /**
     * Posts the reply. The signed-in user goes in as getUserId, the "userId" extra (the original
     * sender) goes in as userId, and the "id" extra is the mail being answered. Any code other
     * than "2000" is ignored silently.
     */
    private void HuiLetter() {
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/helperBackMail")
                .params("id", getIntent().getStringExtra("id"))
                .params("getUserId", userId)
                .params("userId", getIntent().getStringExtra("userId"))
                .params("reContent", mEtContent.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if ("2000".equals(jsonObject.getString("code"))) {
                                // Set only for a sent reply. After that, back and the header
                                // button leave without offering a draft.
                                backMailSuccessFlag = true;
                                // Two MainActivityEvent messages bracket the popup, carrying the
                                // text that EventBus subscribers receive. The success popup is
                                // shown between them, from the "data" object of the response.
                                EventBus.getDefault().post(new MainActivityEvent("回信成功刷新原有的信"));
                                setPopWindow(mTvSubmit, jsonObject.getJSONObject("data"));
                                EventBus.getDefault().post(new MainActivityEvent("关闭劳捞信池详情"));
                                // A draft loaded earlier is deleted once the reply is accepted.
                                // The delete result is not checked.
                                if (!Utils.isNullAndEmpty(caoGaoId)) {
                                    OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/delUserMailDraft")
                                            .params("id", caoGaoId)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                }
                                            });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the reply-success popup built from the "data" object, which is read for mailNum,
     * getNickname, helperTitle and getHeadImg. If a key is missing, the JSONException skips the
     * rest of the setup, but the popup is still shown.
     */
    private void setPopWindow(View v, JSONObject jsonObject) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_hui_letter_pop, null);
        try {
            TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
            TextView tv_share = (TextView) view.findViewById(R.id.tv_share);
            final View view1 = view.findViewById(R.id.view);
            ImageView tv_dialog_cancel = (ImageView) view.findViewById(R.id.iv_img_cancle);

            // The empty listener makes this view consume taps, so tapping it does not fall through
            // to the views underneath.
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            tv_num.setText("这是你在暖心喵上的第" + jsonObject.getString("mailNum") + "封暖心回信！");

            tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            // The share extras are read from jsonObject when the button is tapped, not when the
            // popup is built.
            tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivity(new Intent(mContext, ShareHotHuiLetterActivity.class)
                                .putExtra("getNickname", jsonObject.getString("getNickname"))
                                .putExtra("helperTitle", jsonObject.getString("helperTitle"))
                                .putExtra("getHeadImg", jsonObject.getString("getHeadImg"))
                                .putExtra("mailNum", jsonObject.getString("mailNum")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The popup is full screen and non-focusable, and it is centred on the submit button's
        // window.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

        // Closing the success popup also closes the activity, which returns RESULT_OK through the
        // overridden finish.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
                Utils.beijing((Activity) mContext, 1f);
            }
        });
        // 0.3f is applied after the popup shows; the dismiss listener applies 1f again.
        Utils.beijing((Activity) mContext, 0.3f);
    }

    /**
     * Every exit path goes through here, so the caller receives RESULT_OK whether the user saved,
     * discarded, sent or replied.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Sends a new letter in two server steps. For a "-1" recipient, only the sender's writing
     * status is checked. For any other recipient, the recipient's availability is checked first,
     * and only then the sender's status. A data.code of "0" opens SendLetterActivity with request
     * code 256, and "1" shows the status popup instead.
     */
    private void sendLetter() {
        YeWuBaseUtil.getInstance().Loge(getUserId + "给这个暖心师写信");
        if (("" + getUserId).equals("-1")) {
            OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/selectUserWriteMail")
                    .params("userId", userId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if ("2000".equals(jsonObject.getString("code"))) {
                                    if ("1".equals(jsonObject.getJSONObject("data").getString("code"))) {//弹出写信状态窗
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                try {
                                                    setPopupWindow(mIvHeaderLeft, jsonObject.getJSONObject("data").getLong("time"));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, 200);
                                    } else if ("0".equals(jsonObject.getJSONObject("data").getString("code"))) {
                                        // SendLetterActivity receives the text under "aaa", the
                                        // recipient, the visibility flag, the draft id, the
                                        // recipient label as "jinJi", and the tag, tagId and
                                        // moodDetail extras passed in to this screen. Album and
                                        // notepaper values are fixed to "false" and empty.
                                        Intent intent = new Intent();
                                        intent.putExtra("aaa", mEtContent.getText().toString());
                                        intent.putExtra("getUserId", getUserId);
                                        intent.putExtra("is_album", "false");
                                        intent.putExtra("notepaperId", "");
                                        intent.putExtra("notepaperImg", "");
                                        intent.putExtra("is_pubilc", see);//是否公开 0 为不公开， 1 为公开， 默认为 1
                                        intent.putExtra("caoGaoId", caoGaoId);
                                        intent.putExtra("jinJi", mTvName.getText().toString());
                                        intent.putExtra("tag", getIntent().getStringExtra("tag"));
                                        intent.putExtra("tagId", getIntent().getStringExtra("tagId"));
                                        intent.putExtra("moodDetail", getIntent().getStringExtra("moodDetail"));
                                        intent.setClass(mContext, SendLetterActivity.class);
                                        startActivityForResult(intent, 256);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // Same recipient check and code handling as the named-recipient branch in initView. On
            // "2000" it continues to the sender's status check, which can open SendLetterActivity.
            OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/selectHelperNotMail")
                    .params("userId", getUserId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if ("5000".equals(jsonObject.getString("code"))) {
                                    Utils.showNormalDialog(mContext, "这位暖心师现在非常忙碌,等ta空闲后才能继续写信", "", "确定", new CurrencyDialogCallBack() {
                                        @Override
                                        public void confirm() {

                                        }

                                        @Override
                                        public void close() {

                                        }
                                    });
                                } else if ("7008".equals(jsonObject.getString("code"))) {
                                    Utils.showToast(mContext, jsonObject.getString("message"));
                                } else if ("7007".equals(jsonObject.getString("code"))) {
                                    Utils.showToast(mContext, jsonObject.getString("message"));
                                } else if ("7005".equals(jsonObject.getString("code"))) {
                                    Utils.showToast(mContext, jsonObject.getString("message"));
                                } else if ("7003".equals(jsonObject.getString("code"))) {
                                    Utils.showToast(mContext, jsonObject.getString("message"));
                                } else if ("7001".equals(jsonObject.getString("code"))) {
                                    Utils.showToast(mContext, jsonObject.getString("message"));
                                } else if ("7000".equals(jsonObject.getString("code"))) {
                                    Utils.showToast(mContext, jsonObject.getString("message"));
                                } else if ("2000".equals(jsonObject.getString("code")) || ("" + getUserId).equals("-1")) {
                                    OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/selectUserWriteMail")
                                            .params("userId", userId)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(s);
                                                        if ("2000".equals(jsonObject.getString("code"))) {
                                                            if ("1".equals(jsonObject.getJSONObject("data").getString("code"))) {//弹出写信状态窗
                                                                new Handler().postDelayed(new Runnable() {
                                                                    public void run() {
                                                                        try {
                                                                            setPopupWindow(mIvHeaderLeft, jsonObject.getJSONObject("data").getLong("time"));
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                }, 200);
                                                            } else if ("0".equals(jsonObject.getJSONObject("data").getString("code"))) {
                                                                Intent intent = new Intent();
                                                                intent.putExtra("aaa", mEtContent.getText().toString());
                                                                intent.putExtra("getUserId", getUserId);
                                                                intent.putExtra("is_album", "false");
                                                                intent.putExtra("notepaperId", "");
                                                                intent.putExtra("notepaperImg", "");
                                                                intent.putExtra("is_pubilc", see);//是否公开 0 为不公开， 1 为公开， 默认为 1
                                                                intent.putExtra("caoGaoId", caoGaoId);
                                                                intent.putExtra("jinJi", mTvName.getText().toString());
                                                                intent.putExtra("tag", getIntent().getStringExtra("tag"));
                                                                intent.putExtra("tagId", getIntent().getStringExtra("tagId"));
                                                                intent.putExtra("moodDetail", getIntent().getStringExtra("moodDetail"));
                                                                intent.setClass(mContext, SendLetterActivity.class);
                                                                startActivityForResult(intent, 256);
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                } else {
                                    Utils.showToast(mContext, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful send from SendLetterActivity (request 256) closes this screen as well and
        // passes RESULT_OK back up.
        if (resultCode == RESULT_OK && requestCode == 256) {
            setResult(resultCode);
            finish();
        }
        // The recipient picker signals a choice with result code 11, not RESULT_OK. The new label
        // and getUserId are applied, then the draft for that recipient is loaded, which can
        // replace the editor text.
        if (resultCode == 11) {//选择好暖心人
            mTvName.setText(data.getStringExtra("select") + "：");
            getUserId = data.getStringExtra("getUserId");
            selectMailDraft();
        }
    }

    /**
     * Loads any draft once at start, using the ids set in initView.
     */
    private void initData() {
        selectMailDraft();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
