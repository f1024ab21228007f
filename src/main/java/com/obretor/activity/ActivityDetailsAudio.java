/*
 * Shows one audio post: a header row with title, date, view count, counselor card, HTML body and a
 * player, followed by a paged list of comments, each with its own nested replies. onCreate binds
 * the views and reads infoId from the launching intent inside initView. It then posts a view-count
 * increment and a details request. The outer RecyclerView holds two placeholder rows: binding the
 * first caches the header views that the details callback fills later, and binding the second
 * creates the comment adapter and issues the first comment request. pageNo carries the paging
 * state; doing and doingId decide whether text sent from the reply popup comments on the post or
 * answers an existing comment. A like on the post updates its counter through a main-thread
 * Handler, while a like on a comment reloads page one.
 */
package com.obretor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.adapter.FlowAdapter;
import com.obretor.bean.AllBean;
import com.obretor.bean.ArticleCommintBean;
import com.obretor.bean.ArticleCommintListBean;
import com.obretor.bean.ConsultantDetailsBean;
import com.obretor.bean.InformationListBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.AudioGushihuiPlay;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.FlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the swipe-to-refresh listener: a pull resets paging and reloads the first
 * comment page.
 */
public class ActivityDetailsAudio extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.rc_mental_test)
    RecyclerView mRcMentalTest;
    @BindView(R.id.mental_test_swipe_refresh)
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    @BindView(R.id.iv_details_report)
    ImageView mIvDetailsReport;
    // 圆形头像
    private CircleImageView ci_article_details_img;
    private TextView tv_content;
    private SeekBar iv_video_seekbar;
    private ImageView iv_audio_start, iv_audio_img;
    private TextView tv_now_time, tv_all_time, tv_audio_title, tv_audio_date, tv_audio_read, tv_consultant_name, tv_consultant_jobname;
    /**
     * Player wrapper that drives the seek bar and both time labels. It is created when the header
     * row is bound, and the play button and seek listener read its mediaPlayer directly.
     */
    private AudioGushihuiPlay mPlay;

    FlowLayout my_consultant_flow;
    FlowAdapter flowAdapter;
    private Context mContext;
    /**
     * Outer adapter over mAllBeen. It always has exactly two rows: the header, and a host for the
     * comment list.
     */
    private RcyCommonAdapter<AllBean> mAdapter;
    /**
     * Adapter of top-level comments, created when the second outer row is bound. getCommintList
     * writes into it, so that row must be bound before the first comment response is handled.
     */
    private RcyCommonAdapter<ArticleCommintListBean> mCommonAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds two empty AllBean placeholders. Only their positions matter: index 0 selects the
     * header layout and index 1 the comment host.
     */
    private List<AllBean> mAllBeen;
    /**
     * Next comment page to request, starting at 1. loadMore raises it before requesting, and a
     * failed load-more lowers it again. After page 2 has loaded, a failed request for page 3
     * leaves it at 2.
     */
    private int pageNo = 1;
    private ArrayList<Integer> checkList = new ArrayList<>();
    // 该界面评论列表
    RecyclerView rc_commint_list;
    // 该界面评论列表条目
    private RcyCommonAdapter<ArticleCommintBean> mItemAdapter;
    /**
     * True when the popup answers a comment, false when it comments on the post itself; addCommint
     * sends it unchanged.
     */
    private boolean doing = false;
    /**
     * Id of the comment being answered, or "" for a comment on the post. Whichever tap opened the
     * popup last decides the target.
     */
    private String doingId = "";
    /**
     * A single Intent is reused for every navigation, so extras put on it earlier, such as
     * counselorId, remain on later launches.
     */
    private Intent mIntent;
    /**
     * Replies of the comment bound most recently. getCommintItemAdapter builds its adapter from
     * this field, so it must be set just before each reply adapter is created.
     */
    List<ArticleCommintBean> mben;
    // “点赞”数
    @BindView(R.id.tv_article_zan)
    TextView mTvArticleZan;
    // “评论”数
    @BindView(R.id.tv_article_commint)
    TextView mTvArticleCommint;
    @BindView(R.id.tv_article_zan_img)
    ImageView mTvArticleZanImg;
    /**
     * Media URL from the details response. It stays empty if mediaSrc is empty, and the play
     * button passes it to the player as is.
     */
    private String audio_path = "";
    /**
     * Post id taken from the "infoId" intent extra. Every request here sends it, as id or
     * questionId, and the share link appends it.
     */
    private String infoId = "";
    /**
     * Current user id from the "USER_DATE" preferences. A value of "" or "0" counts as logged out,
     * and like or comment taps then open the login screen.
     */
    private String userId = "";
    private String role = "";
    /**
     * Built on the first popup request and reused afterwards; only its content view is replaced on
     * each call.
     */
    PopupWindow popupWindow;
    /**
     * Whether the current user likes the post. It is set from isPraise in the details response and
     * flipped on each accepted post like, which picks message 3 or 4 for the handler.
     */
    private boolean isLove;

    @BindView(R.id.tv_article_info_commint)
    TextView mTvArticleInfoCommint;
    RecyclerView rc_list_view;
    /**
     * Skill labels of the counselor, at most three per details response, shown in the flow layout.
     */
    private List<String> mStrings;

    /**
     * Parsed "info" object, null until the details response arrives; the share button ignores taps
     * until then.
     */
    private InformationListBean mInformationListBean;
    /**
     * Parsed "counselor" object; supplies the avatar, name, job title and the id sent when the
     * card is tapped.
     */
    private ConsultantDetailsBean mConsultantDetailsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_article);
        ButterKnife.bind(this);
        this.mContext = this;
        // initView must come first: it sets infoId, which both requests below send as their id.
        initView();
        getAddReadNum();
        getAudioDetails();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Role and id are re-read whenever the screen returns to the foreground, for example after
        // the login screen this activity opens, so the next request uses the signed-in id.
        role = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
    }

    private void initView() {
        mIntent = new Intent();
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        role = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");
        // Label list for the counselor skills. It is filled once the details response arrives.
        mStrings = new ArrayList<>();
        mAllBeen = new ArrayList<>();
        AllBean bean;
        bean = new AllBean();
        mAllBeen.add(bean);
        bean = new AllBean();
        mAllBeen.add(bean);
        mHeaderCenter.setText("音频详情");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_hui);
        mIvDetailsReport.setVisibility(View.GONE);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRcMentalTest.setLayoutManager(mLayoutManager);
        mAdapter = getAdapter();
        mRcMentalTest.setAdapter(mAdapter);
        mMentalTestSwipeRefresh.setOnRefreshListener(this);
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange,
                R.color.app_color, R.color.colorAccent);
        // pageNo rises on every load-more trigger, but a request goes out only while the adapter
        // does not report the list as finished.
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getCommintList(pageNo + "", false);
                }
            }
        });
        // infoId is read here, at the end of initView. onCreate starts the network requests only
        // after initView returns, so they see the id.
        getIntentData();
    }

    private void getIntentData() {
        infoId = getIntent().getStringExtra("infoId");
    }

    private void getAddReadNum() {
        // Reports that the post was viewed. The only visible effect is a toast with the server
        // message when the code is not 2000.
        OkGo.post(AllUrl.ADD_READ_NUM)
                .tag(this)
                .params("id", infoId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) != 2000) {
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    private void getAudioDetails() {
        // Loads the post and its counselor. The success handler writes to views cached when the
        // header row is bound, so it relies on that binding having happened first.
        OkGo.post(AllUrl.GET_ARTICLE_DETAILS)
                .tag(this)
                .params("id", infoId)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    // Both "info" and "counselor" must exist under "data". A
                                    // missing key throws a JSONException, which is caught, and the
                                    // header then stays unfilled.
                                    String infoStr = dataJson.getJSONObject("data").getJSONObject("info").toString();
                                    String consStr = dataJson.getJSONObject("data").getJSONObject("counselor").toString();
                                    Gson gson = new Gson();
                                    mInformationListBean = gson.fromJson(infoStr, new TypeToken<InformationListBean>() {
                                    }.getType());

                                    tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                                    // Html.fromHtml runs imgGetter, which downloads inline images,
                                    // so it runs on a new thread. The Spanned text comes back
                                    // through handler.post, which runs on the main thread because
                                    // handler was created there.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final Spanned text = Html.fromHtml(mInformationListBean.getContent(), imgGetter, null);
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tv_content.setText(text);
                                                }
                                            });
                                        }
                                    }).start();
                                    // When mediaSrc is empty, audio_path keeps its earlier value,
                                    // "" on the first load.
                                    if (!StringUtils.isEmpty(mInformationListBean.getMediaSrc())) {
                                        audio_path = mInformationListBean.getMediaSrc();
                                    }
                                    tv_audio_title.setText(mInformationListBean.getTitle());
                                    tv_audio_date.setText(MyTools.getDateForStr(mInformationListBean.getCreateDate()));
                                    tv_audio_read.setText(mInformationListBean.getPageView() + "");
                                    // The handler later parses this counter as an integer whenever
                                    // the post like changes.
                                    mTvArticleZan.setText(mInformationListBean.getPraises());
                                    mTvArticleCommint.setText(mInformationListBean.getAnswers());
                                    Glide.with(mContext).load(mInformationListBean.getBannerImg()).error(R.mipmap.icon_defult_img_fang).into(iv_audio_img);

                                    // 0 means the user has not liked the post; any other value
                                    // counts as liked.
                                    int detailsLove = mInformationListBean.getIsPraise();
                                    if (detailsLove == 0) {
                                        isLove = false;
                                        mTvArticleZanImg.setImageResource(R.mipmap.icon_wenda_zan);
                                    } else {
                                        isLove = true;
                                        mTvArticleZanImg.setImageResource(R.mipmap.icon_zan_chick);
                                    }
                                    mConsultantDetailsBean = gson.fromJson(consStr, new TypeToken<ConsultantDetailsBean>() {
                                    }.getType());
                                    Glide.with(mContext).load(mConsultantDetailsBean.getHeadUrl()).error(R.mipmap.icon_defult_avatar).into(ci_article_details_img);
                                    tv_consultant_name.setText(mConsultantDetailsBean.getName());
                                    tv_consultant_jobname.setText(mConsultantDetailsBean.getJobName());
                                    // 标签
                                    JSONArray array = dataJson.getJSONObject("data").getJSONObject("counselor").getJSONArray("skillNameList");
                                    // Only indexes 0 to 2 are kept: five skills give three labels,
                                    // and two skills give two.
                                    if (array != null) {
                                        for (int i = 0; i < array.length(); i++) {
                                            if (i <= 2) {
                                                mStrings.add(array.get(i).toString());
                                            } else {
                                                break;
                                            }
                                        }
                                        flowAdapter = new FlowAdapter(mContext, mStrings, 1);
                                        my_consultant_flow.setAdapter(flowAdapter);
                                        initTeacherLabel();
                                    }

                                } else {
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure the refresh spinner is cleared as well.
                        mMentalTestSwipeRefresh.setRefreshing(false);
                    }

                });
    }

    /**
     * Fetches one page of top-level comments. With isRefresh set, the page replaces the adapter
     * contents and the spinner stops; otherwise the page is appended. On a code other than 2000,
     * or on a network error, a load-more lowers pageNo so the same page is asked for next time.
     */
    private void getCommintList(String pageNo, final boolean isRefresh) {

        OkGo.post(AllUrl.GET_ARTICLE_COMMINT_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("questionId", infoId)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    // "data" must be an array of comments. Each entry carries its
                                    // replies in childList.
                                    List<ArticleCommintListBean> beanList = JsonUtils.getListFromJSON(ArticleCommintListBean.class, dataJson.getJSONArray("data").toString());
                                    if (isRefresh) {
                                        mMentalTestSwipeRefresh.setRefreshing(false);
                                        mCommonAdapter.refresh(beanList);
                                    } else {
                                        mCommonAdapter.loadMore(beanList);
                                    }
                                } else {
                                    if (!isRefresh) {
                                        ActivityDetailsAudio.this.pageNo--;
                                    }
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mMentalTestSwipeRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            ActivityDetailsAudio.this.pageNo--;
                        }
                    }

                });
    }

    /**
     * Updates the post like counter on the main thread by parsing the current label, so the label
     * must hold an integer. what 3 adds one and shows the liked icon: "5" becomes "6". what 4
     * subtracts one but never goes below zero, so "0" stays "0", and shows the unliked icon.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int count = Integer.parseInt(mTvArticleZan.getText().toString().trim());
            switch (msg.what) {
                case 3:
                    count = count + 1;
                    mTvArticleZan.setText(count + "");
                    mTvArticleZanImg.setImageResource(R.mipmap.icon_zan_chick);
                    break;
                case 4:
                    if (count > 0) {
                        count = count - 1;
                        mTvArticleZan.setText(count + "");
                    } else {
                        mTvArticleZan.setText("0");
                    }
                    mTvArticleZanImg.setImageResource(R.mipmap.icon_wenda_zan);
                    break;
            }
        }
    };
    @Override
    public void onRefresh() {
        // Page 1 is requested, so a later load-more continues with page 2.
        pageNo = 1;
        getCommintList(pageNo + "", true);
    }

    private RcyCommonAdapter<AllBean> getAdapter() {
        RcyCommonAdapter<AllBean> fg = new RcyCommonAdapter<AllBean>(mContext, mAllBeen, true, mRcMentalTest) {

            @Override
            public void convert(RcyViewHolder holder, AllBean bill) {
                // The row's position comes from looking up the bean in the two-item list: index 0
                // is the header, and any other index is the comment host.
                int position = mDatas.indexOf(bill);
                if (position == 0) {
                    // The header views are cached in activity fields, which getAudioDetails and
                    // the player fill later.
                    tv_audio_title = (TextView) holder.getView(R.id.tv_audio_title);
                    // 日期
                    tv_audio_date = (TextView) holder.getView(R.id.tv_audio_date);
                    // 阅读人数
                    tv_audio_read = (TextView) holder.getView(R.id.tv_audio_read);

                    // 圆形头像
                    ci_article_details_img = (CircleImageView) holder.getView(R.id.ci_article_details_img);
                    // 圆形头像姓名
                    tv_consultant_name = (TextView) holder.getView(R.id.tv_consultant_name);
                    // 圆形头像职位名称
                    tv_consultant_jobname = (TextView) holder.getView(R.id.tv_consultant_jobname);
                    // 标签
                    my_consultant_flow = (FlowLayout) holder.getView(R.id.my_consultant_flow);
                    // 顾问文章内容
                    tv_content = (TextView) holder.getView(R.id.tv_content);
                    // 开始按钮
                    iv_audio_start = (ImageView) holder.getView(R.id.iv_audio_start);
                    // 播放进度
                    iv_video_seekbar = (SeekBar) holder.getView(R.id.iv_video_seekbar);
                    // 现在播到分钟数
                    tv_now_time = (TextView) holder.getView(R.id.tv_now_time);
                    tv_all_time = (TextView) holder.getView(R.id.tv_all_time);
                    iv_audio_img = (ImageView) holder.getView(R.id.iv_audio_img);
                    // 顶部顾问信息
                    RelativeLayout rl_consultant_layout = (RelativeLayout) holder.getView(R.id.rl_consultant_layout);


                    rl_consultant_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // counselorId comes from the counselor parsed in getAudioDetails. Until
                            // that bean is set, a tap does nothing.
                            if (mConsultantDetailsBean == null) {
                                return;
                            }
                            mIntent.putExtra("counselorId", mConsultantDetailsBean.getId());
                            mIntent.setClass(mContext, ActivityConsultantDetails.class);
                            mContext.startActivity(mIntent);
                        }
                    });
                    // Seeking is applied only when the thumb is released; see SeekBarChangeEvent.
                    iv_video_seekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());

                    // A new player is created each time the header row is bound, bound to the seek
                    // bar and both time labels found just above.
                    mPlay = new AudioGushihuiPlay(iv_video_seekbar, tv_now_time, tv_all_time);
                    iv_audio_start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The action depends on the player's current state. While playing, a
                            // tap pauses and shows the stop icon. Otherwise the tap loads
                            // audio_path, starts playback and shows the start icon.
                            if (mPlay.mediaPlayer.isPlaying()) {
                                mPlay.pause();
                                iv_audio_start.setImageResource(R.mipmap.icon_video_stop);
                            } else {
                                mPlay.playUrl(audio_path);
                                mPlay.play();
                                iv_audio_start.setImageResource(R.mipmap.icon_video_start);
                            }
                        }
                    });
                } else {
                    // Binding this row is what issues the first comment request. The adapter it
                    // fills is created a few lines below, before the asynchronous response is
                    // handled.
                    onRefresh();
                    rc_list_view = (RecyclerView) holder.getView(R.id.rc_list_view);
                    mLayoutManager = new LinearLayoutManager(mContext);
                    rc_list_view.setLayoutManager(mLayoutManager);
                    mCommonAdapter = getCommintAdapter();
                    rc_list_view.setAdapter(mCommonAdapter);
                }
            }

            @Override
            public int getmLayoutId(int position) {
                // Position 0 uses the audio header layout, and every other position uses the
                // layout holding the inner RecyclerView.
                return position == 0 ? R.layout.item_audio_details_top : R.layout.item_all_recyclerview;
            }
        };
        return fg;
    }

    private RcyCommonAdapter<ArticleCommintListBean> getCommintAdapter() {
        // Starts empty; getCommintList fills it. It is attached to rc_list_view, which must be
        // assigned before this is called.
        RcyCommonAdapter<ArticleCommintListBean> fg = new RcyCommonAdapter<ArticleCommintListBean>(mContext, new ArrayList<ArticleCommintListBean>(), false, rc_list_view) {

            @Override
            public void convert(RcyViewHolder holder, final ArticleCommintListBean bill) {
                int position = mDatas.indexOf(bill);
                CircleImageView ci_img = (CircleImageView) holder.getView(R.id.ci_img);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_date = (TextView) holder.getView(R.id.tv_date);
                TextView tv_zan_num = (TextView) holder.getView(R.id.tv_zan_num);
                TextView tv_commint_num = (TextView) holder.getView(R.id.tv_commint_num);
                TextView tv_zhuti = (TextView) holder.getView(R.id.tv_zhuti);
                ImageView tv_article_commint_zan_img = (ImageView) holder.getView(R.id.tv_article_commint_zan_img);
                // The shared field is overwritten on every bind; getCommintItemAdapter below
                // attaches to the value set here.
                rc_commint_list = (RecyclerView) holder.getView(R.id.rc_commint_list);

                // headImg is a key naming a bundled avatar. A non-empty key not listed here leaves
                // the view's image unchanged.
                String avatar = bill.getHeadImg();
                if (!StringUtils.isEmpty(avatar)) {
                    if ("teacherM".equals(avatar)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_teacher_man);
                    } else if ("teacherF".equals(avatar)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_teacher_woman);
                    } else if ("parentF".equals(avatar)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
                    } else if ("parentM".equals(avatar)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_parents_man_one);
                    } else if ("counselorF".equals(avatar)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_consultant_woman);
                    } else if ("counselorM".equals(avatar)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_consultant_man);
                    } else if ("studentOne".equals(avatar)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_girl_one);
                    } else if ("studentTwo".equals(avatar)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_girl_two);
                    } else if ("studentThree".equals(avatar)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_girl_three);
                    } else if ("studentFour".equals(avatar)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_boy_one);
                    } else if ("studentFive".equals(avatar)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_boy_two);
                    } else if ("studentSix".equals(avatar)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_boy_three);
                    }
                } else {
                    // With no headImg, the image is picked from role, which is the signed-in
                    // user's role read from preferences, not the comment author's.
                    if ("student".equals(role)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_defult_student);
                    } else if ("parent".equals(role)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_defult_parent);
                    } else if ("teacher".equals(role)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_defult_teacher);
                    } else if ("counselor".equals(role)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_defult_counselor);
                    }
                }
                tv_name.setText(bill.getNickName());
                tv_zhuti.setText(bill.getContent());
                tv_date.setText(MyTools.getDateForStr(bill.getAnswerDate()));
                tv_zan_num.setText(bill.getPraises() + "");
                // Shows the number of replies in childList.
                tv_commint_num.setText(bill.getChildList().size() + "");

                // As with the post, 0 shows the unliked icon and any other value the liked one.
                int detailsLove = bill.getIsPraise();
                if (detailsLove == 0) {
                    tv_article_commint_zan_img.setImageResource(R.mipmap.icon_article_zan_nochick);
                } else {
                    tv_article_commint_zan_img.setImageResource(R.mipmap.icon_zan_chick);
                }

                // A tap on the reply count opens the popup in reply mode, aimed at this comment's
                // id.
                tv_commint_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doing = true;
                        doingId = bill.getId();
                        payPopwindow(bill.getNickName());
                    }
                });
                // A comment like reloads page one instead of changing this row, so the new count
                // comes from the server.
                tv_article_commint_zan_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!"".equals(userId) && !"0".equals(userId)) {
                            addLove(bill.getId(), "list");
                        } else {
                            mIntent.setClass(mContext, ActivityLogin.class);
                            startActivity(mIntent);
                        }
                    }
                });
                // mben must hold this comment's replies when getCommintItemAdapter runs two lines
                // below, because the new adapter is built from that field.
                mben = bill.getChildList();
                mLayoutManager = new LinearLayoutManager(mContext);
                rc_commint_list.setLayoutManager(mLayoutManager);
                mItemAdapter = getCommintItemAdapter();
                rc_commint_list.setAdapter(mItemAdapter);
            }

            @Override
            public int getmLayoutId(int position) {
                return R.layout.item_article_details_buttom;
            }

        };
        return fg;
    }

    private RcyCommonAdapter<ArticleCommintBean> getCommintItemAdapter() {
        // Built from the shared mben and rc_commint_list fields, which the caller sets just
        // before.
        RcyCommonAdapter<ArticleCommintBean> fg = new RcyCommonAdapter<ArticleCommintBean>(mContext, mben, false, rc_commint_list) {

            @Override
            public void convert(final RcyViewHolder holder, ArticleCommintBean bill) {
                TextView tv_nick_name = (TextView) holder.getView(R.id.tv_nick_name);
                TextView tv_doto_name = (TextView) holder.getView(R.id.tv_doto_name);
                TextView tv_item_content = (TextView) holder.getView(R.id.tv_item_content);

                tv_nick_name.setText(bill.getNickName());
                // Puts the reply's target name, followed by ": ", ahead of the content.
                tv_doto_name.setText(bill.getDotoName() + ": ");

                tv_item_content.setText(bill.getContent());
            }

            @Override
            public int getmLayoutId(int position) {
                return R.layout.item_article_details_commint_item_item;
            }

            @Override
            public void onItemClickListener(int position) {
                doing = true;
                doingId = mDatas.get(position).getId();
                payPopwindow(mDatas.get(position).getNickName());
            }

        };
        return fg;
    }

    /**
     * 添加评论
     */
    private void addCommint(String cont) {
        OkGo.post(AllUrl.ADD_COMMINT)
                .tag(this)
                .params("userBaseId", userId)
                .params("questionId", infoId)
                .params("content", cont)
                .params("doing", doing)
                .params("doingId", doingId)
                .params("type", "3")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    popupWindow.dismiss();
                                    // 刷新列表
                                    pageNo = 1;
                                    getCommintList(pageNo + "", true);
                                } else {
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Sends a like toggle for answerId. With type "list" the like was on a comment and the comment
     * list reloads; any other type means the post itself, and the handler receives message 4 if
     * isLove was true or 3 if it was false.
     */
    private void addLove(String cont, final String type) {
        OkGo.post(AllUrl.ADD_LOVE)
                .tag(this)
                .params("userId", userId)
                .params("answerId", cont)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    if ("list".equals(type)) {
                                        // 刷新列表
                                        pageNo = 1;
                                        getCommintList(pageNo + "", true);
                                    } else {
                                        Message message = handler.obtainMessage();
                                        // isLove flips only after the server returns 2000, so it
                                        // stays in step with the icon the handler shows.
                                        if (isLove) {
                                            isLove = false;
                                            message.what = 4;
                                        } else {
                                            isLove = true;
                                            message.what = 3;
                                        }
                                        message.sendToTarget();
                                    }
                                } else {
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    private void initTeacherLabel() {
        // A tapped label's TextView is marked selected; earlier selections are not cleared.
        my_consultant_flow.setOnItemClickListrener(new FlowLayout.OnItemClickListrener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, int position) {
                TextView tv = (TextView) v;
                tv.setSelected(true);
            }
        });

    }

    /**
     * Opens the comment and reply popup, with askTo appended to the hint after "评论". The window is
     * configured once, but each call inflates a fresh layout, wires its buttons and shows it
     * centred over ll_article_layout.
     */
    private void payPopwindow(final String askTo) {
        View view = getLayoutInflater().inflate(R.layout.pop_wenda_huifu, null);
        if (null == popupWindow) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        ImageView view1 = (ImageView) view.findViewById(R.id.iv_commint_cencal);
        ImageView iv_commint_ok = (ImageView) view.findViewById(R.id.iv_commint_ok);
        final EditText et_commint_content = (EditText) view.findViewById(R.id.et_commint_content);
        RelativeLayout rl_all_cancel_layout = (RelativeLayout) view.findViewById(R.id.rl_all_cancel_layout);

        et_commint_content.setHint("评论" + askTo);
        // A tap on the surrounding layout closes the popup without sending.
        rl_all_cancel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        iv_commint_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is sent to login. Blank or whitespace-only text is refused
                // with a toast before any request is made.
                if (!"".equals(userId) && !"0".equals(userId)) {
                    String con = et_commint_content.getText().toString().trim();
                    if (StringUtils.isEmpty(con)) {
                        Toast.makeText(mContext, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        addCommint(con);
                    }
                } else {
                    // 去登录
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                }
            }
        });
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(findViewById(R.id.ll_article_layout), Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    /**
     * Maps the seek bar scale to the player's millisecond position and seeks only when the drag
     * ends.
     */
    class SeekBarChangeEvent implements android.widget.SeekBar.OnSeekBarChangeListener {

        /**
         * Last target position in milliseconds, computed from the bar.
         */
        int progress;

        @Override
        public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
            // Example: with max 100, progress 25 and a duration of 200000 ms, the target is 50000
            // ms.
            this.progress = progress * mPlay.mediaPlayer.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
            // seekTo()的参数是相对与影片时间的数字，而不是与seekBar.getMax()相对的数字
            mPlay.mediaPlayer.seekTo(progress);
        }

    }

    /**
     * Loads the inline images for the post body. It runs on the background thread that calls
     * fromHtml, because it opens the URL stream. Each image is scaled to the screen width minus
     * 30dp, keeping its aspect ratio. On a 1080 px screen where dip2px gives 90, a 400x200 image
     * gets 990 by 495. Any exception is swallowed, and whatever drawable was obtained is returned.
     */
    private Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                URL url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), ""); // 获取网路图片
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth()
                        - MyTools.dip2px(mContext, 30);
                // 按比例转换大小
                int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                drawable.setBounds(0, 0, width, height);
            } catch (Exception e) {
            }
            return drawable;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback when the screen is destroyed.
        mPlay.stop();
    }

    @OnClick({R.id.header_left, R.id.tv_article_zan_img, R.id.tv_article_commint, R.id.tv_article_info_commint,R.id.iv_header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                // Back closes the screen and also stops the audio.
                finish();
                mPlay.stop();
                break;
            case R.id.tv_article_zan_img:
                // Liking the post requires login; the result reaches the counter through the
                // handler.
                if (!"".equals(userId) && !"0".equals(userId)) {
                    addLove(infoId, "details");
                } else {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.tv_article_commint:
            case R.id.tv_article_info_commint:
                // Comments on the post itself: the reply target is cleared and the hint is just
                // "评论".
                doing = false;
                doingId = "";
                payPopwindow("");
                break;
            case R.id.iv_header_right:
                    // Sharing waits for the details response, because the title and image come
                    // from it.
                    if (mInformationListBean == null) {
                        break;
                    }
                    // The share link is SHARE_VIDEO with infoId appended.
                    final String modelUrl = AllUrl.SHARE_VIDEO + infoId;
                    final String name = mInformationListBean.getTitle();
                    OnekeyShare share = new OnekeyShare();
                    share.disableSSOWhenAuthorize();
                    share.setText("");
                    share.setTitle(name);
                    share.setUrl(modelUrl);
                    share.setTitleUrl(modelUrl);
                    share.setImageUrl(mInformationListBean.getBannerImg());
                    share.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            // WechatMoments gets the title explicitly, and SinaWeibo gets the link
                            // as its text because the shared text is otherwise "".
                            if ("WechatMoments".equals(platform.getName())) {
                                paramsToShare.setTitle(name);
                            }
                            if ("SinaWeibo".equals(platform.getName())) {
                                paramsToShare.setText(modelUrl);
                            }
                        }
                    });
                    // 启动分享GUI
                    share.show(mContext);
                break;
        }
    }

}
