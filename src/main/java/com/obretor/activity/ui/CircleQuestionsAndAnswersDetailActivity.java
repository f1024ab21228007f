/*
 * Shows one circle question in detail and, depending on the server's flags, either an onlooker
 * gate, the posted answer, or an answer composer for the circle manager. initView only wires
 * listeners and reads the question id; initData fetches the question into mDataEntity, fills the
 * header, and hands off to initDetailData, which calls initAnswerDetail and from there
 * initRecommendCircle, initGood and deleteQuestion. The answer draft lives in answerImgUrl,
 * audioUrl, audioPathSuccess, audioUrlTime and uploadSuccessFlag. The image upload reports back
 * through mHandler, and the voice upload through ossUploadAudio's callbacks. EventBus events are
 * received for recording state, circle removal and picked images, and are posted after each
 * successful server action so other screens can refresh.
 */
package com.obretor.activity.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.allAlertDialog.AlertDialogGroupCircleCreateRule;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.contants.AllUrl;
import com.obretor.contants.Constants;
import com.obretor.controller.Controller221Version;
import com.obretor.event.GroupCircleEvent;
import com.obretor.event.UploadImgEvent;
import com.obretor.fragment.TakeAudioFragment;
import com.obretor.globals.MyApplication;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.tools.KeyBordStateUtil;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.IAudioPlayListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@BindEventBus
public class CircleQuestionsAndAnswersDetailActivity extends BaseMoodActivity {

    /**
     * Header bar: a back arrow on the left, a centred title, and a share icon on the right whose
     * visibility depends on whether an answer exists.
     */
    @BindView(R.id.include_tv_header_line)
    View mViewLine;
    @BindView(R.id.iv_img_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_img_header_right)
    ImageView mIvHeaderRight;

    /**
     * Asker block: avatar, nickname, VIP decorations, the tag naming the source circle, and the
     * question text and image.
     */
    @BindView(R.id.include_civ_img)
    CircleImageView mClvImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.include_vip_gif_tag)
    RelativeLayout mIncludeVipGifTag;
    @BindView(R.id.iv_img_vip_gif)
    ImageView mIvImgVipGif;
    @BindView(R.id.iv_img_vip_medal)
    ImageView mIvImgVipMedal;
    @BindView(R.id.iv_vip_tag)
    ImageView mIvImgUserVip;
    @BindView(R.id.tv_is_circle_tag)
    TextView mTvIsCircleTag;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    /**
     * Recommended-circle card. initRecommendCircle shows it only when the viewer is not a member
     * of the question's circle.
     */
    @BindView(R.id.rl_layout_group_circle_info)
    RelativeLayout mRlLayoutGroupCircleInfo;
    @BindView(R.id.iv_img_group_circle_info)
    ImageView mIvImgGroupCircleInfo;
    @BindView(R.id.rl_layout_pic_group_circle_info)
    RelativeLayout mRlLayoutPicGroupCircleInfo;
    @BindView(R.id.tv_title_bottom_group_circle_info)
    TextView mTvTitleBottomGroupCircleInfo;
    @BindView(R.id.cljv_img_group_circle_info)
    CircleImageView mClvImgGroupCircleInfo;
    @BindView(R.id.tv_name_group_circle_info)
    TextView mTvNameGroupCircleInfo;
    @BindView(R.id.tv_member_count_group_circle_info)
    TextView mTvMemberCountGroupCircleInfo;
    @BindView(R.id.tv_red_point_group_circle_info)
    TextView mTvRedPointGroupCircleInfo;
    @BindView(R.id.tv_title_group_circle_info)
    TextView mTvTitleGroupCircleInfo;
    @BindView(R.id.ll_layout_text_banner_group_circle_info)
    LinearLayout mLlLayoutTextBannerGroupCircleInfo;
    @BindView(R.id.tm_tv_banner_group_circle_info)
    TextBannerView mTvBannerGroupCircleInfo;
    @BindView(R.id.rl_layout_bottom_group_circle_info)
    RelativeLayout mRlLayoutBottomGroupCircleInfo;
    @BindView(R.id.tv_transparent_group_circle_info)
    TextView mTvTransparentGroupCircleInfo;
    @BindView(R.id.tv_join_group_circle_info)
    TextView mTvJoinGroupCircleInfo;

    /**
     * Answer block: the answerer's avatar, VIP decorations, tag, and either the text answer or an
     * audio player. It also holds the button that asks that person a new question.
     */
    @BindView(R.id.tv_answer_text)
    TextView mTvAnswerText;
    @BindView(R.id.ll_layout_answer_detail)
    LinearLayout mLlLayoutAnswerDetail;
    @BindView(R.id.include_civ_img_warm_teacher)
    CircleImageView mClvImgWarmTeacher;

    @BindView(R.id.include_vip_gif_tag_warm_teacher)
    RelativeLayout mIncludeVipGifTagWarmTeacher;
    @BindView(R.id.include_iv_img_vip_gif_warm_teacher)
    ImageView mIvImgVipGifWarmTeacher;
    @BindView(R.id.include_iv_img_vip_medal_warm_teacher)
    ImageView mIvImgVipMedalWarmTeacher;
    @BindView(R.id.include_iv_vip_tag_warm_teacher)
    ImageView mIvImgUserVipWarmTeacher;

    @BindView(R.id.iv_nuan_tag)
    ImageView mIvImgNuanTag;
    @BindView(R.id.tv_name_warm_teacher)
    TextView mTvNameWarmTeacher;
    @BindView(R.id.iv_img_circle_answer_warm_teacher)
    ImageView mIvImgCircleAnswerWarmTeacher;
    @BindView(R.id.include_rl_layout_bright_audio)
    View include_bright_audio;
    @BindView(R.id.include_iv_img_audio_play_before)
    ImageView mIvImgAudioPlayBefore;
    @BindView(R.id.include_tv_audio_time)
    TextView mTvAudioTime;
    @BindView(R.id.iv_img_ask_him_questions)
    ImageView mIvImgAskHimQuestions;
    @BindView(R.id.tv_content_warm_teacher)
    TextView mTvContentWarmTeacher;

    /**
     * The onlooker count, and the button that pays for or grants access to view the answer.
     */
    @BindView(R.id.tv_number_of_onlookers)
    TextView mTvNumberOfOnlookers;
    @BindView(R.id.tv_onlooker)
    TextView mTvOnlooker;

    /**
     * Good-rating row and the button the asker uses to give one. Both are driven by
     * mDataEntity.good in initGood.
     */
    @BindView(R.id.rl_layout_good)
    RelativeLayout mRlLayoutGood;
    @BindView(R.id.clv_img_good)
    CircleImageView mClvImgGood;
    @BindView(R.id.tv_name_good)
    TextView mTvNameGood;
    @BindView(R.id.tv_give_a_good)
    TextView mTvGiveTaGood;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    // 回答布局
    @BindView(R.id.ll_layout_to_answer)
    LinearLayout mLlLayoutToAnswer;
    /**
     * Answer text input. Its TextWatcher keeps the publish button, the microphone button and the
     * character counter in step with its length.
     */
    @BindView(R.id.et_answer)
    EditText mEtAnswerContent;
    @BindView(R.id.tv_answer_count)
    TextView mTvAnswerCount;
    @BindView(R.id.iv_img_add_pic)
    ImageView mIvImgAddPic;
    /**
     * Delete badge over the attached image. It is visible only while an image is attached.
     */
    @BindView(R.id.iv_img_delete)
    RelativeLayout mIvImgDelete;
    @BindView(R.id.tv_public_answer)
    TextView mTvPublishAnswer;

    // 语音
    @BindView(R.id.iv_img_audio)
    ImageView mIvImgAudio;
    /**
     * Row that replaces the text editor once a voice answer has been recorded. It holds play,
     * duration and delete controls.
     */
    @BindView(R.id.rl_layout_audio_answer)
    RelativeLayout mRlLayoutAudioAnswer;
    @BindView(R.id.iv_img_audio_play_before)
    ImageView mIvImgAudioPlayBeforeAnswer;
    @BindView(R.id.tv_audio_time)
    TextView mTvAudioTimeAnswer;
    @BindView(R.id.iv_img_audio_delete)
    ImageView mIvImgAudioDeleteAnswer;
    /**
     * Container for the TakeAudioFragment recorder. While it is visible, the back key is ignored.
     */
    @BindView(R.id.ll_layout_audio_fragment)
    LinearLayout mLlLayoutAudioFragment;
    /**
     * Overlay tap target that closes the recorder panel. It is disabled while a recording is in
     * progress.
     */
    @BindView(R.id.tv_audio_mask)
    TextView mTvAudioMask;
    @BindView(R.id.rl_layout_edit)
    RelativeLayout mRlLayoutEdit;

    @BindView(R.id.rl_layout_edit_text)
    RelativeLayout mRlLayoutEditText;

    /**
     * Tapping this opens the circle rule dialog, replacing any rule dialog that is still open.
     */
    @BindView(R.id.rl_layout_ask_question_rule)
    RelativeLayout mRlLayoutAskQuestionRule;
    @BindView(R.id.tv_ask_question_text)
    TextView mTvAskQuestionText;
    ImageView mIvImgAskQuestion;

    private KeyBordStateUtil keyBordStateUtil;
    /**
     * Question id taken from the "id" intent extra. It feeds the detail request, the share link
     * and every question-level request.
     */
    private String questionId;
    private String sourceId;
    private String isSee;
    private String uId;
    /**
     * Cleared to empty in the share click handler before being passed to ShareUtils.pingBi.
     */
    private String pingBiInfo;
    /**
     * Parsed question detail. It stays null until the first successful detail response, so
     * handlers that can run earlier check it first.
     */
    private CircleListBean mDataEntity;

    /**
     * Share dialog and its payload fields. The header share click fills all of them just before
     * showing the dialog, because shareClickListener reads them only later.
     */
    private ShareUrlDiaog shareDiaog;
    private String type;
    private String uName;
    private String content;
    private String reportTitle;
    private String title;
    private String shareurl;
    private String text;
    private String imageUrl;
    private AlertDialogGroupCircleCreateRule mAlertDialogGroupCircleCreateRule;
    /**
     * URL of the uploaded answer image. null or empty means no image; mHandler sets it when an
     * upload succeeds, and the delete badge clears it.
     */
    private String answerImgUrl;

    /**
     * audioUrl holds the uploaded remote URL sent with the answer. audioPathSuccess holds the
     * local recording, used for playback and for matching upload results. audioUrlTime holds the
     * recording length in seconds as text.
     */
    private String audioUrl; // 音频链接
    private String audioPathSuccess;
    private String audioUrlTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Layout resource that the base activity uses for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_questions_and_answers_detail;
    }

    /**
     * Sets up the static parts of the screen and all click and text listeners. Data-dependent
     * views are filled later by initData's response.
     */
    @Override
    protected void initView() {
        // Watches the soft keyboard so that showing it can close the recorder panel.
        keyBordStateUtil = new KeyBordStateUtil((Activity) mContext);
        keyBordStateUtil.addOnKeyBordStateListener(mOnKeyBordStateListener);

        mRlLayoutEditText.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFE0E0E0", "FFFFFFFF", 1, 0));

        mTvCenter.setText("问答详情");
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
        // A missing extra leaves questionId null, and it is then sent as-is in the detail request.
        questionId = getIntent().getStringExtra("id");
        // Ignores taps until the detail has loaded, because the share text, image and forwarded
        // bean all come from mDataEntity.
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataEntity == null) {
                    return;
                }
                uId = "";
                pingBiInfo = "";
                text = mDataEntity.content;
                // The share link points to the web detail page for this question id.
                shareurl = AllUrl.DEBUG_SHARE + "/queAndAnsDetail.html?id=" + questionId;
                // A question without an image shares a fixed default image instead.
                if (Utils.isNullAndEmpty(mDataEntity.img)) {
                    imageUrl = "http://images.example/app/share.png";
                } else {
                    imageUrl = mDataEntity.img;
                }
                sourceId = questionId;
                uName = "";
                content = "";
                reportTitle = "";
                // type and sourceId are what shareJuBao later passes to ShareUtils.juBao.
                type = "circle_question";
                title = "有人在暖心喵这样问";
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);
            }
        });
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRlLayoutAskQuestionRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels and drops any earlier rule dialog before building a new one, so repeated
                // taps never stack dialogs.
                if (mAlertDialogGroupCircleCreateRule != null) {
                    mAlertDialogGroupCircleCreateRule.cancle();
                    mAlertDialogGroupCircleCreateRule = null;
                }
                mAlertDialogGroupCircleCreateRule = new AlertDialogGroupCircleCreateRule(mContext);
                mAlertDialogGroupCircleCreateRule.builder().show();
            }
        });

        // 回答
        mTvPublishAnswer.setBackgroundResource(R.drawable.shape_circle_to_answer_button_bg);
        // Publishing starts disabled, and the TextWatcher enables it once text is entered.
        mTvPublishAnswer.setEnabled(false);
        // Text and voice answers exclude each other. Any typed text greys out and disables the
        // microphone button, and emptying the field re-enables it.
        mEtAnswerContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    mTvPublishAnswer.setBackgroundResource(R.drawable.shape_circle_onlooker_button_bg);
                    mTvPublishAnswer.setEnabled(true);
                    mIvImgAudio.setImageResource(R.mipmap.icon_circle_answer_audio_gray);
                    mIvImgAudio.setEnabled(false);
                } else {
                    mTvPublishAnswer.setBackgroundResource(R.drawable.shape_circle_to_answer_button_bg);
                    mTvPublishAnswer.setEnabled(false);
                    mIvImgAudio.setImageResource(R.mipmap.icon_circle_answer_audio_yellow);
                    mIvImgAudio.setEnabled(true);
                }
                // The counter only displays the length. For example, 37 typed characters show
                // "37/500".
                mTvAnswerCount.setText(editable.length() + "/500");
            }
        });
        // Voice-answer controls are wired separately in initAudio.
        initAudio();

        // Asks the shared picker for at most one image. The chosen file comes back as an
        // UploadImgEvent handled by onUploadImgEvent.
        mIvImgAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YeWuBaseUtil.getInstance().startUploadImg(mContext, 1);
            }
        });
        // Restores the add-picture placeholder and forgets the uploaded URL. The microphone is
        // re-enabled only when no text has been typed, keeping text and voice exclusive.
        mIvImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_circle_add_pic, mIvImgAddPic);
                answerImgUrl = "";
                mIvImgDelete.setVisibility(View.GONE);
                if (Utils.isNullAndEmpty(mEtAnswerContent.getText().toString())) {
                    mIvImgAudio.setImageResource(R.mipmap.icon_circle_answer_audio_yellow);
                    mIvImgAudio.setEnabled(true);
                }
            }
        });
    }

    //获取软键盘的动态
    private KeyBordStateUtil.onKeyBordStateListener mOnKeyBordStateListener = new KeyBordStateUtil.onKeyBordStateListener() {
        // Opening the keyboard closes the recorder panel and posts circleAnswerStopAudio, the same
        // event the mask tap posts, for its subscribers.
        @Override
        public void onSoftKeyBoardShow(int keyBoardHeight) {
            mLlLayoutAudioFragment.setVisibility(View.GONE);
            EventBus.getDefault().post(new GroupCircleEvent("circleAnswerStopAudio",""));
        }

        @Override
        public void onSoftKeyBoardHide() {

        }
    };

    /**
     * keyBordStateUtil is created in initView, so this teardown relies on initView having run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //一定要把监听移除
        keyBordStateUtil.removeOnKeyBordStateListener();
    }

    /**
     * startTakeAudio disables the mask so a tap cannot close the panel mid-recording, and
     * stopTakeAudio enables it again. For circle_out and dismissCircle, msg carries a circle id,
     * and the screen closes only when the detail has loaded and that id matches the question's
     * circle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupCircleEvent circleEvent) {
        if ("startTakeAudio".equals(circleEvent.type)) {
            mTvAudioMask.setEnabled(false);
        }
        if ("stopTakeAudio".equals(circleEvent.type)) {
            mTvAudioMask.setEnabled(true);
        } else if ("circle_out".equals(circleEvent.type)) {
            // 你已被移除圈子，未回答的提问凡豆将自动返还
            if (mDataEntity != null && mDataEntity.circleId.equals(circleEvent.msg)){
                Utils.showToast(mContext,"你已被移除圈子，未回答的提问凡豆将自动返还");
                finish();
            }
        }else if ("dismissCircle".equals(circleEvent.type)) {
            // 圈子解散，关闭提问回答
            if (mDataEntity != null && mDataEntity.circleId.equals(circleEvent.msg)) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadImgEvent(UploadImgEvent imgEvent) {
        // Only the "uploadImg" type is handled, and every other UploadImgEvent is ignored.
        if ("uploadImg".equals(imgEvent.type)) {
            // 上传图片
            for (LocalMedia media : imgEvent.mMediaList) {
                String path;
                // Chooses which local file to upload. A GIF always uses the original path, a
                // cropped-but-uncompressed image uses the crop path, any compressed image uses the
                // compressed path, and everything else uses the original.
                if (PictureMimeType.isGif(media.getPictureType())) {
                    path = media.getPath();
                } else if (media.isCut() && !media.isCompressed()) {
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    path = media.getCompressPath();
                } else {
                    path = media.getPath();
                }
                // A new image is accepted only while no uploaded URL is held. Otherwise the user
                // gets a "maximum 1 image" toast.
                if (Utils.isNullAndEmpty(answerImgUrl)) {
                    // The upload result arrives later through mHandler. Meanwhile the preview is
                    // shown from the local path and the microphone is disabled, since an image
                    // answer is sent as text or image, not voice.
                    YeWuBaseUtil.getInstance().ossUpload(path, mHandler);
                    YeWuBaseUtil.getInstance().loadPic(path, mIvImgAddPic);
                    mIvImgAudio.setImageResource(R.mipmap.icon_circle_answer_audio_gray);
                    mIvImgAudio.setEnabled(false);
                    mIvImgDelete.setVisibility(View.VISIBLE);
                } else {
                    Utils.showToast(mContext, "最多上传1张");
                }
            }
        }
    }

    /**
     * Wires the voice-answer controls: opening and closing the recorder panel, playing back the
     * recorded clip, and discarding it.
     */
    private void initAudio() {
        mIvImgAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the recorder panel. The recording itself arrives through
                // mTakeAudioListener.takeAudio.
                mLlLayoutAudioFragment.setVisibility(View.VISIBLE);
            }
        });
        mTvAudioMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the panel and posts circleAnswerStopAudio, the same event sent when the
                // keyboard opens.
                mLlLayoutAudioFragment.setVisibility(View.GONE);
                EventBus.getDefault().post(new GroupCircleEvent("circleAnswerStopAudio",""));
            }
        });

        // 回答
        mIvImgAudioPlayBeforeAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the local recording, not the uploaded URL, so the clip can be heard before
                // its upload finishes. It does nothing when there is no recording.
                if (Utils.isNullAndEmpty(audioPathSuccess)) return;
                // isAudioIdle is true while nothing plays. True starts playback and sets it false,
                // false stops it and sets it true, and onComplete resets it to true.
                if (isAudioIdle) {
                    isAudioIdle = false;
                    // Stops whatever the shared AudioPlayManager is playing, such as the answer
                    // audio from showBrightAudio, before starting this clip.
                    AudioPlayManager.getInstance().stopPlay();
                    Glide.with(mContext).load(R.mipmap.icon_audio_play_gif).into(mIvImgAudioPlayBeforeAnswer);
                    AudioPlayManager.getInstance().startPlay(mContext, Uri.parse(audioPathSuccess), new IAudioPlayListener() {
                        @Override
                        public void onStart(Uri uri) {

                        }

                        @Override
                        public void onStop(Uri uri) {

                        }

                        @Override
                        public void onComplete(Uri uri) {
                            Glide.with(mContext).load(R.mipmap.icon_audio_play_before).into(mIvImgAudioPlayBeforeAnswer);
                            isAudioIdle = true;
                        }
                    });
                } else {
                    isAudioIdle = true;
                    Glide.with(mContext).load(R.mipmap.icon_audio_play_before).into(mIvImgAudioPlayBeforeAnswer);
                    AudioPlayManager.getInstance().stopPlay();
                }
            }
        });
        mIvImgAudioDeleteAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards the recording and brings back the text editor and microphone. Clearing
                // audioPathSuccess makes a late upload success for this clip ignored, and setting
                // uploadSuccessFlag to true keeps publishing from being blocked by that abandoned
                // upload.
                mRlLayoutAudioAnswer.setVisibility(View.GONE);
                mRlLayoutEdit.setVisibility(View.VISIBLE);
                mIvImgAudio.setVisibility(View.VISIBLE);
                audioPathSuccess = "";
                audioUrl = "";
                uploadSuccessFlag = true;
            }
        });
    }

    /**
     * Loads the question detail and rebuilds the screen from it. It is called once by the base
     * activity and again after onlooking or answering succeeds, so each reload resets views from
     * fresh data.
     */
    @Override
    protected void initData() {
        Model221Version.getInstance().questionDetail(mContext, questionId, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                // The detail sits under "data". If that key is missing, getJSONObject throws out
                // of success before any view changes.
                JSONObject jsonObject = new JSONObject(response);
                JSONObject object = jsonObject.getJSONObject("data");
                mDataEntity = GsonUtils.fromJson(object.toString(), CircleListBean.class);
                // An unparseable body leaves mDataEntity null, and the screen stays as initView
                // left it.
                if (mDataEntity == null) return;
                mTvPublishAnswer.setEnabled(true);
                // Keys read by showIsSeeAndNickName to decide how the asker's avatar and nickname
                // are displayed.
                HashMap<String, String> isSeeMap = new HashMap<>();
                isSeeMap.put("nickName", mDataEntity.nickName);
                isSeeMap.put("see", mDataEntity.extSee);
                isSeeMap.put("headImg", mDataEntity.headImg);
                isSeeMap.put("userId", mDataEntity.userId);
                isSeeMap.put("isHelper", mDataEntity.isHelper);
                YeWuBaseUtil.getInstance().showIsSeeAndNickName(mContext, mClvImg, mTvName, isSeeMap);
                YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext, mTvName, mClvImg, mIncludeVipGifTag,
                        mIvImgVipGif, mIvImgVipMedal, mIvImgUserVip, mDataEntity.vipHeadframe, mDataEntity.vipMedal, mDataEntity.vipIdentity);
                mTvIsCircleTag.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFCCD3ED", 2));
                // Label reads "from the circle '<name>'" with a trailing arrow. Tapping it hands
                // the circle id to isJoinCircleGo.
                mTvIsCircleTag.setText("来自“" + mDataEntity.circleName + "”的圈子\t>");
                mTvIsCircleTag.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_is_circle_question), null, null, null);
                mTvIsCircleTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Controller221Version.getInstance().isJoinCircleGo(mContext, mDataEntity.circleId);
                    }
                });
                mTvIsCircleTag.setVisibility(View.VISIBLE);
                // Null question text is shown as empty text.
                mTvContent.setText(Utils.isNullGetEmpty(mDataEntity.content));
                // The question image is shown only when present. Tapping it opens a one-item
                // full-screen viewer at index 0.
                if (!Utils.isNullAndEmpty(mDataEntity.img)) {
                    mIvImg.setVisibility(View.VISIBLE);
                    YeWuBaseUtil.getInstance().loadPic(mContext, mDataEntity.img, mIvImg, 12);
                    mIvImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<String> imageList = new ArrayList<>();
                            imageList.add(mDataEntity.img);
                            YeWuBaseUtil.getInstance().LookBigPicture(mContext, 0, imageList);
                        }
                    });
                } else {
                    mIvImg.setVisibility(View.GONE);
                }
                // The onlooker count is hidden when missing or "0". Otherwise, for example,
                // lookNum "15" shows as "15人围观".
                if (Utils.isNullAndEmpty(mDataEntity.lookNum) || "0".equals(mDataEntity.lookNum)) {
                    mTvNumberOfOnlookers.setVisibility(View.GONE);
                } else {
                    mTvNumberOfOnlookers.setVisibility(View.VISIBLE);
                    mTvNumberOfOnlookers.setText(mDataEntity.lookNum + "人围观");
                }
                // Chooses among the onlooker gate, the answer view and the composer.
                initDetailData();

                // Posts updateQuestionAndAnswerNum only when the viewer is not the circle manager
                // and the question has not been read yet, so counters elsewhere can update.
                if (!"1".equals(mDataEntity.manage) && !"1".equals(mDataEntity.userRead)) {
                    EventBus.getDefault().post(new GroupCircleEvent("updateQuestionAndAnswerNum", ""));
                }
            }

            @Override
            public void error(String code, String message) {
                // Code 4008 gets a fixed "question deleted" toast. Any other code shows the
                // server's message.
                if ("4008".equals(code)) {
                    Utils.showToast(mContext, "该提问已被删除");
                } else {
                    Utils.showToast(mContext, message);
                }
            }
        });

        // commitAllowingStateLoss lets the recorder fragment be added even if state was already
        // saved when the request callback runs. Each reload replaces the one added before.
        TakeAudioFragment fragment = TakeAudioFragment.newInstance(mTakeAudioListener,"takeAudio");
        // The recorder fragment is placed into frame_layout on every call, independent of whether
        // the detail request succeeds.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * A look flag other than "1" means the viewer has not unlocked the answer yet. The answer,
     * composer and recommended-circle areas are hidden, and only the onlooker button is shown.
     */
    private void initDetailData() {
        if (!"1".equals(mDataEntity.look)) {
            // The label depends only on whether beans is "0". Any other value shows the fixed
            // "2凡豆围观" text.
            if ("0".equals(mDataEntity.beans)) {
                mTvOnlooker.setText("免费围观");
            } else {
                mTvOnlooker.setText("2凡豆围观");
            }
            mTvOnlooker.setVisibility(View.VISIBLE);
            mTvAnswerText.setVisibility(View.GONE);
            mLlLayoutAnswerDetail.setVisibility(View.GONE);
            mLlLayoutToAnswer.setVisibility(View.GONE);
            mRlLayoutGroupCircleInfo.setVisibility(View.GONE);
            // 围观
            mTvOnlooker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabled on tap so repeated taps cannot send duplicate requests. Only the
                    // error path enables it again, because success reloads the screen through
                    // initData.
                    mTvOnlooker.setEnabled(false);
                    Model221Version.getInstance().lookQuestion(mContext, questionId, mDataEntity.circleId, new OkGoCallback() {
                        @Override
                        public void success(String response) throws Exception {
                            // Tells subscribers a question operation succeeded. The reload then
                            // finds look set and switches to initAnswerDetail.
                            EventBus.getDefault().post(new GroupCircleEvent("answerQuestionOperatorSuccess", ""));

                            Utils.showToast(mContext, "围观成功");
                            initData();
                        }

                        @Override
                        public void error(String code, String message) {
                            mTvOnlooker.setEnabled(true);
                            // Code 5005 also calls quChongZhi before the message toast.
                            if ("5005".equals(code)) {
                                YeWuBaseUtil.getInstance().quChongZhi(mContext);
                            }
                            Utils.showToast(mContext, message);
                        }
                    });
                }
            });
        } else {
            initAnswerDetail();
        }
    }

    /**
     * Resets the answer-related views to a known state before choosing between an existing answer
     * and the unanswered branch. The recommended card and good row are refreshed for both
     * branches.
     */
    private void initAnswerDetail() {
        mTvOnlooker.setVisibility(View.GONE);
        mLlLayoutToAnswer.setVisibility(View.GONE);
        mTvPublishAnswer.setVisibility(View.GONE);
        mTvAnswerText.setVisibility(View.VISIBLE);
        mLlLayoutAnswerDetail.setVisibility(View.GONE);
        mLlLayoutToAnswer.setVisibility(View.GONE);
        // 推荐圈子
        initRecommendCircle();
        // 好评
        initGood();
        // With an answer, the share icon and answer block are shown. The answerer's data comes
        // from the nested answer bean.
        if (mDataEntity.answer != null) {
            mIvHeaderRight.setVisibility(View.VISIBLE);
            mLlLayoutAnswerDetail.setVisibility(View.VISIBLE);
            CircleListBean entity = mDataEntity.answer;
            YeWuBaseUtil.getInstance().loadPic(entity.headImg, mClvImgWarmTeacher);

            if (!Utils.isNullAndEmpty(entity.img)) {
                mIvImgCircleAnswerWarmTeacher.setVisibility(View.VISIBLE);
                YeWuBaseUtil.getInstance().loadPic(entity.img, mIvImgCircleAnswerWarmTeacher, 12);
                mIvImgCircleAnswerWarmTeacher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 图片点击放大
                        YeWuBaseUtil.getInstance().LookBigPicture(mContext, 0, entity.img);
                    }
                });
            }
            YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext, mTvNameWarmTeacher, mClvImgWarmTeacher, mIncludeVipGifTagWarmTeacher,
                    mIvImgVipGifWarmTeacher, mIvImgVipMedalWarmTeacher, mIvImgUserVipWarmTeacher, entity.vipHeadframe, entity.vipMedal, entity.vipIdentity);
            mTvNameWarmTeacher.setText(Utils.isNullGetEmpty(entity.nickName));
            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, mClvImgWarmTeacher, entity.isHelper, entity.userId);
            YeWuBaseUtil.getInstance().showWarmTeacherTag(entity.isHelper, entity.examine, mIvImgNuanTag);
            // An answer without text is treated as a voice answer, so the player is set up from
            // its url and duration. A text answer hides the player.
            if (Utils.isNullAndEmpty(entity.content)) {
                mTvContentWarmTeacher.setVisibility(View.GONE);
                showBrightAudio(mContext, entity.url, entity.duration);
            } else {
                mTvContentWarmTeacher.setVisibility(View.VISIBLE);
                include_bright_audio.setVisibility(View.GONE);

                mTvContentWarmTeacher.setText(entity.content);
            }
            // The circle manager does not see the ask-this-person button. INVISIBLE keeps its
            // space in the layout.
            if ("1".equals(mDataEntity.manage)) {
                mIvImgAskHimQuestions.setVisibility(View.INVISIBLE);
            } else {
                mIvImgAskHimQuestions.setVisibility(View.VISIBLE);
            }
            mIvImgAskHimQuestions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Members go straight to the ask-question screen for this circle. Non-members
                    // are sent to the circle's information page instead.
                    if ("1".equals(mDataEntity.extJoin)) {//是圈子成员
                        YeWuBaseUtil.getInstance().startCircleAskQuestionActivity(mContext, mDataEntity.circleId, mDataEntity,"circle_question");
                    } else {
                        YeWuBaseUtil.getInstance().startCircleInformation(mContext, entity.circleId);
                    }
                }
            });
        } else {
            // Without an answer, the asker may delete the question and sharing is hidden. Only the
            // circle manager gets the composer.
            deleteQuestion();
            mIvHeaderRight.setVisibility(View.INVISIBLE);
            // 回答问题
            if ("1".equals(mDataEntity.manage)) {
                mIvImgAskHimQuestions.setVisibility(View.INVISIBLE);
                mLlLayoutToAnswer.setVisibility(View.VISIBLE);
                mTvPublishAnswer.setVisibility(View.VISIBLE);
                mTvPublishAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Publishes only when there is typed text or an uploaded audio URL. For
                        // example, an empty field with no finished upload makes the tap do
                        // nothing. While uploadSuccessFlag is false, a "audio still uploading"
                        // toast is shown instead.
                        if (!Utils.isNullAndEmpty(mEtAnswerContent.getText().toString()) || !Utils.isNullAndEmpty(audioUrl)) {
                            if (!uploadSuccessFlag) {
                                Utils.showToast(mContext, "音频正在上传，请稍后");
                                return;
                            }
                            // Disabled to block duplicate submissions. The error path enables it
                            // again, while success reloads the screen, and with an answer present
                            // the composer is hidden.
                            mTvPublishAnswer.setEnabled(false);
                            // Sends the circle id, text, image URL, audio URL, duration in seconds
                            // and question id. Any part the user did not provide goes as the
                            // field's current empty or null value.
                            Model221Version.getInstance().answerQuestion(mContext, mDataEntity.circleId, mEtAnswerContent.getText().toString(), answerImgUrl, audioUrl, audioUrlTime, questionId, new OkGoCallback() {
                                @Override
                                public void success(String response) throws Exception {
                                    Utils.showToast(mContext, "非常感谢,回答的真好，真棒！");
                                    // After a successful answer it notifies the circle, posts the
                                    // count and operation events, then reloads so the new answer
                                    // is displayed.
                                    YeWuBaseUtil.getInstance().sendCircleQuestionMessage(mDataEntity.circleId,mDataEntity);
                                    EventBus.getDefault().post(new GroupCircleEvent("updateQuestionAndAnswerNum", ""));

                                    EventBus.getDefault().post(new GroupCircleEvent("answerQuestionOperatorSuccess", ""));

                                    initData();
                                }

                                @Override
                                public void error(String code, String message) {
                                    mTvPublishAnswer.setEnabled(true);
                                    Utils.showToast(mContext, message);
                                }
                            });
                        }
                    }
                });
            } else {
                // For a viewer who is not the manager, the answer label is hidden only when they
                // are the asker.
                if (YeWuBaseUtil.getInstance().getUserInfo().id.equals(mDataEntity.userId)) {
                    mTvAnswerText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A good flag of "1" shows the rating row using the question author's avatar and nickname.
     * Otherwise only the asker is offered the rate button.
     */
    private void initGood() {
        if ("1".equals(mDataEntity.good)) {
            mRlLayoutGood.setVisibility(View.VISIBLE);
            mTvGiveTaGood.setVisibility(View.GONE);
            YeWuBaseUtil.getInstance().loadPic(mDataEntity.headImg, mClvImgGood);
            mTvNameGood.setText(Utils.isNullGetEmpty(mDataEntity.nickName) + "给予了好评");
        } else {
            mRlLayoutGood.setVisibility(View.GONE);
            if (YeWuBaseUtil.getInstance().getUserInfo().id.equals(mDataEntity.userId)) {
                mTvGiveTaGood.setVisibility(View.VISIBLE);
                mTvGiveTaGood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row and the thank-you toast appear before insertGood returns. error
                        // is empty, so the row stays shown whatever the result.
                        mTvGiveTaGood.setVisibility(View.GONE);
                        mRlLayoutGood.setVisibility(View.VISIBLE);
                        YeWuBaseUtil.getInstance().loadPic(mDataEntity.headImg, mClvImgGood);
                        mTvNameGood.setText(Utils.isNullGetEmpty(mDataEntity.nickName) + "给予了好评");
                        Utils.showToast(mContext, "非常感谢您给予的好评！");
                        Model221Version.getInstance().insertGood(mContext, questionId, new OkGoCallback() {
                            @Override
                            public void success(String response) throws Exception {
                                // Posts answerQuestionOperatorSuccess only after the server
                                // accepts the rating.
                                EventBus.getDefault().post(new GroupCircleEvent("answerQuestionOperatorSuccess", ""));
                            }

                            @Override
                            public void error(String code, String message) {

                            }
                        });
                    }
                });
            } else {
                mTvGiveTaGood.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The recommended circle card appears only for non-members. Its contents are filled only when
     * the response includes circleMap.
     */
    private void initRecommendCircle() {
        if (!"1".equals(mDataEntity.extJoin)) {
            mRlLayoutGroupCircleInfo.setVisibility(View.VISIBLE);
            if (mDataEntity.circleMap != null) {
                CircleListBean circleMap = mDataEntity.circleMap;
                YeWuBaseUtil.getInstance().loadPic(mContext, circleMap.backImg, mIvImgGroupCircleInfo, 10);
                YeWuBaseUtil.getInstance().loadPic(circleMap.headImg, mClvImgGroupCircleInfo);
                // 圈子名字
                mTvTitleBottomGroupCircleInfo.setText(circleMap.circleName + "");
                mTvNameGroupCircleInfo.setText(Utils.isNullGetEmpty(circleMap.nickName));
                mTvMemberCountGroupCircleInfo.setText("成员：" + circleMap.peopleNum + "人");
                // 设置banner数据
                List<String> mBannerList = new ArrayList<>();
                if (circleMap.chatList != null && circleMap.chatList.size() > 0) {
                    for (CircleListBean.ChatListEntity chat : circleMap.chatList) {
                        mBannerList.add(chat.nickName + "：" + chat.content);
                    }
                } else {
                    mBannerList.add("该圈子暂无聊天消息");
                }
                mTvBannerGroupCircleInfo.setDatas(mBannerList);
                mLlLayoutTextBannerGroupCircleInfo.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFEEEEEE", "50000000", 1, 14));
                mTvTransparentGroupCircleInfo.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "30000000", 5));
                mTvJoinGroupCircleInfo.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "ffffff", "FFFFDB34", 1, 12));

                // Tapping the card opens the information page of the question's circle.
                mRlLayoutGroupCircleInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        YeWuBaseUtil.getInstance().startCircleInformation(mContext, mDataEntity.circleId);
                    }
                });
            }
        } else {
            mRlLayoutGroupCircleInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Called only on the unanswered branch. The delete option is offered only when the current
     * user asked the question; anyone else gets it INVISIBLE.
     */
    private void deleteQuestion() {
        if (YeWuBaseUtil.getInstance().getUserInfo().id.equals(mDataEntity.userId)) {
            mTvDelete.setVisibility(View.VISIBLE);
            mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.showNormalDialog(mContext, "确认删除该提问吗？", "取消", "确认", new CurrencyDialogCallBack() {
                        @Override
                        public void confirm() {
                            // Runs only after the confirm button. Success posts
                            // answerQuestionOperatorSuccess, toasts and closes the screen, while
                            // failure only shows the server message.
                            Model221Version.getInstance().deleteQuestion(mContext, questionId, new OkGoCallback() {
                                @Override
                                public void success(String response) throws Exception {
                                    EventBus.getDefault().post(new GroupCircleEvent("answerQuestionOperatorSuccess", ""));

                                    Utils.showToast(mContext, "删除成功");
                                    finish();
                                }

                                @Override
                                public void error(String code, String message) {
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
        } else {
            mTvDelete.setVisibility(View.INVISIBLE);
        }
    }

    // 语音模块
    private boolean playAudioFlag = false;
    /**
     * Sets up the player for a voice answer straight from its remote URL. The duration is shown
     * with an "s" suffix, so "15" shows as "15s", and an empty URL hides the player.
     */
    private void showBrightAudio(Context context, String audioSrc, String duration) {
        if (!Utils.isNullAndEmpty(audioSrc)) {
            include_bright_audio.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.icon_audio_play_before).into(mIvImgAudioPlayBefore);
            mTvAudioTime.setText(duration + "s");
            include_bright_audio.setVisibility(View.VISIBLE);
            mIvImgAudioPlayBefore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isNullAndEmpty(audioSrc)) return;
                    // playAudioFlag is true while this clip plays. A tap then stops playback and
                    // resets the icon, and onComplete also clears it.
                    if (playAudioFlag) {
                        playAudioFlag = false;
                        Glide.with(context).load(R.mipmap.icon_audio_play_before).into(mIvImgAudioPlayBefore);
                        AudioPlayManager.getInstance().stopPlay();
                    } else {
                        // Stops any other clip on the shared AudioPlayManager before starting this
                        // one, and swaps in the animated icon while it plays.
                        AudioPlayManager.getInstance().stopPlay();
                        Glide.with(context).load(R.mipmap.icon_audio_play_gif).into(mIvImgAudioPlayBefore);
                        AudioPlayManager.getInstance().startPlay(context, Uri.parse(audioSrc), new IAudioPlayListener() {
                            @Override
                            public void onStart(Uri uri) {

                            }

                            @Override
                            public void onStop(Uri uri) {

                            }

                            @Override
                            public void onComplete(Uri uri) {
                                Glide.with(context).load(R.mipmap.icon_audio_play_before).into(mIvImgAudioPlayBefore);
                                playAudioFlag = false;
                            }
                        });
                        playAudioFlag = true;
                    }
                }
            });
        } else {
            include_bright_audio.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the result of the image upload started in onUploadImgEvent. what 1 carries the
     * uploaded URL string in obj, what 0 means failure, and other values are ignored. The handler
     * is created with the activity, so messages run on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                answerImgUrl = (String) msg.obj;
                Utils.showToast(mContext, "上传成功");
            } else if (msg.what == 0) {
                Utils.showToast(mContext, "上传失败，请稍后重试");
            }
        }
    };

    /**
     * While the recorder panel is open, back does nothing. The user must close it with the mask or
     * by opening the keyboard.
     */
    @Override
    public void onBackPressed() {
        if (mLlLayoutAudioFragment.getVisibility()==View.VISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Play state for the recorded answer clip. It is kept separately from playAudioFlag, which
     * belongs to the posted answer's player.
     */
    private boolean isAudioIdle = true;

    /**
     * Every action reads the payload fields set by the header share click. The social-network
     * shares report through platformActionListener, and the forward, report and block actions
     * close the dialog themselves.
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

        // Forwards the question by opening the publish screen with the whole detail bean and type
        // "circle_question".
        @Override
        public void shareForward() {
            startActivity(new Intent(mContext, PublishCircleAndQuestionsAndAnswersActivity.class).
                    putExtra("circleListBean", mDataEntity).putExtra("type", "circle_question"));
            shareDiaog.cancle();
        }

        @Override
        public void shareJuBao() {
            // Reports the question using the type and source id set when sharing started.
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
            shareDiaog.cancle();
        }

        @Override
        public void sharePingBi() {
            ShareUtils.pingBi(mContext, userId, pingBiInfo);
            shareDiaog.cancle();
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userId, uId, isSee);
            shareDiaog.cancle();
        }

        // Copies the share link and confirms with a toast. The dialog is left open.
        @Override
        public void saveToPhone() {
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };

    /**
     * Shows a toast for the share outcome: success, failure or cancel. The platform id and result
     * data are not used.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Utils.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Utils.showToast(mContext, "分享取消");
        }
    };

    /**
     * This is true when no audio upload is pending. takeAudio sets it false when a recording
     * arrives, and the OSS callbacks or deleting the recording set it back. The publish handler refuses to send while
     * it is false.
     */
    private boolean uploadSuccessFlag = true;
    /**
     * Called by the recorder with the local file path and its length in seconds. It switches the
     * composer to the voice row, marks an upload as pending and starts it. For example, an
     * 8-second clip shows "8s" and stores audioUrlTime "8".
     */
    private TakeAudioFragment.TakeAudioListener mTakeAudioListener = new TakeAudioFragment.TakeAudioListener() {
        @Override
        public void takeAudio(String strPath, int second) {
            uploadSuccessFlag = false;
            mLlLayoutAudioFragment.setVisibility(View.GONE);
            mRlLayoutEdit.setVisibility(View.GONE);
            mIvImgAudio.setVisibility(View.GONE);
            mRlLayoutAudioAnswer.setVisibility(View.VISIBLE);
            mTvAudioTimeAnswer.setText(second + "s");
            audioUrlTime = second + "";
            audioPathSuccess = strPath;
            ossUploadAudio(strPath);
            // The publish button is enabled only when a non-empty path arrived.
            if (Utils.isNullAndEmpty(strPath)) {
                mTvPublishAnswer.setBackgroundResource(R.drawable.shape_circle_to_answer_button_bg);
                mTvPublishAnswer.setEnabled(false);
            } else {
                mTvPublishAnswer.setBackgroundResource(R.drawable.shape_circle_onlooker_button_bg);
                mTvPublishAnswer.setEnabled(true);
            }
        }
    };

    /**
     * Uploads a recorded clip under a name made of objectKey_mp3, the current millisecond time and
     * the file's extension. For example, "/r/a.amr" at time 123456 becomes objectKey_mp3 +
     * "123456.amr". A path without a dot uses the whole path as the extension.
     */
    public void ossUploadAudio(String strPath) {
        String time = System.currentTimeMillis() + "";
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(Constants.bucketName, Constants.objectKey_mp3 + time + "."
                + strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length()), strPath);
        // Completion arrives through the callback. onSuccess writes the fields directly, while
        // onFailure moves its work to the UI thread with runOnUiThread.
        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // A recording deleted or replaced meanwhile keeps its URL out of the answer.
                if (!strPath.equals(audioPathSuccess)) return;
                // The public URL is rebuilt from the same time and extension, so it matches the
                // uploaded object's key.
                audioUrl = Constants.oss_url + "/" + Constants.objectKey_mp3 + time + "."
                        + strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length());
                uploadSuccessFlag = true;
                YeWuBaseUtil.getInstance().Loge("ossUploadAudio=" + audioUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException
                    serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure publishing is unblocked again, but audioUrl is not set here,
                        // so a voice-only answer still cannot be sent. initOssStsToken is then
                        // called before the failure toast.
                        uploadSuccessFlag = true;
                        YeWuBaseUtil.getInstance().initOssStsToken();
                        Utils.showToast(mContext, "上传失败请稍后重试");
                    }
                });
            }
        });
    }
}
