/*
 * Shows one answer to a question, with its comment list below it. A header view holds the question
 * title, the answerer, the answer text, a follow box and the top three gift senders, and the
 * RecyclerView under it lists comments loaded from the server a page at a time. onCreate calls
 * initView, which builds the header (getHeadView starts the first comment request), and then
 * initData, which asks for the question title and then the answer details. Each request is an OkGo
 * POST whose StringCallback parses the JSON with Gson and updates the views; the answer response
 * is what wires up the share, comment, follow and like controls. The fields pageNo, mList and item
 * tie the refresh, load-more, delete, like and reply paths together.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.AnswerDetailBean;
import com.obretor.bean.AnswerDetailTitleBean;
import com.obretor.bean.AnswerPingLunListBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.AllPingLunDiaog;
import com.obretor.globals.MyApplication;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 回答详情
 */
public class AnswerDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Views for the top bar, the pull-to-refresh comment list and the bottom action bar; initView
     * and the answer-detail callback read these.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    ImageView mIvHeaderRight;
    CheckBox mCbDianZan;
    TextView mTvPingLun;
    TextView mTvSendGift;
    /**
     * 1-based number of the comment page last requested: onRefresh and a sent comment or reply
     * reset it to 1, onLoadMoreRequested raises it, and a failed load-more lowers it again.
     */
    private int pageNo = 1;
    /**
     * Adapter for the comment rows; getHeadView's view is added as its header, so the header takes
     * adapter position 0 and a row at adapter position p is mList index p - 1.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<AnswerPingLunListBean.DataEntity.AnswersEntity, BaseViewHolder>(R.layout.item_answer_ping_lun) {
        @Override
        protected void convert(final BaseViewHolder helper, final AnswerPingLunListBean.DataEntity.AnswersEntity item) {
            //头像
            CircleImageView ivHead = helper.getView(R.id.iv_smallicon);
            //名字
            TextView tvName = helper.getView(R.id.tv_name);
            //回答时间
            TextView tvTime = helper.getView(R.id.tv_time);
            //删除按钮
            TextView btnDelete = helper.getView(R.id.btn_delete);
            //点赞按钮
            CheckBox tv_dian_zan = helper.getView(R.id.tv_dian_zan);
            TextView tvAnswer = helper.getView(R.id.tv_answer);
            TextView tvReply = helper.getView(R.id.tv_reply);
            // A comment is shown with the "匿名用户" label and the app logo when its nickname is that
            // label, and also when a named user has no headImg; only a named user with an avatar
            // URL gets their own name and picture.
            if ("匿名用户".equals(item.getNickname())) {
                tvName.setText("匿名用户");
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(ivHead);
            } else {
                tvName.setText("" + item.getNickname());
                if (Utils.isNullAndEmpty(item.getHeadImg())) {
                    tvName.setText("匿名用户");
                    Glide.with(mContext).load(R.mipmap.icon_app_logo).into(ivHead);
                } else {
                    tvName.setText(item.getNickname());
                    Glide.with(mContext).load(item.getHeadImg()).into(ivHead);
                }
            }
            //回答时间
            tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getDate())));
            //删除按钮(如果是自己评论的，则显示，否则不显示，默认不显示)
            if (userId != null && userId.equals(item.getUserBaseId())) {
                btnDelete.setVisibility(View.VISIBLE);
            } else {
                btnDelete.setVisibility(View.GONE);
            }
            tvAnswer.setText("" + item.getContent());
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no logged-in user, the tap opens the login screen and deletes nothing.
                    if (Utils.isNullAndEmpty(userId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        // The row is removed from mList and the whole list redrawn before the
                        // request goes out, and the empty onSuccess means the server's reply never
                        // changes the list. The -1 skips the header, so the first comment at
                        // adapter position 1 is mList index 0.
                        mList.remove(helper.getAdapterPosition() - 1);
                        mBaseQuickAdapter.notifyDataSetChanged();
                        //删除评论
                        OkGo.post(AllUrl.DEBUG + "/fxf_question/delAnswerById")
                                .tag(this)
                                .params("id", item.getId())
                                .params("userId", userId)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                    }
                                });
                    }
                }
            });
            // The listener is cleared before setChecked because a recycled holder still has the
            // last row's listener; without this, binding would fire it and send a like for a
            // different answer.
            tv_dian_zan.setOnCheckedChangeListener(null);
            tv_dian_zan.setText("" + item.getPraises());
            if (1 == item.getIsPraise()) {
                tv_dian_zan.setChecked(true);
            } else {
                tv_dian_zan.setChecked(false);
            }
            tv_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    // The count is changed on the mList entry (adapter position minus the header)
                    // and shown at once, before the login check that follows.
                    if (b) {
                        mList.get(helper.getAdapterPosition() - 1).setPraises(item.getPraises() + 1);
                        tv_dian_zan.setText("" + item.getPraises());
                    } else {
                        mList.get(helper.getAdapterPosition() - 1).setPraises(item.getPraises() - 1);
                        tv_dian_zan.setText("" + item.getPraises());
                    }
                    //isPraise 1点赞 0不点赞
                    if (Utils.isNullAndEmpty(userId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        // Only userId and answerId are sent; the new checked state b is not part
                        // of the request.
                        OkGo.post(AllUrl.FM_ASK_URL)//
                                .tag(this)//
                                .params("userId", userId)
                                .params("answerId", item.getId())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                    }
                                });
                    }
                }
            });
            //item点击事件,回复评论
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id of the tapped comment is kept in a field because huiFuListener is
                    // shared by all rows and reads pingLunId when the dialog sends.
                    pingLunId = item.getId();
                    huiFuDialog = new AllPingLunDiaog(mContext, item.getNickname());
                    huiFuDialog.builder().show();
                    huiFuDialog.setSendPingLunListener(huiFuListener);
                }
            });
        }
    };
    private RecyclerView mRecyclerViewGift;
    /**
     * Adapter for the horizontal gift-rank strip in the header; it has no header of its own, so
     * the adapter position is the list index.
     */
    private BaseQuickAdapter giftRankAdapter = new BaseQuickAdapter<AnswerDetailBean.DataEntity.PraiseListEntity, BaseViewHolder>(R.layout.item_answer_gift_rank) {
        @Override
        protected void convert(BaseViewHolder holder, AnswerDetailBean.DataEntity.PraiseListEntity entity) {
            ImageView ivCrown = holder.getView(R.id.iv_img_huang_guan);
            CircleImageView civHead = holder.getView(R.id.clv_img);
            // getAnswerDetailData gives this adapter at most three entries, so every row gets one
            // of the three rank images, from position 0 to 2.
            if (holder.getAdapterPosition() == 0) {
                ivCrown.setImageResource(R.mipmap.num1);
            } else if (1 == holder.getAdapterPosition()) {
                ivCrown.setImageResource(R.mipmap.num2);
            } else if (2 == holder.getAdapterPosition()) {
                ivCrown.setImageResource(R.mipmap.num3);
            }
            // The sender's avatar is loaded when a headImg is present; otherwise the app logo is
            // used.
            if (!Utils.isNullAndEmpty(entity.getHeadImg())) {
                Glide.with(mContext).load(entity.getHeadImg()).into(civHead);
            } else {
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(civHead);
            }
        }
    };
    /**
     * Current user's id, set once in initView; it may be null or empty when nobody is logged in,
     * and each click handler checks it before posting.
     */
    private String userId;

    private ShareUrlDiaog shareDiaog;

    /**
     * Share content filled in by the answer-detail callback and read by shareClickListener; title
     * stays "" until the question title arrives.
     */
    private String title;
    private String shareurl;
    private String imageUrl;
    private String text;

    /**
     * Fields read by the forward, report, mute and blacklist share actions; this class never
     * assigns them.
     */
    private String sourceId;
    private String uName;
    private String uId;
    private String type;
    private String pingBiInfo;
    private String isSee;

    private String reportTitle;
    private String content;
    private Context mContext;
    private CircleImageView mClvImg;
    private TextView mTvName;
    private TextView mTvDate;
    private CheckBox mCbWatch;
    private TextView mTvAnswerContent;
    private ImageView mIvImgGiftIcon;
    private TextView mTvPingLunCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_detail);
        // ButterKnife binds before initView runs, because initView uses the view fields at once.
        ButterKnife.bind(this);
        // initView must come before initData: it fills the header fields that the initData
        // callbacks write into.
        initView();
        initData();
    }

    private void initView() {
        mContext = this;
        mTvCenter.setText("回答详情");
        // Read once from YeWuBaseUtil's stored user info when the screen is created.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //分享按钮
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        //下拉刷新
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.Primary_normal_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //评论列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The load-more listener is tied to mRecyclerView, and the header is added before
        // setAdapter so the list is first drawn with it.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    private TextView mTvTitle;
    private TextView mTvAnswerCount;
    private TextView tv_gift_jie_shao;

    /**
     * Inflates the header with no parent and stores its subviews in fields that later callbacks
     * fill in. It ends by calling getData, so the first comment page is requested while the header
     * is still being attached.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_view_anwser_detail, null);
        //问题
        mTvTitle = view.findViewById(R.id.tv_title);
        //礼品介绍
        tv_gift_jie_shao = view.findViewById(R.id.tv_gift_jie_shao);
        //回答数
        mTvAnswerCount = view.findViewById(R.id.tv_answer_count);
        //头像
        mClvImg = view.findViewById(R.id.clv_img);
        mTvName = view.findViewById(R.id.tv_name);
        mTvDate = view.findViewById(R.id.tv_date);
        mCbWatch = view.findViewById(R.id.cb_watch);
        mTvAnswerContent = view.findViewById(R.id.tv_answer_content);
        mIvImgGiftIcon = view.findViewById(R.id.iv_img_gift_icon);
        mRecyclerViewGift = view.findViewById(R.id.recycler_view_gift);
        mTvPingLunCount = view.findViewById(R.id.tv_ping_lun_count);
        //设置横向的recyclerview
        mRecyclerViewGift.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewGift.setAdapter(giftRankAdapter);
        getData();
        return view;
    }

    /**
     * 获取评论数据
     */
    private void getData() {
        // The count is set to zero before each request so an old count does not stay up; a
        // successful response replaces it.
        mTvPingLunCount.setText("评论（0）");
        OkGo.post(AllUrl.getAnswerAnswer)
                .params("doingId", getIntent().getStringExtra("id"))
                .params("userBaseId", userId)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The spinner is stopped at the end of the callback whether or not
                        // isSuccess() holds.
                        AnswerPingLunListBean noticeListBean = new Gson().fromJson(s, AnswerPingLunListBean.class);
                        if (noticeListBean.isSuccess()) {
                            if (noticeListBean.getData() != null) {
                                mTvPingLunCount.setText("评论（" + noticeListBean.getData().getCounts() + "）");
                                if (noticeListBean.getData().getAnswers() != null && noticeListBean.getData().getAnswers().size() > 0) {
                                    // A new list replaces the old one on every first-page load, so
                                    // refreshing does not duplicate rows. mList is the list the
                                    // adapter holds, which is why the delete and like handlers
                                    // index into it.
                                    mList = new ArrayList<>();
                                    mList.addAll(noticeListBean.getData().getAnswers());
                                    mBaseQuickAdapter.setNewData(mList);
                                } else {
                                    // An empty first page clears the adapter by giving it a new
                                    // empty list; mList itself is left as it was.
                                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                                }
                            }
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private List<AnswerPingLunListBean.DataEntity.AnswersEntity> mList;

    private void initData() {
        // title is set to "" so a share made before the question response arrives sends an empty
        // title, not null.
        title = "";
        // The request sends the intent's "id", the same id that getAnswerDetailData sends as the
        // answer id; the two requests run side by side, and the second starts without waiting for
        // this one.
        OkGo.post(AllUrl.DEBUG + "/fxf_question/getQuestionByAnswerId")
                .params("id", getIntent().getStringExtra("id"))
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AnswerDetailTitleBean answerDetailTitleBean = new Gson().fromJson(s, AnswerDetailTitleBean.class);
                        if (answerDetailTitleBean.isSuccess()) {
                            if (answerDetailTitleBean.getData() != null) {
                                mTvTitle.setText("" + answerDetailTitleBean.getData().getTitle());
                                title = "" + answerDetailTitleBean.getData().getTitle();
                                // The answer count is shown as "<n>个回答 >", for example "5个回答 >",
                                // and the text works as a link to the whole question.
                                mTvAnswerCount.setText(answerDetailTitleBean.getData().getAnswers() + "个回答 >");
                                //查看此问题的所有的回答
                                mTvAnswerCount.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens the question screen with the question id from this
                                        // response, not the answer id from the intent.
                                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", answerDetailTitleBean.getData().getId()));
                                    }
                                });
                            }
                        }
                    }
                });
        getAnswerDetailData();
    }

    /**
     * 获取一个回答的内容
     */
    public void getAnswerDetailData() {
        OkGo.post(AllUrl.viewAnswerDetail)
                .params("id", getIntent().getStringExtra("id"))
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AnswerDetailBean answerDetailBean = new Gson().fromJson(s, AnswerDetailBean.class);
                        if (answerDetailBean.isSuccess()) {
                            if (answerDetailBean.getData() != null) {
                                if (answerDetailBean.getData().size() > 0) {
                                    // Only the first entry is used. It is kept in item because the
                                    // comment and reply listeners read item.getQuestionId() when
                                    // they post.
                                    item = answerDetailBean.getData().get(0);
                                    //头像
                                    if (!Utils.isNullAndEmpty(item.getHeadImg())) {
                                        // The avatar is loaded with the Application context, so
                                        // Glide's request is not tied to this Activity.
                                        Glide.with(MyApplication.getInstance()).load(item.getHeadImg()).into(mClvImg);
                                    }
                                    mTvName.setText("" + item.getNickName());
                                    mTvDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getAnswerDate())));
                                    mTvAnswerContent.setText(item.getContent());
                                    //关注
                                    mCbWatch.setOnCheckedChangeListener(null);
                                    // Nobody can follow an anonymous answerer, so the follow box
                                    // is hidden for that nickname.
                                    if ("匿名用户".equals("" + item.getNickName())) {
                                        mCbWatch.setVisibility(View.GONE);
                                    } else {
                                        if (1 == item.getAtten()) {
                                            mCbWatch.setText("已关注");
                                            mCbWatch.setChecked(true);
                                        } else {
                                            mCbWatch.setText("关注");
                                            mCbWatch.setChecked(false);
                                        }
                                    }
                                    //=============分享==============
                                    shareurl = AllUrl.DEBUG + "/jsp/ffxl/share/answer.jsp?id=" + item.getId();
                                    imageUrl = "http://image.app.example/fxf/app/share.png";
                                    text = item.getContent();
                                    // The share and comment buttons are wired only here, so they
                                    // do nothing until this response has loaded.
                                    mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            shareDiaog = new ShareUrlDiaog(AnswerDetailActivity.this.mContext);
                                            shareDiaog.builder().show();
                                            shareDiaog.setShareClickListener(shareClickListener);
                                        }
                                    });
                                    //评论
                                    mTvPingLun.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mAllPingLunDiaog = new AllPingLunDiaog(AnswerDetailActivity.this.mContext, "");
                                            mAllPingLunDiaog.builder().show();
                                            mAllPingLunDiaog.setSendPingLunListener(mSendPingLunListener);
                                        }
                                    });

                                    mCbWatch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                            // The label changes first, then attentionUser posts
                                            // just the two user ids, without the checked state.
                                            if (b) {
                                                mCbWatch.setText("已关注");
                                            } else {
                                                mCbWatch.setText("关注");
                                            }
                                            attentionUser(item.getUserBaseId());
                                        }
                                    });
                                    // The gift strip shows the whole list when it has three or
                                    // fewer senders; otherwise it shows only the first three.
                                    if (item.getPraiseList() != null && item.getPraiseList().size() > 0) {
                                        if (item.getPraiseList().size() <= 3) {
                                            giftRankAdapter.setNewData(item.getPraiseList());
                                        } else {
                                            //只显示前三名
                                            mPraiseListEntityList = new ArrayList<>();
                                            // Here size is above three, so exactly indices 0 to 2
                                            // are copied; with five senders, the first three are
                                            // shown.
                                            for (int i = 0; i < 3; i++) {
                                                mPraiseListEntityList.add(item.getPraiseList().get(i));
                                            }
                                            giftRankAdapter.setNewData(mPraiseListEntityList);
                                        }
                                        tv_gift_jie_shao.setText("已收到" + (item.getGiftUsers() + 1) + "位小伙伴的礼物");
                                    } else {
                                        giftRankAdapter.setNewData(new ArrayList<>());
                                        tv_gift_jie_shao.setText("看人家这么热心的回答问题，送个礼物感谢一下嘛~");
                                    }
                                    // Same pattern as the follow box: the listener is cleared, the
                                    // saved like state and count are applied, then the listener is
                                    // attached.
                                    mCbDianZan.setOnCheckedChangeListener(null);
                                    if (1 == item.getIsPraise()) {
                                        mCbDianZan.setChecked(true);
                                    } else {
                                        mCbDianZan.setChecked(false);
                                    }
                                    // The label reads like "点赞（12）", with the count from the
                                    // response.
                                    mCbDianZan.setText("点赞（" + item.getPraises() + "）");
                                    mCbDianZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                            if (b) {
                                                // The count on item goes up or down by one and the
                                                // label shows it; goPraise then decides whether a
                                                // request is actually sent.
                                                item.setPraises(item.getPraises() + 1);
                                                mCbDianZan.setText("点赞（" + item.getPraises() + "）");
                                            } else {
                                                item.setPraises(item.getPraises() - 1);
                                                mCbDianZan.setText("点赞（" + item.getPraises() + "）");
                                            }
                                            goPraise(item.getId());
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
    }

    /**
     * First answer entry from getAnswerDetailData; it is null until that response succeeds.
     */
    private AnswerDetailBean.DataEntity item;


    @Override
    public void onRefresh() {
        // Going back to page 1 makes getData replace the list instead of adding to it.
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number goes up before the request, and both failure paths lower it again so a
        // retry asks for the same page.
        pageNo++;
        getMoreData();
    }

    //获取更多评论数据
    private void getMoreData() {
        OkGo.post(AllUrl.getAnswerAnswer)
                .params("doingId", getIntent().getStringExtra("id"))
                .params("userBaseId", userId)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AnswerPingLunListBean noticeListBean = new Gson().fromJson(s, AnswerPingLunListBean.class);
                        if (noticeListBean.isSuccess()) {
                            // A non-empty page is added to the adapter and load-more is marked
                            // done; an empty page calls loadMoreEnd, which stops further load-more
                            // calls.
                            if (noticeListBean.getData().getAnswers() != null && noticeListBean.getData().getAnswers().size() > 0) {
                                mBaseQuickAdapter.addData(noticeListBean.getData().getAnswers());
                                mBaseQuickAdapter.loadMoreComplete();
                            } else {
                                mBaseQuickAdapter.loadMoreEnd();//将上拉加载更多置为空，无内容
                            }
                        } else {
                            // loadMoreFail lets the user retry, so pageNo steps back to the page
                            // that failed.
                            pageNo--;
                            mBaseQuickAdapter.loadMoreFail();//加载失败
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network error rolls pageNo back just like a failed response, so the
                        // next retry asks for the same page.
                        pageNo--;
                        mBaseQuickAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * 点赞
     */
    private void goPraise(String id) {
        // A like is posted only when a user is logged in and their role is not empty; otherwise
        // the login or profile-completion screen opens, no request is sent, and the count the
        // caller changed stays as it is.
        if (Utils.isNullAndEmpty(userId)) {
            startActivity(new Intent(mContext, ActivityLogin.class));
        } else {
            //未填写信息
            if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
            } else {
                OkGo.post(AllUrl.ADD_LOVE)
                        .params("userId", userId)
                        .params("answerId", id)
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                            }
                        });
            }
        }
    }

    //===============回复评论listener
    private String pingLunId;

    /**
     * A new dialog is made on each row tap; huiFuListener closes whichever one is current.
     */
    private AllPingLunDiaog huiFuDialog;

    /**
     * Sends a reply with doing=true, doingId set to the tapped comment's id and type "1". On
     * success it hides the keyboard, shows a toast, reloads comment page 1 and closes the dialog.
     */
    private AllPingLunDiaog.SendPingLunListener huiFuListener = new AllPingLunDiaog.SendPingLunListener() {
        @Override
        public void sendPingLun(String pingLunStr) {
            OkGo.post(AllUrl.ADD_COMMINT)
                    .tag(this)
                    .params("userBaseId", userId)
                    .params("questionId", item.getQuestionId())
                    .params("content", pingLunStr)
                    .params("doing", true)
                    .params("doingId", pingLunId)
                    .params("type", "1")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // toggleSoftInput with HIDE_NOT_ALWAYS hides the keyboard the dialog's
                            // text field opened.
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
                            //刷新
                            Utils.showToast(mContext, "回复成功");
                            pageNo = 1;
                            getData();
                            huiFuDialog.cancle();
                        }
                    });
        }
    };
    //===============评论
    private AllPingLunDiaog mAllPingLunDiaog;
    /**
     * Sends a top-level comment on the answer: doingId is the intent's id, doing is 1 and type is
     * 1. On success it hides the keyboard, reloads page 1 and closes the dialog, with no toast.
     */
    private AllPingLunDiaog.SendPingLunListener mSendPingLunListener = new AllPingLunDiaog.SendPingLunListener() {
        @Override
        public void sendPingLun(String pingLunStr) {
            OkGo.post(AllUrl.ADD_COMMINT)
                    .tag(this)
                    .params("userBaseId", userId)
                    .params("questionId", item.getQuestionId())
                    .params("content", pingLunStr)
                    .params("doingId", getIntent().getStringExtra("id"))
                    .params("doing", 1)
                    .params("type", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
                            pageNo = 1;
                            getData();
                            mAllPingLunDiaog.cancle();
                        }
                    });
        }
    };

    /**
     * Uses the same login and role checks as goPraise before posting the follow request; the
     * request sends only the two ids.
     */
    private void attentionUser(String usrId) {
        if (Utils.isNullAndEmpty(userId)) {
            startActivity(new Intent(mContext, ActivityLogin.class));
        } else {
            //未填写信息
            if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
            } else {
                OkGo.post(AllUrl.attentionUserOrNo)
                        .tag(this)
                        .params("userId", userId)
                        .params("userAttentionId", usrId)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Response response, Exception exception) {
                                // onError just calls the superclass, and onSuccess ignores the
                                // body, so the follow box is never set back from the server's
                                // reply.
                                super.onError(call, response, exception);
                            }

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                            }
                        });
            }
        }
    }


    /**
     * Callbacks from the share dialog. The social platforms send title, shareurl, text and
     * imageUrl and report through platformActionListener; forward, report, mute and blacklist pass
     * the other share fields to ShareUtils.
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
            ShareUtils.juBao(AnswerDetailActivity.this.mContext, getSupportFragmentManager(), type, sourceId);
        }

        @Override
        public void sharePingBi() {
            ShareUtils.pingBi(AnswerDetailActivity.this.mContext, userId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(AnswerDetailActivity.this.mContext, userId, uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // Copies shareurl through ShareUtils, and the success toast always shows, whatever the
            // copy's outcome.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };
    /**
     * Shows a toast for each share outcome: done, failed or cancelled.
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
     * Holds the three-entry copy given to giftRankAdapter when the answer has more than three gift
     * senders.
     */
    private List<AnswerDetailBean.DataEntity.PraiseListEntity> mPraiseListEntityList;
}
