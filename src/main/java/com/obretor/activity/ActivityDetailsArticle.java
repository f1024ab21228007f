/*
 * Shows one article with its counselor card and a paged, nested list of reader replies, and lets
 * the user like, reply and share it. The outer RecyclerView has two fixed rows: row 0 holds the
 * article header, web view and counselor card, and row 1 hosts a list of top-level replies, each
 * carrying its own list of child replies. onCreate reads the article id from the intent, then
 * posts a read-count bump and a details request whose response fills the header views captured
 * while row 0 was bound. Paging, reply and like requests go through OkGo with the activity as tag
 * and share state in fields: the page counter, the logged-in user id, and the doing/doingId pair
 * that says what a reply answers. Successful reply posts and reply likes reload the first page of
 * replies.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.FlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailsArticle extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set to the activity itself in onCreate and used for toasts, image loading, preferences and
     * starting other screens.
     */
    private Context mContext;
    private Intent mIntent;
    @BindView(R.id.iv_details_report)
    ImageView mIvDetailsReport;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.mental_test_swipe_refresh)
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    @BindView(R.id.rc_mental_test)
    RecyclerView mRcMentalTest;
    @BindView(R.id.tv_article_zan)
    TextView mTvArticleZan;
    @BindView(R.id.tv_article_zan_img)
    ImageView mTvArticleZanImg;
    @BindView(R.id.tv_article_commint)
    TextView mTvArticleCommint;
    @BindView(R.id.tv_article_info_commint)
    TextView mTvArticleInfoCommint;
    private TextView tv_article_title, tv_article_consultant_name, tv_article_consultant_jobname, tv_article_read,
            tv_article_date, tv_article_author_name;
    private CircleImageView ci_article_details_img;
    /**
     * Outer adapter over the two placeholder rows in mAllBeen; its row 1 creates mCommonAdapter
     * when bound.
     */
    private RcyCommonAdapter<AllBean> mAdapter;
    /**
     * Holds exactly two empty AllBean entries, one per outer row; their content is never read,
     * only their position picks which layout and binding run.
     */
    private List<AllBean> mAllBeen;
    private LinearLayoutManager mLayoutManager;
    /**
     * Page of replies last requested; reset to 1 on refresh and after successful writes, raised by
     * scroll paging and lowered again when a load-more request fails, so the next scroll retries
     * the same page.
     */
    private int pageNo = 1;
    private ArrayList<Integer> checkList = new ArrayList<>();
    WebView webView1;
    private InformationListBean mInformationListBean;
    private ConsultantDetailsBean mConsultantDetailsBean;
    /**
     * Adapter of top-level replies; stays null until outer row 1 is bound, so refreshes started
     * before that point have nothing to fill.
     */
    private RcyCommonAdapter<ArticleCommintListBean> mCommonAdapter;
    RecyclerView rc_commint_list, rc_list_view;
    private RcyCommonAdapter<ArticleCommintBean> mItemAdapter;
    /**
     * Child-reply list of the reply row being bound; read by getCommintItemAdapter when it builds
     * that row's inner adapter.
     */
    List<ArticleCommintBean> mben;
    /**
     * False when the next posted reply answers the article itself, true when it answers the reply
     * whose id is in doingId; both are set just before the reply popup opens.
     */
    private boolean doing = false;
    private String doingId = "";
    /**
     * Raw JSON of the counselor object from the details response, kept after parsing into
     * mConsultantDetailsBean.
     */
    String consStr = "";
    /**
     * Counselor card view from row 0; starts hidden until a details response with a non-null
     * counselor makes it visible.
     */
    private View mConsultantLayout;
    PopupWindow popupWindow;
    FlowLayout my_consultant_flow;
    private List<String> mStrings;
    FlowAdapter flowAdapter;
    private ArrayList<String> data;
    /**
     * Article id taken from the launching intent; every request on this screen identifies the
     * article with it.
     */
    private String infoId = "";
    /**
     * Logged-in user id from preferences; an empty string or "0" is treated as not logged in and
     * sends taps on like or reply to ActivityLogin.
     */
    private String userId = "";
    private String role = "";

    /**
     * Order matters here: initView ends by reading infoId and userId from the intent and
     * preferences, so both requests below already carry the article id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_article);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        getAddReadNum();
        getArticleDetails();
    }

    /**
     * Re-reads user id and role on every resume so that returning from the login screen enables
     * liking and replying without reopening the article.
     */
    @Override
    public void onResume() {
        super.onResume();
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        role = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");
    }

    /**
     * Whether the current user has praised the article; seeded from isPraise in the details
     * response and flipped by addLove before the handler updates the count and icon.
     */
    private boolean isLove;

    /**
     * Builds the outer list and its refresh and paging hooks; the reply list itself is created
     * later, when outer row 1 is bound.
     */
    private void initView() {
        mIntent = new Intent();
        role = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");
        mStrings = new ArrayList<>();
        mAllBeen = new ArrayList<>();
        // Two placeholder beans give the outer list exactly two rows: row 0 for the article body
        // and row 1 for the reply list.
        mAllBeen.add(new AllBean());
        mAllBeen.add(new AllBean());
        mHeaderCenter.setText("文章详情");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        //分享
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_hui);
        mIvDetailsReport.setVisibility(View.GONE);
        //设置RecycleView 管理器
        mLayoutManager = new LinearLayoutManager(mContext);
        mRcMentalTest.setLayoutManager(mLayoutManager);
        mAdapter = getAdapter();
        mRcMentalTest.setAdapter(mAdapter);
        mMentalTestSwipeRefresh.setOnRefreshListener(this);
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange,
                R.color.app_color,
                R.color.colorAccent);
        // The scroll listener receives the layout manager instance current at this point; later
        // reassignments of mLayoutManager by the nested adapters do not change what it holds.
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                // The counter is raised before the finish check, so the request below asks for the
                // next page, for example page 2 after the first refresh loaded page 1.
                pageNo++;
                if (mAdapter.isLoadFinish()) return;
                getCommintList(pageNo + "", false);
            }
        });
        getIntentData();
    }

    /**
     * Called from initView so that infoId is set before onCreate starts the read-count and details
     * requests.
     */
    private void getIntentData() {
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        infoId = getIntent().getStringExtra("infoId");
    }

    /**
     * Fire-and-forget request that counts one view of the article; a code other than 2000 only
     * shows the server message, and failures change nothing on screen.
     */
    private void getAddReadNum() {
        OkGo.post(AllUrl.ADD_READ_NUM)
                .tag(this)
                .params("id", infoId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        if (json != null) {
                            JSONObject dataJson;
                            try {
                                dataJson = new JSONObject(json);
                                String code = dataJson.getString("code");
                                // The server reports success as code 2000 inside the JSON body;
                                // any other code is surfaced as a toast with the body's message
                                // text.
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

    /**
     * Loads the article and its optional counselor, then writes them into views captured by the
     * outer adapter for row 0; those fields are only set once row 0 has been bound.
     */
    private void getArticleDetails() {
        OkGo.post(AllUrl.GET_ARTICLE_DETAILS)
                .tag(this)
                .params("id", infoId)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        JSONObject dataJson;
                        try {
                            if (json != null) {
                                dataJson = new JSONObject(json);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    String infoStr = dataJson.getJSONObject("data").getJSONObject("info").toString();
                                    Gson gson = new Gson();
                                    // Only data.info is mapped to the bean; the counselor under
                                    // data.counselor is parsed separately below because it may be
                                    // null.
                                    mInformationListBean = gson.fromJson(infoStr, new TypeToken<InformationListBean>() {
                                    }.getType());
                                    tv_article_title.setText(mInformationListBean.getTitle());
                                    tv_article_author_name.setText("作者:" + mInformationListBean.getAuthor());
                                    tv_article_date.setText(MyTools.getDateForStr(mInformationListBean.getCreateDate()));
                                    tv_article_read.setText(mInformationListBean.getPageView() + "");
                                    mTvArticleZan.setText(mInformationListBean.getPraises());
                                    mTvArticleCommint.setText(mInformationListBean.getAnswers());

                                    // getDimension returns pixels for the current density, and
                                    // that value becomes the web view's default font size.
                                    int fontSize = (int) ActivityDetailsArticle.this.getResources().getDimension(R.dimen.distance_15);
                                    webView1.getSettings().setDefaultFontSize(fontSize);
                                    webView1.getSettings().setUseWideViewPort(true);
                                    webView1.getSettings().setLoadWithOverviewMode(true);
                                    // The article body is HTML and is wrapped in a page whose
                                    // style forces images to full width with proportional height,
                                    // so wide pictures fit the column.
                                    webView1.loadDataWithBaseURL(null,"<html> <head> <style type=\"text/css\">{margin:0;padding:0;}body {width:100%;font-size:15px;}img {width:100% !important;height:auto}</style></head><body><script type='text/javascript'></script>" + mInformationListBean.getContent() + "</body></html>", "text/html", "utf-8", null);

                                    // isPraise of 0 means not yet praised; any other value shows
                                    // the liked icon and makes the next tap on the like icon count
                                    // as an unlike.
                                    int detailsLove = mInformationListBean.getIsPraise();
                                    if (detailsLove == 0) {
                                        isLove = false;
                                        mTvArticleZanImg.setImageResource(R.mipmap.icon_wenda_zan);
                                    } else {
                                        isLove = true;
                                        mTvArticleZanImg.setImageResource(R.mipmap.icon_zan_chick);
                                    }

                                    // The counselor card stays hidden when data.counselor is JSON
                                    // null; otherwise it is filled and shown and its skill names
                                    // become tags.
                                    if (!dataJson.getJSONObject("data").isNull("counselor")) {
                                        consStr = dataJson.getJSONObject("data").getJSONObject("counselor").toString();
                                        mConsultantDetailsBean = gson.fromJson(consStr, new TypeToken<ConsultantDetailsBean>() {
                                        }.getType());
                                        Glide.with(mContext).load(mConsultantDetailsBean.getHeadUrl()).error(R.mipmap.icon_defult_avatar).into(ci_article_details_img);
                                        tv_article_consultant_name.setText(mConsultantDetailsBean.getName());
                                        tv_article_consultant_jobname.setText(mConsultantDetailsBean.getJobName());
                                        mConsultantLayout.setVisibility(View.VISIBLE);
                                        JSONArray array = dataJson.getJSONObject("data").getJSONObject("counselor").getJSONArray("skillNameList");
                                        if (array != null) {
                                            for (int i = 0; i < array.length(); i++) {
                                                // At most the first three skill names become tags;
                                                // with five skills only indices 0, 1 and 2 are
                                                // added.
                                                if (i <= 2) {
                                                    mStrings.add(array.get(i).toString());
                                                }
                                            }
                                            // mStrings is filled before the adapter is built, so
                                            // the flow layout shows the collected tags as soon as
                                            // the adapter is set.
                                            flowAdapter = new FlowAdapter(mContext, mStrings, 1);
                                            my_consultant_flow.setAdapter(flowAdapter);
                                            initTeacherLabel();
                                        }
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
                        mMentalTestSwipeRefresh.setRefreshing(false);
                    }
                });

    }

    /**
     * Runs on the main thread and adjusts the article like count shown on screen after addLove
     * succeeds: what 3 adds one and shows the liked icon, what 4 subtracts one and shows the plain
     * icon.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The current count is read back from the text view rather than kept in a field, so
            // the view text is the only record of the count after the first load.
            int count = Integer.parseInt(mTvArticleZan.getText().toString().trim());
            switch (msg.what) {
                case 3:
                    mTvArticleZan.setText((count + 1) + "");
                    mTvArticleZanImg.setImageResource(R.mipmap.icon_zan_chick);
                    break;
                case 4:
                    // The count never goes below zero: with 5 shown, message 4 gives 4, and with 0
                    // shown it stays 0.
                    if (count > 0) {
                        mTvArticleZan.setText((count - 1) + "");
                    } else {
                        mTvArticleZan.setText("0");
                    }
                    mTvArticleZanImg.setImageResource(R.mipmap.icon_wenda_zan);
                    break;
            }
        }
    };

    /**
     * Loads one page of top-level replies; isRefresh replaces the list and stops the spinner,
     * otherwise the page is appended for endless scrolling.
     */
    private void getCommintList(final String pageNo, final boolean isRefresh) {
        OkGo.post(AllUrl.GET_ARTICLE_COMMINT_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("questionId", infoId)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        if (json != null) {
                            JSONObject dataJson;
                            try {
                                dataJson = new JSONObject(json);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    // Replies come from data.answers and are mapped into
                                    // ArticleCommintListBean items through JsonUtils.
                                    List<ArticleCommintListBean> been = JsonUtils.getListFromJSON(ArticleCommintListBean.class,
                                            dataJson.getJSONObject("data").getJSONArray("answers").toString());
                                    if (isRefresh) {
                                        mMentalTestSwipeRefresh.setRefreshing(false);
                                        mCommonAdapter.refresh(been);
                                    } else {
                                        mCommonAdapter.loadMore(been);
                                    }
                                } else {
                                    // Only paging rolls back the counter on a failed response; for
                                    // example a rejected page 3 returns pageNo to 2 so the next
                                    // scroll asks for page 3 again.
                                    if (!isRefresh) {
                                        ActivityDetailsArticle.this.pageNo--;
                                    }
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                mMentalTestSwipeRefresh.setRefreshing(false);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                          // Stops the refresh spinner on any network error and, for load-more
                          // calls, undoes the page increment made by the scroll listener.
                          mMentalTestSwipeRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            ActivityDetailsArticle.this.pageNo--;
                        }
                    }
                });
    }
    /**
     * Swipe refresh restarts paging from the first page and replaces the whole reply list.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getCommintList("" + pageNo, true);
    }

    //加载文章详情
    private RcyCommonAdapter<AllBean> getAdapter() {
        // Outer adapter with fixed rows: row 0 binds the article header and captures its views
        // into fields, every other row hosts the reply list.
        return new RcyCommonAdapter<AllBean>(mContext, mAllBeen, true, mRcMentalTest) {
            @Override
            public void convert(RcyViewHolder holder, AllBean bill) {
                // The row is found by looking the bound bean up in the adapter data; with the two
                // placeholder beans this yields 0 for the header and 1 for the reply list.
                int position = mDatas.indexOf(bill);
                switch (position) {
                    case 0:
                        tv_article_title = (TextView) holder.getView(R.id.tv_article_title);
                        tv_article_date = (TextView) holder.getView(R.id.tv_article_date);
                        tv_article_author_name = (TextView) holder.getView(R.id.tv_article_author_name);
                        tv_article_read = (TextView) holder.getView(R.id.tv_article_read);

                        // JavaScript is enabled and a single-column layout set here, when the view
                        // is captured; font size and content are applied later in
                        // getArticleDetails.
                        webView1 = (WebView) holder.getView(R.id.webView1);
                        webView1.getSettings().setJavaScriptEnabled(true);
                        webView1.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                        ci_article_details_img = (CircleImageView) holder.getView(R.id.ci_article_details_img);
                        tv_article_consultant_name = (TextView) holder.getView(R.id.tv_article_consultant_name);
                        tv_article_consultant_jobname = (TextView) holder.getView(R.id.tv_article_consultant_jobname);
                        my_consultant_flow = (FlowLayout) holder.getView(R.id.my_consultant_flow);
                        RelativeLayout rl_consultant_layout = (RelativeLayout) holder.getView(R.id.rl_consultant_layout);
                        mConsultantLayout = rl_consultant_layout;
                        // Hides the counselor card on bind while no counselor is loaded;
                        // getArticleDetails makes it visible again once counselor data arrives.
                        if (mConsultantDetailsBean == null) {
                            rl_consultant_layout.setVisibility(View.GONE);
                        }
                        // The tap opens the counselor screen with the counselor id from the loaded
                        // bean.
                        rl_consultant_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mIntent.putExtra("counselorId", mConsultantDetailsBean.getId());
                                mIntent.setClass(mContext, ActivityConsultantDetails.class);
                                mContext.startActivity(mIntent);
                            }
                        });
                        break;
                    // Binding the reply row starts a first-page refresh and then builds a fresh
                    // reply adapter, so each bind of this row replaces the reply adapter and
                    // reloads page 1.
                    default:
                        onRefresh();
                        rc_list_view = (RecyclerView) holder.getView(R.id.rc_list_view);
                        mLayoutManager = new LinearLayoutManager(mContext);
                        rc_list_view.setLayoutManager(mLayoutManager);
                        mCommonAdapter = getCommintAdapter();
                        rc_list_view.setAdapter(mCommonAdapter);
                        break;
                }
            }

            @Override
            public int getmLayoutId(int position) {
                // Position 0 uses the article header layout; every other position uses the plain
                // list layout.
                return position == 0 ? R.layout.item_article_details_top : (position == 1 ? R.layout.item_all_recyclerview : R.layout.item_all_recyclerview);
            }
        };
    }

    //加载文章回复
    private RcyCommonAdapter<ArticleCommintListBean> getCommintAdapter() {
        // Each top-level reply row shows author, content, date, like count and the number of child
        // replies, and hosts its own child list.
        return new RcyCommonAdapter<ArticleCommintListBean>(mContext, new ArrayList<ArticleCommintListBean>(), false, rc_list_view) {
            @Override
            public void convert(RcyViewHolder holder, ArticleCommintListBean bill) {
                CircleImageView ci_img = (CircleImageView) holder.getView(R.id.ci_img);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_date = (TextView) holder.getView(R.id.tv_date);
                TextView tv_zan_num = (TextView) holder.getView(R.id.tv_zan_num);
                TextView tv_commint_num = (TextView) holder.getView(R.id.tv_commint_num);
                TextView tv_zhuti = (TextView) holder.getView(R.id.tv_zhuti);
                ImageView tv_article_commint_zan_img = (ImageView) holder.getView(R.id.tv_article_commint_zan_img);
                // Stored in a field because getCommintItemAdapter passes this field to the child
                // adapter it builds at the end of this method.
                rc_commint_list = (RecyclerView) holder.getView(R.id.rc_commint_list);
                String avatar = bill.getHeadImg();
                Glide.with(mContext).load(avatar).error(R.mipmap.icon_defult_img_fang).into(ci_img);
                tv_name.setText(bill.getNickName());
                tv_zhuti.setText(bill.getContent());
                tv_date.setText(MyTools.getDateForStr(bill.getAnswerDate()));
                tv_zan_num.setText(bill.getPraises() + "");
                // The reply count shown is the size of the child list delivered with this reply,
                // not a separate server field.
                tv_commint_num.setText(bill.getChildList().size() + "");

                int detailsLove = bill.getIsPraise();
                if (detailsLove == 0) {
                    tv_article_commint_zan_img.setImageResource(R.mipmap.icon_article_zan_nochick);
                } else {
                    tv_article_commint_zan_img.setImageResource(R.mipmap.icon_zan_chick);
                }

                // Tapping the reply count opens the reply box aimed at this reply: doing becomes
                // true and doingId holds this reply's id.
                tv_commint_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doing = true;
                        doingId = bill.getId();
                        payPopwindow(bill.getNickName());
                    }
                });

                tv_article_commint_zan_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logged-out users are sent to login; otherwise the like goes out with
                        // type list, which reloads page 1 of replies on success.
                        if ("".equals(userId) || "0".equals(userId)) {
                            mIntent.setClass(mContext, ActivityLogin.class);
                            startActivity(mIntent);
                        } else {
                            addLove(bill.getId(),"list");
                        }
                    }
                });


                // mben and rc_commint_list must both be set for this row before
                // getCommintItemAdapter runs, since it reads those two fields.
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
    }

    //加载文章回复  item item
    private RcyCommonAdapter<ArticleCommintBean> getCommintItemAdapter() {
        // Child-reply adapter over the list held in mben at creation; each entry shows nick name,
        // target name and content.
        return new RcyCommonAdapter<ArticleCommintBean>(mContext, mben, false, rc_commint_list) {
            @Override
            public void convert(RcyViewHolder holder, ArticleCommintBean bill) {
                TextView tv_nick_name = (TextView) holder.getView(R.id.tv_nick_name);
                TextView tv_doto_name = (TextView) holder.getView(R.id.tv_doto_name);
                TextView tv_item_content = (TextView) holder.getView(R.id.tv_item_content);
                tv_nick_name.setText(bill.getNickName());
                tv_doto_name.setText(bill.getDotoName() + ": ");
                tv_item_content.setText(bill.getContent());
            }

            @Override
            public int getmLayoutId(int position) {
                return R.layout.item_article_details_commint_item_item;
            }

            // Tapping a child reply aims the next posted reply at that child reply's id instead of
            // the top-level reply.
            @Override
            public void onItemClickListener(int position) {
                doing = true;
                doingId = mDatas.get(position).getId();
                payPopwindow(mDatas.get(position).getNickName());
            }
        };
    }


    //添加回复
    private void addCommint(final String con) {
        // Posts a reply with type 3; doing and doingId decide whether it answers the article or a
        // given reply, and success closes the popup and reloads page 1.
        OkGo.post(AllUrl.ADD_COMMINT)
                .tag(this)
                .params("userBaseId", userId)
                .params("questionId", infoId)
                .params("content", con)
                .params("doing", doing)
                .params("doingId", doingId)
                .params("type", "3")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        if (json != null) {
                            JSONObject dataJson;
                            try {
                                dataJson = new JSONObject(json);
                                String code = dataJson.getString("code");
                                // The popup is closed only on success, so after a rejected reply
                                // the typed text stays in the box.
                                if (Integer.parseInt(code) == 2000) {
                                    popupWindow.dismiss();
                                    pageNo = 1;
                                    getCommintList("" + pageNo, true);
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
     * 点赞
     */
    private void addLove(String id, final String type) {
        // One endpoint serves both the article like icon and reply likes, with the target id sent
        // as answerId; type decides how the screen updates afterwards.
        OkGo.post(AllUrl.ADD_LOVE)
                .tag(this)
                .params("userId", userId)
                .params("answerId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        if (json != null) {
                            try {
                                JSONObject dataJson = new JSONObject(json);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    // A reply like refreshes the list so the server's counts and
                                    // icons are shown; an article like is mirrored locally through
                                    // the handler.
                                    if ("list".equals(type)) {
                                        pageNo = 1;
                                        getCommintList("" + pageNo, true);
                                    } else {
                                        // isLove is flipped before the message goes out: if the
                                        // article was liked, message 4 lowers the count, otherwise
                                        // message 3 raises it.
                                        Message message = handler.obtainMessage();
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

    /**
     * 设置咨询师标签
     */
    private void initTeacherLabel() {
        // Tapping a counselor tag marks that tag view selected; nothing here ever clears the
        // selection.
        my_consultant_flow.setOnItemClickListrener(new FlowLayout.OnItemClickListrener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, int position) {
                ((TextView) v).setSelected(true);
            }
        });
    }

    //弹出回复框
    private void payPopwindow(String askTo) {
        // A new content view is inflated on every call, so the input box starts empty each time
        // while the popup window itself is created once and reused.
        View view = getLayoutInflater().inflate(R.layout.pop_wenda_huifu, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set so that outside touches can dismiss the focusable
            // popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        ImageView view1 = (ImageView) view.findViewById(R.id.iv_commint_cencal);//取消
        ImageView iv_commint_ok = (ImageView) view.findViewById(R.id.iv_commint_ok);//输入
        final EditText et_commint_content = (EditText) view.findViewById(R.id.et_commint_content);//回复内容
        final RelativeLayout rl_all_cancel_layout = (RelativeLayout) view.findViewById(R.id.rl_all_cancel_layout);//点击消失的view
        // The hint prefixes the target's nick name; replies to the article pass an empty name.
        et_commint_content.setHint("评论" + askTo);
        //点击后关闭弹窗
        rl_all_cancel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        iv_commint_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending checks login first, then rejects text that is empty after trimming with
                // a toast; only non-empty text reaches addCommint.
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    String con = et_commint_content.getText().toString().trim();
                    if (StringUtils.isEmpty(con)) {
                        Toast.makeText(mContext, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        addCommint(con);
                    }
                }
            }
        });
        // Shown centered over the article root layout, whose id ll_article_layout must exist in
        // this activity's layout.
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(findViewById(R.id.ll_article_layout), Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    /**
     * Html image loader that downloads a picture from its URL and scales it to the screen width
     * minus 30dp while keeping its aspect ratio.
     */
    private Html.ImageGetter imgGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                URL url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), ""); // 获取网路图片
                WindowManager wm = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
                // For example, a 1080 px wide screen at density 3 has 90 px subtracted, giving a
                // width of 990 px.
                int width = wm.getDefaultDisplay().getWidth() - MyTools.dip2px(mContext, 30);
                // Height follows the image's ratio: a 500 by 250 image at width 990 becomes 990 *
                // 250 / 500 = 495 px high.
                int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                drawable.setBounds(0, 0, width, height);
            } catch (Exception e) {
            }
            // Any exception during download or scaling is swallowed, so the result is null when
            // the image cannot be loaded.
            return drawable;
        }
    };

    /**
     * Single click handler for the header back and share icons, the article like icon and the two
     * article reply entries.
     */
    @OnClick({R.id.header_left, R.id.tv_article_zan_img,R.id.tv_article_commint, R.id.tv_article_info_commint,R.id.iv_header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_article_zan_img:
                // A logged-out user goes to login; otherwise the article id is liked with type
                // details so only the local count and icon change.
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    addLove(infoId,"details");
                }
                break;
            case R.id.tv_article_commint:
            case R.id.tv_article_info_commint:
                // Both reply entries aim the popup at the article itself by clearing doing and
                // doingId before it opens.
                doing = false;
                doingId = "";
                payPopwindow("");
                break;
            case R.id.iv_header_right:
                // Sharing is ignored until the article details have loaded, because the share
                // title comes from the loaded bean.
                if (mInformationListBean == null) {
                    break;
                }
                // The share link is the SHARE_ARTICLE prefix with the article id appended.
                final String shareUrl = AllUrl.SHARE_ARTICLE + infoId;
                final String name = mInformationListBean.getTitle();
                OnekeyShare share = new OnekeyShare();
                //关闭sso授权
                share.disableSSOWhenAuthorize();
                share.setText("");
                share.setTitle(name);
                share.setUrl(shareUrl);
                share.setTitleUrl(shareUrl);
                share.setImageUrl("http://cdn.example/share/card.PNG");
                //按平台调整分享内容
                share.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // Per platform, one share target gets the article title and the other gets
                        // the share link as its text.
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle(name);
                        }
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(shareUrl);
                        }
                    }
                });
                // 启动分享GUI
                share.show(mContext);
                break;
        }
    }

}
