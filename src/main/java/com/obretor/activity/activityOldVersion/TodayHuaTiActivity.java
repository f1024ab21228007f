/*
 * Shows one topic's detail header (name, content, countdown) above a paged, sortable list of
 * viewpoint entries, each with its own nested comment list, horn counter, delete, share and reply
 * actions. initData calls getData, which loads the topic detail; initDetail then fills the header
 * and requests page 1, which replaces mList and the adapter data. Load-more appends later pages,
 * and updateItemData re-fetches one entry and swaps it into mList[position]. Click handlers write
 * the shared fields position, sourceId, replyId, replySee and the share fields before opening a
 * dialog or sending a request, and the later callbacks read them back. The adapter carries one
 * header view, so list index i sits at adapter position i + 1.
 */
package com.obretor.activity.activityOldVersion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.allAlertDialog.AlertDialogArenaAndViewSort;
import com.obretor.bean.LeiTaiBean;
import com.obretor.bean.TodayHuaTiBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.CanDoBlankGridView;
import com.obretor.customview.DivergeViewSecond;
import com.obretor.event.GroupCircleEvent;
import com.obretor.event.YeWuBaseEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.DateUtil;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.OnVerticalScrollListener;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 今日话题
 */
@BindEventBus
public class TodayHuaTiActivity extends BaseMoodActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.iv_img_go_to_top)
    ImageView mIvImgGoToTop;
    @BindView(R.id.btn_ping_lun)
    Button mBtnPingLun;
    @BindView(R.id.iv_img_talk)
    ImageView iv_img_talk;
    private Context mContext;
    /**
     * Six horn bitmaps handed out by Provider for the diverge animation, indexed by the value
     * passed to startDiverges; onDestroy clears and nulls the list, after which Provider returns
     * null.
     */
    private ArrayList<Bitmap> mBitmapList;
    @BindView(R.id.diverge_view)
    DivergeViewSecond mDivergeView;
    private View noDataView;
    /**
     * 1-based page number shared by every list request: onRefresh resets it to 1, load-more
     * increments it, a failed load-more decrements it again, and updateItemData sends whatever
     * value it currently holds.
     */
    private int pageNo = 1;
    /**
     * Animation index passed to startDiverges; it is reset to 0 when it reaches 5 before use, so
     * the values sent are 0 through 4.
     */
    private int mIndex = 0;

    /**
     * Server sort key, starting as "praiseCount"; zhanDui replaces it with the dialog's choice,
     * and only the value "new" gets the latest-style title suffix, while every other value gets
     * the praise suffix.
     */
    private String sort = "praiseCount";
    private AlertDialogArenaAndViewSort mAlertDialogArenaAndViewSort;
    private LeiTaiBean.DataEntity mDataEntity;
    /**
     * Share and report parameters; the header share button or an entry's share button fills them
     * just before showing ShareUrlDiaog, and shareClickListener reads whatever the last click
     * wrote.
     */
    private String title, shareurl, uId, imageUrl, content, reportTitle, type, isSee, text, uName, pingBiInfo;
    private ShareUrlDiaog shareDiaog;
    /**
     * Empty means the next sent comment is top-level on sourceId; non-empty (a commenter's user
     * id) makes sendComment post a reply instead.
     */
    private String replyId;
    /**
     * Index into mList, not an adapter position (adapter position minus the one header row);
     * several click handlers set it, and updateItemData and sharePingBi read it.
     */
    private int position;
    /**
     * Id sent as sourceId when saving a comment and when re-fetching a single entry; the header
     * share button sets it to the topic id, and entry clicks set it to the entry id.
     */
    private String sourceId;
    /**
     * Stays null until a first-page response with data arrives; each such response replaces it
     * with a fresh list holding that page.
     */
    private List<TodayHuaTiBean.DataEntity> mList;
    /**
     * Whether the comment being replied to was posted with extSee; it is set in the same click
     * that sets a non-empty replyId, so the reply branch of sendComment can unbox it.
     */
    private Boolean replySee;
    /**
     * Base title text; zhanDui appends the sort suffix to it.
     */
    private String titleCenter = "话题";
    /**
     * Signed-in user's id, compared with item user ids to show delete and incognito options; an
     * empty value sends a row click to the login screen.
     */
    private String userBaseId;

    @Override
    public void onResume() {
        // Re-read on every resume so rows bound and clicks handled afterwards use the account that
        // is current now, not the one from creation.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lao_letter_chi;
    }

    @Override
    protected void initView() {
        // Kept as the Context for the adapters, dialogs and network callbacks below.
        mContext = this;
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);

        // Starting title carries the praise suffix, matching the default sort "praiseCount".
        mTvCenter.setText("话题（点赞）");
        titleCenter = "话题";

        // Shows the down arrow and makes the title open the sort dialog.
        initTitleListen();

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // The header added here shifts every entry one adapter position down, which is why row
        // handlers subtract 1 and updateItemData notifies position + 1.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // The back-to-top arrow starts visible; the scroll listener below hides it only when the
        // list reports it is at the top.
        mIvImgGoToTop.setVisibility(View.VISIBLE);
        mIvImgGoToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
            }
        });
        mRecyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledUp() {
                super.onScrolledUp();
                mIvImgGoToTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                mIvImgGoToTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
                mIvImgGoToTop.setVisibility(View.GONE);
            }

            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                mIvImgGoToTop.setVisibility(View.VISIBLE);
            }
        });

        iv_img_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users flagged by isForbidden cannot open the writing screen.
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                    return;
                }
                // Request code 109 is matched in onActivityResult, where a RESULT_OK reply
                // triggers a full refresh so the newly written viewpoint appears; the topic id
                // from this screen's intent is passed along.
                startActivityForResult(new Intent(mContext, QuestionAndTalkActivity.class).putExtra("center", "写观点").putExtra("id", getIntent().getStringExtra("id")), 109);
            }
        });

        // Bitmaps are added in the resource order 1, 2, 3, 4, 6, 5, so index 4 holds icon 6; each
        // drawable is cast to BitmapDrawable to extract its bitmap.
        mBitmapList = new ArrayList<>();
        mBitmapList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_1, null)).getBitmap());
        mBitmapList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_2, null)).getBitmap());
        mBitmapList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_3, null)).getBitmap());
        mBitmapList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_4, null)).getBitmap());
        mBitmapList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_6, null)).getBitmap());
        mBitmapList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_la_ba_5, null)).getBitmap());

        // Posted so it runs after layout, when the measured width is known; the end point is the
        // top centre, e.g. width 401 gives x = 200 through integer division.
        mDivergeView.post(new Runnable() {
            @Override
            public void run() {
                mDivergeView.setEndPoint(new PointF(mDivergeView.getMeasuredWidth() / 2, 0));
                mDivergeView.setDivergeViewProvider(new Provider());
            }
        });
    }

    @Override
    protected void initData() {
        // Both the first load and every onRefresh go through here, so a pull-to-refresh reloads
        // the header detail as well as page 1.
        getData();
    }

    private void initTitleListen() {
        // The down arrow is the idle state; a click swaps in the up arrow while the dialog is
        // open, and both zhanDui and the "sortJianTouBottom" event put the down arrow back.
        Drawable icon_circle_list_sort_bottom = getResources().getDrawable(R.mipmap.icon_circle_list_sort_bottom);
        mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, icon_circle_list_sort_bottom, null);
        mTvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any earlier sort dialog is cancelled first so only one is open at a time.
                if (mAlertDialogArenaAndViewSort != null) {
                    mAlertDialogArenaAndViewSort.cancle();
                    mAlertDialogArenaAndViewSort = null;
                }
                Drawable mipmap = getResources().getDrawable(R.mipmap.icon_circle_list_sort_top);
                mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, mipmap, null);

                // The current sort is handed to the dialog so it starts from the active choice.
                mAlertDialogArenaAndViewSort = new AlertDialogArenaAndViewSort(mContext, sort);
                mAlertDialogArenaAndViewSort.setShareClickListener(mZhanDuiClickListener);
                mAlertDialogArenaAndViewSort.builder().show();
            }
        });
    }

    /**
     * Receives the chosen sort key, resets the arrow and title suffix, and restarts from page 1
     * through onRefresh with the new key.
     */
    private AlertDialogArenaAndViewSort.ZhanDuiClickListener mZhanDuiClickListener = new AlertDialogArenaAndViewSort.ZhanDuiClickListener() {
        @Override
        public void zhanDui(String s) {
            sort = s;
            Drawable icon_circle_list_sort_bottom = getResources().getDrawable(R.mipmap.icon_circle_list_sort_bottom);
            mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, icon_circle_list_sort_bottom, null);

            if ("new".equals(sort)) {
                mTvCenter.setText(titleCenter + "（最新）");
            } else {
                mTvCenter.setText(titleCenter + "（点赞）");
            }
            onRefresh();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(YeWuBaseEvent event) {
        // Re-fetches the entry at position using sourceId; the row click that opened the detail
        // screen set both fields, so the row the user came back from is the one refreshed.
        if ("todayHuaTi".equals(event.type)) {
            updateItemData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupCircleEvent event) {
        // Restores the down arrow when another component posts "sortJianTouBottom", for example
        // after the sort dialog closes without a choice.
        if ("sortJianTouBottom".equals(event.type)) {
            Drawable icon_circle_list_sort_bottom = getResources().getDrawable(R.mipmap.icon_circle_list_sort_bottom);
            mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, icon_circle_list_sort_bottom, null);
        }
    }

    private void updateItemData() {
        // Asks rank_arena for the current sourceId, sort and pageNo, and uses only the first
        // returned entry to replace mList[position]. Example: position 2 is replaced and adapter
        // row 3 is redrawn because of the header. An empty response or an error changes nothing;
        // mList must already exist and position must be within it.
        AllModel.getInstance().rank_arena(mContext, getIntent().getStringExtra("id"), sourceId, sort, pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                Gson gson = new Gson();
                TodayHuaTiBean todayHuaTiBean = gson.fromJson(s, TodayHuaTiBean.class);
                if (todayHuaTiBean.getData() != null && todayHuaTiBean.getData().size() > 0) {
                    mList.set(position, todayHuaTiBean.getData().get(0));
                    mBaseQuickAdapter.notifyItemChanged(position + 1);
                }
            }

            @Override
            public void error(String s, String s1) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the handler stops updating header views once the screen
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        // After this, Provider returns null for any remaining animation request.
        if (mBitmapList != null) {
            mBitmapList.clear();
            mBitmapList = null;
        }
    }

    /**
     * Supplies animation bitmaps to DivergeViewSecond; it expects each item to be an Integer index
     * into mBitmapList.
     */
    private class Provider implements DivergeViewSecond.DivergeViewProvider {
        @Override
        public Bitmap getBitmap(Object item) {
            return mBitmapList == null ? null : mBitmapList.get((Integer) item);
        }
    }

    /**
     * Header widgets, assigned in getHeadView and later written by initDetail and the countdown
     * handler.
     */
    private LinearLayout ll_layout_dis;
    private LinearLayout ll_layout_time;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_time_1;
    private TextView tv_time_2;
    private TextView tv_time_3;
    private TextView tv_time_4;

    private View getHeadView() {
        // Inflated without a parent; initView attaches it as the adapter's header.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_today_hua_ti, null);
        ll_layout_dis = (LinearLayout) headView.findViewById(R.id.ll_layout_dis);
        ll_layout_time = (LinearLayout) headView.findViewById(R.id.ll_layout_time);
        tv_title = (TextView) headView.findViewById(R.id.tv_title);
        tv_content = (TextView) headView.findViewById(R.id.tv_content);
        tv_time_1 = (TextView) headView.findViewById(R.id.tv_time_1);
        tv_time_2 = (TextView) headView.findViewById(R.id.tv_time_2);
        tv_time_3 = (TextView) headView.findViewById(R.id.tv_time_3);
        tv_time_4 = (TextView) headView.findViewById(R.id.tv_time_4);
        // The description block gets a vertical gradient between the two semi-transparent colours.
        ll_layout_dis.setBackground(YeWuBaseUtil.getInstance().setCustomGradualChange(mContext, "#10F23A3C", "#10355FED", 16, GradientDrawable.Orientation.TOP_BOTTOM));


        return headView;
    }

    /**
     * Shows the progress dialog, then loads the topic detail; on success initDetail takes over and
     * dismisses the dialog once the first list page returns, and on failure both loading
     * indicators are cleared here.
     */
    private void getData() {
        showDialog();
        AllModel.getInstance().selectRankArenaDetail(mContext, getIntent().getStringExtra("id"), new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                LeiTaiBean leiTaiBean = GsonUtils.fromJson(s, LeiTaiBean.class);
                initDetail(leiTaiBean);
            }

            @Override
            public void error(String s, String s1) {
                mSwipeRefreshLayout.setRefreshing(false);
                dismissDialog();
            }
        });
    }

    /**
     * Returns at once for a null bean; otherwise it starts the page-1 request and, without waiting
     * for it, fills the header, the share button and the countdown from the detail data.
     */
    private void initDetail(LeiTaiBean leiTaiBean) {
        if (leiTaiBean == null) {
            return;
        }
        // Page request with a null sourceId for the whole list; the list is replaced only when
        // data is non-empty, so an empty response leaves the previous rows in place while still
        // clearing both loading indicators.
        AllModel.getInstance().rank_arena(mContext, getIntent().getStringExtra("id"), null, sort, pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                Gson gson = new Gson();
                TodayHuaTiBean todayHuaTiBean = gson.fromJson(s, TodayHuaTiBean.class);
                if (todayHuaTiBean.getData() != null && todayHuaTiBean.getData().size() > 0) {
                    mList = new ArrayList<>();
                    mList.addAll(todayHuaTiBean.getData());
                    mBaseQuickAdapter.setNewData(mList);
                }
                mSwipeRefreshLayout.setRefreshing(false);
                dismissDialog();
            }

            @Override
            public void error(String s, String s1) {
                mSwipeRefreshLayout.setRefreshing(false);
                dismissDialog();
            }
        });
        // Set right after the list request is dispatched; the header code below and the share
        // click read it.
        mDataEntity = leiTaiBean.getData();

        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
        // Topic share: uId, pingBiInfo and the report fields are cleared and sourceId becomes the
        // topic id, so the entry-only actions act on the topic rather than on a row.
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sourceId = getIntent().getStringExtra("id");
                uId = "";
                pingBiInfo = "";
                title = mDataEntity.getArenaName();
                // Link is the configured base plus a page path with the topic id as rankArenaId.
                shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20181015todayArean.html?rankArenaId=" + getIntent().getStringExtra("id");
                imageUrl = "http://image.example/app/share.png";
                uName = "";
                content = "";
                reportTitle = "";
                type = "";
                text = mDataEntity.getContent();
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);
            }
        });

        // String concatenation turns a null name or content into the text "null" instead of
        // passing null to setText.
        tv_title.setText("" + mDataEntity.getArenaName());
        tv_content.setText("" + mDataEntity.getContent());

        //倒计时
        if (mDataEntity.getEndTime() - System.currentTimeMillis() < 1000) {
            // Less than one second left (or already past): all four fields show "00" and the row
            // is made INVISIBLE, which keeps its space in the layout; otherwise setTimes starts
            // the tick chain.
            tv_time_1.setText("00");
            tv_time_2.setText("00");
            tv_time_3.setText("00");
            tv_time_4.setText("00");
            ll_layout_time.setVisibility(View.INVISIBLE);
        } else {
            ll_layout_time.setVisibility(View.VISIBLE);
            setTimes(mDataEntity.getEndTime());
        }
        // The write-viewpoint button appears only once a detail response has been handled.
        iv_img_talk.setVisibility(View.VISIBLE);
    }

    /**
     * Milliseconds remaining until the topic end time, decremented by 1000 on each handler tick.
     */
    long Time;

    /**
     * Computes the remaining time; above one second it clears any queued tick before sending a new
     * one, so two chains never run together. Example: end time 90500 ms ahead gives Time = 90500,
     * then 89500, and so on. Otherwise it reloads the detail.
     */
    public void setTimes(long time) {
        Time = time - System.currentTimeMillis();
        if (Time > 1000) {
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        } else {
            handler.removeMessages(0);
            getData();
        }
    }

    private boolean run = true;
    /**
     * Bound to the main looper, so the setText calls in handleMessage run on the UI thread;
     * message 0 is the only case handled.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    if (run) {
                        // Expects the diff text to contain 天, 时, 分 and 秒 in that order; the parts
                        // before and between those markers fill the four fields, e.g. "1天2时3分4秒"
                        // yields 1, 2, 3 and 4.
                        if (Time > 0) {
                            String dateDiff = DateUtil.getDateDiff(Time);
                            tv_time_1.setText(dateDiff.substring(0, dateDiff.indexOf("天")));
                            tv_time_2.setText(dateDiff.substring(dateDiff.indexOf("天") + 1, dateDiff.indexOf("时")));
                            tv_time_3.setText(dateDiff.substring(dateDiff.indexOf("时") + 1, dateDiff.indexOf("分")));
                            tv_time_4.setText(dateDiff.substring(dateDiff.indexOf("分") + 1, dateDiff.indexOf("秒")));
                            // Each tick subtracts one second and queues the next; once Time is no
                            // longer positive no tick is queued and the last values stay on
                            // screen.
                            Time = Time - 1000;
                            handler.sendEmptyMessageDelayed(0, 1000);
                        }
                    } else {
                        getData();
                        handler.removeMessages(0);
                        run = false;
                    }
                    break;
            }
        }
    };

    /**
     * Binds one viewpoint row: author and VIP decoration, horn counter, owner delete, text,
     * images, comment count, share, nested comments, and a row click that opens the detail screen.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<TodayHuaTiBean.DataEntity, BaseViewHolder>(R.layout.item_dong_tai) {
        @Override
        protected void convert(BaseViewHolder helper, TodayHuaTiBean.DataEntity item) {
            CircleImageView clv_img_user_vip = helper.getView(R.id.clv_img_user_vip);//头像
            TextView tv_name = helper.getView(R.id.tv_name);//name
            TextView tv_tag = helper.getView(R.id.tv_tag);
            TextView tv_delete = helper.getView(R.id.tv_delete);
            ImageView iv_img_wen_and_talk = helper.getView(R.id.iv_img_wen_and_talk);
            TextView tv_liu_lan_count = helper.getView(R.id.tv_liu_lan_count);
            ImageView ib_share = helper.getView(R.id.iv_share);
            TextView tv_new_ping_lun_count = helper.getView(R.id.tv_new_ping_lun_count);
            // Tag and type icon are hidden in every row of this list.
            tv_tag.setVisibility(View.GONE);
            iv_img_wen_and_talk.setVisibility(View.GONE);
            LinearLayout ll_layout_dian_zan = helper.getView(R.id.ll_layout_dian_zan);
            TextView tv_dian_zan = helper.getView(R.id.tv_dian_zan);//点赞个数
            ImageView iv_img_dian_zan = helper.getView(R.id.iv_img_dian_zan);
            //会员
            RelativeLayout includeVipGifTag = helper.getView(R.id.include_vip_gif_tag);
            ImageView iv_img_vip_gif = helper.getView(R.id.iv_img_vip_gif);
            ImageView iv_img_vip_medal = helper.getView(R.id.iv_img_vip_medal);
            ImageView iv_img_user_vip = helper.getView(R.id.iv_img_user_vip);

            YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext, tv_name, clv_img_user_vip, includeVipGifTag, iv_img_vip_gif, iv_img_vip_medal, iv_img_user_vip, item.vipHeadframe, item.vipMedal, item.vipIdentity);

            // A horn value of "1" means the current user has already horned this entry, shown with
            // the highlight colour and the filled icon; concatenation lets any value type be
            // compared as text.
            if ("1".equals(item.getHorn() + "")) {
                tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_yellow);
            } else {
                tv_dian_zan.setTextColor(getResources().getColor(R.color.all_three));
                iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_yellow_white);
            }

            tv_dian_zan.setText(item.getHornNum() + "");
            ll_layout_dian_zan.setVisibility(View.VISIBLE);
            // getHornCount is the current user's horn count for this entry, capped at 10. Below
            // the cap the counters are raised locally first (HornNum "7" becomes "8", count 3
            // becomes 4), then the server is told and the animation starts; at the cap only the
            // flag is set and a toast is shown.
            ll_layout_dian_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getHornCount() >= 10) {
                        // Adapter position minus the header row gives the mList index.
                        mList.get(helper.getAdapterPosition() - 1).setHorn("1");
                        tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                        Utils.showToast(mContext, "每个观点只能点赞10次");
                    } else if (item.getHornCount() < 10) {
                        mList.get(helper.getAdapterPosition() - 1).setHorn("1");
                        // HornNum is a numeric string; Integer.parseInt throws on anything else.
                        mList.get(helper.getAdapterPosition() - 1).setHornNum((Integer.parseInt(item.getHornNum()) + 1) + "");
                        mList.get(helper.getAdapterPosition() - 1).setHornCount(item.getHornCount() + 1);

                        tv_dian_zan.setText(mList.get(helper.getAdapterPosition() - 1).getHornNum());
                        tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));

                        // The response is checked only for code "3118", which re-marks the entry
                        // and shows the limit toast; any other reply leaves the local increment in
                        // place.
                        OkGo.<String>post(AllUrl.DEBUG + "/rank_arena/selectUserHorn").params("userId", userBaseId).params("rankArenaId", getIntent().getStringExtra("id")).params("viewId", item.getId()).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if ("3118".equals(jsonObject.getString("code"))) {
                                        mList.get(helper.getAdapterPosition() - 1).setHorn("1");
                                        tv_dian_zan.setTextColor(getResources().getColor(R.color.bg_ask_color));
                                        Utils.showToast(mContext, "每个观点只能点赞10次噢");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                        iv_img_dian_zan.setImageResource(R.mipmap.icon_la_ba_yellow);

                        //开始动画
                        ll_layout_dian_zan.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removing itself makes the animation run once, on the next frame
                                // after the click.
                                ll_layout_dian_zan.getViewTreeObserver().removeOnPreDrawListener(this);

                                //大喇叭显示的位置 y轴坐标
                                int[] location = new int[2];
                                // The diverge view's top margin is set so its bottom lines up with
                                // the horn row's screen y: y 900 and height 300 give a margin of
                                // 600; the cast requires its parent to be a RelativeLayout.
                                ll_layout_dian_zan.getLocationOnScreen(location);
                                int locationY = location[1];

                                //设置 发射点 的高
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDivergeView.getLayoutParams();
                                layoutParams.setMargins(0, locationY - mDivergeView.getMeasuredHeight(), 0, 0);
                                mDivergeView.setLayoutParams(layoutParams);

                                if (mIndex == 5) {
                                    mIndex = 0;
                                }
                                mDivergeView.startDiverges(mIndex);
                                mIndex++;
                                return true;
                            }
                        });
                    } else {
                        Utils.showToast(mContext, "每个观点只能点赞10次");
                    }

                }
            });


            // Delete is offered only on the user's own entries; confirming removes the row by list
            // index first, then asks the server to delete it by entry id.
            if (userBaseId.equals(item.getUserId())) {
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showNormalDialog(mContext, "确认删除该观点?", "取消", "确认", new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {
                                mBaseQuickAdapter.remove(helper.getAdapterPosition() - 1);
                                Utils.deleteHuaTiGuanDian(item.getId());
                            }

                            @Override
                            public void close() {

                            }
                        });
                    }
                });
            } else {
                tv_delete.setVisibility(View.GONE);
            }

            ImageView iv_img_badge = helper.getView(R.id.iv_img_badge);
            // When isExtSee() is true the author is hidden: the app logo and a fixed name replace
            // the avatar and name, and the badge is hidden.
            if (item.isExtSee() != null && item.isExtSee()) {
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, clv_img_user_vip);
                tv_name.setText("匿名用户");
                Utils.thinkJingJing(mContext, clv_img_user_vip);
                iv_img_badge.setVisibility(View.GONE);
            } else {
                if (item != null && item.getUserHeadUrl() != null) {
                    YeWuBaseUtil.getInstance().loadPic(item.getUserHeadUrl(), clv_img_user_vip);
                }
                tv_name.setText(item.getUserName() + "");

                // The avatar opens the author's home page, with the helper flag passed as text.
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img_user_vip, item.getIsHelper() + "", item.getUserId());

                YeWuBaseUtil.getInstance().showBadge(mContext, item.getBadge(), iv_img_badge);
            }

            // Fills the expandable text, then applies the three-line limit keyed by the list
            // index.
            ExpandableTextView etv = helper.getView(R.id.etv);
            YeWuBaseUtil.getInstance().fuZhiText(mContext, item.getContent(), etv);
            YeWuBaseUtil.getInstance().xianZhi3LineShow(mContext, "1", item.getContent(), etv, "forward", helper.getAdapterPosition() - 1);


            // Starts a top-level comment on this entry: replyId is cleared and sourceId becomes
            // the entry id; the incognito option is offered only when the user owns this entry and
            // it was itself posted with extSee.
            Button btnPingLun = helper.getView(R.id.btn_ping_lun);
            btnPingLun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyId = "";
                    position = helper.getAdapterPosition() - 1;
                    sourceId = item.getId();

                    if (userBaseId.equals(item.getUserId())) {
                        if (item.isExtSee() != null && item.isExtSee()) {
                            showCommentInputDialog("", true);
                        } else {
                            showCommentInputDialog("", false);
                        }
                    } else {
                        showCommentInputDialog("", false);
                    }
                }
            });

            // The image views are shown only when the entry has an image string; otherwise both
            // are hidden.
            RecyclerView recyclerView = helper.getView(R.id.recycler_view_photo);
            ImageView iv_img_big_pic = helper.getView(R.id.iv_img_big_pic);
            if (!Utils.isNullAndEmpty(item.getImg())) {
                YeWuBaseUtil.getInstance().showDongTaiPic(mContext, recyclerView, iv_img_big_pic, item.getImg());
            } else {
                iv_img_big_pic.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }

            tv_liu_lan_count.setVisibility(View.GONE);
            // Zero or an empty count shows "0"; any other count is shown with the comment suffix.
            if (Utils.isNullAndEmpty(item.getCommentCount() + "") || "0".equals(item.getCommentCount() + "")) {
                tv_new_ping_lun_count.setText("0");
            } else {
                tv_new_ping_lun_count.setText(item.getCommentCount() + "条评论");
            }

            // Entry share: the first comma-separated image is the share image ("a.jpg,b.jpg" gives
            // "a.jpg"), with a default image when there is none. type is "view", pingBiInfo is
            // non-empty so sharePingBi can remove this row, and isSee is "1" or "0" from extSee.
            ib_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    title = "我分享了一个暖心喵的观点";
                    shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919tellDetail.jsp?id=" + item.getId() + "&rankArenaId" + "=" + getIntent().getStringExtra("id");
                    if (Utils.isNullAndEmpty(item.getImg())) {
                        imageUrl = "http://image.example/app/share.png";
                    } else {
                        if (item.getImg().contains(",")) {
                            String[] split = item.getImg().split(",");
                            imageUrl = split[0];//分享的图片
                        } else {
                            imageUrl = item.getImg();
                        }
                    }
                    content = "";
                    uId = item.getUserId();
                    sourceId = item.getId();
                    reportTitle = item.getContent();
                    type = "view";
                    pingBiInfo = "屏蔽";
                    position = helper.getAdapterPosition() - 1;
                    if (item.isExtSee() != null && item.isExtSee()) {
                        uName = "匿名用户";
                        isSee = "1";
                    } else {
                        uName = item.getUserName();
                        isSee = "0";
                    }
                    text = item.getContent();
                    shareDiaog = new ShareUrlDiaog(mContext);
                    shareDiaog.builder().show();
                    shareDiaog.setShareClickListener(shareClickListener);
                }
            });


            // A new layout manager and nested adapter are created on every bind; commentList is
            // filled after the adapter is attached.
            RecyclerView recyclerViewPingLun = helper.getView(R.id.recycler_view_ping_lun);
            recyclerViewPingLun.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

            if (item.getCommentList() != null && item.getCommentList().size() > 0) {
                recyclerViewPingLun.setVisibility(View.VISIBLE);
                List<TodayHuaTiBean.DataEntity.CommentListEntity> commentList = new ArrayList<>();
                BaseQuickAdapter mAskCommentAdapter = new BaseQuickAdapter<TodayHuaTiBean.DataEntity.CommentListEntity, BaseViewHolder>(R.layout.item_dong_tai_ping_lun) {
                    @Override
                    protected void convert(BaseViewHolder commentHelper, TodayHuaTiBean.DataEntity.CommentListEntity entity) {
                        CircleImageView clvImg1 = commentHelper.getView(R.id.clv_img_1);
                        CircleImageView clvImg2 = commentHelper.getView(R.id.clv_img_2);
                        TextView tvHuiFu = commentHelper.getView(R.id.tv_hui_fu);
                        TextView tvName1 = commentHelper.getView(R.id.tv_name_1);
                        TextView tvName2 = commentHelper.getView(R.id.tv_name_2);
                        TextView tvContent = commentHelper.getView(R.id.tv_content);

                        CheckBox cbDianZan = commentHelper.getView(R.id.cb_dian_zan);
                        // The old listener is detached before setChecked so restoring a recycled
                        // row's state does not fire a praise request.
                        cbDianZan.setOnCheckedChangeListener(null);
                        cbDianZan.setVisibility(View.VISIBLE);
                        if (entity.getPraiseCount() == 0) {
                            cbDianZan.setText("");
                        } else {
                            cbDianZan.setText(entity.getPraiseCount() + "");
                        }
                        // An extPraise of "1" shows the comment as praised and locked; when the
                        // intent carries a non-empty "leiTaiEnd" it is shown unchecked but still
                        // locked, and un-praised comments stay clickable.
                        if ("1".equals(entity.getExtPraise() + "")) {
                            cbDianZan.setChecked(true);
                            cbDianZan.setEnabled(false);

                            if (!Utils.isNullAndEmpty(getIntent().getStringExtra("leiTaiEnd"))) {
                                cbDianZan.setChecked(false);
                                cbDianZan.setEnabled(false);
                            }

                        } else {
                            cbDianZan.setChecked(false);
                            cbDianZan.setEnabled(true);
                        }
                        // A check marks the comment praised, adds one to its count and locks the
                        // box; Utils.dianZanLeiTai is called on every change, checked or not.
                        cbDianZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    commentList.get(commentHelper.getAdapterPosition()).setExtPraise("1");
                                    commentList.get(commentHelper.getAdapterPosition()).setPraiseCount(entity.getPraiseCount() + 1);
                                    cbDianZan.setText(commentList.get(commentHelper.getAdapterPosition()).getPraiseCount() + "");
                                    cbDianZan.setEnabled(false);
                                }
                                Utils.dianZanLeiTai(entity.getId());
                            }
                        });

                        // An empty replyId means a plain comment with a single name; otherwise the
                        // replied-to user is also shown, and each side hides its own identity,
                        // using extSee for the author and replySee for the replied user.
                        if (Utils.isNullAndEmpty(entity.getReplyId())) {

                            tvHuiFu.setVisibility(View.GONE);
                            clvImg2.setVisibility(View.GONE);
                            tvName2.setVisibility(View.GONE);
                            if (entity.isExtSee() != null && entity.isExtSee()) {
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clvImg1);
                                tvName1.setText("匿名用户");
                            } else {
                                YeWuBaseUtil.getInstance().showCommentNameAndHeadImg(mContext, tvName1, clvImg1, entity.getUserName(), entity.getUserHeadUrl());
                            }
                        } else {
                            tvHuiFu.setVisibility(View.VISIBLE);
                            clvImg2.setVisibility(View.VISIBLE);
                            tvName2.setVisibility(View.VISIBLE);
                            if (entity.getReplySee() != null && entity.getReplySee()) {
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clvImg2);
                                tvName2.setText("匿名用户");
                            } else {
                                YeWuBaseUtil.getInstance().showCommentNameAndHeadImg(mContext, tvName2, clvImg2, entity.getReplyUserName(), entity.getReplyUserHeadUrl());
                            }

                            if (entity.isExtSee() != null && entity.isExtSee()) {
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clvImg1);
                                tvName1.setText("匿名用户");
                            } else {
                                YeWuBaseUtil.getInstance().showNameAndHeadImg(mContext, tvName1, clvImg1, entity.getUserName(), entity.getUserHeadUrl());
                            }

                        }

                        // The row's width is only known at draw time, so the three-line text is
                        // built inside a one-shot pre-draw listener.
                        RelativeLayout rlLayoutHeadAndName = commentHelper.getView(R.id.rl_layout_head_and_name);
                        rlLayoutHeadAndName.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                //移除绘制状态监听, 不然可能会调用多次
                                rlLayoutHeadAndName.getViewTreeObserver().removeOnPreDrawListener(this);
                                tvContent.setMaxLines(3);
                                tvContent.setEllipsize(TextUtils.TruncateAt.END);
                                tvContent.setText(Utils.getSpannableString(rlLayoutHeadAndName.getWidth(), entity.getContent()));
                                //表示绘制阶段继续进行
                                return true;
                            }
                        });

                        CanDoBlankGridView gridView = commentHelper.getView(R.id.recycler_view_grid);
                        YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, gridView, entity.getImg());

                        // Tapping one's own comment asks whether to delete it; after the server
                        // succeeds, the parent entry is re-fetched through updateItemData with
                        // this comment's sourceId and the parent row's position. Tapping someone
                        // else's comment starts a reply.
                        commentHelper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (userBaseId.equals(entity.getUserId())) {
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                                    builder.setTitle("温馨提示");
                                    builder.setMessage("是否删除自己评论");
                                    builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            OkGo.<String>post(AllUrl.DEBUG + "/rank_arena/delete_comment").params("id", entity.getId()).execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    sourceId = entity.getSourceId();
                                                    position = helper.getAdapterPosition() - 1;
                                                    updateItemData();
                                                }
                                            });
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                } else {
                                    // replyId is the commenter's user id, not the comment id;
                                    // replySee copies the comment's extSee, and incognito is
                                    // offered only when the parent entry is the user's own
                                    // anonymous entry.
                                    replyId = entity.getUserId();
                                    position = helper.getAdapterPosition() - 1;
                                    sourceId = entity.getSourceId();
                                    replySee = entity.isExtSee() != null && entity.isExtSee();

                                    if (userBaseId.equals(mList.get(position).getUserId())) {
                                        if (mList.get(position).isExtSee() != null && mList.get(position).isExtSee()) {
                                            showCommentInputDialog("回复：" + entity.getUserName(), true);
                                        } else {
                                            showCommentInputDialog("回复：" + entity.getUserName(), false);
                                        }
                                    } else {
                                        showCommentInputDialog("回复：" + entity.getUserName(), false);
                                    }
                                }
                            }
                        });
                    }
                };
                recyclerViewPingLun.setAdapter(mAskCommentAdapter);
                // The list holds the same entity objects as the item's list, so praise edits on
                // them also change the item's comment data.
                commentList.addAll(item.getCommentList());
                mAskCommentAdapter.setNewData(commentList);
            } else {
                recyclerViewPingLun.setVisibility(View.GONE);
            }

            // Not signed in opens the login screen; otherwise position and sourceId are recorded
            // so a later "todayHuaTi" event refreshes this row, and the detail screen receives the
            // entry id and the "leiTaiEnd" extra.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNullAndEmpty(userBaseId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        position = helper.getAdapterPosition() - 1;
                        sourceId = item.getId();

                        startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("type", "话题").putExtra("id", item.getId()).putExtra("itemUpdate", "itemUpdate").putExtra("leiTaiEnd", getIntent().getStringExtra("leiTaiEnd")));
                    }
                }
            });

        }
    };

    /**
     * An empty replyId posts state "1", a comment on sourceId; otherwise it posts state "2" with
     * replyId and replySee. Both refresh the entry at position when they succeed, relying on the
     * click that opened the dialog.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialog, String commentInfo, String commentImgUrl, boolean isIncognito) {
            if (Utils.isNullAndEmpty(replyId)) {
                OkGo.<String>post(AllUrl.DEBUG + "/rank_arena/save_comment").params("userId", YeWuBaseUtil.getInstance().getUserInfo().id).params("img", commentImgUrl).params("content", commentInfo).params("state", "1").params("extSee", isIncognito).params("sourceType", "").params("sourceId", sourceId).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        updateItemData();
                    }
                });
            } else {
                OkGo.<String>post(AllUrl.DEBUG + "/rank_arena/save_comment").params("userId", YeWuBaseUtil.getInstance().getUserInfo().id).params("img", commentImgUrl).params("content", commentInfo).params("state", "2").params("extSee", isIncognito).params("replyId", replyId).params("replySee", replySee.booleanValue()).params("sourceType", "").params("sourceId", sourceId).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        updateItemData();
                    }
                });
            }
        }
    };

    /***
     * 底部发表话题 弹窗
     * @param hint
     * @param isVisibilityIncognito 是否显示匿名
     */
    private void showCommentInputDialog(String hint, boolean isVisibilityIncognito) {
        // Forbidden users get no dialog; an empty hint is replaced by the default prompt.
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        if (TextUtils.isEmpty(hint)) {
            hint = "有感而发，直抒胸臆...";
        }

        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, hint, isVisibilityIncognito, mCommentDialogSendListener, getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 109 is the write-viewpoint request from iv_img_talk; a successful return reloads the
            // detail and page 1.
            case 109:
                onRefresh();
                break;
            case PictureConfig.CHOOSE_REQUEST:
                Intent intent = new Intent();
                intent.setAction("com.obretor.photo");
                // setPackage restricts delivery to receivers inside this app.
                intent.setPackage(getPackageName());
                intent.putExtra("result", "CHOOSE_REQUEST");
                // Picture-selector results are broadcast with the "com.obretor.photo" action
                // instead of being used on this screen.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) localMedia);
                sendBroadcast(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Also used after a sort change and after writing a viewpoint; it restarts at page 1 and
        // reloads the detail along with the list.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; getMoreData rolls it back if the request fails.
        pageNo++;
        getMoreData();
    }


    private void getMoreData() {
        // Appends a non-empty page and marks loading complete, or marks the end on an empty page.
        // On error pageNo drops back, e.g. a failed page 3 returns pageNo to 2 so the next attempt
        // asks for 3 again.
        AllModel.getInstance().rank_arena(mContext, getIntent().getStringExtra("id"), null, sort, pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                TodayHuaTiBean todayHuaTiBean = GsonUtils.fromJson(s, TodayHuaTiBean.class);
                if (todayHuaTiBean.getData() != null && todayHuaTiBean.getData().size() > 0) {
                    mBaseQuickAdapter.addData(todayHuaTiBean.getData());
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String s, String s1) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Shows a toast for each share outcome reported by the share SDK.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            Utils.showToast(mContext, "分享成功");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Utils.showToast(mContext, "分享取消");
        }
    };

    /**
     * 微信\朋友圈\新浪\腾讯 回调监听
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {
        @Override
        public void shareWechat() {
            // Every platform method shares the same title, link, text and image fields, so they
            // reflect whichever share button was pressed last.
            ShareUtils.shareWechat(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void sharePyq() {
            ShareUtils.sharepyq(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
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
        public void shareJuBao() {
            // Reports the item identified by type and sourceId, then closes the share dialog.
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
            shareDiaog.cancle();
        }

        @Override
        public void shareForward() {
            // Forwards using the fields set by the last share click, then closes the dialog.
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle);
            shareDiaog.cancle();
        }

        @Override
        public void shareJoinBlackMingDan() {
            // Blacklists uId using the isSee value from the last entry share, then closes the
            // dialog.
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
            shareDiaog.cancle();
        }

        @Override
        public void saveToPhone() {
            // Copies the share link to the clipboard and confirms with a toast.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");

        }

        @Override
        public void sharePingBi() {
            // Only an entry share sets pingBiInfo, so only then is the row at position removed,
            // and only if it exists: size 5 allows position 4 but not position 5.
            if (!Utils.isNullAndEmpty(pingBiInfo)) {
                if (mList != null && mList.size() >= position + 1) {
                    mBaseQuickAdapter.remove(position);
                }
            }
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
            shareDiaog.cancle();
        }
    };
}
