/*
 * Shows one question with its answers: a header view holds the question's tags, images, text,
 * author, follow state and a list of featured answers, and a paged list of latest answers sits
 * below it. onCreate binds the views, builds the header and attaches the answer adapter; initData
 * then runs getData for page 1 and geGifts for the gift catalogue. Pull-to-refresh and every
 * resume after the first call getData again, while load-more calls getMoreData with a bumped
 * pageNo. The header is filled from one response only, guarded by headViewUpdateFlag, but answer
 * lists, counts and the invite section are rewritten on every response. Row adapters gate actions
 * on login and send praise, adopt, invite and profile requests; the gift popup methods share the
 * gift list, quantity field and total label as fields.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obretor.R;
import com.obretor.adapter.MyGridViewAdapter;
import com.obretor.androideditor.RichTextActivity;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.LastLoginUserBean;
import com.obretor.bean.WenDaDetailBean;
import com.obretor.bean.WenDaDetailBean.DataEntity.AnswersEntity;
import com.obretor.bean.WenDaDetailBean.DataEntity.BestAnswerEntity;
import com.obretor.bean.WenDaDetailBean.DataEntity.QuestionEntity;
import com.obretor.contants.AllUrl;
import com.obretor.popupwindow.FmShareWindow;
import com.obretor.popupwindow.ShareQandAWindow;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题详情
 */
public class WenDaDetailActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * ButterKnife fills these fields in onCreate; they are null until ButterKnife.bind has run, so
     * initView must come after it.
     */
    @BindView(R.id.header_left)
    ImageView header_left;
    @BindView(R.id.header_center)
    TextView header_center;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_answer)
    RelativeLayout rl_answer;
    @BindView(R.id.iv_header_right)
    ImageView iv_header_right;
    /**
     * Hidden in initView and made visible only when a response reports at least one answer; the
     * click handler set in getData opens the same share window as the header menu button.
     */
    @BindView(R.id.tv_invate)
    TextView tv_invate;
    /**
     * CheckBox that mirrors the question's follow flag; by the time followQuestion runs, a click
     * has already toggled it, so followQuestion reads the new state.
     */
    @BindView(R.id.tv_follow)
    CheckBox tv_follow;

    /**
     * Static reference to the most recently created instance, assigned in onCreate; nothing in
     * this class clears it.
     */
    public static WenDaDetailActivity instance;
    private Context mContext;
    /**
     * Question id from the launching intent's "id" extra; every question request sends it as
     * questionId, and the share URL ends with it.
     */
    private String id = "";
    /**
     * Current user's id, read once in initView and not reread later in this class. Several gates
     * (rich-text answer, invite, share, tag jump) treat "" or "0" as logged out, while the praise,
     * latest-answer avatar and open-answer gates test it with Utils.isNullAndEmpty instead.
     */
    private String userId = "";
    /**
     * One-based page index for the answer list: onRefresh resets it to 1, onLoadMoreRequested
     * increments it, and getMoreData steps it back when a page fails.
     */
    private int pageNo = 1;
    private TextView tv_time;
    /**
     * Header views looked up in getHeadView; they stay null until initView has run and are filled
     * by getData.
     */
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_nick_name;
    private RecyclerView tag_recycle_view;
    private LinearLayout ll_look_more;
    private RecyclerView recycler_yao_qing_view;
    private RecyclerView recycler_jing_hua_view;
    private ImageView iv_feng_mian_img;
    private LinearLayout ll_layout;
    private RecyclerView recycler_grid_view;
    /**
     * Tag ids split from the question's comma list, index-aligned with the tag labels in
     * tagBaseQuickAdapter; stays null when the question has no tag ids, and the tag click checks
     * for that.
     */
    private List<String> tagIdList;
    /**
     * Adopt-confirmation popup, replaced on each setPopWindow call; its dismiss listener and the
     * confirm callback both reach it through this field.
     */
    private PopupWindow mPopupWindow;
    private TextView tv_all_answer_count;
    private TextView tv_jing_hua_answer_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wen_da_detail);
        mContext = this;
        instance = this;
        // Binding has to come before initView, which touches the bound header views and attaches
        // the adapter to mRecyclerView.
        ButterKnife.bind(this);
        // initView has to come before initData, because getData's callback writes into the header
        // views that getHeadView stores.
        initView();
        initData();
    }

    /**
     * Applies a praise toggle to the latest-answer entry at data index position and to its
     * checkbox label before the server replies, then posts userId and answerId. praise is the
     * count the row held when tapped: with 5, checking stores isPraise 1 and shows 6, and
     * unchecking stores 0 and shows 4. Since the stored count changes here, the next toggle starts
     * from it, so check then uncheck goes 5 → 6 → 5. The reply body is not read, so the local
     * values stay as set whatever the server answers.
     */
    private void dianZan0(final String answerId, final CheckBox checkBox, final boolean isPraise, final int praise, final int position) {
        if (isPraise) {
            mAnswersEntityList.get(position).setIsPraise(1);
            int addPraise = praise + 1;
            mAnswersEntityList.get(position).setPraises(addPraise);
            checkBox.setText("" + addPraise);
        } else {
            mAnswersEntityList.get(position).setIsPraise(0);
            int delPraise = praise - 1;
            mAnswersEntityList.get(position).setPraises(delPraise);
            checkBox.setText("" + delPraise);
        }
        // The request carries only the user and answer ids, with no praise/unpraise flag, and is
        // tagged with the activity.
        OkGo.<String>post(AllUrl.FM_ASK_URL)
                .tag(this)
                .params("userId", userId)
                .params("answerId", answerId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {

                    }
                });
    }

    /**
     * Same optimistic update as dianZan0, but on mBestAnswerEntityList; the featured list has no
     * header view, so position is used as the data index unchanged, e.g. tapping the third
     * featured row edits mBestAnswerEntityList.get(2).
     */
    private void dianZan1(final String answerId, final CheckBox checkBox, final boolean isPraise, final int praise, final int position) {
        if (isPraise) {
            mBestAnswerEntityList.get(position).setIsPraise(1);
            int addPraise = praise + 1;
            mBestAnswerEntityList.get(position).setPraises(addPraise);
            checkBox.setText("" + addPraise);
        } else {
            mBestAnswerEntityList.get(position).setIsPraise(0);
            int delPraise = praise - 1;
            mBestAnswerEntityList.get(position).setPraises(delPraise);
            checkBox.setText("" + delPraise);
        }
        OkGo.<String>post(AllUrl.FM_ASK_URL)
                .tag(this)
                .params("userId", userId)
                .params("answerId", answerId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {

                    }
                });
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        // Every gate and request in this instance uses the id read here.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        header_center.setText("问答详情");
        header_left.setVisibility(View.VISIBLE);
        header_left.setOnClickListener(this);
        iv_header_right.setImageResource(R.mipmap.more);
        iv_header_right.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Load-more is registered against mRecyclerView before the adapter is attached;
        // onLoadMoreRequested then fires when the user scrolls to the end of the list.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        View headView = getHeadView();
        // The header is added before any data arrives, so it always occupies adapter position 0
        // and the answer rows start at position 1.
        mBaseQuickAdapter.addHeaderView(headView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        tv_invate.setVisibility(View.GONE);
    }


    /**
     * Inflates the header without a parent, stores every view that getData will fill into fields,
     * and hides the optional sections (image grid, counts, cover, "look more" block, invite list,
     * tag strip) until a response shows they have content. It attaches the tag, image-grid,
     * featured-answer and invite-list RecyclerViews to their field adapters, which already exist
     * because field initialisers run when the activity is constructed.
     */
    private View getHeadView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_wen_da_detail_head_view, null);
        tag_recycle_view = (RecyclerView) headView.findViewById(R.id.tag_recycler_view);
        ll_layout = (LinearLayout) headView.findViewById(R.id.ll_layout);
        recycler_grid_view = (RecyclerView) headView.findViewById(R.id.recycler_grid_view);
        // Three columns for the question's image grid; coverBaseQuickAdapter gets the split image
        // list in getData.
        recycler_grid_view.setLayoutManager(new GridLayoutManager(mContext, 3));
        recycler_grid_view.setAdapter(coverBaseQuickAdapter);
        recycler_grid_view.setVisibility(View.GONE);
        tv_all_answer_count = (TextView) headView.findViewById(R.id.tv_all_answer_count);
        tv_jing_hua_answer_count = (TextView) headView.findViewById(R.id.tv_jing_hua_answer_count);
        tv_jing_hua_answer_count.setVisibility(View.GONE);
        tv_all_answer_count.setVisibility(View.GONE);
        recycler_jing_hua_view = (RecyclerView) headView.findViewById(R.id.recycler_jing_hua_view);
        recycler_jing_hua_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler_jing_hua_view.setAdapter(jingHuaBaseQuickAdapter);
        recycler_yao_qing_view = (RecyclerView) headView.findViewById(R.id.recycler_yao_qing_view);
        tv_title = (TextView) headView.findViewById(R.id.tv_title);
        tv_time = (TextView) headView.findViewById(R.id.tv_time);
        tv_nick_name = (TextView) headView.findViewById(R.id.tv_nick_name);
        tv_content = (TextView) headView.findViewById(R.id.tv_content);
        iv_feng_mian_img = (ImageView) headView.findViewById(R.id.iv_feng_mian_img);
        ll_look_more = (LinearLayout) headView.findViewById(R.id.ll_look_more);
        iv_feng_mian_img.setVisibility(View.GONE);
        ll_look_more.setVisibility(View.GONE);
        recycler_yao_qing_view.setVisibility(View.GONE);
        tag_recycle_view.setVisibility(View.GONE);
        // Tag taps are caught by an item-touch listener on the strip. The tapped position indexes
        // tagIdList, so the tag and tag-id comma lists must be in the same order.
        tag_recycle_view.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The jump is skipped when no ids were loaded or the id at that position is empty.
                if (tagIdList != null && !Utils.isNullAndEmpty(tagIdList.get(position))) {
                    startActivity(new Intent(WenDaDetailActivity.this.mContext, XingQiuDetailActivity.class).putExtra("xingQiuId", tagIdList.get(position)));
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation keeps the tags in a single scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tag_recycle_view.setLayoutManager(linearLayoutManager);
        tag_recycle_view.setAdapter(tagBaseQuickAdapter);
        // Invite candidates are laid out three per row.
        recycler_yao_qing_view.setLayoutManager(new GridLayoutManager(mContext, 3));
        recycler_yao_qing_view.setAdapter(yaoQingBaseQuickAdapter);
        return headView;
    }

    private void initData() {
        // getData and geGifts run concurrently; neither depends on the other's result.
        getData();
        geGifts();
    }

    /**
     * Requests page pageNo of this question with its answers, sending userId as both praiseUserId
     * and userBaseId. The success path fills the header once, replaces the latest-answer list when
     * the page has answers, sets the count labels and invite section from the question's total
     * answer count, and fills or hides the featured list. Both the success and error paths stop
     * the refresh spinner.
     */
    private void getData() {
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/get_questions_answers")
                .tag(this)
                .params("praiseUserId", userId)
                .params("questionId", id)
                .params("pageNo", pageNo)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Gson maps the body onto WenDaDetailBean. isSuccess decides whether any
                        // view is touched, but the spinner is stopped either way.
                        WenDaDetailBean wenDaDetailBean = new Gson().fromJson(s, WenDaDetailBean.class);
                        if (wenDaDetailBean.isSuccess()) {
                            // headViewUpdateFlag starts true and is cleared by the first response
                            // that carries a question. Later refreshes and resumes leave the
                            // header text, its listeners and the cover list as first set; only the
                            // lists and counts below are updated again.
                            if (headViewUpdateFlag) {
                                if (wenDaDetailBean.getData().getQuestion() != null) {
                                    headViewUpdateFlag = false;
                                    // entity is shared by the header listeners, the answer rows'
                                    // open-answer clicks and the count label; it is assigned again
                                    // further down on every response.
                                    entity = wenDaDetailBean.getData().getQuestion();
//                                标签
                                    if (entity.getTag() != null) {
                                        // Tags arrive as one comma-separated string, so "a,b"
                                        // becomes two chips, "a" and "b".
                                        String[] tags = entity.getTag().split(",");
                                        tag_recycle_view.setVisibility(View.VISIBLE);
                                        tagBaseQuickAdapter.setNewData(Arrays.asList(tags));
                                    }
//                                标签ID
                                    if (entity.getTagId() != null) {
                                        String[] tagIds = entity.getTagId().split(",");
                                        tagIdList = new ArrayList<>();
                                        tagIdList.addAll(Arrays.asList(tagIds));
                                    }
//                                底部图文
                                    if (entity.getImg() != null) {
                                        recycler_grid_view.setVisibility(View.VISIBLE);
                                        // Image URLs arrive as one comma list; trim strips blanks
                                        // around the whole string before the split, so " u1,u2 "
                                        // gives two entries. Because this block runs only once,
                                        // cover receives them only once.
                                        String[] bottomImg = entity.getImg().trim().split(",");
                                        cover.addAll(Arrays.asList(bottomImg));
                                        coverBaseQuickAdapter.setNewData(cover);
                                    }
                                    if (!Utils.isNullAndEmpty(entity.getCover())) {
                                        iv_feng_mian_img.setVisibility(View.VISIBLE);
                                        Glide.with(mContext).load(entity.getCover()).into(iv_feng_mian_img);
                                        // A single-entry list, so the image browser opens at index
                                        // 0 and shows only the cover.
                                        final ArrayList<String> list = new ArrayList<>();
                                        list.add(entity.getCover());
                                        iv_feng_mian_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                ImageBrowseActivity.startActivity(mContext, list, 0);
                                            }
                                        });
                                    }
                                    if (entity.getTitle() != null) {
                                        tv_title.setText(entity.getTitle());
                                    }
                                    // Tapping the answer bar opens RichTextActivity with the
                                    // question title and id when userId is neither "" nor "0";
                                    // otherwise it opens the login screen.
                                    rl_answer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            if (!"".equals(userId) && !"0".equals(userId)) {
                                                intent.putExtra("content", entity.getTitle());
                                                intent.putExtra("questionId", id);
                                                intent.setClass(mContext, RichTextActivity.class);
                                                startActivity(intent);
                                            } else {
                                                intent.setClass(mContext, ActivityLogin.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    // The header menu opens FmShareWindow at the bottom of the
                                    // screen with the question's id, title, content (or ""), cover
                                    // (or "") and a share URL built from AllUrl.DEBUG and the
                                    // question id. The delete flag is true only when userId equals
                                    // the question author's id, and "deleteQuestion" is passed
                                    // along with it.
                                    iv_header_right.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String title = entity.getTitle();
                                            String content = "";
                                            String imgUrl = "";
                                            if (entity.getContent() != null) {
                                                content = entity.getContent();
                                            }
                                            if (entity.getCover() != null) {
                                                imgUrl = entity.getCover();
                                            }
                                            String url = AllUrl.DEBUG + "/jsp/fxf/share/interlocutionDetail.jsp?questionId=" + id;
                                            // Child 0 of android.R.id.content is the inflated
                                            // layout root, used here only as the anchor view for
                                            // showAtLocation.
                                            View views = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                                            boolean shiFouShanChu = false;
                                            if (userId.equals(entity.getUserBaseId())) {
                                                shiFouShanChu = true;
                                            }
                                            new FmShareWindow(WenDaDetailActivity.this, entity.getId(), title, content, url, imgUrl, shiFouShanChu, "deleteQuestion")
                                                    .showAtLocation(views, Gravity.BOTTOM, 0, 0);
                                        }
                                    });
                                    // Same handler as the menu button's, attached to the invite
                                    // text.
                                    tv_invate.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String title = entity.getTitle();
                                            String content = "";
                                            String imgUrl = "";
                                            if (entity.getContent() != null) {
                                                content = entity.getContent();
                                            }
                                            if (entity.getCover() != null) {
                                                imgUrl = entity.getCover();
                                            }
                                            String url = AllUrl.DEBUG + "/jsp/fxf/share/interlocutionDetail.jsp?questionId=" + id;
                                            View views = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                                            boolean shiFouShanChu = false;
                                            if (userId.equals(entity.getUserBaseId())) {
                                                shiFouShanChu = true;
                                            }
                                            new FmShareWindow(WenDaDetailActivity.this, entity.getId(), title, content, url, imgUrl, shiFouShanChu, "deleteQuestion")
                                                    .showAtLocation(views, Gravity.BOTTOM, 0, 0);
                                        }
                                    });
                                    // Only a null content hides the text view; an empty string is
                                    // still shown as empty text.
                                    if (entity.getContent() != null) {
                                        tv_content.setText(entity.getContent());
                                    } else {
                                        tv_content.setVisibility(View.GONE);
                                    }
                                    if (entity.getNickName() != null) {
                                        tv_nick_name.setText(entity.getNickName());
                                        // The profile tap is set up only for a named author. A
                                        // null nickname shows the literal "匿名用户" and gets no tap
                                        // handler.
                                        if (!"匿名用户".equals(entity.getNickName())) {
//                                        头像
                                            ll_layout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Looks up the author's role before choosing a
                                                    // screen. The reply must have code "2000", and its
                                                    // data field holds the role string. "counsoler" and
                                                    // "prohelper" both open
                                                    // NewNewWarmHeartCounselorHomePageActivity with
                                                    // extra "id", and "student" opens
                                                    // FriendHomepageActivity with extra "getUserBaseId".
                                                    // Any other role or code does nothing.
                                                    OkGo.<String>post(AllUrl.DEBUG + "/fxf_new_login/getUserDeti")
                                                            .params("userId", entity.getUserBaseId())
                                                            .execute(new StringCallback() {
                                                                @Override
                                                                public void onSuccess(String data, Call call, Response response) {
                                                                    if (data != null) {
                                                                        try {
                                                                            JSONObject jsonObject = new JSONObject(data);
                                                                            if ("2000".equals(jsonObject.getString("code"))) {
                                                                                String role = jsonObject.getString("data");
                                                                                if ("counsoler".equals(role)) {
                                                                                    mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", entity.getUserBaseId()));
                                                                                } else if ("prohelper".equals(role)) {
                                                                                    mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", entity.getUserBaseId()));
                                                                                } else if ("student".equals(role)) {
                                                                                    String getUserBaseId = entity.getUserBaseId();
                                                                                    Intent intent = new Intent();
                                                                                    intent.putExtra("getUserBaseId", getUserBaseId);
                                                                                    intent.setClass(WenDaDetailActivity.this, FriendHomepageActivity.class);
                                                                                    startActivity(intent);
                                                                                }
                                                                            }
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                }
                                            });
                                        }
                                    } else {
                                        tv_nick_name.setText("匿名用户");
                                    }
                                    // getAskTime is read as epoch milliseconds and formatted in
                                    // the device's default time zone, e.g. 0 gives "1970-01-01
                                    // 00:00" on a UTC device.
                                    tv_time.setText("" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(entity.getAskTime())));
                                    // Only the exact string "0" means not followed; any other
                                    // value, including null, shows the followed, checked state.
                                    if ("0".equals(entity.getIsAttention())) {
                                        tv_follow.setText("关注问题");
                                        tv_follow.setChecked(false);
                                    } else {
                                        tv_follow.setText("已关注");
                                        tv_follow.setChecked(true);
                                    }
                                    // A plain click listener rather than a checked-change
                                    // listener, so the setChecked calls just above do not trigger
                                    // followQuestion.
                                    tv_follow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            followQuestion();
                                        }
                                    });
                                }
                            }

                            // Runs on every successful response, not only the first. The list is
                            // replaced only when this page has answers; an empty page leaves the
                            // answers already shown in place.
                            if (wenDaDetailBean.getData().getAnswers() != null && wenDaDetailBean.getData().getAnswers().size() > 0) {
                                mAnswersEntityList = new ArrayList<>();
                                mAnswersEntityList.addAll(wenDaDetailBean.getData().getAnswers());
                                mBaseQuickAdapter.setNewData(mAnswersEntityList);
                                // Turns load-more off when this first page does not fill the
                                // RecyclerView, so a short list never asks for page 2.
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                recycler_yao_qing_view.setVisibility(View.GONE);
                                ll_look_more.setVisibility(View.GONE);
                            }
                            if (wenDaDetailBean.getData().getQuestion() != null) {
                                entity = wenDaDetailBean.getData().getQuestion();
                                // The question's total answer count, not the size of this page,
                                // picks the layout. With 3 answers the label reads "最新回答（3）" and
                                // the invite text appears; with 0 the invite candidates appear and
                                // getLastLoginUser fills them.
                                if (entity.getAnswers() > 0) {
                                    tv_all_answer_count.setVisibility(View.VISIBLE);
                                    tv_all_answer_count.setText("最新回答（" + entity.getAnswers() + "）");
                                    tv_invate.setVisibility(View.VISIBLE);
                                } else {
                                    ll_look_more.setVisibility(View.VISIBLE);
                                    tv_all_answer_count.setVisibility(View.GONE);
                                    tv_invate.setVisibility(View.GONE);
                                    recycler_yao_qing_view.setVisibility(View.VISIBLE);
                                    getLastLoginUser();
                                }


                            }
                            // The featured label counts this response's bestAnswer entries, e.g.
                            // two entries give "精华回答（2）". When featured answers are present, they
                            // also hide the invite section, even if the total answer count was 0.
                            if (wenDaDetailBean.getData().getBestAnswer() != null && wenDaDetailBean.getData().getBestAnswer().size() > 0) {
                                recycler_jing_hua_view.setVisibility(View.VISIBLE);
                                mBestAnswerEntityList = new ArrayList<>();
                                mBestAnswerEntityList.addAll(wenDaDetailBean.getData().getBestAnswer());
                                jingHuaBaseQuickAdapter.setNewData(mBestAnswerEntityList);
                                tv_jing_hua_answer_count.setVisibility(View.VISIBLE);
                                tv_jing_hua_answer_count.setText("精华回答（" + wenDaDetailBean.getData().getBestAnswer().size() + "）");
                                recycler_yao_qing_view.setVisibility(View.GONE);
                                ll_look_more.setVisibility(View.GONE);
                            } else {
                                recycler_jing_hua_view.setVisibility(View.GONE);
                                tv_jing_hua_answer_count.setVisibility(View.GONE);
                            }
                        }
                        // Reached whether or not isSuccess held, so a body reporting failure still
                        // ends a pull-to-refresh.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The error path only stops the spinner; pageNo and the lists are left as
                        // they were.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is routed here; the other header views get their own listeners in
        // getHeadView and getData.
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }

    //    问题详情的实体
    private QuestionEntity entity;
    //    最新回答的所有的实体
    private List<AnswersEntity> mAnswersEntityList;
    //    精华回答的实体集合
    private List<BestAnswerEntity> mBestAnswerEntityList;

    //    标签的adapter
    private BaseQuickAdapter<String, BaseViewHolder> tagBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ask_tag_layout) {
        // Shows at most the first ten characters of a tag: a 12-character tag is cut to its first
        // 10, and shorter tags are shown whole.
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (item.length() > 10) {
                helper.setText(R.id.tv_tag, item.substring(0, 10));
            } else {
                helper.setText(R.id.tv_tag, item.substring(0, item.length()));
            }
        }
    };
    //    邀请回答的adapter
    private BaseQuickAdapter yaoQingBaseQuickAdapter = new BaseQuickAdapter<LastLoginUserBean, BaseViewHolder>(R.layout.qandadetalisrecycleview_item) {
        // Binds one invite candidate: an avatar, the nickname (or the literal "未知" when null), and
        // an invite button whose state comes from getIsInvite, where 1 means already invited and
        // disables the button.
        @Override
        protected void convert(BaseViewHolder helper, final LastLoginUserBean item) {
            CircleImageView headerImg = helper.getView(R.id.sd_head_img);
            TextView nameText = (TextView) helper.getView(R.id.tv_name_name);
            final TextView yao_qing_answer = (TextView) helper.getView(R.id.tv_inviteAnswer);
            // A nickname equal to the literal "匿名头像" always gets the app logo, and the avatar tap
            // below does nothing for it; for other users, a null head image also falls back to the
            // logo.
            if ("匿名头像".equals(item.getNickName())) {
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(headerImg);
            } else {
                if (item.getHeadImg() != null) {
                    Glide.with(mContext).load(item.getHeadImg()).into(headerImg);
                } else {
                    Glide.with(mContext).load(R.mipmap.icon_app_logo).into(headerImg);
                }
            }
            headerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"匿名头像".equals(item.getNickName())) {
                        String getUserBaseId = item.getId();
                        Intent intent = new Intent();
                        intent.putExtra("getUserBaseId", getUserBaseId);
                        intent.setClass(mContext, FriendHomepageActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // Both branches set the text and the enabled state because rows are recycled; setting
            // only one would leave the other from an earlier candidate.
            if (1 == item.getIsInvite()) {
                yao_qing_answer.setText("已邀请");
                yao_qing_answer.setEnabled(false);
            } else {
                yao_qing_answer.setEnabled(true);
                yao_qing_answer.setText("邀请");
            }
            if (item.getNickName() != null) {
                nameText.setText(item.getNickName());
            } else {
                nameText.setText("未知");
            }
            // A logged-in tap changes only the label to "已邀请" and sends the invite. The button
            // stays enabled and the bound LastLoginUserBean keeps its getIsInvite value, so
            // rebinding the row shows the server-supplied state again.
            yao_qing_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (!"".equals(userId) && !"0".equals(userId)) {
                        yao_qing_answer.setText("已邀请");
                        inviteAnswerHttp(item.getId());
                    } else {
                        intent.setClass(mContext, ActivityLogin.class);
                        startActivity(intent);
                    }
                }
            });

        }
    };
    //    精华回答adapter
    private BaseQuickAdapter jingHuaBaseQuickAdapter = new BaseQuickAdapter<BestAnswerEntity, BaseViewHolder>(R.layout.item_jing_hua_answer_list) {
        // Binds one featured answer with the same layout as the latest-answer rows, but with four
        // differences. Positions are used without a header offset. The author tap skips the login
        // and role gates, and a "student" author opens FriendHomepageActivity. The open-answer
        // clicks skip the login gate. They send the question content or title depending on whether
        // this answer has content.
        @Override
        protected void convert(final BaseViewHolder helper, final BestAnswerEntity item) {
            LinearLayout ll_layout_bg = helper.getView(R.id.ll_layout_bg);
            // The background cycles through four drawables by adapter position modulo 4: position
            // 0 uses bg_item_newworry, 1 uses bg_item_newworry2, and 5 wraps round to
            // bg_item_newworry2 again.
            if (helper.getAdapterPosition() % 4 == 0) {
                ll_layout_bg.setBackgroundResource(R.drawable.bg_item_newworry);
            }
            if (helper.getAdapterPosition() % 4 == 1) {
                ll_layout_bg.setBackgroundResource(R.drawable.bg_item_newworry2);
            }
            if (helper.getAdapterPosition() % 4 == 2) {
                ll_layout_bg.setBackgroundResource(R.drawable.bg_item_newworry3);
            }
            if (helper.getAdapterPosition() % 4 == 3) {
                ll_layout_bg.setBackgroundResource(R.drawable.bg_item_newworry4);
            }
            TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
            TextView tv_time = helper.getView(R.id.tv_time);
            CircleImageView circle_img = helper.getView(R.id.circle_img);
            TextView tv_content = helper.getView(R.id.tv_content);
            RecyclerView recycler_hui_da_pic_view = helper.getView(R.id.recycler_hui_da_pic_view);
            TextView tv_send_gift = helper.getView(R.id.tv_send_gift);
            final CheckBox tv_dian_zan = helper.getView(R.id.tv_dian_zan);
            TextView tv_ask_count = helper.getView(R.id.tv_ask_count);
            final ImageView iv_cai_na_img = helper.getView(R.id.iv_cai_na_img);
            final Button btn_cai_na = helper.getView(R.id.btn_cai_na);
            ImageView iv_img_more_delete_share = helper.getView(R.id.iv_img_more_delete_share);
            // Share/delete menu for this answer; logged-out users go to login instead.
            // ShareQandAWindow gets a title joining the nickname, "回答了" and the question text,
            // along with the answer id. It also gets a delete flag that is true only for the
            // answer's author, plus this list, its adapter and the row index.
            iv_img_more_delete_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (!"".equals(userId) && !"0".equals(userId)) {
                        String title = item.getNickName() + "回答了" + item.getQuestionContent();
                        String content = "" + item.getContent();
                        String urls = "http://answers.example/ffyy/fx/answer.html?id=" + item.getId();
                        boolean shiFouShanChu = false;
                        if (userId.equals(item.getUserBaseId())) {
                            shiFouShanChu = true;
                        }
                        new ShareQandAWindow((Activity) mContext, title, content, urls, item.getId(), shiFouShanChu, helper.getAdapterPosition(), mBestAnswerEntityList, jingHuaBaseQuickAdapter, "3").showAtLocation(recycler_jing_hua_view, Gravity.BOTTOM, 0, 0);
                    } else {
                        intent.setClass(mContext, ActivityLogin.class);
                        startActivity(intent);
                    }
                }
            });

            // The empty-string prefix turns a null nickname into the text "null" instead of
            // throwing.
            tv_nick_name.setText("" + item.getNickName());
            tv_time.setText("" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getAnswerDate())));
            // The adoption state chooses between badge and button. An adopted answer (adopt
            // non-null and not "0") shows the badge and hides the button. Otherwise the badge is
            // INVISIBLE, so it keeps its space. The button then shows only when the viewer did not
            // write this answer but did ask the question, e.g. the asker viewing someone else's
            // unadopted answer.
            if (item.getAdopt() != null && !item.getAdopt().equals("0")) {
                iv_cai_na_img.setVisibility(View.VISIBLE);
                btn_cai_na.setVisibility(View.GONE);
            } else {
                iv_cai_na_img.setVisibility(View.INVISIBLE);
                if (!userId.equals(item.getUserBaseId())) {
                    if (userId.equals(item.getQuesstionUserBaseId())) {
                        btn_cai_na.setVisibility(View.VISIBLE);
                    } else {
                        btn_cai_na.setVisibility(View.GONE);
                    }
                } else {
                    btn_cai_na.setVisibility(View.GONE);
                }
            }
            // The listener is set even when the button is hidden; it only opens the confirmation
            // popup, and the popup sends the request.
            btn_cai_na.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPopWindow(item.getId(), iv_cai_na_img, btn_cai_na);
                }
            });
            // Answer images arrive as one comma list and get a new four-column grid adapter on
            // every bind; tapping an image opens the big-picture view at that image's index within
            // the same list.
            if (!Utils.isNullAndEmpty(item.getImg())) {
                recycler_hui_da_pic_view.setVisibility(View.VISIBLE);
                final ArrayList<String> mList = new ArrayList<>();
                mList.addAll(Arrays.asList(item.getImg().split(",")));
                BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cover_img_grid) {
                    @Override
                    protected void convert(final BaseViewHolder helper, String item) {
                        ImageView img = helper.getView(R.id.iv_img);
                        Glide.with(mContext).load(item).into(img);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YeWuBaseUtil.getInstance().LookBigPicture(mContext, helper.getAdapterPosition(), mList);
                            }
                        });
                    }
                };
                recycler_hui_da_pic_view.setLayoutManager(new GridLayoutManager(mContext, 4));
                baseQuickAdapter.setNewData(mList);
                recycler_hui_da_pic_view.setAdapter(baseQuickAdapter);
            } else {
                recycler_hui_da_pic_view.setVisibility(View.GONE);
            }
            // Only the first tag is shown, wrapped in '#', so "a,b" displays "#a#".
            if (item.getQuestionTag() != null) {
                String[] sendGift = item.getQuestionTag().split(",");
                if (sendGift[0] != null) {
                    tv_send_gift.setText("#" + sendGift[0] + "#");
                } else {
                    tv_send_gift.setText("");
                }
            } else {
                tv_send_gift.setText("");
            }
            // The tag tap uses the first id from getQuestionTagId, which pairs with the first tag
            // shown above; logged-out users ("" or "0") go to the login screen instead.
            if (item.getQuestionTagId() != null) {
                String[] questionTagId = item.getQuestionTagId().split(",");
                final ArrayList<String> tagList = new ArrayList<>();
                tagList.addAll(Arrays.asList(questionTagId));
                tv_send_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!userId.equals("0") && !"".equals(userId)) {
                            if (!Utils.isNullAndEmpty(tagList.get(0))) {
                                startActivity(new Intent(mContext, XingQiuDetailActivity.class).putExtra("xingQiuId", tagList.get(0)));
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, ActivityLogin.class);
                            startActivity(intent);
                        }
                    }
                });

            }
            // Builds the display text by splitting the content on commas, dropping empty pieces
            // and joining the rest with newlines, so "a,,b" becomes "a\nb". An empty first piece
            // still leaves a newline before the second, so ",a" becomes "\na".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            if (item.getContent() != null) {
                String[] content = item.getContent().split(",");
                for (int i = 0; i < content.length; i++) {
                    if (i == 0) {
                        if (!content[i].equals("")) {
                            stringBuilder.append(content[i]);
                        }
                    } else {
                        if (!content[i].equals("")) {
                            stringBuilder.append("\n");
                            stringBuilder.append(content[i]);
                        }
                    }
                }
            }
            tv_content.setText(stringBuilder);
            // The literal nickname "匿名用户" and a null head image both fall back to the app logo.
            if (!item.getNickName().equals("匿名用户")) {
                if (item.getHeadImg() != null) {
                    Glide.with(mContext).load(item.getHeadImg()).into(circle_img);
                } else {
                    Glide.with(mContext).load(R.mipmap.icon_app_logo).into(circle_img);
                }
            } else {
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(circle_img);
            }
            // Only named authors get a profile tap, which looks up the role through getUserDeti
            // the same way as the header author tap.
            if (!item.getNickName().equals("匿名用户")) {
                circle_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OkGo.<String>post(AllUrl.DEBUG + "/fxf_new_login/getUserDeti")
                                .params("userId", item.getUserBaseId())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String data, Call call, Response response) {
                                        if (data != null) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(data);
                                                if ("2000".equals(jsonObject.getString("code"))) {
                                                    String role = jsonObject.getString("data");
                                                    if ("counsoler".equals(role)) {
                                                        mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getUserBaseId()));
                                                    } else if ("prohelper".equals(role)) {
                                                        mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getUserBaseId()));
                                                    } else if ("student".equals(role)) {
                                                        if (!item.getNickName().equals("匿名用户")) {
                                                            String getUserBaseId = item.getUserBaseId();
                                                            Intent intent = new Intent();
                                                            intent.putExtra("getUserBaseId", getUserBaseId);
                                                            intent.setClass(mContext, FriendHomepageActivity.class);
                                                            startActivity(intent);
                                                        }
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
            // The old listener is removed before setChecked, because otherwise a recycled row's
            // listener would fire for the previous answer and send a praise request.
            tv_dian_zan.setOnCheckedChangeListener(null);
            tv_dian_zan.setText("" + item.getPraises());
            if (item.getIsPraise() == 0) {
                tv_dian_zan.setChecked(false);
            } else {
                tv_dian_zan.setChecked(true);
            }
            // A toggle first checks login with Utils.isNullAndEmpty on userId, then checks that
            // the stored user has a role, opening ImprovePersonalInfoActivity if not. In both of
            // those cases the checkbox keeps its new checked state and the count does not change.
            tv_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (Utils.isNullAndEmpty(userId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    } else {
                        dianZan1(item.getId(), tv_dian_zan, isChecked, item.getPraises(), helper.getAdapterPosition());
                    }
                }
            });
            // The reply count is the size of getChildList.
            tv_ask_count.setText("" + item.getChildList().size());
            // Opens AnswerActivity with this answer's fields. The "content" extra is the
            // question's content when this answer has content, and the question title otherwise.
            // entity has to be set already, which is the case once getData has loaded a question.
            tv_ask_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, AnswerActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("answercontent", item.getContent());
                    if (item.getContent() != null) {
                        intent.putExtra("content", entity.getContent());
                    } else {
                        intent.putExtra("content", entity.getTitle());
                    }
                    intent.putExtra("headimg", item.getHeadImg());
                    intent.putExtra("isPraise", item.getIsPraise());
                    intent.putExtra("nickname", item.getNickName());
                    intent.putExtra("useruserBaseId", item.getUserBaseId());
                    intent.putExtra("questionId", item.getQuestionId());
                    intent.putExtra("answers", entity.getAnswers());
                    startActivity(intent);
                }
            });
            // Sends the same extras as the count tap above.
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, AnswerActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("answercontent", item.getContent());
                    if (item.getContent() != null) {
                        intent.putExtra("content", entity.getContent());
                    } else {
                        intent.putExtra("content", entity.getTitle());
                    }
                    intent.putExtra("headimg", item.getHeadImg());
                    intent.putExtra("isPraise", item.getIsPraise());
                    intent.putExtra("nickname", item.getNickName());
                    intent.putExtra("useruserBaseId", item.getUserBaseId());
                    intent.putExtra("questionId", item.getQuestionId());
                    intent.putExtra("answers", entity.getAnswers());
                    startActivity(intent);
                }
            });
        }
    };
    /**
     * True until getData has filled the header once; nothing in this class sets it back, so the
     * header reflects only the first load.
     */
    private boolean headViewUpdateFlag = true;

    @Override
    public void onRefresh() {
        // Paging restarts at the first page; this is also the path onResume takes. The list is
        // replaced only if the reloaded page has answers.
        pageNo = 1;
        getData();
    }

    //    最新回答的Adapter
    private BaseQuickAdapter<AnswersEntity, BaseViewHolder> mBaseQuickAdapter = new BaseQuickAdapter<AnswersEntity, BaseViewHolder>(R.layout.item_jing_hua_answer_list) {
        // Binds one latest answer. Because of the header view, the first answer sits at adapter
        // position 1 and data index 0. The background colours still use the raw position, so the
        // first answer gets bg_item_newworry2.
        @Override
        protected void convert(final BaseViewHolder helper, final AnswersEntity item) {
            LinearLayout ll_layout_bg = helper.getView(R.id.ll_layout_bg);
            if (helper.getAdapterPosition() % 4 == 0) {
                ll_layout_bg.setBackgroundResource(R.drawable.bg_item_newworry);
            }
            if (helper.getAdapterPosition() % 4 == 1) {
                ll_layout_bg.setBackgroundResource(R.drawable.bg_item_newworry2);
            }
            if (helper.getAdapterPosition() % 4 == 2) {
                ll_layout_bg.setBackgroundResource(R.drawable.bg_item_newworry3);
            }
            if (helper.getAdapterPosition() % 4 == 3) {
                ll_layout_bg.setBackgroundResource(R.drawable.bg_item_newworry4);
            }
            TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
            TextView tv_time = helper.getView(R.id.tv_time);
            final CircleImageView circle_img = helper.getView(R.id.circle_img);
            TextView tv_content = helper.getView(R.id.tv_content);
            RecyclerView recycler_hui_da_pic_view = helper.getView(R.id.recycler_hui_da_pic_view);
            TextView tv_send_gift = helper.getView(R.id.tv_send_gift);
            final CheckBox tv_dian_zan = helper.getView(R.id.tv_dian_zan);
            TextView tv_ask_count = helper.getView(R.id.tv_ask_count);
            final ImageView iv_cai_na_img = helper.getView(R.id.iv_cai_na_img);
            final Button btn_cai_na = helper.getView(R.id.btn_cai_na);
            ImageView iv_img_more_delete_share = helper.getView(R.id.iv_img_more_delete_share);
            // Same share flow as the featured rows, but it passes position minus one with
            // mAnswersEntityList and mBaseQuickAdapter, so the window acts on this list. The
            // window is anchored on recycler_jing_hua_view for showAtLocation.
            iv_img_more_delete_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (!"".equals(userId) && !"0".equals(userId)) {
                        String title = item.getNickName() + "回答了" + item.getQuestionContent();
                        String content = "" + item.getContent();
                        String urls = "http://answers.example/ffyy/fx/answer.html?id=" + item.getId();
                        boolean shiFouShanChu = false;
                        if (userId.equals(item.getUserBaseId())) {
                            shiFouShanChu = true;
                        }
                        new ShareQandAWindow((Activity) mContext, title, content, urls, item.getId(), shiFouShanChu, helper.getAdapterPosition() - 1, mAnswersEntityList, mBaseQuickAdapter, "3").showAtLocation(recycler_jing_hua_view, Gravity.BOTTOM, 0, 0);
                    } else {
                        intent.setClass(mContext, ActivityLogin.class);
                        startActivity(intent);
                    }
                }
            });
            tv_nick_name.setText("" + item.getNickName());
            tv_time.setText("" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getAnswerDate())));
            // Same badge and button rules as the featured rows.
            if (item.getAdopt() != null && !item.getAdopt().equals("0")) {
                iv_cai_na_img.setVisibility(View.VISIBLE);
                btn_cai_na.setVisibility(View.GONE);
            } else {
                iv_cai_na_img.setVisibility(View.INVISIBLE);
                if (!userId.equals(item.getUserBaseId())) {
                    if (userId.equals(item.getQuesstionUserBaseId())) {
                        btn_cai_na.setVisibility(View.VISIBLE);
                    } else {
                        btn_cai_na.setVisibility(View.GONE);
                    }
                } else {
                    btn_cai_na.setVisibility(View.GONE);
                }
            }
            btn_cai_na.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPopWindow(item.getId(), iv_cai_na_img, btn_cai_na);
                }
            });
            if (!Utils.isNullAndEmpty(item.getImg())) {
                recycler_hui_da_pic_view.setVisibility(View.VISIBLE);
                final ArrayList<String> mList = new ArrayList<>();
                mList.addAll(Arrays.asList(item.getImg().split(",")));
                BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cover_img_grid) {
                    @Override
                    protected void convert(final BaseViewHolder helper, String item) {
                        ImageView img = helper.getView(R.id.iv_img);
                        Glide.with(mContext).load(item).into(img);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YeWuBaseUtil.getInstance().LookBigPicture(mContext, helper.getAdapterPosition(), mList);
                            }
                        });
                    }
                };
                recycler_hui_da_pic_view.setLayoutManager(new GridLayoutManager(mContext, 4));
                baseQuickAdapter.setNewData(mList);
                recycler_hui_da_pic_view.setAdapter(baseQuickAdapter);
            } else {
                recycler_hui_da_pic_view.setVisibility(View.GONE);
            }
            if (item.getQuestionTag() != null) {
                String[] sendGift = item.getQuestionTag().split(",");
                if (sendGift[0] != null) {
                    tv_send_gift.setText("#" + sendGift[0] + "#");
                } else {
                    tv_send_gift.setText("");
                }
            } else {
                tv_send_gift.setText("");
            }
            if (item.getQuestionTagId() != null) {
                String[] questionTagId = item.getQuestionTagId().split(",");
                final ArrayList<String> tagList = new ArrayList<>();
                tagList.addAll(Arrays.asList(questionTagId));
                tv_send_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!userId.equals("0") && !"".equals(userId)) {
                            if (!Utils.isNullAndEmpty(tagList.get(0))) {
                                startActivity(new Intent(mContext, XingQiuDetailActivity.class).putExtra("xingQiuId", tagList.get(0)));
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, ActivityLogin.class);
                            startActivity(intent);
                        }


                    }
                });

            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            if (item.getContent() != null) {
                String[] content = item.getContent().split(",");
                for (int i = 0; i < content.length; i++) {
                    if (i == 0) {
                        if (!content[i].equals("")) {
                            stringBuilder.append(content[i]);
                        }

                    } else {
                        if (!content[i].equals("")) {
                            stringBuilder.append("\n");
                            stringBuilder.append(content[i]);
                        }

                    }

                }


            }
            tv_content.setText(stringBuilder);
            if (!item.getNickName().equals("匿名用户")) {
                if (item.getHeadImg() != null) {
                    Glide.with(mContext).load(item.getHeadImg()).into(circle_img);
                } else {
                    Glide.with(mContext).load(R.mipmap.icon_app_logo).into(circle_img);
                }
            } else {
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(circle_img);
            }
            // Unlike the featured rows, this tap first requires login and a stored role, then
            // looks up the author's role. A "student" author opens UserHomePageActivity here, not
            // FriendHomepageActivity.
            if (!item.getNickName().equals("匿名用户")) {
                circle_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isNullAndEmpty(userId)) {
                            startActivity(new Intent(mContext, ActivityLogin.class));
                        } else if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                            startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                        } else {
                            OkGo.<String>post(AllUrl.DEBUG + "/fxf_new_login/getUserDeti")
                                    .params("userId", item.getUserBaseId())
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String data, Call call, Response response) {
                                            if (data != null) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(data);
                                                    if ("2000".equals(jsonObject.getString("code"))) {
                                                        String role = jsonObject.getString("data");
                                                        if ("counsoler".equals(role)) {
                                                            mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getUserBaseId()));
                                                        } else if ("prohelper".equals(role)) {
                                                            mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getUserBaseId()));
                                                        } else if ("student".equals(role)) {
                                                            if (!item.getNickName().equals("匿名用户")) {
                                                                String getUserBaseId = item.getUserBaseId();
                                                                Intent intent = new Intent();
                                                                intent.putExtra("getUserBaseId", getUserBaseId);
                                                                intent.setClass(mContext, UserHomePageActivity.class);
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
            // The same detach-then-set order as in the featured rows, for the same recycling
            // reason.
            tv_dian_zan.setOnCheckedChangeListener(null);
            tv_dian_zan.setText("" + item.getPraises());
            if (item.getIsPraise() == 0) {
                tv_dian_zan.setChecked(false);
            } else {
                tv_dian_zan.setChecked(true);
            }
            tv_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (Utils.isNullAndEmpty(userId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    } else {
                        // 列表带头布局，位置减一对应数据下标
                        dianZan0(item.getId(), tv_dian_zan, isChecked, item.getPraises(), helper.getAdapterPosition() - 1);
                    }
                }
            });
            tv_ask_count.setText("" + item.getChildList().size());
            // The login and role gates come first; this handler sends the question title as
            // "content" whether or not the answer has content.
            tv_ask_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNullAndEmpty(userId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, AnswerActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("answercontent", item.getContent());
                        intent.putExtra("content", entity.getTitle());
                        intent.putExtra("headimg", item.getHeadImg());
                        intent.putExtra("isPraise", item.getIsPraise());
                        intent.putExtra("nickname", item.getNickName());
                        intent.putExtra("useruserBaseId", item.getUserBaseId());
                        intent.putExtra("questionId", item.getQuestionId());
                        intent.putExtra("answers", entity.getAnswers());
                        startActivity(intent);
                    }
                }
            });
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNullAndEmpty(userId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, AnswerActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("answercontent", item.getContent());
                        intent.putExtra("content", entity.getTitle());
                        intent.putExtra("headimg", item.getHeadImg());
                        intent.putExtra("isPraise", item.getIsPraise());
                        intent.putExtra("nickname", item.getNickName());
                        intent.putExtra("useruserBaseId", item.getUserBaseId());
                        intent.putExtra("questionId", item.getQuestionId());
                        intent.putExtra("answers", entity.getAnswers());
                        startActivity(intent);
                    }
                }
            });
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // updateFlag starts false, so the first resume right after onCreate, which has already
        // called getData, only sets the flag and does not load twice. Every later resume calls
        // onRefresh, so returning from the answer editor or an answer screen reloads the lists.
        if (updateFlag) {
            onRefresh();
        } else {
            updateFlag = true;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // pageNo is increased before the request and getMoreData undoes it on failure, so a retry
        // asks for the same page. For example, a failed page 2 sets pageNo back to 1, and the next
        // request uses 2 again.
        pageNo++;
        getMoreData();
    }

    /**
     * Fetches the next page of answers and appends it. A page with no answers ends load-more, and
     * a body reporting failure or a network error marks the load as failed and steps pageNo back.
     */
    private void getMoreData() {
        // Same endpoint and parameters as getData; only pageNo differs.
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/get_questions_answers")
                .tag(this)
                .params("praiseUserId", userId)
                .params("questionId", id)
                .params("pageNo", pageNo)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WenDaDetailBean data = new Gson().fromJson(s, WenDaDetailBean.class);
                        if (data.isSuccess()) {
                            if (data.getData().getAnswers() != null && data.getData().getAnswers().size() > 0) {
                                if (mBaseQuickAdapter != null) {
                                    // Appends this page's answers after the existing rows, with
                                    // the header still at position 0.
                                    mBaseQuickAdapter.addData(data.getData().getAnswers());
                                    // loadMoreComplete lets the adapter ask for the next page when
                                    // the user scrolls to the end again.
                                    mBaseQuickAdapter.loadMoreComplete();
                                }
                            } else {
                                if (mBaseQuickAdapter != null) {
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            pageNo--;
                            if (mBaseQuickAdapter != null) {
                                mBaseQuickAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        pageNo--;
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });

    }

    /**
     * Invite candidates from the latest getLastLoginUser reply.
     */
    private List<LastLoginUserBean> yaoQingList;

    /**
     * Fetches users who can be invited to answer this question; getData calls it whenever the
     * question's answer count is 0. On code 2000, the data array is mapped to LastLoginUserBean
     * through JsonUtils and shown. Other codes leave the list as it was, and errors only reach the
     * base callback.
     */
    private void getLastLoginUser() {
        OkGo.<String>post(AllUrl.getLastLoginUser).params("userId", userId)
                .params("questionId", id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        if (data != null) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(data);
                                int ii = Integer.parseInt(jsonObject1.getString("code"));
                                if (ii == 2000) {
                                    JSONArray jsonArray = jsonObject1.getJSONArray("data");
                                    yaoQingList = new ArrayList<LastLoginUserBean>();
                                    yaoQingList = JsonUtils.getListFromJSON(LastLoginUserBean.class, jsonArray.toString());
                                    yaoQingBaseQuickAdapter.setNewData(yaoQingList);
                                    recycler_yao_qing_view.setAdapter(yaoQingBaseQuickAdapter);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });


    }

    /**
     * Invites the user whose id is ids to answer this question; id here is the question-id field.
     * Only reply code 2000 gives feedback, the toast "邀请成功"; any other code is silent.
     */
    private void inviteAnswerHttp(String ids) {
        OkGo.<String>post(AllUrl.inviteAnswer)
                .params("questionId", id)
                .params("userAnswerIds", ids)
                .params("userBaseId", userId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            if (data != null) {
                                JSONObject jsonObject = new JSONObject(data);
                                String code = jsonObject.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    Utils.showToast(mContext, "邀请成功");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }


    /**
     * Shows a focusable confirmation popup centred on screen for adopting the answer whose id is
     * passed. The parameter shadows the question-id field, so id inside this method is the answer
     * id. The window is dimmed to 0.6 alpha while the popup is shown, and the dismiss listener
     * sets it back to 1 after cancel or a successful confirm.
     */
    private void setPopWindow(final String id, final ImageView iv_cai_na_img, final Button btn_cai_na) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_confirm_cai_na, null);
        Button btn_cancle = (Button) popView.findViewById(R.id.btn_cancle);
        Button btn_confirm_cai_na = (Button) popView.findViewById(R.id.btn_confirm_cai_na);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(btn_cai_na, Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                beijing(1f);
            }
        });
        beijing(0.6f);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        btn_confirm_cai_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adopt request sends the answer id, latitude and longitude strings read
                // through MyTools.getSharePreStr, and the current user's id read fresh from
                // YeWuBaseUtil.
                OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/adoptAnswer")
                        .tag(this)
                        .params("answerId", id)
                        .params("lati", MyTools.getSharePreStr(mContext, "LAT", "lat"))
                        .params("longi", MyTools.getSharePreStr(mContext, "LONG", "long"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    if (s != null) {
                                        JSONObject jsonObject = new JSONObject(s);
                                        String code = jsonObject.getString("code");
                                        // On code "2000" the row switches to the adopted badge at
                                        // once, the popup closes, and getData reloads the lists so
                                        // the server's adopt state replaces the local change.
                                        // Other codes leave the popup open.
                                        if ("2000".equals(code)) {
                                            btn_cai_na.setVisibility(View.GONE);
                                            iv_cai_na_img.setVisibility(View.VISIBLE);
                                            mPopupWindow.dismiss();
                                            getData();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: 1f is fully opaque, and smaller values such as
     * 0.6f make it partly see-through while a popup is shown.
     */
    public void beijing(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * Gift catalogue filled by geGifts and shared with the gift popup. geGifts marks index 0 as
     * selected, and a grid tap clears all other selections, so at most one entry is selected.
     */
    private ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();
    private PopupWindow giftPopWindow;
    /**
     * Quantity field and total label of the current gift popup; initGiftPopView assigns them again
     * on each call.
     */
    private EditText et_beans_count;
    private TextView tv_count;
    private View view_pop;
    private MyGridViewAdapter myGridViewAdapter;

    /**
     * Builds and shows the gift popup for one answer. view_pop is inflated first because
     * initGiftPopView looks up every view inside it. The popup is as wide as the screen, wraps its
     * height, uses the AnimBottom style and sits at the bottom centre. The window is dimmed to
     * BEIJING until dismissal. The empty BitmapDrawable background, together with
     * outside-touchable, lets a tap outside close the popup, which also runs the restore listener.
     */
    public void showGiftPopWindow(String nickName, final String userGiftId, final String answerId) {
        View decorView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        view_pop = LayoutInflater.from(mContext).inflate(R.layout.pop_answer, null);
        /**
         * 实例化礼物的一个弹出框
         */
        initGiftPopView(nickName, userGiftId, answerId);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        giftPopWindow = new PopupWindow(view_pop, width, ViewGroup
                .LayoutParams.WRAP_CONTENT, true);
        giftPopWindow.setAnimationStyle(R.style.AnimBottom);
        giftPopWindow.setBackgroundDrawable(new BitmapDrawable());
        giftPopWindow.setTouchable(true);
        giftPopWindow.setOutsideTouchable(true);
//        设置背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = BEIJING;
        getWindow().setAttributes(lp);
        giftPopWindow.showAtLocation(decorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
//        恢复背景
        giftPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Window alpha used while the gift popup is open.
     */
    private static final float BEIJING = 0.3f;

    /**
     * 对弹出框的控件实例化，并设置一些点击事件
     *
     * @param answerId
     */
    public void initGiftPopView(String nickName, final String userGiftId, final String answerId) {
        // Sets up the gift popup. The send, add and reduce listeners read et_beans_count and
        // tv_count, which are assigned further down; this works because the listeners only run
        // after the method returns. The selected gift is found by scanning for isSelect and
        // keeping the last match, with index 0 as the default.
        TextView tv_record = (TextView) view_pop.findViewById(R.id.tv_record);
        TextView tv_send_name = (TextView) view_pop.findViewById(R.id.tv_send_name);
        tv_send_name.setText(nickName);
        Button bt_send = (Button) view_pop.findViewById(R.id.bt_send);
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending is refused with the toast "请选择礼物" when the quantity is "0", the total is
                // "0" or no gifts are loaded; otherwise the selected gift's index goes to
                // sendGift.
                if (et_beans_count.getText().toString().equals("0") || tv_count.getText().toString().equals("0") || gitfBeanList.isEmpty()) {
                    Utils.showToast(mContext, "请选择礼物");
                } else {
                    int position = 0;
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            position = i;
                        }
                    }
                    sendGift(position, userGiftId, answerId);
                }
            }
        });
        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, RechangeBeanActivity.class));
            }
        });
        et_beans_count = (EditText) view_pop.findViewById(R.id.et_beans_count);
        TextView tv_add = (TextView) view_pop.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity has no upper bound. An emptied field counts as 0.
                int count = et_beans_count.getText().toString().isEmpty() ? 0 : Integer.parseInt(et_beans_count.getText().toString());
                et_beans_count.setText("" + (count + 1));
                if (gitfBeanList.isEmpty()) {
                    return;
                }
                int position = 0;
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    if (gitfBeanList.get(i).isSelect()) {
                        position = i;
                    }
                }
                // The total is the selected gift's beans times the new quantity, both parsed as
                // int; e.g. beans "5" and a quantity raised from 2 to 3 give 15.
                int price = Integer.parseInt(gitfBeanList.get(position).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());

                tv_count.setText("" + price);
            }
        });
        TextView tv_reduce = (TextView) view_pop.findViewById(R.id.tv_reduce);
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity cannot go below 1: at "1" or an empty field the toast "不能再减了" shows
                // and nothing changes. Otherwise, e.g. from 3 with beans "5", the field becomes 2
                // and the total 10.
                if (et_beans_count.getText().toString().equals("1") || et_beans_count.getText().toString().isEmpty()) {
                    Utils.showToast(mContext, "不能再减了");
                } else {
                    int count = Integer.valueOf(et_beans_count.getText().toString());
                    et_beans_count.setText("" + (count - 1));
                    if (gitfBeanList.isEmpty()) {
                        return;
                    }
                    int position = 0;
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            position = i;
                        }
                    }
                    int price = Integer.parseInt(gitfBeanList.get(position).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                    tv_count.setText("" + price);
                }
            }
        });
        GridView gv_sendgift = (GridView) view_pop.findViewById(R.id.gv_sendgift);
        tv_count = (TextView) view_pop.findViewById(R.id.tv_count);
        // Each new popup starts at quantity 1, with a total equal to the selected gift's beans. If
        // the catalogue is still empty, tv_count keeps its text from the layout.
        et_beans_count.setText("1");
        for (int i = 0; i < gitfBeanList.size(); i++) {
            if (gitfBeanList.get(i).isSelect()) {
                tv_count.setText("" + gitfBeanList.get(i).getBeans());
            }
        }
        myGridViewAdapter = new MyGridViewAdapter(mContext);
        gv_sendgift.setAdapter(myGridViewAdapter);
        myGridViewAdapter.setDatas(gitfBeanList);
        // Choosing a gift resets the quantity to 1, clears every other selection so only this one
        // stays marked, refreshes the grid and shows this gift's beans as the total.
        gv_sendgift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                et_beans_count.setText("1");
                for (int x = 0; x < gitfBeanList.size(); x++) {
                    gitfBeanList.get(x).setSelect(false);
                }
                gitfBeanList.get(i).setSelect(true);
                myGridViewAdapter.setDatas(gitfBeanList);
                tv_count.setText(gitfBeanList.get(i).getBeans());
            }
        });
        ImageView iv_dissmiss = (ImageView) view_pop.findViewById(R.id.iv_dissmiss);
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftPopWindow.dismiss();
            }
        });
    }

    /**
     * 赠送礼物
     *
     * @param position
     */
    public void sendGift(int position, String userGiftId, String answerId) {
        // Posts the gift at position with its beans, name and image, the quantity text as shown in
        // the field, the recipient's userGiftId and the answer id. Code 2000 closes the popup and
        // shows "赠送成功"; any other code shows the server's message field.
        String beans = gitfBeanList.get(position).getBeans();
        String quantity = et_beans_count.getText().toString();
        String giftName = gitfBeanList.get(position).getName();
        String giftImg = gitfBeanList.get(position).getImg();
        OkGo.<String>post(AllUrl.sendGift)
                .params("userId", userId)
                .params("userGiftId", userGiftId)
                .params("giftName", giftName)
                .params("beans", beans)
                .params("giftImg", giftImg)
                .params("quantity", quantity)
                .params("answerId", answerId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    giftPopWindow.dismiss();
                                    Toast.makeText(mContext, "赠送成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    String msg = jsonObject.getString("message");
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 获取礼物列表
     */
    public void geGifts() {
        // Loads the gift catalogue, called once from initData. Entries are appended to
        // gitfBeanList, which this method does not clear, and the first is marked selected; a
        // non-2000 code shows the server's message. The request is asynchronous, so a popup opened
        // before it returns starts with no gifts.
        OkGo.<String>post(AllUrl.geGifts)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int ii = 0; ii < jsonArray.length(); ii++) {
                                        GiftBeans gitfsBean = new GiftBeans();
                                        gitfsBean.setBeans(jsonArray.getJSONObject(ii).getString("beans"));
                                        gitfsBean.setImg(jsonArray.getJSONObject(ii).getString("img"));
                                        gitfsBean.setName(jsonArray.getJSONObject(ii).getString("name"));
                                        gitfBeanList.add(gitfsBean);
                                    }
                                    if (!gitfBeanList.isEmpty()) {
                                        gitfBeanList.get(0).setSelect(true);
                                    }
                                } else {
                                    String msg = jsonObject.getString("message");
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }


    /**
     * 关注问题
     */
    private void followQuestion() {
        // Toggles the follow state on the server; the request carries only the user and question
        // ids, with no follow/unfollow flag. The checkbox is disabled while the request runs. Only
        // a "2000" reply enables it again and relabels it from its current checked state: checked
        // reads "已关注", unchecked "关注问题".
        tv_follow.setEnabled(false);
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/attentionQuestionOrNo")
                .tag(this)
                .params("userBaseId", userId)
                .params("questionId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            if (data != null) {
                                JSONObject jsonObject = new JSONObject(data);
                                String code = jsonObject.getString("code");
                                if ("2000".equals(code)) {
                                    tv_follow.setEnabled(true);
                                    if (tv_follow.isChecked()) {
                                        tv_follow.setText("已关注");
                                    } else {
                                        tv_follow.setText("关注问题");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * URLs of the question's images shown in the header grid; getData fills it once.
     */
    private ArrayList<String> cover = new ArrayList<>();
    private BaseQuickAdapter coverBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cover_img_grid) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Every thumbnail opens the browser on the whole cover list starting at index 0, not
            // at the image that was tapped.
            ImageView img = (ImageView) helper.getView(R.id.iv_img);
            Glide.with(mContext).load(item).into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageBrowseActivity.startActivity(mContext, cover, 0);
                }
            });
        }
    };

    /**
     * Skips the refresh only on the first onResume, which then sets it to true.
     */
    private boolean updateFlag = false;
}
