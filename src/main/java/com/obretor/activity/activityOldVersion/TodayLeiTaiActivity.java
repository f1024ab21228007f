/*
 * Shows one arena, whose id comes from the launching intent's "id" extra, as a header card above a
 * paged list of opinions. getData fills the header through initDetail: both sides' text and
 * images, the score bar, supporter avatars, a one-second countdown, and either the join controls
 * (still running) or the result and prize area (ended). getListData, getMoreData and
 * updateItemData feed the opinion list, which lives in mBaseQuickAdapter. Row handlers write
 * shared fields such as sourceId, position, the reply ids and the share fields before opening a
 * dialog; the share, comment and event callbacks read those fields later. initView must run before
 * initData, because initDetail writes into the header views that getHeadView looks up.
 */
package com.obretor.activity.activityOldVersion;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.allAlertDialog.AlertDialogArenaAndViewSort;
import com.obretor.bean.LeiTaiBean;
import com.obretor.bean.TodayHuaTiBean;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.contants.AllUrl;
import com.obretor.customview.CanDoBlankGridView;
import com.obretor.customview.DivergeViewSecond;
import com.obretor.customview.NumberScrollTextView;
import com.obretor.event.GroupCircleEvent;
import com.obretor.event.MainActivityEvent;
import com.obretor.event.YeWuBaseEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.interfaceCallBack.CommentDeleteCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.okGoUtil.allmodel.Model2016Version;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.DateUtil;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.OnVerticalScrollListener;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@BindEventBus
public class TodayLeiTaiActivity extends BaseMoodActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private Context mContext;
    private String userBaseId;
    /**
     * Holds the rows handed to mBaseQuickAdapter through setNewData. The adapter also holds a
     * header view at position 0, so a row's list index is always its adapter position minus one.
     * Each successful non-empty first-page load replaces this list.
     */
    private List<TodayHuaTiBean.DataEntity> mList;
    private View noDataView;
    /**
     * Starts at 1. onRefresh resets it to 1, onLoadMoreRequested raises it before fetching, and a
     * failed page load lowers it again so the next attempt asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Sort key sent with every rank_arena request. The sort dialog replaces it; the value "new"
     * changes the title suffix, and any other value gets the default suffix.
     */
    private String sort = "praiseCount";
    private AlertDialogArenaAndViewSort mAlertDialogArenaAndViewSort;
    /**
     * Index passed to mDivergeView.startDiverges on each like. It wraps to 0 once it reaches 5
     * before use, so the values passed run 0, 1, 2, 3, 4, 0 and so on.
     */
    private int mIndex = 0;
    /**
     * Bitmaps for the like burst, read by Provider.getBitmap by index. initView fills it with six
     * bitmaps and onDestroy clears it and sets it to null, after which Provider returns null.
     */
    private ArrayList<Bitmap> mBitmapList;

    /**
     * Binds the red side's supporter avatar URLs into the first 4-column grid of the header;
     * initDetail supplies at most four URLs.
     */
    private BaseQuickAdapter head1Adapter = new BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_head_img_lei_tai) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each cell is one CircleImageView loaded by Glide with the shared Utils rounding
            // options.
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            Glide.with(mContext).load(item).apply(Utils.glideLoadApplyYuanJiao()).into(clv_img);
        }
    };

    /**
     * Same binding as head1Adapter, fed with the blue side's avatar URLs for the second grid.
     */
    private BaseQuickAdapter head2Adapter = new BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_head_img_lei_tai) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            Glide.with(mContext).load(item).apply(Utils.glideLoadApplyYuanJiao()).into(clv_img);
        }
    };

    /**
     * A "updateLeiTaiList" post refetches the single row named by sourceId and stores it at
     * position. Those fields must already hold the row last acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DongTaiUpdateBean event) {
        if ("updateLeiTaiList".equals(event.type)) {
            updateItemData();
        }
    }

    /**
     * A "todayHuaTi" post triggers the same single-row refresh; posts of any other type are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(YeWuBaseEvent event) {
        if ("todayHuaTi".equals(event.type)) {
            updateItemData();
        }
    }

    /**
     * Loads page pageNo with no item filter. The no-data view is hidden first so an earlier empty
     * result does not stay visible during the request. Both the success and the error path stop
     * the swipe spinner and dismiss the loading dialog.
     */
    private void getListData() {
        include_data_null.setVisibility(View.GONE);
        showDialog();

        AllModel.getInstance().rank_arena(mContext, getIntent().getStringExtra("id"), null, sort, pageNo, new OkGoCallback() {
            @Override
            public void success(String jsonString) throws Exception {
                TodayHuaTiBean mTodayHuaTiBean = GsonUtils.fromJson(jsonString,TodayHuaTiBean.class);

                // A non-empty result builds a new mList and hands it to the adapter. An empty or
                // null result leaves the old rows in place and only shows the empty view, which
                // sits inside the header.
                if (mTodayHuaTiBean.getData() != null && mTodayHuaTiBean.getData().size() > 0) {
                    include_data_null.setVisibility(View.GONE);
                    mList = new ArrayList<>();
                    mList.addAll(mTodayHuaTiBean.getData());
                    mBaseQuickAdapter.setNewData(mList);
                } else {
                    include_data_null.setVisibility(View.VISIBLE);
                }
                mSwipeRefreshLayout.setRefreshing(false);
                dismissDialog();
            }

            @Override
            public void error(String code, String msg) {
                // On failure the empty view is shown even if rows from an earlier load are still
                // listed.
                include_data_null.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                dismissDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lao_letter_chi;
    }

    @Override
    protected void initView() {
        mContext = TodayLeiTaiActivity.this;
        // userBaseId decides which rows show a delete button, which comments open the delete
        // sheet, and whether a row tap goes to login. It is also sent as userId with each like.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mTvCenter.setText("擂台（点赞）");
        // titleCenter is the prefix the sort listener joins with the sort suffix when it rewrites
        // the title.
        titleCenter = "擂台";
        initTitleListen();
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Paging is wired to this RecyclerView. disableLoadMoreIfNotFullPage keeps load-more from
        // firing when the first page does not fill the screen.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        // The header is added before the adapter is attached. It takes adapter position 0, which
        // is why every row handler subtracts one and updateItemData notifies position + 1.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // The go-to-top button starts visible. The listener below hides it only when the list
        // reaches the top and shows it for any other scroll state.
        mIvImgGoToTop.setVisibility(View.VISIBLE);
        mIvImgGoToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
            }
        });
        mRecyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledUp() {
                super.onScrolledUp();
                mIvImgGoToTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                mIvImgGoToTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
                mIvImgGoToTop.setVisibility(View.GONE);
            }

            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                mIvImgGoToTop.setVisibility(View.VISIBLE);
            }
        });
        // Six bitmaps are listed in the order 1, 2, 3, 4, 6, 5; Provider maps a list index to a
        // bitmap in this order. Each drawable is cast to BitmapDrawable, so a resource of any
        // other drawable type would throw ClassCastException here.
        mBitmapList = new ArrayList<>();
        mBitmapList.add((((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_1, null)).getBitmap()));
        mBitmapList.add((((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_2, null)).getBitmap()));
        mBitmapList.add((((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_3, null)).getBitmap()));
        mBitmapList.add((((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_4, null)).getBitmap()));
        mBitmapList.add((((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_6, null)).getBitmap()));
        mBitmapList.add((((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_5, null)).getBitmap()));

/**
 * 这里与普通动画类似，都是等DivergeView初始化完毕后才能调用动画，
 * 否则就算你设置了起始点，DivergeView也不知道位置在哪
 */
        mDivergeView.post(new Runnable() {
            @Override
            public void run() {
//给DivergeView设置终点，其实DivergeView的起始点就是它的中点，或者说是aim的中点
                mDivergeView.setEndPoint(new PointF(mDivergeView.getMeasuredWidth() / 2, 0));
                 // The provider is also set inside post, so both the end point and the bitmap
                 // source are ready before the first startDiverges call from a like.
                 mDivergeView.setDivergeViewProvider(new Provider());
            }
        });
    }

    @Override
    protected void initData() {
        getData();
        getListData();
    }

    /**
     * Refreshes one row. sourceId is sent as the item filter, the first returned entry replaces
     * mList at position, and adapter item position + 1 is redrawn to step over the header.
     * Example: position 2 updates mList[2] and notifies adapter item 3. Errors are ignored, and an
     * empty result leaves the row unchanged.
     */
    private void updateItemData() {
        AllModel.getInstance().rank_arena(mContext, getIntent().getStringExtra("id"), sourceId, sort, pageNo, new OkGoCallback() {
            @Override
            public void success(String jsonString) throws Exception {
                TodayHuaTiBean mTodayHuaTiBean = new Gson().fromJson(jsonString, TodayHuaTiBean.class);

                if (mTodayHuaTiBean.getData() != null && mTodayHuaTiBean.getData().size() > 0) {
                    mList.set(position, mTodayHuaTiBean.getData().get(0));
                    mBaseQuickAdapter.notifyItemChanged(position + 1);
                }
            }

            @Override
            public void error(String code, String msg) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (mBitmapList != null) {
            mBitmapList.clear();
            mBitmapList = null;
        }
    }

    /**
     * The header view fields below are set once in getHeadView. initDetail, setArenaStart,
     * setArenaEnd, jiSuanDistance, the row likes and the countdown all write to them.
     */
    private View include_lei_tai_bi_fen;
    private RelativeLayout rl_layout_arena_end_box, rl_layout_arena_introduce;
    private LinearLayout ll_layout_arena_is_stand, ll_layout_arena_time;
    private ImageView iv_img_dou_dong, iv_img_shou_zhi;
    private RelativeLayout rl_layout_shou_zhi;
    private TextView tv_wen_an;
    private LinearLayout ll_layout_shou;
    private View include_data_null;
    private CircleImageView clv_img_user_lei_tai_right, clv_img_user_lei_tai_left;
    private TextView tv_lei_tai_title, tv_content_lei_tai, tv_lei_tai_left_name, tv_lei_tai_right_name, tv_lei_tai_left_name_2, tv_lei_tai_right_name_2;
    private ImageView iv_img_lei_tai_left_head, iv_img_lei_tai_right_head, iv_img_lei_tai_left_hand, iv_img_lei_tai_right_hand, iv_img_head_1, iv_img_head_2;
    private TextView tv_text_hong, tv_text_lan, tv_red_score, tv_blue_score;
    private TextView tv_time_1, tv_time_2, tv_time_3, tv_time_4;
    private ImageView iv_img_quan_tou;
    private ProgressBar progress_bar;

    /**
     * Inflates the arena header, caches its child views in fields, and wires the two avatar grids
     * to head1Adapter and head2Adapter. The empty-data view is part of this header, so an empty
     * list still shows the arena card above the empty message.
     */
    private View getHeadView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_to_day_arena, null);
        LinearLayout ll_layout_arena = inflate.findViewById(R.id.ll_layout_arena);
        include_lei_tai_bi_fen = inflate.findViewById(R.id.include_lei_tai_bi_fen);
        rl_layout_arena_end_box = inflate.findViewById(R.id.rl_layout_arena_end_box);
        rl_layout_arena_introduce = inflate.findViewById(R.id.rl_layout_arena_introduce);
        ll_layout_arena_is_stand = inflate.findViewById(R.id.ll_layout_arena_is_stand);
        ll_layout_arena_time = inflate.findViewById(R.id.ll_layout_arena_time);
        iv_img_dou_dong = inflate.findViewById(R.id.iv_img_dou_dong);
        iv_img_shou_zhi = inflate.findViewById(R.id.iv_img_shou_zhi);
        rl_layout_shou_zhi = inflate.findViewById(R.id.rl_layout_shou_zhi);
        tv_wen_an = inflate.findViewById(R.id.tv_wen_an);
        ll_layout_shou = inflate.findViewById(R.id.ll_layout_shou);
        include_data_null = inflate.findViewById(R.id.include_data_null);
        include_data_null.setBackgroundColor(Color.WHITE);
        clv_img_user_lei_tai_right = inflate.findViewById(R.id.clv_img_user_lei_tai_right);
        clv_img_user_lei_tai_left = inflate.findViewById(R.id.clv_img_user_lei_tai_left);
        tv_lei_tai_title = inflate.findViewById(R.id.tv_lei_tai_title);
        tv_content_lei_tai = inflate.findViewById(R.id.tv_content_lei_tai);
        tv_lei_tai_left_name = inflate.findViewById(R.id.tv_lei_tai_left_name);
        tv_lei_tai_right_name = inflate.findViewById(R.id.tv_lei_tai_right_name);
        tv_lei_tai_left_name_2 = inflate.findViewById(R.id.tv_lei_tai_left_name_2);
        tv_lei_tai_right_name_2 = inflate.findViewById(R.id.tv_lei_tai_right_name_2);
        iv_img_lei_tai_left_head = inflate.findViewById(R.id.iv_img_lei_tai_left_head);
        iv_img_lei_tai_right_head = inflate.findViewById(R.id.iv_img_lei_tai_right_head);
        iv_img_lei_tai_left_hand = inflate.findViewById(R.id.iv_img_lei_tai_left_hand);
        iv_img_lei_tai_right_hand = inflate.findViewById(R.id.iv_img_lei_tai_right_hand);
        iv_img_head_1 = inflate.findViewById(R.id.iv_img_head_1);
        iv_img_head_2 = inflate.findViewById(R.id.iv_img_head_2);
        tv_text_hong = inflate.findViewById(R.id.tv_text_hong);
        tv_text_lan = inflate.findViewById(R.id.tv_text_lan);
        tv_red_score = inflate.findViewById(R.id.tv_red_score);
        tv_blue_score = inflate.findViewById(R.id.tv_blue_score);
        tv_time_1 = inflate.findViewById(R.id.tv_time_1);
        tv_time_2 = inflate.findViewById(R.id.tv_time_2);
        tv_time_3 = inflate.findViewById(R.id.tv_time_3);
        tv_time_4 = inflate.findViewById(R.id.tv_time_4);
        iv_img_quan_tou = inflate.findViewById(R.id.iv_img_quan_tou);
        progress_bar = inflate.findViewById(R.id.progress_bar);


        RecyclerView recycler_view_1 = inflate.findViewById(R.id.recycler_view_1);
        RecyclerView recycler_view_2 = inflate.findViewById(R.id.recycler_view_2);
        // Four columns match the cap of four avatars per side applied in initDetail.
        recycler_view_1.setLayoutManager(new GridLayoutManager(mContext, 4));
        recycler_view_2.setLayoutManager(new GridLayoutManager(mContext, 4));
        recycler_view_1.setAdapter(head1Adapter);
        recycler_view_2.setAdapter(head2Adapter);

        //红色背景 #10F23A3C，蓝色背景 #10355FED
        ll_layout_arena.setBackground(YeWuBaseUtil.getInstance().setCustomGradualChange(mContext, "#10F23A3C", "#10355FED", 16, GradientDrawable.Orientation.TOP_BOTTOM));

        return inflate;
    }

    /**
     * Fetches the arena detail and passes it to initDetail. It runs on every refresh and again
     * when the countdown hits zero, which rebuilds the header in its ended state. On error the
     * loading dialog is dismissed and the header keeps what it last showed.
     */
    private void getData() {
        showDialog();
        AllModel.getInstance().selectRankArenaDetail(mContext, getIntent().getStringExtra("id"), new OkGoCallback() {
            @Override
            public void success(String jsonString) throws Exception {
                LeiTaiBean mLeiTaiBean = GsonUtils.fromJson(jsonString,LeiTaiBean.class);
                dismissDialog();
                initDetail(mLeiTaiBean);
            }

            @Override
            public void error(String code, String msg) {
                dismissDialog();
            }
        });
    }

    private LeiTaiBean.DataEntity mDataEntity;

    /**
     * Rebuilds the whole header from a fresh detail response. The scores are written before
     * jiSuanDistance because that method parses them back from the TextViews. All state sections
     * are then hidden before setArenaStart or setArenaEnd shows the set that fits, so a second
     * call never leaves the previous state visible.
     */
    private void initDetail(LeiTaiBean mLeiTaiBean) {
        if (mLeiTaiBean == null) return;
        // mDataEntity is kept in a field because the share button, the talk button, goStand and
        // the prize claim read it later.
        mDataEntity = mLeiTaiBean.getData();
        tv_lei_tai_title.setMaxLines(20);
        tv_lei_tai_title.setText("" + mDataEntity.getArenaName());
        if (!Utils.isNullAndEmpty(mDataEntity.getContent())) {
            tv_content_lei_tai.setText(mDataEntity.getContent());
            tv_content_lei_tai.setVisibility(View.VISIBLE);
        } else {
            tv_content_lei_tai.setVisibility(View.GONE);
        }
        // These texts must hold plain integers: jiSuanDistance and each like call Integer.parseInt
        // on them.
        tv_red_score.setText("" + mDataEntity.getRedScore());
        tv_blue_score.setText("" + mDataEntity.getBlueScore());
        jiSuanDistance();
        include_lei_tai_bi_fen.setVisibility(View.GONE);
        rl_layout_arena_end_box.setVisibility(View.GONE);
        rl_layout_arena_introduce.setVisibility(View.GONE);
        ll_layout_arena_is_stand.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the time row's space in the layout until setArenaStart
        // shows it.
        ll_layout_arena_time.setVisibility(View.INVISIBLE);
        ll_layout_shou.setVisibility(View.GONE);
        // End time is compared with System.currentTimeMillis, so it is in epoch milliseconds. Any
        // time still ahead counts as running; an end time equal to now or in the past takes the
        // ended branch.
        if (mDataEntity.getEndTime() - System.currentTimeMillis() > 0) {
            setArenaStart();
        } else {
            setArenaEnd();
        }
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
        // Sharing the arena itself fills the shared share fields. uId and pingBiInfo are set
        // empty, so sharePingBi never removes a list row when it starts from here. The link ends
        // with the arena id.
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sourceId = getIntent().getStringExtra("id");
                uId = "";
                pingBiInfo = "";
                text = "和我一起来站队吧！";
                shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20181015todayArean.html?rankArenaId=" + getIntent().getStringExtra("id");
                imageUrl = mDataEntity.redImg;
                uName = "";
                content = "";
                reportTitle = "";
                type = "";
                title = mDataEntity.getArenaName();
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);
            }
        });
        tv_text_hong.setText(mDataEntity.getRedCount() + "人支持红队");
        tv_text_lan.setText(mDataEntity.getBlueCount() + "人支持蓝队");
        // Opens the opinion editor with request code 109; onActivityResult refreshes the page when
        // that editor returns RESULT_OK. The user's side is passed along, and isForbidden can stop
        // the tap first.
        iv_img_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)) return;
                startActivityForResult(new Intent(mContext, QuestionAndTalkActivity.class).putExtra("center", "写观点").putExtra("id", getIntent().getStringExtra("id")).putExtra("userSup", mDataEntity.getUserSup()), 109);
            }
        });

        //头像集合
        if (!Utils.isNullAndEmpty(mDataEntity.getRedSupportHead())) {
            // The head string is split on commas and at most four avatars are kept. The extra
            // indicator shows only when there were more than four. Example: "a,b,c,d,e" gives five
            // parts, so a to d are shown with the indicator; "a,b" shows both without it.
            // String.split drops trailing empty parts, so "a,b," also gives two.
            List<String> list = new ArrayList<>();
            if (mDataEntity.getRedSupportHead().contains(",")) {
                //头像逗号分隔显示
                String[] imgs = mDataEntity.getRedSupportHead().split(",");
                if (imgs.length > 4) {
                    list.addAll(Arrays.asList(imgs).subList(0, 4));
                } else {
                    Collections.addAll(list, imgs);
                }
                if (imgs.length > 4) {
                    iv_img_head_1.setVisibility(View.VISIBLE);
                } else {
                    iv_img_head_1.setVisibility(View.GONE);
                }
            } else {
                //没有逗号分隔，只有单独头像图片
                list.add(mDataEntity.getRedSupportHead());
                iv_img_head_1.setVisibility(View.GONE);
            }
            head1Adapter.setNewData(list);
        } else {
            // An empty head string clears the grid with an empty list, so avatars from a previous
            // load do not remain.
            iv_img_head_1.setVisibility(View.GONE);
            head1Adapter.setNewData(new ArrayList<>());
        }
        // Same rules for the blue side, driving head2Adapter and iv_img_head_2.
        if (!Utils.isNullAndEmpty(mDataEntity.getBlueSupportHead())) {
            List<String> list = new ArrayList<>();
            if (mDataEntity.getBlueSupportHead().contains(",")) {
                //头像逗号分隔显示
                String[] imgs = mDataEntity.getBlueSupportHead().split(",");
                if (imgs.length > 4) {
                    list.addAll(Arrays.asList(imgs).subList(0, 4));
                } else {
                    Collections.addAll(list, imgs);
                }
                if (imgs.length > 4) {
                    iv_img_head_2.setVisibility(View.VISIBLE);
                } else {
                    iv_img_head_2.setVisibility(View.GONE);
                }
            } else {
                //没有逗号分隔，只有单独头像图片
                list.add(mDataEntity.getBlueSupportHead());
                iv_img_head_2.setVisibility(View.GONE);
            }
            head2Adapter.setNewData(list);
        } else {
            iv_img_head_2.setVisibility(View.GONE);
            head2Adapter.setNewData(new ArrayList<>());
        }
        // Less than one second left shows all four clock fields as "00" and hides the talk button
        // without starting the countdown. This uses a 1000 ms cut while the branch above used 0.
        // Example: an end time 500 ms ahead runs setArenaStart yet shows a zero clock.
        if (mDataEntity.getEndTime() - System.currentTimeMillis() < 1000) {
            tv_time_1.setText("00");
            tv_time_2.setText("00");
            tv_time_3.setText("00");
            tv_time_4.setText("00");
            iv_img_talk.setVisibility(View.INVISIBLE);
        } else {
            setTimes(mDataEntity.getEndTime());
        }
    }

    /**
     * The title carries a dropdown arrow. A tap cancels any dialog already open so only one
     * exists, flips the arrow to its open icon, and shows the sort dialog seeded with the current
     * sort.
     */
    private void initTitleListen() {
        mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_circle_list_sort_bottom), null);
        mTvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAlertDialogArenaAndViewSort != null) {
                    mAlertDialogArenaAndViewSort.cancle();
                    mAlertDialogArenaAndViewSort = null;
                }
                mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_circle_list_sort_top), null);
                mAlertDialogArenaAndViewSort = new AlertDialogArenaAndViewSort(mContext, sort);
                mAlertDialogArenaAndViewSort.setShareClickListener(mZhanDuiClickListener);
                mAlertDialogArenaAndViewSort.builder().show();
            }
        });
    }

    private String titleCenter = "擂台";

    /**
     * Runs when a sort is picked. It stores the key, resets the arrow, rewrites the title suffix,
     * and reloads from page 1 through onRefresh, which also reloads the header.
     */
    private AlertDialogArenaAndViewSort.ZhanDuiClickListener mZhanDuiClickListener = new AlertDialogArenaAndViewSort.ZhanDuiClickListener() {
        @Override
        public void zhanDui(String sordType) {
            sort = sordType;
            mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_circle_list_sort_bottom), null);
            if ("new".equals(sort)) {
                mTvCenter.setText(titleCenter + "（最新）");
            } else {
                mTvCenter.setText(titleCenter + "（点赞）");
            }
            onRefresh();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupCircleEvent event) {
        // This event only puts the arrow back to its closed icon; sort and data are untouched.
        if ("sortJianTouBottom".equals(event.type)) {
            mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_circle_list_sort_bottom), null);
        }
    }

    /**
     * Runs while the arena is open. The user's side is joined to "" before comparing, so a null
     * side becomes "null" and counts as not joined. Joined users see the score section, the talk
     * button and their own avatar on their side. Others see the two sides with shaking hand
     * animations, and tapping a hand calls goStand with that side.
     */
    private void setArenaStart() {
        ll_layout_arena_time.setVisibility(View.VISIBLE);
        if ("red".equals("" + mDataEntity.getUserSup()) || "blue".equals("" + mDataEntity.getUserSup())) {
            //已站队
            iv_img_talk.setVisibility(View.VISIBLE);
            ll_layout_arena_is_stand.setVisibility(View.VISIBLE);
            include_lei_tai_bi_fen.setVisibility(View.VISIBLE);
            tv_lei_tai_left_name_2.setText(mDataEntity.getRedContent());
            tv_lei_tai_right_name_2.setText(mDataEntity.getBlueContent());
            if ("red".equals("" + mDataEntity.getUserSup())) {
                clv_img_user_lei_tai_left.setVisibility(View.VISIBLE);
                YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, clv_img_user_lei_tai_left);
            } else if ("blue".equals("" + mDataEntity.getUserSup())) {
                clv_img_user_lei_tai_right.setVisibility(View.VISIBLE);
                YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, clv_img_user_lei_tai_right);
            }
        } else {
            rl_layout_arena_introduce.setVisibility(View.VISIBLE);
            ll_layout_shou.setVisibility(View.VISIBLE);
            iv_img_talk.setVisibility(View.INVISIBLE);
            //未站队
            tv_lei_tai_left_name.setText(mDataEntity.getRedContent());
            tv_lei_tai_right_name.setText(mDataEntity.getBlueContent());
            // The side images loaded here are the same URLs lookPic gathers, so tapping a side
            // image opens the full-size viewer.
            YeWuBaseUtil.getInstance().loadPic(mContext, mDataEntity.redImg, iv_img_lei_tai_left_head, 10, false, false, true, true);
            YeWuBaseUtil.getInstance().loadPic(mContext, mDataEntity.blueImg, iv_img_lei_tai_right_head, 10, false, false, true, true);
            lookPic(mDataEntity);
            Animation go_shaking = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_xuan_zhuan);
            Animation go_shaking1 = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_xuan_zhuan_2);
            iv_img_lei_tai_left_hand.startAnimation(go_shaking);
            iv_img_lei_tai_right_hand.startAnimation(go_shaking1);
            iv_img_lei_tai_left_hand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goStand("red");
                }
            });
            iv_img_lei_tai_right_hand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goStand("blue");
                }
            });
        }
    }

    /**
     * The end time is checked again at tap time because the page can stay open past the end. After
     * confirmation the side is sent to the server. Success calls onRefresh so the header switches
     * to the joined layout. Error code "3133" shows a balance toast and opens the top-up flow; any
     * other error is silent.
     */
    private void goStand(final String supportParty) {
        if (mDataEntity.getEndTime() - System.currentTimeMillis() < 1000) {
            Utils.showToast(mContext, "该擂台站队时间已经结束");
            return;
        }
        // The dialog text includes bottomPour, the amount spent to join, straight from the arena
        // detail.
        Utils.showNormalDialog(mContext, "投入" + mDataEntity.bottomPour + "个凡豆为站队加油，获胜后可以获得双倍奖励", "取消", "确认", new CurrencyDialogCallBack() {
            @Override
            public void confirm() {
                Model2016Version.getInstance().new_station_team(mContext, getIntent().getStringExtra("id"), supportParty, new OkGoCallback() {
                    @Override
                    public void success(String jsonString) throws JSONException {
                        onRefresh();
                        Utils.showToast(mContext, "站队成功");
                    }

                    @Override
                    public void error(String code, String msg) {
                        if ("3133".equals(code)) {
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

    /**
     * Runs once the arena has ended. The user's avatar goes on the side they backed, and the score
     * and result boxes are shown. The prize pointer views are hidden first and shown again only in
     * the claimable case below, so a claimed or expired prize shows no pointer.
     */
    private void setArenaEnd() {
        if ("red".equals("" + mDataEntity.getUserSup())) {
            clv_img_user_lei_tai_left.setVisibility(View.VISIBLE);
            YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, clv_img_user_lei_tai_left);
        } else if ("blue".equals("" + mDataEntity.getUserSup())) {
            clv_img_user_lei_tai_right.setVisibility(View.VISIBLE);
            YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, clv_img_user_lei_tai_right);
        }
        include_lei_tai_bi_fen.setVisibility(View.VISIBLE);
        rl_layout_arena_end_box.setVisibility(View.VISIBLE);
        iv_img_shou_zhi.clearAnimation();
        iv_img_shou_zhi.setVisibility(View.GONE);
        iv_img_dou_dong.setVisibility(View.GONE);
        rl_layout_shou_zhi.setVisibility(View.GONE);
        //竞猜结果
        if ("none".equals(mDataEntity.userWin) || Utils.isNullAndEmpty(mDataEntity.userWin)) {
            //未竞猜
            if ("red".equals(mDataEntity.winWinner)) {
                // The user did not take part, meaning userWin is "none" or empty. winWinner
                // chooses the text and colour; any value other than "red" or "blue" is treated as
                // a draw. Tapping the result area repeats the text as a toast.
                tv_wen_an.setText("红队获胜,很遗憾,您未参与擂台");
                tv_wen_an.setTextColor(Color.parseColor("#EC4736"));
                rl_layout_shou_zhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showToast(mContext, tv_wen_an.getText().toString());
                    }
                });
            } else if ("blue".equals(mDataEntity.winWinner)) {
                tv_wen_an.setText("蓝队获胜,很遗憾,您未参与擂台");
                tv_wen_an.setTextColor(Color.parseColor("#3074DB"));
                rl_layout_shou_zhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showToast(mContext, tv_wen_an.getText().toString());
                    }
                });
            } else {
                tv_wen_an.setText("两队平局,很遗憾,您未参与擂台");
                tv_wen_an.setTextColor(Color.parseColor("#333333"));
                rl_layout_shou_zhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showToast(mContext, tv_wen_an.getText().toString());
                    }
                });
            }
        } else {
            //已经竞猜
            if ("win".equals(mDataEntity.userWin)) {
                //获胜
                if ("red".equals(mDataEntity.userSup)) {
                    //支持红队
                    tv_wen_an.setText("恭喜！您支持的红队获胜！");
                    // Any userSup other than "red", including null, gets the blue text and colour.
                    tv_wen_an.setTextColor(Color.parseColor("#EC4736"));
                } else {
                    //支持蓝队
                    tv_wen_an.setText("恭喜！您支持的蓝队获胜！");
                    tv_wen_an.setTextColor(Color.parseColor("#3074DB"));
                }
                // The prize can be claimed only while rewardEndTime is ahead and takePrize is
                // true. The Boolean is null-checked before unboxing. In every other win case the
                // result area stays hidden and gets no click handler.
                if (mDataEntity.getRewardEndTime() - System.currentTimeMillis() > 0) {
                    if (mDataEntity.getTakePrize() != null && mDataEntity.getTakePrize()) {
                        rl_layout_shou_zhi.setVisibility(View.VISIBLE);
                        iv_img_dou_dong.setVisibility(View.VISIBLE);
                        iv_img_shou_zhi.setVisibility(View.VISIBLE);
                        YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_xiao_bao_xiang, iv_img_dou_dong);
                        // Moves the pointer along translationX 0 → 20 → 0 → 0 px over 800 ms with
                        // a bounce. It repeats without end (-1), and each run waits 800 ms before
                        // starting.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_img_shou_zhi, "translationX", 0, 20.0f, 0.0f, 0);
                        animator.setDuration(800);
                        animator.setInterpolator(new BounceInterpolator());
                        animator.setRepeatCount(-1);
                        animator.setStartDelay(800);
                        animator.start();
                        rl_layout_shou_zhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Claiming reads the "data" string as the amount, shows the reward
                                // popup, and posts three events so other screens refresh their
                                // balance and message counts. It then reloads the page. Errors
                                // show the server message as a toast.
                                Model2016Version.getInstance().new_take_prize(mContext, mDataEntity.getId(), new OkGoCallback() {
                                    @Override
                                    public void success(String jsonString) throws JSONException {
                                        // getString throws JSONException when "data" is missing,
                                        // which stops success before the popup, the events and the
                                        // refresh.
                                        JSONObject jsonObject = new JSONObject(jsonString);
                                        setPopWindow(iv_img_dou_dong, jsonObject.getString("data"));
                                        EventBus.getDefault().post(new AllSearchEvent("updateFanDou", ""));
                                        EventBus.getDefault().post(new AllSearchEvent("rewardMessageRefresh", ""));
                                        EventBus.getDefault().post(new MainActivityEvent("未读消息数量刷新"));
                                        onRefresh();
                                    }

                                    @Override
                                    public void error(String code, String msg) {
                                        Utils.showToast(mContext, msg);
                                    }
                                });
                            }
                        });
                    }
                }
            } else if ("lose".equals(mDataEntity.userWin)) {
                //未获胜
                if ("red".equals(mDataEntity.userSup)) {
                    //支持红队
                    tv_wen_an.setText("很遗憾！您支持的红队失败了！");
                    // On a loss, any userSup other than "red" again takes the blue text. Tapping
                    // repeats the text as a toast.
                    tv_wen_an.setTextColor(Color.parseColor("#EC4736"));
                } else {
                    //支持蓝队
                    tv_wen_an.setText("很遗憾！您支持的蓝队失败了！");
                    tv_wen_an.setTextColor(Color.parseColor("#3074DB"));
                }
                iv_img_shou_zhi.setVisibility(View.GONE);
                rl_layout_shou_zhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showToast(mContext, tv_wen_an.getText().toString());
                    }
                });
            } else {
                // A userWin other than "none", empty, "win" or "lose" is shown as a draw.
                tv_wen_an.setText("很遗憾两队平局");
                tv_wen_an.setTextColor(Color.parseColor("#333333"));
                rl_layout_shou_zhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showToast(mContext, tv_wen_an.getText().toString());
                    }
                });
            }
        }
    }

    /**
     * Collects the non-empty side image URLs for the full-size viewer. A left tap opens at index 0
     * and a right tap at index 1 of this list.
     */
    private void lookPic(LeiTaiBean.DataEntity mDataEntity) {
        final List<String> picUrls = new ArrayList<>();
        if (!Utils.isNullAndEmpty(mDataEntity.redImg)) {
            picUrls.add(mDataEntity.redImg);
        }
        if (!Utils.isNullAndEmpty(mDataEntity.blueImg)) {
            picUrls.add(mDataEntity.blueImg);
        }
        iv_img_lei_tai_left_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YeWuBaseUtil.getInstance().LookBigPicture(mContext, 0, picUrls);
            }
        });
        iv_img_lei_tai_right_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YeWuBaseUtil.getInstance().LookBigPicture(mContext, 1, picUrls);
            }
        });
    }

    /**
     * Cached measured width of the fist icon. It stays 0 until a non-zero measurement is read, so
     * later passes keep trying.
     */
    private int width = 0;

    /**
     * Sets the score bar to red / (red + blue) and places the fist icon at that point. When both
     * scores are 0 the bar is set to 50 of 100 so the fist sits in the middle. A one-shot pre-draw
     * listener does the placement because the bar's measured width is only known at layout. Each
     * call adds a new listener that removes itself after one run.
     */
    private void jiSuanDistance() {
        iv_img_quan_tou.setVisibility(View.VISIBLE);
        if (Integer.parseInt(tv_red_score.getText().toString()) == 0 && Integer.parseInt(tv_blue_score.getText().toString()) == 0) {
            progress_bar.setMax(100);
            progress_bar.setProgress(50);
        } else {
            // Example: red 30 and blue 10 give max 40 and progress 30, so the bar is three
            // quarters red.
            progress_bar.setMax(Integer.parseInt(tv_red_score.getText().toString()) + Integer.parseInt(tv_blue_score.getText().toString()));
            progress_bar.setProgress(Integer.parseInt(tv_red_score.getText().toString()));
        }

        //按红队比分占比放置拳头图标
        progress_bar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                progress_bar.getViewTreeObserver().removeOnPreDrawListener(this);//防止触发多次，只触发一次

                WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                manager.getDefaultDisplay().getMetrics(outMetrics);
                int screenWidth = outMetrics.widthPixels;//获取屏幕宽度

                if (width == 0) {
                    // The width is read inside onPreDraw because before layout the icon measures
                    // 0.
                    width = iv_img_quan_tou.getMeasuredWidth();//获取视图宽度
                }

                //设置position
                float max = progress_bar.getMax();//总进度
                float progress = progress_bar.getProgress();
                //实际width = len * progress/max
                int len = progress_bar.getMeasuredWidth();
                // Left margin = progress / max × bar width − half the icon width. Example:
                // progress 30, max 40, bar 800 px, icon 40 px give 600 − 20 = 580.
                int left = (int) (progress / max * len) - width / 2;
                // The margin is clamped to the screen. A negative value becomes 0. A value at or
                // past screenWidth − 2 × icon width is pulled back a further 16 dp. Example:
                // screen 1080 and icon 40 give a limit of 1000, so 1020 becomes 1000 minus 16 dp.
                if (left < 0) {
                    left = 0;
                } else if (left >= (screenWidth - width * 2)) {
                    left = screenWidth - width * 2 - Utils.dp2px(mContext, 16);
                }
                // The cast requires the fist icon's parent to be a RelativeLayout; setting the
                // params again applies the margin on the next layout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_img_quan_tou.getLayoutParams();
                params.setMargins(left, 0, 0, 0);
                iv_img_quan_tou.setLayoutParams(params);
                // Returning true lets this frame draw; the margin takes effect on the following
                // layout pass.
                return true;
            }
        });
    }

    @BindView(R.id.iv_img_go_to_top)
    ImageView mIvImgGoToTop;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_img_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_img_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tv_score)
    NumberScrollTextView tv_score;
    @BindView(R.id.iv_img_talk)
    ImageView iv_img_talk;
    /**
     * Target of the like burst. Each like moves it above the tapped button before startDiverges.
     */
    @BindView(R.id.divergeView)
    DivergeViewSecond mDivergeView;

    /**
     * Binds one opinion row: VIP decorations, the header's hand animation, delete, side tag and
     * like button, author or anonymous identity, text, the comment button, photos, share, an
     * inline comment list, and the row tap. Every handler turns the adapter position into a list
     * index by subtracting one for the header.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<TodayHuaTiBean.DataEntity,BaseViewHolder>(R.layout.item_dong_tai) {
        @Override
        protected void convert(BaseViewHolder helper, TodayHuaTiBean.DataEntity item) {
            CircleImageView clv_img_user_vip = helper.getView(R.id.clv_img_user_vip);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_arena_stand = helper.getView(R.id.tv_arena_stand);
            TextView tv_delete = helper.getView(R.id.tv_delete);
            TextView tv_tag = helper.getView(R.id.tv_tag);
            ImageView iv_img_wen_and_talk = helper.getView(R.id.iv_img_wen_and_talk);
            // The tag and the question/talk icon are hidden for every row on this screen.
            tv_tag.setVisibility(View.GONE);
            iv_img_wen_and_talk.setVisibility(View.GONE);
            tv_tag.setMaxEms(10);
            RelativeLayout include_vip_gif_tag = helper.getView(R.id.include_vip_gif_tag);
            ImageView iv_img_vip_gif = helper.getView(R.id.iv_img_vip_gif);
            ImageView iv_img_vip_medal = helper.getView(R.id.iv_img_vip_medal);
            ImageView iv_img_user_vip = helper.getView(R.id.iv_img_user_vip);
            // VIP head frame, medal and identity from the item are handed to YeWuBaseUtil, which
            // updates the name, avatar and the VIP views given here.
            YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext, tv_name, clv_img_user_vip, include_vip_gif_tag, iv_img_vip_gif, iv_img_vip_medal, iv_img_user_vip,
                    item.vipHeadframe, item.vipMedal, item.vipIdentity);
            TextView tv_liu_lan_count = helper.getView(R.id.tv_liu_lan_count);
            ImageView iv_img_share = helper.getView(R.id.iv_share);
            TextView tv_new_ping_lun_count = helper.getView(R.id.tv_new_ping_lun_count);
            LinearLayout ll_layout_dian_zan = helper.getView(R.id.ll_layout_dian_zan);
            TextView tv_dian_zan = helper.getView(R.id.tv_dian_zan);
            ImageView iv_img_dian_zan = helper.getView(R.id.iv_img_dian_zan);

            //擂台动画
            if (!Utils.isNullAndEmpty(item.getUserSup()) && !"none".equals(item.getUserSup())) {
                // Each row bind also sets the header's hand animation from that row's userSup. The
                // most recently bound row decides whether the hands shake: a real side stops them,
                // and an empty or "none" value restarts them.
                iv_img_lei_tai_left_hand.clearAnimation();
                iv_img_lei_tai_right_hand.clearAnimation();
            } else {
                Animation go_shaking = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_xuan_zhuan);
                Animation go_shaking1 = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_xuan_zhuan_2);
                iv_img_lei_tai_left_hand.startAnimation(go_shaking);
                iv_img_lei_tai_right_hand.startAnimation(go_shaking1);
            }
            //删除
            if (userBaseId.equals(item.getUserId())) {
                // Only the author sees delete. The user must have joined a side and the arena must
                // have at least one second left. After confirmation the row is removed locally and
                // then the delete request is sent.
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Utils.isNullAndEmpty(item.getUserSup()) && !"none".equals(item.getUserSup())) {
                            if (item.getEndTime() - System.currentTimeMillis() < 1000) {
                                Utils.showToast(mContext, "擂台活动时间已经结束，不能删除观点");
                                return;
                            }
                            Utils.showNormalDialog(mContext, "确认删除该观点?", "取消", "确认", new CurrencyDialogCallBack() {
                                @Override
                                public void confirm() {
                                    // remove takes a list index, hence the header offset of one.
                                    mBaseQuickAdapter.remove(helper.getAdapterPosition() - 1);
                                    Utils.deleteHuaTiGuanDian(item.getId());
                                }

                                @Override
                                public void close() {

                                }
                            });
                        } else {
                            Utils.showToast(mContext, "你还未站队，无法进行此操作");
                        }
                    }
                });
            } else {
                tv_delete.setVisibility(View.GONE);
            }
            // The tag shows which side the opinion supports, styled red or blue. horn "1" marks a
            // like the user has already made, which picks the filled icon and highlight colour;
            // other values get the outline icon.
            if (Utils.isNullAndEmpty(item.getSupportParty())) {
                tv_arena_stand.setVisibility(View.GONE);
            } else if ("red".equals(item.getSupportParty())) {
                tv_arena_stand.setVisibility(View.VISIBLE);
                tv_arena_stand.setText("支持红队");
                tv_arena_stand.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#20FF5D51", 2));
                tv_arena_stand.setTextColor(Color.parseColor("#FFEE3628"));
                if ("1".equals("" + item.getHorn())) {
                    tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                    iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_red);
                } else {
                    tv_dian_zan.setTextColor(getResources().getColor(R.color.all_three));
                    iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_white_and_red);
                }
            } else if ("blue".equals(item.getSupportParty())) {
                tv_arena_stand.setVisibility(View.VISIBLE);
                tv_arena_stand.setText("支持蓝队");
                tv_arena_stand.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#206090EC", 2));
                tv_arena_stand.setTextColor(Color.parseColor("#FF317BEC"));
                if ("1".equals("" + item.getHorn())) {
                    tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                    iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_blue);
                } else {
                    tv_dian_zan.setTextColor(getResources().getColor(R.color.all_three));
                    iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_blue_white);
                }
            }
            //点赞
            tv_dian_zan.setText("" + item.getHornNum());
            // The like flow: the user must have joined and the arena must have at least one second
            // left. At 10 likes the row is marked and a limit toast is shown. Otherwise the count
            // goes up locally, the header's matching score rises, the fist is moved, a burst plays
            // above the button, and the like is posted. Example: hornNum "7" and hornCount 3
            // become "8" and 4, and a red score of "12" becomes "13".
            ll_layout_dian_zan.setVisibility(View.VISIBLE);
            ll_layout_dian_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!Utils.isNullAndEmpty(item.getUserSup()) && !"none".equals(item.getUserSup())) {
                        if (item.getEndTime() - System.currentTimeMillis() < 1000) {
                            Utils.showToast(mContext, "擂台活动时间已经结束，不能继续点赞");
                            return;
                        }
                        // hornCount is what the limit of 10 checks, while hornNum is the number
                        // shown. At the limit only horn and the colour change, and nothing is
                        // sent.
                        if (item.getHornCount() >= 10) {
                            mList.get(helper.getAdapterPosition() - 1).setHorn("1");
                            tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                            Utils.showToast(mContext, "每个观点只能点赞10次噢");
                            return;
                        }
                        if (item.getHornCount() < 10) {
                            mList.get(helper.getAdapterPosition() - 1).setHorn("1");
                            // hornNum is stored as a string, so it must parse as an integer to be
                            // raised by one.
                            mList.get(helper.getAdapterPosition() - 1).setHornNum("" + (Integer.parseInt(item.getHornNum()) + 1));
                            mList.get(helper.getAdapterPosition() - 1).setHornCount(item.getHornCount() + 1);
                            tv_dian_zan.setText(mList.get(helper.getAdapterPosition() - 1).getHornNum());
                            tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                            if ("red".equals(item.getSupportParty() + "")) {
                                iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_red);
                                tv_red_score.setText("" + (Integer.parseInt(tv_red_score.getText().toString()) + 1));
                            } else if ("blue".equals(item.getSupportParty() + "")) {
                                tv_blue_score.setText("" + (Integer.parseInt(tv_blue_score.getText().toString()) + 1));
                                iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_blue);
                            }
                            // Re-reads both score texts just changed above, then re-places the
                            // fist.
                            jiSuanDistance();
                            // After layout, the burst view's top margin is set so its bottom sits
                            // at the like button's on-screen y. Example: y 1200 and burst height
                            // 300 give a margin of 900.
                            ll_layout_dian_zan.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    ll_layout_dian_zan.getViewTreeObserver().removeOnPreDrawListener(this);//防止触发多次，只触发一次

                                    int[] location = new int[2];
                                    // 获取在屏幕上的绝对坐标
                                    ll_layout_dian_zan.getLocationOnScreen(location);
                                    int y = location[1];

                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDivergeView.getLayoutParams();
                                    params.setMargins(0, y - mDivergeView.getMeasuredHeight(), 0, 0);
                                    mDivergeView.setLayoutParams(params);
                                    return true;
                                }
                            });
                            if (mIndex == 5) mIndex = 0;
                            mDivergeView.startDiverges(mIndex);
                            mIndex++;
                            // The like is posted after the local update, with the user, arena and
                            // opinion ids. Only a response code of "3118" is acted on: it marks
                            // the row as at the limit. Failures and other codes leave the local
                            // increment in place.
                            OkGo.post(AllUrl.DEBUG + "/rank_arena/selectUserHorn").params("userId", userBaseId).params("rankArenaId", getIntent().getStringExtra("id")).params("viewId", item.getId()).execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        if ("3118".equals(jsonObject.getString("code"))) {
                                            mList.get(helper.getAdapterPosition() - 1).setHorn("1");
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
                        }
                        // Ends here for joined users so the not-joined toast below only shows when
                        // userSup is empty or "none".
                        return;
                    }
                    Utils.showToast(mContext, "你还未站队，无法进行此操作");
                }
            });
            //头像
            ImageView iv_img_badge = helper.getView(R.id.iv_img_badge);
            // An anonymous row (isExtSee true) shows the app logo, a fixed anonymous name and no
            // badge, and its avatar gets no profile link. Otherwise the badge, avatar, name and
            // profile link come from the item.
            if (item.isExtSee() != null && item.isExtSee()) {
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img_user_vip);
                tv_name.setText("匿名用户");
                Utils.thinkJingJing(mContext, clv_img_user_vip);
                iv_img_badge.setVisibility(View.GONE);
            } else {
                YeWuBaseUtil.getInstance().showBadge(mContext, item.getBadge(), iv_img_badge);
                Glide.with(mContext).load(item.getUserHeadUrl()).into(clv_img_user_vip);
                tv_name.setText(item.getUserName() + "");
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img_user_vip, item.getIsHelper() + "", item.getUserId());
            }
            ExpandableTextView etv = helper.getView(R.id.etv);
            YeWuBaseUtil.getInstance().fuZhiText(mContext, item.getContent(), etv);
            // The list index is passed with the "leiTai" tag alongside the content, so the
            // three-line limit logic can tell which row the text belongs to.
            YeWuBaseUtil.getInstance().xianZhi3LineShow(mContext, "1", item.getContent(), etv, "leiTai", helper.getAdapterPosition() - 1);
            //留言评论
            Button btn_ping_lun = helper.getView(R.id.btn_ping_lun);
            // Starts a top-level comment on this opinion. Reply ids are cleared so the send
            // listener does not treat it as a reply. sourceId and position are set so the row is
            // refetched after sending. The anonymous option is offered only when the user is the
            // author and the opinion is anonymous.
            btn_ping_lun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!Utils.isNullAndEmpty(item.getUserSup()) && !"none".equals(item.getUserSup())) {
                        if (item.getEndTime() - System.currentTimeMillis() < 1000) {
                            Utils.showToast(mContext, "擂台活动已经结束，不支持评论以及点赞操作");
                            return;
                        }
                        replyId = "";
                        doingId = "";
                        answerId = "";
                        questionId = item.getId();
                        sourceId = item.getId();
                        position = helper.getAdapterPosition() - 1;
                        if (userBaseId.equals(item.getUserId())) {
                            //自己
                            if (item.isExtSee() != null && item.isExtSee()) {
                                showCommentInputDialog("", true);
                            } else {
                                showCommentInputDialog("", false);
                            }
                        } else {
                            showCommentInputDialog("", false);
                        }
                    } else {
                        Utils.showToast(mContext, "你还未站队，无法进行此操作");
                    }
                }
            });

            //图片
            RecyclerView recycler_view_photo = helper.getView(R.id.recycler_view_photo);
            ImageView iv_img_big_pic = helper.getView(R.id.iv_img_big_pic);
            // An empty image string hides both the grid and the single large image; otherwise
            // YeWuBaseUtil chooses how to show them.
            if (!Utils.isNullAndEmpty(item.getImg())) {
                YeWuBaseUtil.getInstance().showDongTaiPic(mContext, recycler_view_photo, iv_img_big_pic, item.getImg());
            } else {
                iv_img_big_pic.setVisibility(View.GONE);
                recycler_view_photo.setVisibility(View.GONE);
            }
            tv_liu_lan_count.setVisibility(View.GONE);
            // The count is joined to "" before checking, so an empty value or "0" shows 0 and
            // anything else is shown as it is.
            if (Utils.isNullAndEmpty(item.getCommentCount() + "") || "0".equals(item.getCommentCount() + "")) {
                tv_new_ping_lun_count.setText("0");
            } else {
                tv_new_ping_lun_count.setText(item.getCommentCount() + "");
            }

            //分享
            iv_img_share.setOnClickListener(new View.OnClickListener() {
                // Fills the share fields for this opinion. The share image is the first of its
                // comma-separated images, or a default image when it has none. type "arena" and a
                // non-empty pingBiInfo let the block action remove this row at position. isSee is
                // "1" for anonymous authors and "0" otherwise and goes to the blacklist call.
                @Override
                public void onClick(View v) {
                    title = "我分享了一个暖心喵的观点";
                    shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919tellDetail.jsp?id=" + item.getId() + "&rankArenaId=" + getIntent().getStringExtra("id");
                    //设置图片
                    if (Utils.isNullAndEmpty(item.getImg())) {
                        imageUrl = "http://image.example/app/share.png";
                    } else {
                        // Example: "a.jpg,b.jpg" shares "a.jpg".
                        if (item.getImg().contains(",")) {
                            String[] imgUrl = item.getImg().split(",");
                            imageUrl = imgUrl[0];
                        } else {
                            imageUrl = item.getImg();
                        }
                    }

                    uName = item.getUserName();
                    content = "";
                    sourceId = item.getId();
                    reportTitle = item.getContent();
                    type = "arena";
                    uId = item.getUserId();
                    pingBiInfo = "屏蔽";
                    if (item.isExtSee() != null && item.isExtSee()) {
                        uName = "匿名用户";
                        isSee = "1";
                    } else {
                        uName = item.getUserName();
                        isSee = "0";
                    }
                    position = helper.getAdapterPosition() - 1;
                    text = item.getContent();
                    shareDiaog = new ShareUrlDiaog(mContext);
                    shareDiaog.builder().show();
                    shareDiaog.setShareClickListener(shareClickListener);
                }
            });
            // A per-bind copy of the item's inline comments feeds the nested adapter. Its handlers
            // look entries up by nested adapter position, so edits to it do not reach the item's
            // own list.
            final List<TodayHuaTiBean.DataEntity.CommentListEntity> comments = new ArrayList<>();
            RecyclerView recycler_view_ping_lun = helper.getView(R.id.recycler_view_ping_lun);
            recycler_view_ping_lun.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            TextView tv_look_more = helper.getView(R.id.tv_look_more);
            tv_look_more.setVisibility(View.GONE);
            if (item.getCommentList() != null && item.getCommentList().size() > 0) {
                String userSup = item.getUserSup();
                long endTime = item.getEndTime();
                recycler_view_ping_lun.setVisibility(View.VISIBLE);
                // "View all" shows when the total count is larger than the inline list, or when
                // more than three are inline. Example: a count of "5" with 3 inline leaves 2, so
                // the link reads with the total 5. The count must parse as an integer.
                if (Integer.parseInt(item.getCommentCount()) - item.getCommentList().size() > 0) {
                    tv_look_more.setVisibility(View.VISIBLE);
                    tv_look_more.setText("查看全部" + item.getCommentCount() + "条评论");
                } else if (item.getCommentList().size() > 3) {
                    tv_look_more.setVisibility(View.VISIBLE);
                    tv_look_more.setText("查看全部" + item.getCommentCount() + "条评论");
                } else {
                    tv_look_more.setVisibility(View.GONE);
                }
                // A new nested adapter is built on every bind of the outer row. userSup and
                // endTime are copied above so its handlers use this opinion's values.
                BaseQuickAdapter adapter = new BaseQuickAdapter<TodayHuaTiBean.DataEntity.CommentListEntity, BaseViewHolder>(R.layout.item_dong_tai_ping_lun) {
                    @Override
                    protected void convert(BaseViewHolder helper1, TodayHuaTiBean.DataEntity.CommentListEntity item1) {

                        CircleImageView clv_img_1 = helper1.getView(R.id.clv_img_1);
                        CircleImageView clv_img_2 = helper1.getView(R.id.clv_img_2);
                        TextView tv_hui_fu = helper1.getView(R.id.tv_hui_fu);
                        TextView tv_name_1 = helper1.getView(R.id.tv_name_1);
                        TextView tv_name_2 = helper1.getView(R.id.tv_name_2);
                        ImageView iv_cai_na = helper1.getView(R.id.iv_cai_na);
                        iv_cai_na.setVisibility(View.GONE);
                        TextView tv_content = helper1.getView(R.id.tv_content);
                        CheckBox cb_dian_zan = helper1.getView(R.id.cb_dian_zan);
                        // The old listener is removed before setChecked, so recycled views do not
                        // fire a praise request when the state is set in code.
                        cb_dian_zan.setOnCheckedChangeListener(null);
                        cb_dian_zan.setVisibility(View.VISIBLE);
                        if (item1.getPraiseCount() == 0) {
                            cb_dian_zan.setText("");
                        } else {
                            cb_dian_zan.setText(item1.getPraiseCount() + "");
                        }
                        // An extPraise of "1" shows checked and disabled. When the intent carries
                        // a non-empty "leiTaiEnd", the box is shown unchecked but still disabled.
                        // Anything else is unchecked and enabled.
                        if ("1".equals(item1.getExtPraise() + "")) {
                            cb_dian_zan.setChecked(true);
                            cb_dian_zan.setEnabled(false);
                            if (!Utils.isNullAndEmpty(getIntent().getStringExtra("leiTaiEnd"))) {//擂台结束
                                cb_dian_zan.setChecked(false);
                                cb_dian_zan.setEnabled(false);
                            }
                        } else {
                            cb_dian_zan.setChecked(false);
                            cb_dian_zan.setEnabled(true);
                        }
                        // Checking marks the comment praised, raises its count by one and disables
                        // the box so it cannot be tapped again. dianZanLeiTai is called for each
                        // change event.
                        cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    comments.get(helper1.getAdapterPosition()).setExtPraise("1");
                                    comments.get(helper1.getAdapterPosition()).setPraiseCount(item1.getPraiseCount() + 1);
                                    cb_dian_zan.setText(comments.get(helper1.getAdapterPosition()).getPraiseCount() + "");
                                    cb_dian_zan.setEnabled(false);
                                }
                                Utils.dianZanLeiTai(item1.getId());
                            }
                        });
                        // A comment with no replyId shows one user. Here see true shows the real
                        // name and avatar, and false or null shows the app logo with the anonymous
                        // name.
                        if (Utils.isNullAndEmpty(item1.getReplyId())) {
                            tv_hui_fu.setVisibility(View.GONE);
                            clv_img_2.setVisibility(View.GONE);
                            tv_name_2.setVisibility(View.GONE);
                            if (item1.see != null && item1.see) {
                                YeWuBaseUtil.getInstance().loadPic(item1.getUserHeadUrl(), clv_img_1);
                                tv_name_1.setText(item1.getUserName());
                            } else {
                                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, clv_img_1);
                                tv_name_1.setText("匿名用户");
                            }
                        } else {
                            // A reply shows both users. Either side is anonymous when its flag is
                            // true: isExtSee for the commenter and replySee for the replied-to
                            // user.
                            tv_hui_fu.setVisibility(View.VISIBLE);
                            clv_img_2.setVisibility(View.VISIBLE);
                            tv_name_2.setVisibility(View.VISIBLE);
                            if (item1.isExtSee() != null && item1.isExtSee()) {
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img_1);
                                tv_name_1.setText("匿名用户");
                            } else {
                                YeWuBaseUtil.getInstance().showNameAndHeadImg(mContext, tv_name_1, clv_img_1, item1.getUserName(), item1.getUserHeadUrl());
                            }
                            if (item1.getReplySee() != null && item1.getReplySee()) {
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img_2);
                                tv_name_2.setText("匿名用户");
                            } else {
                                YeWuBaseUtil.getInstance().showCommentNameAndHeadImg(mContext, tv_name_2, clv_img_2, item1.getReplyUserName(), item1.getReplyUserHeadUrl());
                            }
                        }
                        YeWuBaseUtil.getInstance().goHomePageByUserHeadImg(mContext, clv_img_1, clv_img_2, item1.getUserName(), item1.getReplyUserName(), item1.getUserId(), item1.getReplyId(),
                                item1.oneUser, item1.twoUser);
                        RelativeLayout rl_layout_head_and_name = helper1.getView(R.id.rl_layout_head_and_name);
                        // The text is built in a one-shot pre-draw listener because
                        // getSpannableString needs the measured width of the name row, which is 0
                        // before layout.
                        rl_layout_head_and_name.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                rl_layout_head_and_name.getViewTreeObserver().removeOnPreDrawListener(this);//防止触发多次，只触发一次
                                tv_content.setMaxLines(2);
                                tv_content.setEllipsize(TextUtils.TruncateAt.END);
                                tv_content.setText(Utils.getSpannableString(rl_layout_head_and_name.getWidth(), item1.getContent()));
                                return true;
                            }
                        });
                        YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, (CanDoBlankGridView) helper1.getView(R.id.recycler_view_grid), item1.getImg());
                        // A long press records the parent row for a later refetch. A user who has
                        // joined then gets the report/delete sheet when "leiTaiEnd" is empty or
                        // under one second is left; other cases show the ended toast. A confirmed
                        // delete refetches the parent row through updateItemData. Returning true
                        // consumes the press so the tap listener does not also fire.
                        helper1.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                sourceId = item1.getSourceId();
                                position = helper.getAdapterPosition() - 1;
                                if (!Utils.isNullAndEmpty(userSup) && !"none".equals(userSup)) {
                                    if (Utils.isNullAndEmpty(getIntent().getStringExtra("leiTaiEnd")) || endTime - System.currentTimeMillis() < 1000) {
                                        YeWuBaseUtil.getInstance().startCommentReport(mContext, getSupportFragmentManager(),
                                                item1.getUserId(), "view", item1.getId(), item1.getContent(), new CommentDeleteCallBack() {
                                                    @Override
                                                    public void commentDelete() {
                                                        Utils.showNormalDialog(mContext, "是否删除自己评论？", "取消", "确认", new CurrencyDialogCallBack() {
                                                            @Override
                                                            public void confirm() {
                                                                Model2130Version.getInstance().deleteCommentAndReply(mContext, "view", item1.getId(), new OkGoCallback() {
                                                                    @Override
                                                                    public void success(String jsonString) throws Exception {
                                                                        //刷新数据
                                                                        updateItemData();
                                                                    }

                                                                    @Override
                                                                    public void error(String code, String msg) {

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
                                        Utils.showToast(mContext, "擂台活动已经结束，不支持评论以及其它操作");
                                    }
                                } else {
                                    Utils.showToast(mContext, "你还未站队，无法进行此操作");
                                }
                                return true;
                            }
                        });
                        // A tap is blocked when "leiTaiEnd" is non-empty and at least one second
                        // remains. Your own comment opens the report/delete sheet. Someone else's
                        // comment starts a reply: the author becomes replyId, the comment id
                        // becomes doingId and answerId, and its sourceId becomes questionId and
                        // the refresh key. The anonymous option depends on whether you wrote the
                        // parent opinion and whether it is anonymous.
                        helper1.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sourceId = item1.getSourceId();
                                position = helper.getAdapterPosition() - 1;
                                if (!Utils.isNullAndEmpty(userSup) && !"none".equals(userSup)) {
                                    if (!Utils.isNullAndEmpty(getIntent().getStringExtra("leiTaiEnd")) && endTime - System.currentTimeMillis() >= 1000) {
                                        Utils.showToast(mContext, "擂台活动已经结束，不支持评论以及其它操作");
                                        return;
                                    }
                                    if (userBaseId.equals(item1.getUserId())) {
                                        YeWuBaseUtil.getInstance().startCommentReport(mContext, getSupportFragmentManager(),
                                                item1.getUserId(), "view", item1.getId(), item1.getContent(), new CommentDeleteCallBack() {
                                                    @Override
                                                    public void commentDelete() {
                                                        Utils.showNormalDialog(mContext, "是否删除自己评论？", "取消", "确认", new CurrencyDialogCallBack() {
                                                            @Override
                                                            public void confirm() {
                                                                Model2130Version.getInstance().deleteCommentAndReply(mContext, "view", item1.getId(), new OkGoCallback() {
                                                                    @Override
                                                                    public void success(String jsonString) throws Exception {
                                                                        //刷新数据
                                                                        updateItemData();
                                                                    }

                                                                    @Override
                                                                    public void error(String code, String msg) {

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
                                        replyId = item1.getUserId();
                                        doingId = item1.getId();
                                        answerId = item1.getId();
                                        questionId = item1.getSourceId();
                                        sourceId = item1.getSourceId();
                                        position = helper.getAdapterPosition() - 1;
                                        replaySee = item1.isExtSee();
                                        if (userBaseId.equals(mList.get(position).getUserId())) {//回复自己
                                            if (mList.get(position).isExtSee() != null && mList.get(position).isExtSee()) {
                                                showCommentInputDialog("回复：" + item1.getUserName(), true);
                                            } else {
                                                showCommentInputDialog("回复：" + item1.getUserName(), false);
                                            }
                                        } else {
                                            showCommentInputDialog("回复：" + item1.getUserName(), false);
                                        }
                                    }
                                } else {
                                    Utils.showToast(mContext, "你还未站队，无法进行此操作");
                                }
                            }
                        });
                    }
                };
                // The adapter is attached before its data is given; the comments list is filled
                // only now, after its handlers were defined to read it.
                recycler_view_ping_lun.setAdapter(adapter);
                comments.addAll(item.getCommentList());
                adapter.setNewData(comments);
            } else {
                recycler_view_ping_lun.setVisibility(View.GONE);
            }
            // With no userBaseId a row tap opens login. Otherwise the row is recorded as sourceId
            // and position and its detail screen is opened. The end flag is passed along with
            // markers that let that screen post back a single-row update.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNullAndEmpty(userBaseId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        sourceId = item.getId();
                        position = helper.getAdapterPosition() - 1;
                        startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("leiTaiEnd", getIntent().getStringExtra("leiTaiEnd")).putExtra("todayLeiTai", "todayLeiTai").putExtra("id", item.getId()).putExtra("itemUpdate", "itemUpdate"));
                    }
                }
            });
        }
    };

    @Override
    public void onRefresh() {
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request; getMoreData lowers it again on failure so
        // the same page is retried.
        pageNo += 1;
        getMoreData();
    }

    /**
     * Appends the next page to the adapter and reports the paging state. A non-empty page
     * completes the load, an empty page ends paging, and an error marks the load failed and
     * restores pageNo.
     */
    private void getMoreData() {
        AllModel.getInstance().rank_arena(mContext, getIntent().getStringExtra("id"), null, sort, pageNo, new OkGoCallback() {
            @Override
            public void success(String jsonString) throws Exception {
                TodayHuaTiBean mTodayHuaTiBean = GsonUtils.fromJson(jsonString,TodayHuaTiBean.class);

                if (mTodayHuaTiBean.getData() != null && mTodayHuaTiBean.getData().size() > 0) {
                    mBaseQuickAdapter.addData(mTodayHuaTiBean.getData());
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

    private ShareUrlDiaog shareDiaog; // 分享dialog
    /**
     * Share fields written by the header's share button or a row's share button just before the
     * share dialog opens. sourceId also serves as the single-row refresh key for updateItemData.
     */
    private String title, shareurl, sourceId, uId, pingBiInfo, text, isSee, type, imageUrl, uName, content, reportTitle;

    /**
     * Reply context read by the comment send listener. The comment button clears it for a
     * top-level comment; tapping someone's comment fills it for a reply.
     */
    private String doingId, answerId, replyId, questionId;
    private Boolean replaySee;

    /**
     * 分享
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {

        // Forwarding uses the shared share fields plus the "circleStyle" and "circleId" extras
        // from the launching intent, then closes the dialog.
        @Override
        public void shareForward() {//转发
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle, getIntent().getStringExtra("circleStyle"), getIntent().getStringExtra("circleId"));
            shareDiaog.cancle();
        }

        @Override
        public void shareWechat() {//分享到微信
            // Each platform share sends title, shareurl, text and imageUrl, and reports the result
            // through platformActionListener toasts. Unlike forward, report and block, these leave
            // the share dialog open.
            ShareUtils.shareWechat(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareWeiBo() {//分享到微博
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQzone() {//QQ空间
            ShareUtils.shareQQzone(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void sharePyq() {//朋友圈
            ShareUtils.sharepyq(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQQ() {//QQ
            ShareUtils.shareQQ(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void saveToPhone() {//复制链接
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareJuBao() {//举报
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
            shareDiaog.cancle();
        }

        @Override
        public void sharePingBi() {//屏蔽
            // A row is removed only when pingBiInfo is non-empty, which only a row share sets. The
            // size check makes sure position is a valid index. Example: position 4 needs at least
            // five rows.
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
            if (!Utils.isNullAndEmpty(pingBiInfo)) {
                //"屏蔽" 移除数据
                if (mList != null && mList.size() >= position + 1) {
                    mBaseQuickAdapter.remove(position);
                }
            }
            shareDiaog.cancle();
        }

        @Override
        public void shareJoinBlackMingDan() {//移入黑名单
            // Sends the author id and isSee, the anonymity flag set by the row share.
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
            shareDiaog.cancle();
        }
    };

    /**
     * Shows a toast for completed, failed and cancelled shares; no other state changes.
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
     * List index (adapter position minus one) of the row last acted on. updateItemData,
     * sharePingBi and the reply setup read it.
     */
    private int position = 0;

    /**
     * Sends a comment or reply of the "view" kind. Anonymity is sent as the inverse of viewshow,
     * along with the reply context fields. Success refetches the row at position through
     * updateItemData.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialog, String type, String id, boolean viewshow) {
            YeWuBaseUtil.getInstance().commentAndReplyAll(mContext, "view", id, !viewshow,
                    type, doingId, questionId, answerId, new CommentAndReplyCallBack() {
                        @Override
                        public void commentSuccess(String jsonString) {
                            updateItemData();
                        }
                    });
        }
    };

    /**
     * A forbidden user gets no dialog. An empty hint is replaced with the default prompt before
     * the dialog fragment is shown.
     */
    private void showCommentInputDialog(String hint, boolean viewshow) {
        if (YeWuBaseUtil.getInstance().isForbidden(mContext))
            return;
        if (TextUtils.isEmpty(hint)) hint = "有感而发，直抒胸臆...";
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, hint, viewshow,
                mCommentDialogSendListener, getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 109 matches the opinion editor started in initDetail. Code CHOOSE_REQUEST forwards
        // picked media as a broadcast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 109:
                    onRefresh();//刷新
                    break;
                case PictureConfig.CHOOSE_REQUEST://图片选择结果回调
                    // 图片、视频、音频选择结果回调
                    Intent intent = new Intent();
                    intent.setAction("com.obretor.photo");
                    // setPackage limits the broadcast to this app's own receivers.
                    intent.setPackage(getPackageName());
                    intent.putExtra("result", "CHOOSE_REQUEST");
                    // The picker result is cast to a raw ArrayList so it can go in as a parcelable
                    // list extra.
                    intent.putParcelableArrayListExtra("list", (ArrayList) PictureSelector.obtainMultipleResult(data));
                    sendBroadcast(intent);
                    break;
            }
        }
    }

    /**
     * Remaining countdown time in milliseconds. setTimes sets it and each tick lowers it by 1000.
     */
    long Time;

    /**
     * More than one second left restarts the ticking now. Any pending tick is removed first so
     * only one chain runs. Otherwise the detail is fetched again, and initDetail then shows the
     * zero clock.
     */
    public void setTimes(long endTime) {
        Time = endTime - System.currentTimeMillis();
        if (Time > 1000) {
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        } else {
            handler.removeMessages(0);
            getData();
        }
    }

    /**
     * Cleared when the countdown runs out; after that any later tick stops at once without
     * updating the clock.
     */
    private boolean run = true;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (run) {
                        if (Time > 0) {
                            // Each unit is cut out between the unit markers in the formatted
                            // string. Example: a string of the form "1天2时3分4秒" yields "1", "2",
                            // "3" and "4" for day, hour, minute and second.
                            String dateDiff = DateUtil.getDateDiff(Time);
                            String day = dateDiff.substring(0, dateDiff.indexOf("天"));
                            String hour = dateDiff.substring(dateDiff.indexOf("天") + 1, dateDiff.indexOf("时"));
                            String min = dateDiff.substring(dateDiff.indexOf("时") + 1, dateDiff.indexOf("分"));
                            String sec = dateDiff.substring(dateDiff.indexOf("分") + 1, dateDiff.indexOf("秒"));
                            String day1 = YeWuBaseUtil.getInstance().numAddZero(day);
                            String hour1 = YeWuBaseUtil.getInstance().numAddZero(hour);
                            String min1 = YeWuBaseUtil.getInstance().numAddZero(min);
                            String sec1 = YeWuBaseUtil.getInstance().numAddZero(sec);
                            tv_time_1.setText(day1);
                            tv_time_2.setText(hour1);
                            tv_time_3.setText(min1);
                            tv_time_4.setText(sec1);
                            Time = Time - 1000;
                            handler.sendEmptyMessageDelayed(0, 1000);
                        } else {
                            // At zero the detail is fetched again so the header switches to its
                            // ended view, and ticking stops.
                            getData();
                            handler.removeMessages(0);
                            run = false;
                        }
                    } else {
                        handler.removeMessages(0);
                        run = false;
                    }
                    break;
            }
        }
    };

    /**
     * Shows the claimed amount in a focusable popup centred on the anchor. The box-open animation
     * plays first. The window is dimmed to 0.1 while the popup is shown and set back to 1.0 when
     * it is dismissed, including through the close button. The cast to Activity holds because
     * mContext is this activity.
     */
    private void setPopWindow(View anchor, String count) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_view_find_box, null);

        ImageView iv_img_shou_xia = inflate.findViewById(R.id.iv_img_shou_xia);
        TextView tv_text = inflate.findViewById(R.id.tv_text);
        LinearLayout ll_layout = inflate.findViewById(R.id.ll_layout);
        ImageView iv_img_dou_dong = inflate.findViewById(R.id.iv_img_dou_dong);
        ImageView iv_img_xing_xing = inflate.findViewById(R.id.iv_img_xing_xing);

        tv_text.setText("获得" + count + "凡豆");

        dongHua(iv_img_dou_dong, ll_layout, iv_img_xing_xing);

        //关闭;
        iv_img_shou_xia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        mPopupWindow.setAnimationStyle(R.style.DialogStyle_1);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.beijing((Activity) mContext, 1.0f);
            }
        });
        Utils.beijing((Activity) mContext, 0.1f);
    }

    private PopupWindow mPopupWindow;

    /**
     * Shakes the box image. After 500 ms the box is hidden and the reward layout is shown with a
     * flickering star. The Handler is bound to the calling thread's looper, here the main thread.
     */
    private void dongHua(final ImageView iv_img_dou_dong, final LinearLayout ll_layout, final ImageView iv_img_xing_xing) {
        //开箱子
        Animation go_shaking = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_dou_dong);
        iv_img_dou_dong.startAnimation(go_shaking);
        //发光
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                iv_img_dou_dong.setVisibility(View.GONE);
                ll_layout.setVisibility(View.VISIBLE);
                setFlickerAnimation(iv_img_xing_xing);
            }
        }, 500);
    }

    /**
     * Alpha goes from 1 to 0 in 80 ms and reverses without end, so one full blink takes 160 ms.
     */
    private void setFlickerAnimation(ImageView iv_img_xing_xing) {
        Animation flicker = new AlphaAnimation(1f, 0f);
        flicker.setDuration(80); // 动画时间单位毫秒
        flicker.setInterpolator(new AccelerateDecelerateInterpolator()); // 两边快，中间慢
        flicker.setRepeatCount(Animation.INFINITE); // 循环动画
        flicker.setRepeatMode(Animation.REVERSE);
        iv_img_xing_xing.setAnimation(flicker);
    }

    /**
     * Supplies the burst bitmap for the index passed to startDiverges. The index is cast to
     * Integer, and null is returned once onDestroy has released the list.
     */
    class Provider implements DivergeViewSecond.DivergeViewProvider {
        @Override
        public Bitmap getBitmap(Object index) {
            return mBitmapList == null ? null : mBitmapList.get((Integer) index);
        }
    }
}
