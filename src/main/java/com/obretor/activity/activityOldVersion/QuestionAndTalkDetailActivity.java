/*
 * Shows one posted item (a say, forward, question or circle post), fetched using the "circleId"
 * and "id" intent extras, as a header view above a paged comment list. onCreate binds the views,
 * builds the header in getHeadView and then calls getData. The success callback of getData fills
 * the header, wires likes, sharing, deletion and commenting, and sends a second request for
 * comment page pageNo, which it splits into a hot list and a main list. Pull-to-refresh resets
 * pageNo and reruns getData, and load-more fetches later pages through getMoreData. The activity
 * both posts and receives DongTaiUpdateBean events on EventBus; it registers in initView and
 * unregisters in onDestroy. Share, forward, report and block actions read fields that initShare
 * and shareDetail fill from the loaded entity, so they need a successful load first.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.activity.ui.TestGridViewActivity;
import com.obretor.bean.QuestionAndTalkDetailBean;
import com.obretor.bean.YaoQingRenAnswerBean;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.bean.bean2130Version.CommentOnTheMiddleBuildingBean;
import com.obretor.contants.AllUrl;
import com.obretor.controller.Controller2025Version;
import com.obretor.controller.Controller221Version;
import com.obretor.controller.ControllerCommentsOnTheMiddleBuildingVersion;
import com.obretor.customview.RotateTextView;
import com.obretor.fragment.TestAndWarmTeacherBannerFragment;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.interfaceCallBack.DongHuaCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.IAudioPlayListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.rong.imkit.utils.RongDateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 说说详情
 * */
public class QuestionAndTalkDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * ButterKnife fills these toolbar and list fields during onCreate. They stay null until
     * ButterKnife.bind has run, which is why initView is called only after binding.
     */
    @BindView(R.id.ib_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    /**
     * Container that every successful getData refills with a new banner fragment. initView makes
     * it visible before any data arrives.
     */
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    /**
     * Bottom comment button. Its click listener is attached only inside the getData success
     * callback, so before the first load completes a tap has no handler.
     */
    @BindView(R.id.btn_ping_lun)
    Button mBtnPingLun;
    /**
     * Pull-to-refresh wrapper. The activity is its listener, and only the nested comment request
     * in getData or its error path clears the spinner.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Main vertical list. Its adapter also carries the header view, so adapter position 0 is the
     * post header, not a comment.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Views inside the header inflated by getHeadView. They are looked up once and later written
     * by getData, initDetail, initShare and showBrightAudio, so getHeadView must run before any
     * response arrives.
     */
    private LinearLayout ll_layout_yao_qing, ll_layout_forward, ll_layout_head_img, ll_layout_bg_color, ll_layout_love;
    private TextView tv_publish_date, tv_comment_hot, tv_comment;
    private TextView tv_good_count, tv_delete, tv_name, tv_content, tv_zhan_kai, tv_new_img_follow, tv_follow_text, tv_content_more;
    private TextView tv_forward_title, tv_forward_content, tv_liu_lan_count, tv_ping_lun_count, tv_new_ping_lun_count, tv_audio_time;
    private ImageView iv_img_forward, iv_share, iv_img_user_vip, iv_img_yao_qing, iv_img_follow, iv_img_big_pic, iv_img_wen_and_talk/*这个是类型标识,说和问*/;
    private View headView, include_bright_audio;
    private RecyclerView recyclerViewPhoto, recycler_view_hot_comment;
    private NestedRecyclerView recycler_view_label_tag;
    private CircleImageView clv_img;
    /**
     * userBaseId is the signed-in user's id, read once in initView; owner-only UI compares it with
     * the author's id using equals. isSee is "0" when the author is shown and "1" when the post is
     * shown without identity; shareJoinBlackMingDan passes it on.
     */
    private String userBaseId, isSee;
    /**
     * uName, uId, content, type, sourceId and reportTitle are set by shareDetail just before the
     * dialog opens and are read later by the forward, report and blacklist actions of
     * shareClickListener.
     */
    private String uName, uId;
    private String content, type;
    private String pingBiInfo, sourceId;
    private String reportTitle;
    private ShareUrlDiaog shareDiaog;
    /**
     * Share link, built in initShare. The platform share entries and the copy-link entry read it.
     */
    private String shareurl;
    /**
     * Title, body and image for platform sharing, chosen by style in initShare.
     */
    private String title, text, imageUrl;
    private RotateTextView tv_text_rotate;
    private RelativeLayout ll_layout_head_and_text, rl_layout_video, rl_layout_audio, rl_layout_yao_qing, rl_layout_new_img_follow;
    private ImageView iv_img_badge, iv_img_vip_medal, iv_img_vip_gif, iv_ping_lun, iv_img_audio_play_before;
    /**
     * Reply target passed to commentAndReplyAll. Both comment entry points set it to an empty
     * string before opening the dialog, so every comment sent from this screen carries an empty
     * doingId.
     */
    private String doingId;
    private Context mContext;
    /**
     * Entity from the latest successful getData. Almost every listener reads it at tap time, so
     * each refresh changes what those listeners see.
     */
    private QuestionAndTalkDetailBean.DataEntity mDataEntity;
    /**
     * Comment page number. It is 1 on first load and after onRefresh, onLoadMoreRequested
     * increments it, and getMoreData rolls it back when the request fails.
     */
    private int pageNo = 1;
    private RelativeLayout include_vip_gif_tag;
    /**
     * Backing lists for the main and hot comment adapters, replaced wholesale on each load. The
     * same list objects go to the row controller and to updateCommentData, so in-place edits there
     * reach what the adapters show.
     */
    private List<CommentOnTheMiddleBuildingBean> mList, hotCommentList;
    /*邀请回答*/
    private BaseQuickAdapter yaoQingBaseQuickAdapter = new BaseQuickAdapter<YaoQingRenAnswerBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.qandadetalisrecycleview_item) {
        // Binds one invitable user. A nickname equal to the fixed string checked here, or a null
        // head image, shows the app logo instead of a photo. A null getInvented counts as not
        // invited and leaves the button enabled, and a null nickname shows a fixed fallback name.
        @Override
        protected void convert(BaseViewHolder holder, final YaoQingRenAnswerBean.DataEntity.DataListEntity item) {
            CircleImageView imageView = holder.getView(R.id.sd_head_img);
            TextView tv_name = holder.getView(R.id.tv_name_name);
            TextView tv_inviteAnswer = holder.getView(R.id.tv_inviteAnswer);
            if (!"匿名头像".equals(item.getNickName())) {
                if (item.getHeadImg() != null) {
                    Glide.with(mContext).load(item.getHeadImg()).into(imageView);
                } else {
                    Glide.with(mContext).load(R.mipmap.icon_app_logo).into(imageView);
                }
            } else {
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(imageView);
            }
            if (item.getInvented() != null && item.getInvented()) {
                tv_inviteAnswer.setText("已邀请");
                tv_inviteAnswer.setEnabled(false);
            } else {
                tv_inviteAnswer.setEnabled(true);
                tv_inviteAnswer.setText("邀请");
            }
            if (item.getNickName() != null) {
                tv_name.setText(item.getNickName());
            } else {
                tv_name.setText("未知");
            }
            // Without a signed-in id the tap opens the login screen and changes nothing. Otherwise
            // the button is marked invited and disabled before the request is even sent. That
            // change lives only in the view: rebinding the row restores the state from
            // item.getInvented().
            tv_inviteAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNullAndEmpty(userBaseId)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ActivityLogin.class);
                        startActivity(intent);
                    } else {
                        tv_inviteAnswer.setText("已邀请");
                        tv_inviteAnswer.setEnabled(false);
                        inviteAnswerHttp(item.getUserBaseId());
                    }
                }
            });
        }
    };
    /*图片*/
    private BaseQuickAdapter<String, BaseViewHolder> photoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dong_tai_img) {
        // Loads each image URL with the shared Glide options from Utils.glideLoadApplyZhiJiao. A
        // tap opens the big-picture viewer at the tapped adapter position, using the activity's
        // list field as the image list.
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            ImageView mImageView = (ImageView) helper.getView(R.id.iv_img);
            Glide.with(mContext).load(
                    item)
                    .apply(Utils.glideLoadApplyZhiJiao())
                    .into(mImageView);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YeWuBaseUtil.getInstance().LookBigPicture(mContext,helper.getAdapterPosition(),list);
                }
            });
        }
    };

    //变量
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Both comment adapters use the same row layout and hand binding to
     * ControllerCommentsOnTheMiddleBuildingVersion, each passing itself and its own backing list
     * with type "say". This hot-comment adapter passes false as the boolean argument, and the main
     * adapter passes true.
     */
    private BaseQuickAdapter hotCommentAdapter = new BaseQuickAdapter<CommentOnTheMiddleBuildingBean, BaseViewHolder>(R.layout.item_comments_on_the_middle_building) {
        @Override
        protected void convert(BaseViewHolder holder, CommentOnTheMiddleBuildingBean item) {
            ControllerCommentsOnTheMiddleBuildingVersion.getInstance().initCommentsAndReply(
                    mContext, holder, item, hotCommentAdapter, hotCommentList, "say", false,"",getSupportFragmentManager());
        }
    };
    /**
     * Main comment adapter. It also owns the header view added in initView and drives load-more
     * through onLoadMoreRequested.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<CommentOnTheMiddleBuildingBean, BaseViewHolder>(R.layout.item_comments_on_the_middle_building) {
        @Override
        protected void convert(BaseViewHolder holder, CommentOnTheMiddleBuildingBean item) {
            ControllerCommentsOnTheMiddleBuildingVersion.getInstance().initCommentsAndReply(
                    mContext, holder, item, mBaseQuickAdapter, mList, "say", true,"",getSupportFragmentManager());
        }
    };

    /**
     * Order matters here. ButterKnife must bind before initView touches the bound views, and
     * initView must build the header before getData's callback writes into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lao_letter_chi);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    /**
     * Registers with EventBus first, so events posted while the first load is in flight still
     * reach onUpdateMessage. userBaseId is read here once and must be non-null, because later
     * owner checks call equals on it.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        mContext = this;
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mTvCenter.setText("");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBtnPingLun.setVisibility(View.VISIBLE);
        mFrameLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Load-more is tied to mRecyclerView, and the header is added before setAdapter so that it
        // sits above the first comment.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);

        // Tapping the title opens TestGridViewActivity. The title text itself is replaced once the
        // post loads.
        mTvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,TestGridViewActivity.class));
            }
        });
    }


    /**
     * Inflates the header without a parent and caches its child views in fields. It attaches the
     * horizontal invitation list, the hot-comment list and a three-column photo grid. The
     * invitation row and the plain comment counter start hidden, and the view-count label starts
     * visible.
     */
    private View getHeadView() {
        headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_hua_ti_detail, null);
        RecyclerView recyclerViewYaoQing = headView.findViewById(R.id.recycler_view_yao_qing);
        tv_publish_date = headView.findViewById(R.id.tv_publish_date);
        iv_img_user_vip = headView.findViewById(R.id.iv_img_user_vip);
        include_vip_gif_tag = headView.findViewById(R.id.include_vip_gif_tag);
        iv_img_vip_gif = headView.findViewById(R.id.iv_img_vip_gif);
        iv_img_vip_medal = headView.findViewById(R.id.iv_img_vip_medal);
        tv_comment_hot = headView.findViewById(R.id.tv_comment_hot);
        tv_comment = headView.findViewById(R.id.tv_comment);
        recycler_view_hot_comment = headView.findViewById(R.id.recycler_view_hot_comment);
        recycler_view_hot_comment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view_hot_comment.setAdapter(hotCommentAdapter);
        rl_layout_audio = headView.findViewById(R.id.rl_layout_audio);
        rl_layout_video = headView.findViewById(R.id.rl_layout_video);
        iv_img_audio_play_before = headView.findViewById(R.id.iv_img_audio_play_before);
        tv_audio_time = headView.findViewById(R.id.tv_audio_time);
        include_bright_audio = headView.findViewById(R.id.include_bright_audio);

        ll_layout_head_and_text = headView.findViewById(R.id.ll_layout_nuan_head);
        ll_layout_head_img = headView.findViewById(R.id.ll_layout_five_nuan_head);
        tv_good_count = headView.findViewById(R.id.tv_nuan_text);
        iv_img_yao_qing = headView.findViewById(R.id.iv_img_yao_qing);
        ll_layout_bg_color = headView.findViewById(R.id.ll_layout_bg_color_forward);
        tv_text_rotate = headView.findViewById(R.id.tv_text_rotate);
        ll_layout_love = headView.findViewById(R.id.ll_layout_love);
        iv_img_big_pic = headView.findViewById(R.id.iv_img_big_pic);
        iv_img_follow = headView.findViewById(R.id.iv_img_follow);
        rl_layout_new_img_follow = headView.findViewById(R.id.rl_layout_new_img_follow);
        tv_new_img_follow = headView.findViewById(R.id.tv_new_img_follow);
        tv_follow_text = headView.findViewById(R.id.tv_follow_text);
        tv_content_more = headView.findViewById(R.id.tv_content_more);

        ll_layout_yao_qing = headView.findViewById(R.id.ll_layout_yao_qing);
        rl_layout_yao_qing = headView.findViewById(R.id.rl_layout_yao_qing);
        recyclerViewYaoQing.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewYaoQing.setAdapter(yaoQingBaseQuickAdapter);
        ll_layout_yao_qing.setVisibility(View.GONE);

        ll_layout_forward = headView.findViewById(R.id.ll_layout_forward);
        iv_img_forward = headView.findViewById(R.id.iv_img_forward);
        tv_forward_title = headView.findViewById(R.id.tv_forward_title);
        tv_forward_content = headView.findViewById(R.id.tv_forward_content);
        tv_delete = headView.findViewById(R.id.tv_delete);
        iv_ping_lun = headView.findViewById(R.id.iv_ping_lun);
        clv_img = headView.findViewById(R.id.clv_img_user_vip);
        tv_name = headView.findViewById(R.id.tv_name);
        recycler_view_label_tag = headView.findViewById(R.id.recycler_view_label_tag);
        tv_content = headView.findViewById(R.id.tv_content);
        tv_zhan_kai = headView.findViewById(R.id.tv_zhan_kai);
        tv_liu_lan_count = headView.findViewById(R.id.tv_liu_lan_count);
        tv_liu_lan_count.setVisibility(View.VISIBLE);
        tv_ping_lun_count = headView.findViewById(R.id.tv_ping_lun_count);
        tv_ping_lun_count.setVisibility(View.GONE);
        tv_new_ping_lun_count = headView.findViewById(R.id.tv_new_ping_lun_count);
        iv_share = headView.findViewById(R.id.iv_share);
        iv_img_wen_and_talk = headView.findViewById(R.id.iv_img_wen_and_talk);
        recyclerViewPhoto = headView.findViewById(R.id.recycler_view_photo);
        recyclerViewPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerViewPhoto.setAdapter(photoAdapter);
        iv_img_badge = headView.findViewById(R.id.iv_img_badge);
        return headView;
    }

    /**
     * Loads the post using the "circleId" and "id" extras. When the response has no data object,
     * nothing is drawn. Only the nested comment request below stops the refresh spinner; this
     * outer callback never does.
     */
    private void getData() {
        Model221Version.getInstance().selectQuestionById(mContext, getIntent().getStringExtra("circleId"), getIntent().getStringExtra("id"), new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                QuestionAndTalkDetailBean bean = new Gson().fromJson(data, QuestionAndTalkDetailBean.class);
                if (bean.getData() != null) {
                    // Other screens are told about the update on every successful load, but only
                    // when sendUpdateMsg's extra condition holds.
                    sendUpdateMsg();
                    mDataEntity = bean.getData();
                    // A fresh banner fragment replaces whatever the frame holds on every
                    // successful load, refreshes included. commitAllowingStateLoss lets the commit
                    // go through even when this asynchronous callback arrives after the activity's
                    // state has been saved.
                    TestAndWarmTeacherBannerFragment mainFragment = TestAndWarmTeacherBannerFragment.newInstance("");
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_layout, mainFragment);
                    transaction.commitAllowingStateLoss();

                    YeWuBaseUtil .getInstance().setVipMedalAndHeadFrame(mContext, tv_name, clv_img, include_vip_gif_tag, iv_img_vip_gif, iv_img_vip_medal, iv_img_user_vip, mDataEntity.vipHeadframe, mDataEntity.vipMedal, mDataEntity.vipIdentity);

                    // Formats getAskTime through RongDateUtils for the conversation-list style of
                    // date.
                    if (!Utils.isNullAndEmpty(mDataEntity.getAskTime() + "")) {
                        tv_publish_date.setVisibility(View.VISIBLE);
                        String timeClock = RongDateUtils.getConversationListFormatDate(mDataEntity.getAskTime(), mContext);
                        tv_publish_date.setText("" + timeClock);
                    } else {
                        tv_publish_date.setVisibility(View.GONE);
                    }
                    // The title follows the style. say, circle and circle_question share one
                    // title, forward has its own, and every other style, null included, gets the
                    // third.
                    if ("say".equals(mDataEntity.getStyle()) || "circle".equals(mDataEntity.getStyle()) || "circle_question".equals(mDataEntity.getStyle())) {
                        mTvCenter.setText("说说详情");
                    } else if ("forward".equals(mDataEntity.getStyle())) {
                        mTvCenter.setText("转发详情");
                    } else {
                        mTvCenter.setText("问答详情");
                    }

                    iv_img_follow.setVisibility(View.VISIBLE);
                    tv_new_img_follow.setVisibility(View.VISIBLE);
                    ll_layout_love.setVisibility(View.GONE);
                    // An empty count or "0" shows "0"; any other value is shown exactly as the
                    // server sent it.
                    if (!Utils.isNullAndEmpty(mDataEntity.praiseCount) && !"0".equals(mDataEntity.praiseCount)) {
                        tv_new_img_follow.setText("" + mDataEntity.praiseCount);
                    } else {
                        tv_new_img_follow.setText("0");
                    }
                    // When extPraise is "1", the like area starts disabled with the yellow icon.
                    // Any other value, null included, leaves it enabled with the gray icon.
                    if ("1".equals(mDataEntity.extPraise)) {
                        rl_layout_new_img_follow.setEnabled(false);
                        iv_img_follow.setImageResource(R.mipmap.icon_dian_zan_yellow);
                    } else {
                        rl_layout_new_img_follow.setEnabled(true);
                        iv_img_follow.setImageResource(R.mipmap.icon_dian_zan_gray);
                    }
                    // The view changes before the server answers: the icon turns yellow, the area
                    // is disabled, and the count is parsed and incremented, so "5" becomes "6" and
                    // an empty count becomes "1". Only a successful response notifies other
                    // screens and reloads everything through onRefresh. The error callback is
                    // empty, so after a failure the changed view stays as it is.
                    rl_layout_new_img_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_img_follow.setImageResource(R.mipmap.icon_dian_zan_yellow);
                            rl_layout_new_img_follow.setEnabled(false);
                            if (!Utils.isNullAndEmpty(mDataEntity.praiseCount)) {
                                tv_new_img_follow.setText("" + (Integer.parseInt(mDataEntity.praiseCount) + 1));
                            } else {
                                tv_new_img_follow.setText("1");
                            }
                            Model2_0_14Version.getInstance().insertUserDynamicPraise(mContext, mDataEntity.getUserBaseId(), getIntent().getStringExtra("id"), mDataEntity.getStyle(), new OkGoCallback() {
                                @Override
                                public void success(String response) throws JSONException {
                                    sendUpdateMsg();
                                    onRefresh();
                                }

                                @Override
                                public void error(String errorCode, String message) {

                                }
                            });
                            // The scale animation runs alongside the request, and its end callback
                            // does nothing.
                            Utils.viewScaleBigAnimation(iv_img_follow, new DongHuaCallBack() {
                                @Override
                                public void animationEnd() {

                                }
                            });

                        }
                    });

                    ll_layout_head_and_text.setVisibility(View.VISIBLE);
                    // The count text is set before the branch below. In the branch with no avatars
                    // that text is overwritten.
                    tv_good_count.setText(mDataEntity.praiseCount + "人暖了TA");
                    List<String> images = new ArrayList<>();
                    // praiseHeadUrl is a comma-separated list. For example, "a,b,c" gives three
                    // 24dp circular Fresco views, added in order. Old views are removed first, so
                    // a reload does not duplicate them.
                    if (!Utils.isNullAndEmpty(mDataEntity.praiseHeadUrl)) {
                        ll_layout_head_and_text.setVisibility(View.VISIBLE);
                        if (mDataEntity.praiseHeadUrl.contains(",")) {
                            images.addAll(Arrays.asList(mDataEntity.praiseHeadUrl.split(",")));
                        } else {
                            images.add(mDataEntity.praiseHeadUrl);
                        }
                        tv_good_count.setVisibility(View.VISIBLE);
                        ll_layout_head_img.removeAllViews();
                        for (int i = 0; i < images.size(); i++) {
                            SimpleDraweeView drawee = new SimpleDraweeView(mContext);
                            ll_layout_head_img.addView(drawee, i);
                            // getLayoutParams is read after addView, because the LinearLayout
                            // supplies default LinearLayout.LayoutParams only once the child is
                            // attached; the cast relies on that.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) drawee.getLayoutParams();
                            params.width = Utils.dp2px(mContext, 24);
                            params.height = Utils.dp2px(mContext, 24);
                            RoundingParams roundingParams = new RoundingParams();
                            roundingParams.setRoundAsCircle(true);
                            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources())
                                    .setRoundingParams(roundingParams)
                                    .setFailureImage(R.mipmap.icon_radar_head);
                            GenericDraweeHierarchy hierarchy = builder.build();
                            drawee.setHierarchy(hierarchy);
                            drawee.setImageURI(images.get(i));
                            // Every avatar after the first gets a negative left margin, computed
                            // from R.dimen.dp_10 through Utils.px2dp, so each one overlaps the one
                            // before it.
                            if (i > 0) {
                                params.leftMargin = -Utils.px2dp(mContext, mContext.getResources().getDimension(R.dimen.dp_10));
                            }
                            drawee.setLayoutParams(params);
                        }
                    } else {
                        ll_layout_head_img.removeAllViews();
                        tv_good_count.setText("目前还没有人暖了TA");
                    }

                    // Opens the invitation list for this post, using type "talk" and the "id"
                    // extra.
                    iv_img_yao_qing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YeWuBaseUtil.getInstance().startYaoQingAnswerListActivity(mContext, "talk", getIntent().getStringExtra("id"));
                        }
                    });

                    // Only the author of a post with isSee null or false opens the dialog with
                    // isLook true. The author of an identified post, and every other user, get
                    // false.
                    mBtnPingLun.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doingId = "";
                            if (userBaseId.equals(mDataEntity.getUserBaseId())) {
                                if (mDataEntity.isSee() != null && mDataEntity.isSee()) {
                                    showCommentInputDialog("", false);
                                } else {
                                    showCommentInputDialog("", true);
                                }
                            } else {
                                showCommentInputDialog("", false);
                            }

                        }
                    });
                    // Shows the badge first. The branch without identity below hides it again.
                    YeWuBaseUtil.getInstance().showBadge(mContext, mDataEntity.getBadge(), iv_img_badge);
                    // When isSee is true, the author's avatar and name appear, the avatar links to
                    // their home page, and isSee is stored as "0". When it is null or false, the
                    // badge is hidden, the app logo and a fixed name appear, Utils.thinkJingJing
                    // is applied to the avatar, and isSee is stored as "1".
                    if (mDataEntity.isSee() != null && mDataEntity.isSee()) {
                        YeWuBaseUtil.getInstance().loadPic(mDataEntity.getHeadImg(), clv_img);
                        tv_name.setText("" + mDataEntity.getNickName());
                        YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img, mDataEntity.getIsHelper() + "", mDataEntity.getUserBaseId());
                        isSee = "0";
                    } else {
                        iv_img_badge.setVisibility(View.GONE);
                        YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, clv_img);
                        tv_name.setText("匿名用户");
                        isSee = "1";
                        Utils.thinkJingJing(mContext, clv_img);
                    }
                    // Tag names come from Utils.getTagListNotSymbol(getTag()), and tag ids come
                    // from splitting getTagId on commas. The click maps a row position to tagId by
                    // index, so the two lists must have the same order and length.
                    if (Utils.isNullAndEmpty(mDataEntity.getTag() + "")) {
                        recycler_view_label_tag.setVisibility(View.GONE);
                    } else {
                        recycler_view_label_tag.setVisibility(View.VISIBLE);
                        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
                        recycler_view_label_tag.setLayoutManager(flowLayoutManager);
                        final String[] tagId = mDataEntity.getTagId().split(",");
                        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_label_tag) {
                            @Override
                            protected void convert(final BaseViewHolder helper, final String item) {
                                helper.setText(R.id.tv_tag, "#" + item + "#");
                                helper.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        YeWuBaseUtil.getInstance().startLabelTagActivity(mContext, item, tagId[helper.getAdapterPosition()]);
                                    }
                                });
                            }
                        };
                        recycler_view_label_tag.setAdapter(adapter);
                        adapter.setNewData(Utils.getTagListNotSymbol(mDataEntity.getTag()));
                    }
                    // Sets up owner deletion and the style-specific header parts, before the text
                    // and media below are filled.
                    deleteUpdateEvent();
                    initDetail();

                    // Content goes into tv_content_more through fuZhiText, and tv_content is
                    // hidden. With empty content neither view is touched. The expand link is
                    // hidden in every case.
                    if (!Utils.isNullAndEmpty(mDataEntity.getContent())) {
                        tv_content_more.setText("" + mDataEntity.getContent());
                        tv_content.setVisibility(View.GONE);
                        tv_content_more.setVisibility(View.VISIBLE);
                        YeWuBaseUtil.getInstance().fuZhiText(mContext, mDataEntity.getContent(), tv_content_more);
                    }
                    tv_zhan_kai.setVisibility(View.GONE);

                    // Circle styles never show images, even when getImg is set. They fall to the
                    // audio branch along with posts that have no images, and that branch stays
                    // hidden when voiceSrc is empty. Every other post passes its image string to
                    // showDongTaiPic, together with the grid, the big image view and the video
                    // layout.
                    if (Utils.isNullAndEmpty(mDataEntity.getImg()) || "circle".equals(mDataEntity.getStyle()) || "circle_question".equals(mDataEntity.getStyle())) {
                        iv_img_big_pic.setVisibility(View.GONE);
                        recyclerViewPhoto.setVisibility(View.GONE);
                        showBrightAudio(mContext, mDataEntity.voiceSrc, mDataEntity.voiceLength);
                    } else {
                        YeWuBaseUtil.getInstance().showDongTaiPic(mContext, recyclerViewPhoto, iv_img_big_pic, rl_layout_video, mDataEntity.getImg());
                    }
                    // Shows getLikeCount in the view-count label, or "0" when it is empty.
                    if (Utils.isNullAndEmpty(mDataEntity.getLikeCount())) {
                        tv_liu_lan_count.setText("0");
                    } else {
                        tv_liu_lan_count.setText("" + mDataEntity.getLikeCount());
                    }
                    // The header counter shows commentNum, or "0" when it is empty or "0". The
                    // invitation row is hidden in every branch.
                    if ((!Utils.isNullAndEmpty(mDataEntity.commentNum + "")) && !"0".equals(mDataEntity.commentNum + "")) {
                        ll_layout_yao_qing.setVisibility(View.GONE);
                        if (userBaseId.equals(mDataEntity.getUserBaseId())) {
                            tv_new_ping_lun_count.setText("" + mDataEntity.commentNum);
                        } else {
                            tv_new_ping_lun_count.setText("" + mDataEntity.commentNum);
                        }
                    } else {
                        tv_new_ping_lun_count.setText("0");
                        if ("say".equals(mDataEntity.getStyle() + "")) {
                            ll_layout_yao_qing.setVisibility(View.GONE);
                        } else {
                            ll_layout_yao_qing.setVisibility(View.GONE);
                        }
                    }
                    tv_ping_lun_count.setVisibility(View.GONE);
                    // initShare needs mDataEntity, so it can run only here, after the entity is
                    // stored.
                    initShare();
                    initDetailComment();
                    tv_comment_hot.setVisibility(View.GONE);
                    recycler_view_hot_comment.setVisibility(View.GONE);
                    // Requests comment page pageNo for this post with type "say". From the data
                    // object, pingNum feeds the heading, hotList and hotNum feed the hot section
                    // (hidden when the list is null or empty), and pingList replaces the main
                    // adapter's data. Both the success and the error path clear the refresh
                    // spinner.
                    Model2130Version.getInstance().selectAnswerById(mContext, getIntent().getStringExtra("id"), null, "say", pageNo, new OkGoCallback() {
                        @Override
                        public void success(String data) throws Exception {
                            JSONObject jsonObject = new JSONObject(data);
                            hotCommentList = new ArrayList<>();
                            int pingNum = jsonObject.getJSONObject("data").getInt("pingNum");
                            tv_comment.setText("评论（" + pingNum + "）");
                            hotCommentList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("hotList").toString());
                            if (hotCommentList == null || hotCommentList.size() <= 0) {
                                tv_comment_hot.setVisibility(View.GONE);
                                recycler_view_hot_comment.setVisibility(View.GONE);
                            } else {
                                // hotNum is read as a string here, while onUpdateMessage reads the
                                // same key as an int.
                                String hotNum = jsonObject.getJSONObject("data").getString("hotNum");
                                tv_comment_hot.setText("最热评论（" + hotNum + "）");
                                hotCommentAdapter.setNewData(hotCommentList);
                                tv_comment_hot.setVisibility(View.VISIBLE);
                                recycler_view_hot_comment.setVisibility(View.VISIBLE);
                            }

                            mList = new ArrayList<>();
                            mList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("pingList").toString());
                            mBaseQuickAdapter.setNewData(mList);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void error(String errorCode, String message) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    });
                    // Whatever the comment counts, the invitation row and its wrapper end up
                    // hidden after a load.
                    ll_layout_yao_qing.setVisibility(View.GONE);
                    rl_layout_yao_qing.setVisibility(View.GONE);
                }
            }

            // Error code "4008" gets a fixed toast, and every other code shows the server's
            // message. No view is changed, so a failed refresh keeps the previous content.
            @Override
            public void error(String errorCode, String message) {
                if ("4008".equals(errorCode)) {
                    Utils.showToast(mContext, "数据异常，该条信息已被用户删除");
                } else {
                    Utils.showToast(mContext, message);

                }
            }
        });
    }

    /**
     * Chooses the share title and body by style. say and forward use the post content. circle
     * builds its title from the signed-in user's nickname and getReportTitle, with a fixed body
     * when the content is empty. circle_question uses the report content, and any other style uses
     * a fourth title with the content. The link joins AllUrl.DEBUG, AllUrl.QUESTION_TALK, a fixed
     * page and the post id.
     */
    private void initShare() {
        if ("say".equals(mDataEntity.getStyle() + "") || "forward".equals(mDataEntity.getStyle() + "")) {
            title = "有人在暖心喵这样说……";
            text = mDataEntity.getContent();
        } else if ("circle".equals(mDataEntity.getStyle())) {
            title = YeWuBaseUtil.getInstance().getUserInfo().nickName + "邀请你加入" + mDataEntity.getReportTitle();
            if (Utils.isNullAndEmpty(mDataEntity.getContent())) {
                text = "暂无公告";
            } else {
                text = mDataEntity.getContent();
            }
        } else if ("circle_question".equals(mDataEntity.getStyle())) {
            title = "有人在暖心喵这样问";
            text = mDataEntity.getReportContent();
        } else {
            title = "有人在暖心喵提问求助……";
            text = mDataEntity.getContent();
        }
        shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919queAndAns.jsp?id=" + mDataEntity.getId();
        // The share image is the first entry of getImg as returned by Utils.splitSigelString, used
        // only when its suffix maps to the picture type. An empty getImg, or a first entry of
        // another type, falls back to the fixed default image.
        if (Utils.isNullAndEmpty(mDataEntity.getImg())) {
            imageUrl = "http://image.example/app/share.png";
        } else if (PictureMimeType.ofImage() == PictureMimeType.isPictureType(YeWuBaseUtil.getInstance().getStringUrlSuffix(Utils.splitSigelString(mDataEntity.getImg())))) {
            imageUrl = Utils.splitSigelString(mDataEntity.getImg());
        } else {
            imageUrl = "http://image.example/app/share.png";
        }

        // Same dialog rule as the bottom button: only the author of a post without identity gets
        // isLook true.
        iv_ping_lun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doingId = "";
                if (userBaseId.equals(mDataEntity.getUserBaseId())) {
                    if (mDataEntity.isSee() != null && mDataEntity.isSee()) {
                        showCommentInputDialog("", false);
                    } else {
                        showCommentInputDialog("", true);
                    }
                } else {
                    showCommentInputDialog("", false);
                }

            }
        });
        // The header share icon and the toolbar's right icon both open shareDetail. These
        // listeners exist only after a load, so before then neither opens anything.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDetail();
            }
        });
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDetail();
            }
        });
    }

    /**
     * Hides the type icon and the forward card first, then branches on style. For say and question
     * it only swaps the icon's drawable, and the visibility stays as set above. The circle styles
     * hand the whole header to Controller221Version.
     */
    private void initDetail() {
        iv_img_wen_and_talk.setVisibility(View.GONE);//image控件默认gone
        ll_layout_forward.setVisibility(View.GONE);
        if ("say".equals(mDataEntity.getStyle() + "")) {
            iv_img_wen_and_talk.setImageResource(R.mipmap.icon_dong_tai_shuo);
        } else if ("circle_question".equals(mDataEntity.getStyle() + "")) {
            Controller221Version.getInstance().showCircleDynamicQuestionDetail(mContext, headView, mDataEntity);
        } else if ("circle".equals(mDataEntity.getStyle() + "")) {
            Controller221Version.getInstance().showCircleDynamicDetail(mContext, headView, mDataEntity);
        } else if ("question".equals(mDataEntity.getStyle()) || Utils.isNullAndEmpty(mDataEntity.getStyle() + "")) {
            iv_img_wen_and_talk.setImageResource(R.mipmap.icon_dong_tai_wen);
        } else if ("forward".equals(mDataEntity.getStyle())) {//转发
            ll_layout_forward.setVisibility(View.VISIBLE);
            ll_layout_bg_color.setBackgroundResource(R.drawable.shape_circle_translate_8dp_bu_tou_ming_yin_ying);
            Controller2025Version.getInstance().setForwardTagAndImg(mContext, tv_forward_title, tv_forward_content, mDataEntity.getReportUserName(), mDataEntity.getReportTitle(), mDataEntity.getReportContent(), tv_text_rotate, iv_img_forward, mDataEntity.getSayType(), mDataEntity.forwardImg);
            switch (mDataEntity.getSayType()) {
                case "say"://说说
                    ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", mDataEntity.getSourceId()));
                        }
                    });
                    break;
                case "question"://问题
                    ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", mDataEntity.getSourceId()));
                        }
                    });
                    break;
                case "info"://文章
                    ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", mDataEntity.getSourceId()));
                        }
                    });
                    break;
                // Mail items need the sender, recipient and both states, so the tap goes to
                // getLetterState instead of starting an activity directly.
                case "mail"://信件
                    ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YeWuBaseUtil.getInstance().getLetterState(mContext, mRecyclerView, userBaseId, mDataEntity.getForwardUserId(), mDataEntity.getForwardGetGetUserId(), mDataEntity.getForwardState(), mDataEntity.getForwardUstate(), mDataEntity.getSourceId());
                        }
                    });
                    break;
                case "helper"://心理咨询师
                    ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", mDataEntity.getSourceId()));
                        }
                    });
                    break;
                case "view"://话题
                    ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", mDataEntity.getSourceId()));
                        }
                    });
                    break;
                case "arena"://问答擂主
                    ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", mDataEntity.getSourceId()));
                        }
                    });
                    break;
                // fm and audio fall through to the same target screen.
                case "fm"://FM
                case "audio"://语音
                    ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", mDataEntity.getSourceId()));
                        }
                    });
                    break;
                // Test items pass the source id under "testId", and article items under "infoId";
                // the other targets use "id".
                case "test"://测评
                    ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", mDataEntity.getSourceId()));
                        }
                    });
                    break;
                case "video"://魔法好课
                    ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", mDataEntity.getSourceId()));
                        }
                    });
                    break;
                case "article"://文章
                    ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, ActivityDetailsArticle.class).putExtra("infoId", mDataEntity.getSourceId()));
                        }
                    });
                    break;
                case "share"://说说
                    ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", mDataEntity.getSourceId()));
                        }
                    });
                    break;
                case "chaosForward"://盲盒
                    ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YeWuBaseUtil.getInstance().startHunDunDeatilActivity(mContext, mDataEntity.getSourceId());
                        }
                    });
                    break;
                case "circle"://群
                    ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Controller221Version.getInstance().isJoinCircleGo(mContext, mDataEntity.getSourceId());
                        }
                    });
                    break;
                case "circle_question"://群问答
                    ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YeWuBaseUtil.getInstance().startCircleQuestionsAndAnswersDetail(mContext, mDataEntity.getSourceId());
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Only the author sees the delete action. Confirming sends the "id" extra as questionId, and
     * the success handler then notifies the list named by "where", shows a toast and finishes.
     * Cancelling does nothing.
     */
    private void deleteUpdateEvent() {
        if (userBaseId.equals(mDataEntity.getUserBaseId())) {
            tv_delete.setVisibility(View.VISIBLE);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.showNormalDialog(mContext, "是否删除该条发布信息", "取消", "确认", new CurrencyDialogCallBack() {
                        @Override
                        public void confirm() {
                            OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/delete_question")
                                    .params("questionId", getIntent().getStringExtra("id"))
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String body, Call call, Response response) {
                                            // The "where" extra selects which list is told about
                                            // the deletion through the
                                            // "com.obretor.ti_wen_talk" broadcast. Any other
                                            // value sends no broadcast, but the toast and finish
                                            // still happen.
                                            if ("shouYe".equals(getIntent().getStringExtra("where"))) {
                                                Intent intent1 = new Intent();
                                                intent1.setAction("com.obretor.ti_wen_talk");
                                                intent1.putExtra("result", "shou_ye_question_delete");
                                                sendBroadcast(intent1);
                                            } else if ("zuiXinDongTai".equals(getIntent().getStringExtra("where"))) {
                                                Intent intent1 = new Intent();
                                                intent1.setAction("com.obretor.ti_wen_talk");
                                                intent1.putExtra("result", "zuiXin_question_delete");
                                                sendBroadcast(intent1);
                                            } else if ("talkDongTai".equals(getIntent().getStringExtra("where"))) {
                                                Intent intent1 = new Intent();
                                                intent1.setAction("com.obretor.ti_wen_talk");
                                                intent1.putExtra("result", "talk_question_delete");
                                                sendBroadcast(intent1);
                                            } else if ("sevenDongTai".equals(getIntent().getStringExtra("where"))) {
                                                Intent intent1 = new Intent();
                                                intent1.setAction("com.obretor.ti_wen_talk");
                                                intent1.putExtra("result", "seven_question_delete");
                                                sendBroadcast(intent1);
                                            } else if ("questionDongTai".equals(getIntent().getStringExtra("where"))) {
                                                Intent intent1 = new Intent();
                                                intent1.setAction("com.obretor.ti_wen_talk");
                                                intent1.putExtra("result", "question_question_delete");
                                                sendBroadcast(intent1);
                                            } else if ("warmTeacherHomePage".equals(getIntent().getStringExtra("where"))) {
                                                Intent intent1 = new Intent();
                                                intent1.setAction("com.obretor.ti_wen_talk");
                                                intent1.putExtra("result", "warm_teacher_question_delete");
                                                sendBroadcast(intent1);
                                            }
                                            Utils.showToast(mContext, "删除成功");
                                            finish();
                                        }
                                    });

                        }

                        @Override
                        public void close() {

                        }
                    });

                }
            });
        }
    }

    /**
     * Fills the forward and report fields from the current entity. The defaults are empty content,
     * the author's id and name, the post id as source, the post content as report title and the
     * style as type. forward then reports as type "share". circle and circle_question switch to
     * the source id and the report title (prefixed for circle_question); circle takes getTitle, or
     * a fixed text when that is empty, as content, and circle_question takes the report content. A
     * new dialog is built on every call.
     */
    private void shareDetail() {
        uName = mDataEntity.getNickName();
        content = "";
        uId = mDataEntity.getUserBaseId();
        reportTitle = mDataEntity.getContent();
        sourceId = mDataEntity.getId();

        // Fixed text passed to the block action in sharePingBi.
        pingBiInfo = "屏蔽";

        if ("forward".equals(mDataEntity.getStyle() + "")) {          //forward
            type = "share";
        } else if ("circle".equals(mDataEntity.getStyle())) {
            type = mDataEntity.getStyle();
            sourceId = mDataEntity.getSourceId();
            reportTitle = mDataEntity.getReportTitle();
            if (Utils.isNullAndEmpty(mDataEntity.getTitle())) {
                content = "暂无公告";
            } else {
                content = mDataEntity.getTitle();
            }
        } else if ("circle_question".equals(mDataEntity.getStyle())) {
            type = mDataEntity.getStyle();
            sourceId = mDataEntity.getSourceId();
            reportTitle = "来自" + mDataEntity.getReportTitle();
            content = mDataEntity.getReportContent();
        } else {
            type = mDataEntity.getStyle();
        }

        shareDiaog = new ShareUrlDiaog(mContext);
        shareDiaog.builder().show();
        shareDiaog.setShareClickListener(shareClickListener);
    }

    /**
     * Each platform entry shares the same title, link, body and image prepared by initShare; only
     * the ShareUtils call differs.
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

        // Forwarding also passes the "circleStyle" and "circleId" extras that this activity was
        // started with.
        @Override
        public void shareForward() {
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle, getIntent().getStringExtra("circleStyle"), getIntent().getStringExtra("circleId"));
        }

        // Maps the "share" type that shareDetail sets for forwards back to "forward" before
        // reporting. The field keeps that value until shareDetail runs again.
        @Override
        public void shareJuBao() {
            if ("share".equals(type)) {
                type = "forward";
            }
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
        }

        // Finishes the screen first, then calls pingBi with this activity as context, the
        // signed-in id and the fixed text.
        @Override
        public void sharePingBi() {
            finish();
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        // Passes the viewer's id, the author's id and isSee, so the blacklist action knows whether
        // the post was shown with identity.
        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
        }

        // Copies the share link to the clipboard instead of saving a file, then confirms with a
        // toast.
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
     * Reports the outcome of a platform share with a toast for success, error or cancel; nothing
     * else changes.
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
     * Runs on the main thread for every DongTaiUpdateBean posted, including those this activity
     * posts itself. Comment add and delete events first patch both comment lists in place through
     * updateCommentData; then they, like updateBrightList, notify other screens and re-read
     * counts. Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessage(DongTaiUpdateBean bean) {
        if ("updateComment".equals(bean.type) || "updateDeleteComment".equals(bean.type)) {
            YeWuBaseUtil.getInstance().updateCommentData(mContext, "say",bean.type, bean.msg, hotCommentAdapter, hotCommentList, mBaseQuickAdapter, mList);
            sendUpdateMsg();
            // Page 1 is requested explicitly, so pageNo and the loaded comment lists stay
            // untouched; only the heading and counter texts change.
            Model2130Version.getInstance().selectAnswerById(mContext, getIntent().getStringExtra("id"), null, "say", 1, new OkGoCallback() {
                @Override
                public void success(String data) throws Exception {
                    JSONObject jsonObject = new JSONObject(data);
                    int pingNum = jsonObject.getJSONObject("data").getInt("pingNum");
                    tv_comment.setText("评论（" + pingNum + "）");
                    tv_new_ping_lun_count.setText("" + pingNum);
                    // The hot heading is updated only when it is already visible. A positive
                    // hotNum sets its text and zero hides it; nothing here brings back a hidden
                    // heading.
                    if (tv_comment_hot.getVisibility() == View.VISIBLE) {
                        int hotNum = jsonObject.getJSONObject("data").getInt("hotNum");
                        if (hotNum > 0) {
                            tv_comment_hot.setText("最热评论（" + hotNum + "）");
                            tv_comment_hot.setVisibility(View.VISIBLE);
                        } else {
                            tv_comment_hot.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void error(String errorCode, String message) {

                }
            });
        } else if ("updateBrightList".equals(bean.type)) {
            sendUpdateMsg();
            Model2130Version.getInstance().selectAnswerById(mContext, getIntent().getStringExtra("id"), null, "say", 1, new OkGoCallback() {
                @Override
                public void success(String data) throws Exception {
                    JSONObject jsonObject = new JSONObject(data);
                    int pingNum = jsonObject.getJSONObject("data").getInt("pingNum");
                    tv_comment.setText("评论（" + pingNum + "）");
                    tv_new_ping_lun_count.setText("" + pingNum);

                    if (tv_comment_hot.getVisibility() == View.VISIBLE) {
                        int hotNum = jsonObject.getJSONObject("data").getInt("hotNum");
                        if (hotNum > 0) {
                            tv_comment_hot.setText("最热评论（" + hotNum + "）");
                            tv_comment_hot.setVisibility(View.VISIBLE);
                        } else {
                            tv_comment_hot.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void error(String errorCode, String message) {

                }
            });
        }
    }

    /*弹出评论*/
    private void showCommentInputDialog(String name, boolean isLook) {
        // Returns without a dialog when isForbidden reports that the user is barred. An empty name
        // is replaced by the default hint text before the dialog fragment is shown.
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            name = "有感而发，直抒胸臆...";
        }
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, name, isLook, mCommentDialogSendListener, getSupportFragmentManager());
    }

    /**
     * Sends the comment through commentAndReplyAll with type "say", the post id, doingId and the
     * inverse of isPrivate. On success it posts "updateBrightList", which this activity receives
     * in onUpdateMessage to refresh the counts. It also calls onRefresh for a full reload of the
     * post and comment page 1.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialogFragment, String commentText, String commentId, boolean isPrivate) {
            YeWuBaseUtil.getInstance().commentAndReplyAll(mContext, "say", commentId, !isPrivate, commentText,
                    doingId, getIntent().getStringExtra("id"), null, new CommentAndReplyCallBack() {
                        @Override
                        public void commentSuccess(String text) {
                            EventBus.getDefault().post(new DongTaiUpdateBean("updateBrightList", ""));
                            onRefresh();
                        }
                    });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked media is not used by this screen; it is rebroadcast under "com.obretor.photo"
        // with result "CHOOSE_REQUEST" for a receiver elsewhere.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Intent intent1 = new Intent();
                    intent1.setAction("com.obretor.photo");
                    // setPackage limits delivery to receivers in this app's package. Other request
                    // codes and results other than RESULT_OK are ignored.
                    intent1.setPackage(getPackageName());
                    intent1.putExtra("result", "CHOOSE_REQUEST");
                    intent1.putParcelableArrayListExtra("list", (ArrayList) selectList);
                    sendBroadcast(intent1);
                    break;
            }
        }
    }

    /**
     * Resets paging and reruns getData, which reloads the post, rebuilds the header content and
     * replaces the comment list with page 1. Liking and commenting also use it.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    /**
     * pageNo is incremented before the request, so after page 1 getMoreData asks for page 2.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        getMoreData();
    }

    /**
     * Appends pingList to the main adapter. A non-empty page completes the load-more, and an empty
     * or null page ends it, so no more pages are requested. On error pageNo goes back down, for
     * example from 3 to 2, so a retry through onLoadMoreRequested asks for page 3 again.
     */
    private void getMoreData() {
        Model2130Version.getInstance().selectAnswerById(mContext, getIntent().getStringExtra("id"), null, "say", pageNo, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                List<CommentOnTheMiddleBuildingBean> list = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("pingList").toString());
                if (list != null && list.size() > 0) {
                    mBaseQuickAdapter.addData(list);
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String errorCode, String message) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Posts the question id, the invitee id and the signed-in id. tag(this) ties the request to
     * this activity for OkGo's cancel-by-tag. The row was already marked invited, so a failed
     * request does not bring the button back; only a rebind does.
     */
    private void inviteAnswerHttp(String userAnswerId) {
        OkGo.<String>post(AllUrl.inviteAnswer)
                .params("questionId", getIntent().getStringExtra("id"))
                .params("userAnswerIds", userAnswerId)
                .params("userBaseId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Utils.showToast(mContext, "邀请成功");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void sendUpdateMsg() {
        // Posts only when the "isUpdateShouYe" extra is the string "true", using the "dongTaiType"
        // extra as the event type. Because this activity also subscribes, a type of updateComment,
        // updateDeleteComment or updateBrightList would reach its own onUpdateMessage too.
        if ("true".equals(getIntent().getStringExtra("isUpdateShouYe"))) {
            EventBus.getDefault().post(new DongTaiUpdateBean(getIntent().getStringExtra("dongTaiType"), ""));
        }
    }

    private void initDetailComment() {

    }

    /**
     * Unregistering here pairs with the register call in initView, so no events reach a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //音频控件展示
    private void showBrightAudio(Context context, String url, String time) {
        // Hides the audio block first, so a reload without voiceSrc keeps it hidden. With a URL it
        // shows the still icon and the length in seconds; for example, "12" shows "12s".
        include_bright_audio.setVisibility(View.GONE);
        if (!Utils.isNullAndEmpty(url)) {
            Glide.with(context).load(R.mipmap.icon_audio_play_before).into(iv_img_audio_play_before);
            tv_audio_time.setText(time + "s");
            include_bright_audio.setVisibility(View.VISIBLE);
            // Toggles on playAudioFlag. While playing, a tap stops playback and restores the still
            // icon. Otherwise any current playback is stopped, the animated icon is loaded and
            // playback starts; onComplete then restores the icon and clears the flag.
            iv_img_audio_play_before.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNullAndEmpty(url)) {
                        return;
                    }
                    if (playAudioFlag) {
                        playAudioFlag = false;
                        Glide.with(mContext).load(R.mipmap.icon_audio_play_before).into(iv_img_audio_play_before);
                        AudioPlayManager.getInstance().stopPlay();
                    } else {
                        AudioPlayManager.getInstance().stopPlay();
                        Glide.with(context).load(R.mipmap.icon_audio_play_gif).into(iv_img_audio_play_before);
                        AudioPlayManager.getInstance().startPlay(context, Uri.parse(url), new IAudioPlayListener() {
                            @Override
                            public void onStart(Uri uri) {
                            }

                            @Override
                            public void onStop(Uri uri) {
                            }

                            @Override
                            public void onComplete(Uri uri) {
                                Glide.with(context).load(R.mipmap.icon_audio_play_before).into(iv_img_audio_play_before);
                                playAudioFlag = false;
                            }
                        });
                        playAudioFlag = true;
                    }

                }
            });

        }
    }

    /**
     * True from a started playback until it completes or the user taps to stop. Only the audio
     * click handler and its completion callback read or write it.
     */
    private boolean playAudioFlag = false;
}
