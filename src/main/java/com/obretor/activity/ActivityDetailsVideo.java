/*
 * Shows one video post: a two-row RecyclerView whose first row holds the player, title, HTML body
 * and counselor card, and whose second row hosts a nested list of comments, each with its own
 * nested list of replies. onCreate binds the views, reads the post id from the intent and posts a
 * read-count bump, then each onResume reloads the user id and role and fetches the details,
 * writing them into the header views captured when row 0 was bound. Comment pages come from
 * getCommintList, triggered by swipe-to-refresh, scrolling, binding of row 1, and successful
 * comment or like posts. Replies go through one shared popup whose target is held in doing and
 * doingId, and the bottom-bar like count is updated through handler messages.
 */
package com.obretor.activity;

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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
 * Screen activity that is also its own pull-to-refresh listener; a pull reloads only the comment
 * list from page 1, not the post details.
 */
public class ActivityDetailsVideo extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.iv_details_report)
    ImageView mIvDetailsReport;
    @BindView(R.id.mental_test_swipe_refresh)
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    @BindView(R.id.rc_mental_test)
    RecyclerView mRcMentalTest;
    @BindView(R.id.tv_article_commint)
    TextView mTvArticleCommint;
    @BindView(R.id.tv_article_zan)
    TextView mTvArticleZan;
    @BindView(R.id.tv_article_zan_img)
    ImageView mTvArticleZanImg;
    @BindView(R.id.tv_article_info_commint)
    TextView mTvArticleInfoCommint;
    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds two placeholder beans only so the outer adapter has exactly two rows; their contents
     * are never read, only their position in the list.
     */
    private List<AllBean> mAllBeen;
    private RcyCommonAdapter<AllBean> mAdapter;
    /**
     * Current comment page. It is advanced before a load-more request, rolled back by one when
     * that request fails, and reset to 1 by every refresh path.
     */
    private int pageNo = 1;
    /**
     * This field and the header view fields below are null until row 0 of the outer list is bound,
     * and are reassigned each time that row is rebound.
     */
    private TextView tv_video_info_title;
    private TextView tv_video_info_date;
    private TextView tv_video_info_read;
    private CircleImageView ci_video_consultant_img;
    private TextView tv_video_consultant_name;
    private TextView tv_video_consultant_jobname;
    private ArrayList<String> data;
    /**
     * Created when row 1 of the outer list binds; getCommintList's responses refresh or append
     * through it.
     */
    private RcyCommonAdapter<ArticleCommintListBean> mCommonAdapter;
    private ArrayList<Integer> checkList = new ArrayList<>();
    RecyclerView rc_list_view;
    FlowLayout my_consultant_flow;
    private Intent mIntent;
    private ConsultantDetailsBean mConsultantDetailsBean;
    private TextView tv_content;
    private ImageView iv_video_img;
    private SuperVideoPlayer mSuperVideoPlayer;
    /**
     * Media URL handed to the player on tap; it keeps its previous value, initially empty, when a
     * details response has an empty mediaSrc.
     */
    private String audio_path = "";
    private View mPlayBtnView;
    /**
     * Whether the current user has liked the post; set from isPraise on every details load and
     * flipped by a successful like on the details path.
     */
    private boolean isLove;
    FlowAdapter flowAdapter;
    private InformationListBean mInformationListBean;
    private RcyCommonAdapter<ArticleCommintBean> mItemAdapter;
    /**
     * Skill labels for the counselor card, capped at three by getVideoDetails.
     */
    private List<String> mStrings;
    /**
     * Replies of the comment most recently bound; getCommintItemAdapter takes this list at
     * construction, so it must be assigned just before that call.
     */
    List<ArticleCommintBean> mben;
    /**
     * Created lazily on first use and reused afterwards; only its content view is replaced on each
     * show.
     */
    PopupWindow popupWindow;
    /**
     * Reply list of the comment row bound most recently; getCommintItemAdapter passes it to the
     * reply adapter at construction.
     */
    RecyclerView rc_commint_list;
    private boolean doing = false;
    private String doingId = "";
    /**
     * Post id from the "infoId" extra. It is sent as id for details and read count, as questionId
     * for comments, and as answerId when liking the post itself.
     */
    private String infoId = "";
    /**
     * Read from the "USER_DATE" preferences; the like and comment handlers treat "" or "0" as
     * logged out and open the login screen instead.
     */
    private String userId = "";
    private String role = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_article);
        ButterKnife.bind(this);
        mContext = this;
        // Must run before getAddReadNum, because initView ends in getIntentData, which sets the
        // infoId that the read-count request sends.
        initView();
        // Counted once per activity creation, whereas details reload on every resume.
        getAddReadNum();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that a login completed in ActivityLogin applies when the user
        // comes back here.
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");//用户ID
        role = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");//用户角色
        // Reloads details each time the screen returns to the front, which also refreshes the like
        // count and like icon.
        getVideoDetails();
    }

    private void initView() {
        mIntent = new Intent();
        mStrings = new ArrayList<>();
        mAllBeen = new ArrayList<>();
        // Two entries give two outer rows: position 0 uses the header layout and position 1 the
        // comment-list host, matching getmLayoutId and convert.
        mAllBeen.add(new AllBean());
        mAllBeen.add(new AllBean());
        mHeaderCenter.setText("视频详情");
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
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        // The listener increments pageNo before checking isLoadFinish, so the counter advances on
        // every trigger even when no request is sent; onRefresh later resets it to 1.
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    // isRefresh false means the page is appended, and a failure for it decrements
                    // pageNo again.
                    getCommintList(pageNo + "", false);
                }
            }
        });

        getIntentData();
    }

    private void getIntentData() {
        userId = MyTools.getSharePreStr(mContext, "USER_DATE", "user_id");//用户ID
        role = MyTools.getSharePreStr(mContext, "USER_DATE", "user_role");//用户角色
        infoId = getIntent().getStringExtra("infoId");
    }

    private void getAddReadNum() {
        // Posts the post id so the read counter goes up; the response is only checked for a code
        // other than 2000, whose message is toasted, and nothing on screen changes.
        OkGo.post(AllUrl.ADD_READ_NUM).tag(this)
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

    //获取视频详情数据
    private void getVideoDetails() {
        // Fetches the post and its counselor in one response and fills the header row. Only code
        // 2000 is treated as success; any other code toasts the server message. A JSON error stops
        // filling partway and is only printed.
        OkGo.post(AllUrl.GET_ARTICLE_DETAILS).tag(this)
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
                                    // Both data.info and data.counselor must be objects; if either
                                    // is absent getJSONObject throws, the catch below runs, and
                                    // none of the fields below are set for this load.
                                    String infoStr = dataJson.getJSONObject("data").getJSONObject("info").toString();
                                    String consStr = dataJson.getJSONObject("data").getJSONObject("counselor").toString();
                                    Gson gson = new Gson();
                                    mInformationListBean = gson.fromJson(infoStr, new TypeToken<InformationListBean>() {
                                    }.getType());
                                    // Lets links inside the rendered HTML body respond to taps.
                                    tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                                    // Html.fromHtml calls imgGetter for every image, and imgGetter
                                    // downloads synchronously, so parsing runs on a new thread and
                                    // only setText is posted back to the main thread through
                                    // handler. post delivers the Runnable directly, so
                                    // handleMessage's like-count switch is not involved.
                                    new Thread(new Runnable() {
                                        public void run() {
                                            final Spanned text = Html.fromHtml(mInformationListBean.getContent(), imgGetter, null);
                                            handler.post(new Runnable() {
                                                public void run() {
                                                    tv_content.setText(text);
                                                }
                                            });
                                        }
                                    }).start();
                                    // An empty mediaSrc leaves audio_path at its previous value.
                                    if (!StringUtils.isEmpty(mInformationListBean.getMediaSrc())) {
                                        audio_path = mInformationListBean.getMediaSrc();
                                    }
                                    Glide.with((Context) mContext).load(mInformationListBean.getBannerImg())
                                            .error(R.mipmap.icon_defult_img_fang)
                                            .into(iv_video_img);
                                    tv_video_info_title.setText(mInformationListBean.getTitle());
                                    tv_video_info_date.setText(MyTools.getDateForStr(mInformationListBean.getCreateDate()));
                                    // Concatenating with "" makes this call use the CharSequence
                                    // overload of setText.
                                    tv_video_info_read.setText(mInformationListBean.getPageView() + "");
                                    // This text is later parsed as an integer by handler, so the
                                    // praises value has to be a plain number for the like counter
                                    // to update.
                                    mTvArticleZan.setText(mInformationListBean.getPraises());
                                    mTvArticleCommint.setText(mInformationListBean.getAnswers());
                                    // 0 means the user has not liked the post; any other value is
                                    // treated as liked.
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
                                    Glide.with((Context) mContext).load(mConsultantDetailsBean.getHeadUrl())
                                            .error(R.mipmap.icon_defult_avatar)
                                            .into(ci_video_consultant_img);
                                    tv_video_consultant_name.setText(mConsultantDetailsBean.getName());
                                    tv_video_consultant_jobname.setText(mConsultantDetailsBean.getJobName());
                                    // Only the first three skill names are kept: the loop breaks
                                    // when i reaches 3, so an array of five names yields entries
                                    // 0, 1 and 2.
                                    JSONArray array = dataJson.getJSONObject("data").getJSONObject("counselor").getJSONArray("skillNameList");
                                    if (array != null) {
                                        mStrings.clear();
                                        for (int i = 0; i < array.length(); i++) {
                                            if (i > 2) {
                                                break;
                                            }
                                            mStrings.add(array.get(i).toString());
                                        }
                                        flowAdapter = new FlowAdapter(mContext, mStrings, 1);
                                        my_consultant_flow.setAdapter(flowAdapter);
                                        // The label click listener is attached again on each
                                        // successful details load.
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
                        // Stops the refresh spinner when the details request fails.
                        mMentalTestSwipeRefresh.setRefreshing(false);
                    }
                });
    }

    //获取评论列表数据
    private void getCommintList(String pageNo, final boolean isRefresh) {
        // Requests one comment page for this post. A refresh replaces the adapter's data and stops
        // the spinner, while a load-more appends. When a load-more fails, by server code or
        // network error, pageNo is stepped back, so a scroll from page 2 to 3 that fails returns
        // the counter to 2 and the next scroll asks for 3 again.
        OkGo.post(AllUrl.GET_ARTICLE_COMMINT_LIST).tag(this)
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
                                    // data must be a JSON array here; otherwise getJSONArray
                                    // throws and the catch leaves both the list and the spinner as
                                    // they were.
                                    List<ArticleCommintListBean> been = JsonUtils.getListFromJSON(ArticleCommintListBean.class, dataJson.getJSONArray("data").toString());
                                    if (isRefresh) {
                                        mMentalTestSwipeRefresh.setRefreshing(false);
                                        // mCommonAdapter is created in convert for row 1 just
                                        // after onRefresh starts this request; the response
                                        // arrives asynchronously after convert returns, so the
                                        // adapter exists by then.
                                        mCommonAdapter.refresh(been);
                                    } else {
                                        mCommonAdapter.loadMore(been);
                                    }
                                } else {
                                    if (!isRefresh) {
                                        // Qualified with the class name because the String
                                        // parameter pageNo hides the field.
                                        ActivityDetailsVideo.this.pageNo--;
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
                            ActivityDetailsVideo.this.pageNo--;
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resets paging so that a later load-more continues from page 2.
        pageNo = 1;
        getCommintList(pageNo + "", true);
    }

    private RcyCommonAdapter<AllBean> getAdapter() {
        // Outer two-row adapter over mAllBeen; convert wires row 0 as the header and row 1 as the
        // host of the comment list.
        return new RcyCommonAdapter<AllBean>(mContext, mAllBeen, true, mRcMentalTest) {
            @Override
            public void convert(RcyViewHolder holder, final AllBean bill) {
                // convert receives no index, so the row is identified by looking the bean up in
                // mDatas.
                int position = mDatas.indexOf(bill);
                if (position == 0) {
                    // These assignments are what getVideoDetails writes into; if its response
                    // arrives before this row binds, those fields are still null.
                    tv_video_info_title = holder.getView(R.id.tv_video_info_title);
                    tv_video_info_date = holder.getView(R.id.tv_video_info_date);
                    tv_video_info_read = holder.getView(R.id.tv_video_info_read);
                    ci_video_consultant_img = holder.getView(R.id.ci_video_consultant_img);
                    tv_video_consultant_name = holder.getView(R.id.tv_video_consultant_name);
                    tv_video_consultant_jobname = holder.getView(R.id.tv_video_consultant_jobname);
                    tv_content = holder.getView(R.id.tv_content);
                    my_consultant_flow = holder.getView(R.id.my_consultant_flow);
                    iv_video_img = holder.getView(R.id.iv_video_img);
                    RelativeLayout rl_consultant_layout = holder.getView(R.id.rl_consultant_layout);
                    rl_consultant_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Ignored until a details load has parsed the counselor.
                            if (mConsultantDetailsBean == null) {
                                return;
                            }
                            // mIntent is a single Intent shared by every navigation in this
                            // screen, so extras put on it remain on it for later starts.
                            mIntent.putExtra("counselorId", mConsultantDetailsBean.getId());
                            mIntent.setClass(mContext, ActivityConsultantDetails.class);
                            mContext.startActivity(mIntent);
                        }
                    });

                    // The player stays hidden until the play button is tapped; the tap swaps the
                    // button for the player.
                    mSuperVideoPlayer = (SuperVideoPlayer) holder.getView(R.id.video_player_item_1);
                    mPlayBtnView = holder.getView(R.id.play_btn);
                    mPlayBtnView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 开始播放
                            mPlayBtnView.setVisibility(View.GONE);
                            mSuperVideoPlayer.setVisibility(View.VISIBLE);
                            mSuperVideoPlayer.setAutoHideController(false);
                            // audio_path is still empty if details have not loaded or the post has
                            // no media.
                            Uri uri = Uri.parse(audio_path);
                            mSuperVideoPlayer.loadAndPlay(uri, 0);
                        }
                    });
                    mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);

                } else {
                    // Binding this row starts a page-1 comment reload, so every rebind of row 1
                    // fetches the first page again.
                    onRefresh();
                    rc_list_view = holder.getView(R.id.rc_list_view);
                    // Overwrites the shared field; the load-more listener from initView keeps the
                    // layout manager it was given there.
                    mLayoutManager = new LinearLayoutManager(mContext);
                    rc_list_view.setLayoutManager(mLayoutManager);
                    mCommonAdapter = getCommintAdapter();
                    rc_list_view.setAdapter(mCommonAdapter);
                }
            }

            @Override
            public int getmLayoutId(int position) {
                return position == 0 ? R.layout.item_video_details_top : R.layout.item_all_recyclerview;
            }
        };
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSuperVideoPlayer != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//land
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().invalidate();
                // The names are swapped here and swapped back in the assignments below, so layout
                // height gets getHeightInPx and layout width gets getWidthInPx.
                float height = DensityUtil.getWidthInPx(this);
                float width = DensityUtil.getHeightInPx(this);
                mSuperVideoPlayer.getLayoutParams().height = (int) width;
                mSuperVideoPlayer.getLayoutParams().width = (int) height;
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//port
                final WindowManager.LayoutParams attrs = getWindow().getAttributes();
                // Clears only the fullscreen bit and keeps every other window flag.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                float width = DensityUtil.getWidthInPx(this);
                float height = DensityUtil.dip2px(this, 200.f);

                mSuperVideoPlayer.getLayoutParams().height = (int) (height);
                mSuperVideoPlayer.getLayoutParams().width = (int) (width);
            }
        }
    }

    /**
     * Acts only when landscape was explicitly requested through setRequestedOrientation, as
     * onSwitchPageType does, and puts the player's page type back to SHRINK.
     */
    private void resetPageToPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    /**
     * Player callbacks: closing restores the play button and portrait mode, and the page-type
     * switch toggles between landscape EXPAND and portrait SHRINK.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            // After close the play button is shown again, so the next tap reloads from audio_path
            // at the start.
            mSuperVideoPlayer.close();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        @Override
        public void onSwitchPageType() {
            // Decides from the orientation this activity last requested, not from the current
            // configuration, and keeps the page type in step with it.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onPlayFinish() {
        }
    };

    private RcyCommonAdapter<ArticleCommintListBean> getCommintAdapter() {
        // Comment adapter that starts empty and is filled by refresh or loadMore from
        // getCommintList; each row binds one comment and builds its own reply adapter.
        return new RcyCommonAdapter<ArticleCommintListBean>(mContext, new ArrayList<ArticleCommintListBean>(), false, rc_list_view) {
            @Override
            public void convert(RcyViewHolder holder, final ArticleCommintListBean bill) {
                CircleImageView ci_img = holder.getView(R.id.ci_img);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_date = holder.getView(R.id.tv_date);
                TextView tv_zan_num = holder.getView(R.id.tv_zan_num);
                TextView tv_commint_num = holder.getView(R.id.tv_commint_num);
                TextView tv_zhuti = holder.getView(R.id.tv_zhuti);
                ImageView tv_article_commint_zan_img = holder.getView(R.id.tv_article_commint_zan_img);
                // Overwritten for every comment row bound; getCommintItemAdapter reads it at
                // construction, so it must be set before that call.
                rc_commint_list = holder.getView(R.id.rc_commint_list);

                // Known avatar keys map to bundled images; a non-empty key matching none of them
                // leaves whatever image the recycled view already showed.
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
                    // With no avatar, the default image follows the role of the logged-in user,
                    // read in onResume, rather than anything from the comment.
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
                // The reply count is the size of the child list, so getChildList must return a
                // list for every comment.
                tv_commint_num.setText(bill.getChildList().size() + "");
                int detailsLove = bill.getIsPraise();
                if (detailsLove == 0) {
                    tv_article_commint_zan_img.setImageResource(R.mipmap.icon_article_zan_nochick);
                } else {
                    tv_article_commint_zan_img.setImageResource(R.mipmap.icon_zan_chick);
                }
                tv_commint_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // doing and doingId mark which comment a reply targets. They stay set
                        // until another reply target is chosen or a bottom-bar comment button
                        // clears them, and addCommint sends whatever they hold.
                        doing = true;
                        doingId = bill.getId();
                        payPopwindow(bill.getNickName());
                    }
                });
                // Logged-out users are sent to login; otherwise the comment is liked.
                tv_article_commint_zan_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("".equals(userId) || "0".equals(userId)) {
                            mIntent.setClass(mContext, ActivityLogin.class);
                            startActivity(mIntent);
                        } else {
                            // The "list" type makes a successful like reload comment page 1
                            // instead of changing the bottom-bar counter.
                            addLove(bill.getId(), "list");
                        }

                    }
                });
                // Sets the reply list that getCommintItemAdapter hands to its new adapter, binding
                // this comment's replies to this row.
                mben = bill.getChildList();
                // Again replaces the shared layout-manager field, here with one for this comment's
                // reply list.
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

    private RcyCommonAdapter<ArticleCommintBean> getCommintItemAdapter() {
        // Reply adapter for one comment, built from mben and rc_commint_list as they stand at the
        // moment of construction.
        return new RcyCommonAdapter<ArticleCommintBean>(mContext, mben, false, rc_commint_list) {
            @Override
            public void convert(RcyViewHolder holder, final ArticleCommintBean bill) {
                TextView tv_nick_name = holder.getView(R.id.tv_nick_name);
                TextView tv_doto_name = holder.getView(R.id.tv_doto_name);
                TextView tv_item_content = holder.getView(R.id.tv_item_content);
                tv_nick_name.setText(bill.getNickName());
                // Shows the second name followed by a colon and a space, ahead of the reply text.
                tv_doto_name.setText(bill.getDotoName() + ": ");
                tv_item_content.setText(bill.getContent());
            }

            @Override
            public int getmLayoutId(int position) {
                return R.layout.item_article_details_commint_item_item;
            }

            @Override
            public void onItemClickListener(final int position) {
                // Tapping a reply makes that reply the target of the next comment and opens the
                // popup with its author in the hint.
                doing = true;
                doingId = mDatas.get(position).getId();
                payPopwindow(mDatas.get(position).getNickName());
            }
        };
    }

    //选择适合自己的老师标签
    private void initTeacherLabel() {
        // A tapped label is only marked selected; nothing here clears the selection or records
        // which labels were chosen.
        my_consultant_flow.setOnItemClickListrener(new FlowLayout.OnItemClickListrener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, int position) {
                TextView textView = (TextView) v;
                textView.setSelected(true);
            }
        });
    }

    //添加评论
    private void addCommint(String cont) {
        // Posts a comment on this post with type "3" and the current doing and doingId; on code
        // 2000 it closes the popup and reloads comments from page 1, otherwise it toasts the
        // server message.
        OkGo.post(AllUrl.ADD_COMMINT).tag(this)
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
                                    // popupWindow is already set here, because the popup's OK
                                    // button is the only path that calls addCommint.
                                    popupWindow.dismiss();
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

    //点赞
    private void addLove(String cont, final String type) {
        // Likes the given id: the post id for the "details" type, or a comment id for "list". A
        // successful "list" like reloads comment page 1; a "details" like flips isLove and sends
        // message 4 when the post was liked and 3 when it was not.
        OkGo.post(AllUrl.ADD_LOVE).tag(this)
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
                                        // obtainMessage ties the message to handler, so
                                        // sendToTarget delivers it to handleMessage on the main
                                        // thread.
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
     * Applies like-count changes to the bottom bar: message 3 adds one and shows the liked icon,
     * and message 4 subtracts one, never going below 0, and shows the unliked icon. With text "5",
     * a 4 gives "4"; with text "0", a 4 gives "0".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The count is read back from the displayed text, so that text must be a plain integer
            // or parseInt throws NumberFormatException.
            int count = Integer.parseInt(mTvArticleZan.getText().toString().trim());
            switch (msg.what) {
                case 3:
                    count += 1;
                    mTvArticleZan.setText(count + "");
                    mTvArticleZanImg.setImageResource(R.mipmap.icon_zan_chick);
                    break;
                case 4:
                    if (count > 0) {
                        count -= 1;
                        mTvArticleZan.setText(count + "");
                    } else {
                        mTvArticleZan.setText("0");
                    }
                    mTvArticleZanImg.setImageResource(R.mipmap.icon_wenda_zan);
                    break;
            }
        }
    };
    /**
     * Called by Html.fromHtml on the background thread started in getVideoDetails, opening one
     * network stream per image source.
     */
    private Html.ImageGetter imgGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                drawable = Drawable.createFromStream(new URL(source).openStream(), "");  //获取网路图片
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                // Images are scaled to the screen width minus a 30dp margin, keeping their aspect
                // ratio: with a 1080px screen and a 90px margin the width is 990, so an 800x400
                // image gets height 990*400/800 = 495.
                int width = wm.getDefaultDisplay().getWidth() - MyTools.dip2px(mContext, 30);
                int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                drawable.setBounds(0, 0, width, height);
            } catch (Exception e) {
            }
            return drawable;
        }
    };

    //评论弹窗
    private void payPopwindow(String askTo) {
        // Inflates a fresh content view on each call and reuses one PopupWindow. askTo fills the
        // hint; the bottom-bar buttons pass "", giving a hint with no name.
        View view = getLayoutInflater().inflate(R.layout.pop_wenda_huifu, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹窗的宽度和高度
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);//设置弹窗内可点击
            popupWindow.setOutsideTouchable(true);//设置弹窗外可点击
            popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置弹窗的背景
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);//设置弹窗默认的动画效果
        }
        ImageView iv_commint_cencal = (ImageView) view.findViewById(R.id.iv_commint_cencal);
        ImageView iv_commint_ok = (ImageView) view.findViewById(R.id.iv_commint_ok);
        final EditText et_commint_content = (EditText) view.findViewById(R.id.et_commint_content);
        RelativeLayout rl_all_cancel_layout = (RelativeLayout) view.findViewById(R.id.rl_all_cancel_layout);
        et_commint_content.setHint("评论" + askTo);
        rl_all_cancel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        iv_commint_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login, and the player is hidden with the play
                // button restored.
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                    mPlayBtnView.setVisibility(View.VISIBLE);
                    mSuperVideoPlayer.setVisibility(View.GONE);
                } else {
                    String con = et_commint_content.getText().toString().trim();
                    // Input is trimmed first, so text made only of spaces is refused with a toast.
                    if (StringUtils.isEmpty(con)) {
                        Toast.makeText(mContext, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        addCommint(con);
                    }
                }
            }
        });
        //设置视图及相应动画播放
        popupWindow.setContentView(view);
        // Anchored to ll_article_layout, which must exist in the activity's layout; update()
        // applies the settings to the popup just shown.
        popupWindow.showAtLocation(findViewById(R.id.ll_article_layout), Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    @OnClick({R.id.header_left, R.id.iv_header_right, R.id.tv_article_zan_img, R.id.tv_article_commint, R.id.tv_article_info_commint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                // finish() does not return from this method, so the player views below are still
                // reset.
                finish();
                mPlayBtnView.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setVisibility(View.GONE);
                break;
            case R.id.tv_article_zan_img:
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                    mPlayBtnView.setVisibility(View.VISIBLE);
                    mSuperVideoPlayer.setVisibility(View.GONE);
                } else {
                    addLove(infoId, "details");
                }
                break;
            case R.id.tv_article_commint:
            case R.id.tv_article_info_commint:
                // The bottom-bar comment buttons clear the reply target, so addCommint posts a
                // top-level comment on the post.
                doing = false;
                doingId = "";
                payPopwindow("");
                break;
            case R.id.iv_header_right:
                // Sharing does nothing until details have loaded, since it needs the title and
                // banner image.
                if (mInformationListBean == null) {
                    break;
                }
                // The shared link is AllUrl.SHARE_MEDIA followed by the post id; it also serves as
                // the title link.
                final String shareUrl = AllUrl.SHARE_MEDIA + infoId;
                final String name = mInformationListBean.getTitle();
                OnekeyShare share = new OnekeyShare();
                share.disableSSOWhenAuthorize();
                share.setText("");//文本
                share.setTitle(name);
                share.setUrl(shareUrl);//微信需要
                share.setTitleUrl(shareUrl);
                share.setImageUrl(mInformationListBean.getBannerImg());//分享图片
                // For the two platform names checked, one gets the title set again and the other
                // gets the link as its text, because setText("") above left the text empty.
                share.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        if ("WechatMoments".equals(platform.getName())) {//微信朋友圈
                            paramsToShare.setTitle(name);
                        }
                        if ("SinaWeibo".equals(platform.getName())) {//微博
                            paramsToShare.setText(shareUrl);
                        }
                    }
                });
                share.show(mContext);
                break;
        }
    }
}
