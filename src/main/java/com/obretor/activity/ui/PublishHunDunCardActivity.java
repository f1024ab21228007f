/*
 * Previews a card built from media passed in the Intent and lets the user pick a background before
 * submitting it. initView styles the header, reads the "type" and "message" extras and wires the
 * horizontal background picker. initData fetches the background list, then after a layout pass
 * shows the audio, photo or video preview that matches type. The chosen image is held in bgkImg,
 * which the picker, the preview and the submit dialog all share. EventBus events close the screen
 * after a successful reward or hide a showing keyboard, and onDestroy releases the keyboard
 * listener, the subscription and audio playback.
 */
package com.obretor.activity.ui;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.allAlertDialog.AlertDialogINeedOfferAReward;
import com.obretor.bean.OnUploadEvent;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.tools.KeyBordStateUtil;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.IAudioPlayListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PublishHunDunCardActivity extends BaseMoodActivity {


    /**
     * Media kind from the Intent: "audio", "video" or "photo". Any other value falls through to
     * the plain background branches below.
     */
    private String type;
    /**
     * Media reference from the Intent: parsed as a Uri for audio playback, passed through
     * Utils.splitSigelString for photo and video images, and handed unchanged to the submit
     * dialog.
     */
    private String message;

    private KeyBordStateUtil keyBordStateUtil;
    /**
     * Tracks soft keyboard visibility in isFlag so the closeKeyboard event only hides a keyboard
     * that is actually up.
     */
    private KeyBordStateUtil.onKeyBordStateListener mOnKeyBordStateListener = new KeyBordStateUtil.onKeyBordStateListener() {
        @Override
        public void onSoftKeyBoardShow(int height) {
            isFlag = true;
        }

        @Override
        public void onSoftKeyBoardHide() {
            isFlag = false;
        }
    };
    private boolean isFlag = false;

    /**
     * Closes the screen once a reward is reported as successful; other upload event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OnUploadEvent event) {
        if ("rewardSuccess".equals(event.type)) {
            finish();
        }
    }

    /**
     * Hides the keyboard on a closeKeyboard search event, but only while the listener has recorded
     * it as shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSearchEvent event) {
        if ("closeKeyboard".equals(event.type)) { //关闭输入框
            if (isFlag) {
                YeWuBaseUtil.getInstance().goneKeyboard(mContext);
            }
        }
    }

    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    TextView mTvRightText;
    ImageView mIvImgBg;
    ImageView mIvImgPageTag;
    ImageView mIvImgShare;
    CircleImageView mClvImg;
    TextView mTvName;
    TextView mTvFanDou;
    RelativeLayout mRlLayoutBottom;
    ImageView mIvImgCdPointHead;
    ImageView mIvImgCd;
    ImageView mIvImgCdPoint;
    RelativeLayout mRlLayoutCd;
    ImageView mIvImgVideo;
    RelativeLayout mRlLayoutVideo;
    TextView mTvContent;
    LinearLayout mLlLayoutHunDunItem;
    RecyclerView mRecyclerView;
    View include_head_layout;
    TextView mTvHunDunMask;


    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; both subscriber methods above rely on
        // this to receive events.
        EventBus.getDefault().register(this);
        keyBordStateUtil = new KeyBordStateUtil((Activity) mContext);
        keyBordStateUtil.addOnKeyBordStateListener(mOnKeyBordStateListener);
        include_head_layout.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_tool_bar));
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        mTvCenter.setText("混沌卡");
        mTvCenter.setTextColor(Color.parseColor("#e3e3e3"));
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText("提交");
        mTvRightText.setTextColor(Color.parseColor("#FF666666"));
        mTvRightText.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFFC2A", 14));
        mIvImgShare.setVisibility(View.GONE);
        mRlLayoutBottom.setVisibility(View.GONE);

        // Read here because initData's callback later branches on both values.
        type = getIntent().getStringExtra("type");
        message = getIntent().getStringExtra("message");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops any dialog left from an earlier tap, so each submit builds a fresh one
                // with the current bgkImg.
                if (mAlertDialogINeedOfferAReward != null) {
                    mAlertDialogINeedOfferAReward.cancle();
                    mAlertDialogINeedOfferAReward = null;
                }
                // Maps the media type to the dialog's code: "audio" gives "2", "video" or "photo"
                // give "1", and anything else leaves null. This local shadows the field, which is
                // why the field is read through PublishHunDunCardActivity.this.type.
                String type = null;
                if ("audio".equals(PublishHunDunCardActivity.this.type)) {
                    type = "2";
                } else if ("video".equals(PublishHunDunCardActivity.this.type) || "photo".equals(PublishHunDunCardActivity.this.type)) {
                    type = "1";
                }
                mAlertDialogINeedOfferAReward = new AlertDialogINeedOfferAReward(
                        mContext, type, getIntent().getStringExtra("content")
                        , getIntent().getStringExtra("tags")
                        , message, getIntent().getBooleanExtra("extSee", false)
                        , bgkImg, getIntent().getStringExtra("videoTime"), getIntent().getStringExtra("syncBright")
                        , getIntent().getStringExtra("syncCircle"), getSupportFragmentManager());
                mAlertDialogINeedOfferAReward.builder().show();
            }
        });
    }

    /**
     * URL of the currently chosen background: set to the first list entry when the list loads,
     * replaced on each picker tap, and passed to the submit dialog.
     */
    private String bgkImg;
    /**
     * Adapter position of the highlighted picker item. It starts at 0, which matches the default
     * bgkImg that initData takes from the first entry.
     */
    private int index = 0;

    private List<BackgroundImageBean> mList;
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<BackgroundImageBean, BaseViewHolder>(R.layout.item_mo_ren_hun_dun_bg) {

        @Override
        protected void convert(final BaseViewHolder helper, final BackgroundImageBean item) {
            TextView mTvName = helper.getView(R.id.tv_name);
            View mView = helper.getView(R.id.view);
            SimpleDraweeView mIvImg = helper.getView(R.id.iv_img);
            mTvName.setText(item.title);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvImg.getLayoutParams();
            mView.setVisibility(View.GONE);
            // The selected item gets white larger text, a visible indicator and 5dp margins that
            // inset the image. Other items get grey text at the smaller dimension and no margins.
            // Both branches set every attribute because rows are recycled and may carry the other
            // state.
            if (index == helper.getAdapterPosition()) {
                mTvName.setTextColor(Color.WHITE);
                mTvName.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_16)));
                mView.setVisibility(View.VISIBLE);
                layoutParams.setMargins(Utils.dp2px(mContext, 5), Utils.dp2px(mContext, 5)
                        , Utils.dp2px(mContext, 5), Utils.dp2px(mContext, 5));
            } else {
                mTvName.setTextColor(Color.parseColor("#FFDFDFDF"));
                mTvName.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_14)));
                layoutParams.setMargins(0, 0, 0, 0);
            }
            mIvImg.setLayoutParams(layoutParams);
            YeWuBaseUtil.getInstance().loadPic(item.backgroundImage, mIvImg);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bgkImg = item.backgroundImage;
                    YeWuBaseUtil.getInstance().loadPic(mContext, bgkImg, mIvImgBg, 12);
                    // Reads the position when the click happens rather than when the row was
                    // bound, so the index matches the row's current place.
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };


    /**
     * Rebinds every row so the old highlight is cleared and the new one is drawn.
     */
    private void setIndex(int index) {
        this.index = index;
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // Fetches the background list; everything below runs in the success callback, and the
        // error callback does nothing, so a failed request leaves the picker empty and the preview
        // unset.
        Model2033Version.getInstance().bkg_img_list(mContext, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                mList = new ArrayList<>();
                // For photos, the user's own image goes first under the title 默认, so index 0 and
                // the initial bgkImg point at it. Example: with three server backgrounds, a photo
                // card shows four items and starts on the photo, while other types show three and
                // start on the first server image.
                if ("photo".equals(type)) {
                    BackgroundImageBean backgroundImageBean = new BackgroundImageBean();
                    backgroundImageBean.title = "默认";
                    backgroundImageBean.backgroundImage = Utils.splitSigelString(message);
                    mList.add(backgroundImageBean);
                }
                // Throws JSONException if the response has no "data" array; the callback's
                // signature lets that propagate.
                mList.addAll(GsonUtils.getListFromJSON(BackgroundImageBean.class, jsonObject.getJSONArray("data").toString()));
                if (mList != null && mList.size() > 0) {
                    bgkImg = mList.get(0).backgroundImage;
                }
                mBaseQuickAdapter.setNewData(mList);
                mLlLayoutHunDunItem.setGravity(Gravity.CENTER);
                // Defers the preview until the background view has been laid out. The listener
                // removes itself first so it runs only once per load.
                mIvImgBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mIvImgBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mTvHunDunMask.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "20000000", 6));
                        if ("audio".equals(type)) {
                            mLlLayoutHunDunItem.setGravity(Gravity.TOP);
                            mRlLayoutCd.setVisibility(View.VISIBLE);
                            YeWuBaseUtil.getInstance().loadPic(mContext, bgkImg, mIvImgBg, 12);
                            mIvImgCd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // playAudioFlag toggles between stopping (spin cleared, arm
                                    // back at rest) and playing (arm swung onto the disc, disc
                                    // spinning).
                                    if (playAudioFlag) {
                                        playAudioFlag = false;
                                        mIvImgCd.clearAnimation();
                                        rotateAnimCdPointStart(mIvImgCdPoint);
                                        AudioPlayManager.getInstance().stopPlay();
                                    } else {
                                        rotateAnimCdPointEnd(mIvImgCdPoint);
                                        rotateAnim(mIvImgCd);

                                        // Stops any current playback before starting message as a
                                        // Uri.
                                        AudioPlayManager.getInstance().stopPlay();
                                        AudioPlayManager.getInstance().startPlay(mContext, Uri.parse(message), new IAudioPlayListener() {
                                            @Override
                                            public void onStart(Uri uri) {

                                            }

                                            @Override
                                            public void onStop(Uri uri) {

                                            }

                                            @Override
                                            public void onComplete(Uri uri) {
                                                // When playback ends by itself, the visuals and the
                                                // flag are reset so the next tap starts playback
                                                // again.
                                                mIvImgCd.clearAnimation();
                                                rotateAnimCdPointStart(mIvImgCdPoint);
                                                playAudioFlag = false;
                                            }
                                        });
                                        playAudioFlag = true;
                                    }
                                }
                            });
                            mTvContent.setMaxLines(2);
                            mTvContent.setEllipsize(TextUtils.TruncateAt.END);
                        } else if ("photo".equals(type)) {
                            // The photo branch shows the user's photo rather than bgkImg; at first
                            // they match because the photo is list item 0.
                            YeWuBaseUtil.getInstance().loadPic(mContext, Utils.splitSigelString(message), mIvImgBg, 12);
                        } else if ("video".equals(type)) {
                            // Shows the video thumbnail in its own frame over the chosen
                            // background; tapping the frame plays message's video through
                            // YeWuBaseUtil.playVideo.
                            mLlLayoutHunDunItem.setGravity(Gravity.CENTER);
                            mRlLayoutVideo.setVisibility(View.VISIBLE);
                            mTvContent.setMaxLines(2);
                            mTvContent.setEllipsize(TextUtils.TruncateAt.END);
                            YeWuBaseUtil.getInstance().loadPic(mContext, Utils.splitSigelString(message), mIvImgVideo, 12);
                            YeWuBaseUtil.getInstance().loadPic(mContext, bgkImg, mIvImgBg, 12);
                            mRlLayoutVideo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YeWuBaseUtil.getInstance().playVideo(mContext, Utils.splitSigelString(message));
                                }
                            });
                        } else {
                            YeWuBaseUtil.getInstance().loadPic(mContext, bgkImg, mIvImgBg, 12);
                        }
                    }
                });
                // Set directly in the callback, so the text is in place before the deferred layout
                // branch limits it to two ellipsized lines for audio and video.
                mTvContent.setText(getIntent().getStringExtra("content"));
            }

            @Override
            public void error(String s, String s1) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_hun_dun_card;
    }

    private AlertDialogINeedOfferAReward mAlertDialogINeedOfferAReward;

    /**
     * Binds the view fields that initView and initData dereference.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * True from the moment audio is started until a tap stops it or playback completes.
     */
    private boolean playAudioFlag = false;

    /**
     * One picker entry, filled from each element of the "data" array or built locally for the
     * photo default.
     */
    private class BackgroundImageBean {
        public String backgroundImage;
        public String title; //标题
    }


    /**
     * Spins the view a full turn about its centre every 3000 ms, at constant speed and without
     * end, until clearAnimation is called.
     */
    private void rotateAnim(ImageView imageView) {
        RotateAnimation mAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(3000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setFillAfter(true);
        mAnimation.setStartOffset(0);
        imageView.setAnimation(mAnimation);
    }


    /**
     * Rotates from 0 to 0 degrees about the top-left corner; with fillAfter this holds the arm at
     * its rest angle and replaces the 30-degree pose.
     */
    private void rotateAnimCdPointStart(ImageView imageView) {
        imageView.clearAnimation();
        RotateAnimation mAnimation = new RotateAnimation(0f, 0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(1000);
        mAnimation.setRepeatCount(0);
        mAnimation.setFillAfter(true);
        mAnimation.setStartOffset(0);
        imageView.setAnimation(mAnimation);
    }

    /**
     * Swings the arm 30 degrees about its top-left corner over 1500 ms and holds it there, since
     * fillAfter keeps the final angle.
     */
    private void rotateAnimCdPointEnd(ImageView imageView) {
        imageView.clearAnimation();
        RotateAnimation mAnimation = new RotateAnimation(0f, 30f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(1500);
        mAnimation.setRepeatCount(0);
        mAnimation.setFillAfter(true);
        mAnimation.setStartOffset(0);
        imageView.setAnimation(mAnimation);
    }


    /**
     * Undoes what initView and the play button set up: the keyboard listener, the EventBus
     * subscription and any running audio.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyBordStateUtil.removeOnKeyBordStateListener();
        EventBus.getDefault().unregister(this);
        AudioPlayManager.getInstance().stopPlay();
    }
}
