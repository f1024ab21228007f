/*
 * Shows an article detail screen in which a bridged WebView page renders the article and its
 * comments. A RecyclerView below it holds a header row and a row that hosts a paged list of
 * comments, each with its own nested list of replies. onCreate binds views, registers for
 * EventBus, builds the UI and then fetches the article details, which fill in the like count and
 * like state and install the share handler. The web page calls back into native code through
 * AndroidAndJSInterface to open images, profiles, comment details and the comment input. After a
 * comment is posted or deleted, the page is told to reload its comments through
 * getCommentsForNative. Shared fields carry state between callbacks: pageNo for paging, doing and
 * doingId for the popup reply target, doId and answerId for the dialog reply target, and isLove
 * for the article like state.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.adapter.FlowAdapter;
import com.obretor.bean.AllBean;
import com.obretor.bean.ArticleCommintBean;
import com.obretor.bean.ArticleCommintListBean;
import com.obretor.bean.ConsultantDetailsBean;
import com.obretor.bean.InformationListBean;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.AlertDialogDuiHuaKuang;
import com.obretor.fragment.SendQuestionAndTalkCommentDialogFragment;
import com.obretor.globals.MyApplication;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.FlowLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener, so the pull-to-refresh gesture calls onRefresh,
 * which resets comment paging to the first page.
 */
public class ActivityDetailsArticle extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.iv_img_confirm)
    ImageView iv_img_confirm;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.iv_details_report)
    ImageView mIvDetailsReport;
    @BindView(R.id.tv_article_commint)
    TextView mTvArticleCommint;
    @BindView(R.id.tv_article_info_commint)
    TextView mTvArticleInfoCommint;
    @BindView(R.id.tv_article_zan)
    TextView mTvArticleZan;
    /**
     * Like icon for the article itself; the Handler swaps its image between the liked and unliked
     * resources when a like toggle succeeds.
     */
    @BindView(R.id.tv_article_zan_img)
    ImageView mTvArticleZanImg;
    /**
     * The header views below have no binding annotation; convert fills them in when it binds the
     * first row of mAdapter.
     */
    private TextView tv_article_read;
    private CircleImageView ci_article_details_img;
    private TextView tv_article_consultant_name;
    private TextView tv_article_consultant_jobname;
    /**
     * Bound by ButterKnife from the activity layout, then reassigned to the header row's view
     * whenever that row is bound.
     */
    @BindView(R.id.my_consultant_flow)
    FlowLayout my_consultant_flow;
    @BindView(R.id.mental_test_swipe_refresh)
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    @BindView(R.id.rc_mental_test)
    RecyclerView mRcMentalTest;
    /**
     * Three nested adapter levels: mAdapter drives the outer list of two placeholder rows,
     * mCommonAdapter the top-level comments, and mItemAdapter the replies under one comment.
     * mItemAdapter is rebuilt for every bound comment, so it only refers to the last one bound.
     */
    private RcyCommonAdapter<ArticleCommintBean> mItemAdapter;
    private RcyCommonAdapter<ArticleCommintListBean> mCommonAdapter;
    private RcyCommonAdapter<AllBean> mAdapter;
    FlowAdapter flowAdapter;
    /**
     * Holds exactly two empty AllBean placeholders; each bean's position, not its content, decides
     * whether convert renders the header or the comment list.
     */
    private List<AllBean> mAllBeen;
    private LinearLayoutManager mLayoutManager;
    RecyclerView rc_list_view;
    RecyclerView rc_commint_list;
    WebView webView1;
    private TextView tv_article_title;
    private TextView tv_article_date;
    private TextView tv_article_author_name;
    /**
     * Child replies of the comment currently being bound; it must be set before
     * getCommintItemAdapter is called, because that adapter captures the list when it is
     * constructed.
     */
    List<ArticleCommintBean> mben;
    private Context mContext;
    private Intent mIntent;
    private ArrayList<Integer> checkList = new ArrayList<>();
    private ArrayList<String> data;
    /**
     * When doing is true, addCommint posts a reply to the comment with id doingId; when it is
     * false with an empty doingId, it posts a top-level comment. Click handlers set both values
     * before they open payPopwindow.
     */
    private boolean doing = false;
    private String doingId = "";
    private InformationListBean mInformationListBean;
    private ConsultantDetailsBean mConsultantDetailsBean;
    PopupWindow popupWindow;
    String consStr = "";
    private String infoId = "";
    private String userId = "";
    private String role = "";
    /**
     * One-based page of the comment list. loadMore increments it before requesting, and a failed
     * load-more decrements it again so the same page is retried.
     */
    private int pageNo = 1;

    //分享
    private String sourceId;
    /**
     * Share and report parameters are filled when the share button is clicked, then read by
     * shareClickListener once the user picks a target.
     */
    private String title;
    private String shareurl;
    private String imageUrl;
    private String uId;
    private String content;
    private String reportTitle;
    private String type;
    private String pingBiInfo;
    private String uName;
    private ShareUrlDiaog shareDiaog;
    private String text;
    private String isSee;
    private BridgeWebView bridgeWebView;
    private Boolean replySee;
    private List<String> mStrings;
    /**
     * doId and answerId are both set from the commentId sent by the web page in
     * jumpNativeSoftKeyboard; the comment dialog listener sends them as the reply target.
     */
    private String doId;
    private String replyId;
    private String answerId;

    /**
     * Applies a successful article like toggle to the screen: what 3 means the article became
     * liked and what 4 means it became unliked. addLove sends these messages after the server
     * reports success.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The displayed text is the only copy of the count, so it is read back here. parseInt
            // needs it to hold a plain integer, as set from getPraises in getArticleDetails.
            int zanNum = Integer.parseInt(mTvArticleZan.getText().toString().trim());
            switch (msg.what) {
                // Example: if the view shows "5", a what of 3 makes it "6" and switches to the
                // liked icon.
                case 3:
                    zanNum++;
                    //设置赞的数量
                    mTvArticleZan.setText(zanNum + "");
                    mTvArticleZanImg.setImageResource(R.mipmap.icon_zan_chick);
                    break;
                case 4:
                    // Clamps at zero, so a what of 4 on "0" leaves "0" instead of writing "-1".
                    if (zanNum > 0) {
                        zanNum--;
                        //设置赞的数量
                        mTvArticleZan.setText(zanNum + "");
                    } else {
                        mTvArticleZan.setText("0");
                    }
                    mTvArticleZanImg.setImageResource(R.mipmap.icon_wenda_zan);
                    break;
            }
        }
    };

    /**
     * EventBus delivers this on the main thread when another screen reports that a comment was
     * added or deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessage(DongTaiUpdateBean event) {
        if ("updateComment".equals(event.type) || "updateDeleteComment".equals(event.type)) {
            // Posting to the WebView queues the JavaScript reload behind any pending work in the
            // view, so the page fetches the current comments.
            bridgeWebView.post(new Runnable() {
                @Override
                public void run() {
                    bridgeWebView.loadUrl("javascript:getCommentsForNative()");
                }
            });
        }
    }

    /**
     * Unregisters the subscriber added in onCreate, so EventBus stops holding and calling this
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The order matters: ButterKnife must bind before initView touches the views, and initView
     * calls getIntentData, which sets infoId and userId before getArticleDetails sends them as
     * request parameters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_article);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        initView();
        getArticleDetails();
    }

    /**
     * Reads the user id and role again each time the screen returns to the foreground, so a login
     * done on another screen is seen by the like and comment checks that compare userId with ""
     * and "0".
     */
    @Override
    public void onResume() {
        super.onResume();
        //防止用户登录成功再回来，还是游客状态
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        role = YeWuBaseUtil.getInstance().getUserInfo().role;
    }

    /**
     * Sets up the header bar, the outer RecyclerView with its refresh and paging listeners, and
     * the bridged WebView, then reads the intent data and applies the moodDetail mode.
     */
    private void initView() {
        mIntent = new Intent();
        role = YeWuBaseUtil.getInstance().getUserInfo().role;
        mStrings = new ArrayList<>();
        mAllBeen = new ArrayList<>();
        // Two placeholders: the first becomes the article header row and the second the row
        // hosting the comment list.
        mAllBeen.add(new AllBean());
        mAllBeen.add(new AllBean());
        mHeaderCenter.setText("文章详情");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
        mIvDetailsReport.setVisibility(View.GONE);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRcMentalTest.setLayoutManager(mLayoutManager);

        mAdapter = getAdapter();
        mRcMentalTest.setAdapter(mAdapter);

        mMentalTestSwipeRefresh.setOnRefreshListener(this);
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        // When the scroll listener asks for more, pageNo is increased and the next page is
        // requested only while the adapter has not marked loading as finished.
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getCommintList(pageNo + "", false);
                }
            }
        });
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        bridgeWebView = (BridgeWebView) findViewById(R.id.bridge_web_view);
        // The page URL carries the article id from the intent and the current user id as query
        // parameters; the page renders the article and loads comments itself.
        Utils.loadUrlByWebView(bridgeWebView, AllUrl.DEBUG + "/jsp/fxf/webview/201907article.jsp?id=" + getIntent().getStringExtra("infoId") + "&userId=" + YeWuBaseUtil.getInstance().getUserInfo().id, progressBar);

        // Exposes AndroidAndJSInterface to the page's JavaScript as the object "android"; only its
        // methods annotated with @JavascriptInterface can be called from the page.
        bridgeWebView.addJavascriptInterface(new ActivityDetailsArticle.AndroidAndJSInterface(), "android");
        getIntentData();
        // Prefixing "" turns a missing extra into "null", so the comparison needs no null check.
        // In moodDetail mode the back and share buttons are hidden and a confirm button that opens
        // a dialog is shown instead.
        if ("moodDetail".equals("" + getIntent().getStringExtra("moodDetail"))) {
            mHeaderLeft.setVisibility(View.INVISIBLE);
            iv_img_confirm.setVisibility(View.VISIBLE);
            mIvHeaderRight.setVisibility(View.INVISIBLE);
            iv_img_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialogDuiHuaKuang(mContext, "article").builder().show();
                }
            });
        }
    }

    /**
     * In moodDetail mode the system back press is consumed without calling super, so the activity
     * is not finished by it.
     */
    @Override
    public void onBackPressed() {
        if (!"moodDetail".equals("" + getIntent().getStringExtra("moodDetail"))) {
            super.onBackPressed();
        }
    }

    /**
     * Returns without showing anything for a user the app marks as forbidden to post. An empty tip
     * falls back to a default hint text.
     */
    private void showCommentInputDialog(String tip, boolean isReply) {
        //拦截被禁言的用户
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) return;
        if (TextUtils.isEmpty(tip))
            tip = "有感而发，直抒胸臆...";
        // Any existing fragment tagged InputDialogFragment is removed in the same transaction that
        // shows the new one, so repeated calls don't stack input dialogs.
        FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
        Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        SendQuestionAndTalkCommentDialogFragment fragment = SendQuestionAndTalkCommentDialogFragment.newInstance(tip, isReply);
        // mCommentDialogSendListener receives the text when the user sends; it reads doId and
        // answerId as they stood when the dialog was opened from the web page.
        fragment.setDialogListener(mCommentDialogSendListener, mContext);
        fragment.show(ft, "InputDialogFragment");
    }

    /**
     * Only a successful picture-selection result is handled: the chosen media list is rebroadcast
     * under the action com.obretor.photo, and setPackage limits delivery to this app's own
     * receivers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            Intent intent = new Intent().setAction("com.obretor.photo");
            intent.setPackage(getPackageName());
            intent.putExtra("result", "CHOOSE_REQUEST");
            intent.putParcelableArrayListExtra("list", (ArrayList) PictureSelector.obtainMultipleResult(data));
            sendBroadcast(intent);
        }
    }
    /**
     * Sends a comment or reply of type "article" for the current article. It passes the inverse of
     * isReply and the reply target from doId and answerId, then on success asks the web page to
     * reload its comments.
     */
    private SendQuestionAndTalkCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendQuestionAndTalkCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendQuestionAndTalkCommentDialogFragment dialog, final String content, String commentIdStr, boolean isReply) {
            YeWuBaseUtil.getInstance().
                    commentAndReplyAll(mContext, "article", commentIdStr, !isReply, content, doId, getIntent().getStringExtra("infoId"), answerId, new CommentAndReplyCallBack() {
                        @Override
                        public void commentSuccess(String result) {
                            bridgeWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    bridgeWebView.loadUrl("javascript:getCommentsForNative()");
                                }
                            });
                        }
                    });
        }
    };

    /**
     * Sets userId and infoId; getArticleDetails, getCommintList, addCommint and addLove send these
     * as request parameters.
     */
    private void getIntentData() {
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        infoId = getIntent().getStringExtra("infoId");
    }

    /**
     * Posts the article id to the read-count endpoint; any response code other than 2000 shows the
     * server's message as a toast.
     */
    private void getAddReadNum() {
        OkGo.<String>post(AllUrl.ADD_READ_NUM)
                .tag(this)
                .params("id", infoId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // The server sends code as a string; it is parsed to an int, and
                                // 2000 means success in every request in this class.
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code != 2000) {
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Loads the article metadata for infoId and the current user. On success it fills the like
     * count and state and installs the share button's click handler, so sharing becomes available
     * only after the details have arrived.
     */
    private void getArticleDetails() {
        OkGo.<String>post(AllUrl.GET_ARTICLE_DETAILS)
                .tag(this)
                .params("id", infoId)
                .params("userBaseId", userId)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    JSONObject jsonObjectdata = jsonObject.getJSONObject("data");
                                    JSONObject infoObject = jsonObjectdata.getJSONObject("info");
                                    String infoJson = infoObject.toString();
                                    Gson gson = new Gson();
                                    // Only data.info is deserialized; Gson maps it into
                                    // InformationListBean through the TypeToken.
                                    mInformationListBean = gson.fromJson(infoJson, new TypeToken<InformationListBean>() {
                                    }.getType());
                                    //设置赞的数量和状态
                                    mTvArticleZan.setText(mInformationListBean.getPraises());
                                    // A nonzero isPraise means the user has already liked the
                                    // article; isLove seeds the toggle in addLove and chooses the
                                    // icon.
                                    isLove = mInformationListBean.getIsPraise() != 0;
                                    mTvArticleZanImg.setImageResource(isLove ? R.mipmap.icon_zan_chick : R.mipmap.icon_wenda_zan);
                                    // The share fields are captured when the button is clicked,
                                    // from the bean loaded above.
                                    mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            title = mInformationListBean.getTitle();
                                            shareurl = AllUrl.SHARE_ARTICLE + infoId;
                                            imageUrl = mInformationListBean.getBannerImg() + "";
                                            uName = "";
                                            // An empty summary is replaced with a placeholder both
                                            // in the bean and in content, so text, derived from
                                            // the summary just below, gets the placeholder as
                                            // well.
                                            if (!Utils.isNullAndEmpty(mInformationListBean.getSummary())) {
                                                content = Utils.delHTMLTag(mInformationListBean.getSummary());
                                            } else {
                                                mInformationListBean.setSummary("暂无内容");
                                                content = "暂无内容";
                                            }
                                            uId = "";
                                            reportTitle = mInformationListBean.getTitle();
                                            sourceId = infoId;
                                            type = "article";
                                            pingBiInfo = "";
                                            text = Utils.delHTMLTag(mInformationListBean.getSummary());
                                            shareDiaog = new ShareUrlDiaog(mContext);
                                            shareDiaog.builder().show();
                                            shareDiaog.setShareClickListener(shareClickListener);
                                        }
                                    });
                                } else {
                                    Utils.showToast(mContext, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Stops the refresh spinner so a failed reload doesn't leave it spinning.
                        mMentalTestSwipeRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * Html.ImageGetter that downloads each image synchronously on the calling thread and sizes it
     * to the screen width minus 30dp, keeping the aspect ratio.
     */
    private Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                drawable = Drawable.createFromStream(new URL(source).openStream(), ""); // 获取网路图片
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                // Example: on a 1080px-wide screen at density 3, 30dp is 90px, so the image width
                // is 990px.
                int imgWidth = wm.getDefaultDisplay().getWidth() - MyTools.dip2px(mContext, 30.0F);
                // Continuing the example, a 500x250 image gets a height of 990 * 250 / 500 =
                // 495px.
                int imgHeight = imgWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                drawable.setBounds(0, 0, imgWidth, imgHeight);
            } catch (Exception e) {
            }
            // Any exception is swallowed, so the result is null if the download fails, or a
            // drawable without bounds if the failure comes after decoding.
            return drawable;
        }
    };

    //    获取评论列表
    private void getCommintList(String pageNo, final boolean isRefresh) {
        // Loads one page of top-level comments for the article. With isRefresh true it replaces
        // the list and stops the spinner; otherwise it appends the page to mCommonAdapter.
        OkGo.<String>post(AllUrl.GET_ARTICLE_COMMINT_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("questionId", infoId)
                .params("userBaseId", userId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    JSONObject jsonObjectdata = jsonObject.getJSONObject("data");
                                    JSONArray answersArray = jsonObjectdata.getJSONArray("answers");
                                    String answersJson = answersArray.toString();
                                    // Each entry of data.answers becomes an ArticleCommintListBean
                                    // carrying its own child reply list.
                                    List<ArticleCommintListBean> commentList = JsonUtils.getListFromJSON(ArticleCommintListBean.class, answersJson);
                                    if (isRefresh) {
                                        mMentalTestSwipeRefresh.setRefreshing(false);
                                        mCommonAdapter.refresh(commentList);
                                    } else {
                                        mCommonAdapter.loadMore(commentList);
                                    }
                                } else {
                                    // On a failed load-more, pageNo is rolled back. Example: on
                                    // page 2, loadMore moves pageNo to 3; if the server rejects
                                    // the request, pageNo returns to 2 and the next scroll asks
                                    // for page 3 again.
                                    if (!isRefresh) {
                                        ActivityDetailsArticle.this.pageNo--;
                                    }
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A parse failure stops the spinner but leaves pageNo as it is.
                                mMentalTestSwipeRefresh.setRefreshing(false);
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mMentalTestSwipeRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            ActivityDetailsArticle.this.pageNo--;
                        }
                    }
                });
    }

    /**
     * Restarts paging at page 1 with a replacing load; this is also called whenever the
     * comment-list row of mAdapter is bound.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getCommintList(pageNo + "", true);
    }

    //bridge
    private class AndroidAndJSInterface {

        /**
         * The page's JavaScript calls these methods on a WebView background thread, not on the
         * main thread. toastCheck simply shows the text it receives from the page.
         */
        @JavascriptInterface
        public void toastCheck(String toast) {
            Utils.showToast(mContext, toast);
        }

        /**
         * Expects JSON such as {"imgs":"a,b,c","currentIndex":1}: the comma-separated string
         * becomes the list [a, b, c] and the image viewer opens at index 1. A string with no comma
         * becomes a one-item list.
         */
        @JavascriptInterface
        public void checkImgs(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String imgs = jsonObject.getString("imgs");
                int currentIndex = jsonObject.getInt("currentIndex");
                List<String> images = new ArrayList<>();
                if (imgs.contains(",")) {
                    images.addAll(Arrays.asList(imgs.split(",")));
                } else {
                    images.add(imgs);
                }
                YeWuBaseUtil.getInstance().LookBigPicture(mContext, currentIndex, images);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void goToPersonHomePage(String userId, String role) {
            // Role "1" opens the counselor home page with the id under "id"; any other role opens
            // the user home page with the id under "getUserBaseId".
            if ("1".equals(role)) {//咨询师
                startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", userId));
            } else {
                startActivity(new Intent(mContext, UserHomePageActivity.class).putExtra("getUserBaseId", userId));
            }
        }

        @JavascriptInterface
        public void goToCommentDetail(String commentId, String evaluateCounselorId) {
            // Opens the native comment detail screen for a comment of type "article", passing both
            // ids received from the page.
            YeWuBaseUtil.getInstance().startCommentDetail(mContext, evaluateCounselorId, commentId, "article");
        }

        @JavascriptInterface
        public void saveImgForNative(String imgUrl) {
            // Downloads the image with OkGo's FileCallback and shows a toast once the file
            // arrives; a failed download shows nothing.
            OkGo.<File>get(imgUrl).execute(new FileCallback() {
                @Override
                public void onSuccess(File file, Call call, Response response) {
                    Utils.showToast(mContext, "保存成功");
                }
            });
        }

        /**
         * Called when the page wants native comment input, with JSON holding commentId, content,
         * userId and nickName. getString throws if any of these keys is missing, and the exception
         * is only logged.
         */
        @JavascriptInterface
        public void jumpNativeSoftKeyboard(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                doId = jsonObject.getString("commentId");
                // Both reply targets take the same commentId; an empty id means a new top-level
                // comment.
                answerId = jsonObject.getString("commentId");
                String content = jsonObject.getString("content");
                // circleId holds the comment author's user id, which is passed to the comment
                // action sheet.
                String circleId = jsonObject.getString("userId");
                String nickName = jsonObject.getString("nickName");
                // With no comment id the input dialog opens directly. Otherwise an action sheet
                // for that comment opens first: a "comment" result opens a reply dialog hinted
                // with the author's nickname, and any other result deletes the comment.
                if (Utils.isNullAndEmpty(doId)) {
                    showCommentInputDialog("", false);
                } else {
                    YeWuBaseUtil.getInstance().startCommentReport(mContext, getSupportFragmentManager(), circleId, "article", doId, content, "hasCommentButton", new CommentAndReplyCallBack() {
                        @Override
                        public void commentSuccess(String result) {
                            if ("comment".equals(result)) {
                                showCommentInputDialog("回复：" + nickName, false);
                            } else {
                                Model2130Version.getInstance().deleteCommentAndReply(mContext, "article", doId, new OkGoCallback() {
                                    @Override
                                    public void success(String data) throws Exception {
                                        // After a delete, the web page reloads its comments so the
                                        // removed entry disappears.
                                        bridgeWebView.loadUrl("javascript:getCommentsForNative()");
                                    }

                                    @Override
                                    public void error(String code, String message) {

                                    }
                                });
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the outer adapter over the two placeholders: view type 0 inflates the article header
     * layout and any other type inflates the layout that holds a nested RecyclerView.
     */
    private RcyCommonAdapter<AllBean> getAdapter() {
        return new RcyCommonAdapter<AllBean>(mContext, mAllBeen, true, mRcMentalTest) {

            @Override
            public int getmLayoutId(int viewType) {
                if (viewType == 0) {
                    return R.layout.item_article_details_top;
                } else {
                    return R.layout.item_all_recyclerview;
                }
            }

            @Override
            public void convert(RcyViewHolder holder, AllBean allBean) {
                // The bean at index 0 of mDatas is treated as the header; its views are cached
                // into fields so other methods can reach them.
                if (mDatas.indexOf(allBean) == 0) {
                    tv_article_title = holder.getView(R.id.tv_article_title);
                    tv_article_date = holder.getView(R.id.tv_article_date);
                    tv_article_author_name = holder.getView(R.id.tv_article_author_name);
                    tv_article_read = holder.getView(R.id.tv_article_read);
                    webView1 = holder.getView(R.id.webView1);
                    webView1.getSettings().setJavaScriptEnabled(true);
                    webView1.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    ci_article_details_img = holder.getView(R.id.ci_article_details_img);
                    tv_article_consultant_name = holder.getView(R.id.tv_article_consultant_name);
                    tv_article_consultant_jobname = holder.getView(R.id.tv_article_consultant_jobname);
                    my_consultant_flow = holder.getView(R.id.my_consultant_flow);
                    RelativeLayout rl_consultant_layout = holder.getView(R.id.rl_consultant_layout);
                    // The consultant block is hidden while no consultant details are loaded; its
                    // click handler reads mConsultantDetailsBean when tapped.
                    if (mConsultantDetailsBean == null) {
                        rl_consultant_layout.setVisibility(View.GONE);
                    }
                    rl_consultant_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIntent.putExtra("counselorId", mConsultantDetailsBean.getId());
                            mIntent.setClass(mContext, ActivityConsultantDetails.class);
                            mContext.startActivity(mIntent);
                        }
                    });
                } else {
                    // The page-1 request is asynchronous, so its response arrives after
                    // mCommonAdapter has been assigned below; each rebind of this row starts a new
                    // page-1 load and a new nested adapter.
                    onRefresh();
                    rc_list_view = holder.getView(R.id.rc_list_view);
                    mLayoutManager = new LinearLayoutManager(mContext);
                    rc_list_view.setLayoutManager(mLayoutManager);
                    mCommonAdapter = getCommintAdapter();
                    rc_list_view.setAdapter(mCommonAdapter);
                }
            }

        };
    }

    /**
     * Adapter for top-level comments. It starts empty and getCommintList fills it through refresh
     * and loadMore. Each bound comment gets its own nested reply adapter.
     */
    private RcyCommonAdapter<ArticleCommintListBean> getCommintAdapter() {
        return new RcyCommonAdapter<ArticleCommintListBean>(mContext, new ArrayList<ArticleCommintListBean>(), false, rc_list_view) {

            @Override
            public int getmLayoutId(int viewType) {
                return R.layout.item_article_details_buttom;
            }

            @Override
            public void convert(RcyViewHolder holder, ArticleCommintListBean bill) {
                CircleImageView ci_img = holder.getView(R.id.ci_img);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_date = holder.getView(R.id.tv_date);
                TextView tv_zan_num = holder.getView(R.id.tv_zan_num);
                TextView tv_commint_num = holder.getView(R.id.tv_commint_num);
                TextView tv_zhuti = holder.getView(R.id.tv_zhuti);
                ImageView tv_article_commint_zan_img = holder.getView(R.id.tv_article_commint_zan_img);

                // rc_commint_list and mben are set as fields just before getCommintItemAdapter,
                // which reads both when it is constructed; changing this order would attach the
                // wrong reply list.
                rc_commint_list = holder.getView(R.id.rc_commint_list);

                String headImg = bill.getHeadImg();
                Glide.with(MyApplication.getInstance())
                        .load(headImg)
                        .apply(Utils.glideLoadApplyYuanJiao())
                        .into(ci_img);
                tv_name.setText(bill.getNickName());
                tv_zhuti.setText(bill.getContent());
                tv_date.setText(MyTools.getDateForStr(bill.getAnswerDate()));
                tv_zan_num.setText("" + bill.getPraises());
                // The reply count shown is the size of the child list that came with the comment.
                tv_commint_num.setText("" + bill.getChildList().size());
                if (bill.getIsPraise() == 0) {
                    tv_article_commint_zan_img.setImageResource(R.mipmap.icon_article_zan_nochick);
                } else {
                    tv_article_commint_zan_img.setImageResource(R.mipmap.icon_zan_chick);
                }
                // Tapping the reply count switches the popup to reply mode, targeting this
                // comment's id.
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
                        // A userId of "" or "0" is treated as a guest and sent to login; a
                        // logged-in user with an empty role is sent to complete the profile first.
                        if ("".equals(userId) || "0".equals(userId)) {
                            mIntent.setClass(mContext, ActivityLogin.class);
                            startActivity(mIntent);
                        } else {
                            if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                                startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                            } else {
                                // The "list" type makes addLove reload page 1 rather than adjust a
                                // count locally.
                                addLove(bill.getId(), "list");
                            }
                        }
                    }
                });
                mben = bill.getChildList();
                mLayoutManager = new LinearLayoutManager(mContext);
                rc_commint_list.setLayoutManager(mLayoutManager);
                mItemAdapter = getCommintItemAdapter();
                rc_commint_list.setAdapter(mItemAdapter);
            }
        };
    }

    /**
     * Adapter for the replies under one comment; it uses the current mben list and rc_commint_list
     * at construction.
     */
    private RcyCommonAdapter<ArticleCommintBean> getCommintItemAdapter() {
        return new RcyCommonAdapter<ArticleCommintBean>(mContext, mben, false, rc_commint_list) {

            @Override
            public int getmLayoutId(int viewType) {
                return R.layout.item_article_details_commint_item_item;
            }

            @Override
            public void convert(RcyViewHolder holder, ArticleCommintBean mben) {
                TextView mTvNickName = holder.getView(R.id.tv_nick_name);
                TextView mTvDotoName = holder.getView(R.id.tv_doto_name);
                TextView mTvItemContent = holder.getView(R.id.tv_item_content);

                mTvNickName.setText(mben.getNickName());
                // A null dotoName leaves just the separator, so the line reads as "nickname:
                // content".
                if (mben.getDotoName() == null) {
                    mTvDotoName.setText(": ");
                } else {
                    mTvDotoName.setText(mben.getDotoName() + ": ");
                }
                mTvItemContent.setText(mben.getContent());
            }

            // Tapping a reply switches the popup to reply mode, targeting that reply's id and
            // hinting with its author's name.
            @Override
            public void onItemClickListener(int position) {
                doing = true;
                doingId = mDatas.get(position).getId();
                payPopwindow(mDatas.get(position).getNickName());
            }
        };
    }

    /**
     * Posts the popup text as type "3", with doing and doingId choosing between a top-level
     * comment and a reply. On success it closes the popup and reloads comments from page 1.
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
                    public void onSuccess(String data, Call call, Response response) {
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    popupWindow.dismiss();
                                    pageNo = 1;
                                    getCommintList(pageNo + "", true);
                                } else {
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    //    赞
    private boolean isLove;

    /**
     * Sends a like toggle for the given id. Type "list" (a comment like) reloads the comment list
     * on success. Any other type flips isLove and sends the matching message to the Handler; for
     * example, with isLove false, success sets it true and sends 3, so the count goes up by one.
     */
    private void addLove(final String id, final String type) {
        OkGo.<String>post(AllUrl.ADD_LOVE)
                .tag(this)
                .params("userId", userId)
                .params("answerId", id)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        if (data != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    if ("list".equals(type)) {
                                        pageNo = 1;
                                        getCommintList(pageNo + "", true);
                                    } else {
                                        Message msg = handler.obtainMessage();
                                        if (isLove) {
                                            isLove = false;
                                            msg.what = 4;
                                        } else {
                                            isLove = true;
                                            msg.what = 3;
                                        }
                                        msg.sendToTarget();
                                    }
                                } else {
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Makes a tapped tag in the flow layout appear selected; nothing here clears the selection
     * from other tags.
     */
    private void initTeacherLabel() {
        //标签的点击事件
        my_consultant_flow.setOnItemClickListrener(new FlowLayout.OnItemClickListrener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                //设置tv为选中状态
                TextView tv = (TextView) view;
                tv.setSelected(true);
            }
        });
    }

    //	PopupWindow点评

    private void payPopwindow(String nickName) {
        // The content view is inflated again on every call, but the PopupWindow is created once
        // and reused, so its window settings are applied only the first time.
        View view = getLayoutInflater().inflate(R.layout.pop_wenda_huifu, null);
        // Focusable lets the EditText receive keyboard input, and the background drawable with
        // outside-touchable lets a tap outside dismiss the popup.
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
        RelativeLayout rl_all_cancel_layout = view.findViewById(R.id.rl_all_cancel_layout);
        // Header buttons pass an empty nickname, so the hint reads just "评论".
        et_commint_content.setHint("评论" + nickName);
        rl_all_cancel_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        iv_commint_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Applies the same guest and missing-role checks as the like buttons; trimmed text
                // that is empty is rejected with a toast and nothing is sent.
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    } else {
                        String trim = et_commint_content.getText().toString().trim();
                        if (StringUtils.isEmpty(trim)) {
                            Toast.makeText(mContext, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        addCommint(trim);
                    }
                }
            }
        });

        popupWindow.setContentView(view);
        // Shown centered over the article layout; update applies the settings to the window that
        // is already showing.
        popupWindow.showAtLocation((View) findViewById(R.id.ll_article_layout), Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    /**
     * Handles the bound header views. Both comment entry points reset the reply target, so
     * addCommint posts a top-level comment.
     */
    @OnClick({ R.id.header_left, R.id.tv_article_commint, R.id.tv_article_info_commint, R.id.tv_article_zan_img })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                ActivityDetailsArticle.this.finish();
                break;
            case R.id.tv_article_commint:// 点评
            case R.id.tv_article_info_commint:// 点评
                doing = false;
                doingId = "";
                payPopwindow("");
                break;
            case R.id.tv_article_zan_img:
                // A userId of "" or "0" is a guest and goes to login; an empty role goes to
                // profile completion before liking.
                if ("".equals(userId) || "0".equals(userId)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    } else {
                        // The "details" type makes addLove toggle isLove and update the count
                        // through the Handler instead of reloading comments.
                        addLove(infoId, "details");
                    }
                }
                break;
            default:
        }
    }

    /**
     * Each share target reads the fields captured in the share button's click handler. The social
     * targets use the title, link, text and image and report results to platformActionListener;
     * forward, report, block and blacklist use the id, type and user fields instead.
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
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
        }

        @Override
        public void sharePingBi() {
            ShareUtils.pingBi(mContext, userId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userId, uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // Copies the share link to the clipboard and confirms it with a toast.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };

    /**
     * Reports the outcome of a social share as a toast: success, failure or cancellation.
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
}
