/*
 * Shows one daily arena or discussion item passed in through the fragment arguments, and lets the
 * user open its detail screen. newInstance stores the item under "bean", onCreateView binds the
 * views with ButterKnife, and initData reads the item back. initData picks the discussion layout
 * when the type is "dis" and the arena layout otherwise, then splits the arena case on whether
 * endTime is still in the future. For an ended arena it fills both scores and places a marker
 * along a progress bar once layout is done; for a winning user, a tap claims a prize, which opens
 * an animated popup and posts refresh events. The text banner runs only between onResume and
 * onStop, and onDestroyView clears every bound view.
 */
package com.obretor.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.TodayHuaTiActivity;
import com.obretor.activity.activityOldVersion.TodayLeiTaiActivity;
import com.obretor.bean.bean2016Version.LeiTaiListBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.event.MainActivityEvent;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2016Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LeiTaiFragment extends BaseFragment {
    @BindView(R.id.tv_lei_tai_title)
    TextView mTvLeiTaiTitle;
    @BindView(R.id.iv_img_lei_tai_left_hand)
    ImageView mIvImgLeiTaiLeftHand;
    @BindView(R.id.iv_img_lei_tai_right_hand)
    ImageView mIvImgLeiTaiRightHand;
    @BindView(R.id.tv_lei_tai_left_name)
    TextView mTvLeiTaiLeftName;
    @BindView(R.id.tv_lei_tai_right_name)
    TextView mTvLeiTaiRightName;
    @BindView(R.id.iv_img_lei_tai_right_support)
    ImageView mIvImgLeiTaiRightSupport;
    @BindView(R.id.iv_img_lei_tai_left_support)
    ImageView mIvImgLeiTaiLeftSupport;
    @BindView(R.id.iv_img_lei_tai_left_head)
    ImageView mIvImgLeiTaiLeftHead;
    @BindView(R.id.iv_img_lei_tai_right_head)
    ImageView mIvImgLeiTaiRightHead;
    @BindView(R.id.tv_banner)
    TextBannerView mTvBanner;
    @BindView(R.id.ll_layout_text_banner)
    LinearLayout mLlLayoutTextBanner;
    @BindView(R.id.ll_layout_yuan_jiao)
    LinearLayout mLlLayoutYuanJiao;
    @BindView(R.id.ll_layout_shou)
    LinearLayout mLlLayoutShou;
    Unbinder unbinder;
    /**
     * Popup built on each successful prize claim; the popup's own close button dismisses it
     * through this field, which is assigned before the popup is shown.
     */
    private PopupWindow mPopupWindow;
    /**
     * The host activity, set in initView and used for intents, image loading and system services;
     * setPopWindow casts it to Activity.
     */
    private Context mContext;
    @BindView(R.id.lei_tai_layout)
    LinearLayout mLeiTaiLayout;
    @BindView(R.id.hua_ti_layout)
    LinearLayout mHuaTiLayout;
    @BindView(R.id.tv_hua_ti_name)
    TextView mTvHuaTiName;
    @BindView(R.id.tv_hua_ti_content)
    TextView mTvHuaTiContent;
    @BindView(R.id.tv_can_yu_count)
    TextView mTvCanYuCount;

    /**
     * The item read back from the "bean" argument in initData; the click listeners read it when
     * tapped, not when they are created.
     */
    private LeiTaiListBean.DataEntity mDataEntity;

    /**
     * The item travels as a Serializable in the arguments bundle, so it is restored along with the
     * fragment's arguments.
     */
    public static LeiTaiFragment newInstance(LeiTaiListBean.DataEntity todayLeiTaiBean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", todayLeiTaiBean);
        LeiTaiFragment fragment = new LeiTaiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_lei_tai;
    }


    @Override
    protected void initView() {
        // getActivity can be null when the fragment is not attached, so mContext is only valid
        // while it is attached.
        mContext = getActivity();
    }

    @Override
    protected void initData() {

        // The countdown row is hidden for both item types, whatever setTimes is later called with.
        mLlLayoutLeiTaiTime.setVisibility(View.GONE);
        mDataEntity = (LeiTaiListBean.DataEntity) getArguments().getSerializable("bean");

        // With no item, nothing is filled in: the banner gets no data and no click listeners are
        // set.
        if (mDataEntity == null) return;

        List<String> contents = new ArrayList<>();
        // Each user name becomes one banner line ending in "posted a view"; an empty or null list
        // yields a single prompt that invites the user to post first.
        if (mDataEntity.userNameList != null && mDataEntity.userNameList.size() > 0) {
            for (String s : mDataEntity.userNameList) {
                contents.add(s + "发表了观点");
            }
        } else {
            contents.add("暂无观点，点击进入发表自己的观点吧！");
        }
        mTvBanner.setDatas(contents);

        // Only an exact "dis" type selects the discussion layout; any other value, including null,
        // falls through to the arena layout.
        if ("dis".equals(mDataEntity.type)) {
            mLeiTaiLayout.setVisibility(View.GONE);
            mHuaTiLayout.setVisibility(View.VISIBLE);
            mTvHuaTiName.setText("" + mDataEntity.arenaName);
            mTvHuaTiContent.setText("" + mDataEntity.content);
            mTvCanYuCount.setText("- 已有" + mDataEntity.allCount + "人参与话题 -");
            mHuaTiLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The discussion detail screen receives only the item id.
                    startActivity(new Intent(mContext, TodayHuaTiActivity.class).putExtra("id", mDataEntity.id));
                }
            });
            //设置开播时间
            if (mDataEntity.endTime - System.currentTimeMillis() > 0) {
                // endTime is compared with System.currentTimeMillis, so it is taken as epoch
                // milliseconds.
                setTimes(mDataEntity.endTime);
            }
        } else {
            // In the arena layout, the left side shows the red team and the right side shows the
            // blue team throughout.
            mLeiTaiLayout.setVisibility(View.VISIBLE);
            mHuaTiLayout.setVisibility(View.GONE);
            mTvLeiTaiTitle.setText("" + mDataEntity.arenaName);//名字
            // The title is kept to one line, cut with an ellipsis at the end.
            mTvLeiTaiTitle.setMaxLines(1);
            mTvLeiTaiTitle.setEllipsize(TextUtils.TruncateAt.END);
            tv_lei_tai_end_title.setText("" + mDataEntity.arenaName);

            YeWuBaseUtil.getInstance().loadPic(mContext, mDataEntity.redImg, mIvImgLeiTaiLeftHead, 10, false, false, true, true);
            YeWuBaseUtil.getInstance().loadPic(mContext, mDataEntity.blueImg, mIvImgLeiTaiRightHead, 10, false, true, true, true);

            // Binds the enlarge-on-tap handlers for both team images.
            lookPic(mDataEntity);
            mTvLeiTaiLeftName.setText("" + mDataEntity.redContent);//红队
            mTvLeiTaiRightName.setText("" + mDataEntity.blueContent);//蓝队

            //设置开播时间
            if (mDataEntity.endTime - System.currentTimeMillis() > 0) {
                // A future end time means the arena is still open: the open panel is shown and the
                // ended panel is hidden.
                include_lei_tai_open.setVisibility(View.VISIBLE);
                include_lei_tai_end.setVisibility(View.GONE);

                setTimes(mDataEntity.endTime);

                //判断当前用户是否支持(none无,red支持红队,blue支持蓝队)
                if ("none".equals(mDataEntity.userSup) || Utils.isNullAndEmpty(mDataEntity.userSup)) {
                    mIvImgLeiTaiLeftSupport.setVisibility(View.GONE);
                    mIvImgLeiTaiRightSupport.setVisibility(View.GONE);
                } else {
                    if ("red".equals(mDataEntity.userSup)) {
                        mIvImgLeiTaiRightSupport.setVisibility(View.GONE);
                        mIvImgLeiTaiLeftSupport.setVisibility(View.VISIBLE);
                    } else if ("blue".equals(mDataEntity.userSup)) {
                        mIvImgLeiTaiLeftSupport.setVisibility(View.GONE);
                        mIvImgLeiTaiRightSupport.setVisibility(View.VISIBLE);
                    }
                }

                //点击查看详情
                include_lei_tai_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scores are turned into strings by string concatenation before being put
                        // into the intent, so the detail screen reads them as string extras.
                        startActivity(
                                new Intent(mContext, TodayLeiTaiActivity.class)
                                        .putExtra("id", mDataEntity.id)
                                        .putExtra("name", mDataEntity.arenaName)
                                        .putExtra("redScore", mDataEntity.redScore + "")
                                        .putExtra("blueScore", mDataEntity.blueScore + "")
                                        .putExtra("userSup", mDataEntity.userSup)
                                        .putExtra("blueContent", mDataEntity.blueContent)
                                        .putExtra("redContent", mDataEntity.redContent)
                        );
                    }
                });
            } else {
                // An end time now or in the past shows the ended panel with the final scores and
                // the user's result.
                include_lei_tai_open.setVisibility(View.GONE);
                include_lei_tai_end.setVisibility(View.VISIBLE);

                //点击查看详情
                include_lei_tai_end.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(
                                new Intent(mContext, TodayLeiTaiActivity.class)
                                        .putExtra("id", mDataEntity.id)
                                        .putExtra("leiTaiEnd", "leiTaiEnd")
                        );
                    }
                });
                // The pointer hand stays hidden unless the user won, in which case the win branch
                // shows it again and starts its animation.
                iv_img_shou_zhi.clearAnimation();
                iv_img_shou_zhi.setVisibility(View.GONE);
                // The score text views are filled before jiSuanDistance runs, because it parses
                // its numbers back out of them.
                tv_red_score.setText(mDataEntity.redScore);//红分数
                tv_blue_score.setText(mDataEntity.blueScore);//蓝分数

                jiSuanDistance();//计算距离

                //判断登录用户输赢(none暂无,win赢,lose输)
                if ("none".equals(mDataEntity.userWin) || Utils.isNullAndEmpty(mDataEntity.userWin)) {
                    // 图片
                    YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_lei_tai_bu_kai_xin, iv_img_dou_dong);
                    //文案
                    if ("red".equals(mDataEntity.winWinner)) {
                        // The user took no side, so the message only states the result in that
                        // team's color, and a tap on the area repeats it as a toast.
                        tv_wen_an.setText("红队获胜,很遗憾,您未参与擂台");
                        tv_wen_an.setTextColor(Color.parseColor("#EC4736"));
                        rl_layout_shou_zhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.showToast(mContext, tv_wen_an.getText().toString());
                            }
                        });
                    } else if ("blue".equals(mDataEntity.winWinner)) {
                        tv_wen_an.setText("蓝队获胜,很遗憾,您未参与擂台");
                        tv_wen_an.setTextColor(Color.parseColor("#3074DB"));
                        rl_layout_shou_zhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.showToast(mContext, tv_wen_an.getText().toString());
                            }
                        });
                    } else {
                        YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_lei_tai_bu_kai_xin, iv_img_dou_dong);
                        tv_wen_an.setText("两队平局,很遗憾,您未参与擂台");
                        tv_wen_an.setTextColor(Color.parseColor("#333333"));
                        rl_layout_shou_zhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.showToast(mContext, tv_wen_an.getText().toString());
                            }
                        });
                    }
                } else {
                    // "win" shows a prize image; the colored message names the side from userSup,
                    // and any value other than "red" is read as blue.
                    if ("win".equals(mDataEntity.userWin)) {//赢
                        YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_xiao_bao_xiang, iv_img_dou_dong);
                        if ("red".equals(mDataEntity.userSup)) {
                            tv_wen_an.setText("恭喜！您支持的红队获胜！");
                            tv_wen_an.setTextColor(Color.parseColor("#EC4736"));
                        } else {
                            tv_wen_an.setText("恭喜！您支持的蓝队获胜！");
                            tv_wen_an.setTextColor(Color.parseColor("#3074DB"));
                        }
                        iv_img_shou_zhi.setVisibility(View.VISIBLE);

                        // The hand nudges 20 px right and back over 800 ms with a bounce,
                        // repeating forever after an initial 800 ms delay, to point at the
                        // tappable area.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_img_shou_zhi, "translationX", 0f, 20f, 0f, 0f);//左右移动
                        animator.setDuration(800);
                        animator.setInterpolator(new BounceInterpolator());
                        animator.setRepeatCount(ValueAnimator.INFINITE);
                        animator.setStartDelay(800);
                        animator.start();

                        //点击获取凡豆
                        rl_layout_shou_zhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Model2016Version.getInstance().new_take_prize(mContext, mDataEntity.id, new OkGoCallback() {
                                    @Override
                                    public void success(String result) throws JSONException {
                                        // The reward amount is read as a string from the "data"
                                        // key; getString throws JSONException if the key is
                                        // absent.
                                        JSONObject jsonObject = new JSONObject(result);
                                        // unbind sets the bound views to null, so a reply that
                                        // arrives after the view is destroyed skips the popup but
                                        // still posts the events.
                                        if (iv_img_dou_dong != null) {
                                            setPopWindow(iv_img_dou_dong, jsonObject.getString("data"));
                                        }
                                        // Three events ask other screens to refresh the reward
                                        // balance, the reward messages and the unread-message
                                        // count.
                                        EventBus.getDefault().post(new AllSearchEvent("updateFanDou", ""));
                                        EventBus.getDefault().post(new AllSearchEvent("rewardMessageRefresh", ""));
                                        EventBus.getDefault().post(new MainActivityEvent("未读消息数量刷新"));
                                    }

                                    @Override
                                    public void error(String code, String message) {
                                        Utils.showToast(mContext, message);
                                    }
                                });
                            }
                        });
                    } else if ("lose".equals(mDataEntity.userWin)) {//输
                        // "lose" shows the unhappy image with the user's side named in its color;
                        // no prize tap is offered, and a tap only repeats the message.
                        YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_lei_tai_bu_kai_xin, iv_img_dou_dong);
                        if ("red".equals(mDataEntity.userSup)) {
                            tv_wen_an.setText("很遗憾！您支持的红队失败了！");
                            tv_wen_an.setTextColor(Color.parseColor("#EC4736"));
                        } else {
                            tv_wen_an.setText("很遗憾！您支持的蓝队失败了！");
                            tv_wen_an.setTextColor(Color.parseColor("#3074DB"));
                        }
                        iv_img_shou_zhi.setVisibility(View.GONE);
                        rl_layout_shou_zhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.showToast(mContext, tv_wen_an.getText().toString());
                            }
                        });
                    } else {//平局
                        // Any userWin value other than "none", "win" or "lose" is treated as a
                        // draw.
                        YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_lei_tai_bu_kai_xin, iv_img_dou_dong);
                        tv_wen_an.setText("很遗憾两队平局");
                        tv_wen_an.setTextColor(Color.parseColor("#333333"));
                        rl_layout_shou_zhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.showToast(mContext, tv_wen_an.getText().toString());
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Sets the bar so the red share of the combined score shows as progress, then slides the fist
     * marker to the matching x position.
     */
    private void jiSuanDistance() {
        iv_img_quan_tou.setVisibility(View.VISIBLE);
        // Both score texts must parse as decimal ints, otherwise parseInt throws
        // NumberFormatException; for example, red 30 and blue 70 give a max of 100 and a progress
        // of 30.
        progress_bar.setMax(Integer.parseInt(tv_red_score.getText().toString()) + Integer.parseInt(tv_blue_score.getText().toString()));
        progress_bar.setProgress(Integer.parseInt(tv_red_score.getText().toString()));

        ViewTreeObserver vto = progress_bar.getViewTreeObserver();
        // Measured widths are zero until layout, so the marker is placed in a pre-draw callback,
        // when the bar and the marker have been measured.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                // The bar is null once the bindings are cleared, and in that case the callback
                // does nothing.
                if (progress_bar != null) {
                    // The listener removes itself first, so the marker is positioned only once
                    // rather than on every frame.
                    progress_bar.getViewTreeObserver().removeOnPreDrawListener(this);
                    WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(outMetrics);
                    // The clamping below uses the full screen width, not the bar's width.
                    int width = outMetrics.widthPixels;

                    float number = progress_bar.getMax();

                    float progress = progress_bar.getProgress();
                    // With max 100 and progress 30, the ratio is 0.3, so on a bar measured at 600
                    // px the split point lies at 180 px; if both scores are 0, 0f/0f is NaN, the
                    // int cast gives 0 and the marker clamps to 0.
                    float ratio = progress / number;
                    int vw = progress_bar.getMeasuredWidth();
                    float left = vw * ratio;


                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_img_quan_tou.getLayoutParams();
                    int dis_xx = (width - progress_bar.getMeasuredWidth()) / 2;

                    // The marker is centered on the split point: with a 40 px marker, 180 - 20
                    // gives a left margin of 160.
                    int xx = (int) left - iv_img_quan_tou.getMeasuredWidth() / 2;
                    // The margin is kept between 0 and the screen width minus the marker's width,
                    // so the marker stays fully on screen.
                    if (xx < 0) {
                        xx = 0;
                    } else if (xx >= (width - iv_img_quan_tou.getMeasuredWidth())) {
                        xx = width - iv_img_quan_tou.getMeasuredWidth();
                    }
                    params.setMargins(xx, 0, 0, 0);
                    iv_img_quan_tou.setLayoutParams(params);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    /**
     * Collects the non-empty team image URLs in red-then-blue order, so that each head opens the
     * viewer at its own position in the list.
     */
    private void lookPic(LeiTaiListBean.DataEntity mDataEntity) {
        final List<String> picUrls = new ArrayList<>();
        if (!Utils.isNullAndEmpty(mDataEntity.redImg)) {
            picUrls.add(mDataEntity.redImg);
        }
        if (!Utils.isNullAndEmpty(mDataEntity.blueImg)) {
            picUrls.add(mDataEntity.blueImg);
        }

        //查看大图
        mIvImgLeiTaiLeftHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left head opens the viewer at index 0 and the right head at index 1 of
                // picUrls.
                YeWuBaseUtil.getInstance().LookBigPicture(mContext, 0, picUrls);
            }
        });

        //查看大图
        mIvImgLeiTaiRightHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YeWuBaseUtil.getInstance().LookBigPicture(mContext, 1, picUrls);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, every bound field is null, which is why the delayed callbacks check their
        // views before using them.
        unbinder.unbind();
    }

    /**
     * The two arena panels: the open one shows sides and support, and the ended one shows scores
     * and the user's result.
     */
    @BindView(R.id.include_lei_tai_open)
    View include_lei_tai_open;
    @BindView(R.id.include_lei_tai_end)
    View include_lei_tai_end;

    @BindView(R.id.tv_time_1)
    TextView mTvTime1;
    @BindView(R.id.tv_time_2)
    TextView mTvTime2;
    @BindView(R.id.tv_time_3)
    TextView mTvTime3;
    @BindView(R.id.tv_time_4)
    TextView mTvTime4;
    /**
     * Countdown row, hidden in initData for every item.
     */
    @BindView(R.id.ll_layout_lei_tai_time)
    LinearLayout mLlLayoutLeiTaiTime;


    /**
     * Its max is the sum of both scores and its progress is the red score, set in jiSuanDistance.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    /**
     * Fist marker whose left margin tracks the split point of the progress bar.
     */
    @BindView(R.id.iv_img_quan_tou)
    ImageView iv_img_quan_tou;
    @BindView(R.id.tv_red_score)
    TextView tv_red_score;
    @BindView(R.id.tv_blue_score)
    TextView tv_blue_score;

    /**
     * Result image in the ended panel; it also anchors the prize popup.
     */
    @BindView(R.id.iv_img_dou_dong)
    ImageView iv_img_dou_dong;
    @BindView(R.id.tv_wen_an)
    TextView tv_wen_an;
    @BindView(R.id.tv_lei_tai_end_title)
    TextView tv_lei_tai_end_title;
    @BindView(R.id.iv_img_shou_zhi)
    ImageView iv_img_shou_zhi;
    /**
     * Tap area of the ended panel; its listener either claims the prize or repeats the result
     * message as a toast.
     */
    @BindView(R.id.rl_layout_shou_zhi)
    RelativeLayout rl_layout_shou_zhi;

    public void setTimes(long endTime) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner cycles only while the fragment is resumed, and onStop halts it.
        mTvBanner.startViewAnimator();
    }

    @Override
    public void onStop() {
        super.onStop();
        mTvBanner.stopViewAnimator();
    }

    /**
     * Builds a focusable popup from its own layout that shows the reward amount, plays the box
     * animation and dims the activity until the popup is dismissed.
     */
    private void setPopWindow(View mImgMangFanDou, String data) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_view_find_box, null);
        ImageView iv_img_shou_xia = (ImageView) view.findViewById(R.id.iv_img_shou_xia);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        LinearLayout ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
        // These views come from the popup layout, so this local iv_img_dou_dong is a different
        // view from the bound field of the same name.
        ImageView iv_img_dou_dong = (ImageView) view.findViewById(R.id.iv_img_dou_dong);
        ImageView iv_img_xing_xing = (ImageView) view.findViewById(R.id.iv_img_xing_xing);

        // The text reads "got N 凡豆", with the amount taken from the server reply.
        tv_text.setText("获得" + data + "凡豆");
        dongHua(iv_img_dou_dong, ll_layout, iv_img_xing_xing);

        iv_img_shou_xia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through the field, which has been assigned by the time the user can
                // tap.
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // The popup is full width, wraps its content in height, and is centered in the window that
        // holds the anchor view.
        mPopupWindow.showAtLocation(mImgMangFanDou, Gravity.CENTER, 0, 0);
        mPopupWindow.setAnimationStyle(R.style.DialogStyle_1); //添加动画
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing restores full window brightness.
                Utils.beijing((Activity) mContext, 1.0f);
            }
        });
        // Dims the activity behind the popup to 0.1 while it is showing.
        Utils.beijing((Activity) mContext, 0.1f);
    }

    /**
     * Plays the box animation for half a second, then swaps the box for the reward row and makes
     * the star flicker.
     */
    private void dongHua(ImageView iv_img_dou_dong, LinearLayout ll_layout, ImageView iv_img_xing_xing) {

        iv_img_dou_dong.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_box_dou_dong));

        // The Handler uses the calling thread's looper, and the 500 ms delay lets the box
        // animation play before the swap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                iv_img_dou_dong.setVisibility(View.GONE);
                ll_layout.setVisibility(View.VISIBLE);

                setFlickerAnimation(iv_img_xing_xing);
            }
        }, 500);
    }

    /**
     * 给图片设置闪烁动画效果
     */
    private void setFlickerAnimation(ImageView iv_chat_head) {
        // Fades the image from opaque to clear in 80 ms and back, reversing forever, so it blinks.
        final Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(80);
        animation.setInterpolator(new AccelerateDecelerateInterpolator()); // 先加速，后减速的闪烁方式
        animation.setRepeatCount(Animation.INFINITE); //  Repeat animation infinitely
        animation.setRepeatMode(Animation.REVERSE);
        // setAnimation attaches the animation without starting it; since no start time is set, it
        // begins on the next frame drawn for the view.
        iv_chat_head.setAnimation(animation);
    }
}
