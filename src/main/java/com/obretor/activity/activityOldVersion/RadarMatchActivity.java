/*
 * Shows a matching screen: the user's own avatar sits under a radar sweep that turns forever, and
 * small avatar views are dropped at random spots on the screen one at a time. initData fetches
 * head-image URLs and then starts mRunnable after one second, whether or not the fetch worked.
 * mRunnable posts itself again through mHandler until nine heads are placed, then waits a second
 * and sends a match request for the "sclId" intent extra. addingHeads, flagSuccess and mHandler
 * are shared by the runnable, the EventBus handler and onDestroy, and any of these paths can stop
 * the chain.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.okGoUtil.NetworkUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2023Version;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class RadarMatchActivity extends BaseMoodActivity {

    @BindView(R.id.iv_img_radar_point)
    ImageView mIvImgRadarPoint;
    @BindView(R.id.clv_img)
    CircleImageView mClvImg;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.clv_img_miao_head)
    CircleImageView mClvImgMiaoHead;
    @BindView(R.id.clv_img_head)
    CircleImageView mClvImgHead;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.clv_img_badge)
    CircleImageView mClvImgBadge;
    @BindView(R.id.ll_layout_center)
    LinearLayout mLlLayoutCenter;
    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.clv_img_sui_ji)
    CircleImageView mClvImgSuiJi;
    /**
     * Full display size in pixels, read in initView; it bounds the random head positions.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Head-image URLs from initData; null until a fetch succeeds, and may hold fewer than nine
     * entries, so later heads fall back to the default image.
     */
    private String[] mStrings;
    private Context mContext;
    private int headX = 0;
    private int headY = 0;
    private int placedHeadCount = 0;
    /**
     * Checked at the start of mRunnable, so a run that was already posted does nothing once this
     * is cleared by the ninth head, the EventBus event or onDestroy.
     */
    private boolean addingHeads = true;
    /**
     * Cleared only by the "beingPulledIntoMatching" event; it stops the success screen from
     * opening after this activity has closed for that event.
     */
    private boolean flagSuccess = true;
    /**
     * Places one head per run and reads placedHeadCount to pick the URL and to know when to stop.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (addingHeads) {
                SimpleDraweeView draweeView = new SimpleDraweeView(mContext);

                // The same size is used for width and height, so every head is square.
                int widthDp40 = Utils.dp2px(mContext, mContext.getResources()
                        .getDimension(R.dimen.dp_20));
                int heightDp40 = Utils.dp2px(mContext, mContext.getResources()
                        .getDimension(R.dimen.dp_20));
                // The offset keeps each head on screen: with a 1080 px width and a 60 px head, x
                // falls in 0..1019.
                int x = getRandomInt(screenWidth - widthDp40);
                int y = getRandomInt(screenHeight - heightDp40);
                draweeView.setX(x);
                draweeView.setY(y);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthDp40, heightDp40);
                // Uses the URL at index placedHeadCount only while that index is inside the array and
                // the entry is not blank. Otherwise, or when mStrings is null, the default radar head
                // is shown.
                if (mStrings != null && placedHeadCount <= mStrings.length - 1
                        && !Utils.isNullAndEmpty(mStrings[placedHeadCount])) {
                    draweeView.setImageURI(mStrings[placedHeadCount]);

                    RoundingParams roundingParams = new RoundingParams();
                    roundingParams.setRoundAsCircle(true);
                    GenericDraweeHierarchyBuilder builder
                            = new GenericDraweeHierarchyBuilder(getResources());
                    GenericDraweeHierarchy hierarchy = builder
                            .setRoundingParams(roundingParams)
                            .setFailureImage(R.mipmap.icon_radar_head)
                            .build();
                    draweeView.setHierarchy(hierarchy);
                } else {
                    draweeView.setImageResource(R.mipmap.icon_radar_head);
                }
                // Heads are stacked in mFrameLayout with absolute X/Y set above, so later heads
                // can cover earlier ones.
                mFrameLayout.addView(draweeView, layoutParams);
                placedHeadCount++;
                // placedHeadCount reaches 9 with the ninth head, so this fires after it.
                if (placedHeadCount >= 9) {
                    addingHeads = false;
                    mHandler.removeCallbacks(mRunnable);
                    // One more second passes after the ninth head before the match request is
                    // sent.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The "sclId" extra from the starting intent goes unchanged to the
                            // request and then to the success screen.
                            Model2120Version.getInstance().selectExtUserMatchimg(mContext, getIntent().getStringExtra("sclId"), new OkGoCallback() {
                                @Override
                                public void success(String response) throws Exception {
                                    // The radar screen is closed on every success, even when
                                    // flagSuccess blocks the success screen.
                                    finish();
                                    if (flagSuccess) {
                                        startActivity(new Intent(mContext,
                                                RadarMatchSuccessActivity.class)
                                                .putExtra("whereType", getIntent()
                                                        .getStringExtra("whereType"))
                                                .putExtra("sclId", getIntent()
                                                        .getStringExtra("sclId")));
                                    }
                                }

                                @Override
                                public void error(String code, String msg) {
                                    Utils.showToast(mContext, msg);
                                    // Only code "4008" closes the screen; any other error shows a
                                    // toast and leaves nine heads on screen with nothing more
                                    // scheduled.
                                    if ("4008".equals(code)) {
                                        finish();
                                    }
                                }
                            });
                        }
                    }, 1000);
                } else {
                    // A 600 ms gap between heads: with the first run 1000 ms after the post, the
                    // ninth head lands at 1000 + 8 × 600 = 5800 ms and the request goes out at
                    // about 6800 ms.
                    mHandler.postDelayed(mRunnable, 600);
                }
            }
        }
    };
    /**
     * Created while the activity object is built, so posted runnables run on the thread that built
     * the activity.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radar_match;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onMessageEvent only gets events while
        // the activity is alive.
        EventBus.getDefault().register(this);
        mContext = this;
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCenter.setText("");
        // Reads the display size now, because mRunnable needs it for the random ranges.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        // Posted so the width and height are read after the view has been laid out, not while they
        // are still zero.
        mClvImg.post(new Runnable() {
            @Override
            public void run() {
                headX = Utils.getViewWidth(mClvImg);
                headY = Utils.getViewHeight(mClvImg);
            }
        });

        mClvImg.setBorderColor(getResources().getColor(R.color.white));
        mClvImg.setBorderWidth(Utils.px2dp(mContext, getResources().getDimension(R.dimen.dp_2)));
        YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, mClvImg);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        // Turns the radar point around its own centre, one full turn every 4 seconds, without end.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(4000);//设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);
        animation.setStartOffset(0);//执行前的等待时间
        mIvImgRadarPoint.setAnimation(animation);
    }

    @Override
    protected void initData() {
        Model2023Version.getInstance().selectUserHeadUrl(mContext, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                // The response can arrive after the activity has closed; this check stops it from
                // touching mHandler once onDestroy has set it to null.
                if (isFinishing() || mHandler == null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                // getJSONArray throws a JSONException if "data" is missing; success is declared to
                // throw, so that case is left to OkGoCallback.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // The runnable is posted on both branches; an empty array gives a zero-length
                // mStrings, so every head uses the default image.
                if (jsonArray != null && !Utils.isNullAndEmpty(jsonArray.toString())) {
                    mStrings = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String userHeadImg = jsonArray.getString(i);
                        mStrings[i] = userHeadImg;
                    }
                    mHandler.postDelayed(mRunnable, 1000);
                } else {
                    mHandler.postDelayed(mRunnable, 1000);
                }
            }

            @Override
            public void error(String code, String msg) {
                if (!isFinishing() && mHandler != null) {
                    mHandler.postDelayed(mRunnable, 1000);
                }
            }
        });
        // When there is no network, the runnable starts at once instead of waiting for a callback.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            mHandler.postDelayed(mRunnable, 1000);
        }
    }

    /**
     * 获取一个随机数
     */
    private int getRandomInt(int max) {
        Random random = new Random();
        return random.nextInt(max);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSearchEvent event) {
        if ("beingPulledIntoMatching".equals(event.type)) {
            addingHeads = false;
            flagSuccess = false;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Order matters: every pending runnable, mRunnable included, is removed before mHandler
        // is nulled, and callbacks test mHandler for null after this.
        addingHeads = false;
        mHandler.removeCallbacksAndMessages(null);
        mRunnable = null;
        mHandler = null;
        EventBus.getDefault().unregister(this);
    }
}
