/*
 * Shows the detail page of one view post, looked up by the "id" intent extra, as a header (author,
 * text, pictures, like row, hot comments) above a swipe-refreshable, paged list of ordinary
 * comments. onCreate binds views and builds the header and adapters before getData runs, because
 * getData's callback writes straight into those header views and adapters. getData stores the post
 * in mDataEntity and sets click handlers based on its type ("rank" or "dis"), end time and whether
 * the user has picked a side. It then loads page pageNo of comments; onRefresh restarts at page 1
 * and onLoadMoreRequested appends further pages through getMoreData. EventBus messages about
 * comment changes refresh the counts, and taps on the like row play a DivergeViewSecond animation
 * fed from mBitmapList. Click handlers fill the share fields (title, shareurl, type, uName and
 * others), which shareClickListener reads later, so those fields must be set before the share
 * dialog opens.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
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
import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.bean.HuaTiLeiTaiDetailBean;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.bean.bean2130Version.CommentOnTheMiddleBuildingBean;
import com.obretor.contants.AllUrl;
import com.obretor.controller.ControllerCommentsOnTheMiddleBuildingVersion;
import com.obretor.customview.DivergeViewSecond;
import com.obretor.customview.NumberScrollTextView;
import com.obretor.customview.ZhanDuiDiaog;
import com.obretor.event.YeWuBaseEvent;
import com.obretor.globals.MyApplication;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2016Version;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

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
 * The activity itself is the refresh listener for mSwipeRefreshLayout and the load-more listener
 * for mBaseQuickAdapter. Both lead back to the same comment request with different pageNo
 * handling.
 */
public class HuaTiAndLeiTaiDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_ping_lun)
    Button mBtnPingLun;
    @BindView(R.id.diverge_view)
    DivergeViewSecond mDivergeView;
    /**
     * Set to this in initView and captured by every callback and dialog below, so it must be set
     * before any request starts.
     */
    private Context mContext;
    /**
     * Replaced on each comment response in getData and passed by reference to the hot-comment
     * binder and to updateCommentData, which edit it in place.
     */
    private List<CommentOnTheMiddleBuildingBean> hotCommentList;
    private RecyclerView recycler_view_hot_comment;
    private TextView tv_comment_hot;
    private TextView tv_comment;
    private LinearLayout ll_layout_dian_zan;
    private CircleImageView clv_img;
    private TextView tv_name;
    private TextView tv_zhan_kai;
    private ImageView iv_share;
    /**
     * Holds at most one side-picking dialog: the like-row handler cancels any previous one before
     * creating a new one, and mZhanDuiClickListener cancels it when a side is chosen.
     */
    private ZhanDuiDiaog mZhanDuiDiaog;
    private TextView tv_content;
    private TextView tv_where_dui;
    private ImageView iv_img_dian_zan;
    private TextView tv_dian_zan;
    private ImageView iv_img_big_pic;
    private RecyclerView recyclerViewPhoto;
    private View noDataView;
    private ImageView iv_img_badge;

    private ImageView iv_img_user_vip;
    private RelativeLayout include_vip_gif_tag;
    private ImageView iv_img_vip_gif;
    private ImageView iv_img_vip_medal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lao_letter_chi);
        ButterKnife.bind(this);
        initView();

        getData();
    }

    /**
     * Called on the main thread for each DongTaiUpdateBean posted while registered; registration
     * happens in initView and ends in onDestroy. Only three type strings are acted on; any other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessage(DongTaiUpdateBean dongTaiUpdateBean) {
        // When a comment is added or deleted, the change is forwarded as an "updateLeiTaiList"
        // event, then updateCommentData patches both adapters and lists locally using the event's
        // msg.
        if ("updateComment".equals(dongTaiUpdateBean.type) || "updateDeleteComment".equals(dongTaiUpdateBean.type)) {
            EventBus.getDefault().post(new DongTaiUpdateBean("updateLeiTaiList", ""));
            YeWuBaseUtil.getInstance().updateCommentData(mContext, "view", dongTaiUpdateBean.type, dongTaiUpdateBean.msg, hotCommentAdapter, hotCommentList, mBaseQuickAdapter, mList);
            // Page 1 is requested here only to reread the totals; neither comment list is
            // replaced, so the rows already loaded stay in place.
            Model2130Version.getInstance().selectAllSchoolPing(mContext, getIntent().getStringExtra("id"), null, 1, new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {
                    JSONObject jsonObject = new JSONObject(result);
                    int pingNum = jsonObject.getJSONObject("data").getInt("pingNum");
                    // For a pingNum of 12 the header reads 评论（12）, and the same number goes into
                    // the header count badge.
                    tv_comment.setText("评论（" + pingNum + "）");
                    tv_new_ping_lun_count.setText(pingNum + "");
                    // The hot header is updated only while it is visible. If it was hidden because
                    // the first load had no hot comments, it stays hidden even when hotNum later
                    // becomes positive.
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
                public void error(String errorCode, String errorMsg) {

                }
            });
        } else if ("updateBrightList".equals(dongTaiUpdateBean.type)) {
            EventBus.getDefault().post(new DongTaiUpdateBean("updateLeiTaiList", ""));
            Model2130Version.getInstance().selectAllSchoolPing(mContext, getIntent().getStringExtra("id"), null, 1, new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {
                    JSONObject jsonObject = new JSONObject(result);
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
                public void error(String errorCode, String errorMsg) {

                }
            });
        }
    }

    /**
     * Every way of closing this screen goes through here, including the block action in
     * sharePingBi, so the "todayHuaTi" event is posted each time before the activity finishes.
     */
    @Override
    public void finish() {
        EventBus.getDefault().post(new YeWuBaseEvent("todayHuaTi", ""));
        super.finish();
    }

    /**
     * Must run before getData. It registers this activity on EventBus, reads the current user id
     * used as a request parameter, and prepares the comment list, header and animation bitmaps.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        mContext = this;
        // Sent as userId with each detail and like request, and compared with the post's author id
        // to decide whether the comment dialog offers the anonymous option.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mTvCenter.setText("观点详情");
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnPingLun.setVisibility(View.VISIBLE);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // The load-more listener is attached to the adapter before the adapter is set on the
        // RecyclerView. disableLoadMoreIfNotFullPage keeps a first page shorter than the screen
        // from triggering onLoadMoreRequested at once.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        // getHeadView both inflates the header and assigns most header fields; adding it here is
        // what makes those fields non-null before getData's callback uses them.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // The list position of each bitmap is what Provider returns for a given tag, so the order
        // of these add calls sets which icon each animation tag shows.
        mBitmapList = new ArrayList<>();
        mBitmapList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_1, null)).getBitmap());
        mBitmapList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_2, null)).getBitmap());
        mBitmapList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_3, null)).getBitmap());
        mBitmapList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_4, null)).getBitmap());
        mBitmapList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_6, null)).getBitmap());
        mBitmapList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_5, null)).getBitmap());
        // Deferred with post so the view has been measured; the particles' end point becomes the
        // top centre, for example (540, 0) for a width of 1080.
        mDivergeView.post(new Runnable() {
            @Override
            public void run() {
                mDivergeView.setEndPoint(new PointF(mDivergeView.getMeasuredWidth() / 2, 0));
                mDivergeView.setDivergeViewProvider(new Provider());
            }
        });
    }

    /**
     * Supplies the DivergeViewSecond particle images by treating the animation tag as an index
     * into mBitmapList. It returns null once onDestroy has cleared the list.
     */
    class Provider implements DivergeViewSecond.DivergeViewProvider {

        @Override
        public Bitmap getBitmap(Object tag) {
            if (mBitmapList == null) {
                return null;
            }
            // The tag must be an Integer within the list's bounds. The callers pass mIndex, which
            // cycles through 0 to 4, so the positions used are 0 to 4.
            return mBitmapList.get((Integer) tag);
        }
    }

    /**
     * Inflates the header with no parent and stores its child views in fields for getData to fill.
     * hotCommentAdapter is already built here because field initializers run when the activity is
     * constructed, before onCreate.
     */
    private View getHeadView() {
        View mHeadView = LayoutInflater.from(mContext).inflate(R.layout.head_view_hua_ti_detail, null);
        iv_img_user_vip = (ImageView) mHeadView.findViewById(R.id.iv_img_user_vip);
        iv_img_vip_gif = (ImageView) mHeadView.findViewById(R.id.iv_img_vip_gif);
        iv_img_vip_medal = (ImageView) mHeadView.findViewById(R.id.iv_img_vip_medal);
        include_vip_gif_tag = (RelativeLayout) mHeadView.findViewById(R.id.include_vip_gif_tag);
        tv_comment_hot = (TextView) mHeadView.findViewById(R.id.tv_comment_hot);
        tv_comment = (TextView) mHeadView.findViewById(R.id.tv_comment);

        recycler_view_hot_comment = (RecyclerView) mHeadView.findViewById(R.id.recycler_view_hot_comment);
        recycler_view_hot_comment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler_view_hot_comment.setAdapter(hotCommentAdapter);

        iv_img_wen_and_talk = (ImageView) mHeadView.findViewById(R.id.iv_img_wen_and_talk);
        iv_img_big_pic = (ImageView) mHeadView.findViewById(R.id.iv_img_big_pic);

        tv_content_more = (TextView) mHeadView.findViewById(R.id.tv_content_more);
        clv_img = mHeadView.findViewById(R.id.clv_img_user_vip);
        tv_name = mHeadView.findViewById(R.id.tv_name);
        LinearLayout ll_layout_yao_qing = mHeadView.findViewById(R.id.ll_layout_yao_qing);
        // The invite row in the shared header layout is always hidden on this screen.
        ll_layout_yao_qing.setVisibility(View.GONE);
        tv_where_dui = mHeadView.findViewById(R.id.tv_where_dui);
        tv_content = mHeadView.findViewById(R.id.tv_content);
        tv_zhan_kai = mHeadView.findViewById(R.id.tv_zhan_kai);
        iv_share = mHeadView.findViewById(R.id.iv_share);
        tv_ping_lun_count = mHeadView.findViewById(R.id.tv_ping_lun_count);
        // The old comment-count view is hidden; the count is shown in tv_new_ping_lun_count, which
        // getData and onUpdateMessage write to.
        tv_ping_lun_count.setVisibility(View.GONE);
        tv_new_ping_lun_count = mHeadView.findViewById(R.id.tv_new_ping_lun_count);
        recyclerViewPhoto = mHeadView.findViewById(R.id.recycler_view_photo);
        ll_layout_dian_zan = mHeadView.findViewById(R.id.ll_layout_dian_zan);
        iv_img_dian_zan = mHeadView.findViewById(R.id.iv_img_dian_zan);
        tv_dian_zan = mHeadView.findViewById(R.id.tv_dian_zan);
        iv_img_badge = mHeadView.findViewById(R.id.iv_img_badge);
        return mHeadView;
    }

    /**
     * Disables the like row until the detail arrives, so taps cannot reach a handler that reads a
     * null mDataEntity. Runs again on refresh and after a side is chosen, and each run rebuilds
     * all click handlers from the fresh data.
     */
    private void getData() {
        ll_layout_dian_zan.setEnabled(false);
        ll_layout_dian_zan.setVisibility(View.VISIBLE);
        // Posts the user id and the post id taken from the intent; the JSON reply is mapped by
        // Gson onto HuaTiLeiTaiDetailBean.
        PostRequest getFreeListKey = OkGo.post(AllUrl.DEBUG + "/rank_arena/selectViewDetail")
                .params("userId", userBaseId)
                .params("id", getIntent().getStringExtra("id"));
        getFreeListKey.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                HuaTiLeiTaiDetailBean mHuaTiLeiTaiDetailBean = new Gson().fromJson(s, HuaTiLeiTaiDetailBean.class);
                if (mHuaTiLeiTaiDetailBean.isSuccess()) {
                    if (mHuaTiLeiTaiDetailBean.getData() != null) {
                        // The only place mDataEntity is assigned. All handlers set below read it
                        // when tapped, so they see the latest loaded post.
                        mDataEntity = mHuaTiLeiTaiDetailBean.getData();
                        YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext, tv_name, clv_img, include_vip_gif_tag, iv_img_vip_gif, iv_img_vip_medal, iv_img_user_vip, mDataEntity.vipHeadframe, mDataEntity.vipMedal, mDataEntity.vipIdentity);
                        ll_layout_dian_zan.setEnabled(true);
                        // Arena posts ("rank") get the end-time checks, the side check and the
                        // team colours; discussion posts ("dis") use the simpler handler further
                        // down.
                        if ("rank".equals(mDataEntity.getType())) {
                            ll_layout_dian_zan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // endTime and currentTimeMillis are both in milliseconds, and
                                    // less than one second left counts as ended. For example,
                                    // endTime = now + 500 gives 500 < 1000, so the tap is refused.
                                    if ((mDataEntity.getEndTime() - System.currentTimeMillis()) < 1000) {
                                        Utils.showToast(mContext, "擂台活动时间已经结束，不能继续点赞");
                                        return;
                                    } else {
                                        // hornCount is this user's likes on this post, capped at
                                        // 10. At 9 a tap raises it to 10; the next tap lands here,
                                        // sets horn to "1" and shows the limit message.
                                        if (mDataEntity.getHornCount() >= 10) {
                                            mDataEntity.setHorn("1");
                                            tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                                            Utils.showToast(mContext, "每个观点只能点赞10次噢");
                                            return;
                                        } else {
                                            if (mDataEntity.getHornCount() < 10) {
                                                // The like total is kept as a string, so it is
                                                // parsed, incremented and turned back into a string
                                                // ("41" becomes "42"). The screen updates before the
                                                // server replies.
                                                mDataEntity.setHornNum(Integer.parseInt(mDataEntity.getHornNum()) + 1 + "");
                                                mDataEntity.setHornCount(mDataEntity.getHornCount() + 1);
                                                tv_dian_zan.setText(mDataEntity.getHornNum());
                                                tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                                                // Appending "" turns a null side into "null", which
                                                // matches neither colour, so the icon is left
                                                // unchanged.
                                                if ("red".equals(mDataEntity.getSupportParty() + "")) {
                                                    iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_red);
                                                } else if ("blue".equals(mDataEntity.getSupportParty() + "")) {
                                                    iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_blue);
                                                }

                                                // The listener removes itself so it runs only once.
                                                // It sets the animation view's top margin to screenY
                                                // minus its height, so the particles start just
                                                // above the like row: a row at y = 900 with a
                                                // 300-high view gives a margin of 600.
                                                ll_layout_dian_zan.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                                    @Override
                                                    public boolean onPreDraw() {
                                                        ll_layout_dian_zan.getViewTreeObserver().removeOnPreDrawListener(this);
                                                        int[] location = new int[2];
                                                        ll_layout_dian_zan.getLocationOnScreen(location);
                                                        int screenY = location[1];
                                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDivergeView.getLayoutParams();
                                                        layoutParams.setMargins(0, screenY - mDivergeView.getMeasuredHeight(), 0, 0);
                                                        mDivergeView.setLayoutParams(layoutParams);
                                                        return true;
                                                    }
                                                });
                                                // mIndex is reset before it reaches 5, so the tags
                                                // passed to startDiverges cycle 0, 1, 2, 3, 4, 0 and
                                                // so on.
                                                if (mIndex == 5) {
                                                    mIndex = 0;
                                                }
                                                mDivergeView.startDiverges(mIndex);// 传入tag
                                                mIndex++;
                                                // Reports the tap to the server. Only a reply whose
                                                // code is "3118" changes anything: horn is set to
                                                // "1" and the limit message is shown. Other codes
                                                // are ignored, and no onError handler is given.
                                                PostRequest getFreeListKey = OkGo.post(AllUrl.DEBUG + "/rank_arena/selectUserHorn")
                                                        .params("userId", userBaseId)
                                                        .params("rankArenaId", mDataEntity.getRankArenaId())
                                                        .params("viewId", mDataEntity.getId());
                                                getFreeListKey.execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(s);
                                                            String code = jsonObject.getString("code");
                                                            if ("3118".equals(code)) {
                                                                mDataEntity.setHorn("1");
                                                                tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                                                                Utils.showToast(mContext, "每个观点只能点赞10次噢");
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            } else {
                                                Utils.showToast(mContext, "每个观点只能点赞10次噢");
                                                return;
                                            }
                                        }
                                    }
                                }
                            });
                            // A View holds a single OnClickListener, so for an arena within one
                            // second of its end this replaces the like handler above with one that
                            // only shows the ended message.
                            if ((mDataEntity.getEndTime() - System.currentTimeMillis()) < 1000) {
                                ll_layout_dian_zan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Utils.showToast(mContext, "擂台活动时间已经结束，不能继续点赞");
                                        return;
                                    }
                                });
                            } else {
                                // Users who have not picked a side (stand not "1") get this
                                // handler instead, which opens the side-picking dialog; the team
                                // label is hidden until a side is chosen.
                                if (!"1".equals(mDataEntity.getStand())) {
                                    tv_where_dui.setVisibility(View.GONE);
                                    ll_layout_dian_zan.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The dialog opens only when the "leiTaiEnd" intent
                                            // extra is empty; otherwise a message says the arena
                                            // is over.
                                            if (Utils.isNullAndEmpty(getIntent().getStringExtra("leiTaiEnd"))) {
                                                if (mZhanDuiDiaog != null) {
                                                    mZhanDuiDiaog.cancle();
                                                    mZhanDuiDiaog = null;
                                                }
                                                mZhanDuiDiaog = new ZhanDuiDiaog(mContext, mDataEntity.getContent(), mDataEntity.getRedContent(), mDataEntity.getBlueContent());
                                                mZhanDuiDiaog.builder().show();
                                                mZhanDuiDiaog.setShareClickListener(mZhanDuiClickListener);
                                            } else {
                                                Utils.showToast(mContext, "擂台活动已经结束，不支持点赞操作");
                                            }
                                        }
                                    });
                                }
                            }

                            // The team label, colours and icon follow supportParty. A horn of "1"
                            // gives the highlighted text colour and the filled icon; any other
                            // value gives the grey text and the outlined icon.
                            if ("red".equals(mDataEntity.getSupportParty())) {
                                tv_where_dui.setVisibility(View.VISIBLE);
                                tv_where_dui.setText("红队");
                                tv_where_dui.setBackgroundResource(R.drawable.shape_hong_dui_bg_text);
                                if ("1".equals(mDataEntity.getHorn() + "")) {
                                    tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                                    iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_red);
                                } else {
                                    tv_dian_zan.setTextColor(getResources().getColor(R.color.all_three));
                                    iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_white_and_red);
                                }
                                tv_dian_zan.setText(mDataEntity.getHornNum() + "");
                            } else if ("blue".equals(mDataEntity.getSupportParty())) {
                                tv_where_dui.setVisibility(View.VISIBLE);
                                tv_where_dui.setText("蓝队");
                                tv_where_dui.setBackgroundResource(R.drawable.shape_lan_dui_bg_text);
                                if ("1".equals(mDataEntity.getHorn() + "")) {
                                    tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                                    iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_blue);
                                } else {
                                    tv_dian_zan.setTextColor(getResources().getColor(R.color.all_three));
                                    iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_blue_white);
                                }
                                tv_dian_zan.setText(mDataEntity.getHornNum() + "");
                            }
                        } else if ("dis".equals(mDataEntity.getType())) {
                            if ("1".equals(mDataEntity.getHorn() + "")) {
                                tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                                iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_yellow);
                            } else {
                                tv_dian_zan.setTextColor(getResources().getColor(R.color.all_three));
                                iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_yellow_white);
                            }
                            tv_dian_zan.setText(mDataEntity.getHornNum() + "");
                            ll_layout_dian_zan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mDataEntity.getHornCount() >= 10) {
                                        mDataEntity.setHorn("1");
                                        tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                                        Utils.showToast(mContext, "每个观点只能点赞10次");
                                        return;
                                    } else {
                                        if (mDataEntity.getHornCount() < 10) {
                                            mDataEntity.setHornNum(Integer.parseInt(mDataEntity.getHornNum()) + 1 + "");
                                            mDataEntity.setHornCount(mDataEntity.getHornCount() + 1);
                                            tv_dian_zan.setText(mDataEntity.getHornNum());
                                            tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                                            // In this branch the request is sent before the
                                            // animation is set up. The reply handling is the same
                                            // as for arena posts: only code "3118" is acted on.
                                            PostRequest getFreeListKey = OkGo.post(AllUrl.DEBUG + "/rank_arena/selectUserHorn")
                                                    .params("userId", userBaseId)
                                                    .params("rankArenaId", mDataEntity.getRankArenaId())
                                                    .params("viewId", mDataEntity.getId());
                                            getFreeListKey.execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(s);
                                                        String code = jsonObject.getString("code");
                                                        if ("3118".equals(code)) {
                                                            mDataEntity.setHorn("1");
                                                            tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                                                            Utils.showToast(mContext, "每个观点只能点赞10次噢");
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                            iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_yellow);
                                            // Unlike the arena branch, the animation starts inside
                                            // the pre-draw callback, after the view has been
                                            // moved, so it starts only on the next layout pass.
                                            ll_layout_dian_zan.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                                @Override
                                                public boolean onPreDraw() {
                                                    ll_layout_dian_zan.getViewTreeObserver().removeOnPreDrawListener(this);
                                                    int[] location = new int[2];
                                                    ll_layout_dian_zan.getLocationOnScreen(location);
                                                    int screenY = location[1];
                                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDivergeView.getLayoutParams();
                                                    layoutParams.setMargins(0, screenY - mDivergeView.getMeasuredHeight(), 0, 0);
                                                    mDivergeView.setLayoutParams(layoutParams);

                                                    if (mIndex == 5) {
                                                        mIndex = 0;
                                                    }
                                                    mDivergeView.startDiverges(mIndex);// 传入tag
                                                    mIndex++;
                                                    return true;
                                                }
                                            });
                                        } else {
                                            Utils.showToast(mContext, "每个观点只能点赞10次");
                                            return;
                                        }
                                    }
                                }
                            });
                        }

                        // Like the like row, this button is rewired on each successful load, so
                        // its checks use the latest stand, type and end time.
                        mBtnPingLun.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For arena posts the user must have picked a side before
                                // commenting; discussion posts skip this check.
                                if (!"1".equals(mDataEntity.getStand()) && "rank".equals(mDataEntity.getType())) {
                                    Utils.showToast(mContext, "你还未站队，无法进行此操作");
                                    return;
                                }
                                if ("rank".equals(mDataEntity.getType())) {
                                    // Comments on an arena are allowed while any time is left
                                    // (greater than 0), unlike likes, which need at least 1000 ms.
                                    // With endTime = now + 500, a comment goes through but a like
                                    // is refused.
                                    if ((mDataEntity.getEndTime() - System.currentTimeMillis()) > 0) {
                                        // replyId is cleared before opening a top-level comment
                                        // dialog.
                                        replyId = "";
                                        // The dialog's isSee argument is true only when the viewer
                                        // wrote the post and the post is anonymous (isExtSee
                                        // true); in every other case it is false.
                                        if (userBaseId.equals(mDataEntity.getUserId())) {
                                            if (mDataEntity.isExtSee() != null && mDataEntity.isExtSee()) {
                                                showCommentInputDialog("", true);
                                            } else {
                                                showCommentInputDialog("", false);
                                            }
                                        } else {
                                            showCommentInputDialog("", false);
                                        }
                                    } else {
                                        Utils.showToast(mContext, "活动已经结束，不支持评论以及点赞操作");
                                    }
                                } else {
                                    replyId = "";
                                    if (userBaseId.equals(mDataEntity.getUserId())) {
                                        if (mDataEntity.isExtSee() != null && mDataEntity.isExtSee()) {
                                            showCommentInputDialog("", true);
                                        } else {
                                            showCommentInputDialog("", false);
                                        }
                                    } else {
                                        showCommentInputDialog("", false);
                                    }
                                }
                            }
                        });
                        // Anonymous posts show the app logo and a fixed name, hide the badge, and
                        // get no link to a home page. Otherwise the author's badge, avatar and
                        // name are shown, and the avatar is linked to the author's page.
                        if (mDataEntity.isExtSee() != null && mDataEntity.isExtSee()) {
                            Glide.with(MyApplication.getInstance()).load(R.mipmap.icon_app_logo).into(clv_img);
                            tv_name.setText("匿名用户");
                            Utils.thinkJingJing(mContext, clv_img);
                            iv_img_badge.setVisibility(View.GONE);
                        } else {
                            YeWuBaseUtil.getInstance().showBadge(mContext, mDataEntity.getBadge(), iv_img_badge);
                            YeWuBaseUtil.getInstance().loadPic(mDataEntity.getUserHeadUrl(), clv_img);
                            tv_name.setText(mDataEntity.getUserName() + "");
                            tv_name.setMaxEms(5);
                            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img, mDataEntity.getIsHelper() + "", mDataEntity.getUserId());
                        }

                        // The text goes into tv_content_more; tv_content is hidden only when the
                        // content is non-empty, and the expand toggle is always hidden.
                        YeWuBaseUtil.getInstance().fuZhiText(mContext, mDataEntity.getContent(), tv_content_more);
                        if (!Utils.isNullAndEmpty(mDataEntity.getContent())) {
                            tv_content_more.setVisibility(View.VISIBLE);
                            tv_content.setVisibility(View.GONE);
                            tv_content_more.setText(Utils.getSpannableString(0, mDataEntity.getContent()));
                        }
                        tv_zhan_kai.setVisibility(View.GONE);

                        // showDongTaiPic decides how to show the image string; with no images,
                        // both the large image and the photo grid are hidden.
                        if (!Utils.isNullAndEmpty(mDataEntity.getImg())) {
                            YeWuBaseUtil.getInstance().showDongTaiPic(mContext, recyclerViewPhoto, iv_img_big_pic, mDataEntity.getImg());
                        } else {
                            iv_img_big_pic.setVisibility(View.GONE);
                            recyclerViewPhoto.setVisibility(View.GONE);
                        }

                        // A missing or zero comment count is shown as "0"; any other value is
                        // shown as text.
                        if (Utils.isNullAndEmpty(mDataEntity.getCommentCount() + "") || "0".equals(mDataEntity.getCommentCount() + "")) {
                            tv_new_ping_lun_count.setText("0");
                        } else {
                            tv_new_ping_lun_count.setText(mDataEntity.getCommentCount() + "");
                        }
                        // The share title, link, thumbnail and text are rebuilt on each load. The
                        // link carries both the post id and the arena id.
                        title = "我分享了一个暖心喵的观点";
                        shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919tellDetail.jsp?id=" + mDataEntity.getId() + "&rankArenaId=" + mDataEntity.getRankArenaId();
                        // The thumbnail is the first entry of a comma-separated image list
                        // ("a.jpg,b.jpg" gives "a.jpg"), a single image as is, or a fixed default
                        // image when there is none.
                        if (Utils.isNullAndEmpty(mDataEntity.getImg())) {
                            imageUrl = "http://image.example/fxf/app/share.png";
                        } else {
                            if (mDataEntity.getImg().contains(",")) {
                                imageUrl = mDataEntity.getImg().split(",")[0];
                            } else {
                                imageUrl = mDataEntity.getImg();
                            }
                        }
                        text = mDataEntity.getContent();

                        // Fills the fields the share dialog reads, then opens a new dialog. type
                        // is "arena" for arena posts and "view" otherwise, and an anonymous post
                        // sets uName to the fixed name and isSee to "1".
                        iv_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                uName = mDataEntity.getUserName();
                                content = "";
                                uId = mDataEntity.getUserId();
                                sourceId = mDataEntity.getId();
                                reportTitle = mDataEntity.getContent();
                                if ("rank".equals(mDataEntity.getType())) {
                                    type = "arena";
                                } else {
                                    type = "view";
                                }
                                if (mDataEntity.isExtSee() != null && mDataEntity.isExtSee()) {
                                    uName = "匿名用户";
                                    isSee = "1";
                                } else {
                                    isSee = "0";
                                    uName = mDataEntity.getUserName();
                                }
                                shareDiaog = new ShareUrlDiaog(mContext);
                                shareDiaog.builder().show();
                                shareDiaog.setShareClickListener(shareClickListener);
                            }
                        });
                        // Opens the same dialog as the header share icon, but also sets
                        // pingBiInfo, which sharePingBi passes on.
                        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                content = "";
                                uId = mDataEntity.getUserId();
                                sourceId = mDataEntity.getId();
                                reportTitle = mDataEntity.getContent();
                                pingBiInfo = "屏蔽";
                                if ("rank".equals(mDataEntity.getType())) {
                                    type = "arena";
                                } else {
                                    type = "view";
                                }
                                if (mDataEntity.isExtSee() != null && mDataEntity.isExtSee()) {
                                    uName = "匿名用户";
                                    isSee = "1";
                                } else {
                                    isSee = "0";
                                    uName = mDataEntity.getUserName();
                                }
                                shareDiaog = new ShareUrlDiaog(mContext);
                                shareDiaog.builder().show();
                                shareDiaog.setShareClickListener(shareClickListener);
                            }
                        });

                        // Loads the comments for the current pageNo together with the totals;
                        // onRefresh resets pageNo to 1 first. On success both comment lists are
                        // replaced and the refresh spinner is stopped.
                        Model2130Version.getInstance().selectAllSchoolPing(mContext, getIntent().getStringExtra("id"), null, pageNo, new OkGoCallback() {
                            @Override
                            public void success(String result) throws Exception {
                                JSONObject jsonObject = new JSONObject(result);
                                hotCommentList = new ArrayList<>();
                                int pingNum = jsonObject.getJSONObject("data").getInt("pingNum");
                                tv_comment.setText("评论（" + pingNum + "）");
                                // The hot section is shown only when hotList has entries; hotNum
                                // is read as a string here, while onUpdateMessage reads it as an
                                // int.
                                hotCommentList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("hotList").toString());
                                if (hotCommentList != null && hotCommentList.size() > 0) {
                                    String hotNum = jsonObject.getJSONObject("data").getString("hotNum");
                                    tv_comment_hot.setText("最热评论（" + hotNum + "）");
                                    hotCommentAdapter.setNewData(hotCommentList);
                                    tv_comment_hot.setVisibility(View.VISIBLE);
                                    recycler_view_hot_comment.setVisibility(View.VISIBLE);
                                } else {
                                    tv_comment_hot.setVisibility(View.GONE);
                                    recycler_view_hot_comment.setVisibility(View.GONE);
                                }
                                mList = new ArrayList<>();
                                // The pingList array replaces mList, and mBaseQuickAdapter is
                                // given the new list, so a refresh drops any pages added by
                                // load-more.
                                mList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("pingList").toString());
                                mBaseQuickAdapter.setNewData(mList);
                                mSwipeRefreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void error(String errorCode, String errorMsg) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    } else {
                        // Success with no data still stops the spinner so the refresh does not
                        // hang.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                } else {
                    // A server-side failure stops the spinner and shows the server's message.
                    mSwipeRefreshLayout.setRefreshing(false);
                    Utils.showToast(mContext, mHuaTiLeiTaiDetailBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Does nothing if isForbidden reports that the user is barred from posting. Every call in this
     * class passes an empty text, so the dialog always gets the placeholder hint.
     */
    private void showCommentInputDialog(String commentText, boolean isSee) {
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) return;
        if (TextUtils.isEmpty(commentText)) {
            commentText = "有感而发，直抒胸臆...";
        }
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, commentText, isSee, mCommentDialogSendListener, getSupportFragmentManager());
    }

    /**
     * Next animation tag. It persists across taps so successive likes cycle through different
     * particle images.
     */
    private int mIndex = 0;

    /**
     * Receives "red" or "blue" from the side-picking dialog, closes it and asks for confirmation,
     * showing the mDataEntity.bottomPour amount. If confirmed, it calls new_station_team; on
     * success getData reloads so stand and the handlers reflect the chosen side. Error code "3133"
     * shows a message and opens the recharge screen; other errors are ignored.
     */
    private ZhanDuiDiaog.ZhanDuiClickListener mZhanDuiClickListener = new ZhanDuiDiaog.ZhanDuiClickListener() {
        @Override
        public void zhanDui(String s) {
            mZhanDuiDiaog.cancle();
            if ("red".equals(s)) {
                Utils.showNormalDialog(mContext, "投入" + mDataEntity.bottomPour + "个凡豆为站队加油，获胜后可以获得双倍奖励", "取消", "确认", new CurrencyDialogCallBack() {
                    @Override
                    public void confirm() {
                        Model2016Version.getInstance().new_station_team(mContext, mDataEntity.getRankArenaId(), "red", new OkGoCallback() {
                            @Override
                            public void success(String result) throws JSONException {
                                getData();
                                Utils.showToast(mContext, "站队成功");
                            }

                            @Override
                            public void error(String errorCode, String errorMsg) {
                                if ("3133".equals(errorCode)) {
                                    Utils.showToast(mContext, "凡豆不足请去充值");
                                    YeWuBaseUtil.getInstance().quChongZhi(mContext);
                                }
                            }
                        });
                    }

                    @Override
                    public void close() {

                    }
                });
            } else if ("blue".equals(s)) {
                Utils.showNormalDialog(mContext, "投入" + mDataEntity.bottomPour + "个凡豆为站队加油，获胜后可以获得双倍奖励", "取消", "确认", new CurrencyDialogCallBack() {
                    @Override
                    public void confirm() {
                        Model2016Version.getInstance().new_station_team(mContext, mDataEntity.getRankArenaId(), "blue", new OkGoCallback() {
                            @Override
                            public void success(String result) throws JSONException {
                                getData();
                                Utils.showToast(mContext, "站队成功");
                            }

                            @Override
                            public void error(String errorCode, String errorMsg) {
                                if ("3133".equals(errorCode)) {
                                    Utils.showToast(mContext, "凡豆不足请去充值");
                                    YeWuBaseUtil.getInstance().quChongZhi(mContext);
                                }
                            }
                        });
                    }

                    @Override
                    public void close() {

                    }
                });
            }
        }
    };

    private ImageView iv_img_wen_and_talk;

    private String score = "0";
    /**
     * Null until the first successful getData. Every handler that reads it is attached only after
     * that assignment.
     */
    private HuaTiLeiTaiDetailBean.DataEntity mDataEntity;
    /**
     * The current user's id, read once in initView and used in requests, author comparisons and
     * block actions.
     */
    private String userBaseId;
    private TextView tv_content_more;
    private TextView tv_ping_lun_count;
    private TextView tv_new_ping_lun_count;
    NumberScrollTextView tv_score;
    /**
     * The fields from here to pingBiInfo are shared between the click handlers and
     * shareClickListener. title, shareurl, imageUrl and text are set in getData; the rest are set
     * when the share dialog is opened.
     */
    private String reportTitle;
    private String text;
    private String content;
    private String type;
    private String uId;
    private String uName;
    private String sourceId;
    private String imageUrl;
    private String shareurl;
    private String isSee;
    private String title;
    private String pingBiInfo;

    private ArrayList<Bitmap> mBitmapList;

    /**
     * Sends the text typed in the comment dialog as a comment on this post, passing the dialog's
     * isSee flag negated, and on success reloads the whole page through onRefresh so counts and
     * lists stay in step.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {

        @Override
        public void sendComment(SendCommentDialogFragment sendCommentDialogFragment, String content, String commentText, boolean isSee) {
            YeWuBaseUtil.getInstance().commentAndReplyAll(mContext, "view", commentText, !isSee, content, null, getIntent().getStringExtra("id"), null, new CommentAndReplyCallBack() {
                @Override
                public void commentSuccess(String result) {
                    onRefresh();
                }
            });
        }
    };

    private ShareUrlDiaog shareDiaog;
    /**
     * Each action reads the shared fields set just before the dialog was shown; the
     * social-platform shares report their result through platformActionListener.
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
            // Forwarding uses the thumbnail, ids, type, display name and content set by whichever
            // icon opened the dialog.
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle);
        }

        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
        }

        // After the block call the screen is closed, and finish also posts the "todayHuaTi" event.
        @Override
        public void sharePingBi() {
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
            finish();
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // Copies the share link and confirms with a message.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };
    /**
     * Turns the share result into a message: completed, failed or cancelled.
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
    private String replyId;
    private Boolean replySee;

    /**
     * setPackage keeps the broadcast inside this app's package; the list contains the picked media
     * from PictureSelector.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code CHOOSE_REQUEST results are passed on as a "com.obretor.photo" broadcast instead of
        // being handled here.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            Intent intent = new Intent();
            intent.setAction("com.obretor.photo");
            intent.setPackage(getPackageName());
            intent.putExtra("result", "CHOOSE_REQUEST");
            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) PictureSelector.obtainMultipleResult(data));
            sendBroadcast(intent);
        }
    }

    /**
     * Reloads everything, including the post detail, not just the comments. It is also called
     * after a comment is posted successfully.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    /**
     * pageNo goes up before the request and is lowered again if it fails.
     */
    @Override
    public void onLoadMoreRequested() {
        // For example, going from page 1 to 2 requests page 2; if that fails, getMoreData lowers
        // pageNo back to 1.
        pageNo++;
        getMoreData();
    }

    /**
     * Appends the next page to mBaseQuickAdapter: an empty or missing pingList ends paging with
     * loadMoreEnd. On error, pageNo is lowered before loadMoreFail, so a retry asks for the same
     * page again (page 3 fails, pageNo returns to 2, and the next attempt requests 3).
     */
    private void getMoreData() {
        Model2130Version.getInstance().selectAllSchoolPing(mContext, getIntent().getStringExtra("id"), null, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                List<CommentOnTheMiddleBuildingBean> mListMore = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("pingList").toString());
                if (mListMore != null && mListMore.size() > 0) {
                    mBaseQuickAdapter.addData(mListMore);
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String errorCode, String errorMsg) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Binds the hot-comment rows through the shared controller, passing this adapter and
     * hotCommentList so the controller can update the same list it is showing.
     */
    private BaseQuickAdapter hotCommentAdapter = new BaseQuickAdapter<CommentOnTheMiddleBuildingBean, BaseViewHolder>(R.layout.item_comments_on_the_middle_building) {
        @Override
        protected void convert(BaseViewHolder helper, final CommentOnTheMiddleBuildingBean item) {
            ControllerCommentsOnTheMiddleBuildingVersion.getInstance().initCommentsAndReply(mContext, helper, item, hotCommentAdapter, hotCommentList, "view", false, "", getSupportFragmentManager());
        }
    };

    /**
     * Same binding as the hot list but for the paged list, passing mList and true where the hot
     * adapter passes false.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<CommentOnTheMiddleBuildingBean, BaseViewHolder>(R.layout.item_comments_on_the_middle_building) {
        @Override
        protected void convert(BaseViewHolder helper, final CommentOnTheMiddleBuildingBean item) {
            ControllerCommentsOnTheMiddleBuildingVersion.getInstance().initCommentsAndReply(mContext, helper, item, mBaseQuickAdapter, mList, "view", true, "", getSupportFragmentManager());
        }
    };

    /**
     * Replaced in getData and appended to by load-more through the adapter. It is passed to the
     * controller and updateCommentData as the list behind mBaseQuickAdapter.
     */
    private List<CommentOnTheMiddleBuildingBean> mList;
    /**
     * The 1-based page of comments last requested; reset by onRefresh and incremented by
     * onLoadMoreRequested.
     */
    private int pageNo = 1;

    /**
     * Clearing the bitmaps makes Provider return null, and unregistering balances the registration
     * in initView so no more events reach this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBitmapList != null) {
            mBitmapList.clear();
            mBitmapList = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
