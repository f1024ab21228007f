/*
 * Shows one circle topic and its threaded answers on a single screen, and lets the user reply,
 * like, report and share. The topic arrives as a serialized extra in the starting Intent. The
 * outer list always has exactly two rows. Row 0 is a header filled from that topic. Row 1 hosts a
 * nested list of answers, and each answer holds its own nested list of child replies. Binding row
 * 1 starts the first page load. Later pages come from scrolling, and the fields pageNo, doing,
 * doingId, userId and isLove tie the requests, the reply popup and the like counter together.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obretor.adapter.TopicGridViewImgAdapter;
import com.obretor.bean.AllBean;
import com.obretor.bean.ArticleCommintBean;
import com.obretor.bean.ArticleCommintListBean;
import com.obretor.bean.CircleTopicListBean;
import com.obretor.bean.ConsultantDetailsBean;
import com.obretor.bean.InformationListBean;
import com.obretor.bean.TopicImgBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapters and nested views are found while rows are bound, then kept in fields. Later network
 * callbacks rely on those fields being set by the time a response arrives.
 */
public class ActivityDetailsQuanzi extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.iv_details_report)
    ImageView mIvDetailsReport;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.mental_test_swipe_refresh)
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    @BindView(R.id.rc_mental_test)
    RecyclerView mRcMentalTest;
    /**
     * Not bound by ButterKnife: assigned when the outer adapter binds row 1, and read by the
     * comment-list callback to switch between the list and the empty view.
     */
    RecyclerView rc_list_view;
    RecyclerView rc_commint_list;
    @BindView(R.id.tv_article_zan_img)
    ImageView mTvArticleZanImg;
    @BindView(R.id.tv_article_zan)
    TextView mTvArticleZan;
    @BindView(R.id.tv_article_commint)
    TextView mTvArticleCommint;
    @BindView(R.id.tv_article_info_commint)
    TextView mTvArticleInfoCommint;
    private RecyclerView rc_topic_list;
    private CircleImageView quanzi_img;
    private ImageView iv_iv;
    private TextView tv_name, tv_date, tv_content;
    private RelativeLayout rl_no_huati_data;

    /**
     * Outer adapter over mAllBeen. Its two items only mark row positions; they carry no data.
     */
    private RcyCommonAdapter<AllBean> mAdapter;
    private RcyCommonAdapter<ArticleCommintListBean> mCommonAdapter;
    /**
     * Replaced each time an answer row is bound, so it refers to the adapter of the answer bound
     * last.
     */
    private RcyCommonAdapter<ArticleCommintBean> mItemAdapter;
    private TopicGridViewImgAdapter mImgAdapter;
    private LinearLayoutManager mLayoutManager;
    private Context mContext;
    private Intent mIntent;
    private CircleTopicListBean mTopicBean;
    private InformationListBean mInformationListBean;
    private ConsultantDetailsBean mConsultantDetailsBean;
    /**
     * Two empty placeholders are added in initView: index 0 selects the header layout and index 1
     * the answer-list layout.
     */
    private List<AllBean> mAllBeen;
    private List<TopicImgBean> mStrings;
    /**
     * Shared by onRefresh, the scroll listener and the list callback. A refresh resets it to 1,
     * load-more raises it, and a failed load-more lowers it again.
     */
    private int pageNo = 1;
    PopupWindow popupWindow, reportWindow;
    /**
     * Reply target, sent with every new comment. false with an empty doingId posts on the topic
     * itself; true with an id replies to that answer or child comment. Each entry point sets both
     * fields before opening the reply popup.
     */
    private boolean doing = false;
    private String doingId = "";
    private String infoId = "";
    private String userId = "";
    private String role = "";
    /**
     * Last chosen report reason, overwritten by each reason row before it is sent.
     */
    private String reportText = "";
    /**
     * Child replies of the answer currently being bound. It must be assigned before
     * getCommintItemAdapter runs, because that factory reads this field when it builds the
     * adapter.
     */
    List<ArticleCommintBean> mben;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_article);
        // Binding must happen before initView, which uses the bound header and list views right
        // away.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    /**
     * The outer adapter and scroll listener are attached before getIntentData runs. Rows are not
     * bound in this call, and row 0 reads mTopicBean only when it is drawn.
     */
    private void initView() {
        mIntent = new Intent();
        mStrings = new ArrayList<>();
        mAllBeen = new ArrayList<>();
        // Two entries, two rows: removing one drops the answer section, and adding more repeats
        // the answer section.
        mAllBeen.add(new AllBean());
        mAllBeen.add(new AllBean());
        mHeaderCenter.setText("话题详情");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRcMentalTest.setLayoutManager(mLayoutManager);
        mAdapter = getAdapter();
        mRcMentalTest.setAdapter(mAdapter);
        //下拉刷新
        mMentalTestSwipeRefresh.setOnRefreshListener(this);
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        //上拉加载
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                // The next page number is raised first and passed as text. For example, after page
                // 1 the next scroll requests "2". A failed request lowers it again in
                // getCommintList.
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getCommintList(pageNo + "", false);
                }
            }
        });
        getIntentData();
    }

    /**
     * Reads the user again on each resume, so a login finished in ActivityLogin (started from this
     * screen) applies to later requests without recreating the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        role = YeWuBaseUtil.getInstance().getUserInfo().role;
    }

    private void getIntentData() {
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        role = YeWuBaseUtil.getInstance().getUserInfo().role;
        // The starting Intent must carry a CircleTopicListBean under this key. Without it,
        // mTopicBean is null and the next line throws.
        mTopicBean = (CircleTopicListBean) getIntent().getSerializableExtra("mTopicBean");
        infoId = mTopicBean.getId();
        // Only the exact string "1" counts as liked. Any other value, including null, starts the
        // details-level like toggle as unliked.
        isLove = "1".equals(mTopicBean.getIsPraise());
    }

    /**
     * 获取评论列表
     */
    private void getCommintList(String pageNo, final boolean refresh) {
        // pageNo is sent as a string. refresh decides whether the result replaces the list or is
        // appended to it. Results for questionId infoId come back under data.answers.
        OkGo.<String>post(AllUrl.GET_ARTICLE_COMMINT_LIST).tag(this)
                .params("pageNo", pageNo)
                .params("questionId", infoId)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The spinner stops as soon as any response arrives, before parsing, so it
                        // also stops when parsing fails.
                        mMentalTestSwipeRefresh.setRefreshing(false);
                        List<ArticleCommintListBean> pagelvben;
                        if (s != null) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(s);
                                // A code of 2000 is treated as success. Any other code shows the
                                // server's message as a toast.
                                if (Integer.parseInt(json.getString("code")) == 2000) {
                                    JSONObject mdata = json.getJSONObject("data");
                                    pagelvben = JsonUtils.getListFromJSON(ArticleCommintListBean.class, mdata.getJSONArray("answers").toString());
                                    // On a refresh, a non-empty page replaces the adapter data and
                                    // shows the list. An empty page hides the list and shows the
                                    // placeholder image.
                                    if (refresh) {//刷新
                                        if (pagelvben.size() != 0) {
                                            rc_list_view.setVisibility(View.VISIBLE);
                                            rl_no_huati_data.setVisibility(View.GONE);
                                            mMentalTestSwipeRefresh.setRefreshing(false);
                                            mCommonAdapter.refresh(pagelvben);
                                        } else {
                                            rc_list_view.setVisibility(View.GONE);
                                            rl_no_huati_data.setVisibility(View.VISIBLE);
                                            iv_iv.setImageResource(R.mipmap.icon_no_data_huati);
                                        }
                                    } else {
                                        // Load-more pages are appended even when empty. Whether
                                        // more pages exist is judged by the adapter's
                                        // isLoadFinish, checked in the scroll listener.
                                        mCommonAdapter.loadMore(pagelvben);
                                    }
                                } else {
                                    // Only a load-more lowers the counter, undoing the increment
                                    // from the scroll listener. For example, a failed page 3 sets
                                    // pageNo back to 2, so the next scroll asks for 3 again. A
                                    // refresh keeps 1.
                                    if (!refresh) {
                                        ActivityDetailsQuanzi.this.pageNo--;
                                    }
                                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network error the spinner stops and a failed load-more is rolled
                        // back the same way as for a non-success code. No message is shown.
                        mMentalTestSwipeRefresh.setRefreshing(false);
                        if (!refresh) {
                            ActivityDetailsQuanzi.this.pageNo--;
                        }
                    }
                });
    }

    /**
     * Pull-to-refresh starts over from page 1 and replaces the answer list. A new comment and a
     * list-level like also come back through this path to show fresh counts.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getCommintList(pageNo + "", true);
    }

    /**
     * @return 一级recyclerView的adapter
     */
    private RcyCommonAdapter<AllBean> getAdapter() {

        // The true argument and the passed RecyclerView are handed to RcyCommonAdapter as given.
        // The inner adapters pass false.
        return new RcyCommonAdapter<AllBean>(mContext, mAllBeen, true, mRcMentalTest) {

            // The layout is chosen by position alone: 0 gives the topic header, and every other
            // position gives the answer-list container.
            @Override
            public int getmLayoutId(int position) {
                if (position == 0) {//第一个
                    return R.layout.item_quanzi_details_top;
                } else {
                    return R.layout.item_all_recyclerview;
                }
            }

            @Override
            public void convert(RcyViewHolder holder, AllBean item) {
                // The row is recognised by finding the bound item's index in mDatas rather than
                // from the holder's position.
                if (mDatas.indexOf(item) == 0) {
                    quanzi_img = holder.getView(R.id.quanzi_img);
                    tv_name = holder.getView(R.id.tv_name);
                    tv_date = holder.getView(R.id.tv_date);
                    tv_content = holder.getView(R.id.tv_content);
                    tv_content = holder.getView(R.id.tv_content);
                    rc_topic_list = holder.getView(R.id.rc_topic_list);

                    // All header content comes from the intent bean, not from the network. The
                    // avatar is loaded with Glide using the application context and
                    // Utils.glideLoadApplyZhiJiao options.
                    String mImg = mTopicBean.getHeadImg();
                    Glide.with(getApplicationContext()).load(mImg).apply(Utils.glideLoadApplyZhiJiao()).into(quanzi_img);
                    tv_name.setText(mTopicBean.getNickName());
                    tv_date.setText(MyTools.getDateForStr(mTopicBean.getCreateDate()));
                    // The like and comment counts go into the activity's bottom-bar views, not
                    // into the header row. The like handler later reads the like count back from
                    // this text.
                    mTvArticleZan.setText(mTopicBean.getPraises() + "");
                    mTvArticleCommint.setText(mTopicBean.getAnswers() + "");
                    tv_content.setText(mTopicBean.getContent());

                    // "0" shows the unliked icon and "1" the liked one. Any other value leaves the
                    // icon unchanged.
                    String isLove = mTopicBean.getIsPraise();
                    if ("0".equals(isLove)) {
                        mTvArticleZanImg.setImageResource(R.mipmap.icon_wenda_zan);
                    } else if ("1".equals(isLove)) {
                        mTvArticleZanImg.setImageResource(R.mipmap.icon_zan_chick);
                    }

                    // The image list is cleared before it is rebuilt, so binding the header again
                    // does not add the same images twice.
                    if (mStrings.size() != 0) {
                        mStrings.clear();
                    }
                    String mTopicImg = mTopicBean.getImg();
                    if (!StringUtils.isEmpty(mTopicImg)) {
                        // The topic's img field is a comma-separated list of URLs. "a.jpg,b.jpg",
                        // for example, gives two TopicImgBean items, shown in a three-column grid.
                        // An empty or null value skips the grid setup entirely.
                        String[] arr = mTopicImg.split(",");
                        for (int i = 0; i < arr.length; i++) {
                            TopicImgBean imgBean = new TopicImgBean();
                            imgBean.setUrl(arr[i]);
                            mStrings.add(imgBean);
                        }
                        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                        rc_topic_list.setLayoutManager(manager);
                        mImgAdapter = new TopicGridViewImgAdapter(mContext, mStrings, false, rc_topic_list);
                        rc_topic_list.setAdapter(mImgAdapter);
                    }

                } else {
                    // Binding this row starts the first page load. The request is asynchronous, so
                    // rc_list_view and mCommonAdapter, which its callback uses, are assigned below
                    // before the response is handled.
                    onRefresh();
                    rc_list_view = holder.getView(R.id.rc_list_view);
                    rl_no_huati_data = holder.getView(R.id.rl_no_huati_data);
                    iv_iv = holder.getView(R.id.iv_iv);

                    // This reassigns the shared mLayoutManager field. The scroll listener set up
                    // in initView still holds the manager it was given earlier.
                    mLayoutManager = new LinearLayoutManager(mContext);
                    rc_list_view.setLayoutManager(mLayoutManager);
                    mCommonAdapter = getCommintAdapter();
                    rc_list_view.setAdapter(mCommonAdapter);
                }
            }
        };
    }

    /**
     * @return 二级recyclerView 的adapter
     */
    private RcyCommonAdapter<ArticleCommintListBean> getCommintAdapter() {
        // Starts with an empty list and is filled by getCommintList through refresh or loadMore.
        return new RcyCommonAdapter<ArticleCommintListBean>(mContext, new ArrayList<>(), false, rc_list_view) {

            @Override
            public int getmLayoutId(int position) {
                return R.layout.item_article_details_buttom;
            }

            @Override
            public void convert(RcyViewHolder holder, ArticleCommintListBean item) {
                CircleImageView ci_img = holder.getView(R.id.ci_img);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_date = holder.getView(R.id.tv_date);
                TextView tv_zan_num = holder.getView(R.id.tv_zan_num);
                TextView tv_commint_num = holder.getView(R.id.tv_commint_num);
                TextView tv_zhuti = holder.getView(R.id.tv_zhuti);
                final ImageView tv_article_commint_zan_img = holder.getView(R.id.tv_article_commint_zan_img);
                // Stored in a field, not a local, because getCommintItemAdapter reads
                // rc_commint_list when it builds the child adapter below.
                rc_commint_list = holder.getView(R.id.rc_commint_list);

                // A non-empty headImg is matched against fixed keywords, each mapped to a built-in
                // avatar. A value matching none of them sets no image in this method.
                String headImg = item.getHeadImg();
                if (!StringUtils.isEmpty(headImg)) {
                    if ("teacherM".equals(headImg)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_teacher_man);
                    } else if ("teacherF".equals(headImg)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_teacher_woman);
                    } else if ("parentF".equals(headImg)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
                    } else if ("parentM".equals(headImg)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_parents_man_one);
                    } else if ("counselorF".equals(headImg)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_consultant_woman);
                    } else if ("counselorM".equals(headImg)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_consultant_man);
                    } else if ("studentOne".equals(headImg)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_girl_one);
                    } else if ("studentTwo".equals(headImg)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_girl_two);
                    } else if ("studentThree".equals(headImg)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_girl_three);
                    } else if ("studentFour".equals(headImg)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_boy_one);
                    } else if ("studentFive".equals(headImg)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_boy_two);
                    } else if ("studentSix".equals(headImg)) {
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_boy_three);
                    }
                } else {
                    // When the answer has no headImg, the default avatar is picked from the
                    // viewing user's role, read in onResume and getIntentData, not from the
                    // answer's author.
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
                tv_name.setText(item.getNickName());
                tv_zhuti.setText(item.getContent());
                tv_date.setText(MyTools.getDateForStr(item.getAnswerDate()));
                tv_zan_num.setText(item.getPraises() + "");
                // The reply count shown is the number of child replies included with the answer,
                // not a separate server count.
                tv_commint_num.setText(item.getChildList().size() + "");
                // isPraise is compared as an int: 0 means not liked, and any other value shows the
                // liked icon.
                if (item.getIsPraise() == 0) {
                    tv_article_commint_zan_img.setImageResource(R.mipmap.icon_article_zan_nochick);
                } else {
                    tv_article_commint_zan_img.setImageResource(R.mipmap.icon_zan_chick);
                }
                // Tapping the reply count targets this answer: doing becomes true and doingId
                // becomes the answer's id, so addCommint posts a nested reply.
                tv_commint_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doing = true;
                        doingId = item.getId();
                        payPopwindow(item.getNickName());
                    }
                });
                // An empty or "0" user id means not logged in, and the login screen opens instead.
                // A successful list-level like reloads page 1 rather than changing the row in
                // place.
                tv_article_commint_zan_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("".equals(userId) || "0".equals(userId)) {
                            mIntent.setClass(mContext, ActivityLogin.class);
                            startActivity(mIntent);
                        } else {
                            addLove(item.getId(), "list");
                        }
                    }
                });

                // Order matters: mben and rc_commint_list must both be set before
                // getCommintItemAdapter, which captures them when it builds the adapter.
                mben = item.getChildList();
                mLayoutManager = new LinearLayoutManager(mContext);
                rc_commint_list.setLayoutManager(mLayoutManager);
                mItemAdapter = getCommintItemAdapter();
                rc_commint_list.setAdapter(mItemAdapter);
            }
        };
    }

    /**
     * @return 三级recyclerView 的adapter
     */
    private RcyCommonAdapter<ArticleCommintBean> getCommintItemAdapter() {
        // Built over mben as it stands at the time of the call, which is the child list of the
        // answer being bound.
        return new RcyCommonAdapter<ArticleCommintBean>(mContext, mben, false, rc_commint_list) {

            @Override
            public int getmLayoutId(int position) {
                return R.layout.item_article_details_commint_item_item;
            }

            @Override
            public void convert(RcyViewHolder holder, ArticleCommintBean item) {
                TextView tv_nick_name = holder.getView(R.id.tv_nick_name);
                TextView tv_doto_name = holder.getView(R.id.tv_doto_name);
                TextView tv_item_content = holder.getView(R.id.tv_item_content);

                tv_nick_name.setText(item.getNickName());
                tv_doto_name.setText(item.getDotoName() + ": ");
                tv_item_content.setText(item.getContent());
            }

            // Tapping a child reply targets that reply. Its id becomes doingId and its nick name
            // goes into the popup hint.
            @Override
            public void onItemClickListener(int position) {
                doing = true;
                doingId = mDatas.get(position).getId();
                payPopwindow(mDatas.get(position).getNickName());
            }
        };
    }

    /**
     * 发表评论
     *
     * @param content
     */
    private void addCommint(final String content) {
        // type "2" is sent with every comment. doing and doingId come from whichever control last
        // opened the reply popup.
        OkGo.<String>post(AllUrl.ADD_COMMINT).tag(this)
                .params("userBaseId", userId)
                .params("questionId", infoId)
                .params("content", content)
                .params("doing", doing)
                .params("doingId", doingId)
                .params("type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(s);
                                // On success the reply popup closes and the answer list reloads
                                // from page 1 to show the new comment. popupWindow is set because
                                // this method is only reached from that popup.
                                if (Integer.parseInt(json.getString("code")) == 2000) {
                                    popupWindow.dismiss();
                                    onRefresh();
                                } else {
                                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Local like state for the topic itself, set from the intent in getIntentData and flipped by
     * each successful details-level like request.
     */
    private boolean isLove;
    /**
     * Created without a Looper, so it binds to the thread creating the activity, which is the main
     * thread, and can update the bottom bar views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The current count is parsed back from the bottom-bar text written when the header
            // was bound. Non-numeric text would make parseInt throw here.
            int mZanNum = Integer.parseInt(mTvArticleZan.getText().toString().trim());
            switch (msg.what) {
                case 3://点赞
                    mZanNum = mZanNum + 1;
                    mTvArticleZan.setText("" + mZanNum);
                    mTvArticleZanImg.setImageResource(R.mipmap.icon_zan_chick);
                    break;
                case 4://取消
                    // Unliking never goes below zero. A count of 5 with message 3 shows "6", and a
                    // count of 0 with message 4 stays "0".
                    if (mZanNum > 0) {
                        --mZanNum;
                        mTvArticleZan.setText("" + mZanNum);
                    } else {
                        mTvArticleZan.setText("0");
                    }
                    mTvArticleZanImg.setImageResource(R.mipmap.icon_wenda_zan);
                    break;
            }
        }
    };

    /**
     * 点赞
     *
     * @param answerId
     * @param type           list = 二级列表中点赞  details = 详情点赞
     */
    private void addLove(String answerId, final String type) {

        // The same request serves both callers: answerId is an answer's id for type "list" and the
        // topic's infoId for the header like.
        OkGo.<String>post(AllUrl.ADD_LOVE).tag(this)
                .params("userId", userId)
                .params("answerId", answerId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(s);
                                if (Integer.parseInt(json.getString("code")) == 2000) {
                                    // A list-level like just reloads page 1 so the row's count and
                                    // icon come from the server. Only a details-level like updates
                                    // the counter locally.
                                    if ("list".equals(type)) {
                                        pageNo = 1;
                                        getCommintList(pageNo + "", true);
                                    } else {
                                        Message message = handler.obtainMessage();
                                        // isLove starts from the topic's praise state and flips on
                                        // every successful details-level call, as the server
                                        // toggles: a liked topic gets message 4 (minus one), an
                                        // unliked one message 3 (plus one).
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
                                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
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
     * The PopupWindow is created once and reused. Its content view is inflated again on every
     * call, so the hint and click listeners always match the current target.
     */
    private void payPopwindow(String text) {
        View view = getLayoutInflater().inflate(R.layout.pop_wenda_huifu, null);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(ActivityDetailsQuanzi.this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        ImageView iv_commint_cencal = (ImageView) view.findViewById(R.id.iv_commint_cencal);
        ImageView iv_commint_ok = (ImageView) view.findViewById(R.id.iv_commint_ok);
        final EditText et_commint_content = (EditText) view.findViewById(R.id.et_commint_content);
        RelativeLayout rl_all_cancel_layout = (RelativeLayout) view.findViewById(R.id.rl_all_cancel_layout);

        // text is a nick name for replies, or empty when commenting on the topic from the bottom
        // bar.
        et_commint_content.setHint("回复" + text);

        rl_all_cancel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // A user who is not logged in is sent to ActivityLogin. Empty or blank input shows a toast
        // and sends nothing. The popup stays open until a successful send or a tap on the outer
        // layout.
        iv_commint_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    String mContent = et_commint_content.getText().toString().trim();
                    if (StringUtils.isEmpty(mContent)) {
                        Toast.makeText(mContext, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        addCommint(mContent);
                    }
                }
            }
        });
        // Shown centred over ll_article_layout. update() is called after showing so the reused
        // window takes the newly inflated content.
        popupWindow.setContentView(view);
        popupWindow.showAtLocation((View) findViewById(R.id.ll_article_layout), Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    /**
     * Follows the same pattern as the reply popup: the window is created once and its view
     * inflated on every call. Each of the four rows sends a fixed reason text straight away.
     */
    private void reportPopwindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_all_report, null);

        if (reportWindow == null) {
            reportWindow = new PopupWindow(ActivityDetailsQuanzi.this);
            reportWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            reportWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            reportWindow.setFocusable(true);
            reportWindow.setOutsideTouchable(true);
            reportWindow.setBackgroundDrawable(new BitmapDrawable());
            reportWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        LinearLayout ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
        LinearLayout ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
        LinearLayout ll_three = (LinearLayout) view.findViewById(R.id.ll_three);
        LinearLayout ll_four = (LinearLayout) view.findViewById(R.id.ll_four);
        TextView tv_report_cancel = (TextView) view.findViewById(R.id.tv_report_cancel);

        // The reason is stored in the reportText field and also passed directly, so the request
        // does not depend on the field.
        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportText = "内容完全没有料哎";
                reportText(reportText);
            }
        });
        ll_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportText = "广告,我是拒绝的";
                reportText(reportText);
            }
        });
        ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportText = "内容太污了,辣眼睛";
                reportText(reportText);
            }
        });
        ll_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportText = "太暴力,看不下去";
                reportText(reportText);
            }
        });
        tv_report_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportWindow.dismiss();
            }
        });

        reportWindow.setContentView(view);
        reportWindow.showAtLocation((View) findViewById(R.id.ll_article_layout), Gravity.CENTER, 0, 0);
        reportWindow.update();
    }

    /**
     * Reports the topic as a whole, identified by infoId with type "2", never an individual
     * answer. The popup closes only when the server returns 2000.
     */
    private void reportText(String reportText) {
        OkGo.<String>post(AllUrl.REPORT_TEXT).tag(this)
                .params("type", "2")
                .params("sourceId", infoId)
                .params("reason", reportText)
                .params("createId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(s);
                                if (Integer.parseInt(json.getString("code")) == 2000) {
                                    reportWindow.dismiss();
                                    Toast.makeText(mContext, "感谢您的举报,我们会尽快核实处理", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, json.getString("message"), Toast.LENGTH_SHORT).show();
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
     * One handler for all bound header and bottom-bar controls, told apart by view id.
     */
    @OnClick({R.id.header_left, R.id.tv_article_info_commint, R.id.tv_article_commint, R.id.iv_details_report, R.id.iv_header_right, R.id.tv_article_zan_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.iv_details_report://举报
                // Reporting needs a logged-in user. An empty or "0" id only shows a toast instead
                // of opening the login screen.
                if ("".equals(userId) || "0".equals(userId)) {
                    Toast.makeText(mContext, "您还未登录,请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    reportPopwindow();
                }
                break;
            case R.id.iv_header_right://分享
                // The share link is the fixed prefix with the topic id appended, and it is used
                // both as the page URL and as the title URL.
                final String shareUrl = AllUrl.SHARE_HUATI + infoId;
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                oks.setText("");
                oks.setTitle("话题详情");
                oks.setUrl(shareUrl);
                oks.setTitleUrl(shareUrl);
                oks.setImageUrl("http://images.example/share/card.png");
                // Changes the parameters for two platforms only: one gets the title set again, and
                // the other gets the link itself as its share text, since the default text is
                // empty.
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // 朋友圈单独设置标题
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle("话题详情");
                        }
                        // 新浪微博的分享文本为链接
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(shareUrl);
                        }
                    }
                });
                oks.show(mContext);
                break;
            // Likes the topic itself. The handler's counter changes only after the server
            // confirms.
            case R.id.tv_article_zan_img://点赞
                addLove(infoId, "details");
                break;
            case R.id.tv_article_info_commint://评论
            case R.id.tv_article_commint://评论
                // Both bottom-bar comment controls clear the reply target, so the new comment is
                // posted on the topic rather than as a reply.
                doing = false;
                doingId = "";
                payPopwindow("");
                break;
        }
    }
}
