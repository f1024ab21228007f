/*
 * Shows one circle topic passed in through the intent, with its answers below it, and lets the
 * user praise, reply to, report and share it. The outer RecyclerView holds two placeholder rows:
 * row 0 is bound to the topic header, and row 1 hosts a nested list of answers, where each answer
 * row hosts its own list of child replies. Binding row 1 calls onRefresh, which requests page 1 of
 * answers, and scrolling requests later pages by advancing pageNo. The doing and doingId fields
 * are set just before the reply popup opens and decide what addCommint replies to. Praise results
 * either reload the answer list or change the header counter through the Handler.
 */
package com.obretor.activity;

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
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题详情
 */
public class ActivityDetailsQuanzi extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.mental_test_swipe_refresh)
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    @BindView(R.id.rc_mental_test)
    RecyclerView mRcMentalTest;
    @BindView(R.id.tv_article_zan_img)
    ImageView mTvArticleZanImg;
    @BindView(R.id.tv_article_zan)
    TextView mTvArticleZan;
    @BindView(R.id.tv_article_commint)
    TextView mTvArticleCommint;
    @BindView(R.id.tv_article_info_commint)
    TextView mTvArticleInfoCommint;
    @BindView(R.id.iv_details_report)
    ImageView mIvDetailsReport;
    /**
     * Outer adapter over mAllBeen. It has exactly two rows, and their layout and binding depend
     * only on position.
     */
    private RcyCommonAdapter<AllBean> mAdapter;
    private LinearLayoutManager mLayoutManager;
    private Context mContext;
    private ConsultantDetailsBean mConsultantDetailsBean;
    private InformationListBean mInformationListBean;
    /**
     * Filled with two empty AllBean entries in initView. Their contents are never read; they exist
     * only so the outer list has a row 0 and a row 1.
     */
    private List<AllBean> mAllBeen;
    /**
     * Answer adapter, created when row 1 binds. getCommintList writes into it, so it must exist
     * before a response arrives.
     */
    private RcyCommonAdapter<ArticleCommintListBean> mCommonAdapter;
    /**
     * Adapter for the child replies of the answer bound most recently. It is replaced each time an
     * answer row binds.
     */
    private RcyCommonAdapter<ArticleCommintBean> mItemAdapter;
    /**
     * One-based page index sent as pageNo. A failed load-more steps it back, so the same page is
     * requested again on the next scroll.
     */
    private int pageNo = 1;
    private RecyclerView rc_topic_list;
    private List<TopicImgBean> mStrings;
    /**
     * false with an empty doingId means a reply to the topic itself. true with an id means a reply
     * to that answer or child reply. addCommint sends both values as they are.
     */
    private boolean doing = false;
    private String doingId = "";
    private ImageView iv_iv;
    private CircleTopicListBean mTopicBean;
    private TopicGridViewImgAdapter mImgAdapter;
    private CircleImageView quanzi_img;
    private TextView tv_name;
    private TextView tv_date;
    RecyclerView rc_list_view;
    private TextView tv_content;
    /**
     * Id of the topic taken from the intent bean. It is used as questionId, as the report's
     * sourceId and as the share link suffix.
     */
    private String infoId = "";
    /**
     * userId is reread from shared preferences in onResume, so a login finished on another screen
     * takes effect here. An empty string or "0" is treated as not logged in.
     */
    private String userId = "";
    private String role = "";
    /**
     * Header praise state. It is seeded from the topic bean and flipped after each successful
     * header praise call.
     */
    private boolean isLove;
    private RelativeLayout rl_no_huati_data;
    /**
     * Reply popup, created lazily on first use and reused. Its content view is replaced on every
     * open.
     */
    PopupWindow popupWindow;
    RecyclerView rc_commint_list;
    /**
     * Child replies of the answer being bound. getCommintItemAdapter reads this field when it
     * builds the nested adapter, so it must be assigned just before that call.
     */
    List<ArticleCommintBean> mben;
    private Intent mIntent;
    /**
     * Applies a header praise result to the bottom-bar counter. Message 3 adds one and shows the
     * praised icon; message 4 subtracts one and shows the unpraised icon. For example, text "5"
     * with message 3 becomes "6".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The count is parsed from the displayed text, so that text view is the only store of
            // the header praise count and must hold a plain integer.
            int count = Integer.parseInt(mTvArticleZan.getText().toString().trim());
            switch (msg.what) {
                case 3:
                    count++;
                    mTvArticleZan.setText(count + "");
                    mTvArticleZanImg.setImageResource(R.mipmap.icon_zan_chick);
                    break;
                case 4:
                    // Keeps the count from going below zero when an unpraise arrives while it
                    // already shows 0.
                    if (count > 0) {
                        count--;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_article);
        // Binding must happen before initView, because initView and every later step use the bound
        // views.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    /**
     * Builds the two-row outer list, sets up the header bar, pull-to-refresh and paging, and then
     * reads the topic from the intent.
     */
    private void initView() {
        mIntent = new Intent();
        mStrings = new ArrayList<>();
        mAllBeen = new ArrayList<>();
        // These two entries give the outer list its header row and its answer-list row.
        mAllBeen.add(new AllBean());
        mAllBeen.add(new AllBean());

        mHeaderCenter.setText("话题详情");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_hui);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRcMentalTest.setLayoutManager(mLayoutManager);
        mAdapter = getAdapter();
        mRcMentalTest.setAdapter(mAdapter);
        mMentalTestSwipeRefresh.setOnRefreshListener(this);
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        // loadMore advances pageNo first and then requests that page only while the adapter
        // reports that loading is not finished.
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getCommintList(pageNo + "", false);
                }
            }
        });
        // Rows bind on the RecyclerView's later layout pass, so setting mTopicBean here, after the
        // adapter is attached, is still in time for row 0.
        getIntentData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on each resume so that a login or logout made elsewhere changes the user id sent
        // with the following requests.
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        role = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");
    }

    /**
     * Expects a serializable CircleTopicListBean under the key "mTopicBean"; everything else on
     * the screen reads from it. isLove is true only when the bean's praise flag is exactly "1".
     */
    private void getIntentData() {

        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        role = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");
        mTopicBean = (CircleTopicListBean) getIntent().getSerializableExtra("mTopicBean");
        infoId = mTopicBean.getId();
        isLove = "1".equals(mTopicBean.getIsPraise());

    }

    /**
     * Posts the page number, topic id and user id. On code 2000 it parses data.answers into beans.
     * A refresh with rows replaces the list, a refresh with none swaps in the empty placeholder,
     * and a load-more appends. Any other code shows the server message and, for a load-more, steps
     * pageNo back; for example, a failed page 3 leaves pageNo at 2.
     */
    private void getCommintList(String num, final boolean isRefresh) {
        OkGo.<String>post(AllUrl.GET_ARTICLE_COMMINT_LIST)
                .tag(this)
                .params("pageNo", num)
                .params("questionId", infoId)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The spinner is stopped on every response, whether or not the body
                        // parses.
                        mMentalTestSwipeRefresh.setRefreshing(false);
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    Class<ArticleCommintListBean> c = ArticleCommintListBean.class;
                                    String answersJson = dataJson.getJSONObject("data").getJSONArray("answers").toString();
                                    List<ArticleCommintListBean> been = JsonUtils.getListFromJSON(c, answersJson);

                                    // On a refresh, the list and the placeholder are toggled
                                    // against each other, so the placeholder shown after an empty
                                    // result is hidden again once a later refresh returns rows.
                                    if (isRefresh) {
                                        if (been.size() != 0) {
                                            rc_list_view.setVisibility(View.VISIBLE);
                                            rl_no_huati_data.setVisibility(View.GONE);
                                            mMentalTestSwipeRefresh.setRefreshing(false);
                                            mCommonAdapter.refresh(been);
                                        } else {
                                            rc_list_view.setVisibility(View.GONE);
                                            rl_no_huati_data.setVisibility(View.VISIBLE);
                                            iv_iv.setImageResource(R.mipmap.icon_no_data_huati);
                                        }
                                    } else {
                                        // Load-more never touches the empty-state views, so
                                        // appending to a list that shows data leaves that state
                                        // unchanged.
                                        mCommonAdapter.loadMore(been);
                                    }

                                } else {
                                    // Only paging requests roll back. A refresh has already set
                                    // pageNo to 1.
                                    if (!isRefresh) {
                                        pageNo--;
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
                        // Network failures follow the same rollback rule as a non-2000 code, but
                        // show no message.
                        if (!isRefresh) {
                            pageNo--;
                        }
                    }
                });

    }

    /**
     * Resets paging and replaces the answer list. It is called by pull-to-refresh, by binding row
     * 1, and after a successful reply or answer praise.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getCommintList(pageNo + "", true);
    }

    private RcyCommonAdapter<AllBean> getAdapter() {

        return new RcyCommonAdapter<AllBean>(mContext, mAllBeen, true, mRcMentalTest) {
            @Override
            public int getmLayoutId(int position) {
                // Position 0 gets the topic header layout; every other position gets the layout
                // holding the nested answer list.
                return position == 0 ? R.layout.item_quanzi_details_top : R.layout.item_all_recyclerview;
            }

            @Override
            public void convert(RcyViewHolder holder, final AllBean bill) {
                // The position is looked up in mDatas rather than taken from the holder. Index 0
                // takes the header branch, and anything else takes the answer-list branch.
                int position = mDatas.indexOf(bill);
                if (position == 0) {
                    // These header views are kept in fields, so they point at whichever view last
                    // bound row 0.
                    quanzi_img = holder.getView(R.id.quanzi_img);
                    tv_name = holder.getView(R.id.tv_name);
                    tv_date = holder.getView(R.id.tv_date);
                    tv_content = holder.getView(R.id.tv_content);
                    tv_content = holder.getView(R.id.tv_content);
                    rc_topic_list = holder.getView(R.id.rc_topic_list);

                    String avatar = mTopicBean.getHeadImg();
                    Glide.with(mContext)
                            .load(avatar)
                            .error(R.mipmap.icon_defult_img_fang)
                            .into(quanzi_img);

                    tv_name.setText(mTopicBean.getNickName());
                    tv_date.setText(MyTools.getDateForStr(mTopicBean.getCreateDate()));
                    // The bottom-bar counters are reset from the bean each time row 0 binds, which
                    // overwrites any header count the Handler changed earlier.
                    mTvArticleZan.setText(mTopicBean.getPraises() + "");
                    mTvArticleCommint.setText(mTopicBean.getAnswers() + "");

                    tv_content.setText(mTopicBean.getContent());

                    // Only "0" and "1" choose an icon. Any other value leaves the current icon in
                    // place.
                    String detailsLove = mTopicBean.getIsPraise();
                    if ("0".equals(detailsLove)) {
                        mTvArticleZanImg.setImageResource(R.mipmap.icon_wenda_zan);
                    } else if ("1".equals(detailsLove)) {
                        mTvArticleZanImg.setImageResource(R.mipmap.icon_zan_chick);
                    }

                    // Cleared before rebuilding, so a rebind of row 0 does not append the same
                    // images twice.
                    if (mStrings.size() != 0) {
                        mStrings.clear();
                    }
                    // img is a comma-separated list of image URLs, and each piece becomes one cell
                    // of a three-column grid; "a,b" gives two cells. A null or empty value skips
                    // the grid setup entirely.
                    String imgs = mTopicBean.getImg();
                    if (!StringUtils.isEmpty(imgs)) {
                        String[] sourceStrArray = imgs.split(",");
                        for (int i = 0; i < sourceStrArray.length; i++) {
                            TopicImgBean bean = new TopicImgBean();
                            bean.setUrl(sourceStrArray[i]);
                            mStrings.add(bean);
                        }

                        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
                        rc_topic_list.setLayoutManager(mLayoutManager);
                        mImgAdapter = new TopicGridViewImgAdapter(mContext, mStrings, false, rc_topic_list);
                        rc_topic_list.setAdapter(mImgAdapter);
                    }

                } else {
                    // Binding row 1 starts the first page load. The request is asynchronous and
                    // its callback runs after this binding finishes, so the fields assigned below
                    // exist by the time the response is handled.
                    onRefresh();
                    rc_list_view = holder.getView(R.id.rc_list_view);
                    rl_no_huati_data = holder.getView(R.id.rl_no_huati_data);
                    iv_iv = holder.getView(R.id.iv_iv);

                    // This reassigns the shared mLayoutManager field. The outer scroll listener
                    // still holds the manager it was given at construction.
                    mLayoutManager = new LinearLayoutManager(mContext);
                    rc_list_view.setLayoutManager(mLayoutManager);
                    mCommonAdapter = getCommintAdapter();
                    rc_list_view.setAdapter(mCommonAdapter);
                }
            }

        };
    }


    /**
     * The answer adapter starts empty and is filled only through refresh and loadMore in
     * getCommintList. Each row shows the author, the text, counts, a praise toggle and a nested
     * list of child replies.
     */
    private RcyCommonAdapter<ArticleCommintListBean> getCommintAdapter() {

        return new RcyCommonAdapter<ArticleCommintListBean>(mContext, new ArrayList(), false, rc_list_view) {
            @Override
            public int getmLayoutId(int position) {
                return R.layout.item_article_details_buttom;
            }

            @Override
            public void convert(RcyViewHolder holder, final ArticleCommintListBean bill) {
                CircleImageView ci_img = holder.getView(R.id.ci_img);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_date = holder.getView(R.id.tv_date);
                TextView tv_zan_num = holder.getView(R.id.tv_zan_num);
                TextView tv_commint_num = holder.getView(R.id.tv_commint_num);
                TextView tv_zhuti = holder.getView(R.id.tv_zhuti);
                ImageView tv_article_commint_zan_img = holder.getView(R.id.tv_article_commint_zan_img);
                // Stored in a field so getCommintItemAdapter can attach the nested adapter to this
                // row's list.
                rc_commint_list = holder.getView(R.id.rc_commint_list);

                // A non-empty headImg is matched against fixed avatar keys and mapped to bundled
                // drawables. A key that matches none leaves whatever the recycled view showed
                // before.
                String avatar = bill.getHeadImg();
                if (!StringUtils.isEmpty(avatar)) {
                    if ("teacherM".equals(avatar)){
                        ci_img.setImageResource(R.mipmap.icon_avatar_teacher_man);
                    }else if ("teacherF".equals(avatar)){
                        ci_img.setImageResource(R.mipmap.icon_avatar_teacher_woman);
                    }else if ("parentF".equals(avatar)){
                        ci_img.setImageResource(R.mipmap.icon_avatar_parents_woman_one);
                    }else if ("parentM".equals(avatar)){
                        ci_img.setImageResource(R.mipmap.icon_avatar_parents_man_one);
                    }else if ("counselorF".equals(avatar)){
                        ci_img.setImageResource(R.mipmap.icon_avatar_consultant_woman);
                    }else if ("counselorM".equals(avatar)){
                        ci_img.setImageResource(R.mipmap.icon_avatar_consultant_man);
                    }else if ("studentOne".equals(avatar)){
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_girl_one);
                    }else if ("studentTwo".equals(avatar)){
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_girl_two);
                    }else if ("studentThree".equals(avatar)){
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_girl_three);
                    }else if ("studentFour".equals(avatar)){
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_boy_one);
                    }else if ("studentFive".equals(avatar)){
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_boy_two);
                    }else if ("studentSix".equals(avatar)){
                        ci_img.setImageResource(R.mipmap.icon_avatar_student_boy_three);
                    }
                } else {
                    // With no headImg, the default avatar is chosen from the role field, which
                    // holds the signed-in user's role from preferences.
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
                // The reply count shown is the size of the child list, so getChildList must not
                // return null.
                tv_commint_num.setText(bill.getChildList().size() + "");

                // 0 shows the unpraised icon, and any other value shows the praised one.
                int detailsLove = bill.getIsPraise();
                if (detailsLove == 0) {
                    tv_article_commint_zan_img.setImageResource(R.mipmap.icon_article_zan_nochick);
                } else {
                    tv_article_commint_zan_img.setImageResource(R.mipmap.icon_zan_chick);
                }

                // Tapping the reply count sets this answer as the reply target before opening the
                // popup, so addCommint sends doing=true with this answer's id.
                tv_commint_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doing = true;
                        doingId = bill.getId();
                        payPopwindow(bill.getNickName());
                    }
                });
                // Praising an answer requires a login. The "list" type makes addLove reload page 1
                // instead of touching the header counter.
                tv_article_commint_zan_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("".equals(userId) || "0".equals(userId)) {
                            mIntent.setClass(mContext, ActivityLogin.class);
                            startActivity(mIntent);
                        } else {
                            addLove(bill.getId(), "list");
                        }
                    }
                });

                // mben and rc_commint_list must both be set before getCommintItemAdapter runs,
                // because that method reads them to build this answer's child list.
                mben = bill.getChildList();
                mLayoutManager = new LinearLayoutManager(mContext);
                rc_commint_list.setLayoutManager(mLayoutManager);
                mItemAdapter = getCommintItemAdapter();
                rc_commint_list.setAdapter(mItemAdapter);
            }

        };
    }

    /**
     * Lists the child replies of one answer. Each row shows the replier's name, the name set as
     * the target followed by ": ", and the text.
     */
    private RcyCommonAdapter<ArticleCommintBean> getCommintItemAdapter() {

        return new RcyCommonAdapter<ArticleCommintBean>(mContext, mben, false, rc_commint_list) {
            @Override
            public int getmLayoutId(int position) {
                return R.layout.item_article_details_commint_item_item;
            }

            @Override
            public void convert(RcyViewHolder holder, final ArticleCommintBean bill) {
                TextView tv_nick_name = holder.getView(R.id.tv_nick_name);
                TextView tv_doto_name = holder.getView(R.id.tv_doto_name);
                TextView tv_item_content = holder.getView(R.id.tv_item_content);

                tv_nick_name.setText(bill.getNickName());
                tv_doto_name.setText(bill.getDotoName() + ": ");
                tv_item_content.setText(bill.getContent());
            }

            @Override
            public void onItemClickListener(int position) {
                // Tapping a child reply makes that reply the target and uses its author's name in
                // the popup hint.
                doing = true;
                doingId = mDatas.get(position).getId();
                payPopwindow(mDatas.get(position).getNickName());
            }
        };
    }

    /**
     * Posts a reply to the topic, using the current doing and doingId values, with type "2". On
     * success it closes the popup and reloads page 1, so the new reply appears in the list.
     */
    private void addCommint(String cont) {
        OkGo.<String>post(AllUrl.ADD_COMMINT)
                .tag(this)
                .params("userBaseId", userId)
                .params("questionId", infoId)
                .params("content", cont)
                .params("doing", doing)
                .params("doingId", doingId)
                .params("type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    // popupWindow is non-null here, because this request starts
                                    // only from the popup's confirm button.
                                    popupWindow.dismiss();
                                    onRefresh();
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
     * Sends a praise for the given id as answerId. The caller passes an answer id with "list", or
     * the topic id with any other type. After success, "list" reloads the answers and any other
     * type updates the header through the Handler.
     */
    private void addLove(String cont, final String type) {
        OkGo.<String>post(AllUrl.ADD_LOVE)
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
                                        pageNo = 1;
                                        getCommintList(pageNo + "", true);
                                    } else {
                                        // The header count is updated locally. isLove starts from
                                        // the topic's praise state and is flipped only here. When it
                                        // was true, message 4 (minus one) is posted; when false,
                                        // message 3 (plus one).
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
     * Inflates a fresh reply layout on each call and sets it into the one reused window. The hint
     * is "回复" followed by askTo, which is empty for replies to the topic. Callers set doing and
     * doingId before calling this.
     */
    private void payPopwindow(String askTo) {
        View view = getLayoutInflater().inflate(R.layout.pop_wenda_huifu, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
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
        et_commint_content.setHint("回复" + askTo);

        rl_all_cancel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        iv_commint_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending requires a login; without one, the login screen opens and the popup
                // stays open.
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    String con = et_commint_content.getText().toString().trim();

                    // The text is trimmed before this check, so input made only of whitespace is
                    // rejected with a toast.
                    if (StringUtils.isEmpty(con)) {
                        Toast.makeText(mContext, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        addCommint(con);
                    }
                }
            }
        });

        popupWindow.setContentView(view);
        // Shown centred over the activity's ll_article_layout view, which must exist in the layout
        // set in onCreate.
        popupWindow.showAtLocation(findViewById(R.id.ll_article_layout), Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    /**
     * Report popup, created lazily and reused, the same way as the reply popup.
     */
    PopupWindow reportWindow;
    private String reportText = "";

    /**
     * ---------------------------------举报popwindow---------------------------------------
     */
    private void reportPopwindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_all_report, null);
        if (reportWindow == null) {
            reportWindow = new PopupWindow(this);
            reportWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            reportWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            reportWindow.setFocusable(true);
            reportWindow.setOutsideTouchable(true);
            reportWindow.setBackgroundDrawable(new BitmapDrawable());
            reportWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }

        // Each of the four rows sends its own fixed reason text straight away, with no further
        // confirmation.
        LinearLayout ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
        LinearLayout ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
        LinearLayout ll_three = (LinearLayout) view.findViewById(R.id.ll_three);
        LinearLayout ll_four = (LinearLayout) view.findViewById(R.id.ll_four);

        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportText = "内容完全没有料哎";
                reportText(reportText);
            }
        });
        ll_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportText = "广告,我是拒绝的";
                reportText(reportText);
            }
        });
        ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportText = "内容太污了,辣眼睛";
                reportText(reportText);
            }
        });
        ll_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportText = "太暴力,看不下去";
                reportText(reportText);
            }
        });

        TextView tv_report_cancel = (TextView) view.findViewById(R.id.tv_report_cancel);
        tv_report_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportWindow.dismiss();
            }
        });

        reportWindow.setContentView(view);
        reportWindow.showAtLocation(findViewById(R.id.ll_article_layout), Gravity.CENTER, 0, 0);
        reportWindow.update();
    }
    /**
     * Reports the topic with type "2", the topic id as sourceId, the chosen reason and the current
     * user as createId. On success it closes the report popup and thanks the user. Otherwise it
     * shows the server message, and the popup stays open.
     */
    private void reportText(String reason){
        OkGo.<String>post(AllUrl.REPORT_TEXT)
                .tag(this)
                .params("type", "2")
                .params("sourceId", infoId)
                .params("reason", reason)
                .params("createId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    reportWindow.dismiss();
                                    Toast.makeText(mContext, "感谢您的举报,我们会尽快核实处理", Toast.LENGTH_SHORT).show();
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
     * Dispatches taps on the header bar and the bottom bar. The praise icon praises the topic
     * itself, and both comment views open a reply to the topic.
     */
    @OnClick({R.id.header_left, R.id.tv_article_zan_img, R.id.tv_article_commint, R.id.tv_article_info_commint, R.id.iv_details_report, R.id.iv_header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_article_zan_img:
                addLove(infoId, "details");
                break;
            case R.id.tv_article_commint:
            case R.id.tv_article_info_commint:
                // Clears any answer target left from an earlier reply, so this reply goes to the
                // topic itself.
                doing = false;
                doingId = "";
                payPopwindow("");
                break;
            case R.id.iv_details_report:
                // Reporting without a login only shows a toast; it does not open the login screen.
                if ("".equals(userId) || "0".equals(userId)) {
                    Toast.makeText(mContext, "您还未登录,请先登录", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    reportPopwindow();
                }
                break;
            case R.id.iv_header_right: {
                // 分享
                final String shareUrl = AllUrl.SHARE_HUATI + infoId;
                OnekeyShare share = new OnekeyShare();
                //关闭sso授权
                share.disableSSOWhenAuthorize();
                share.setText("");
                share.setTitle("话题详情");  //分享标题
                share.setUrl(shareUrl);
                share.setTitleUrl(shareUrl);
                share.setImageUrl("http://cdn.example/share/card.PNG");
                // Adjusts the shared content for each platform. WechatMoments gets the fixed
                // title, and SinaWeibo gets the link in place of the empty text.
                share.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle("话题详情");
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
}
