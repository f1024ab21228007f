/*
 * Shows reward cards in a horizontal, scaling gallery, loading them page by page from the reward
 * list request and appending further pages as the user swipes to the end. initView starts the
 * publish button's frame animation, attaches the gallery layout manager and adapter, and registers
 * for EventBus events; initData reloads page one, and onLoadMoreRequested appends the next page,
 * passing back the notIdIds value from the latest response. Each bound card can play audio with a
 * spinning disc and swinging arm, preview a video, open a detail screen, or open a share dialog.
 * The share button copies the card's values into fragment fields, and the share dialog's listener
 * reads those fields later, so every share action uses whichever card opened the dialog last.
 */
package com.obretor.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleHorizontalLoadMoreView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.QuestionAndTalkActivity;
import com.obretor.activity.ui.HunDunRankActivity;
import com.obretor.activity.ui.MyHunDunMessageActivity;
import com.obretor.bean.AllNotifyMessageBean;
import com.obretor.bean.bean2033Version.HunDunListBean;
import com.obretor.contants.AllUrl;
import com.obretor.event.MainActivityEvent;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.tools.ScaleTransformer;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.IAudioPlayListener;
import com.luck.picture.lib.config.PictureMimeType;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HunDunFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_img_publish)
    ImageView mIvImgPublish;
    @BindView(R.id.iv_img_rank)
    ImageView mIvImgRank;
    @BindView(R.id.iv_img_message)
    ImageView mIvImgMessage;
    @BindView(R.id.tv_all_read_message)
    TextView mTvAllReadMessage;
    @BindView(R.id.ll_layout_bottom)
    LinearLayout mLlLayoutBottom;
    /**
     * Set in onCreateView and released in onDestroyView, alongside the EventBus unregistration.
     */
    Unbinder unbinder;

    /**
     * True while no event-triggered refresh is in flight: onMessageEvent clears it before
     * refreshing and both request callbacks set it back, so repeated update events during one
     * request start only one refresh.
     */
    private boolean isRefreshFlag = true;
    /**
     * Starts false, so refreshes run silently until an isShowDialogHunDunFragment event turns the
     * loading dialog on for every later refresh.
     */
    private boolean isShowDialog = false;
    private List<HunDunListBean> mList;

    /**
     * Binds one reward card; every view state is set on each call, because recycled holders keep
     * whatever the previous card left on them.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<HunDunListBean, BaseViewHolder>(R.layout.item_hun_dun_card_item) {
        @Override
        protected void convert(BaseViewHolder helper, final HunDunListBean item) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each card takes 85% of the screen width, e.g. 1080 px gives (int)(1080 * 0.85) = 918
            // px, which leaves room for the neighbouring cards at the sides of the gallery.
            params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85F);
            helper.itemView.setLayoutParams(params);

            final ImageView iv_img_cd = helper.getView(R.id.iv_img_cd);
            final ImageView iv_img_cd_point = helper.getView(R.id.iv_img_cd_point);
            RelativeLayout layoutCd = helper.getView(R.id.rl_layout_cd);
            ImageView ivVideo = helper.getView(R.id.iv_img_video);
            RelativeLayout layoutVideo = helper.getView(R.id.rl_layout_video);
            LinearLayout layoutHunDunItem = helper.getView(R.id.ll_layout_hun_dun_item);
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvHunDunMask = helper.getView(R.id.tv_hun_dun_mask);
            ImageView ivPageTag = helper.getView(R.id.iv_img_page_tag);
            ImageView ivShare = helper.getView(R.id.iv_img_share);
            ImageView ivBg = helper.getView(R.id.iv_img_bg);
            CircleImageView clvImg = helper.getView(R.id.clv_img);
            RelativeLayout layoutBottom = helper.getView(R.id.rl_layout_bottom);
            TextView tvFanDou = helper.getView(R.id.tv_fan_dou);
            TextView tvName = helper.getView(R.id.tv_name);
            // The string "false" in extSee hides the poster: the name becomes the anonymous label
            // and the app logo replaces the avatar.
            if ("false".equals(item.extSee)) {
                tvName.setText("匿名用户");
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, clvImg);
            } else {
                tvName.setText("" + item.userName);
                YeWuBaseUtil.getInstance().loadPic(item.headUrl, clvImg);
            }
            // A missing, empty or "0" bean sum shows the love-reward label with its heart icon;
            // any other value is shown as a bean bounty, e.g. "25" gives the bounty text with 25
            // in it and the bean icon.
            if (Utils.isNullAndEmpty(item.sumBeans) || "0".equals(item.sumBeans)) {
                tvFanDou.setText("爱心悬赏");
                Drawable loveDrawable = getResources().getDrawable(R.mipmap.icon_hun_dun_love);
                tvFanDou.setCompoundDrawablesWithIntrinsicBounds(loveDrawable, null, null, null);
                tvFanDou.setTextColor(Color.parseColor("#FFFF8080"));
            } else {
                tvFanDou.setText("赏金" + item.sumBeans + "凡豆");
                Drawable drawableSlow = getResources().getDrawable(R.mipmap.icon_hun_dun_dou_zi);
                tvFanDou.setCompoundDrawablesWithIntrinsicBounds(drawableSlow, null, null, null);
                tvFanDou.setTextColor(Color.parseColor("#ffecb20a"));
            }
            tvContent.setText(item.content);

            // Resets to the text-only layout first, so the type switch below only has to turn on
            // what each type needs.
            layoutHunDunItem.setGravity(Gravity.CENTER);
            layoutCd.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.GONE);

            tvHunDunMask.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "30000000", 6));

            YeWuBaseUtil.getInstance().loadPic(mContext, item.bgkImg, ivBg, 12);

            // Stops any disc spin left on a recycled view; the play flag itself is not reset here.
            iv_img_cd.clearAnimation();
            tvContent.setMaxLines(3);
            tvContent.setEllipsize(TextUtils.TruncateAt.END);

            // Type "2" is an audio card, type "1" a media card that only gets a preview when its
            // first URL has a video suffix, and any other type stays text only.
            switch (!Utils.isNullAndEmpty("" + item.type) ? item.type : "") {
                case "2":
                    layoutHunDunItem.setGravity(Gravity.TOP);
                    layoutCd.setVisibility(View.VISIBLE);
                    // The tap toggles on playAudioFlag, a single field shared by every card, so
                    // while any track plays a tap on any disc takes the stop branch.
                    iv_img_cd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (playAudioFlag) {
                                iv_img_cd.clearAnimation();
                                rotateAnimCdPointStart(iv_img_cd_point);
                                // Stopping also ends playback started from another card, which the
                                // shared flag cannot tell apart.
                                AudioPlayManager.getInstance().stopPlay();
                                playAudioFlag = false;
                            } else {
                                rotateAnim(iv_img_cd);
                                rotateAnimCdPointEnd(iv_img_cd_point);
                                // Stops whatever is playing before starting this card's URL, so
                                // only one track plays at a time.
                                AudioPlayManager.getInstance().stopPlay();
                                AudioPlayManager.getInstance().startPlay(mContext, Uri.parse(item.url), new IAudioPlayListener() {

                                    @Override
                                    public void onStart(Uri uri) {

                                    }

                                    @Override
                                    public void onStop(Uri uri) {

                                    }

                                    @Override
                                    public void onComplete(Uri uri) {
                                        // When the track ends by itself the disc stops, the arm
                                        // swings back, and the flag clears so the next tap starts
                                        // playback again.
                                        iv_img_cd.clearAnimation();
                                        rotateAnimCdPointStart(iv_img_cd_point);
                                        playAudioFlag = false;
                                    }
                                });
                                // Set right after startPlay is called, so a second tap before
                                // playback begins already counts as a stop.
                                playAudioFlag = true;
                            }
                        }
                    });
                    // Audio cards allow two lines of text instead of three, leaving room for the
                    // disc.
                    tvContent.setMaxLines(2);
                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                    break;
                case "1":
                    // splitSigelString picks the URL whose suffix decides between video and other
                    // media; only a video suffix shows the preview layout.
                    String suffix = YeWuBaseUtil.getInstance().getStringUrlSuffix(Utils.splitSigelString(item.url));
                    if (PictureMimeType.isVideo(suffix)) {
                        layoutHunDunItem.setGravity(Gravity.CENTER);
                        layoutVideo.setVisibility(View.VISIBLE);
                        tvContent.setMaxLines(2);
                        tvContent.setEllipsize(TextUtils.TruncateAt.END);
                        YeWuBaseUtil.getInstance().loadPic(mContext, Utils.splitSigelString(item.url), ivVideo, 12);
                        layoutVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YeWuBaseUtil.getInstance().playVideo(mContext, Utils.splitSigelString(item.url));
                            }
                        });
                    }
                    break;
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the card opens its detail screen using the card id.
                    YeWuBaseUtil.getInstance().startHunDunDeatilActivity(mContext, item.id);
                }
            });
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fills the shared share fields from this card; the dialog's listener reads
                    // them only after the dialog is shown, so they must be set first.
                    sourceId = item.id;
                    uId = "";
                    pingBiInfo = "";
                    text = item.content;
                    shareurl = AllUrl.DEBUG_SHARE + "/chaosCard.jsp?id=" + item.id;

                    if ("1".equals(item.type)) {
                        // A type "1" card whose media suffix is an image shares its background
                        // image; every other card shares the fixed default share image.
                        if (PictureMimeType.ofImage() == PictureMimeType.isPictureType(YeWuBaseUtil.getInstance().getStringUrlSuffix(Utils.splitSigelString(item.url)
                        ))) {
                            imageUrl = item.bgkImg;
                        } else {
                            imageUrl = "http://image.app.example/app/share.png";
                        }
                    } else {
                        imageUrl = "http://image.app.example/app/share.png";
                    }

                    uName = "";
                    content = item.content;
                    reportTitle = "@" + item.userName;
                    // The share type starts as chaosForward each time; the report action rewrites
                    // it, and this line resets it.
                    type = "chaosForward";
                    title = "重金悬赏！快来帮帮这个小可爱……";
                    // A new dialog is built on every tap, and the shareDiaog field points to the
                    // newest one, which the listener's cancle calls close.
                    shareDiaog = new ShareUrlDiaog(mContext);
                    shareDiaog.builder().show();
                    shareDiaog.setShareClickListener(shareClickListener);
                }
            });
        }
    };
    /**
     * Page index for the reward list: onRefresh resets it to 1, and load more increments it and
     * steps it back on failure.
     */
    private int pageNo = 1;
    private ShareUrlDiaog shareDiaog;
    //分享实现
    private String title, shareurl, text, imageUrl, uId, content, uName, reportTitle, sourceId;
    private String pingBiInfo, type, isSee;
    /**
     * Routes each share dialog button to ShareUtils with the fields saved by the last share tap;
     * the forward, report, block and blacklist actions also close the dialog, while the platform
     * shares and copy leave it open.
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {
        //分享到微信好友
        @Override
        public void shareWechat() {
            ShareUtils.shareWechat(title, shareurl, text, imageUrl, platformActionListener);
        }

        //分享到朋友圈
        @Override
        public void sharePyq() {
            ShareUtils.sharepyq(title, shareurl, text, imageUrl, platformActionListener);
        }

        //分享QQ
        @Override
        public void shareQQ() {
            ShareUtils.shareQQ(title, shareurl, text, imageUrl, platformActionListener);
        }

        //分享QQ空间
        @Override
        public void shareQzone() {
            ShareUtils.shareQQzone(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareForward() {
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle);
            shareDiaog.cancle();
        }

        @Override
        public void shareJuBao() {
            // The report action uses the type reward for these cards; because the field is
            // overwritten, later actions in the same dialog see reward until the next share tap
            // resets it.
            if ("chaosForward".equals(type)) {
                type = "reward";
            }
            ShareUtils.juBao(mContext, getChildFragmentManager(), type, sourceId);
            shareDiaog.cancle();
        }

        @Override
        public void sharePingBi() {
            // userId is not declared in this class and comes from the superclass.
            ShareUtils.pingBi(mContext, userId, pingBiInfo);
            shareDiaog.cancle();
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userId, uId, isSee);
            shareDiaog.cancle();
        }

        @Override
        public void saveToPhone() {
            // Copies the share link to the clipboard and confirms with a toast.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        //分享微博
        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };
    //分享回调监听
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

    public HunDunFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a fragment whose arguments bundle holds no values.
     */
    public static HunDunFragment newInstance(String param1) {
        Bundle args = new Bundle();
        HunDunFragment fragment = new HunDunFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An updateHunFragment event reloads page one unless a refresh is already running; an
     * isShowDialogHunDunFragment event turns the loading dialog on for later refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        if ("updateHunFragment".equals(event.msg)) {
            if (isRefreshFlag) {
                isRefreshFlag = false;
                onRefresh();
            }
        } else if ("isShowDialogHunDunFragment".equals(event.msg)) {
            isShowDialog = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllMessageEvent(AllNotifyMessageBean.DataEntity dataEntity) {
        // Updates the unread badge from the allReward count carried by the notification event.
        YeWuBaseUtil.getInstance().setMessageTextViewIsVisible(dataEntity.allReward, mTvAllReadMessage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_hun_dun;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView, so events stop reaching this fragment once
        // its views are gone.
        EventBus.getDefault().register(this);

        // Starts the looping frame animation on the publish button, 60 ms per frame.
        getAnimationDrawable(60);

        GalleryLayoutManager manager = new GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL);
        // Attaches the gallery layout manager with position 0 selected, so the first card starts
        // centred.
        manager.attach(mRecyclerView, 0);
        //设置Item切换缩放变化
        manager.setItemTransformer(new ScaleTransformer());

        // Load more is tied to the recycler, and the horizontal load-more view matches the
        // sideways gallery.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.setLoadMoreView(new SimpleHorizontalLoadMoreView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        YeWuBaseUtil.getInstance().updateUnReadMessageCount();
        mIvImgPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing is skipped entirely when isForbidden returns true.
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, QuestionAndTalkActivity.class).putExtra("center", "混沌卡"));
            }
        });
        mIvImgRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HunDunRankActivity.class));
            }
        });
        mIvImgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyHunDunMessageActivity.class));
            }
        });
    }

    /**
     * Restarts paging from page one; initData then replaces the adapter's data instead of
     * appending.
     */
    private void onRefresh() {
        pageNo = 1;
        initData();
    }

    private String notIdIds;

    @Override
    protected void initData() {
        // A fresh load starts with an empty notIdIds, and each response then replaces it with the
        // value load more must send next.
        notIdIds = "";
        if (isShowDialog) showDialog("正在刷新数据,请稍后...");
        Model2033Version.getInstance().reward_list(mContext, pageNo, notIdIds, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                // Only a refresh started by an update event (which cleared isRefreshFlag) scrolls
                // back to the first card; a load that starts while the flag is true stays where it
                // is.
                boolean scrollToTop = !isRefreshFlag;
                isRefreshFlag = true;
                JSONObject jsonObject = new JSONObject(response);
                JSONObject jsonObjectExtra = jsonObject.getJSONObject("extraData");
                // getJSONObject and getString throw if extraData or notIdIds is missing, so a
                // response without them leaves the old list on screen.
                notIdIds = jsonObjectExtra.getString("notIdIds");

                mList = new ArrayList<>();
                mList = GsonUtils.getListFromJSON(HunDunListBean.class, jsonObject.getJSONArray("data").toString());
                // setNewData replaces the whole list, which also resets the adapter's load-more
                // state for the new first page.
                mBaseQuickAdapter.setNewData(mList);

                if (scrollToTop) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
                if (isShowDialog) dismissDialog();
            }

            @Override
            public void error(String code, String error) {
                // A failed request re-enables event refreshes and dismisses the dialog, even when
                // none was shown.
                isRefreshFlag = true;
                dismissDialog();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the superclass inflated from getLayoutId.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private AnimationDrawable frameAnim;

    private void getAnimationDrawable(int duration) {
        // Builds a 19-frame animation at the given duration per frame; at 60 ms one cycle lasts 19
        // * 60 = 1140 ms.
        frameAnim = new AnimationDrawable();
        Drawable image_anim_1 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_1);
        frameAnim.addFrame(image_anim_1, duration);
        Drawable image_anim_2 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_2);
        frameAnim.addFrame(image_anim_2, duration);
        Drawable image_anim_3 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_3);
        frameAnim.addFrame(image_anim_3, duration);
        Drawable image_anim_4 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_4);
        frameAnim.addFrame(image_anim_4, duration);
        Drawable image_anim_5 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_5);
        frameAnim.addFrame(image_anim_5, duration);
        Drawable image_anim_6 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_6);
        frameAnim.addFrame(image_anim_6, duration);
        Drawable image_anim_7 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_7);
        frameAnim.addFrame(image_anim_7, duration);
        Drawable image_anim_8 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_8);
        frameAnim.addFrame(image_anim_8, duration);
        Drawable image_anim_9 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_9);
        frameAnim.addFrame(image_anim_9, duration);
        Drawable image_anim_10 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_10);
        frameAnim.addFrame(image_anim_10, duration);
        Drawable image_anim_11 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_11);
        frameAnim.addFrame(image_anim_11, duration);
        Drawable image_anim_12 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_12);
        frameAnim.addFrame(image_anim_12, duration);
        Drawable image_anim_13 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_13);
        frameAnim.addFrame(image_anim_13, duration);
        Drawable image_anim_14 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_14);
        frameAnim.addFrame(image_anim_14, duration);
        Drawable image_anim_15 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_15);
        frameAnim.addFrame(image_anim_15, duration);
        Drawable image_anim_16 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_16);
        frameAnim.addFrame(image_anim_16, duration);
        Drawable image_anim_17 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_17);
        frameAnim.addFrame(image_anim_17, duration);
        Drawable image_anim_18 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_18);
        frameAnim.addFrame(image_anim_18, duration);
        Drawable image_anim_19 = getResources().getDrawable(R.mipmap.icon_hun_dun_publish_19);
        frameAnim.addFrame(image_anim_19, duration);
        // Not one-shot, so the frames loop for as long as the drawable stays on the button.
        frameAnim.setOneShot(false);
        mIvImgPublish.setBackground(frameAnim);
        frameAnim.start();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances to the next page before the request; the error branch steps it back, e.g. a
        // failed page 3 leaves pageNo at 2, so the retry asks for page 3 again.
        pageNo++;
        Model2033Version.getInstance().reward_list(mContext, pageNo, notIdIds, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject jsonObjectExtra = jsonObject.getJSONObject("extraData");
                // The notIdIds value from this page replaces the old one and is sent with the next
                // page request.
                notIdIds = jsonObjectExtra.getString("notIdIds");

                // Appends the new page to the cards already shown instead of replacing them.
                mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(HunDunListBean.class, jsonObject.getJSONArray("data").toString()));
                // Whether more pages follow is judged from the response's data; otherwise
                // loadMoreEnd(true) ends loading and hides the end-of-list view.
                if (Utils.dataNotIsNullAndEmpty(jsonObject)) {
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd(true);
                }
            }

            @Override
            public void error(String code, String error) {
                pageNo--;
                // Shows the load-more failure state, from which the adapter can ask for the same
                // page again.
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Tells the disc tap handler whether audio started from a card is playing; set by taps and
     * cleared when a track completes.
     */
    private boolean playAudioFlag = false;

    private void rotateAnim(ImageView ivAnimImage) {
        // Turns a full circle around the image's centre, since both pivots are 0.5 of its own
        // size.
        RotateAnimation rate = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator interpolator1 = new LinearInterpolator(); // 设置匀速旋转
        rate.setInterpolator(interpolator1);
        // One turn every 3000 ms at constant speed, repeated without end; only clearAnimation on
        // the disc stops it.
        rate.setDuration(3000);
        rate.setRepeatCount(Animation.INFINITE);
        rate.setFillAfter(true);
        rate.setStartOffset(0);
        ivAnimImage.setAnimation(rate);
    }

    /**
     * Swings the arm back to rest: translationX returns to 0 over 120 ms, and a 0 to 0 degree
     * rotation with fill-after replaces any earlier tilt.
     */
    private void rotateAnimCdPointStart(ImageView ivAnimImage) {
        ivAnimImage.clearAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivAnimImage, "translationX", 0.0F);
        animator.setDuration(120);
        animator.setRepeatCount(0);
        animator.start();

        // The pivot at 0,0 of the view itself means the arm turns around its top-left corner, the
        // same point rotateAnimCdPointEnd uses.
        RotateAnimation rate = new RotateAnimation(0.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        LinearInterpolator interpolator1 = new LinearInterpolator();
        rate.setInterpolator(interpolator1);
        rate.setDuration(1000);
        rate.setRepeatCount(0);
        rate.setFillAfter(true);
        rate.setStartOffset(0);
        ivAnimImage.setAnimation(rate);
    }

    /**
     * Swings the arm onto the disc for playback: shifts it by -0.05 px and rotates it from 0 to 30
     * degrees about its top-left corner.
     */
    private void rotateAnimCdPointEnd(ImageView ivAnimImage) {
        ivAnimImage.clearAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivAnimImage, "translationX", -0.05F);
        animator.setDuration(120);
        animator.setRepeatCount(0);
        animator.start();

        RotateAnimation rate = new RotateAnimation(0.0f, 30.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        LinearInterpolator interpolator1 = new LinearInterpolator();
        rate.setInterpolator(interpolator1);
        rate.setDuration(1000);
        rate.setRepeatCount(0);
        // Fill-after keeps the arm at 30 degrees once the 1000 ms swing ends, until
        // rotateAnimCdPointStart clears it.
        rate.setFillAfter(true);
        rate.setStartOffset(0);
        ivAnimImage.setAnimation(rate);
    }
}
