/*
 * Plays one FM audio item through the bound MusicBindService and shows its details, follow and
 * collect controls, share actions and a paged comment list with a separate hot-comment section.
 * initView wires the list and inflates the header, and the header setup calls getFmDetail. A
 * successful detail load stores the item in entity, records its media source and id in shared
 * preferences, starts and binds the service, then reloads comments through onRefresh and getData.
 * onServiceConnected keeps the controller and starts playback; mHandler then ticks once a second
 * to move the seek bar and time labels, and reaching the end loads the next item the same way.
 * Comment edits arrive as EventBus events that patch the lists and refetch the counts.
 */
package com.obretor.activity.activityOldVersion;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.bean.PsychologyFmBean;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.bean.bean2130Version.CommentOnTheMiddleBuildingBean;
import com.obretor.contants.AllUrl;
import com.obretor.controller.ControllerCommentsOnTheMiddleBuildingVersion;
import com.obretor.customview.AlertDialogDuiHuaKuang;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.interfaceCallBack.DongHuaCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.MusicBindService;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.BlurTransformation;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.OnVerticalScrollListener;
import com.google.gson.Gson;
import com.lqr.audio.AudioPlayManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, refresh, load-more, service-connection and seek-bar listener, so
 * each of those callbacks below runs on this single instance and shares its fields.
 */
public class PsychologyFmActivity extends BaseMoodActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ServiceConnection, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.ic_top_menu)
    View ic_top_menu;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.iv_submit_img)
    ImageView iv_submit_img;

    private Context mContext;
    private ImageView iv_next;
    private ImageView iv_last;
    private ImageView iv_collect;
    private ImageView iv_img;
    private TextView tv_play_star_time;
    private TextView tv_play_end_time;
    private SeekBar seek_bar;
    private TextView tv_title;
    private CircleImageView mCircleImageView;
    private Button btn_publish;
    /**
     * The item currently shown. It is null until the first detail request succeeds and is replaced
     * on each last/next load. Share, follow, collect, last/next and playback all read it.
     */
    private PsychologyFmBean.DataEntity entity;
    /**
     * The share fields below are filled from entity only when the share icon is tapped, and
     * shareClickListener reads them afterwards.
     */
    private String shareurl;
    private String title;
    private String text;
    private String imageUrl;
    ImageView iv_img_confirm;
    RelativeLayout ll_layout;
    private ShareUrlDiaog shareDiaog;
    LinearLayout ll_ping_lun;
    TextView et_fa_biao_ping_lun;
    private CircleImageView clv_img;
    private TextView tv_comment_hot, tv_comment;
    private RecyclerView recycler_view_hot_comment;
    /**
     * Starts as the intent's id and is overwritten with the loaded item's id, so comment requests
     * follow the item after a last/next switch.
     */
    private String fmId;
    private ImageView iv_play_and_stop;
    private MusicBindService.MusicController mMusicController;
    /**
     * Comment page to request. onRefresh sets it to 1, each load-more raises it before fetching,
     * and a failed load-more lowers it again.
     */
    private int pageNo = 1;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private String replyId;
    private String uName;
    private String uId;
    private String content;
    private String sourceId;
    private String type;
    private String reportTitle;
    private Boolean replySee;
    private String userBaseId;
    private String isSee;
    private String pingBiInfo;
    //评论列表数据
    private List<CommentOnTheMiddleBuildingBean> mDataEntityList;//全部评论
    private List<CommentOnTheMiddleBuildingBean> hotCommentList;//热评数据
    //评论数据适配器
    private BaseQuickAdapter hotCommentAdapter = new BaseQuickAdapter<CommentOnTheMiddleBuildingBean, BaseViewHolder>(R.layout.item_comments_on_the_middle_building) {
        @Override
        protected void convert(BaseViewHolder helper, CommentOnTheMiddleBuildingBean item) {
            // Both adapters bind rows through the same controller. They differ only in the adapter
            // and list they hand it and in the boolean flag, false here and true for the main
            // list.
            ControllerCommentsOnTheMiddleBuildingVersion.getInstance().initCommentsAndReply(mContext,helper,item,hotCommentAdapter,hotCommentList,"fm",false,"",getSupportFragmentManager());
        }
    };
    /**
     * Main comment list. It also hosts the header view, which holds the player and the hot-comment
     * list, and the load-more footer.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<CommentOnTheMiddleBuildingBean, BaseViewHolder>(R.layout.item_comments_on_the_middle_building) {
        @Override
        protected void convert(BaseViewHolder helper, CommentOnTheMiddleBuildingBean item) {
            ControllerCommentsOnTheMiddleBuildingVersion.getInstance().initCommentsAndReply(mContext,helper,item,mBaseQuickAdapter,mDataEntityList,"fm",true,"",getSupportFragmentManager());
        }
    };
    /**
     * Receives text from the comment dialog. The reply flag is inverted before it reaches
     * commentAndReplyAll, and fmId names the item being commented on.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialog, String commentContent, final String questionid, boolean
                mIsHuanXingReply) {
            YeWuBaseUtil.getInstance().commentAndReplyAll(mContext, "fm", questionid, !mIsHuanXingReply, commentContent, null, fmId, null, new CommentAndReplyCallBack() {
                @Override
                public void commentSuccess(String result) {
                // On success the list is reloaded from page 1 rather than the new comment being
                // inserted locally.
                onRefresh();
                }
            });
        }
    };
    /**
     * Handles comment changes posted on EventBus; registration happens in initView. Delivery is on
     * the main thread because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessage(DongTaiUpdateBean bean) {
        if ("updateComment".equals(bean.type)||"updateDeleteComment".equals(bean.type)) {
            // Patches both local lists and adapters in place for the given edit, then fetches page
            // 1 only to read the fresh counts.
            YeWuBaseUtil.getInstance().updateCommentData(mContext,"fm",bean.type,bean.msg,hotCommentAdapter,hotCommentList,mBaseQuickAdapter,mDataEntityList);
            Model2130Version.getInstance().selectAllSchoolPing(mContext, fmId, null, 1, new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {
                    JSONObject jsonObject = new JSONObject(result);
                    // pingNum is the server's total comment count, not the size of a page.
                    int pingNum = jsonObject.getJSONObject("data").getInt("pingNum");
                    tv_comment.setText("评论（" + pingNum + "）");
                    // The hot header is updated only when it is already visible, so a hidden hot
                    // section stays hidden here. A hotNum of 0 hides the title, for example after
                    // the last hot comment is deleted.
                    if (tv_comment_hot.getVisibility() == View.VISIBLE) {
                        int hotNum = jsonObject.getJSONObject("data").getInt("hotNum");
                        if (hotNum > 0) {
                            tv_comment_hot.setText("最热评论（" + hotNum + "）");
                            tv_comment_hot.setVisibility(View.VISIBLE);
                        } else {
                            tv_comment_hot.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void error(String errorCode, String message) {

                }
            });
        }
        else if ("updateBrightList".equals(bean.type)) {
            // A bright-list change only refetches the counts and leaves both lists as they are.
            Model2130Version.getInstance().selectAllSchoolPing(mContext, fmId, null, 1, new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {
                    JSONObject jsonObject = new JSONObject(result);
                    int pingNum = jsonObject.getJSONObject("data").getInt("pingNum");
                    tv_comment.setText("评论（" + pingNum + "）");
                    if (tv_comment_hot.getVisibility() == View.VISIBLE) {
                        int hotNum = jsonObject.getJSONObject("data").getInt("hotNum");
                        if (hotNum > 0) {
                            tv_comment_hot.setText("最热评论（" + hotNum + "）");
                            tv_comment_hot.setVisibility(View.VISIBLE);
                        } else {
                            tv_comment_hot.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void error(String errorCode, String message) {

                }
            });
        }
    }
    /**
     * Users flagged as forbidden get no dialog. An empty hint falls back to a default prompt.
     */
    private void showCommentInputDialog(String hint, boolean isHuanXin) {
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)){return;}
        if (TextUtils.isEmpty(hint)) {
            hint = "有感而发，直抒胸臆...";
        }
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, hint, isHuanXin, mCommentDialogSendListener, getSupportFragmentManager());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_psychology_fm;
    }

    @Override
    protected void initData(){
    }
    @Override
    protected void initView() {
        //注册eventbus
        EventBus.getDefault().register(this);
        // The activity itself. Adapters, dialogs and requests all use it, so it must be set before
        // any of them run.
        mContext = PsychologyFmActivity.this;
        //停止播放录音
        AudioPlayManager.getInstance().stopPlay();
        mTvCenter.setText("FM电台");
        mIvHeaderLeft.setVisibility(View.VISIBLE);
        mIvHeaderLeft.setOnClickListener(this);
        // fmId has to be read here, before getHeadView below starts the detail request with it.
        fmId = getIntent().getStringExtra("id");
        // The header starts transparent with white text and icons so it overlays the cover. The
        // scroll listener switches this look.
        ic_top_menu.setBackgroundColor(Color.TRANSPARENT);
        mTvCenter.setTextColor(Color.WHITE);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_write);
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;

        ll_ping_lun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发表评论
                replyId = "";
                // An empty hint and a cleared replyId make this a top-level comment on the item
                // rather than a reply.
                showCommentInputDialog("",false);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // getHeadView also calls getFmDetail, so the network load starts while the list is being
        // assembled.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // Appending "" turns a missing extra into the text "null", so equals never sees null. In
        // moodDetail mode the back icon, last/next and share are hidden and the confirm icon is
        // shown instead.
        if (("moodDetail").equals(getIntent().getStringExtra("moodDetail") + "")) {
            iv_img_confirm.setVisibility(View.VISIBLE);
            mIvHeaderLeft.setVisibility(View.INVISIBLE);
            iv_last.setVisibility(View.GONE);
            iv_next.setVisibility(View.GONE);
            mIvHeaderRight.setVisibility(View.INVISIBLE);
            iv_img_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening the dialog pauses playback. mZhanDuiClickListener resumes it when
                    // the dialog reports an option.
                    AlertDialogDuiHuaKuang alertDialogDuiHuaKuang = new AlertDialogDuiHuaKuang(mContext, "fm");
                    alertDialogDuiHuaKuang.builder().show();
                    alertDialogDuiHuaKuang.setShareClickListener(mZhanDuiClickListener);
                    btnMusicPause(view);
                }
            });
        }
        // Any scroll away from the top disables pull-to-refresh and gives the header a white
        // background with gray icons. Only reaching the top re-enables refresh and restores the
        // transparent look, so a downward pull in mid-list scrolls instead of refreshing.
        mRecyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledUp() {
                super.onScrolledUp();
                mSwipeRefreshLayout.setEnabled(false);
                ic_top_menu.setBackgroundColor(getResources().getColor(R.color.white));
                mTvCenter.setTextColor(getResources().getColor(R.color.all_three));
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
                mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
            }

            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                mSwipeRefreshLayout.setEnabled(false);
                ic_top_menu.setBackgroundColor(getResources().getColor(R.color.white));
                mTvCenter.setTextColor(getResources().getColor(R.color.all_three));
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
                mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
            }

            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
                mSwipeRefreshLayout.setEnabled(true);
                ic_top_menu.setBackgroundColor(Color.TRANSPARENT);
                mTvCenter.setTextColor(Color.WHITE);
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_write);
                mIvHeaderRight.setImageResource(R.mipmap.icon_video_share);
            }
        });
    }
    /**
     * Loads page pageNo, which is 1 when called through onRefresh, and replaces both lists
     * outright, dropping any pages loaded earlier.
     */
    private void getData() {
        Model2130Version.getInstance().selectAllSchoolPing(mContext, fmId, null, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                hotCommentList = new ArrayList<>();
                //评论数量
                int commentCount = jsonObject.getJSONObject("data").getInt("pingNum");
                tv_comment.setText("评论（" + commentCount + "）");
                // The hot list comes from hotList in the same response as the main page, so it is
                // refreshed every time getData runs.
                hotCommentList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("hotList").toString());
                // The hot section is shown only when hotList has entries, and its title uses
                // hotNum from the server.
                if (hotCommentList != null && hotCommentList.size() > 0) {
                    String hotNum = jsonObject.getJSONObject("data").getString("hotNum");
                    //热评数量
                    tv_comment_hot.setText("最热评论（" + hotNum + "）");
                    hotCommentAdapter.setNewData(hotCommentList);

                    tv_comment_hot.setVisibility(View.VISIBLE);
                    recycler_view_hot_comment.setVisibility(View.VISIBLE);
                } else {
                    tv_comment_hot.setVisibility(View.GONE);
                    recycler_view_hot_comment.setVisibility(View.GONE);
                }
                mDataEntityList = new ArrayList<>();
                // The new list becomes the adapter's backing data, so the load-more appends in
                // getMoreData extend this same list.
                mDataEntityList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("pingList").toString());
                mBaseQuickAdapter.setNewData(mDataEntityList);
                // The refresh spinner is stopped on both the success and the error path.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void error(String errorCode, String message) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Inflated once and added to mBaseQuickAdapter as its header. The player views and the
     * hot-comment RecyclerView live inside it.
     */
    private View getHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.item_head_view_psychology_fm, null, false);
        tv_comment_hot = headView.findViewById(R.id.tv_comment_hot);
        tv_comment = headView.findViewById(R.id.tv_comment);
        recycler_view_hot_comment = headView.findViewById(R.id.recycler_view_hot_comment);   //热门评论
        recycler_view_hot_comment.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        recycler_view_hot_comment.setAdapter(hotCommentAdapter);
        mCircleImageView = headView.findViewById(R.id.circle_img);
        clv_img = headView.findViewById(R.id.clv_img);
        tv_title = headView.findViewById(R.id.tv_title);
        tv_play_star_time = headView.findViewById(R.id.tv_play_start_time);
        tv_play_end_time = headView.findViewById(R.id.tv_play_end_time);
        btn_publish = headView.findViewById(R.id.btn_publish);
        // Until the detail loads, btn_publish and iv_collect route to onClick, which has no case
        // for them, so they do nothing. getFmDetail later gives them their own listeners.
        btn_publish.setOnClickListener(this);
        iv_img = headView.findViewById(R.id.iv_img);
        iv_collect = headView.findViewById(R.id.iv_collect);
        iv_collect.setOnClickListener(this);
        iv_last = headView.findViewById(R.id.iv_last);
        iv_next = headView.findViewById(R.id.iv_next);
        iv_play_and_stop = headView.findViewById(R.id.iv_play_and_stop);
        seek_bar  = headView.findViewById(R.id.seek_bar);
        seek_bar.setOnSeekBarChangeListener(this);
        iv_last.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        iv_play_and_stop.setOnClickListener(this);
        // Removes the SeekBar's default padding.
        seek_bar.setPadding(0,0,0,0);
        // Relies on fmId already having been read from the intent in initView.
        getFmDetail(AllUrl.PSYCHOLOGY_FM_DETAIL_URL, fmId);
        return headView;
    }

    /**
     * Loads one item's detail. The same method serves the first load, by the intent's id, and
     * last/next, by the current id against a neighbour URL. getFmDetail tells them apart by the
     * tag field.
     */
    private void getFmDetail(String url, String id) {
        OkGo.<String>post(url)
                .tag(this)
                .params("id", id)
                .params("sourceType", "audio")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // Parsed with Gson. Only a success flag with non-null data updates the
                        // screen.
                        PsychologyFmBean onlyClassBean = new Gson().fromJson(result, PsychologyFmBean.class);
                        if (onlyClassBean.isSuccess()) {
                            if (onlyClassBean.getData() != null) {
                                // fmId follows the loaded item so later comment requests and
                                // refreshes target it.
                                entity = onlyClassBean.getData();
                                fmId = entity.getId();
                                mIvHeaderRight.setVisibility(View.VISIBLE);
                                // Share fields are copied from entity at tap time, so they always
                                // match the item showing.
                                mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        title = entity.getTitle();
                                        shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/psyFM.jsp?id=" + entity.getId();
                                        imageUrl = entity.getCover() + "";
                                        uName = "";
                                        content = entity.getContent();
                                        uId = "";
                                        reportTitle = entity.getTitle();
                                        sourceId = fmId;
                                        type = "fm";
                                        pingBiInfo = "屏蔽";
                                        text = entity.getContent();
                                        shareDiaog = new ShareUrlDiaog(mContext);
                                        shareDiaog.builder().show();
                                        shareDiaog.setShareClickListener(shareClickListener);
                                    }
                                });
                                btn_publish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        subscribe();
                                    }
                                });
                                iv_collect.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        collect();
                                    }
                                });
                                // The cover is loaded twice: blurred, uncached and center-cropped
                                // as the background, and rounded in the circle view. The author's
                                // head image goes to clv_img.
                                Glide.with(mContext).load(entity.getHeadImg()).apply(Utils.glideLoadApplyYuanJiao()).into(clv_img);
                                Glide.with(mContext).load(entity.getCover()).apply(RequestOptions.bitmapTransform(new BlurTransformation(PsychologyFmActivity.this, 70)).centerCrop().placeholder(R.mipmap.mo_ren_pic).error(R.mipmap.mo_ren_pic).diskCacheStrategy(DiskCacheStrategy.NONE)).into(iv_img);
                                Glide.with(mContext).load(entity.getCover()).apply(Utils.glideLoadApplyYuanJiao()).into(mCircleImageView);
                                tv_title.setText(entity.getNickname());
                                mTvCenter.setText(entity.getTitle());
                                mTvCenter.setSelected(true);
                                // subscribeFlag true means the item is not yet followed: the
                                // button offers following, and the next successful subscribe call
                                // flips it to followed. For example, isAtten 0 gives the yellow
                                // button and a flag of true.
                                if (entity.getIsAtten() == 0) {
                                    btn_publish.setText("关注");
                                    btn_publish.setBackgroundResource(R.drawable.bg_item_e8c013);
                                    btn_publish.setTextColor(getResources().getColor(R.color.white));
                                    subscribeFlag = true;
                                } else {
                                    btn_publish.setText("已关注");
                                    btn_publish.setBackgroundResource(R.drawable.bg_item_edit2);
                                    btn_publish.setTextColor(getResources().getColor(R.color.all_night));
                                    subscribeFlag = false;
                                }
                                // collectFlag works the same way. isCollect 0 gives the gray icon
                                // and true, meaning the next successful collect marks the item.
                                if (entity.getIsCollect() == 0) {
                                    iv_collect.setImageResource(R.mipmap.icon_collect_gray);
                                    collectFlag = true;
                                } else {
                                    iv_collect.setImageResource(R.mipmap.icon_collect_yellow);
                                    collectFlag = false;
                                }

                                // Switching track drops the old controller, stops the service and
                                // unbinds, so the fresh bind below connects anew and autoplay
                                // starts the new source.
                                if ("next".equals(tag) || "last".equals(tag)) {
                                    mMusicController = null;
                                    btnStopService(seek_bar);
                                    unbindService(PsychologyFmActivity.this);
                                }

                                // Compares the requested id with the last one stored under
                                // PLAY_ID. A different item stops the running service so playback
                                // restarts; reopening the item already playing keeps it running.
                                if (!id.equals(MyTools.getSharePreStr(PsychologyFmActivity.this, "PLAY_ID", "play_id"))) {
                                    mMusicController = null;
                                    btnStopService(seek_bar);
                                }
                                // Source and id are stored before the service is started and
                                // bound.
                                MyTools.putSharePre(mContext, "PLAY_MUSIC", "play_music", entity.getMediaSrc());
                                MyTools.putSharePre(mContext, "PLAY_ID", "play_id", entity.getId());
                                Intent intent = new Intent(PsychologyFmActivity.this, MusicBindService.class);
                                startService(intent);
                                // startService keeps the service alive beyond this binding.
                                // bindService leads to onServiceConnected, which begins playback.
                                bindService(intent, PsychologyFmActivity.this, BIND_AUTO_CREATE);
                                // Comments are reloaded for the new fmId.
                                onRefresh();
                            }
                        } else {
                            // An unsuccessful reply to a last/next request means there is no
                            // neighbour in that direction. On the first load a failure shows
                            // nothing.
                            if ("last".equals(tag)) {
                                Utils.showToast(mContext, "当前已是第一首");
                            } else if ("next".equals(tag)) {
                                Utils.showToast(mContext, "当前已是最后一首");
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.iv_last:
                tag = "last";
                // Last and next send the current entity id to the neighbour endpoints. Setting tag
                // makes getFmDetail treat the answer as a track switch.
                getFmDetail(AllUrl.PSYCHOLOGY_FM_LAST_DETAIL_URL, entity.getId());
                break;
            case R.id.iv_next:
                tag = "next";
                getFmDetail(AllUrl.PSYCHOLOGY_FM_NEXT_DETAIL_URL, entity.getId());
                break;
            case R.id.iv_play_and_stop:
                // playFlag true means playing, so the toggle pauses.
                if (playFlag) {
                    btnMusicPause(view);
                } else {
                    btnMusicPlay(view);
                }
                break;
        }
    }

    /**
     * Starts true so the first toggle pauses the audio that onServiceConnected starts
     * automatically.
     */
    private boolean playFlag = true;

    /**
     * Called when the moodDetail confirm dialog reports an option. It resumes playback once an
     * item has loaded.
     */
    private AlertDialogDuiHuaKuang.ZhanDuiClickListener mZhanDuiClickListener = new AlertDialogDuiHuaKuang.ZhanDuiClickListener() {
        @Override
        public void option(String tag) {
            if (entity != null) {
                btnMusicPlay(iv_img_confirm);
            }
        }
    };

    //标识是否已经关注过
    private boolean subscribeFlag = false;
    /**
     * Both flags are set from the server state in getFmDetail before the buttons get their own
     * listeners.
     */
    private boolean collectFlag = false;
    /**
     * Holds "last", "next" or empty. onClick and auto-advance set it, and getFmDetail reads it.
     */
    private String tag = "";

    /**
     * 关注
     */
    private void subscribe() {
        // Sends the same request whether or not the author is followed. On code 2000 the button
        // flips according to subscribeFlag; any other code, or unparsable JSON, leaves it
        // unchanged.
        OkGo.<String>post(AllUrl.SUBSCRIBE_URL)
                .tag(this)
                .params("userAttentionId", entity.getAuthor())
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            if (result != null) {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                if ("2000".equals(code)) {
                                    if (subscribeFlag) {
                                        btn_publish.setText("已关注");
                                        btn_publish.setBackgroundResource(R.drawable.bg_item_edit2);
                                        btn_publish.setTextColor(getResources().getColor(R.color.all_night));
                                        subscribeFlag = false;
                                    } else {
                                        btn_publish.setText("关注");
                                        btn_publish.setBackgroundResource(R.drawable.bg_item_e8c013);
                                        btn_publish.setTextColor(getResources().getColor(R.color.white));
                                        subscribeFlag = true;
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
     * 收藏
     */
    private void collect() {
        // Uses the same toggle pattern as subscribe, keyed by stationId, and flips the icon and
        // collectFlag only on code 2000.
        OkGo.<String>post(AllUrl.COLLECT_FM_URL)
                .tag(this)
                .params("stationId", entity.getId())
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            if (result != null) {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                if ("2000".equals(code)) {
                                    if (collectFlag) {
                                        iv_collect.setImageResource(R.mipmap.icon_collect_yellow);
                                        collectFlag = false;
                                    } else {
                                        iv_collect.setImageResource(R.mipmap.icon_collect_gray);
                                        collectFlag = true;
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
     * Each action reads the fields filled when the share icon was tapped.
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
            // Forwarding passes the item as source id with type "fm" and the blank user fields set
            // at tap time.
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle);
        }
        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
        }
        @Override
        public void sharePingBi() {
            // The activity is finished before the block call runs, and mContext is still this
            // finishing activity.
            finish();
            ShareUtils.pingBi(mContext,userBaseId, pingBiInfo);
        }
        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext,userBaseId, uId,isSee);
        }
        @Override
        public void saveToPhone() {
            // Copies the share URL and confirms with a toast.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }
        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };
    /**
     * Shared by all platform shares. It only reports the outcome with a toast.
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
     * In moodDetail mode Back is swallowed, matching the hidden back icon; otherwise the default
     * behaviour applies.
     */
    @Override
    public void onBackPressed() {
        if (!("moodDetail").equals(getIntent().getStringExtra("moodDetail") + "")) {
            super.onBackPressed();
        }
    }


    /**
     * Forwards a picture-selector result as a broadcast limited to this app's package. Other
     * request codes and results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //上传图片
                case PictureConfig.CHOOSE_REQUEST:
                    Intent intent = new Intent();
                    intent.setAction("com.obretor.photo");
                    intent.setPackage(getPackageName());
                    intent.putExtra("result", "CHOOSE_REQUEST");
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    intent.putParcelableArrayListExtra("list", (ArrayList<LocalMedia>) list);
                    sendBroadcast(intent);
                    break;
            }
        }
    }



    private void deleteAnswer(String answerId) {
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/delete_answer")
                .params("answerId", answerId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            if (result != null) {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                if ("2000".equals(code)) {
                                    onRefresh();
                                    Utils.showToast(PsychologyFmActivity.this, "删除成功");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    private PopupWindow mPopupWindow;
    private void huiFuPopupWindow(String hit,int position) {
        View diaView = LayoutInflater.from(this).inflate(R.layout.pop_ping_lun, null);
        EditText editText = diaView.findViewById(R.id.et_ping_lun);
        editText.setHint(hit);
        editText.setFocusable(true);
        editText.requestFocus();
        TextView textView = diaView.findViewById(R.id.tv_send);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Utils.showToast(PsychologyFmActivity.this, "回复内容不能为空");
                } else {
                    OkGo.<String>post(AllUrl.ADD_COMMINT)
                            .tag(this)
                            .params("userBaseId",YeWuBaseUtil.getInstance().getUserInfo().id)
                            .params("questionId", entity.getId())
                            .params("content", editText.getText().toString())
                            .params("doing", true)
                            .params("doingId", mDataEntityList.get(position).id)
                            .params("type", "6")
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String result, Call call, Response response) {
                                    try {
                                        if (result != null) {
                                            JSONObject jsonObject = new JSONObject(result);
                                            String code = jsonObject.getString("code");
                                            if ("2000".equals(code)) {
                                                onRefresh();
                                                mPopupWindow.dismiss();
                                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                                Utils.showToast(PsychologyFmActivity.this, "回复成功");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        });
        // 切换软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mPopupWindow = new PopupWindow(diaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation((View) findViewById(R.id.ll_layout), Gravity.CENTER, 0, 0);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                ll_ping_lun.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Called by pull-to-refresh, after a comment is sent and after a detail load; it always
        // restarts paging at page 1.
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo is raised first, so getMoreData requests the next page.
        pageNo++;
        getMoreData();
    }

    private void getMoreData() {
        // Appends one page to the main adapter's list and leaves the hot list untouched.
        Model2130Version.getInstance().selectAllSchoolPing(mContext, fmId, null, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                List<CommentOnTheMiddleBuildingBean> conmmentList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("pingList").toString());
                // An empty page ends paging. pageNo was already incremented in
                // onLoadMoreRequested; on error it is stepped back and loadMoreFail lets the
                // adapter offer a retry of the same page.
                if (conmmentList != null && conmmentList.size() > 0) {
                    mBaseQuickAdapter.addData(conmmentList);
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }
            @Override
            public void error(String errorCode, String message) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Cleanup runs only when a controller was connected. It stops the ticker and unbinds, and
        // in moodDetail mode it also pauses so the audio stops with the screen. Otherwise the
        // started service keeps playing after unbinding.
        if (mMusicController != null) {
            running = false;
            mHandler.removeMessages(0);
            unbindService(this);
            if (("moodDetail").equals(getIntent().getStringExtra("moodDetail") + "")) {
                if (iv_play_and_stop != null) {
                    btnMusicPause(iv_img_confirm);
                }
            }
        }
        super.onDestroy();
        //取消注册eventbus
        EventBus.getDefault().unregister(this);
    }
    /**
     * Gates the progress ticker. Pause and destroy set it to false.
     */
    private boolean running = true;

    /**
     * Removing pending ticks before sending keeps a single tick chain alive, so repeated play
     * calls do not speed the updates up.
     */
    private void setPlayProgress() {
        if (running) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessage(0);
        } else {
            mHandler.removeMessages(0);
        }
    }

    /**
     * 播放
     *
     * @param view
     */
    public void btnMusicPlay(View view) {
        // Does nothing before the service connects. It records the play state and id, posts
        // playAndStopFM on EventBus so other screens can update, and registers the completion
        // listener again.
        if (mMusicController != null) {
            playFlag = true;
            running = true;
            setPlayProgress();
            iv_play_and_stop.setImageResource(R.mipmap.media_play_icon);
            MyTools.putSharePre(mContext, "PLAY_GIF", "play_gif", "play");
            MyTools.putSharePre(mContext, "PLAY_ID", "play_id", entity.getId());
            mMusicController.play();
            EventBus.getDefault().post(new MainActivityEvent("playAndStopFM"));
            btnMusicComplete();
        }
    }

    /**
     * 暂停
     *
     * @param view
     */
    public void btnMusicPause(View view) {
        // Also called from onDestroy, the confirm dialog and completion, hence the check on the
        // icon.
        if (mMusicController != null) {
            mMusicController.pause();
            running = false;
            setPlayProgress();
            playFlag = false;
            MyTools.putSharePre(mContext, "PLAY_GIF", "play_gif", "stop");
            if (iv_play_and_stop!=null){
                iv_play_and_stop.setImageResource(R.mipmap.media_stop_icon);
            }
            EventBus.getDefault().post(new MainActivityEvent("playAndStopFM"));
        }
    }

    /**
     * 播放完成
     */
    public void btnMusicComplete() {
        if (mMusicController != null) {
            // When the controller reports the end of playback, the screen pauses, which stops the
            // ticker and shows the stopped icon.
            mMusicController.setPlayCompleteListen(new DongHuaCallBack() {
                @Override
                public void animationEnd() {
                    btnMusicPause(iv_play_and_stop);
                }
            });
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is the service's controller. Playback starts as soon as it connects, on the
        // first load and after each track switch.
        mMusicController = (MusicBindService.MusicController) service;
        btnMusicPlay(seek_bar);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // A null controller makes play, pause, seeking and ticking no-ops until the next
        // connection.
        mMusicController = null;
    }


    /**
     * 停止服务
     *
     * @param view
     */
    public void btnStopService(View view) {
        // Only stops the service; binding and unbinding are handled separately.
        stopService(new Intent(this, MusicBindService.class));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Auto-advance fires when the position equals the duration or the bar's progress equals
        // it. The ticker sets max to the duration and progress to the position, so with 180000 of
        // 180000 ms the end of the track loads the next item.
        if (mMusicController == null) return;
        if (mMusicController.getMusicDuration() == mMusicController.getPosition() || (String.valueOf(progress).equals(String.valueOf(mMusicController.getMusicDuration())))) {
            iv_play_and_stop.setImageResource(R.mipmap.media_stop_icon);
            MyTools.putSharePre(mContext, "PLAY_GIF", "play_gif", "stop");
            tag = "next";
            getFmDetail(AllUrl.PSYCHOLOGY_FM_NEXT_DETAIL_URL, entity.getId());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mMusicController != null) {
            // Progress is in milliseconds because the ticker sets max to the duration, so it can
            // be passed straight to setPosition.
            mMusicController.setPosition(seekBar.getProgress());
        }
    }

    /**
     * Created during field initialisation, so it runs on the thread that builds the activity and
     * can touch the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (mMusicController != null) {
                    // Times are milliseconds formatted as mm:ss; for example, 185000 gives 03:05.
                    // An hour or more shows only the minutes past the hour, so 3700000 gives
                    // 01:40.
                    long duration = mMusicController.getMusicDuration();
                    long position = mMusicController.getPosition();
                    Date durationDate = new Date(duration);
                    SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                    String durationText = sdf.format(durationDate);
                    Date positionDate = new Date(position);
                    String positionText = sdf.format(positionDate);
                    tv_play_star_time.setText(positionText);
                    tv_play_end_time.setText(durationText);
                    // Max and progress share the millisecond scale used by onProgressChanged and
                    // onStopTrackingTouch.
                    seek_bar.setMax((int) duration);
                    seek_bar.setProgress((int) position);
                    // Reschedules itself each second. The chain stops when the controller is null
                    // or when removeMessages(0) is called.
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

}
