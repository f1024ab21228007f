/*
 * Shows a recommended-test card with its comment list, lets the user post, reply to, like and
 * delete comments on it, and hosts a TreeHoleFragment child below. getTestData requests the card
 * using the page and testId fields. Each successful response rebuilds the card images, click
 * handlers and a fresh comment adapter. Pull-to-refresh, EventBus messages, and a successful
 * comment send or delete all lead back to getTestData. Click handlers fill the shared
 * sourceType/doingId/questionId/answerId fields before opening the input dialog, and
 * mCommentDialogSendListener reads them when the dialog sends. An accelerometer listener,
 * registered only while the fragment is visible, shifts the floating image mIvBg by 20 px per
 * axis.
 */
package com.obretor.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.AllTestActivity;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.activity.activityOldVersion.CounselorActivity;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.activity.ui.AllUserRankListActivity;
import com.obretor.bean.TodayStudyListBean;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.bean.bean2025Version.MajorAndInterestTestBean;
import com.obretor.customview.CanDoBlankGridView;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.interfaceCallBack.CommentDeleteCallBack;
import com.obretor.interfaceCallBack.PullRefreshCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2025Version;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements SensorEventListener so the fragment itself receives the accelerometer readings it
 * registers for in onFragmentVisibleChange.
 */
@BindEventBus
public class MiaoSchoolFragment extends BaseFragment implements SensorEventListener {
    Unbinder unbinder;
    /**
     * Receives testCount from each successful response.
     */
    @BindView(R.id.tv_count)
    TextView mTvCount;

    /**
     * Bottom card image: gets backImg with 6dp corners when no floatImg is sent, otherwise
     * bottomImg with 8dp corners.
     */
    @BindView(R.id.iv_img_bg)
    ImageView mIvImgBg;
    @BindView(R.id.iv_img_follow)
    ImageView mIvImgFollow;
    @BindView(R.id.tv_follow_text)
    TextView mTvFollowText;
    @BindView(R.id.iv_img_follow_text)
    ImageView mIvImgFollowText;
    @BindView(R.id.tv_new_img_follow)
    TextView mTvNewImgFollow;
    @BindView(R.id.tv_nuan_text)
    TextView mTvNuanText;
    @BindView(R.id.iv_ping_lun)
    ImageView mIvPingLun;
    @BindView(R.id.ll_layout_love)
    LinearLayout mLlLayoutLove;
    @BindView(R.id.ll_layout_nuan_head)
    LinearLayout mLlLayoutNuanHead;
    @BindView(R.id.ll_layout_five_nuan_head)
    LinearLayout mLlLayoutFiveNuanHead;
    /**
     * Shows "N条评论" when commentCount is non-zero, else "暂无评论"; forced visible in initView.
     */
    @BindView(R.id.tv_ping_lun_count)
    TextView mTvPingLunCount;
    @BindView(R.id.rl_layout_ping_lun)
    RelativeLayout mRlLayoutPingLun;
    /**
     * Its offset decides whether pull-to-refresh is enabled, and EventBus messages expand it with
     * animation.
     */
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.view_line)
    View mViewLine;

    @BindView(R.id.rl_layout_iv_img_follow)
    RelativeLayout mRlLayoutIvImgFollow;
    @BindView(R.id.rl_layout_all_test)
    RelativeLayout mRlLayoutAllTest;
    @BindView(R.id.iv_img_public_consultation)
    ImageView mIvImgPublicConsultation;
    @BindView(R.id.iv_img_depression_map)
    ImageView mIvImgDepressionMap;
    @BindView(R.id.btn_ping_lun)
    Button mBtnPingLun;
    @BindView(R.id.tv_look_more)
    TextView mTvLookMore;
    @BindView(R.id.view_hui_line)
    View mViewHuiLine;
    @BindView(R.id.tv_delete_item)
    TextView mTvDeleteItem;
    @BindView(R.id.tv_liu_lan_count)
    TextView mTvLiuLanCount;
    @BindView(R.id.ll_layout_pinglun)
    LinearLayout mLlLayoutPingLun;
    /**
     * Comment list; hidden when the response has no comments, and given a new layout manager and
     * adapter on every successful load.
     */
    @BindView(R.id.recyclerview_pinglun)
    RecyclerView mRecyclerViewPingLun;
    /**
     * Pull gesture is routed to onRefresh, and the gesture is only enabled while the app bar is
     * fully expanded.
     */
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_new_ping_lun_count)
    TextView mTvNewPingLunCount;

    /**
     * Tapping opens EnterpriseDetailActivity with the testId held at click time.
     */
    @BindView(R.id.rl_layout_test)
    RelativeLayout mRlLayoutTest;
    /**
     * Floating layer image, shown only when floatImg is present; onSensorChanged animates its
     * translation.
     */
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    /**
     * Word layer image loaded from wordImg, shown and hidden together with mIvBg.
     */
    @BindView(R.id.iv_bg3)
    ImageView mIvBg3;
    /**
     * Share area, hidden in initView.
     */
    @BindView(R.id.rl_layout_share)
    RelativeLayout mRlLayoutShare;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    /**
     * Child fragment manager, so TreeHoleFragment is nested inside this fragment and follows its
     * lifecycle.
     */
    private FragmentManager mFragmentManager;
    /**
     * Latest parsed response, replaced on every successful load; click handlers read it when
     * clicked, so they always see the newest data.
     */
    private MajorAndInterestTestBean mMajorAndInterestTestBean;
    /**
     * Starts at "1" and is overwritten with nextPageNO after each success, so each request asks
     * for the page the server named last. initData resets testId but not this field, so a refresh
     * keeps advancing pages.
     */
    private String page = "1";
    /**
     * The fields from here through doingId describe the target of the next comment. A click
     * handler sets them, then opens the input dialog, and the send listener reads them.
     */
    private String sourceType;
    private String sourceId;
    private String questionId;
    private String replyId;
    private Boolean replySee;
    private String answerId;
    private String doingId;
    /**
     * Null after initData, so the first request sends no testId. After a success it holds the
     * returned id, which detail-page intents carry.
     */
    private String testId;


    /**
     * Obtained in initView; the null checks elsewhere cover calls that arrive before it is set.
     */
    private SensorManager sensorManager;
    private static final int LEFT_1 = 1;
    private static final int LEFT_2 = 2;
    private static final int RIGHT_1 = 3;
    private static final int RIGHT_2 = 4;

    /**
     * Runs on the main thread; only type "testCommentUpdate" triggers a reload, and any other
     * type, including null, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDongTaiUpdateBeanMessage(DongTaiUpdateBean event) {
        if ("testCommentUpdate".equals(event.type)) {
            getTestData();
        }
    }

    /**
     * "allMainFragmentUpdate" and "updateMiaoSchoolFragment" expand the app bar and reload;
     * "scrollInfoTop" only expands it; any other message does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        if ("allMainFragmentUpdate".equals(event.msg) || "updateMiaoSchoolFragment".equals(event.msg)) {
            mAppBarLayout.setExpanded(true, true);
            onRefresh();
        } else if ("scrollInfoTop".equals(event.msg)) {
            mAppBarLayout.setExpanded(true, true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_miao_school;
    }

    /**
     * Sets up the sensor manager, navigation clicks, pull-to-refresh, the app bar offset listener
     * and the child fragment; no data is requested here.
     */
    @Override
    protected void initView() {
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mRlLayoutShare.setVisibility(View.GONE);
        mTvPingLunCount.setVisibility(View.VISIBLE);

        // The public-consultation image opens the user rank list, and the depression-map image
        // opens CounselorActivity.
        mIvImgPublicConsultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AllUserRankListActivity.class));
            }
        });

        mIvImgDepressionMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CounselorActivity.class));
            }
        });
        /*全部测评*/
        mRlLayoutAllTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AllTestActivity.class));
            }
        });
        // Pull-to-refresh setup goes through the shared helper, which calls back into onRefresh on
        // a pull.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, new PullRefreshCallBack() {
            @Override
            public void pullRefresh() {
                onRefresh();
            }
        });

        // AppBarLayout reports 0 when fully expanded and negative values while collapsing. At
        // offset -120, for example, refresh is disabled, so a downward drag scrolls the bar back
        // instead of starting a refresh.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

        mFragmentManager = getChildFragmentManager();
        // The child fragment is added once when the view is set up and its container holds none
        // yet, then explicitly shown.
        if (mFragmentManager.findFragmentById(R.id.frame_layout) == null) {
            TreeHoleFragment treeHoleFragment = TreeHoleFragment.newInstance("info", "");
            mFragmentManager.beginTransaction().add(R.id.frame_layout, treeHoleFragment).commit();
            // Shows the child in a second transaction after the add has been committed.
            switchFragment(treeHoleFragment);
        }
    }

    /**
     * Clears testId so the reload lets the server pick the test; page is left as it is.
     */
    @Override
    protected void initData() {
        testId = null;
        getTestData();
    }

    /**
     * Listens to the accelerometer only while the fragment is visible, at SENSOR_DELAY_UI rate,
     * and stops as soon as it is hidden.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            if (sensorManager != null) {
                Sensor gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_UI);
            }
        } else {
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        }


    }

    /**
     * commitAllowingStateLoss does not throw if the activity state is already saved, but the show
     * can then be lost on restore.
     */
    private void switchFragment(Fragment to) {
        mFragmentManager.beginTransaction().show(to).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reloads the card, then posts a MainActivityEvent so other listeners on the bus can react to
     * the refresh.
     */
    private void onRefresh() {
        initData();
        EventBus.getDefault().post(new MainActivityEvent("info", "miaoSchool", null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are no longer usable; onSensorChanged checks mIvBg
        // for null because sensor events can still arrive.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // A fragment destroyed while shown gets no onFragmentVisibleChange(false).
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    /**
     * Fetches the recommended test for the current page and testId. On success it updates the
     * card, paging state, click handlers and a new comment adapter; on error nothing changes.
     */
    private void getTestData() {
        Model2025Version.getInstance().selectRecommendTest(mContext, page, testId, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                // getJSONObject throws if "data" is missing, and that exception leaves success
                // without touching the UI; a null parse result returns early in the same way.
                mMajorAndInterestTestBean = GsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), MajorAndInterestTestBean.class);
                if (mMajorAndInterestTestBean == null) {
                    return;
                }
                // commentCount is concatenated into a string, so the check works whatever its
                // type. A count of 5 gives "5条评论", and 0 gives "暂无评论".
                if (!Utils.isNullAndEmpty("" + mMajorAndInterestTestBean.commentCount) && !"0".equals(mMajorAndInterestTestBean.commentCount + "")) {
                    mTvPingLunCount.setText(mMajorAndInterestTestBean.commentCount + "条评论");
                } else {
                    mTvPingLunCount.setText("暂无评论");
                }
                // Advances paging to what the server returned, so the next refresh or reload can
                // bring a different test.
                page = mMajorAndInterestTestBean.nextPageNO;
                testId = mMajorAndInterestTestBean.testId;
                // Both handlers read the testId field when clicked, not when created, so they
                // follow later reloads.
                mRlLayoutTest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", testId)));
                    }
                });
                mTvLookMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", testId)));
                    }
                });
                // Without floatImg, one background image with 6dp corners is shown and both layers
                // are hidden. With floatImg, three stacked images are loaded with 8dp corners:
                // bottomImg, floatImg and wordImg.
                if (Utils.isNullAndEmpty(mMajorAndInterestTestBean.floatImg)) {
                    YeWuBaseUtil.getInstance().loadPic(mContext, mMajorAndInterestTestBean.backImg, mIvImgBg, Utils.dp2px(mContext, 6));
                    mIvBg.setVisibility(View.GONE);
                    mIvBg3.setVisibility(View.GONE);
                } else {
                    mIvBg.setVisibility(View.VISIBLE);
                    mIvBg3.setVisibility(View.VISIBLE);
                    YeWuBaseUtil.getInstance().loadPic(mContext, mMajorAndInterestTestBean.bottomImg, mIvImgBg, Utils.dp2px(mContext, 8));
                    YeWuBaseUtil.getInstance().loadPic(mContext, mMajorAndInterestTestBean.floatImg, mIvBg, Utils.dp2px(mContext, 8));
                    YeWuBaseUtil.getInstance().loadPic(mContext, mMajorAndInterestTestBean.wordImg, mIvBg3, Utils.dp2px(mContext, 8));
                }
                mTvCount.setText(mMajorAndInterestTestBean.testCount + "");
                mRecyclerViewPingLun.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

                // Look-more starts hidden, then the comment branch below decides whether to show
                // it.
                mTvLookMore.setVisibility(View.GONE);
                if (mMajorAndInterestTestBean.commentList != null && mMajorAndInterestTestBean.commentList.size() > 0) {
                    mRecyclerViewPingLun.setVisibility(View.VISIBLE);
                    // commentCount must parse as an integer here. With count 12 and 3 comments
                    // listed, 12 - 3 = 9 > 0, so "查看全部12条评论" is shown. It is also shown when more
                    // than 3 comments are listed, and hidden otherwise.
                    if (Integer.parseInt(mMajorAndInterestTestBean.commentCount) - mMajorAndInterestTestBean.commentList.size() > 0) {
                        mTvLookMore.setVisibility(View.VISIBLE);
                        mTvLookMore.setText("查看全部" + mMajorAndInterestTestBean.commentCount + "条评论");
                    } else if (mMajorAndInterestTestBean.commentList.size() > 3) {
                        mTvLookMore.setVisibility(View.VISIBLE);
                        mTvLookMore.setText("查看全部" + mMajorAndInterestTestBean.commentCount + "条评论");
                    } else {
                        mTvLookMore.setVisibility(View.GONE);
                    }

                    // Backing list shared by the adapter and the like listener, which index it by
                    // adapter position; it is filled after the adapter is attached.
                    final List<TodayStudyListBean.DataEntity.CommentListEntity> comments = new ArrayList<>();
                    final BaseQuickAdapter<TodayStudyListBean.DataEntity.CommentListEntity, BaseViewHolder> adapter = new BaseQuickAdapter<TodayStudyListBean.DataEntity.CommentListEntity, BaseViewHolder>(R.layout.item_dong_tai_ping_lun) {
                        @Override
                        protected void convert(final BaseViewHolder helper, final TodayStudyListBean.DataEntity.CommentListEntity item) {
                            CircleImageView clv_img_1 = helper.getView(R.id.clv_img_1);
                            CircleImageView clv_img_2 = helper.getView(R.id.clv_img_2);
                            TextView tv_hui_fu = helper.getView(R.id.tv_hui_fu);
                            TextView tv_name_1 = helper.getView(R.id.tv_name_1);
                            final TextView tv_name_2 = helper.getView(R.id.tv_name_2);
                            final ImageView iv_cai_na = helper.getView(R.id.iv_cai_na);
                            iv_cai_na.setVisibility(View.GONE);
                            final TextView tv_content = helper.getView(R.id.tv_content);
                            final CheckBox cb_dian_zan = helper.getView(R.id.cb_dian_zan);
                            // Removing the old listener first stops the setChecked calls below
                            // from firing a recycled row's listener for the previous item.
                            cb_dian_zan.setOnCheckedChangeListener(null);
                            // Both branches keep the box visible; a zero count only blanks its
                            // label.
                            if (item.getPraiseCount() == 0) {
                                cb_dian_zan.setVisibility(View.VISIBLE);
                                cb_dian_zan.setText("");
                            } else {
                                cb_dian_zan.setVisibility(View.VISIBLE);
                                cb_dian_zan.setText(item.getPraiseCount() + "");
                            }

                            // extPraise "1" means already liked: the box is shown checked and
                            // disabled, so a like cannot be undone from here.
                            if ("1".equals(item.getExtPraise() + "")) {
                                cb_dian_zan.setChecked(true);
                                cb_dian_zan.setEnabled(false);
                            } else {
                                cb_dian_zan.setChecked(false);
                                cb_dian_zan.setEnabled(true);
                            }
                            // When checked, the like is written into the backing list so a rebind
                            // keeps it. The label becomes the old count plus one, so 4 turns into
                            // 5, and the box is disabled. Utils.dianZanLeiTai is called on every
                            // change, checked or not.
                            cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    if (b) {
                                        comments.get(helper.getAdapterPosition()).setExtPraise("1");
                                        comments.get(helper.getAdapterPosition()).setPraiseCount(item.getPraiseCount() + 1);
                                        cb_dian_zan.setText(comments.get(helper.getAdapterPosition()).getPraiseCount() + "");
                                        cb_dian_zan.setEnabled(false);
                                    }
                                    Utils.dianZanLeiTai(item.getId());
                                }
                            });
                            // No replyId means a top-level comment, so the reply arrow and second
                            // avatar and name are hidden. Otherwise both people are shown.
                            if (Utils.isNullAndEmpty(item.getReplyId())) {
                                tv_hui_fu.setVisibility(View.GONE);
                                clv_img_2.setVisibility(View.GONE);
                                tv_name_2.setVisibility(View.GONE);
                                // see true shows the commenter's own avatar and name; false or
                                // null shows the app logo and "匿名用户".
                                if (item.see != null && item.see) {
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
                                if (item.see != null && item.see) {
                                    YeWuBaseUtil.getInstance().loadPic(item.getUserHeadUrl(), clv_img_1);
                                    tv_name_1.setText(item.getUserName());
                                } else {
                                    YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, clv_img_1);
                                    tv_name_1.setText("匿名用户");
                                }
                                // replySee true renders the second person with the logo and
                                // "匿名用户"; otherwise the helper fills their name and avatar.
                                if (item.getReplySee() != null && item.getReplySee()) {
                                    Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img_2);
                                    tv_name_2.setText("匿名用户");
                                } else {
                                    YeWuBaseUtil.getInstance().showCommentNameAndHeadImg(mContext, tv_name_2, clv_img_2, item.getReplyUserName(), item.getReplyUserHeadUrl());
                                }
                            }
                            // The helper wires the avatar clicks to open the commenter's or the
                            // replied-to user's home page.
                            YeWuBaseUtil.getInstance().goHomePageByUserHeadImg(mContext, clv_img_1, clv_img_2, item.getUserName(), item.getReplyUserName(),
                                    item.getUserId(), item.getReplyId(), item.oneUser, item.twoUser);
                            // 获取rl_layout_head_and_name的ViewTreeObserver
                            final RelativeLayout rl_layout_head_and_name = helper.getView(R.id.rl_layout_head_and_name);
                            // The row width is only known after layout, so the content text is set
                            // just before the first draw.
                            ViewTreeObserver viewTreeObserver = rl_layout_head_and_name.getViewTreeObserver();
                            // 注册OnPreDrawListener监听器,listener在布局执行前回调
                            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    // 可以拿到当前view的宽高信息
                                    // 完成监听后，记得解除掉监听器
                                    rl_layout_head_and_name.getViewTreeObserver().removeOnPreDrawListener(this);
                                    tv_content.setMaxLines(2);
                                    tv_content.setEllipsize(TextUtils.TruncateAt.END);
                                    tv_content.setText(Utils.getSpannableString(rl_layout_head_and_name.getWidth(), item.getContent().trim().replace("\n", "")));
                                    return true;
                                }
                            });
                            String pics = item.getImg();
                            CanDoBlankGridView recyclerViewGrid = helper.getView(R.id.recycler_view_grid);
                            // The helper fills the image grid from the raw img string of the
                            // comment.
                            YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, recyclerViewGrid, pics);
                            // A long press on any comment opens the report/delete flow. A
                            // confirmed delete calls deleteCommentAndReply with type "test" and
                            // reloads on success; errors are ignored. Returning true consumes the
                            // press so the click handler does not also run.
                            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    YeWuBaseUtil.getInstance().startCommentReport(mContext, getChildFragmentManager(), item.getUserId(), "test", item.getId(), item.getContent(), new CommentDeleteCallBack() {
                                        @Override
                                        public void commentDelete() {
                                            Utils.showNormalDialog(mContext, "是否删除自己评论？", "取消", "确认", new CurrencyDialogCallBack() {
                                                @Override
                                                public void close() {

                                                }

                                                @Override
                                                public void confirm() {
                                                    Model2130Version.getInstance().deleteCommentAndReply(mContext, "test", item.getId(), new OkGoCallback() {
                                                        @Override
                                                        public void success(String response) throws Exception {
                                                            getTestData();
                                                        }

                                                        @Override
                                                        public void error(String code, String message) {
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                    return true;
                                }
                            });
                            // Re-syncs page and testId from the latest bean first. If the comment
                            // is the current user's, judged by the inherited userId, the delete
                            // flow opens; otherwise a reply dialog opens.
                            helper.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    page = mMajorAndInterestTestBean.nextPageNO;
                                    testId = mMajorAndInterestTestBean.testId;
                                    if (userId != null && userId.equals(item.getUserId())) {
                                        YeWuBaseUtil.getInstance().startCommentReport(mContext, getChildFragmentManager(), item.getUserId(), "test", item.getId(), item.getContent(), new CommentDeleteCallBack() {
                                            @Override
                                            public void commentDelete() {
                                                Utils.showNormalDialog(mContext, "是否删除自己评论？", "取消", "确认", new CurrencyDialogCallBack() {
                                                    @Override
                                                    public void close() {

                                                    }

                                                    @Override
                                                    public void confirm() {
                                                        Model2130Version.getInstance().deleteCommentAndReply(mContext, "test", item.getId(), new OkGoCallback() {
                                                            @Override
                                                            public void success(String response) throws Exception {
                                                                getTestData();
                                                            }

                                                            @Override
                                                            public void error(String code, String message) {
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        // A reply targets the commenter's user id. doingId and
                                        // answerId both take the comment id, and sourceId and
                                        // questionId both take the test id.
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
                    // The adapter is attached first, then the same comments list it indexes is
                    // filled and handed over with setNewData.
                    mRecyclerViewPingLun.setAdapter(adapter);
                    comments.addAll(mMajorAndInterestTestBean.commentList);
                    adapter.setNewData(comments);
                } else {
                    mRecyclerViewPingLun.setVisibility(View.GONE);
                }
                // Clears the reply fields, so sending makes a top-level comment on the current
                // test. The empty hint falls back to the default text.
                mBtnPingLun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

            // On failure the card keeps whatever the previous load showed.
            @Override
            public void error(String code, String message) {

            }
        });
    }

    /**
     * Does nothing when the helper reports the user as forbidden. An empty or null hint is
     * replaced with the default prompt. Every caller here passes isAnonymous false.
     */
    private void showCommentInputDialog(String hint, boolean isAnonymous) {
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        hint = TextUtils.isEmpty(hint) ? "有感而发，直抒胸臆..." : hint;
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, hint, isAnonymous, mCommentDialogSendListener, getChildFragmentManager());
    }

    /**
     * Sends using the shared fields set by the last click handler, and passes !isAnonymous as the
     * visibility flag. A successful send reloads the card so the new comment shows.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialog, String content, String replyId, boolean isAnonymous) {
            YeWuBaseUtil.getInstance().commentAndReplyAll(mContext, sourceType, replyId, !isAnonymous, content, doingId, questionId, answerId, new CommentAndReplyCallBack() {
                @Override
                public void commentSuccess(String response) {
                    getTestData();
                }
            });
        }
    };

    /**
     * Accuracy changes are ignored; only onSensorChanged uses the readings.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * The null check covers events that arrive after onDestroyView has unbound the views.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        if (mIvBg == null) {
            return;
        }
        //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
        float[] values = sensorEvent.values;
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Truncating to int means readings between -1 and 1 become 0 and move nothing. For
            // example, x = 3.7 becomes 3, and x = -0.6 becomes 0.
            int sensorX = (int) values[0];
            int sensorY = (int) values[1];
            // Each axis is handled on its own, and each event posts a new 400 ms animator from the
            // current translation to ±20 px. Repeated tilts to one side therefore hold the image
            // at that edge. Positive x moves it right, and positive y moves it up (-20).
            if (sensorX > 0) {
                mIvBg.post(new Runnable() {
                    public void run() {
                        ObjectAnimator move = ObjectAnimator.ofFloat(mIvBg, "translationX", 20);
                        move.setDuration(400);
                        move.setRepeatCount(0);
                        move.start();
                    }
                });
            }
            if (sensorX < 0) {
                mIvBg.post(new Runnable() {
                    public void run() {
                        ObjectAnimator move = ObjectAnimator.ofFloat(mIvBg, "translationX", -20);
                        move.setDuration(400);
                        move.setRepeatCount(0);
                        move.start();
                    }
                });
            }
            if (sensorY > 0) {
                mIvBg.post(new Runnable() {
                    public void run() {
                        ObjectAnimator move = ObjectAnimator.ofFloat(mIvBg, "translationY", -20);
                        move.setDuration(400);
                        move.setRepeatCount(0);
                        move.start();
                    }
                });
            }
            if (sensorY < 0) {
                mIvBg.post(new Runnable() {
                    public void run() {
                        ObjectAnimator move = ObjectAnimator.ofFloat(mIvBg, "translationY", 20);
                        move.setDuration(400);
                        move.setRepeatCount(0);
                        move.start();
                    }
                });
            }
        }
    }
}
