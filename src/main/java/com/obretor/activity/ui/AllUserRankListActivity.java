/*
 * Shows the monthly user ranking screen: a transparent status bar, the current month, a ranking
 * fragment in frame_layout, and a header row for the current user. Updates arrive through
 * EventBus. A MailColumnRankEvent with the user's own rank fills the header. A
 * "rankHuiZhangPosition" AllSearchEvent flies the badge view into place. When that animation ends,
 * this class posts "mailAndColumnAnimationEnd", which its own handler receives to hide the badge.
 */
package com.obretor.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.activity.activityOldVersion.IThinkBecomeWarmTeacherActivity;
import com.obretor.bean.AllMailColumnRankListBean;
import com.obretor.bean.MailColumnRankEvent;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.fragment.ALlUserRankListFragment;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.yanzhenjie.sofia.Sofia;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class AllUserRankListActivity extends BaseMoodActivity {


    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.clvImg)
    CircleImageView mClvImg;
    @BindView(R.id.img_headFrame)
    ImageView mIvImgHeadframe;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_userName)
    TextView mTvUserName;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_becomeWarmTeacher)
    TextView mTvBecomeWarmTeacher;

    @BindView(R.id.rl_layout_huiZhang)
    RelativeLayout mRlLayoutHuiZhang;//徽章
    @BindView(R.id.rl_layout_head)
    RelativeLayout mRlLayoutHead;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_user_rank_list;
    }

    @Override
    protected void initView() {
        Sofia.with(this).statusBarLightFont().invasionStatusBar().statusBarBackground(0);//全透明
        // The pattern shows only the two-digit month plus 月, e.g. "03月" in March, in the default
        // time zone.
        mTvDate.setText(new SimpleDateFormat("MM月").format(new Date()));
        switchFragment();
    }

    //文章、专栏排行榜
    private void switchFragment() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        // A fragment restored with the activity is reused, so recreating the activity does not add
        // a second ranking list.
        ALlUserRankListFragment mAllHelperFragment = (ALlUserRankListFragment) mFragmentManager.findFragmentById(R.id.frame_layout);
        if (mAllHelperFragment == null) {
            mAllHelperFragment = new ALlUserRankListFragment();
            mFragmentManager.beginTransaction().add(R.id.frame_layout, mAllHelperFragment).commit();
        }

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.show(mAllHelperFragment).commitAllowingStateLoss();
    }

    /*
     *文章/专栏  当前用户排行列表数据
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MailColumnRankEvent mEvent) {
        // Only the two own-data types fill the header; an event with a null mRankUserBean changes
        // nothing.
        if ("mailColumnRankOwnData_mail".equals(mEvent.type) || "mailColumnRankOwnData_column".equals(mEvent.type)) {
            if (mEvent.mRankUserBean != null) {
                AllMailColumnRankListBean.RankUserBean mRankUserBean = mEvent.mRankUserBean;
                // A user without a headframe gets the bundled default frame.
                if (!Utils.isNullAndEmpty(mRankUserBean.headframe)) {
                    YeWuBaseUtil.getInstance().loadPic(mRankUserBean.headframe, mIvImgHeadframe);
                } else {
                    YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_user_and_study_rank_headframe, mIvImgHeadframe);
                }
                mTvNum.setText(mRankUserBean.rank);
                mTvUserName.setText(mRankUserBean.nickName);
                // Both count views are reset before the branch below, so a button shown for an
                // earlier event does not stay visible next to a count.
                mTvBecomeWarmTeacher.setVisibility(View.GONE);
                mTvCount.setVisibility(View.VISIBLE);
                if (mEvent.type.contains("_column")) {//专栏数据
                    mTvCount.setText("专栏" + mRankUserBean.num);
                } else {//文章数据
                    // For articles, examine "1" or "2" shows the letter count. Any other value
                    // hides the count and shows a gradient button that opens
                    // IThinkBecomeWarmTeacherActivity.
                    if ("1".equals(mRankUserBean.examine) || "2".equals(mRankUserBean.examine)) {
                        mTvCount.setText("回信" + mRankUserBean.num);
                    } else {
                        mTvCount.setVisibility(View.GONE);
                        mTvBecomeWarmTeacher.setVisibility(View.VISIBLE);
                        mTvBecomeWarmTeacher.setBackground(YeWuBaseUtil.getInstance().setCustomGradualChange(mContext, "#FFECBE07", "#FFFBE91F", 12, GradientDrawable.Orientation.LEFT_RIGHT));
                        mTvBecomeWarmTeacher.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(mContext, IThinkBecomeWarmTeacherActivity.class));
                            }
                        });
                    }
                }
                YeWuBaseUtil.getInstance().loadPic(mRankUserBean.headImg, mClvImg);
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, mClvImg, mRankUserBean.examine, mRankUserBean.userId);
            }
        } else if ("mailAndColumnAnimationEnd".equals(mEvent.type)) {
            // fillAfter keeps the badge at its end position, so the animation has to be cleared
            // before the view is hidden.
            mRlLayoutHuiZhang.clearAnimation();//清空当前动画
            mRlLayoutHuiZhang.invalidate();//强制重新绘制
            mRlLayoutHuiZhang.setVisibility(View.GONE);//隐藏
        }
    }

    /*
     *搜索全局
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllSearchEvent(AllSearchEvent mEvent) {
        // Here msg carries the badge target as "x/y".
        if ("rankHuiZhangPosition".equals(mEvent.type)) {//排行榜数据  徽章View的位置
            huiZhangTranslate(mEvent.msg);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /*
     *排行榜列表界面中，徽章从下往上走到指定位置
     * */
    private void huiZhangTranslate(String msg) {
        // Made visible first so the view is laid out, because its height is needed for the end
        // point.
        mRlLayoutHuiZhang.setVisibility(View.VISIBLE);

        ViewTreeObserver viewTreeObserver = mRlLayoutHuiZhang.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback, so each event starts one animation instead of one
                // on every later layout pass.
                mRlLayoutHuiZhang.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                YeWuBaseUtil.getInstance().Loge("mRlLayoutHuiZhang==" + Utils.getViewWidth(mRlLayoutHuiZhang) + "/" + Utils.getViewHeight(mRlLayoutHuiZhang) + "//" + mRlLayoutHuiZhang.getMeasuredWidth() + "/" + mRlLayoutHuiZhang.getMeasuredHeight());

                int widthPixels;
                int heightPixels;
                WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);

                // The screen height becomes the start Y, so the badge begins one screen height
                // below its laid-out position.
                widthPixels = metrics.widthPixels;
                heightPixels = metrics.heightPixels;

                YeWuBaseUtil.getInstance().Loge("mRlLayoutHuiZhang==getDefaultDisplay" + widthPixels + "/" + heightPixels);

                // msg must be two integers joined by "/"; e.g. "120/800" gives locationX 120 and
                // locationY 800.
                int locationX = Integer.parseInt(msg.split("/")[0]);
                int locationY = Integer.parseInt(msg.split("/")[1]);
                // Deltas are pixels relative to the laid-out position. X goes from 0 to locationX,
                // and Y from heightPixels to locationY minus the badge height. With a 100-pixel
                // badge and "120/800", it ends 120 to the right and 700 down.
                Animation animation = new TranslateAnimation(0, locationX, heightPixels, locationY - Utils.getViewHeight(mRlLayoutHuiZhang));
                animation.setDuration(2000);//时间
                animation.setInterpolator(new LinearInterpolator());//平滑 效果

                // One full turn around the badge centre over the same 2000 ms.
                Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(2000);
                rotateAnimation.setInterpolator(new LinearInterpolator());

                // Grows from zero to 1.2 times its size around the centre; with no interpolator
                // set, it uses the default one.
                ScaleAnimation mScaleAnimation = new ScaleAnimation(0, 1.2f, 0, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                mScaleAnimation.setDuration(2000);//设置动画持续时间
                mScaleAnimation.setRepeatCount(0);//设置动画重复次数

                // false lets each child keep its own interpolator; all three last 2000 ms, so they
                // start and end together.
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(rotateAnimation);
                animationSet.addAnimation(mScaleAnimation);
                animationSet.addAnimation(animation);
                // Keeps the final transform after the animation ends, until the end event clears
                // it.
                animationSet.setFillAfter(true);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Posting instead of hiding here routes the cleanup through onMessageEvent
                        // on the main thread.
                        EventBus.getDefault().post(new MailColumnRankEvent("mailAndColumnAnimationEnd", null));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mRlLayoutHuiZhang.startAnimation(animationSet);
            }
        });
    }
}
