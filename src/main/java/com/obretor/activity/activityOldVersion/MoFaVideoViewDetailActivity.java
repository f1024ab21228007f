/*
 * Shows one video item's detail screen: a header with the video player, author, counts and hot
 * comments, above a paged list of ordinary comments. initView builds that header through
 * getHeadView, and initData's detail response then fills it. The detail response also stores
 * mDataListEntity and the share fields, and installs the praise, share and follow click handlers.
 * Comment data comes from selectAllSchoolPing, where pageNo selects the page: getData replaces
 * both lists and getMoreData appends to the main one. EventBus events and a sent comment refetch
 * the comments or their counts, so the header totals follow changes made elsewhere.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.bean.MofaListBean;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.bean.bean2130Version.CommentOnTheMiddleBuildingBean;
import com.obretor.contants.AllUrl;
import com.obretor.controller.ControllerCommentsOnTheMiddleBuildingVersion;
import com.obretor.customview.AlertDialogDuiHuaKuang;
import com.obretor.globals.CompatHomeKeyActivity;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.interfaceCallBack.DongHuaCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.okGoUtil.allmodel.NewMoodDetailModel;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.OnVerticalScrollListener;
import com.google.gson.Gson;
import com.lqr.audio.AudioPlayManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pulling the SwipeRefreshLayout calls onRefresh, and the adapter's load-more footer calls
 * onLoadMoreRequested, because this activity registers itself as both listeners.
 */
public class MoFaVideoViewDetailActivity extends CompatHomeKeyActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * rl_top_menu is the translucent top bar shown while the list rests at its top, and
     * rl_top_menu2 replaces it as soon as the list scrolls up or down.
     */
    RelativeLayout rl_top_menu2;
    RelativeLayout rl_top_menu;
    ImageView iv_img_share;
    TextView tv_title_2;
    TextView tv_title;
    private TextView tv_comment;
    private TextView tv_comment_hot;
    /**
     * Main comment list, rebound to a new list object by each getData response. convert reads the
     * field when a row binds rather than capturing it, so rows always get the list that setNewData
     * installed last.
     */
    private List<CommentOnTheMiddleBuildingBean> mList;
    private RecyclerView recycler_view_hot_comment;
    /**
     * Hot comments shown in the header's nested list, rebound on every getData response and also
     * handed to updateCommentData when comment events arrive.
     */
    private List<CommentOnTheMiddleBuildingBean> hotCommentList;
    /**
     * Both adapters bind rows through the same controller method and layout. They differ only in
     * the adapter and list they pass and in the boolean argument. Referring to hotCommentAdapter
     * inside its own initializer works because convert runs only after the field has been
     * assigned.
     */
    private BaseQuickAdapter hotCommentAdapter = new BaseQuickAdapter<CommentOnTheMiddleBuildingBean, BaseViewHolder>(R.layout.item_comments_on_the_middle_building) {
        @Override
        protected void convert(BaseViewHolder helper, CommentOnTheMiddleBuildingBean item) {
            ControllerCommentsOnTheMiddleBuildingVersion.getInstance().initCommentsAndReply(mContext, helper, item, hotCommentAdapter, hotCommentList, "video", false, "",getSupportFragmentManager());
        }
    };
    /**
     * Main comment adapter: it also carries the header view and the load-more footer.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<CommentOnTheMiddleBuildingBean, BaseViewHolder>(R.layout.item_comments_on_the_middle_building) {
        @Override
        protected void convert(BaseViewHolder helper, CommentOnTheMiddleBuildingBean item) {
            ControllerCommentsOnTheMiddleBuildingVersion.getInstance().initCommentsAndReply(mContext, helper, item, mBaseQuickAdapter, mList, "video", true, "",getSupportFragmentManager());
        }
    };
    RecyclerView mRecyclerView;
    RelativeLayout mRlLayoutCollect;
    private Button mBtnPublish;
    private Boolean replySee;
    private String replyId;
    /**
     * Value passed to ShareUtils.pingBi; every share button sets it to an empty string before
     * opening the dialog.
     */
    private String pingBiInfo;
    private ShareUrlDiaog shareDiaog;
    /**
     * Posts the typed text as a comment on the video whose id came in the intent's "id" extra,
     * passing the inverse of the dialog's isType flag. On success onRefresh reloads page 1, so the
     * new comment and the counts appear.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialogFragment, String inputContent, String valueSource, boolean isType) {
            YeWuBaseUtil.getInstance().commentAndReplyAll(mContext, "video", valueSource, !isType, inputContent, null, getIntent().getStringExtra("id"), null, new CommentAndReplyCallBack() {
                @Override
                public void commentSuccess(String msg) {
                    onRefresh();
                }
            });
        }
    };
    private CircleImageView mClvImg;
    private TextView mTvName;
    private TextView mTvPlayCount;
    private TextView mTvDianZan;
    private TextView mTvContent;
    private TextView tv_title_text;
    private NiceVideoPlayer videoView;
    private Context mContext;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Each handler reads fields set elsewhere. title, shareurl, text and imageUrl come from the
     * detail response, and sourceId, uId, uName, content, reportTitle, type and pingBiInfo are
     * reset by the share-button clicks. The listener is attached only from those clicks, which
     * exist only after the response, so the fields are filled by the time it runs.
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
                ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content,reportTitle);
            }

            @Override
            public void shareJuBao() {
                ShareUtils.juBao(mContext,getSupportFragmentManager(),type,sourceId);
            }

            @Override
            public void sharePingBi() {
                ShareUtils.pingBi(mContext,userBaseId,pingBiInfo);
            }

            @Override
            public void shareJoinBlackMingDan() {
                // Passes the current user's id with uId and isSee. No shown code assigns isSee,
                // and every share click resets uId to an empty string.
                ShareUtils.joinBlackMingDan(mContext,userBaseId,uId,isSee);
            }

            @Override
            public void saveToPhone() {
                // Whatever copyUrl does with shareurl, the copy-succeeded toast is shown
                // afterwards without any check.
                ShareUtils.copyUrl(shareurl, mContext);
                Utils.showToast(mContext,"复制成功");
            }

            @Override
            public void shareWeiBo() {
                ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
            }
        };

        /**
         * 第三方分享监听
         */
        PlatformActionListener platformActionListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Utils.showToast(mContext, "分享成功");
                // Reports a completed share with the item id. The response is ignored.
                // mDataListEntity is set at this point because sharing can only start from
                // handlers installed after the detail response.
                OkGo.<String>post(AllUrl.DEBUG + "/fxf_video/shareVideo").params("id", mDataListEntity.getId()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {

                    }
                });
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
     * True while the follow button shows the not-yet-followed state; subscribe flips it on each
     * tap.
     */
    private boolean subscribeFlag;
    /**
     * Detail of the shown video; it stays null until the detail request succeeds, and every
     * handler that reads it is installed only after that.
     */
    private MofaListBean.DataEntity mDataListEntity;
    /**
     * Share payload, filled once from the detail response and read by the platform share calls.
     */
    private String shareurl;
    private String text;
    private String imageUrl;
    private String title;
    /**
     * Report and forward payload, reset on every share-button click so each dialog starts from the
     * same values.
     */
    private String uId;
    private String sourceId;
    private String uName;
    private String content;
    private String reportTitle;
    private String isSee;
    TextView tv_share_count;
    TextView tv_ping_lun;
    TextView tv_dian_count;
    ImageView iv_img_confirm;
    ImageView mIvImgDianZan;
    ImageView mIvImgDianZan2;
    ImageView mIvImgBack;
    ImageView mIvImgBack2;
    ImageView mIvImgMore;
    ImageView mIvShare;
    ImageView mIvShare2;
    TextView tv_edit_ping_lun;
    ImageView iv_dian_zan;
    private String type;
    private String userBaseId;
    LinearLayout ll_layout;
    /**
     * 1-based page of the main comment list. onRefresh and a RESULT_OK for request code 10 reset
     * it to 1, and load-more advances it.
     */
    private int pageNo = 1;

    /**
     * Runs on the main thread for DongTaiUpdateBean events posted while this screen is registered.
     * Comment add and delete events are applied locally through updateCommentData, then page 1 is
     * refetched only to refresh the header counts. updateBrightList events refresh the counts
     * without touching the lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessage(DongTaiUpdateBean user) {
        if ("updateComment".equals(user.type) || "updateDeleteComment".equals(user.type)) {
            YeWuBaseUtil.getInstance().updateCommentData(mContext, "video", user.type, user.msg, hotCommentAdapter, hotCommentList, mBaseQuickAdapter, mList);
            // Only the counts are read from this page-1 response; its lists are discarded, so the
            // rows already loaded stay as they are.
            Model2130Version.getInstance().selectAllSchoolPing(mContext, getIntent().getStringExtra("id"), null, 1, new OkGoCallback() {
                @Override
                public void success(String body) throws Exception {
                    JSONObject jsonObject = new JSONObject(body);
                    int pingNum = jsonObject.getJSONObject("data").getInt("pingNum");
                    tv_comment.setText("评论（" + pingNum + "）");
                    // hotNum is checked only while the hot header is visible. A hidden header
                    // stays hidden even when hotNum turns positive, and a visible one hides when
                    // hotNum reaches 0.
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
                public void error(String code, String msg) {

                }
            });
        } else if ("updateBrightList".equals(user.type)) {
            // Same count refresh as for comment events, with no local list update first.
            Model2130Version.getInstance().selectAllSchoolPing(mContext, getIntent().getStringExtra("id"), null, 1, new OkGoCallback() {
                @Override
                public void success(String body) throws Exception {
                    JSONObject jsonObject = new JSONObject(body);
                    int pingNum = jsonObject.getJSONObject("data").getInt("pingNum");
                    tv_comment.setText("评论（" + pingNum + "）");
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
                public void error(String code, String msg) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The player manager is shared across screens, so it is released only when its current
        // player is this screen's videoView. Another screen's player keeps playing.
        if (NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() == videoView) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        super.onDestroy();
        // Pairs with the register call in initView; after this the screen receives no more update
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void showCommentInputDialog(String hintString, boolean type) {
        // Forbidden users get no dialog at all.
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        // An empty or null hint falls back to the default prompt text.
        if (TextUtils.isEmpty(hintString)) {
            hintString = "有感而发，直抒胸臆...";
        }
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, hintString, type, mCommentDialogSendListener,getSupportFragmentManager());
    }


    /**
     * The success toast appears before the request is sent, and both callbacks ignore the outcome.
     * The praise icon and counts that the caller already changed therefore stay changed whatever
     * the server answers.
     */
    private void dianZan(String id) {
        Utils.showToast(mContext, "收藏成功");
        NewMoodDetailModel.getInstance().fxf_question_praise_answer_or_no(mContext, userBaseId, id,new OkGoCallback() {
            @Override
            public void success(String body) throws JSONException {

            }

            @Override
            public void error(String code, String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. Request code 10 reloads comments from page 1. For CHOOSE_REQUEST, the
        // picked media list is forwarded as a broadcast with action com.obretor.photo.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                pageNo = 1;
                getData();
            }
            //图片、视屏选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                Intent intent = new Intent();
                intent.setAction("com.obretor.photo");
                intent.setPackage(getPackageName());
                intent.putExtra("result", "CHOOSE_REQUEST");
                intent.putParcelableArrayListExtra("list", (ArrayList) PictureSelector.obtainMultipleResult(data));
                sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored when the "moodDetail" extra equals "moodDetail". Appending "" turns a
        // missing extra into the text "null", which does not match, so the default back behavior
        // runs.
        if (!"moodDetail".equals(getIntent().getStringExtra("moodDetail") + "")) {
            super.onBackPressed();
        }
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onUpdateMessage only fires while this
        // screen exists.
        EventBus.getDefault().register(this);
        mContext = this;
        AudioPlayManager.getInstance().stopPlay();
        // The logged-in user's id, or an empty value when nobody is logged in. The comment entry
        // checks it before opening the input dialog.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                // ..加积分逻辑
                OkGo.<String>post(AllUrl.DEBUG + "/fxf_tree/addSuns")
                        .params("userId", userBaseId)
                        .params("type", "video")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String response, Call call, Response response2) {

                            }
                        });
            }
        }, 50000L);
        // Starts the top bar in the same state that onScrolledToTop restores: translucent
        // background, white icons, second bar hidden.
        rl_top_menu.setBackgroundColor(Color.parseColor("#50000000"));
        rl_top_menu2.setVisibility(View.GONE);
        mIvImgBack.setImageResource(R.mipmap.icon_back_write);
        mIvImgDianZan.setImageResource(R.mipmap.icon_dian_zan_white);
        mIvShare.setImageResource(R.mipmap.icon_video_share);
        mIvImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvImgBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Comment entry: users without an id are sent to the login screen. Otherwise replyId is
        // cleared and the input dialog opens with the default hint, so the text is sent as a
        // top-level comment on the video.
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNullAndEmpty(userBaseId)) {
                    Intent intent = new Intent(mContext, ActivityLogin.class);
                    startActivity(intent);
                } else {
                    replyId = "";
                    showCommentInputDialog("", false);
                }
            }
        });
        //滑动
        mRecyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledUp() {
                super.onScrolledUp();
                mSwipeRefreshLayout.setEnabled(false);
                rl_top_menu2.setVisibility(View.VISIBLE);
                rl_top_menu.setVisibility(View.GONE);
            }

            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                mSwipeRefreshLayout.setEnabled(false);
                rl_top_menu2.setVisibility(View.VISIBLE);
                rl_top_menu.setVisibility(View.GONE);

            }

            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
                mSwipeRefreshLayout.setEnabled(true);
                rl_top_menu.setVisibility(View.VISIBLE);
                rl_top_menu.setBackgroundColor(Color.parseColor("#50000000"));
                rl_top_menu2.setVisibility(View.GONE);
                tv_title.setTextColor(Color.WHITE);
                mIvImgBack.setImageResource(R.mipmap.icon_back_write);
                mIvImgDianZan.setImageResource(R.mipmap.icon_dian_zan_white);
                mIvShare.setImageResource(R.mipmap.icon_video_share);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The header holds the player, author info and hot comments, so it scrolls away together
        // with the comment rows. getHeadView must run here, before any response callback touches
        // its views.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mBaseQuickAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // In this mode the back and share icons are hidden and onBackPressed does nothing. The
        // confirm icon, which opens an AlertDialogDuiHuaKuang built with "video", is the visible
        // control left.
        if ("moodDetail".equals(getIntent().getStringExtra("moodDetail") + "")) {
            iv_img_confirm.setVisibility(View.VISIBLE);
            mIvImgBack.setVisibility(View.INVISIBLE);
            mIvImgBack2.setVisibility(View.INVISIBLE);
            mIvShare.setVisibility(View.INVISIBLE);
            mIvShare2.setVisibility(View.INVISIBLE);
            iv_img_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialogDuiHuaKuang dialog = new AlertDialogDuiHuaKuang(mContext, "video");
                    dialog.builder().show();
                }
            });
        }
    }

    /**
     * Inflates the header with no parent and keeps references to the views that the detail and
     * comment callbacks fill later. It also attaches the hot-comment adapter to the header's
     * nested list. It is meant to run once, since a second call would replace those references
     * with a new header's views.
     */
    private View getHeadView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_head_view_mo_fa_video_view_detail, null);
        videoView = (NiceVideoPlayer) headView.findViewById(R.id.video_view);
        videoView.setPlayerType(222);
        tv_title_text = (TextView) headView.findViewById(R.id.tv_title);
        mTvContent = (TextView) headView.findViewById(R.id.tv_content);
        mTvDianZan = (TextView) headView.findViewById(R.id.tv_dian_zan);
        mTvPlayCount = (TextView) headView.findViewById(R.id.tv_play_count);
        mClvImg = (CircleImageView) headView.findViewById(R.id.clv_img);
        mTvName = (TextView) headView.findViewById(R.id.tv_name);
        mBtnPublish = (Button) headView.findViewById(R.id.btn_publish);

        tv_comment_hot = (TextView) headView.findViewById(R.id.tv_comment_hot);
        tv_comment = (TextView) headView.findViewById(R.id.tv_comment);
        recycler_view_hot_comment = (RecyclerView) headView.findViewById(R.id.recycler_view_hot_comment);
        recycler_view_hot_comment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler_view_hot_comment.setAdapter(hotCommentAdapter);

        return headView;
    }

    @Override
    protected void initData() {
        // Requests the video's detail with sourceType "video", the current user id and the
        // intent's id. A response that is not successful or has no data changes nothing: the
        // header stays unfilled and no share, praise or follow handler is installed.
        OkGo.<String>post(AllUrl.DEBUG + "/ColumnModifyController/colummDetail")
                .params("sourceType", "video")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("id", getIntent().getStringExtra("id"))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Gson maps the whole body into MofaListBean.
                        MofaListBean mMofaListBean = new Gson().fromJson(s, MofaListBean.class);
                        if (mMofaListBean.isSuccess() && mMofaListBean.getData() != null) {

                            mDataListEntity = mMofaListBean.getData();

                            //video setting start
                            TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
                            controller.setTitle("");
                            if (!Utils.isNullAndEmpty(mDataListEntity.getVideoTime())) {
                                controller.setLenght(Utils.formatTurnSecond(mDataListEntity.getVideoTime()) * 1000L);
                            }
                            videoView.setController(controller);

                            Glide.with(mContext)
                                    .load(mDataListEntity.getVideoImg())
                                    .apply(Utils.glideLoadApplyZhiJiao())
                                    .into(controller.imageView());
                            // Without a source the player gets a controller and cover image but is
                            // never set up.
                            if (mDataListEntity.getVideoSrc() != null) {
                                videoView.setUp(mDataListEntity.getVideoSrc(), null);
                            }
                            //video setting end

                            tv_title_2.setText(mDataListEntity.getTitle());
                            // Concatenating with "" turns the numeric counts into text; the praise
                            // click handler later parses that text back.
                            mTvDianZan.setText("" + mDataListEntity.getAllPraises());
                            tv_title_text.setText(mDataListEntity.getTitle());
                            mTvPlayCount.setText("" + mDataListEntity.getAllLooks());

                            Glide.with(mContext)
                                    .load(mDataListEntity.getHeadImg())
                                    .apply(Utils.glideLoadApplyYuanJiao())
                                    .into(mClvImg);
                            mTvName.setText(mDataListEntity.getNickname());
                            // A null or empty summary leaves mTvContent with whatever visibility
                            // the layout gives it.
                            if (mDataListEntity.getSummary() != null && !"".equals(mDataListEntity.getSummary())) {
                                mTvContent.setVisibility(View.VISIBLE);
                                mTvContent.setText(mDataListEntity.getSummary());
                            }

                            tv_dian_count.setText("" + mDataListEntity.getAllPraises());
                            tv_share_count.setText("" + mDataListEntity.getRelays());
                            tv_ping_lun.setText("" + mDataListEntity.getAnswers());
                            // Already praised ("1"): yellow icon and the collect area disabled.
                            // Otherwise a click updates the screen first: it disables further
                            // clicks, turns the icon yellow, adds 1 to both count texts (for
                            // example "12" becomes "13"), plays the scale animation, then calls
                            // dianZan with the item id.
                            if (mDataListEntity.getIsPraise() != null && "1".equals(mDataListEntity.getIsPraise())) {
                                iv_dian_zan.setImageResource(R.mipmap.icon_dian_zan_yellow);
                                mRlLayoutCollect.setEnabled(false);
                            } else {
                                iv_dian_zan.setImageResource(R.mipmap.icon_dian_zan_gray);
                                mRlLayoutCollect.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mRlLayoutCollect.setEnabled(false);
                                        iv_dian_zan.setImageResource(R.mipmap.icon_dian_zan_yellow);
                                        tv_dian_count.setText("" + (Integer.parseInt(tv_dian_count.getText().toString()) + 1));
                                        mTvDianZan.setText("" + (Integer.parseInt(mTvDianZan.getText().toString()) + 1));
                                        Utils.viewScaleBigAnimation(iv_dian_zan, new DongHuaCallBack() {
                                            @Override
                                            public void animationEnd() {

                                            }
                                        });
                                        dianZan(mDataListEntity.getId());
                                    }
                                });
                            }
                            //分享
                            title = mDataListEntity.getTitle();
                            shareurl = AllUrl.DEBUG + "/jsp/fxf/share/videoDetail.jsp?id=" + getIntent().getStringExtra("id");
                            if (Utils.isNullAndEmpty(mDataListEntity.getVideoImg())) {
                                imageUrl = "http://image.example/app/share.png";
                            } else {
                                imageUrl = mDataListEntity.getVideoImg();
                            }
                            text = mDataListEntity.getSummary();

                            // The three share icons run the same steps: reset the forward and
                            // report fields, build a new ShareUrlDiaog, show it, then attach
                            // shareClickListener.
                            mIvShare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    uName = "";
                                    content = mDataListEntity.getSummary();
                                    uId = "";
                                    sourceId = mDataListEntity.getId();
                                    reportTitle = mDataListEntity.getTitle();
                                    type = "video";
                                    pingBiInfo = "";
                                    shareDiaog = new ShareUrlDiaog(mContext);
                                    shareDiaog.builder().show();
                                    shareDiaog.setShareClickListener(shareClickListener);
                                }
                            });
                            mIvShare2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    uName = "";
                                    content = mDataListEntity.getSummary();
                                    uId = "";
                                    sourceId = mDataListEntity.getId();
                                    reportTitle = mDataListEntity.getTitle();
                                    type = "video";
                                    pingBiInfo = "";
                                    shareDiaog = new ShareUrlDiaog(mContext);
                                    shareDiaog.builder().show();
                                    shareDiaog.setShareClickListener(shareClickListener);
                                }
                            });
                            iv_img_share.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    uName = "";
                                    content = mDataListEntity.getSummary();
                                    uId = "";
                                    sourceId = mDataListEntity.getId();
                                    reportTitle = mDataListEntity.getTitle();
                                    type = "video";
                                    pingBiInfo = "";
                                    shareDiaog = new ShareUrlDiaog(mContext);
                                    shareDiaog.builder().show();
                                    shareDiaog.setShareClickListener(shareClickListener);
                                }
                            });

                            //关注状态 0-未关注
                            if (mDataListEntity.getIsAtten() == 0) {
                                mBtnPublish.setText("关注");
                                mBtnPublish.setBackgroundResource(R.drawable.bg_item_e8c013);
                                mBtnPublish.setTextColor(getResources().getColor(R.color.white));
                                subscribeFlag = true;
                            } else {
                                mBtnPublish.setText("已关注");
                                mBtnPublish.setBackgroundResource(R.drawable.bg_item_edit2);
                                mBtnPublish.setTextColor(getResources().getColor(R.color.all_night));
                                subscribeFlag = false;
                                mBtnPublish.setEnabled(false);
                            }
                            mBtnPublish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    subscribe();
                                }
                            });
                        }
                    }
                });
        // Comments load right away, in parallel with the detail request; neither waits for the
        // other.
        getData();
    }

    /**
     * Loads page pageNo of comments and replaces both lists. Callers set pageNo to 1 first. The
     * hot section shows only when hotList is non-empty, and the refresh spinner stops on both
     * success and error.
     */
    private void getData() {
        Log.e("info", getIntent().getStringExtra("id") + "//" + userBaseId);
        Model2130Version.getInstance().selectAllSchoolPing(mContext, getIntent().getStringExtra("id"), null, pageNo, new OkGoCallback() {
            @Override
            public void success(String body) throws Exception {
                JSONObject jsonObject = new JSONObject(body);
                hotCommentList = new ArrayList<CommentOnTheMiddleBuildingBean>();
                int pingNum = jsonObject.getJSONObject("data").getInt("pingNum");
                tv_comment.setText("评论（" + pingNum + "）");
                hotCommentList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("hotList").toString());
                if (hotCommentList != null && hotCommentList.size() > 0) {
                    // hotNum is read as a string here, but as an int in onUpdateMessage.
                    String hotNum = jsonObject.getJSONObject("data").getString("hotNum");
                    tv_comment_hot.setText("最热评论（" + hotNum + "）");
                    hotCommentAdapter.setNewData(hotCommentList);
                    tv_comment_hot.setVisibility(View.VISIBLE);
                    recycler_view_hot_comment.setVisibility(View.VISIBLE);
                } else {
                    tv_comment_hot.setVisibility(View.GONE);
                    recycler_view_hot_comment.setVisibility(View.GONE);
                }
                mList = new ArrayList<CommentOnTheMiddleBuildingBean>();
                mList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("pingList").toString());
                mBaseQuickAdapter.setNewData(mList);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void error(String code, String msg) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * 关注或取消关注
     */
    private void subscribe() {
        if (subscribeFlag) {
            mBtnPublish.setText("已关注");
            mBtnPublish.setBackgroundResource(R.drawable.bg_item_edit2);
            mBtnPublish.setTextColor(getResources().getColor(R.color.all_night));
            subscribeFlag = false;
        } else {
            mBtnPublish.setText("关注");
            mBtnPublish.setBackgroundResource(R.drawable.bg_item_e8c013);
            mBtnPublish.setTextColor(getResources().getColor(R.color.white));
            subscribeFlag = true;
        }
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/attentionUserOrNo")
                .tag(this)
                .params("userAttentionId", mDataListEntity.getUserId())
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            String code;
                            try {
                                code = new JSONObject(s).getString("code");
                                if ("2000".equals(code)) {
                                } else {

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * Also called after a comment is sent, so the new comment shows up on a fresh page 1.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    /**
     * pageNo is advanced before the request is sent, and stepped back when the request fails.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        getMoreData();
    }

    /**
     * A non-empty page is appended and the footer is reset for the next request. An empty page
     * ends load-more. An error steps pageNo back, so a retry asks for the same page: a failed page
     * 2 returns pageNo to 1, and the next load-more asks for 2 again.
     */
    private void getMoreData() {
        Model2130Version.getInstance().selectAllSchoolPing(mContext, getIntent().getStringExtra("id"), null, pageNo, new OkGoCallback() {
            @Override
            public void success(String body) throws Exception {
                JSONObject jsonObject = new JSONObject(body);
                List<CommentOnTheMiddleBuildingBean> list = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("pingList").toString());
                if (list != null && list.size() > 0) {
                    mBaseQuickAdapter.addData(list);
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String msg) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mo_fa_video_view_detail;
    }
}
