/*
 * Builds a discovery screen: a vertical RecyclerView whose single header, inflated once by
 * getHeadView, holds an image banner, a horizontal row of recommended column articles, a
 * recommended-test card with its comment list and several arena widgets, while the list body shows
 * paged information items. initView binds the header and listeners, then initData posts message
 * 902 to mHandler, whose handler runs getData; getData reloads the test card through getTestData
 * and replaces the list with page 1, and onLoadMoreRequested appends later pages. Fields such as
 * pageNo, page and testId carry paging state between requests, and sourceType, doingId, questionId
 * and answerId carry the reply target from a comment tap to mCommentDialogSendListener. A
 * broadcast receiver, two EventBus subscriptions and an accelerometer listener feed refreshes and
 * a parallax effect back into these same methods.
 */
package com.obretor.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.AllTestActivity;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.activity.activityOldVersion.ActivityDetailsArticle;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.AddUserBirthdayActivity;
import com.obretor.activity.activityOldVersion.ArticleZhuanLanDetailActivity;
import com.obretor.activity.activityOldVersion.ByBirthdayGetReportActivity;
import com.obretor.activity.activityOldVersion.CounselorActivity;
import com.obretor.activity.activityOldVersion.MoFaVideoViewDetailActivity;
import com.obretor.activity.activityOldVersion.MyBeanActivity;
import com.obretor.activity.activityOldVersion.MyMessageActivity;
import com.obretor.activity.activityOldVersion.MyTreeActivity;
import com.obretor.activity.activityOldVersion.NewPunchTheClockActivity;
import com.obretor.activity.activityOldVersion.PsychologyFmActivity;
import com.obretor.activity.activityOldVersion.TodayLeiTaiActivity;
import com.obretor.activity.activityOldVersion.WangQiHuaTiActivity;
import com.obretor.activity.activityOldVersion.YiYuDiTuActivity;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.LeiTaiBean;
import com.obretor.bean.LeiTaiTextBannerBean;
import com.obretor.bean.TodayStudyListBean;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.bean.bean2025Version.MajorAndInterestTestBean;
import com.obretor.bean.bean2130Version.FindBannerBean;
import com.obretor.bean.bean2130Version.MiaoSchoolInformation;
import com.obretor.bean.bean2130Version.MiaoSchoolRecommendBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.CanDoBlankGridView;
import com.obretor.customview.EndlessRecyclerOnScrollListener;
import com.obretor.customview.RotateTextView;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.interfaceCallBack.CommentDeleteCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.NetworkUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2023Version;
import com.obretor.okGoUtil.allmodel.Model2025Version;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.DateUtil;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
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
 * @描述 发现
 */
public class FindFragment extends BaseImmersionFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, SensorEventListener {

    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    /**
     * Badge whose visibility checkTodaySign sets: visible when the server reports data 0, gone for
     * any other data value, and untouched when the response code is not 2000.
     */
    @BindView(R.id.view_punchlock)
    TextView view_punchlock;
    @BindView(R.id.iv_img_my)
    ImageView mIvImgMy;
    @BindView(R.id.iv_img_letter)
    ImageView mIvImgLetter;
    @BindView(R.id.iv_img_qian_dao)
    ImageView mIvImgQianDao;
    @BindView(R.id.iv_img_dou)
    ImageView mIvImgDou;

    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;
    CircleImageView clv_img_find;
    private ShareUrlDiaog shareDiaog;

    /**
     * Assigned in getHeadView, not by ButterKnife; initView can attach its click listener only
     * because addHeaderView(getHeadView()) has already run a few lines earlier.
     */
    private TextView tv_gui_ze;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_img_tree)
    ImageView mIvImgTree;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set by onSensorChanged from the truncated x acceleration to one of LEFT_1, LEFT_2, RIGHT_1
     * or RIGHT_2 below; a reading of exactly 0, 2 or -2 matches none of the tests and leaves the
     * previous value in place.
     */
    private int orientation;
    //屏幕方向
    private static final int RIGHT_1 = 3;
    private static final int RIGHT_2 = 4;
    private static final int LEFT_1 = 1;
    private static final int LEFT_2 = 2;

    private TextView tv_look_more;
    private TextView tv_ping_lun_count;
    private RecyclerView recyclerViewPingLun;
    private Button btn_ping_lun;
    private TextView tv_count;
    private RelativeLayout rl_layout_zhuan_lan;
    private RecyclerView recycler_view_zhuan_lan;
    /**
     * Countdown cells filled on each tick of the time-axis handler with the values DateUtil
     * derives from Time, each padded by numAddZero.
     */
    private TextView mTvTime1, mTvTime2, mTvTime3, mTvTime4;
    private View view_line, noDataView;

    private RecyclerView recycler_view_zhi_yin;
    private ViewPager view_pager;
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private ImageView iv_img_find_di_tu, iv_img_head_1, iv_img_head_2, iv_img_conselor;
    private TextView tv_lei_tai_title, tv_lei_tai_end_title, tv_hua_ti_content, tv_hua_ti_name, tv_can_yu_count, tv_more, tv_hong_score, tv_lan_score, tv_content_1, tv_content_2, tv_all_count,
    tv_text_hong, tv_text_lan, tv_time_1, tv_time_2, tv_time_3, tv_time_4, tv_time_5, tv_time_6, tv_time_7, tv_time_8;
    private View include_lei_tai_open, include_lei_tai_end, include_lei_tai_lun;
    private ImageView iv_img_win, iv_img_take, iv_img_bg, iv_img_dou_dong;
    private ImageView iv_img_shou_zhi;
    private RelativeLayout rl_layout;
    private ImageView ivBg, ivBg3;
    private RotateTextView rotate_text_view_1, rotate_text_view_2;
    private CircleImageView iv_img_lan_shou, iv_img_hong_shou;
    private MajorAndInterestTestBean mMajorAndInterestTestBean;
    private Banner mBanner;
    /**
     * Two text banners that show the same list of posted opinions; they are started in onResume,
     * stopped in onStop, and mTvBanner is also stopped and started as the fragment is hidden and
     * shown.
     */
    private TextBannerView tv_banner_hua_ti, mTvBanner;
    /**
     * Holds the most recently shown reward popup so the close image's listener, created before the
     * window, can dismiss it through this field.
     */
    private PopupWindow mPopupWindow;
    /**
     * Same role as mPopupWindow, but for the rules popup opened from tv_gui_ze.
     */
    private PopupWindow mWindow;
    private LinearLayout ll_layout_lei_tai_time, ll_layout_test_detail, ll_layout_text_banner, ll_layout_text_banner_hua_ti;
    private Matrix mMatrix;
    /**
     * Re-read from YeWuBaseUtil in most click handlers and in getData, onResume and initView, so a
     * login that happens after the view was built is seen; an empty value is treated as logged out
     * and routes to ActivityLogin.
     */
    private String userId;
    private SensorManager sensorManager;
    /**
     * Sent together with page to selectRecommendTest; every successful getTestData overwrites both
     * from the response, and onRefresh and onHiddenChanged(true) reset testId to null before
     * fetching again.
     */
    private String testId;
    /**
     * String paging value for the recommended test, starting at "1" and replaced by nextPageNO
     * from each test response; unrelated to pageNo, which pages the information list.
     */
    private String page = "1";
    private RelativeLayout rl_layout_all_test;
    /**
     * Current page-1 information list handed to mBaseQuickAdapter by getData; pages loaded later
     * are appended to the adapter directly, not to this field.
     */
    private List<MiaoSchoolInformation> mList;
    /**
     * Read inside zhuanLanAdapter.convert to find the last item, so it is assigned before
     * setNewData triggers any binding.
     */
    private List<MiaoSchoolRecommendBean> miaoSchoolRecommendBeans;
    /**
     * Arena data read by zhanDui and by the receiver's findTextBanner branch, which returns early
     * while this is null.
     */
    private LeiTaiBean.DataEntity mDataEntity;
    /**
     * Passed to ShareUtils by the block and blacklist actions of shareClickListener.
     */
    private String pingBiInfo, isSee;

    private Context mContext;
    /**
     * Share and report parameters read by shareClickListener; the social channels use shareurl,
     * title, text and imageUrl, the forward and report actions use the fields on this line.
     */
    private String sourceId, type, reportTitle, content, uId, uName;
    private String shareurl, title, text, imageUrl;
    /**
     * One-based page of the information list; getData and onRefresh reset it to 1 and
     * onLoadMoreRequested advances it, stepping back on error.
     */
    private int pageNo = 1;
    //标记回复状态
    private String replyId, doingId, questionId, answerId;
    private Boolean replySee;
    /**
     * Read by mCommentDialogSendListener when a comment is sent; both the comment button and the
     * reply tap in getTestData set it to "test" before opening the dialog.
     */
    private String sourceType;
    /**
     * Registered in initView for the single custom action and unregistered in onDestroy;
     * unregisterReceiver throws if the receiver was never registered, so the two calls stay
     * paired.
     */
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Result of ButterKnife.bind in onCreateView, kept so onDestroyView can release the bound
     * views.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_find;
    }

    /**
     * Order matters here: getHeadView must run, through addHeaderView, before the tv_more,
     * tv_gui_ze and view_pager listeners are set, because those fields are only assigned inside
     * it.
     */
    @Override
    protected void initView() {
        // Paired with the unregister at the end of onDestroy; EventBus rejects a second register
        // of the same subscriber, so initView must run once per registration.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        mTvCenter.setText("喵学院");
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        //设置颜色
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mIvImgMy.setVisibility(View.GONE);
        mIvImgMy.setImageResource(R.mipmap.icon_frag_my_center);
        // Built once and reused as the empty view whenever getData finds no network.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        ImageView iv_img_null = (ImageView) noDataView.findViewById(R.id.iv_img_mull);
        TextView tv_title_null = (TextView) noDataView.findViewById(R.id.tv_title_null);
        iv_img_null.setImageResource(R.mipmap.icon_no_net_work_cat);
        tv_title_null.setText("嗨！小宝贝，信号不见了，刷新看看吧！");
        // The tree, letter, sign-in and bean icons share one pattern: re-read userId at click
        // time, send a logged-out user to ActivityLogin and everyone else to the matching screen.
        mIvImgTree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userId = YeWuBaseUtil.getInstance().getUserInfo().id;
                if (Utils.isNullAndEmpty(userId)) {
                    startActivity(new Intent(mContext, ActivityLogin.class));
                } else {
                    startActivity(new Intent(mContext, MyTreeActivity.class));
                }
            }
        });
        mIvImgLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userId = YeWuBaseUtil.getInstance().getUserInfo().id;
                if (Utils.isNullAndEmpty(userId)) {
                    startActivity(new Intent(mContext, ActivityLogin.class));
                } else {
                    startActivity(new Intent(mContext, MyMessageActivity.class));
                }
            }
        });
        mIvImgQianDao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userId = YeWuBaseUtil.getInstance().getUserInfo().id;
                if (Utils.isNullAndEmpty(userId)) {
                    startActivity(new Intent(mContext, ActivityLogin.class));
                } else {
                    startActivity(new Intent(mContext, NewPunchTheClockActivity.class));
                }
            }
        });
        mIvImgDou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userId = YeWuBaseUtil.getInstance().getUserInfo().id;
                if (Utils.isNullAndEmpty(userId)) {
                    startActivity(new Intent(mContext, ActivityLogin.class));
                } else {
                    startActivity(new Intent(mContext, MyBeanActivity.class));
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The header is inflated exactly once here; getHeadView also starts the banner and
        // recommended-column requests, so those fire before the adapter is attached.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        // Keeps the adapter from asking for another page while the loaded items do not fill the
        // screen; onLoadMoreRequested is the listener registered on the next line.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, WangQiHuaTiActivity.class));
            }
        });
        tv_gui_ze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rules text is passed as a literal, with blank lines kept by the newline
                // characters, and shown in a scrollable popup by setPopWindowGuiZe.
                setPopWindowGuiZe(view, "擂台是对于某个话题的辩论赛。你可以选择赞同某方观点，并加入对应的蓝方或者红方队伍，参与辩论，发表观点，或者也可以为你所支持的队伍观点加油。\n" +
                        "每次擂台会根据双方队伍的人数，以及观点活跃度来决定话题的胜负，获胜方将在活动结束后获得系统奖励。\n" +
                        "\n" +
                        "*在活动结束后，系统会发放奖励，要及时来领奖哦，不然在下期活动开始后，奖励就过期失效了！");
            }
        });
        // Only page selection is handled: the new index goes to setZhiYinIndex, which moves the
        // highlight in recycler_view_zhi_yin to match the page.
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setZhiYinIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Only the manager is fetched here; the accelerometer listener is registered in
        // onHiddenChanged(false) and removed when hidden or in onDestroy, so the parallax runs
        // only while the fragment is shown.
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        // ReceiveBroadCast listens for this one action and then dispatches on the result extra of
        // each intent.
        intentFilter.addAction("com.obretor.ti_wen_talk");
        mContext.registerReceiver(receiveBroadCast, intentFilter);
    }

    /**
     * Releases what initView acquired: the broadcast receiver, the sensor listener when a manager
     * exists, and the EventBus subscription.
     */
    @Override
    public void onDestroy() {
        mContext.unregisterReceiver(receiveBroadCast);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initImmersionBar() {
        // White status bar with dark icons; fitsSystemWindows keeps the layout below the status
        // bar and keyboardEnable(false) leaves keyboard handling alone.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
    }

    /**
     * Runs on the main thread; only the one arena-list refresh text triggers getData, so events
     * this fragment posts itself, such as goToWarmTeacher, do not loop back into a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventMessage(MainActivityEvent bean) {
        if ("擂台列表刷新".equals(bean.msg)) {
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDongTaiUpdateBeanMessage(DongTaiUpdateBean bean) {
        // A test comment change only needs the test card, so this reloads through getTestData and
        // leaves the information list alone.
        if ("testCommentUpdate".equals(bean.type)) {
            getTestData();
        }
    }

    /**
     * Reloads everything below the banner: the test card through getTestData and page 1 of the
     * information list, which replaces the adapter data and stops the refresh spinner when the
     * request returns.
     */
    private void getData() {
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // With no network the list is cleared and the no-signal view shown, but the method does
        // not return, so both requests are still sent and a successful response replaces the empty
        // view.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            mBaseQuickAdapter.setNewData(new ArrayList<MiaoSchoolInformation>());
            mBaseQuickAdapter.setEmptyView(noDataView);
        }
        getTestData();
        // This replaces the whole list with page 1. It does not append.
        pageNo = 1;
        Model2130Version.getInstance().selectSchoolInformation(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String jsonBodyObject) throws Exception {
                mList = new ArrayList<>();
                JSONObject jsonObjectData = new JSONObject(jsonBodyObject);
                // Items sit under data.dataList; if either key is missing, getJSONObject or
                // getJSONArray throws out of success and the list stays as it was.
                mList = GsonUtils.getListFromJSON(MiaoSchoolInformation.class, jsonObjectData.getJSONObject("data").getJSONArray("dataList").toString());
                mBaseQuickAdapter.setNewData(mList);
                // The null check covers a response that arrives after onDestroyView, when
                // ButterKnife has cleared the bound field.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String code, String msg) {
                // A failed request only stops the spinner; the current list stays on screen.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Goes through mHandler instead of calling getData directly; onRefresh and the
        // allMainFragmentUpdate broadcast reach getData through this same path.
        mHandler.sendEmptyMessage(902);
    }

    private void setZhiYinIndex(int index) {
        // Stores the selected page and redraws every indicator item so that only the one at
        // zhiYinIndex gets the highlight background in zhiYinAdapter.convert.
        zhiYinIndex = index;
        zhiYinAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Both text banners start here and stop in onStop, so they only animate while the fragment
        // is in the started state.
        tv_banner_hua_ti.startViewAnimator();
        mTvBanner.startViewAnimator();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        tv_banner_hua_ti.stopViewAnimator();
        mTvBanner.stopViewAnimator();
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the banner and the sensor, then clears testId and fetches the test card
        // again; showing restarts the banner and registers the accelerometer at UI rate so
        // onSensorChanged drives the parallax.
        if (hidden) {
            mTvBanner.stopViewAnimator();
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);//取消注册加速器
            }
            testId = null;
            getTestData();
        } else {
            mTvBanner.startViewAnimator();
            if (sensorManager != null) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//TYPE_GYROSCOPE:陀螺仪; TYPE_ACCELEROMETER:加速度
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);//注册监听
            }
        }
    }

    //查询今日是否已打卡
    public void checkTodaySign() {
        // Posts the user id; with a parsed code of 2000 the badge shows for data 0 and hides
        // otherwise, while any other code leaves its visibility as it was.
        OkGo.post(AllUrl.checkTodaySign).params("userBaseId", userId).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A null body is skipped, and malformed JSON is caught and printed, leaving the
                // badge unchanged.
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            if (jsonObject.getInt("data") == 0) {
                                view_punchlock.setVisibility(View.VISIBLE);
                            } else {
                                view_punchlock.setVisibility(View.GONE);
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
            }
        });
    }

    /**
     * Message 902 is the only what value handled and runs getData; any other message is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 902:
                    getData();
                    break;
            }
        }
    };

    /**
     * Inflates the list header, stores its child views in fields used by the rest of the class,
     * starts the decorative animations and sends the banner and recommended-column requests.
     */
    private View getHeadView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_find, null);
        mTvTime1 = (TextView) headView.findViewById(R.id.tv_time_1_all_lei_tai);
        mTvTime2 = (TextView) headView.findViewById(R.id.tv_time_2_all_lei_tai);
        mTvTime3 = (TextView) headView.findViewById(R.id.tv_time_3_all_lei_tai);
        mTvTime4 = (TextView) headView.findViewById(R.id.tv_time_4_all_lei_tai);
        ll_layout_lei_tai_time = (LinearLayout) headView.findViewById(R.id.ll_layout_lei_tai_time);
        mBanner = (Banner) headView.findViewById(R.id.banner);
        view_line = headView.findViewById(R.id.view_line);
        RelativeLayout rl_layout_share = (RelativeLayout) headView.findViewById(R.id.rl_layout_share);
        // The share row and the gray divider are hidden, and view_line gets a light gray color.
        rl_layout_share.setVisibility(View.GONE);
        view_line.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
        headView.findViewById(R.id.view_hui_line).setVisibility(View.GONE);
        //评论
        tv_look_more = (TextView) headView.findViewById(R.id.tv_look_more);
        tv_ping_lun_count = (TextView) headView.findViewById(R.id.tv_ping_lun_count);
        // Made visible once here; its text is rewritten by every getTestData response.
        tv_ping_lun_count.setVisibility(View.VISIBLE);
        recyclerViewPingLun = (RecyclerView) headView.findViewById(R.id.recycler_view_ping_lun);
        ll_layout_test_detail = (LinearLayout) headView.findViewById(R.id.ll_layout_test_detail);
        btn_ping_lun = (Button) headView.findViewById(R.id.btn_ping_lun);
        tv_count = (TextView) headView.findViewById(R.id.tv_count);
        rl_layout_all_test = (RelativeLayout) headView.findViewById(R.id.rl_layout_all_test);
        rl_layout_all_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AllTestActivity.class));
            }
        });
        rl_layout_zhuan_lan = (RelativeLayout) headView.findViewById(R.id.rl_layout_zhuan_lan);
        recycler_view_zhuan_lan = (RecyclerView) headView.findViewById(R.id.recycler_view_zhuan_lan);
        recycler_view_zhuan_lan.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_zhuan_lan.setAdapter(zhuanLanAdapter);

        // Scrolling past the end of the horizontal column list posts goToWarmTeacher instead of
        // loading another page, the same event sent by tapping the block or the last card's more
        // text.
        recycler_view_zhuan_lan.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                EventBus.getDefault().post(new MainActivityEvent("goToWarmTeacher"));
            }
        });
        // Indicator row for view_pager; its highlighted item follows zhiYinIndex.
        recycler_view_zhi_yin = (RecyclerView) headView.findViewById(R.id.recycler_view_zhi_yin);
        recycler_view_zhi_yin.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_zhi_yin.setAdapter(zhiYinAdapter);
        view_pager = (ViewPager) headView.findViewById(R.id.view_pager);
        iv_img_find_di_tu = (ImageView) headView.findViewById(R.id.iv_img_find_di_tu);
        iv_img_head_1 = (ImageView) headView.findViewById(R.id.iv_img_head_1);
        iv_img_head_2 = (ImageView) headView.findViewById(R.id.iv_img_head_2);
        tv_hua_ti_content = (TextView) headView.findViewById(R.id.tv_hua_ti_content);
        iv_img_conselor = (ImageView) headView.findViewById(R.id.iv_img_conselor);
        ll_layout_text_banner_hua_ti = (LinearLayout) headView.findViewById(R.id.ll_layout_text_banner_hua_ti);
        tv_banner_hua_ti = (TextBannerView) headView.findViewById(R.id.tv_banner_hua_ti);
        ll_layout_text_banner = (LinearLayout) headView.findViewById(R.id.ll_layout_text_banner);
        mTvBanner = (TextBannerView) headView.findViewById(R.id.tv_banner);
        rl_layout = (RelativeLayout) headView.findViewById(R.id.rl_layout);
        tv_gui_ze = (TextView) headView.findViewById(R.id.tv_gui_ze);
        tv_hua_ti_name = (TextView) headView.findViewById(R.id.tv_hua_ti_name);
        tv_can_yu_count = (TextView) headView.findViewById(R.id.tv_can_yu_count);
        iv_img_win = (ImageView) headView.findViewById(R.id.iv_img_win);
        iv_img_take = (ImageView) headView.findViewById(R.id.iv_img_take);
        tv_more = (TextView) headView.findViewById(R.id.tv_more);
        tv_hong_score = (TextView) headView.findViewById(R.id.tv_hong_score);
        tv_lan_score = (TextView) headView.findViewById(R.id.tv_lan_score);
        tv_content_1 = (TextView) headView.findViewById(R.id.tv_content_1);
        tv_content_2 = (TextView) headView.findViewById(R.id.tv_content_2);
        tv_all_count = (TextView) headView.findViewById(R.id.tv_all_count);
        tv_text_hong = (TextView) headView.findViewById(R.id.tv_text_hong);
        tv_text_lan = (TextView) headView.findViewById(R.id.tv_text_lan);
        tv_time_1 = (TextView) headView.findViewById(R.id.tv_time_1);
        tv_time_2 = (TextView) headView.findViewById(R.id.tv_time_2);
        tv_time_3 = (TextView) headView.findViewById(R.id.tv_time_3);
        tv_time_4 = (TextView) headView.findViewById(R.id.tv_time_4);
        tv_time_5 = (TextView) headView.findViewById(R.id.tv_time_5);
        tv_time_6 = (TextView) headView.findViewById(R.id.tv_time_6);
        tv_time_7 = (TextView) headView.findViewById(R.id.tv_time_7);
        tv_time_8 = (TextView) headView.findViewById(R.id.tv_time_8);
        tv_lei_tai_title = (TextView) headView.findViewById(R.id.tv_lei_tai_title);
        tv_lei_tai_end_title = (TextView) headView.findViewById(R.id.tv_lei_tai_end_title);
        include_lei_tai_open = headView.findViewById(R.id.include_lei_tai_open);
        include_lei_tai_end = headView.findViewById(R.id.include_lei_tai_end);
        include_lei_tai_lun = headView.findViewById(R.id.include_lei_tai_lun);
        iv_img_lan_shou = (CircleImageView) headView.findViewById(R.id.iv_img_lan_shou);
        iv_img_hong_shou = (CircleImageView) headView.findViewById(R.id.iv_img_hong_shou);
        // Opening the counselor screen requires a login, checked against a freshly read userId.
        iv_img_conselor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userId = YeWuBaseUtil.getInstance().getUserInfo().id;
                if (Utils.isNullAndEmpty(userId)) {
                    startActivity(new Intent(mContext, ActivityLogin.class));
                } else {
                    startActivity(new Intent(getActivity(), CounselorActivity.class));
                }
            }
        });
        iv_img_find_di_tu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, YiYuDiTuActivity.class));
            }
        });
        // Each team image gets its own rotation animation from the anim resources; zhanDui clears
        // both once the user has a side.
        Animation shake_3 = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_xuan_zhuan);
        Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_xuan_zhuan_2);
        iv_img_lan_shou.startAnimation(shake_3);
        iv_img_hong_shou.startAnimation(shake);
        RecyclerView recycler_view_1 = (RecyclerView) headView.findViewById(R.id.recycler_view_1);
        RecyclerView recycler_view_2 = (RecyclerView) headView.findViewById(R.id.recycler_view_2);
        // Both head-image grids use four columns and the same item layout.
        recycler_view_1.setLayoutManager(new GridLayoutManager(mContext, 4));
        recycler_view_2.setLayoutManager(new GridLayoutManager(mContext, 4));
        recycler_view_1.setAdapter(head1Adapter);
        recycler_view_2.setAdapter(head2Adapter);
        rotate_text_view_1 = (RotateTextView) headView.findViewById(R.id.rotate_text_view_1);
        rotate_text_view_2 = (RotateTextView) headView.findViewById(R.id.rotate_text_view_2);
        rotate_text_view_1.setDegrees(13);
        rotate_text_view_2.setDegrees(349);
        iv_img_shou_zhi = (ImageView) headView.findViewById(R.id.iv_img_shou_zhi);
        // Keyframes 0, 20, 0 and 0 sit at fractions 0, 1/3, 2/3 and 1 of each 800 ms cycle as
        // mapped by the bounce interpolator, so the hand nudges right, returns and rests for the
        // last third, repeating forever after an initial 800 ms delay.
        ObjectAnimator headerBgView = ObjectAnimator.ofFloat(iv_img_shou_zhi, "translationX", 0f, 20.0f, 0f, 0f);
        headerBgView.setDuration(800);
        headerBgView.setInterpolator(new BounceInterpolator());
        headerBgView.setRepeatCount(ValueAnimator.INFINITE);
        headerBgView.setStartDelay(800);
        headerBgView.start();
        iv_img_dou_dong = (ImageView) headView.findViewById(R.id.iv_img_dou_dong);
        // ivBg is the floating layer that onSensorChanged moves, ivBg3 the word layer and
        // iv_img_bg the background; getTestData decides which are shown and what they load.
        ivBg = headView.findViewById(R.id.iv_bg);
        ivBg3 = headView.findViewById(R.id.iv_bg_3);
        iv_img_bg = headView.findViewById(R.id.iv_img_bg);
        // Both requests start while the header is still being built; their callbacks only touch
        // views already assigned above.
        initBanner();
        initRecommendMiaoSchool();
        rl_layout_zhuan_lan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the column block posts the same goToWarmTeacher event as the
                // end-of-scroll listener and the last card's more text.
                EventBus.getDefault().post(new MainActivityEvent("goToWarmTeacher"));
            }
        });
        return headView;
    }

    private void initRecommendMiaoSchool() {
        // Loads the recommended column articles from the top-level data array into zhuanLanAdapter
        // and shows or hides the whole block.
        Model2130Version.getInstance().selectSchoolInfos(mContext, new OkGoCallback() {
            @Override
            public void success(String jsonBodyObject) throws Exception {
                JSONObject jsonObjectData = new JSONObject(jsonBodyObject);
                miaoSchoolRecommendBeans = new ArrayList<>();
                // Assigned before setNewData because zhuanLanAdapter.convert reads this list's
                // size while binding.
                miaoSchoolRecommendBeans = GsonUtils.getListFromJSON(MiaoSchoolRecommendBean.class, jsonObjectData.getJSONArray("data").toString());
                zhuanLanAdapter.setNewData(miaoSchoolRecommendBeans);
                // The visibility decision uses the helper's check on the whole response object
                // rather than the size of the parsed list.
                if (Utils.dataNotIsNullAndEmpty(jsonObjectData)) {
                    rl_layout_zhuan_lan.setVisibility(View.VISIBLE);
                } else {
                    rl_layout_zhuan_lan.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String code, String msg) {
                // On a failed request the block is hidden and the adapter keeps whatever it had.
                rl_layout_zhuan_lan.setVisibility(View.GONE);
            }
        });
    }

    private void initBanner() {
        // Rotation stops until start() in the success path runs with the new images; if the
        // request fails or returns no data, the banner is hidden instead.
        mBanner.stopAutoPlay();
        Model2130Version.getInstance().selectBannerAd(mContext, new OkGoCallback() {
            @Override
            public void success(String jsonBodyObject) throws Exception {
                JSONObject jsonObjectData = new JSONObject(jsonBodyObject);

                if (Utils.dataNotIsNullAndEmpty(jsonObjectData)) {
                    mBanner.setVisibility(View.VISIBLE);
                    // Kept final so the click listener can look up the tapped bean by position;
                    // the positions line up because path below is built from this list in the same
                    // order.
                    final List<FindBannerBean> findBannerBean = GsonUtils.getListFromJSON(FindBannerBean.class, jsonObjectData.getJSONArray("data").toString());
                    List path = new ArrayList();
                    // The banner only receives image addresses, one per bean, in list order.
                    for (FindBannerBean bannerBean:findBannerBean) {
                        path.add(bannerBean.img);
                    }
                    mBanner.setImages(path);
                    mBanner.setImageLoader(new GlideImageLoader());
                    // Pages change every 3000 ms, and each image is drawn by GlideImageLoader.
                    mBanner.setDelayTime(3000);
                    mBanner.start();
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // type station dispatches on state to the map, VIP detail, chat match
                            // or counselor screen; type outside opens the url with a VIEW intent;
                            // any other type or state does nothing.
                            switch (findBannerBean.get(position).type) {
                                case "station":
                                    switch (findBannerBean.get(position).state) {
                                        case "map":
                                            startActivity(new Intent(mContext, YiYuDiTuActivity.class));
                                            break;
                                        case "vip":
                                            YeWuBaseUtil.getInstance().startVipDetailActivity(mContext);
                                            break;
                                        case "chat":
                                            chatMatch();
                                            break;
                                        case "consult":
                                            startActivity(new Intent(getActivity(), CounselorActivity.class));
                                            break;
                                    }
                                    break;
                                case "outside":
                                    String url = findBannerBean.get(position).url;
                                    // The url must be non-empty and contain http anywhere, so an
                                    // address starting with https also passes, while a bare host
                                    // name is ignored.
                                    if (!Utils.isNullAndEmpty(url) && url.contains("http")) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(url);
                                        intent.setData(content_url);
                                        startActivity(intent);
                                    }
                                    break;
                            }
                        }
                    });
                } else {
                    mBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String code, String msg) {
                mBanner.setVisibility(View.GONE);
            }
        });
    }

    private void chatMatch() {
        // Reads data.extBirthday and data.role: extBirthday "1" opens AddUserBirthdayActivity, any
        // other value opens ByBirthdayGetReportActivity, both with the role and whereType
        // natureMatch; a failed request does nothing.
        Model2023Version.getInstance().selectUserExtBirthday(mContext, new OkGoCallback() {
            @Override
            public void success(String jsonBodyObject) throws Exception {
                JSONObject jsonObject = new JSONObject(jsonBodyObject);
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                if ("1".equals(dataJsonObject.getString("extBirthday"))) {
                    startActivity(new Intent(mContext, AddUserBirthdayActivity.class).putExtra("role", dataJsonObject.getString("role")).putExtra("whereType", "natureMatch"));
                } else {
                    startActivity(new Intent(mContext, ByBirthdayGetReportActivity.class).putExtra("role", dataJsonObject.getString("role")).putExtra("whereType", "natureMatch"));
                }
            }

            @Override
            public void error(String code, String msg) {

            }
        });
    }

    private void setPopWindow(View view, String num) {
        // Shows the bean reward popup: the count text is built from num, dongHua plays the
        // box-then-reward sequence, and the window background dims to 0.1 until dismissal restores
        // it to 1.
        View pin_view = LayoutInflater.from(mContext).inflate(R.layout.pop_view_find_box, null);
        ImageView iv_img_shou_xia = (ImageView) pin_view.findViewById(R.id.iv_img_shou_xia);
        TextView tv_text = (TextView) pin_view.findViewById(R.id.tv_text);
        LinearLayout ll_layout = (LinearLayout) pin_view.findViewById(R.id.ll_layout);
        ImageView iv_img_dou_dong = (ImageView) pin_view.findViewById(R.id.iv_img_dou_dong);
        ImageView iv_img_xing_xing = (ImageView) pin_view.findViewById(R.id.iv_img_xing_xing);
        tv_text.setText("获得" + num + "凡豆");
        dongHua(iv_img_dou_dong, ll_layout, iv_img_xing_xing);
        iv_img_shou_xia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the field, so it dismisses the popup created below, which is
                // assigned before any click can happen.
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow = new PopupWindow(pin_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        mPopupWindow.setAnimationStyle(R.style.DialogStyle_1);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity behind the popup however it was dismissed, by the close
                // image or by an outside touch, since the window is focusable.
                Utils.beijing((Activity) mContext, 1f);//恢复背景
            }
        });
        Utils.beijing((Activity) mContext, 0.1f);//背景变暗
    }

    private void setPopWindowGuiZe(View view, String content) {
        // Rules popup: same structure as setPopWindow, but with a scrollable text body and the
        // background dimmed to 0.4.
        View pin_view = LayoutInflater.from(mContext).inflate(R.layout.pop_view_gui_ze, null);
        TextView tv_content = (TextView) pin_view.findViewById(R.id.tv_content);
        ImageView iv_img_delete = (ImageView) pin_view.findViewById(R.id.iv_img_delete);
        tv_content.setText(content);
        // Lets the rules text scroll inside its TextView when it is longer than the view.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        iv_img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWindow.dismiss();
            }
        });

        mWindow = new PopupWindow(pin_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        mWindow.setAnimationStyle(R.style.DialogStyle_1);

        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.beijing((Activity) mContext, 1f);//恢复背景
            }
        });
        Utils.beijing((Activity) mContext, 0.4f);//背景变暗
    }

    //选择擂台战队
    private void zhanDui() {
        // userSup of red or blue means a side is already chosen: both animations stop, the other
        // side is hidden, taps are removed and the user's avatar fills the chosen side. Empty or
        // none shows both team images with listeners that post the choice; any other value changes
        // nothing.
        if (!Utils.isNullAndEmpty(mDataEntity.getUserSup()) && !"none".equals(mDataEntity.getUserSup())) {
            if ("red".equals(mDataEntity.getUserSup())) {
                iv_img_hong_shou.clearAnimation();
                iv_img_lan_shou.clearAnimation();
                iv_img_lan_shou.setVisibility(View.INVISIBLE);
                iv_img_hong_shou.setVisibility(View.VISIBLE);
                iv_img_hong_shou.setOnClickListener(null);
                iv_img_lan_shou.setOnClickListener(null);
                Glide.with(mContext).load(YeWuBaseUtil.getInstance().getUserInfo().headImg).into(iv_img_hong_shou);
            } else if ("blue".equals(mDataEntity.getUserSup())) {
                iv_img_hong_shou.clearAnimation();
                iv_img_lan_shou.clearAnimation();
                iv_img_hong_shou.setVisibility(View.INVISIBLE);
                iv_img_lan_shou.setVisibility(View.VISIBLE);
                iv_img_hong_shou.setOnClickListener(null);
                iv_img_lan_shou.setOnClickListener(null);
                Glide.with(mContext).load(YeWuBaseUtil.getInstance().getUserInfo().headImg).into(iv_img_lan_shou);
            }
        } else {
            iv_img_hong_shou.setVisibility(View.VISIBLE);
            iv_img_lan_shou.setVisibility(View.VISIBLE);
            iv_img_hong_shou.setImageResource(R.mipmap.icon_hong_shou);
            iv_img_lan_shou.setImageResource(R.mipmap.icon_lan_shou);
            // The red tap checks the stored userId, shows the user's avatar on red while both
            // images stay visible, then posts the choice with the arena id; only a successful
            // response opens TodayLeiTaiActivity for that arena and reloads through getData.
            iv_img_hong_shou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isNullAndEmpty(userId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        iv_img_hong_shou.clearAnimation();
                        iv_img_lan_shou.clearAnimation();
                        iv_img_hong_shou.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(YeWuBaseUtil.getInstance().getUserInfo().headImg).into(iv_img_hong_shou);
                        iv_img_lan_shou.setVisibility(View.VISIBLE);
                        // No onError override is given, so a failed post leaves the avatar in
                        // place with no navigation and no reload.
                        OkGo.post(AllUrl.DEBUG + "/rank_arena/station_team")
                                .params("supportParty", "red")
                                .params("rankArenaId", mDataEntity.getId())
                                .params("userId", userId).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                startActivity(new Intent(mContext, TodayLeiTaiActivity.class).putExtra("id", mDataEntity.getId()));
                                getData();
                            }
                        });
                    }
                }
            });
            // The blue tap does the same as red, except that the red image is hidden and
            // supportParty is blue.
            iv_img_lan_shou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.isNullAndEmpty(userId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        iv_img_hong_shou.clearAnimation();
                        iv_img_lan_shou.clearAnimation();
                        iv_img_hong_shou.setVisibility(View.INVISIBLE);
                        iv_img_lan_shou.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(YeWuBaseUtil.getInstance().getUserInfo().headImg).into(iv_img_lan_shou);
                        OkGo.post(AllUrl.DEBUG + "/rank_arena/station_team")
                                .params("supportParty", "blue")
                                .params("rankArenaId", mDataEntity.getId())
                                .params("userId", userId).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                startActivity(new Intent(mContext, TodayLeiTaiActivity.class).putExtra("id", mDataEntity.getId()));
                                getData();
                            }
                        });
                    }
                }
            });
        }
    }

    private void dongHua(final ImageView iv_img_dou_dong, final LinearLayout ll_layout, final ImageView iv_img_xing_xing) {
        // Plays the shake animation on the closed box, and 500 ms later hides it, reveals the
        // reward layout and starts the star flicker.
        Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.anim_box_dou_dong);
        iv_img_dou_dong.startAnimation(shake);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_img_dou_dong.setVisibility(View.GONE);
                ll_layout.setVisibility(View.VISIBLE);
                setFlickerAnimation(iv_img_xing_xing);
            }
        }, 500);
    }

    private void setFlickerAnimation(ImageView iv_img_xing_xing) {
        // Alpha runs from 1 to 0 in 80 ms and, in reverse repeat mode, back again, so one
        // dark-and-light cycle takes 160 ms and repeats forever.
        Animation flicker = new AlphaAnimation(1.0f, 0.0f);
        flicker.setDuration(80);// 闪烁时间间隔
        flicker.setInterpolator(new AccelerateDecelerateInterpolator());
        flicker.setRepeatCount(Animation.INFINITE);
        flicker.setRepeatMode(Animation.REVERSE);// 设置反方向执行
        iv_img_xing_xing.setAnimation(flicker);
    }

    //显示评论框
    private void showCommentInputDialog(String hintString, boolean isAnonymous) {
        // Users the helper marks as forbidden get no dialog at all.
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so the comment button's empty hint falls
        // back to the default prompt, while a reply passes its own hint.
        String hint = TextUtils.isEmpty(hintString) ? "有感而发，直抒胸臆..." : hintString;
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, hint, isAnonymous, mCommentDialogSendListener, getChildFragmentManager());
    }

    /**
     * Sends the typed text through commentAndReplyAll using the reply-state fields, so whoever
     * opens the dialog must set sourceType, doingId, questionId and answerId first; the comment
     * button clears the ids for a top-level comment, and a tap on another user's comment fills
     * them for a reply.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {

        @Override
        public void sendComment(SendCommentDialogFragment dialog, String content, String targetId, boolean isAnonymous) {
            // isAnonymous is inverted here because the helper takes a visibility flag; a
            // successful send reloads the test card so the new comment appears.
            YeWuBaseUtil.getInstance().commentAndReplyAll(mContext, sourceType, targetId, !isAnonymous, content, doingId, questionId, answerId, new CommentAndReplyCallBack() {
                @Override
                public void commentSuccess(String result) {
                    getTestData();
                }
            });
        }
    };

    /**
     * Pager adapter over a fixed list of fragments; getItemPosition returning POSITION_NONE makes
     * ViewPager drop and recreate every page on notifyDataSetChanged.
     */
    public class FragmentVPAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        FragmentVPAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Position highlighted in the indicator row, changed only through setZhiYinIndex.
     */
    private int zhiYinIndex = 0;
    /**
     * The item strings are ignored; each indicator is a small circle, colored F9D75B at
     * zhiYinIndex and F1EFE7 elsewhere.
     */
    private BaseQuickAdapter zhiYinAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_lei_tai_zhi_ying) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView iv_img_zhi_yin = helper.getView(R.id.iv_img_zhi_yin);
            if (zhiYinIndex == helper.getAdapterPosition()) {
                iv_img_zhi_yin.setBackground(YeWuBaseUtil.getInstance().setCustomStyleCircleBg(mContext, "F9D75B", 8));
            } else {
                iv_img_zhi_yin.setBackground(YeWuBaseUtil.getInstance().setCustomStyleCircleBg(mContext, "F1EFE7", 8));
            }
        }
    };

    /**
     * Binds one recommended column card: author avatar and name, title, a read count and a banner
     * image, with a tap opening the article by id.
     */
    private BaseQuickAdapter zhuanLanAdapter = new BaseQuickAdapter<MiaoSchoolRecommendBean, BaseViewHolder>(R.layout.item_find_zhuan_lan) {
        @Override
        protected void convert(BaseViewHolder helper, final MiaoSchoolRecommendBean item) {
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_title = helper.getView(R.id.tv_title);
            ImageView iv_img_zhuan_lan = helper.getView(R.id.iv_img_zhuan_lan);
            TextView tv_read_count = helper.getView(R.id.tv_read_count);
            TextView tv_look_more_text = helper.getView(R.id.tv_look_more_text);
            RelativeLayout ll_layout_bg = helper.getView(R.id.ll_layout_bg);
            ll_layout_bg.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "25cccccc", "ffffff", 2, 6));
            YeWuBaseUtil.getInstance().loadPic(item.headUrl, clv_img);
            tv_name.setText("" + item.nickname);
            tv_title.setText("" + item.title);
            tv_read_count.setText("阅读" + item.pageView + "次");
            // The more text shows only on the last card of a list of at least two: with three
            // items, position 2 shows it; with a single item, nothing does. This adapter has no
            // header, so positions equal list indices.
            if (miaoSchoolRecommendBeans.size() >= 2 && helper.getAdapterPosition() == miaoSchoolRecommendBeans.size() - 1) {
                tv_look_more_text.setVisibility(View.VISIBLE);
            } else {
                tv_look_more_text.setVisibility(View.GONE);
            }
            tv_look_more_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the same goToWarmTeacher event as the block tap and the end-of-scroll
                    // listener.
                    EventBus.getDefault().post(new MainActivityEvent("goToWarmTeacher"));
                }
            });
            YeWuBaseUtil.getInstance().loadPic(mContext, item.bannerImg, iv_img_zhuan_lan, 12, true, false, true, false);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.id));
                }
            });
        }
    };
    /**
     * head1Adapter and head2Adapter are identical: each item is an image address loaded with the
     * rounded-corner options into a circle view.
     */
    private BaseQuickAdapter head1Adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_head_img_lei_tai) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            Glide.with(mContext).load(item).apply(Utils.glideLoadApplyYuanJiao()).into(clv_img);
        }
    };
    private BaseQuickAdapter head2Adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_head_img_lei_tai) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            Glide.with(mContext).load(item).apply(Utils.glideLoadApplyYuanJiao()).into(clv_img);
        }
    };
    /**
     * Main list adapter: title, summary and author, with an icon for video and fm items; a tap
     * opens the video, audio or article screen by type, and any other type shows no icon and
     * ignores taps.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<MiaoSchoolInformation, BaseViewHolder>(R.layout.item_lei_tai_list) {
        @Override
        protected void convert(BaseViewHolder helper, final MiaoSchoolInformation item) {
            RelativeLayout rl_layout_img = helper.getView(R.id.rl_layout_img);
            ImageView iv_img = helper.getView(R.id.iv_img);
            ImageView iv_img_info_type = helper.getView(R.id.iv_img_info_type);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_author = helper.getView(R.id.tv_author);
            // isNullGetEmpty keeps a missing field from showing as the text null.
            tv_title.setText(Utils.isNullGetEmpty(item.title));
            tv_content.setText(Utils.isNullGetEmpty(item.summary));
            tv_author.setText("-- " + Utils.isNullGetEmpty(item.author));
            rl_layout_img.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "30cccccc", "ffffff", 1, 6));
            YeWuBaseUtil.getInstance().loadPic(mContext, item.img, iv_img, 12);
            iv_img_info_type.setVisibility(View.VISIBLE);
            if ("video".equals(item.type)) {
                iv_img_info_type.setImageResource(R.mipmap.icon_find_info_video);
            } else if ("fm".equals(item.type)) {
                iv_img_info_type.setImageResource(R.mipmap.icon_find_info_audio);
            } else {
                iv_img_info_type.setVisibility(View.GONE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("video".equals(item.type)) {
                        startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", item.id));
                    } else if ("fm".equals(item.type)) {
                        startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", item.id));
                    } else if ("article".equals(item.type)) {
                        Intent intent = new Intent();
                        // Article items pass summary and img along with infoId, so the detail
                        // screen has a preview before it loads.
                        intent.setClass(mContext, ActivityDetailsArticle.class).putExtra("content", item.summary)
                                .putExtra("img", item.img);
                        intent.putExtra("infoId", item.id);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has created the view; the Unbinder is kept so onDestroyView
        // can release the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    //时间轴
    private boolean run = true;
    /**
     * Milliseconds left until the arena deadline: set by setTimes, reduced by 1000 on each tick.
     * The run flag next to it stops the chain once the count drops below zero.
     */
    private long Time;
    /**
     * Each message 0 is one tick: if time remains, it fills the four cells and schedules the next
     * tick in 1000 ms; otherwise it hides the row. For example, a Time of 5500 shows 5500, 4500,
     * 3500, 2500, 1500 and 500, then reaches -500, hides the row and sets run to false.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (run) {
                    if (Time >= 0) {
                        String day = "" + DateUtil.getDayByTimeStamp(Time);
                        String hour = "" + DateUtil.getHoursByTimeStamp(Time);
                        String minute = "" + DateUtil.getMinutesByTimeStamp(Time);
                        String second = "" + DateUtil.getSecondByTimeStamp(Time);
                        // The cells come from the header, so the check skips drawing if a tick
                        // fires before getHeadView has assigned them.
                        if (mTvTime1 != null && mTvTime2 != null && mTvTime3 != null && mTvTime4 != null) {
                            mTvTime1.setText(YeWuBaseUtil.getInstance().numAddZero(day));
                            mTvTime2.setText(YeWuBaseUtil.getInstance().numAddZero(hour));
                            mTvTime3.setText(YeWuBaseUtil.getInstance().numAddZero(minute));
                            mTvTime4.setText(YeWuBaseUtil.getInstance().numAddZero(second));
                        }
                        Time -= 1000;
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        ll_layout_lei_tai_time.setVisibility(View.GONE);
                        run = false;
                    }
                } else {
                    // With run off, the row is hidden and any queued tick is removed, so the chain
                    // ends.
                    ll_layout_lei_tai_time.setVisibility(View.GONE);
                    handler.removeMessages(0);
                }
            }
        }
    };

    //时间轴
    public void setTimes(long times) {
        // times is an absolute epoch time in milliseconds; subtracting now gives the remaining
        // time, so a deadline 1500 ms away starts the countdown and one 800 ms away just hides the
        // row.
        Time = times - System.currentTimeMillis();
        if (Time > 1000) {
            ll_layout_lei_tai_time.setVisibility(View.VISIBLE);
            // Clearing queued ticks before sending a new one keeps a single tick chain; two chains
            // would each take 1000 off Time per second and the count would drop twice as fast.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        } else {
            ll_layout_lei_tai_time.setVisibility(View.GONE);
            handler.removeMessages(0);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown chain before the view is torn down, so no tick runs against a
        // destroyed header.
        handler.removeMessages(0);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    //刷新
    @Override
    public void onRefresh() {
        // Swipe refresh: resets both paging values, reloads the banner and column block, then goes
        // through initData to getData, which reloads the test card and page 1 and stops the
        // spinner when the list request returns.
        pageNo = 1;
        testId = null;
        initBanner();
        initRecommendMiaoSchool();
        initData();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // The int casts truncate toward zero, so readings between -1 and 1 become 0 and cause no
        // movement, 1.7 becomes 1, and -2.4 becomes -2.
        int x;
        int y;
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {//TYPE_GYROSCOPE:陀螺仪; TYPE_ACCELEROMETER:加速度
            x = (int) sensorEvent.values[0];
            y = (int) sensorEvent.values[1];
            //判断屏幕的方向
            if (x < 2 && x > 0) {
                orientation = RIGHT_1;
            }
            if (x > 2) {
                orientation = RIGHT_2;

            }
            if (x < 0 && x > -2) {
                orientation = LEFT_1;
            }
            if (x < -2) {
                orientation = LEFT_2;
            }
            // Each nonzero axis animates ivBg for 200 ms from wherever it is to a fixed offset: x
            // positive to 10, x negative to -20, y positive to -10, y negative to 10. A zero axis
            // starts nothing, so the layer keeps its last position on that axis.
            if (x > 0) {
                ivBg.post(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator headerBgView = ObjectAnimator.ofFloat(ivBg, "translationX", 10);
                        headerBgView.setDuration(200);
                        headerBgView.setRepeatCount(0);
                        headerBgView.start();
                    }
                });
            }
            if (x < 0) {
                ivBg.post(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator headerBgView = ObjectAnimator.ofFloat(ivBg, "translationX", -20);
                        headerBgView.setDuration(200);
                        headerBgView.setRepeatCount(0);
                        headerBgView.start();
                    }
                });
            }
            if (y > 0) {
                ivBg.post(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator headerBgView = ObjectAnimator.ofFloat(ivBg, "translationY", -10);
                        headerBgView.setDuration(200);
                        headerBgView.setRepeatCount(0);
                        headerBgView.start();
                    }
                });
            }
            if (y < 0) {
                ivBg.post(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator headerBgView = ObjectAnimator.ofFloat(ivBg, "translationY", 10);
                        headerBgView.setDuration(200);
                        headerBgView.setRepeatCount(0);
                        headerBgView.start();
                    }
                });
            }
        }
    }

    /**
     * Social channels share title, shareurl, text and imageUrl and report through
     * platformActionListener; forward, report, block and blacklist hand the matching fields to
     * ShareUtils, and saveToPhone copies the link.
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
            ShareUtils.juBao(mContext, getChildFragmentManager(), type, sourceId);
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
            ShareUtils.copyUrl(shareurl, mContext);
            // Copying shows its own toast, because it does not go through platformActionListener.
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };

    /**
     * Turns each share outcome into a toast: success, failure or cancel.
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

    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Shrinks each banner page to 90 percent of its width, then loads it with a corner
            // radius of 8 dp converted by Utils.dp2px.
            imageView.setScaleX(0.9f);
            YeWuBaseUtil.getInstance().loadPic(mContext, path, imageView, Utils.dp2px(mContext, 8));
        }
    }

    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without extras, or with an empty result extra, are ignored; otherwise the
            // result string selects one of four actions, and any other value does nothing.
            if (intent.getExtras() == null) {
                return;
            }
            String receiveResult = intent.getExtras().getString("result");
            if (Utils.isNullAndEmpty(receiveResult)) {
                return;
            }
            if ("findTextBanner".equals(receiveResult)) {
                // Opinion lines need the current arena id, so nothing is requested until
                // mDataEntity exists.
                if (mDataEntity == null) {
                    return;
                }
                OkGo.post(AllUrl.DEBUG + "/rank_arena/selectRadioList")
                        .params("rankId", mDataEntity.getId()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LeiTaiTextBannerBean bean = new Gson().fromJson(s, LeiTaiTextBannerBean.class);
                        // On success with a non-empty list, both text-banner rows show the same
                        // lines; an empty list or an unsuccessful response hides both rows.
                        if (bean.isSuccess()) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                ll_layout_text_banner_hua_ti.setVisibility(View.VISIBLE);
                                ll_layout_text_banner.setVisibility(View.VISIBLE);
                                List<String> list = new ArrayList<>();
                                for (LeiTaiTextBannerBean.DataEntity dataEntityBean : bean.getData()) {
                                    // Each line joins the poster's name, a fixed phrase and the
                                    // opinion text in quotation marks.
                                    list.add(dataEntityBean.getUserName() + "发表了观点“" + dataEntityBean.getContent() + "”");
                                }
                                mTvBanner.setDatas(list);
                                tv_banner_hua_ti.setDatas(list);
                            } else {
                                ll_layout_text_banner_hua_ti.setVisibility(View.GONE);
                                ll_layout_text_banner.setVisibility(View.GONE);
                            }
                        } else {
                            ll_layout_text_banner_hua_ti.setVisibility(View.GONE);
                            ll_layout_text_banner.setVisibility(View.GONE);
                        }
                    }
                });
            } else if ("allMainFragmentUpdate".equals(receiveResult)) {
                // This fragment's own onMainEventMessage ignores this message, since it only
                // reacts to the arena-list refresh text, so the reload here comes only from
                // initData.
                EventBus.getDefault().post(new MainActivityEvent("打卡成功刷新接口"));
                initData();
            } else if ("findFragmentUpdate".equals(receiveResult)) {
                // Same as a manual swipe refresh, apart from the spinner.
                onRefresh();
            } else if ("leiTaiUpdate".equals(receiveResult)) {
                // Reloads the test card and page 1 of the list, without the banner or column
                // block.
                getData();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo is advanced before the request is sent. getData and onRefresh set it back to 1.
        pageNo++;
        // For example, after page 1 this requests page 2; an error steps pageNo back to 1 so the
        // next load-more asks for page 2 again.
        Model2130Version.getInstance().selectSchoolInformation(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String jsonBodyObject) throws Exception {
                JSONObject jsonObjectData = new JSONObject(jsonBodyObject);
                // A non-empty dataList is appended and the footer reset for the next page; an
                // empty one calls loadMoreEnd, which shows the end state instead of asking for
                // more.
                if (Utils.dataListNotIsNullAndEmpty(jsonObjectData)) {
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(MiaoSchoolInformation.class, jsonObjectData.getJSONObject("data").getJSONArray("dataList").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String msg) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    private void getTestData() {
        // Loads the recommended test card with the current page and testId: comment count,
        // background layers, test count, the comment list and the comment button all come from
        // this response.
        Model2025Version.getInstance().selectRecommendTest(mContext, page, testId, new OkGoCallback() {
            @Override
            public void success(String jsonBodyObject) throws Exception {
                JSONObject jsonObjectData = new JSONObject(jsonBodyObject);
                mMajorAndInterestTestBean = GsonUtils.fromJson(jsonObjectData.getJSONObject("data").toString(),
                        MajorAndInterestTestBean.class);
                // A null parse leaves the card exactly as it was, without updating page or testId.
                if (mMajorAndInterestTestBean == null) {
                    return;
                }
                // For example, a count of 0 shows the no-comments label and a count of 12 shows 12
                // followed by the comments suffix.
                if (Utils.isNullAndEmpty("" + mMajorAndInterestTestBean.commentCount) || "0".equals("" + mMajorAndInterestTestBean.commentCount)) {
                    tv_ping_lun_count.setText("暂无评论");
                } else {
                    tv_ping_lun_count.setText(mMajorAndInterestTestBean.commentCount + "条评论");
                }
                // The next call sends these values back, so each response decides what the next
                // request asks for; onRefresh and onHiddenChanged(true) clear testId first.
                page = mMajorAndInterestTestBean.nextPageNO;
                testId = mMajorAndInterestTestBean.testId;
                // The listener reads the testId field at tap time, so it opens whichever test was
                // fetched last.
                ll_layout_test_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", testId)));
                    }
                });
                // With no floatImg the card is a single backImg and both overlay layers are
                // hidden; otherwise bottomImg, floatImg and wordImg fill three stacked layers, and
                // ivBg, the floating one, is what onSensorChanged moves.
                if (Utils.isNullAndEmpty(mMajorAndInterestTestBean.floatImg)) {
                    //背景图
                    YeWuBaseUtil.getInstance().loadPic(mContext, mMajorAndInterestTestBean.backImg, iv_img_bg, Utils.dp2px(mContext, 6));
                    ivBg.setVisibility(View.GONE);
                    ivBg3.setVisibility(View.GONE);
                } else {
                    ivBg.setVisibility(View.VISIBLE);
                    ivBg3.setVisibility(View.VISIBLE);
                    //背景图
                    YeWuBaseUtil.getInstance().loadPic(mContext, mMajorAndInterestTestBean.bottomImg, iv_img_bg, Utils.dp2px(mContext, 6));
                    //浮空层
                    YeWuBaseUtil.getInstance().loadPic(mContext, mMajorAndInterestTestBean.floatImg, ivBg, Utils.dp2px(mContext, 6));
                    //文字层
                    YeWuBaseUtil.getInstance().loadPic(mContext, mMajorAndInterestTestBean.wordImg, ivBg3, Utils.dp2px(mContext, 6));
                }
                tv_count.setText(mMajorAndInterestTestBean.testCount + "");
                // Each response installs a new layout manager and, below, a new adapter, so
                // nothing from the previous test's comments is reused.
                recyclerViewPingLun.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                tv_look_more.setVisibility(View.GONE);
                if (mMajorAndInterestTestBean.commentList != null && mMajorAndInterestTestBean.commentList.size() > 0) {
                    recyclerViewPingLun.setVisibility(View.VISIBLE);
                    // The view-all link shows when the total exceeds the comments returned or more
                    // than three came back: total 10 with 3 returned shows it, total 3 with 3
                    // returned hides it.
                    if (Integer.parseInt(mMajorAndInterestTestBean.commentCount) - mMajorAndInterestTestBean.commentList.size() > 0) {
                        tv_look_more.setVisibility(View.VISIBLE);
                        tv_look_more.setText("查看全部" + mMajorAndInterestTestBean.commentCount + "条评论");
                    } else if (mMajorAndInterestTestBean.commentList.size() > 3) {
                        tv_look_more.setVisibility(View.VISIBLE);
                        tv_look_more.setText("查看全部" + mMajorAndInterestTestBean.commentCount + "条评论");
                    } else {
                        tv_look_more.setVisibility(View.GONE);
                    }
                    // Backing list for the comment adapter; the like handler updates entries in it
                    // by adapter position.
                    final List<TodayStudyListBean.DataEntity.CommentListEntity> strings = new ArrayList<>();
                    // This local adapter shadows the field of the same name: inside this block the
                    // name means the comment adapter, while the information list keeps using the
                    // field.
                    final BaseQuickAdapter<TodayStudyListBean.DataEntity.CommentListEntity, BaseViewHolder> mBaseQuickAdapter = new BaseQuickAdapter<TodayStudyListBean.DataEntity.CommentListEntity, BaseViewHolder>(R.layout.item_dong_tai_ping_lun) {
                        @Override
                        protected void convert(final BaseViewHolder helper, final TodayStudyListBean.DataEntity.CommentListEntity item) {
                            CircleImageView clv_img_1 = helper.getView(R.id.clv_img_1);
                            CircleImageView clv_img_2 = helper.getView(R.id.clv_img_2);
                            final TextView tv_hui_fu = helper.getView(R.id.tv_hui_fu);
                            TextView tv_name_1 = helper.getView(R.id.tv_name_1);
                            TextView tv_name_2 = helper.getView(R.id.tv_name_2);
                            ImageView iv_cai_na = helper.getView(R.id.iv_cai_na);
                            iv_cai_na.setVisibility(View.GONE);
                            final TextView tv_content = helper.getView(R.id.tv_content);
                            final CheckBox cb_dian_zan = helper.getView(R.id.cb_dian_zan);
                            // Clearing the listener first stops the setChecked calls below from
                            // firing the previous item's listener on a recycled view and sending a
                            // like for the wrong comment.
                            cb_dian_zan.setOnCheckedChangeListener(null);
                            if (item.getPraiseCount() == 0) {
                                cb_dian_zan.setVisibility(View.VISIBLE);
                                cb_dian_zan.setText("");
                            } else {
                                cb_dian_zan.setVisibility(View.VISIBLE);
                                cb_dian_zan.setText(item.getPraiseCount() + "");
                            }
                            // extPraise 1 means already liked: the box is checked and disabled, so
                            // the like cannot be toggled off.
                            if ("1".equals(item.getExtPraise() + "")) {
                                cb_dian_zan.setChecked(true);
                                cb_dian_zan.setEnabled(false);
                            } else {
                                cb_dian_zan.setChecked(false);
                                cb_dian_zan.setEnabled(true);
                            }
                            // A new check marks the entry liked, raises its count by one, for
                            // example 4 to 5, and disables the box. The like request sits outside
                            // the isChecked test, but since a checked box is disabled at once, the
                            // user cannot trigger it by unchecking.
                            cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        strings.get(helper.getAdapterPosition()).setExtPraise("1");
                                        strings.get(helper.getAdapterPosition()).setPraiseCount(item.getPraiseCount() + 1);
                                        cb_dian_zan.setText(strings.get(helper.getAdapterPosition()).getPraiseCount() + "");
                                        cb_dian_zan.setEnabled(false);
                                    }
                                    Utils.dianZanLeiTai(item.getId());
                                }
                            });
                            // With no replyId only the commenter is shown; otherwise the reply
                            // marker and the replied-to user appear too.
                            if (Utils.isNullAndEmpty(item.getReplyId())) {//为空只显示一个
                                tv_hui_fu.setVisibility(View.GONE);
                                clv_img_2.setVisibility(View.GONE);
                                tv_name_2.setVisibility(View.GONE);
                                //隐身
                                if (item.see != null && item.see) {
                                    // see true shows the commenter's real avatar and name, while
                                    // null or false shows the app logo and the anonymous label.
                                    // For the replied-to user the test is reversed: getReplySee
                                    // true shows the anonymous form.
                                    YeWuBaseUtil.getInstance().loadPic(item.getUserHeadUrl(), clv_img_1);
                                    tv_name_1.setText(item.getUserName());
                                } else {
                                    YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, clv_img_1);
                                    tv_name_1.setText("匿名用户");
                                }
                            } else {
                                tv_hui_fu.setVisibility(View.VISIBLE);
                                clv_img_2.setVisibility(View.VISIBLE);
                                tv_name_2.setVisibility(View.VISIBLE);
                                //隐身
                                if (item.see != null && item.see) {
                                    YeWuBaseUtil.getInstance().loadPic(item.getUserHeadUrl(), clv_img_1);
                                    tv_name_1.setText(item.getUserName());
                                } else {
                                    YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, clv_img_1);
                                    tv_name_1.setText("匿名用户");
                                }
                                if (item.getReplySee() != null && item.getReplySee()) {
                                    Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img_2);
                                    tv_name_2.setText("匿名用户");
                                } else {
                                    YeWuBaseUtil.getInstance().showCommentNameAndHeadImg(mContext, tv_name_2, clv_img_2, item.getReplyUserName(), item.getReplyUserHeadUrl());
                                }
                            }
                            // The helper wires both avatars to open user home pages from the ids
                            // and flags passed here.
                            YeWuBaseUtil.getInstance().goHomePageByUserHeadImg(mContext, clv_img_1, clv_img_2, item.getUserName(),
                                    item.getReplyUserName(), item.getUserId(), item.getReplyId(), item.oneUser, item.twoUser);
                            final RelativeLayout rl_layout_head_and_name = helper.getView(R.id.rl_layout_head_and_name);
                            // The text is set in a pre-draw pass because Utils.getSpannableString
                            // needs the header row's measured width; the listener removes itself
                            // first so it runs once per bind, and the content is trimmed with
                            // newlines removed before being cut to two lines.
                            int maxLines = 2;
                            rl_layout_head_and_name.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    rl_layout_head_and_name.getViewTreeObserver().removeOnPreDrawListener(this);
                                    //获取宽度有值了
                                    tv_content.setMaxLines(maxLines);
                                    tv_content.setEllipsize(TextUtils.TruncateAt.END);
                                    tv_content.setText(Utils.getSpannableString(rl_layout_head_and_name.getWidth(), item.getContent().trim().replace("\n", "")));
                                    return true;
                                }
                            });
                            CanDoBlankGridView mGridView = helper.getView(R.id.recycler_view_grid);
                            YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, mGridView, item.getImg());
                            // A long press on any comment opens the report menu; its delete path
                            // asks for confirmation, deletes the test comment and reloads the card
                            // on success.
                            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    YeWuBaseUtil.getInstance().startCommentReport(mContext, getChildFragmentManager(), item.getUserId(), "test", item.getId(),
                                    item.getContent(), new CommentDeleteCallBack() {
                                        @Override
                                        public void commentDelete() {
                                            Utils.showNormalDialog(mContext, "是否删除自己评论？", "取消", "确认", new CurrencyDialogCallBack() {
                                                @Override
                                                public void confirm() {
                                                    Model2130Version.getInstance().deleteCommentAndReply(mContext, "test", item.getId(), new OkGoCallback() {
                                                        @Override
                                                        public void success(String jsonBodyObject) throws Exception {
                                                            getTestData();
                                                        }

                                                        @Override
                                                        public void error(String code, String msg) {

                                                        }
                                                    });
                                                }

                                                @Override
                                                public void close() {

                                                }
                                            });
                                        }
                                    });
                                    return true;
                                }
                            });
                            helper.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Re-reads paging values from the latest response before
                                    // acting, so a reply or delete refers to the test currently
                                    // shown.
                                    page = mMajorAndInterestTestBean.nextPageNO;
                                    testId = mMajorAndInterestTestBean.testId;
                                    // Tapping your own comment opens the same report and delete
                                    // menu as a long press; tapping anyone else's prepares a
                                    // reply.
                                    if (userId.equals(item.getUserId())) {
                                        YeWuBaseUtil.getInstance().startCommentReport(mContext, getChildFragmentManager(), item.getUserId(), "test", item.getId(),
                                        item.getContent(), new CommentDeleteCallBack() {
                                            @Override
                                            public void commentDelete() {
                                                Utils.showNormalDialog(mContext, "是否删除自己评论？", "取消", "确认", new CurrencyDialogCallBack() {
                                                    @Override
                                                    public void confirm() {
                                                        Model2130Version.getInstance().deleteCommentAndReply(mContext, "test", item.getId(), new OkGoCallback() {
                                                            @Override
                                                            public void success(String jsonBodyObject) throws Exception {
                                                                getTestData();
                                                            }

                                                            @Override
                                                            public void error(String code, String msg) {

                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void close() {

                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        // Reply state for mCommentDialogSendListener: replyId is
                                        // the commenter's user id, sourceId and questionId the
                                        // test id, and doingId and answerId the comment id.
                                        replyId = item.getUserId();
                                        sourceId = mMajorAndInterestTestBean.testId;
                                        questionId = mMajorAndInterestTestBean.testId;
                                        replySee = item.isExtSee();
                                        sourceType = "test";
                                        doingId = item.getId();
                                        answerId = item.getId();
                                        showCommentInputDialog("回复：" + item.getUserName(), false);
                                    }
                                }
                            });
                        }
                    };
                    // The adapter is attached before its data is set; strings is the list handed
                    // to setNewData, which is what the like handler indexes.
                    recyclerViewPingLun.setAdapter(mBaseQuickAdapter);
                    strings.addAll(mMajorAndInterestTestBean.commentList);
                    mBaseQuickAdapter.setNewData(strings);
                } else {
                    recyclerViewPingLun.setVisibility(View.GONE);
                }
                // Rebound on every response; a top-level comment clears doingId, answerId and
                // replyId to empty strings and points sourceId and questionId at the current test
                // before opening the dialog with the default hint.
                btn_ping_lun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doingId = "";
                        sourceType = "test";
                        answerId = "";
                        replyId = "";
                        questionId = mMajorAndInterestTestBean.testId;
                        sourceId = mMajorAndInterestTestBean.testId;
                        showCommentInputDialog("", false);
                    }
                });
            }

            // A failed request leaves the card and the stored page and testId unchanged.
            @Override
            public void error(String code, String msg) {

            }
        });
    }
}
