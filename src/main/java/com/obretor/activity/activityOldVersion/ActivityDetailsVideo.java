/*
 * Shows the detail screen for one media item, whose id comes from the "infoId" intent extra, and
 * lets the user play its video, like it and comment on it. onCreate binds the views, reads the
 * user and item ids, then posts a read-count request and a details request. The outer RecyclerView
 * has two placeholder rows. Row 0 is the header with the player, title, HTML body and consultant
 * card; the details callback fills the header views, so row 0 must have been bound by then.
 * Binding row 1 builds the nested comment list and loads page 1. Comments go through one shared
 * PopupWindow, with doing/doingId choosing the reply target. Likes go through addLove, which
 * either reloads the comments or has the handler update the bottom-bar counter.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.android.tedcoder.wkvideoplayer.util.DensityUtil;
import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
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
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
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
 * Also acts as the swipe-to-refresh listener, so pulling the list down runs onRefresh and reloads
 * the first comment page.
 */
public class ActivityDetailsVideo extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * ButterKnife.bind in onCreate fills these bottom-bar and title-bar views, so they are only
     * usable after setContentView and bind have run.
     */
    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.iv_details_report)
    ImageView mIvDetailsReport;
    @BindView(R.id.rc_mental_test)
    RecyclerView mRcMentalTest;
    @BindView(R.id.mental_test_swipe_refresh)
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    @BindView(R.id.tv_article_info_commint)
    TextView mTvArticleInfoCommint;
    /**
     * Holds the item's like count as plain digits; the handler parses this text with
     * Integer.parseInt, so it must stay numeric.
     */
    @BindView(R.id.tv_article_zan)
    TextView mTvArticleZan;
    @BindView(R.id.tv_article_zan_img)
    ImageView mTvArticleZanImg;
    @BindView(R.id.tv_article_commint)
    TextView mTvArticleCommint;
    /**
     * Outer adapter over mAllBeen; convert picks the header or the comment-host layout by the
     * bound item's index in that list.
     */
    private RcyCommonAdapter<AllBean> mAdapter;
    /**
     * Two empty AllBean placeholders; only their positions matter: index 0 is the header row and
     * index 1 hosts the comment list.
     */
    private List<AllBean> mAllBeen;
    FlowAdapter flowAdapter;
    /**
     * Adapter for top-level comments, created when row 1 is bound; getCommintList's callback calls
     * refresh or loadMore on it.
     */
    private RcyCommonAdapter<ArticleCommintListBean> mCommonAdapter;
    /**
     * Reassigned for every comment row bound, so it always refers to the nested reply adapter
     * built most recently.
     */
    private RcyCommonAdapter<ArticleCommintBean> mItemAdapter;
    /**
     * Replaced by row 1 and by each comment row binding; the scroll listener keeps the instance it
     * was given in initView.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Comment page to request next. onRefresh, addCommint and a list-type addLove reset it to 1.
     * loadMore increments it, and a failed load-more steps it back.
     */
    private int pageNo = 1;
    private ArrayList<Integer> checkList = new ArrayList<>();
    /**
     * Skill labels for the consultant card, capped at three entries by getVideoDetails.
     */
    private List<String> mStrings;
    private Context mContext;

    /**
     * rc_list_view is set when row 1 binds. rc_commint_list is set by each comment row just before
     * getCommintItemAdapter reads it.
     */
    RecyclerView rc_list_view;
    RecyclerView rc_commint_list;
    /**
     * Header views; convert assigns them when row 0 binds, and they stay null until then.
     */
    private ImageView iv_video_img;
    private TextView tv_video_info_title;
    private TextView tv_video_info_date;
    private TextView tv_video_info_read;
    private CircleImageView ci_video_consultant_img;
    private TextView tv_video_consultant_name;
    private TextView tv_video_consultant_jobname;
    private TextView tv_content;
    FlowLayout my_consultant_flow;
    /**
     * Stays null until the details request succeeds; the share button checks it before reading the
     * title and banner.
     */
    private InformationListBean mInformationListBean;
    /**
     * Child replies of the comment row being bound; getCommintItemAdapter passes this list to the
     * nested adapter it builds.
     */
    List<ArticleCommintBean> mben;
    /**
     * Filled by the details request; the consultant card click does nothing while it is null.
     */
    private ConsultantDetailsBean mConsultantDetailsBean;
    /**
     * Media URL for the player; it stays empty until details arrive with a non-empty mediaSrc.
     */
    private String audio_path = "";
    /**
     * One Intent reused for every navigation; extras put on it earlier, such as "counselorId",
     * stay on it for later launches.
     */
    private Intent mIntent;
    /**
     * Created on the first payPopwindow call and reused afterwards; addCommint dismisses it after
     * a successful post.
     */
    PopupWindow popupWindow;
    /**
     * Reply target sent with the next addCommint. A tap on a comment's reply count or on a
     * sub-reply sets these two fields. The bottom-bar comment buttons clear them.
     */
    private boolean doing = false;
    private String doingId = "";

    /**
     * Whether the current user has liked the item; set from isPraise and flipped on each
     * successful item-level addLove.
     */
    private boolean isLove;
    /**
     * Read from the intent in getIntentData and sent as the item or question id on every request.
     */
    private String infoId = "";
    /**
     * userId and role are re-read in onResume; a userId of "" or "0" is treated as not logged in
     * and routes to the login screen.
     */
    private String userId = "";
    private String role = "";

    //------------------------视频播放相关--------------------
    private SuperVideoPlayer mSuperVideoPlayer;
    /**
     * Play button and player from the header row; both are null until row 0 has been bound.
     */
    private View mPlayBtnView;

    /**
     * Created in a field initializer on the UI thread, so it runs there. It also posts the parsed
     * HTML body back to the UI thread. Message 3 adds one like and shows the liked icon. Message 4
     * removes one without going below zero. Example: text "5" with 3 becomes "6"; text "0" with 4
     * stays "0".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Parses the counter before the switch; the details response sets this text from
            // getPraises.
            int number = Integer.parseInt(mTvArticleZan.getText().toString().trim());

            switch (msg.what) {
                case 3:
                    mTvArticleZan.setText((number + 1) + "");
                    mTvArticleZanImg.setImageResource(R.mipmap.icon_zan_chick);
                    break;
                case 4:
                    // Floors the count at zero, so a stale display can't show a negative number.
                    if (number > 0) {
                        mTvArticleZan.setText((number - 1) + "");
                    } else {
                        mTvArticleZan.setText(0 + "");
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
        ButterKnife.bind(this);
        mContext = this;
        // initView ends with getIntentData, so infoId and userId are set before the two requests
        // below send them.
        initView();
        getAddReadNum();
        // getVideoDetails uses the userId read at this point; a later login updates userId in
        // onResume, but the details are not requested again.
        getVideoDetails();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes identity on every resume, so returning from the login screen makes later likes
        // and comments use the new user id.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        role = YeWuBaseUtil.getInstance().getUserInfo().role;
    }

    /**
     * Sets up the title bar, the outer list, pull-to-refresh and paging, then reads the intent
     * data.
     */
    private void initView() {
        mIntent = new Intent();
        mStrings = new ArrayList<>();
        mAllBeen = new ArrayList<>();
        // Exactly two rows are added; the adapter binds the first as the header and the second as
        // the comment host.
        mAllBeen.add(new AllBean());
        mAllBeen.add(new AllBean());

        mHeaderCenter.setText("视频详情");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
        // The report icon is hidden on this screen; the share icon on the right stays visible.
        mIvDetailsReport.setVisibility(View.GONE);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRcMentalTest.setLayoutManager(mLayoutManager);
        mAdapter = getAdapter();
        mRcMentalTest.setAdapter(mAdapter);
        mMentalTestSwipeRefresh.setOnRefreshListener(this);
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        // Paging for the comment list is driven by scrolling the outer list, using the outer
        // adapter's isLoadFinish state.
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                // pageNo advances before the isLoadFinish check. Example: after page 1 a trigger
                // requests "2"; if that request fails, getCommintList steps pageNo back to 1.
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getCommintList(pageNo + "", false);
                }
            }
        });
        getIntentData();
    }

    /**
     * Reads the current user's id and role and the item id passed by the caller.
     */
    private void getIntentData() {
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        role = YeWuBaseUtil.getInstance().getUserInfo().role;
        Intent intent = getIntent();
        // If the caller supplied no "infoId" extra, this is null and gets sent as the id parameter
        // as it is.
        infoId = intent.getStringExtra("infoId");
    }

    /**
     * Reports one view of infoId to the server; no UI changes on the response.
     */
    private void getAddReadNum() {
        OkGo.<String>post(AllUrl.ADD_READ_NUM)
                .tag(this)
                .params("id", infoId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                int code = Integer.parseInt(object.getString("code"));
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
     * Fetches the item and its consultant, then fills the header row. The body HTML is rendered
     * off the UI thread, and the skill tags are set in the flow layout.
     */
    private void getVideoDetails() {
        OkGo.<String>post(AllUrl.GET_ARTICLE_DETAILS)
                .tag(this)
                .params("id", infoId)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                int code = Integer.parseInt(object.getString("code"));
                                // Only code 2000 updates the screen; other codes leave the header
                                // as it was and the refresh spinner untouched.
                                if (code == 2000) {
                                    // Both data.info and data.counselor are read up front; if
                                    // either is missing, getJSONObject throws and the catch skips
                                    // the rest.
                                    String infoString = object.getJSONObject("data").getJSONObject("info").toString();
                                    String counselorString = object.getJSONObject("data").getJSONObject("counselor").toString();
                                    // ------------------------------视频或播音或文章---------------------------------------------------------
                                    Gson mGson = new Gson();
                                    mInformationListBean = mGson.fromJson(infoString, new TypeToken<InformationListBean>() {
                                    }.getType());
                                    // Lets links inside the rendered HTML body respond to taps.
                                    tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                                    // Html.fromHtml calls imgGetter, which opens network streams
                                    // synchronously. So parsing runs on a worker thread, and the
                                    // finished text is posted back through the handler because
                                    // views may only be touched on the UI thread.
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
                                    // 媒体地址
                                    if (!StringUtils.isEmpty(mInformationListBean.getMediaSrc())) {
                                        audio_path = mInformationListBean.getMediaSrc();
                                    }
                                    Glide.with(mContext).load(mInformationListBean.getBannerImg()).apply(Utils.glideLoadApplyZhiJiao()).into(iv_video_img);
                                    tv_video_info_title.setText(mInformationListBean.getTitle());
                                    tv_video_info_date.setText(MyTools.getDateForStr(mInformationListBean.getCreateDate()));
                                    tv_video_info_read.setText(mInformationListBean.getPageView() + "");
                                    mTvArticleZan.setText(mInformationListBean.getPraises());
                                    mTvArticleCommint.setText(mInformationListBean.getAnswers());
                                    // isPraise 0 means not yet liked; any other value is treated
                                    // as liked, and isLove is seeded to match the icon.
                                    if (mInformationListBean.getIsPraise() == 0) {
                                        isLove = false;
                                        mTvArticleZanImg.setImageResource(R.mipmap.icon_wenda_zan);
                                    } else {
                                        isLove = true;
                                        mTvArticleZanImg.setImageResource(R.mipmap.icon_zan_chick);
                                    }

                                    // ---------------------------咨询师---------------------------------------------------------
                                    mConsultantDetailsBean = mGson.fromJson(counselorString, new TypeToken<ConsultantDetailsBean>() {
                                    }.getType());
                                    Glide.with(mContext).load(mConsultantDetailsBean.getHeadUrl()).apply(Utils.glideLoadApplyYuanJiao()).into(ci_video_consultant_img);
                                    tv_video_consultant_name.setText(mConsultantDetailsBean.getName());
                                    tv_video_consultant_jobname.setText(mConsultantDetailsBean.getJobName());
                                    // Takes at most the first three skills: the loop breaks when i
                                    // reaches 3. Example: five skills give indices 0, 1 and 2.
                                    JSONArray consultantSkill = object.getJSONObject("data").getJSONObject("counselor").getJSONArray("skillNameList"); // 技能
                                    if (consultantSkill != null) {
                                        for (int i = 0; i < consultantSkill.length(); i++) {
                                            if (i > 2) {
                                                break;
                                            }
                                            mStrings.add(consultantSkill.get(i).toString());
                                        }
                                        // The adapter is created with the collected labels and
                                        // mode 1, then attached before the label tap listener is
                                        // set.
                                        flowAdapter = new FlowAdapter(mContext, mStrings, 1);
                                        my_consultant_flow.setAdapter(flowAdapter);
                                        initTeacherLabel();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Stops the pull-to-refresh spinner if the details request fails.
                        mMentalTestSwipeRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * Loads one page of top-level comments for infoId. With isRefresh it replaces the list and
     * stops the spinner; otherwise it appends. On a failed load-more it rolls pageNo back so the
     * next scroll requests the same page again.
     */
    private void getCommintList(String pageNo, final boolean isRefresh) {
        OkGo.<String>post(AllUrl.GET_ARTICLE_COMMINT_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("questionId", infoId)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                int code = Integer.parseInt(object.getString("code"));
                                if (code == 2000) {
                                    // The "data" array is mapped onto ArticleCommintListBean
                                    // objects, each carrying its own child replies.
                                    List<ArticleCommintListBean> mAllList = JsonUtils.getListFromJSON(ArticleCommintListBean.class, object.getJSONArray("data").toString());
                                    if (isRefresh) {
                                        mMentalTestSwipeRefresh.setRefreshing(false);
                                        mCommonAdapter.refresh(mAllList);
                                    } else {
                                        mCommonAdapter.loadMore(mAllList);
                                    }
                                } else if (!isRefresh) {
                                    // A non-2000 reply to a load-more undoes the increment made in
                                    // loadMore; refresh failures leave pageNo at 1.
                                    ActivityDetailsVideo.this.pageNo--;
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
                            ActivityDetailsVideo.this.pageNo--;
                        }
                    }
                });
    }

    /**
     * Called by Html.fromHtml once for each image in the body, on the worker thread. It downloads
     * the image and scales it to the display width minus 30dp, keeping the aspect ratio. Example:
     * 1080px wide at density 3 gives 990px; a 500x250 image then gets bounds 990x495. Any
     * exception is swallowed and the current drawable value is returned.
     */
    private Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String String) {
            Drawable drawable = null;

            try {
                drawable = Drawable.createFromStream(new URL(String).openStream(), "");// 获取网路图片

                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();

                // The 30dp margin is converted to pixels before subtracting, so the width is in
                // the same unit as the display width.
                int width = display.getWidth() - MyTools.dip2px(mContext, 30);
                // 按图片宽高比缩放到屏幕宽度
                drawable.setBounds(0, 0, width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            } catch (Exception e) {
            }
            return drawable;
        }
    };

    @Override
    public void onRefresh() {
        pageNo = 1;
        getCommintList(pageNo + "", true);
    }


    /**
     * Builds the two-row outer adapter; header and comment-host wiring happen inside convert, so
     * they run whenever those rows are bound.
     */
    private RcyCommonAdapter<AllBean> getAdapter() {
        return new RcyCommonAdapter<AllBean>(mContext, mAllBeen, true, mRcMentalTest) {
            @Override
            public int getmLayoutId(int viewType) {
                if (viewType == 0) {
                    return R.layout.item_video_details_top;
                } else {
                    return R.layout.item_all_recyclerview;
                }
            }

            @Override
            public void convert(RcyViewHolder holder, AllBean bill) {
                // The row index is found by looking the bound item up in mDatas, since convert is
                // not given a position.
                int position = mDatas.indexOf(bill);
                if (position == 0) {

                    // These assignments hand the header views to the fields that getVideoDetails
                    // later fills.
                    tv_video_info_title = holder.getView(R.id.tv_video_info_title);
                    tv_video_info_date = holder.getView(R.id.tv_video_info_date);
                    tv_video_info_read = holder.getView(R.id.tv_video_info_read);
                    ci_video_consultant_img = holder.getView(R.id.ci_video_consultant_img);
                    tv_video_consultant_name = holder.getView(R.id.tv_video_consultant_name);
                    tv_video_consultant_jobname = holder.getView(R.id.tv_video_consultant_jobname);
                    tv_content = holder.getView(R.id.tv_content);
                    my_consultant_flow = holder.getView(R.id.my_consultant_flow);
                    iv_video_img = holder.getView(R.id.iv_video_img);
                    RelativeLayout mRlConsultantLayout = holder.getView(R.id.rl_consultant_layout);
                    mRlConsultantLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The card can be tapped before details arrive; without this guard
                            // getId would be called on null.
                            if (mConsultantDetailsBean == null) {
                                return;
                            }
                            mIntent.putExtra("counselorId", mConsultantDetailsBean.getId());
                            mIntent.setClass(mContext, ActivityConsultantDetails.class);
                            mContext.startActivity(mIntent);
                        }
                    });

                    mSuperVideoPlayer = (SuperVideoPlayer) holder.getView(R.id.video_player_item_1);
                    mPlayBtnView = holder.getView(R.id.play_btn);
                    // Hides the play button, shows the player and starts audio_path from offset 0;
                    // the controller is kept from auto-hiding.
                    mPlayBtnView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
            /*
            开始播放
             */
                            mPlayBtnView.setVisibility(View.GONE);
                            mSuperVideoPlayer.setVisibility(View.VISIBLE);
                            mSuperVideoPlayer.setAutoHideController(false);
                            //------视频----
                            Uri uri = Uri.parse(audio_path);
                            mSuperVideoPlayer.loadAndPlay(uri, 0);
                        }
                    });

                    // Registers the close, rotate and finish callbacks for this player instance.
                    mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);  //设置监听

                } else {
                    // Binding the comment host starts a page-1 load. The request runs
                    // asynchronously, and its callback uses mCommonAdapter, which the lines below
                    // assign.
                    ActivityDetailsVideo.this.onRefresh();
                    rc_list_view = holder.getView(R.id.rc_list_view);
                    mLayoutManager = new LinearLayoutManager(mContext);
                    rc_list_view.setLayoutManager(mLayoutManager);
                    // A new comment adapter is created and attached each time this row binds.
                    mCommonAdapter = getCommintAdapter();
                    rc_list_view.setAdapter(mCommonAdapter);
                }
            }
        };
    }

    /**
     * Player events. Closing restores the play button and portrait mode; the rotate button toggles
     * the requested orientation.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        /**
         * 关闭视频的回调
         */
        @Override
        public void onCloseVideo() {
            // The player is closed before being hidden, then the page is forced back to portrait
            // if it was landscape.
            mSuperVideoPlayer.close();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        /**
         * 切换横竖屏的回调
         */
        @Override
        public void onSwitchPageType() {
            // Toggles between landscape with the EXPAND page type and portrait with SHRINK; the
            // actual resizing happens in onConfigurationChanged.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            }
        }

        /**
         * 播放完成回调
         */
        @Override
        public void onPlayFinish() {

        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSuperVideoPlayer == null) {
            return;
        }

        // Landscape: sets fullscreen and gives the player the whole screen. The locals are named
        // crosswise, so the layout height gets the getHeightInPx value and the layout width the
        // getWidthInPx value.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            float height = DensityUtil.getWidthInPx(this);
            float width = DensityUtil.getHeightInPx(this);
            mSuperVideoPlayer.getLayoutParams().height = (int) width;
            mSuperVideoPlayer.getLayoutParams().width = (int) height;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait: clears the fullscreen and no-limits flags, then sizes the player to the
            // full width and 200dp high. Example: at density 3 that is 600px.
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            float height = DensityUtil.getWidthInPx(this);
            float width = DensityUtil.dip2px(this, 200.f);
            mSuperVideoPlayer.getLayoutParams().height = (int) width;
            mSuperVideoPlayer.getLayoutParams().width = (int) height;
        }

    }

    /**
     * Only acts when landscape was requested, so calling it while already in portrait changes
     * nothing.
     */
    private void resetPageToPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    /**
     * Adapter for top-level comments. It starts empty and is filled by getCommintList, and each
     * row builds its own nested reply list.
     */
    private RcyCommonAdapter<ArticleCommintListBean> getCommintAdapter() {
        return new RcyCommonAdapter<ArticleCommintListBean>(mContext, new ArrayList<ArticleCommintListBean>(), false, rc_list_view) {
            @Override
            public int getmLayoutId(int viewType) {
                return R.layout.item_article_details_buttom;
            }

            @Override
            public void convert(RcyViewHolder holder, final ArticleCommintListBean bill) {
                CircleImageView ci_img = holder.getView(R.id.ci_img);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_date = holder.getView(R.id.tv_date); // 时间
                TextView tv_zan_num = holder.getView(R.id.tv_zan_num); // 评论点赞数
                TextView tv_commint_num = holder.getView(R.id.tv_commint_num);
                TextView tv_zhuti = holder.getView(R.id.tv_zhuti); //主题
                final ImageView tv_article_commint_zan_img = holder.getView(R.id.tv_article_commint_zan_img);
                // This must be assigned before getCommintItemAdapter runs below, because that
                // method attaches to whatever rc_commint_list holds.
                rc_commint_list = holder.getView(R.id.rc_commint_list);

                // Known avatar keys map to built-in images; a non-empty key not listed here leaves
                // the image view as it was.
                String headImg = bill.getHeadImg();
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
                    // With no headImg, the default avatar is chosen from the role field, which
                    // holds the signed-in user's role as read in onResume.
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

                if (bill.getIsPraise() == 0) {
                    tv_article_commint_zan_img.setImageResource(R.mipmap.icon_article_zan_nochick);
                } else {
                    tv_article_commint_zan_img.setImageResource(R.mipmap.icon_zan_chick);
                }

                // Tapping the reply count makes this comment the reply target and opens the popup
                // with its author's name.
                tv_commint_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doing = true;
                        doingId = bill.getId();
                        payPopwindow(bill.getNickName());
                    }
                });

                tv_article_commint_zan_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Liking a comment requires a login; the "list" type makes a successful
                        // like reload page 1 of the comments.
                        if ("".equals(userId) || "0".equals(userId)) {
                            mIntent.setClass(mContext, ActivityLogin.class);
                            startActivity(mIntent);
                        } else {
                            addLove(bill.getId(), "list");
                        }

                    }
                });

                // mben and mLayoutManager are set just before the nested adapter is built, so each
                // reply list gets this comment's children.
                mben = bill.getChildList();
                mLayoutManager = new LinearLayoutManager(mContext);
                rc_commint_list.setLayoutManager(mLayoutManager);
                mItemAdapter = getCommintItemAdapter();
                rc_commint_list.setAdapter(mItemAdapter);
            }
        };
    }

    /**
     * Adapter for one comment's replies. Tapping a reply makes it the reply target, and each row
     * shows the replier, the replied-to name and the text.
     */
    private RcyCommonAdapter<ArticleCommintBean> getCommintItemAdapter() {
        return new RcyCommonAdapter<ArticleCommintBean>(mContext, mben, false, rc_commint_list) {
            @Override
            public void onItemClickListener(int position) {
                doing = true;
                doingId = mDatas.get(position).getId();
                payPopwindow(mDatas.get(position).getNickName());
            }

            @Override
            public int getmLayoutId(int viewType) {
                return R.layout.item_article_details_commint_item_item;
            }

            @Override
            public void convert(RcyViewHolder holder, ArticleCommintBean bill) {
                TextView tv_nick_name = holder.getView(R.id.tv_nick_name);
                TextView tv_doto_name = holder.getView(R.id.tv_doto_name); // 被回复人
                TextView tv_item_content = holder.getView(R.id.tv_item_content);

                tv_nick_name.setText(bill.getNickName());
                // Builds the "name: " prefix that appears before the reply text.
                tv_doto_name.setText(bill.getDotoName() + ": ");
                tv_item_content.setText(bill.getContent());
            }
        };
    }

    // -----------------------------布局相关的---------------------
    private void initTeacherLabel() {
        // A tapped skill label is marked selected; nothing here clears the selection again.
        my_consultant_flow.setOnItemClickListrener(new FlowLayout.OnItemClickListrener() {
            @Override
            public void onItemClick(ViewGroup paramViewGroup, View paramView, int paramInt) {
                TextView item = (TextView) paramView;
                item.setSelected(true);
            }
        });
    }

    @OnClick({R.id.header_left, R.id.tv_article_info_commint, R.id.iv_header_right, R.id.tv_article_commint, R.id.tv_article_zan_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                // finish does not return early, so the player below is still hidden and the play
                // button shown.
                finish();
                //------视频----------------
                mPlayBtnView.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setVisibility(View.GONE);
                break;
            case R.id.iv_header_right:
                if (mInformationListBean == null) {
                    break;
                }
                // The share link is SHARE_MEDIA followed by infoId; urlTwo and urlOne hold the
                // same string.
                String urlTwo = AllUrl.SHARE_MEDIA + infoId;
                final String name = mInformationListBean.getTitle();
                final String urlOne = AllUrl.SHARE_MEDIA + infoId;
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                oks.setText("");
                oks.setTitle(name);
                oks.setUrl(urlTwo);
                oks.setTitleUrl(urlTwo);
                oks.setImageUrl(mInformationListBean.getBannerImg());
                // Adjusts shared content per platform: the title for WechatMoments, and the link
                // as the text for SinaWeibo.
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle(name);
                        }
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(urlOne);
                        }

                    }
                });
                oks.show(mContext);
                break;
            case R.id.tv_article_info_commint:
            case R.id.tv_article_commint:
                // Both bottom comment buttons clear the reply target, so the next post is a
                // top-level comment with an empty name hint.
                doing = false;
                doingId = "";
                payPopwindow("");
                break;
            case R.id.tv_article_zan_img:
                // Logged-out users are sent to login, and the player is reset; otherwise the
                // "details" like path updates the bottom-bar counter.
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                    //------视频----------
                    mPlayBtnView.setVisibility(View.VISIBLE);
                    mSuperVideoPlayer.setVisibility(View.GONE);
                } else {
                    addLove(infoId, "details");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Posts a comment on infoId. It uses doing and doingId as last set. On code
     * 2000 it closes the popup and reloads page 1, so the new comment appears.
     */
    private void addCommint(String content) {
        OkGo.<String>post(AllUrl.ADD_COMMINT)
                .tag(this)
                .params("userBaseId", userId)
                .params("questionId", infoId)
                .params("content", content)
                .params("doing", doing)
                .params("doingId", doingId)
                .params("type", "3")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject ob = new JSONObject(s);
                                int code = Integer.parseInt(ob.getString("code"));
                                if (code == 2000) {
                                    // addCommint is only called from the popup's confirm button,
                                    // so popupWindow already exists here.
                                    popupWindow.dismiss();
                                    pageNo = 1;
                                    getCommintList(pageNo + "", true);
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
     * Sends a like for answerId, which is infoId for the item or a comment id for the list. For
     * "list" a success reloads page 1. Otherwise isLove is flipped and message 4 or 3 goes to the
     * handler. Example: liked with count "8" gives isLove false and "7".
     */
    private void addLove(String answerId, final String type) {
        OkGo.<String>post(AllUrl.ADD_LOVE)
                .tag(this)
                .params("userId", userId)
                .params("answerId", answerId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject ob = new JSONObject(s);
                                int code = Integer.parseInt(ob.getString("code"));
                                if (code == 2000) {

                                    if ("list".equals(type)) {
                                        pageNo = 1;
                                        getCommintList(pageNo + "", true);
                                    } else {
                                        // The counter change goes through handler messages 3 and 4
                                        // rather than setting the views directly.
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

    private void payPopwindow(String nickName) {
        // A fresh content view is inflated on every call, so the text box starts empty; only the
        // PopupWindow object is reused.
        View view = getLayoutInflater().inflate(R.layout.pop_wenda_huifu, null);
        // Window settings are applied once, when the shared popup is first created.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }

        ImageView iv_commint_cencal = (ImageView) view.findViewById(R.id.iv_commint_cencal);
        ImageView iv_commint_ok = (ImageView) view.findViewById(R.id.iv_commint_ok);
        final EditText et_commint_content = (EditText) view.findViewById(R.id.et_commint_content);
        RelativeLayout rl_all_cancel_layout = (RelativeLayout) view.findViewById(R.id.rl_all_cancel_layout);

        // The hint is the fixed prefix followed by nickName; top-level comments pass an empty
        // name.
        et_commint_content.setHint("评论" + nickName);

        // Tapping the outer layout closes the popup without posting.
        rl_all_cancel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        iv_commint_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login and the player is reset instead of posting.
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                    //------视频----------
                    mPlayBtnView.setVisibility(View.VISIBLE);
                    mSuperVideoPlayer.setVisibility(View.GONE);
                } else {
                    String content = et_commint_content.getText().toString().trim();
                    // Input is trimmed first; blank text shows a toast and keeps the popup open.
                    if (StringUtils.isEmpty(content)) {
                        Utils.showToast(mContext, "回复内容不能为空");
                        return;
                    }

                    addCommint(content);
                }

            }
        });

        popupWindow.setContentView(view);
        //当弹出窗为绝对布局，相对于窗口的显示时，使用showAtLocation
        popupWindow.showAtLocation((View) ActivityDetailsVideo.this.findViewById(R.id.ll_article_layout),
                Gravity.CENTER, 0, 0);
        popupWindow.update();
    }
}
