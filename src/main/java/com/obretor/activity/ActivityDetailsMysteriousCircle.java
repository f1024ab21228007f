/*
 * Shows one circle's detail screen: a horizontal strip of top topics, and below it a
 * pull-to-refresh, paged list of the circle's topics. The top strip is loaded once in onCreate.
 * The main list is reloaded from page 1 on every onResume, on tab switches, and after a successful
 * like, comment or release. The list response also fills the circle header: the avatar, name and
 * description come from the first item and the count comes from the "module" field. Each topic row
 * builds its own three-column image grid, and its like and comment taps post to the server through
 * the shared infoId and userId fields. The type field picks the "new" or "hot" endpoint, and
 * pageNo is shared by refresh, load-more and the rollback on failure.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.ActivityDetailsQuanzi;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.adapter.TopTopicsRecycleAdapter;
import com.obretor.bean.CircleTopicListBean;
import com.obretor.bean.TopicImgBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.showImg.ImagPagerUtil;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子详情页
 */
public class ActivityDetailsMysteriousCircle extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * ButterKnife.bind in onCreate fills these annotated views, so they are null until then, and
     * any code that touches them must run after the bind call.
     */
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.rc_mysterious_circle)
    RecyclerView mRcMysteriousCircle;
    /**
     * Not annotated, so ButterKnife leaves it alone; initView looks it up by id instead.
     */
    ImageView mIvHeaderRight;

    @BindView(R.id.grid_swipe_refresh)
    SwipeRefreshLayout mGridSwipeRefresh;

    /**
     * Adapter of the main topic list; refresh replaces its rows and loadMore appends to them, and
     * its isLoadFinish state decides whether a scroll to the end sends another request.
     */
    private RcyCommonAdapter<CircleTopicListBean> mAdapter;
    private LinearLayoutManager mLayoutManager;
    private Context mContext;
    private Intent mIntent;
    @BindView(R.id.tv_quanzi_new)
    TextView mTvQuanziNew;
    @BindView(R.id.iv_quanzi_new)
    ImageView mIvQuanziNew;
    @BindView(R.id.rl_quanzi_new)
    RelativeLayout mRlQuanziNew;
    @BindView(R.id.view_quanzi_new)
    ImageView mViewQuanziNew;
    @BindView(R.id.tv_quanzi_hot)
    TextView mTvQuanziHot;
    @BindView(R.id.iv_quanzi_hot)
    ImageView mIvQuanziHot;
    @BindView(R.id.rl_quanzi_hot)
    RelativeLayout mRIQuanziHot;
    @BindView(R.id.view_quanzi_hot)
    ImageView mViewQuanziHot;
    @BindView(R.id.rl_no_qunzi_data)
    RelativeLayout mRlNoQunziData;
    @BindView(R.id.tv_quanzi_details_release)
    TextView mTvQuanziDetailsRelease;
    @BindView(R.id.ci_quanzi_details_img)
    CircleImageView mCiQuanziDetailsImg;
    @BindView(R.id.tv_quanzi_details_title)
    TextView mTvQuanziDetailsTitle;
    @BindView(R.id.tv_quanzi_details_num)
    TextView mTvQuanziDetailsNum;
    @BindView(R.id.tv_quanzi_details_content)
    TextView mTvQuanziDetailsContent;
    /**
     * One list shared by every topic row: convert clears it and refills it with the current row's
     * image URLs before passing it to that row's image adapter.
     */
    private List<TopicImgBean> mStrings;
    /**
     * Both hold only the most recently bound row's grid and adapter, because convert overwrites
     * them on each bind; getImageAdapter reads rc_topic_list, so it must be assigned first.
     */
    private RcyCommonAdapter<TopicImgBean> mImgAdapter;
    private RecyclerView rc_topic_list;
    /**
     * The topics of the page most recently returned by getMysteriousCircleList.
     */
    List<CircleTopicListBean> mTopicListBeen;
    /**
     * Raw touch coordinates of the last touched list row, recorded by the adapter's touch
     * override.
     */
    private float mrawX;
    private float mrawY;
    private ArrayList<String> picList;
    /**
     * Top topics shown in the horizontal strip; the strip's item click indexes into this list by
     * position, so it must be replaced together with the strip adapter's data.
     */
    List<CircleTopicListBean> ttlist = new ArrayList<>();
    RecyclerView recycleview;
    /**
     * Page counter: onRefresh resets it to 1, loadMore increments it before requesting, and a
     * failed load-more decrements it. For example, if page 3 fails, it drops back to 2, so the
     * next scroll asks for 3 again.
     */
    private int pageNo = 1;
    /**
     * An empty or "0" value is treated as not logged in by the like, comment and release handlers.
     */
    private String userId = "";
    /**
     * Circle id taken from the "cricleId" intent extra and sent as "circleId" by both list
     * requests and the release screen.
     */
    private String cricleId = "";
    private String role = "";
    private ImageView iv_zan;
    /**
     * Id of the topic whose like or comment was last tapped; it is set just before addLove or
     * payPopwindow, so the request that follows targets that row.
     */
    private String infoId = "";

    /**
     * Created on the first comment tap and reused; its content view is replaced on every show.
     */
    PopupWindow popupWindow;
    private TextView tv_zan;
    /**
     * "new" selects the new-topics endpoint, and any other value selects the hot one.
     */
    private String type = "new";
    List alist = new ArrayList();
    TopTopicsRecycleAdapter recycleAdapter;
    /**
     * Sent unchanged with every comment request; nothing in this class assigns them.
     */
    private boolean doing = false;
    private String doingId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysterious_circle_details);
        // Binding must come after setContentView, which supplies the views, and before initView,
        // which uses them.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets up the header, both lists, the refresh and load-more listeners, and then reads the
     * intent to start the top-topics request.
     */
    private void initView() {
        mContext = this;
        //引入头布局
        recycleview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleAdapter = new TopTopicsRecycleAdapter(this);
        recycleview.setAdapter(recycleAdapter);
        recycleAdapter.setOnItemClickLitener(new TopTopicsRecycleAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("mTopicBean", ttlist.get(position));
                intent.putExtras(bundle);
                intent.setClass(ActivityDetailsMysteriousCircle.this,
                        ActivityDetailsQuanzi.class);
                startActivity(intent);
            }
        });
        // Shared intent reused to navigate to login and release; its class and extras are
        // overwritten before each use.
        mIntent = new Intent();
        // mPopupMenuItemList is initialised at its declaration further down, which runs when the
        // object is built, so it already exists here.
        mPopupMenuItemList.add("删除");
        mPopupMenuItemList.add("举报");
        mHeaderCenter.setText("圈子详情");
        role = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");
        mStrings = new ArrayList<>();
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mIvHeaderRight = ((ImageView) findViewById(R.id.iv_header_right));
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.bukecuog);
        // The right header icon opens the list of all circles.
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(ActivityDetailsMysteriousCircle.this,
                        AllCircleActivity.class);
                startActivity(mIntent);
            }
        });
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.bukecuog);

        // The main vertical topic list; its layout manager is also handed to the scroll listener
        // so load-more can tell when the end is reached.
        mLayoutManager = new LinearLayoutManager(mContext);
        mRcMysteriousCircle.setLayoutManager(mLayoutManager);
        mAdapter = getAdapter();
        mRcMysteriousCircle.setAdapter(mAdapter);
        //下拉刷新
        mGridSwipeRefresh.setOnRefreshListener(this);
        mGridSwipeRefresh.setColorSchemeResources(R.color.orange
                , R.color.app_color, R.color.colorAccent);
        //上拉记载更多
        mRcMysteriousCircle.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {

            @Override
            public void loadMore() {
                // The page advances before the request so that it asks for the next page; the
                // failure paths in getMysteriousCircleList undo this increment.
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getMysteriousCircleList(pageNo + "", false);
                }
            }
        });
        // Runs last because its request callback writes into recycleAdapter, which must exist by
        // then.
        getIntentData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the user from preferences picks up a login made on another screen; this also
        // performs the first list load, since onResume follows onCreate.
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        role = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");
        onRefresh();
    }

    private void getIntentData() {
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");
        Intent mIntent = getIntent();
        // cricleId must be known before any list request, and onResume, which sends the first one,
        // runs after this.
        cricleId = mIntent.getStringExtra("cricleId");
        getTopTopicsByScoll();
    }

    /**
     * Fetches one page of topics; isRefresh true replaces the list or shows the empty view, while
     * false appends the page to the current rows.
     */
    private void getMysteriousCircleList(final String pageNo, final boolean isRefresh) {
        String url = "";
        if ("new".equals(type)) {
            url = AllUrl.GET_CIRCLES_TOPICS_NEW_LIST;
        } else {
            url = AllUrl.GET_CIRCLES_TOPICS_HOT_LIST;
        }
        OkGo.<String>post(url)     // 请求方式和请求url
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .params("pageNo", pageNo)
                .params("circleId", cricleId)
                .params("praiseUserId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // Stops the spinner whatever the response holds.
                        mGridSwipeRefresh.setRefreshing(false);
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // A code of 2000 means success; any other code shows the server's
                                // message.
                                if (Integer.parseInt(code) == 2000) {
                                    String topicsJson = dataJson.getJSONArray("data").toString();
                                    mTopicListBeen = JsonUtils.getListFromJSON(CircleTopicListBean.class, topicsJson);
                                    // The circle header is taken from the first topic of the page,
                                    // so an empty page leaves it unchanged.
                                    if (mTopicListBeen.size() != 0) {
                                        Glide.with(mContext)
                                                .load(mTopicListBeen.get(0).getCircleHeadImg())
                                                .error(R.mipmap.icon_defult_avatar)
                                                .into(mCiQuanziDetailsImg);
                                        mTvQuanziDetailsTitle.setText(mTopicListBeen.get(0).getCircleName());
                                        mTvQuanziDetailsContent.setText(mTopicListBeen.get(0).getDescription());
                                    }

                                    mTvQuanziDetailsNum.setText(dataJson.getString("module"));
                                    // Only a refresh can switch to the empty view; a load-more
                                    // page, even an empty one, is simply appended.
                                    if (isRefresh) {
                                        if (mTopicListBeen.size() != 0) {
                                            mGridSwipeRefresh.setVisibility(View.VISIBLE);
                                            mRlNoQunziData.setVisibility(View.GONE);
                                            mGridSwipeRefresh.setRefreshing(false);
                                            mAdapter.refresh(mTopicListBeen);
                                        } else {
                                            mGridSwipeRefresh.setVisibility(View.GONE);
                                            mRlNoQunziData.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        mAdapter.loadMore(mTopicListBeen);
                                    }
                                } else {
                                    if (!isRefresh) {
                                        // The pageNo parameter shadows the field, so the field is
                                        // named through the outer instance; only load-more rolls
                                        // it back.
                                        ActivityDetailsMysteriousCircle.this.pageNo--;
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
                        // On a network failure the spinner stops, and a load-more page is rolled
                        // back so the next scroll retries it.
                        mGridSwipeRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            ActivityDetailsMysteriousCircle.this.pageNo--;
                        }
                    }
                });

    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1 of the current type.
        pageNo = 1;
        getMysteriousCircleList(pageNo + "", true);
    }

    /**
     * Builds the main list adapter, which binds each topic row and handles taps on the row, its
     * images, likes and comments.
     */
    private RcyCommonAdapter<CircleTopicListBean> getAdapter() {
        return new RcyCommonAdapter<CircleTopicListBean>(
                mContext, new ArrayList<>(), true, mRcMysteriousCircle) {
            @Override
            public int getmLayoutId(int viewType) {
                return R.layout.item_quanzi_details;
            }

            @Override
            public void convert(RcyViewHolder holder, CircleTopicListBean mTopicBean) {
                CircleImageView ci_quanzi_img = holder.getView(R.id.ci_quanzi_img);
                TextView tv_quanzi_name = holder.getView(R.id.tv_quanzi_name);
                TextView tv_quanzi_time = holder.getView(R.id.tv_quanzi_time);
                // tv_zan and iv_zan are fields, so each bind overwrites them with the current
                // row's views; the click handlers below capture mTopicBean rather than these
                // fields.
                tv_zan = holder.getView(R.id.tv_zan);
                TextView tv_commint = holder.getView(R.id.tv_commint);
                iv_zan = holder.getView(R.id.iv_zan);
                TextView tv_quanzi_content = holder.getView(R.id.tv_quanzi_content);

                rc_topic_list = holder.getView(R.id.rc_topic_list);
                // Each bind creates a new three-column grid and image adapter for the row, so a
                // recycled row does not keep the images of its previous topic.
                GridLayoutManager mLayoutManager = new GridLayoutManager(ActivityDetailsMysteriousCircle.this, 3);
                rc_topic_list.setLayoutManager(mLayoutManager);
                mImgAdapter = getImageAdapter();
                rc_topic_list.setAdapter(mImgAdapter);

                String avatar = mTopicBean.getHeadImg();
                Glide.with(mContext).load(avatar).error(R.mipmap.icon_defult_img_fang).into(ci_quanzi_img);
                tv_quanzi_name.setText(mTopicBean.getNickName());
                tv_quanzi_time.setText(MyTools.getDateForStr(mTopicBean.getCreateDate()));
                tv_zan.setText("" + mTopicBean.getPraises());
                tv_commint.setText("" + mTopicBean.getAnswers());
                tv_quanzi_content.setText(mTopicBean.getContent());

                // The shared list is emptied first so the images of the previous row are not
                // carried over.
                if (mStrings.size() != 0) {
                    mStrings.clear();
                }
                if (!StringUtils.isEmpty(mTopicBean.getImg())) {
                    // The image field is a comma-separated list of URLs. For example,
                    // "a.jpg,b.jpg" becomes two TopicImgBean entries; an empty field skips the
                    // refresh and leaves the new adapter with no images.
                    String[] sourceStrArray = mTopicBean.getImg().split(",");
                    for (int i = 0; i < sourceStrArray.length; i++) {
                        TopicImgBean bean = new TopicImgBean();
                        bean.setUrl(sourceStrArray[i]);
                        mStrings.add(bean);
                    }
                    mImgAdapter.refresh(mStrings);
                }
                String detailsLove = mTopicBean.getIsPraise();
                // "0" shows the not-liked icon and "1" the liked icon; any other value leaves
                // whatever icon the recycled view already had.
                if ("0".equals(detailsLove)) {
                    iv_zan.setImageResource(R.mipmap.icon_wenda_zan);
                } else if ("1".equals(detailsLove)) {
                    iv_zan.setImageResource(R.mipmap.icon_zan_chick);
                }
                tv_commint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Remembers which topic is being answered, then opens the reply popup with
                        // the author's nickname as the hint.
                        infoId = mTopicBean.getId();
                        payPopwindow(mTopicBean.getNickName());
                    }
                });
                iv_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A guest is sent to login; otherwise the like is posted for this row's
                        // topic.
                        if ("".equals(userId) || "0".equals(userId)) {
                            mIntent.setClass(mContext, ActivityLogin.class);
                            startActivity(mIntent);
                        } else {
                            infoId = mTopicBean.getId();
                            addLove();
                        }
                    }
                });
            }

            // Image-grid adapter for one row; it reads rc_topic_list when called, so the row's
            // grid must already be assigned.
            private RcyCommonAdapter<TopicImgBean> getImageAdapter() {
                return new RcyCommonAdapter<TopicImgBean>(
                        mContext, new ArrayList<>(), false, rc_topic_list) {
                    @Override
                    public int getmLayoutId(int viewType) {
                        return R.layout.item_topic_img;
                    }


                    @Override
                    public void convert(RcyViewHolder holder, TopicImgBean bill) {
                        final ImageView iv_img = holder.getView(R.id.iv_img);
                        String url = bill.getUrl();
                        if (!StringUtils.isEmpty(url)) {
                            Glide.with(mContext).load(url).error(R.mipmap.icon_defult_img_fang).into(iv_img);
                        } else {
                            // An empty URL hides the cell instead of showing the fallback image.
                            iv_img.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onItemClickListener(int position) {
                        // The image loader is configured before the pager opens; the pager gets
                        // every URL of this row, and the tapped position is not passed to it.
                        initImageLoader();
                        picList = new ArrayList<>();
                        for (int i = 0; i < mDatas.size(); i++) {
                            picList.add(mDatas.get(i).getUrl());
                        }
                        ImagPagerUtil imagPagerUtil = new ImagPagerUtil(ActivityDetailsMysteriousCircle.this, picList);
                        imagPagerUtil.setContentText("");
                        imagPagerUtil.show();
                    }
                };
            }

            @Override
            public void onItemClickListener(int position) {
                // Tapping a row opens its topic detail screen, with the bean passed as a
                // Serializable extra under "mTopicBean".
                CircleTopicListBean mTopicBean = mDatas.get(position);
                if (mTopicBean != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mTopicBean", mTopicBean);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, ActivityDetailsQuanzi.class);
                    mContext.startActivity(intent);

                }

            }

            @Override
            public void touch(int position, float mRawX, float mRawY) {
                // Records where the row was touched after the base adapter has handled the touch.
                super.touch(position, mRawX, mRawY);
                mrawX = mRawX;
                mrawY = mRawY;
            }
        };
    }

    /**
     * Configures the global ImageLoader used by the full-screen image pager: lower thread
     * priority, one cached size per image, MD5 disk file names, and newest requests loaded first.
     */
    public void initImageLoader() {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO) // LIFO 后进先出
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);// 初始化
    }

    /**
     * Loads the circle's top topics once per screen and swaps them into the horizontal strip
     * together with ttlist.
     */
    private void getTopTopicsByScoll() {
        OkGo.<String>post(AllUrl.getTopTopicsByScoll)     // 请求方式和请求url
                .params("circleId", cricleId)
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray data = dataJson.getJSONArray("data");
                                    // ttlist and the strip's data are replaced together, so that
                                    // the strip's click positions keep pointing at the right
                                    // topics.
                                    ttlist = JsonUtils.getListFromJSON(CircleTopicListBean.class, data.toString());
                                    recycleAdapter.setDatas(ttlist);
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
     * Posts a reply to the topic in infoId as type "2"; on success it closes the popup and reloads
     * page 1 to show the new reply count. It is called only from the popup's confirm button, so
     * popupWindow exists by the time it runs.
     */
    private void addCommint(String cont) {
        OkGo.<String>post(AllUrl.ADD_COMMINT)     // 请求方式和请求url
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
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
     * Posts a like for the topic in infoId on behalf of userId; on success it reloads page 1, so
     * the row's count and isPraise icon come from the server again.
     */
    private void addLove() {
        OkGo.<String>post(AllUrl.ADD_LOVE)     // 请求方式和请求url
                .tag(this)     // 请求的 tag, 主要用于取消对应的请求
                .params("userId", userId)
                .params("answerId", infoId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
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

    private void payPopwindow(String askTo) {
        // A fresh view is inflated on every call, while the window itself is created only once and
        // keeps its size, focus, outside-touch, background and animation settings.
        View view = getLayoutInflater().inflate(R.layout.pop_wenda_huifu, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置popupwindow焦点
            popupWindow.setFocusable(true);
            // 设置popupwindow如果点击外面区域，便关闭。
            popupWindow.setOutsideTouchable(true);
            //设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置popupwindow弹出窗体动画效果
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        }

        ImageView iv_commint_cencal = (ImageView) view.findViewById(R.id.iv_commint_cencal);
        ImageView iv_commint_ok = (ImageView) view.findViewById(R.id.iv_commint_ok);
        final EditText et_commint_content = (EditText) view.findViewById(R.id.et_commint_content);
        RelativeLayout rl_all_cancel_layout = (RelativeLayout) view.findViewById(R.id.rl_all_cancel_layout);
        et_commint_content.setHint("回复" + askTo);

        // Tapping the surrounding layout closes the popup without sending anything.
        rl_all_cancel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        iv_commint_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests are sent to login; otherwise the text is trimmed, and blank input only
                // shows a toast instead of sending a request.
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
        // Replacing the content view gives each reply a new empty text field, centred over
        // ll_layout.
        popupWindow.setContentView(view);
        popupWindow.showAtLocation((View) findViewById(R.id.ll_layout), Gravity.CENTER, 0, 0);// 设置layout在PopupWindow中显示的位置
        popupWindow.update();


    }

    private List<String> mPopupMenuItemList = new ArrayList<>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case R.layout.activity_quanzi_topic_release:
                onRefresh();
                break;

            default:
                break;
        }
    }

    /**
     * Handles the header back button, the release button and the new/hot tabs.
     */
    @OnClick({R.id.header_left, R.id.tv_quanzi_details_release, R.id.rl_quanzi_new
            , R.id.rl_quanzi_hot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.tv_quanzi_details_release:
                // Releasing needs a logged-in user; the circle id is passed along, and the result
                // comes back through onActivityResult.
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    mIntent.putExtra("cricleId", cricleId);
                    mIntent.setClass(mContext, ActivityQuanziTopicRelease.class);
                    startActivityForResult(mIntent, R.layout.activity_quanzi_topic_release);
                }
                break;
            case R.id.rl_quanzi_new:
                // The type is set before onRefresh so that the request uses the matching endpoint;
                // the selected tab is shown by its icon, a dark text colour and a visible
                // underline.
                type = "new";
                mIvQuanziNew.setImageResource(R.mipmap.icon_quanzi_details_new_chick);
                mIvQuanziHot.setImageResource(R.mipmap.icon_quanzi_details_hot_nochick);
                mTvQuanziNew.setTextColor(0xff442509);
                mTvQuanziHot.setTextColor(0xff999999);
                mViewQuanziNew.setVisibility(View.VISIBLE);
                mViewQuanziHot.setVisibility(View.GONE);
                onRefresh();
                // The list scrolls back to the top once the reloaded tab's content is requested.
                mRcMysteriousCircle.smoothScrollToPosition(0);


                break;
            case R.id.rl_quanzi_hot:
                type = "hot";
                mIvQuanziHot.setImageResource(R.mipmap.icon_quanzi_details_hot_chick);
                mIvQuanziNew.setImageResource(R.mipmap.icon_quanzi_details_new_nochick);
                mTvQuanziHot.setTextColor(0xff442509);
                mTvQuanziNew.setTextColor(0xff999999);
                mViewQuanziHot.setVisibility(View.VISIBLE);
                mViewQuanziNew.setVisibility(View.GONE);
                onRefresh();
                mRcMysteriousCircle.smoothScrollToPosition(0);

                break;
        }
    }
}
