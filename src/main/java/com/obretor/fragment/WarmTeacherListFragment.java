/*
 * Shows a paged vertical list of user records filtered by a label string, fetched through
 * Model2025Version.selectHelperList. initView registers with EventBus and wires the RecyclerView
 * and its load-more listener, initData loads page one, and onLoadMoreRequested appends later
 * pages. Each row shows avatar and VIP decorations, reply and helpful counts, overlapping helper
 * avatars, a flow of colored tags and a swipeable card stack built from the record's mailList.
 * label, pageNo, tagIndex and userBaseId are shared by the loaders, the row callbacks and the tag
 * adapter. The tag adapter can overwrite label and trigger a reload, and EventBus messages can
 * reload the list or scroll it to the top.
 */
package com.obretor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.ArticleZhuanLanDetailActivity;
import com.obretor.activity.activityOldVersion.HaveBackLetterDetailActivity;
import com.obretor.bean.bean2025Version.EditWarmTeacherTagListBean;
import com.obretor.bean.bean2025Version.WarmTeacherBean;
import com.obretor.bean.bean2025Version.WarmTeacherTagBean;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.event.MainActivityEvent;
import com.obretor.okGoUtil.NetworkUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2025Version;
import com.obretor.popupwindow.ApplyMailWindow;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.huxq17.swipecardsview.BaseCardAdapter;
import com.huxq17.swipecardsview.SwipeCardsView;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WarmTeacherListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    ImageView mIvImgLaoXinChi;
    ImageView mIvImgWriteJinJiLetter;
    LinearLayout mLlLayout;
    RelativeLayout mLlLayoutWarmTeacher;
    RecyclerView mRecyclerView;
    RecyclerView mRecyclerViewTag;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    TextView mTvSearch;
    ImageView mIvImgBecomeWarmTeacher;
    /**
     * Set to the host activity in initView and used by every adapter, callback and loader, so it
     * is null until initView runs.
     */
    private Context mContext;
    /**
     * Filter sent with every list request; first read from the arguments, then overwritten by the
     * tag adapter when a tag is bound as selected or tapped.
     */
    private String label;
    private int mScrollY;
    /**
     * Holds the list parsed by the last successful page-one load; load-more appends to the adapter
     * instead.
     */
    private List<WarmTeacherBean> mList;
    private List<WarmTeacherTagBean> mTagList;
    /**
     * Row adapter. Every sub-view is reset on each bind because holders are recycled, so a row
     * must not keep avatars, tags or visibility left by the record it showed before.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<WarmTeacherBean, BaseViewHolder>(R.layout.item_tag_search_warm_teacher) {
        @Override
        protected void convert(BaseViewHolder helper, WarmTeacherBean item) {
            LinearLayout mLlLayoutHeadAndText = helper.getView(R.id.ll_layout_head_and_text);
            CircleImageView mImgHead = helper.getView(R.id.clv_img_user_vip);
            CircleImageView mImgBadge = helper.getView(R.id.clv_img_badge);
            CircleImageView mImgTag = helper.getView(R.id.clv_img_nuan_tag);
            TextView mTvName = helper.getView(R.id.tv_name);

            TextView mTvMailNum = helper.getView(R.id.tv_mail_num);
            TextView mTvGoodNum = helper.getView(R.id.tv_good_count);

            ImageView mImgWrite = helper.getView(R.id.iv_img_write_letter);
            LinearLayout mLlLayoutHeadImg = helper.getView(R.id.ll_layout_head_img);
            // Wires the whole row to the person's home page through YeWuBaseUtil, passing "1" and
            // this record's userId.
            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, helper.itemView, "1", item.userId);
            ImageView mImgUserInfoVip = helper.getView(R.id.iv_img_user_vip);
            RelativeLayout rl_layout_vip_gif = helper.getView(R.id.include_vip_gif_tag);
            ImageView mImgVIPGif = helper.getView(R.id.iv_img_vip_gif);
            ImageView mImgVipMedal = helper.getView(R.id.iv_img_vip_medal);
            YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext, mTvName, mImgHead, rl_layout_vip_gif, mImgVIPGif, mImgVipMedal, mImgUserInfoVip, item.vipHeadframe, item.vipMedal, item.vipIdentity);
            // These two lines run after setVipMedalAndHeadFrame, so they override the name color
            // and the gif container visibility that the helper may have set.
            mTvName.setTextColor(getResources().getColor(R.color.all_three));
            rl_layout_vip_gif.setVisibility(View.GONE);

            // The write button checks three things in order: the forbidden check, a non-empty
            // userId, and examine equal to "1". Any failure returns early, and only the third
            // shows a toast. When all pass, it starts a letter to this record's nickname and
            // userId with an empty third argument.
            mImgWrite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                        return;
                    }
                    if (Utils.isNullAndEmpty(item.userId)) {
                        return;
                    }
                    if (!"1".equals(item.examine)) {
                        Utils.showToast(mContext, "TA实名认证还未通过，还是实习暖心师");
                        return;
                    }
                    YeWuBaseUtil.getInstance().startWriteLetter(mContext, item.nickname, item.userId, "");
                }
            });
            // Counts are concatenated as they come. For example, goodCount 12 and mailNum 30 give
            // "等12人觉得TA的回信有帮助" and "已回信/30".
            mTvGoodNum.setText("等" + item.goodCount + "人觉得TA的回信有帮助");
            mTvMailNum.setText("已回信/" + item.mailNum);

            // The same examine flag that gates the write button picks which of the two tag icons
            // is shown.
            if ("1".equals(item.examine)) {
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_dong_tai_nuan_tag, mImgTag);
            } else {
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_shi_xi_nuan_tag, mImgTag);
            }
            YeWuBaseUtil.getInstance().loadPic(item.headImg, mImgHead);
            if (!Utils.isNullAndEmpty(item.badge)) {
                mImgBadge.setVisibility(View.VISIBLE);
                YeWuBaseUtil.getInstance().loadPic(item.badge, mImgBadge);
            } else {
                mImgBadge.setVisibility(View.GONE);
            }
            if (Utils.isNullAndEmpty(item.nickname)) {
                mTvName.setText("");
            } else {
                mTvName.setText(item.nickname);
            }

            // goodList is a comma-separated list of image URLs. For example, "a,b,c" gives three
            // views and "a" gives one. The container is cleared first so a recycled row does not
            // add to its old avatars. When the list is empty, the avatars, the count text and
            // their wrapper are all hidden.
            SimpleDraweeView image;
            List<String> urls = new ArrayList<>();
            if (!Utils.isNullAndEmpty(item.goodList)) {
                mLlLayoutHeadAndText.setVisibility(View.VISIBLE);
                if (item.goodList.contains(",")) {
                    urls.addAll(Arrays.asList(item.goodList.split(",")));
                } else {
                    urls.add(item.goodList);
                }
                mTvGoodNum.setVisibility(View.VISIBLE);
                mLlLayoutHeadImg.removeAllViews();
                for (int i = 0; i < urls.size(); i++) {
                    image = new SimpleDraweeView(mContext);
                    mLlLayoutHeadImg.addView(image, i);
                    // The cast is safe only after addView, because LinearLayout gives the child
                    // default LinearLayout.LayoutParams when it is added. Before addView,
                    // getLayoutParams would return null.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                    layoutParams.width = Utils.dp2px(mContext, 20);
                    layoutParams.height = Utils.dp2px(mContext, 20);
                    RoundingParams roundingParams = new RoundingParams();
                    roundingParams.setRoundAsCircle(true);
                    image.setHierarchy(new GenericDraweeHierarchyBuilder(getResources()).setRoundingParams(roundingParams).setFailureImage(R.mipmap.mo_ren_pic).build());
                    image.setImageURI(urls.get(i));
                    // Only avatars after the first get a negative left margin, so each one
                    // overlaps the one before while the first stays aligned.
                    if (i > 0) {
                        layoutParams.leftMargin = -(Utils.px2dp(mContext, mContext.getResources().getDimension(R.dimen.dp_6)));
                    }
                    image.setLayoutParams(layoutParams);
                }
            } else {
                mLlLayoutHeadImg.removeAllViews();
                mTvGoodNum.setVisibility(View.GONE);
                mLlLayoutHeadAndText.setVisibility(View.GONE);
            }
            // A new FlowLayoutManager and tag adapter are created on every bind, so tags never
            // carry over between records.
            NestedRecyclerView mListTag = helper.getView(R.id.recycler_view_tag);
            mListTag.setLayoutManager(new FlowLayoutManager());
            BaseQuickAdapter tagAdapter = new BaseQuickAdapter<EditWarmTeacherTagListBean, BaseViewHolder>(R.layout.item_recyclerview_tag) {
                @Override
                protected void convert(BaseViewHolder helper, EditWarmTeacherTagListBean item) {
                    TextView mTv = helper.getView(R.id.tv_tag);
                    mTv.setText("" + item.lable);
                    GradientDrawable mGradientDrawable = new GradientDrawable();
                    mGradientDrawable.setCornerRadius(Utils.dp2px(mContext, 18));
                    // The stroke (2 px) and the text take the same color, and the corner radius of
                    // 18 dp gives the rounded tag look.
                    mGradientDrawable.setStroke(2, Utils.getColor(item.color));
                    mTv.setTextColor(Utils.getColor(item.color));
                    mTv.setBackground(mGradientDrawable);
                }
            };
            mListTag.setAdapter(tagAdapter);
            List<EditWarmTeacherTagListBean> tagList = new ArrayList<>();
            // labels and color are both comma-separated and paired by index. For example, labels
            // "A,B,C" with color "#f00,#0f0" give A/#f00, B/#0f0 and C/null. If labels has commas
            // but color has none, every tag gets null. If labels has no comma, the single tag gets
            // the whole color string.
            if (!Utils.isNullAndEmpty(item.labels)) {
                mListTag.setVisibility(View.VISIBLE);
                if (item.labels.contains(",")) {
                    String[] labels = item.labels.split(",");
                    if (item.color.contains(",")) {
                        String[] color = item.color.split(",");
                        for (int i = 0; i < labels.length; i++) {
                            if (i <= color.length - 1 && color[i] != null) {
                                tagList.add(new EditWarmTeacherTagListBean(labels[i], color[i]));
                            } else {
                                tagList.add(new EditWarmTeacherTagListBean(labels[i], null));
                            }
                        }
                    } else {
                        for (String label : labels) {
                            tagList.add(new EditWarmTeacherTagListBean(label, null));
                        }
                    }
                } else {
                    tagList.add(new EditWarmTeacherTagListBean(item.labels, item.color));
                }
                tagAdapter.setNewData(tagList);
            } else {
                mListTag.setVisibility(View.GONE);
            }
            LinearLayout mLlLayoutNoData = helper.getView(R.id.ll_layout_no_data);
            RelativeLayout mLlLayoutCard = helper.getView(R.id.rl_layout_card);
            TextView mTvLetterNoData = helper.getView(R.id.tv_letter_no_data);

            TextView mTvZhuanLanNoData = helper.getView(R.id.tv_zhuan_lan_no_data);
            SwipeCardsView mSwipeCardsView = helper.getView(R.id.swipe_cards_view);
            // Card callbacks read item.mailList directly, so the card indexes must match the list
            // given to ZhuanLanCardAdapter below.
            mSwipeCardsView.enableSwipe(true);
            mSwipeCardsView.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
                @Override
                public void onShow(int index) {
                }

                @Override
                public void onCardVanish(int index, SwipeCardsView.SlideType type) {
                    // Acts only when the vanished card is the last entry of mailList; earlier
                    // cards are left to the view's own stacking.
                    if (item.mailList != null && item.mailList.size() > 0) {
                        if (index == item.mailList.size() - 1) {
                            mSwipeCardsView.notifyDatasetChanged(-1);
                        }
                    }
                }

                @Override
                public void onItemClick(View cardImageView, int index) {
                    // A type of "info" opens the column detail. Any other type needs a logged-in
                    // user, otherwise the login screen opens. A viewer who is neither the sender
                    // (getUserId) nor the recipient (getGetUserId) gets the ApplyMailWindow popup
                    // only when state is 0 and uState is not 1. Every other case opens the letter
                    // detail. State values are compared as strings, so numeric and string fields
                    // behave the same.
                    WarmTeacherBean.MailListEntity mailListEntity = item.mailList.get(index);
                    // Re-read here so the branch below sees the current login even if it changed
                    // after the last loadData.
                    userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
                    if ("info".equals(mailListEntity.getType())) {
                        startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class)
                                .putExtra("id", mailListEntity.getId()));
                    } else {
                        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
                        if (Utils.isNullAndEmpty(userBaseId)) {
                            startActivity(new Intent(mContext, ActivityLogin.class));
                        } else {
                            if (!userBaseId.equals(mailListEntity.getUserId()) && !userBaseId.equals(mailListEntity.getGetUserId())) {
                                if ("0".equals(mailListEntity.getState() + "")) {
                                    if ("1".equals(mailListEntity.getuState() + "")) {
                                        startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class)
                                                .putExtra("id", mailListEntity.getId()));
                                    } else {
                                        // mContext comes from getActivity(), which makes the
                                        // Activity cast hold; the popup is centred over the list.
                                        new ApplyMailWindow((Activity) mContext, userBaseId,
                                                mailListEntity.getUserId(), mailListEntity.getId())
                                                .showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                                    }
                                } else {
                                    startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class)
                                            .putExtra("id", mailListEntity.getId()));
                                }
                            } else {
                                startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class)
                                        .putExtra("id", mailListEntity.getId()));
                            }
                        }
                    }
                }

                @Override
                public void stopRecyclerViewScroll() {
                    // Keeps the parent list from stealing the touch so a horizontal card swipe is
                    // not turned into a vertical scroll.
                    helper.itemView.getParent().requestDisallowInterceptTouchEvent(true);
                }

                @Override
                public void openJinJiWriteLetter() {
                    EventBus.getDefault().post(new MainActivityEvent("放开滑动MiaoWarmTeacherFragment"));
                }
            });
            // Resets the row to its with-cards state before the mailList check, so a recycled row
            // that showed the empty state recovers.
            mLlLayoutNoData.setVisibility(View.GONE);
            mTvLetterNoData.setVisibility(View.GONE);
            mTvZhuanLanNoData.setVisibility(View.GONE);
            mLlLayoutCard.setVisibility(View.VISIBLE);
            // Set on every bind but visible only in the empty branch below.
            mTvLetterNoData.setText(item.nickname + "还没有信件和专栏哦");
            if (item.mailList != null && item.mailList.size() > 0) {
                mSwipeCardsView.setVisibility(View.VISIBLE);
                // A new card adapter per bind, wrapping this record's mailList directly.
                ZhuanLanCardAdapter adapter = new ZhuanLanCardAdapter(mContext, item.mailList);
                mSwipeCardsView.setAdapter(adapter);
            } else {
                mSwipeCardsView.setVisibility(View.GONE);
                mLlLayoutCard.setVisibility(View.GONE);
                mLlLayoutNoData.setVisibility(View.VISIBLE);
                mTvLetterNoData.setVisibility(View.VISIBLE);
            }

            // On ACTION_DOWN both the card wrapper and the stack post the same EventBus message.
            // Returning false leaves the touch for the views' normal handling, so swipes and
            // clicks still work.
            mLlLayoutCard.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        EventBus.getDefault().post(new MainActivityEvent("禁止滑动MiaoWarmTeacherFragment"));
                    }
                    return false;
                }
            });
            mSwipeCardsView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        EventBus.getDefault().post(new MainActivityEvent("禁止滑动MiaoWarmTeacherFragment"));
                    }
                    return false;
                }
            });
        }
    };
    /**
     * Page counter: loadData resets it to 1, load-more advances it, and a failed load-more steps
     * it back.
     */
    private int pageNo = 1;
    /**
     * Adapter position of the selected tag in tagAdapter; it drives the highlight and which tag
     * writes label during binding.
     */
    private int tagIndex = 0;

    /**
     * Values travel in the arguments bundle so they survive fragment recreation; initView reads
     * "label" back.
     */
    public static WarmTeacherListFragment newInstance(String label, int y) {
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putInt("y", y);
        WarmTeacherListFragment fragment = new WarmTeacherListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_super_refresh_layout_list_view_pager_recylcer_view;
    }

    Unbinder unbinder;
    View noDataView;

    /**
     * Binds ButterKnife to the view built by BaseFragment; the Unbinder is released in
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Matches the EventBus registration in initView, so events keep arriving until the fragment
     * itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can touch views. "allMainFragmentUpdate" reloads without a
     * network check, "newMiaoWarmOnRefresh" shows a toast and stops when offline, and the scroll
     * message jumps to the first row. Any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        if ("allMainFragmentUpdate".equals(event.msg)) {
            loadData();
        } else if ("newMiaoWarmOnRefresh".equals(event.msg)) {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                Utils.showToast(mContext, "网络异常，请稍后重试");
                return;
            }
            refresh();
        } else if ("scrollWarmTeacherMatchFragmentTop".equals(event.msg)) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Must run before initData: it sets mContext and label and attaches the adapter that loadData
     * fills. Pull-to-refresh is disabled, so reloads come only from events and tag taps.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mContext = getActivity();
        mLlLayout.setVisibility(View.GONE);
        mLlLayoutWarmTeacher.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Posts one EventBus message when scrolling stops and a different one while the list is
        // dragged or settling.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(new MainActivityEvent("放开滑动MiaoWarmTeacherFragment"));
                } else {
                    EventBus.getDefault().post(new MainActivityEvent("禁止滑动MiaoWarmTeacherFragment"));
                }
            }
        });
        label = getArguments().getString("label");
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /***
     * 暂停图片加载
     */
    private void pauseImageLoad() {
        try {
            if (mContext != null) {
                Glide.with(mContext).pauseRequests();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 恢复图片加载
     */
    private void resumeImageLoad() {
        try {
            if (mContext != null && Glide.with(mContext).isPaused()) {
                Glide.with(mContext).resumeRequests();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Current user's id, refreshed by loadData and again on each card click.
     */
    private String userBaseId;

    /**
     * Always requests page 1 and resets pageNo. A non-empty dataList replaces the adapter data; an
     * empty result or a failure replaces it with an empty list and shows noDataView when it is
     * set. The dialog is dismissed on both paths.
     */
    private void loadData() {
        pageNo = 1;
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        showDialog();
        Model2025Version.getInstance().selectHelperList(mContext, label, null, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                if (Utils.dataListNotIsNullAndEmpty(jsonObject)) {
                    if (noDataView != null) {
                        noDataView.setVisibility(View.GONE);
                    }
                    mList = new ArrayList<>();
                    // Rows are read from data.dataList in the response.
                    mList = JsonUtils.getListFromJSON(WarmTeacherBean.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString());
                    // Turns load-more off when the first page does not fill the screen, so a short
                    // list does not trigger a page 2 request.
                    mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    mBaseQuickAdapter.setNewData(mList);
                } else {
                    if (noDataView != null) {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                }
                dismissDialog();
            }

            @Override
            public void error(String error, String code) {
                if (noDataView != null) {
                    noDataView.setVisibility(View.VISIBLE);
                }
                if (mBaseQuickAdapter != null) {
                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                }
                dismissDialog();
            }
        });
    }

    /**
     * The first load runs through the same page-1 path as event reloads.
     */
    @Override
    protected void initData() {
        loadData();
    }

    private void refresh() {
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo is advanced before the request is sent. An empty page ends load-more, and a
        // failure steps pageNo back and marks it failed.
        pageNo = pageNo + 1;
        Model2025Version.getInstance().selectHelperList(mContext, label, null, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                if (Utils.dataListNotIsNullAndEmpty(jsonObject)) {
                    mList = new ArrayList<>();
                    // New rows are appended, and loadMoreComplete lets the adapter ask for the
                    // next page on the next scroll to the end.
                    mBaseQuickAdapter.addData(JsonUtils.getListFromJSON(WarmTeacherBean.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String error, String code) {
                // The rollback lets a retry ask for the same page. For example, if page 3 fails,
                // pageNo returns to 2 and the next request asks for 3 again.
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Saves the tapped position and rebinds every tag so the highlight moves. This rebinding also
     * sets label to the newly selected tag.
     */
    private void setIndex(int adapterPosition) {
        tagIndex = adapterPosition;
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Feeds a record's mailList into SwipeCardsView. Each card uses one layout with two sections,
     * and the entry's type decides which one is visible.
     */
    private class ZhuanLanCardAdapter extends BaseCardAdapter {

        private Context context;
        private List<WarmTeacherBean.MailListEntity> datas;

        public ZhuanLanCardAdapter(Context context, List<WarmTeacherBean.MailListEntity> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public int getCardLayoutId() {
            return R.layout.include_warm_teacher_zhuan_lan;
        }

        @Override
        public void onBindData(int position, View cardview) {
            // Guards against a null or empty list before indexing.
            if (datas == null || datas.size() == 0) {
                return;
            }
            WarmTeacherBean.MailListEntity mailListEntity = this.datas.get(position);
            RelativeLayout mLlLayoutZhuanLan = cardview.findViewById(R.id.rl_layout_zhuan_lan);
            LinearLayout mLlLayout = cardview.findViewById(R.id.include_new_mail);
            // An "info" entry shows a title, content with HTML tags stripped, a read count and, if
            // present, the first URL of a comma-separated banner list.
            if ("info".equals(mailListEntity.getType())) {
                mLlLayout.setVisibility(View.GONE);
                mLlLayoutZhuanLan.setVisibility(View.VISIBLE);
                TextView mTvTitle = cardview.findViewById(R.id.tv_title);
                TextView mTvContent = cardview.findViewById(R.id.tv_content);
                TextView mTvDMS = cardview.findViewById(R.id.tv_count);
                ImageView mImg = cardview.findViewById(R.id.iv_img);
                mTvTitle.setText(mailListEntity.getTitle());
                if (!Utils.isNullAndEmpty(mailListEntity.getReContent())) {
                    mTvContent.setText(Utils.delHTMLTag(mailListEntity.getReContent()));
                }
                mTvDMS.setText("阅读" + mailListEntity.getDms() + "次");
                if (Utils.isNullAndEmpty(mailListEntity.getBannerImg())) {
                    mImg.setVisibility(View.GONE);
                } else {
                    mImg.setVisibility(View.VISIBLE);
                    if (mailListEntity.getBannerImg().contains(",")) {
                        YeWuBaseUtil.getInstance().loadPic(mContext, mailListEntity.getBannerImg().split(",")[0], mImg,
                                6, true, false, true, false);
                    } else {
                        YeWuBaseUtil.getInstance().loadPic(mContext, mailListEntity.getBannerImg(), mImg,
                                6, true, false, true, false);
                    }
                }
            } else {
                mLlLayoutZhuanLan.setVisibility(View.GONE);
                mLlLayout.setVisibility(View.VISIBLE);
                TextView mTvTitle = cardview.findViewById(R.id.tv_title_new_mail);
                TextView mTvContent = cardview.findViewById(R.id.tv_content_new_mail);
                TextView mTvDate = cardview.findViewById(R.id.tv_date_new_mail);
                TextView mTvName = cardview.findViewById(R.id.tv_name_new_mail);
                mTvName.setVisibility(View.GONE);
                CircleImageView mImgHead = cardview.findViewById(R.id.clv_img_new_mail);
                mImgHead.setVisibility(View.GONE);
                ImageView mImgMiMail = cardview.findViewById(R.id.iv_img_mi_mail_new_mail);
                // Shows the extra icon only when state is 0, the same state the click handler
                // checks before offering ApplyMailWindow.
                if ("0".equals(mailListEntity.getState() + "")) {
                    mImgMiMail.setVisibility(View.VISIBLE);
                } else {
                    mImgMiMail.setVisibility(View.GONE);
                }
                mTvTitle.setText("TO:" + mailListEntity.getNickname());
                mTvContent.setText(mailListEntity.getReContent());
                // reDate is parsed as epoch milliseconds. For example, "0" gives 1970-01-01,
                // shifted by the device time zone. Text that is not a number makes Long.parseLong
                // throw NumberFormatException.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(Long.parseLong(mailListEntity.getReDate()));
                mTvDate.setText(format.format(date));
                Glide.with(context).load(mailListEntity.getGetHeadImg()).into(mImgHead);
                ImageView mImgBgLetter = cardview.findViewById(R.id.iv_img_bg_new_mail);
                ImageView mImgStory = cardview.findViewById(R.id.iv_img_new_mail);
                // Stamp and envelope images load only when a URL is present. Placeholder and error
                // fall back to the same default image, and both the source and resized images are
                // disk-cached.
                if (!Utils.isNullAndEmpty(mailListEntity.getStampImg())) {
                    Glide.with(mContext).load(mailListEntity.getStampImg())
                            .apply(new RequestOptions().placeholder(R.mipmap.mo_ren_you_piao).error(R.mipmap.mo_ren_you_piao)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(mImgStory);
                }
                if (!Utils.isNullAndEmpty(mailListEntity.getEnvelopeImg())) {
                    Glide.with(mContext).load(mailListEntity.getEnvelopeImg())
                            .apply(new RequestOptions().placeholder(R.mipmap.icon_letter_bg).error(R.mipmap.icon_letter_bg)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(mImgBgLetter);
                }
            }
        }
    }

    /**
     * Tag bar adapter. The item at tagIndex is drawn bold and larger in the dark color with its
     * line view shown, and binding it also copies its lable into label, so a rebind changes the
     * filter the next request uses.
     */
    private BaseQuickAdapter tagAdapter = new BaseQuickAdapter<WarmTeacherTagBean, BaseViewHolder>(R.layout.item_message_head) {

        @Override
        protected void convert(BaseViewHolder helper, WarmTeacherTagBean item) {
            TextView mTv = helper.getView(R.id.tv_title);
            TextView mTvMessage = helper.getView(R.id.tv_message);
            mTvMessage.setVisibility(View.GONE);
            View mView = helper.getView(R.id.view_line);
            mTv.setText(item.lable);
            TextPaint textPaint = mTv.getPaint();
            if (tagIndex == helper.getAdapterPosition()) {
                mView.setVisibility(View.VISIBLE);
                mTv.setTextColor(getResources().getColor(R.color.all_three));
                textPaint.setFakeBoldText(true);
                // The pixel dimension is converted to sp because setTextSize takes sp by default.
                mTv.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_18)));
                label = item.lable;
            } else {
                textPaint.setFakeBoldText(false);
                mTv.setTextColor(getResources().getColor(R.color.all_nice));
                mTv.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_15)));
                mView.setVisibility(View.GONE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // label is set before refresh so the page-1 request uses the tapped tag.
                    // setIndex runs afterwards to move the highlight.
                    label = item.lable;
                    refresh();
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };
}
