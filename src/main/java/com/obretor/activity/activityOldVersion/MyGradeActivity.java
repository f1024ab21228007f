/*
 * Shows the user's grade levels. initView registers for events and fills the header from the
 * stored user. initData then requests the level list and, on success, fills the summary and
 * certificate badge, builds one ViewPager page per level, and adds a row of level points to a
 * horizontal progress bar. Once that row has been laid out, setDefault loads each point's icon,
 * sizes the white track and red fill from percent, and scrolls both the bar and the pager to the
 * current level. The screen closes itself when the exam screen posts its refresh message.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.graphics.Color;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.allAlertDialog.AlertDialogShareWarmTeacherCertificates;
import com.obretor.bean.MyGradeListBean;
import com.obretor.event.MainActivityEvent;
import com.obretor.fragment.GradeDetailFragment;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.MyGradeModel;
import com.obretor.utils.DensityUtils;
import com.obretor.utils.SimpleLevelModel;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class MyGradeActivity extends BaseMoodActivity {
    ImageView mIvHeaderLeft;
    CircleImageView mClvImgHead;
    TextView mTvCenter;
    ImageView mIvHeaderRightTwo;
    ImageView mIvHeaderRight;
    TextView mTvRightText;
    RelativeLayout rl_layout_progress;

    /**
     * Point icon views keyed by list index; getRadioView fills them and setDefault reads them to
     * load each level's icon.
     */
    private SparseArray<CircleImageView> imageViews;
    private SparseArray<TextView> textviews;
    private int width;
    private List<SimpleLevelModel> simpleLevelModelList;
    /**
     * Completed levels plus the fraction of the current one, e.g. 2.4. The red line is this many
     * 100dp steps long.
     */
    private double percent = 0;

    ViewPager mViewPager;
    private List<GradeDetailFragment> fragmentList;
    View include_head_layout;
    View view;
    TextView tv_jin_zhi;

    LinearLayout contentLl;    ///等级进度条
    HorizontalScrollView horizontalScrollView;    ///进度条水平滚动
    TextView expTv;    ///经验值
    View redLine;   ///红色进度条
    View whiteLine;   ///白色进度条
    CircleImageView mClvImgUser;    ///头像
    TextView mTvName;       ///名字
    CircleImageView mIvImgGrade;  ///等级图片
    TextView mTvValue;   ///多少分
    ImageView mIvImgWarmTeacherCertificates;
    RelativeLayout mRlLayoutWarmTeacherCertificates;

    private AlertDialogShareWarmTeacherCertificates mAlertDialogShareWarmTeacherCertificates;

    private int myLevel = 1;
    private int textWidth = 0;

    private Context mContext;

    /**
     * Serves the per-level GradeDetailFragment list to mViewPager in list order, so page i is
     * level i + 1.
     */
    public class FragmentVPAdapter extends FragmentPagerAdapter {
        private ArrayList<GradeDetailFragment> fragments;

        FragmentVPAdapter(FragmentManager fm, ArrayList<GradeDetailFragment> fragments) {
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

        /**
         * POSITION_NONE makes the ViewPager treat every page as changed and rebuild it whenever
         * the adapter reports a data change.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the activity stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        // Registers for MainActivityEvent so onMessageEvent can close this screen.
        EventBus.getDefault().register(this);
        mContext = this;

        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_jin_zhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mTvCenter.setText("我的等级");

        // Avatar and nickname come from the locally held user info, not from the level request.
        YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, mClvImgUser);
        mTvName.setText(YeWuBaseUtil.getInstance().getUserInfo().nickName);
    }

    /**
     * MAIN delivery runs this on the UI thread even when the event is posted from a WebView bridge
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        if ("等级考试刷新".equals(event.msg)) {  ///直接关闭自身这个页面，再次打开这个页面的时候会重新加载数据
            finish();
        }
    }

    @Override
    protected void initData() {
        // success adds to percent, so it must start at zero on every load.
        percent = 0.0; ///进度置空
        MyGradeModel.getInstance().user_level_level_list(mContext, new OkGoCallback() {
            @Override
            public void success(String str) throws JSONException {
                final MyGradeListBean bean = GsonUtils.fromJson(str, MyGradeListBean.class);
                // With a null or empty level list nothing below runs and the screen stays
                // unfilled.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    expTv.setText(bean.getData().get(0).getNowEx());      ///经验值
                    YeWuBaseUtil.getInstance().loadPic(bean.getExtraData().nowIcon, mIvImgGrade); ///等级图片
                    mTvValue.setText(bean.getExtraData().nowEx + "");             ///最上面的经验值多少分

                    if ("1".equals(bean.getExtraData().isHelper)) { ///是否是享学暖老师，如果是，显示实习还是正式的
                        mIvImgWarmTeacherCertificates.setVisibility(View.VISIBLE);
                        // When examine is "1" one badge image is shown; any other value shows the
                        // other one.
                        if ("1".equals(bean.getExtraData().examine)) {
                            mIvImgWarmTeacherCertificates.setImageResource(R.mipmap.icon_share_warm_teacher_certificates);  ///正式
                        } else {
                            mIvImgWarmTeacherCertificates.setImageResource(R.mipmap.icon_shi_xi_nuan_tag);  ///实习
                        }
                        // helperDate is read as epoch milliseconds, and the formatted date is
                        // captured for the dialog.
                        String data = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(bean.getExtraData().helperDate));
                        mRlLayoutWarmTeacherCertificates.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog opens only when Utils.isNullAndEmpty returns false
                                // for helperCode. Any earlier dialog is cancelled and dropped
                                // first, so at most one is held.
                                if (!Utils.isNullAndEmpty(bean.getExtraData().helperCode)) {
                                    if (mAlertDialogShareWarmTeacherCertificates != null) {
                                        mAlertDialogShareWarmTeacherCertificates.cancle();
                                        mAlertDialogShareWarmTeacherCertificates = null;
                                    }
                                    mAlertDialogShareWarmTeacherCertificates = new AlertDialogShareWarmTeacherCertificates(mContext, mTvName.getText().toString(),
                                            bean.getExtraData().helperCode, data);
                                    mAlertDialogShareWarmTeacherCertificates.builder().show();
                                }
                            }
                        });
                    } else {
                        mIvImgWarmTeacherCertificates.setVisibility(View.GONE);
                    }


                    // Each fragment gets its own level entry plus the shared current level and
                    // module.
                    fragmentList = new ArrayList<>();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        fragmentList.add(GradeDetailFragment.newInstance(
                                bean.getData().get(i), bean.getExtraData().nowLv, bean.getModule()));   ///这里主要添加的是一个等级信息
                    }
                    FragmentVPAdapter adapter =
                            new FragmentVPAdapter(getSupportFragmentManager(), (ArrayList<GradeDetailFragment>) fragmentList);
                    mViewPager.setAdapter(adapter);
                    // The margin between pages is 10 pixels.
                    mViewPager.setPageMargin(10);

                    // =================================以下是进度条
                    simpleLevelModelList = new ArrayList<>();
                    // Levels whose lv is below nowLv each add 1 to percent, and the current level
                    // adds zbPro/100. For example, with nowLv 3 and zbPro "40" on level 3, percent
                    // is 1 + 1 + 0.4 = 2.4.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        SimpleLevelModel simpleLevelModel = new SimpleLevelModel();
                        simpleLevelModel.setLevelId(i + 1);
                        simpleLevelModel.minExp = bean.getData().get(i).getEx();
                        simpleLevelModel.icon = bean.getData().get(i).getIcon();
                        simpleLevelModelList.add(simpleLevelModel);    ///每一级的等级信息的小模型

                        /// 下面是各个等级的进度
                        if (Integer.parseInt(bean.getExtraData().nowLv) > Integer.parseInt(bean.getData().get(i).getLv())) {
                            percent += 1;
                        } else if (Integer.parseInt(bean.getExtraData().nowLv) == Integer.parseInt(bean.getData().get(i).getLv())) {
                            percent += (Double.parseDouble(bean.getData().get(i).getZbPro()) / 100);       ///计算进度条的百分比，以及红色那段的实际长度（当前等级的进度）
                        }
                    }
                    // Created lazily and reused, so later loads overwrite entries by index.
                    if (imageViews == null) {
                        imageViews = new SparseArray<>();
                    }
                    if (textviews == null) {
                        textviews = new SparseArray<>();
                    }
                    // Only the final point uses the last-point layout; all earlier ones use the
                    // tag-point layout.
                    for (int i = 0; i < simpleLevelModelList.size(); i++) {
                        if (i != simpleLevelModelList.size() - 1) {
                            View view = getRadioView(i, false);  ///获取每一个进度点
                            contentLl.addView(view, i);                   ///添加每一个进度点
                        } else {
                            View view = getRadioView(i, true);    ///最后一个进度点
                            contentLl.addView(view, i);
                        }
                    }
                    // Waits until contentLl has a real width before sizing lines and scrolling.
                    // The listener removes itself, so it runs once per load.
                    contentLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            width = contentLl.getWidth();
                            contentLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            myLevel = Integer.parseInt(bean.getExtraData().nowLv);
                            setDefault(Integer.parseInt(bean.getExtraData().nowLv));
                        }
                    });
                }
            }

            @Override
            public void error(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Inflates one level point into contentLl and sets its "lv" label and minimum-experience text.
     * It also stores the icon and label views under position for setDefault.
     */
    private View getRadioView(final int position, boolean isLastPostion) {
        View view;
        if (!isLastPostion) {
            view = LayoutInflater.from(this).inflate(R.layout.item_lv_tagpoint, contentLl, false);
            CircleImageView image = (CircleImageView) view.findViewById(R.id.image);
            TextView levelTextView = (TextView) view.findViewById(R.id.tv_level_seekbar);
            TextView expTextView = (TextView) view.findViewById(R.id.tv_ex);
            levelTextView.setText("lv" + simpleLevelModelList.get(position).getLevelId());  ///等级
            expTextView.setText(simpleLevelModelList.get(position).minExp + "成长值");  ///每一个等级的经验值
            imageViews.put(position, image);      ///把图片保存起来，稍后加载等级图标
            textviews.put(position, levelTextView);
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.item_lv_lastpoint, contentLl, false);
            CircleImageView image = (CircleImageView) view.findViewById(R.id.image);
            TextView levelTextView = (TextView) view.findViewById(R.id.tv_level_seekbar);
            TextView expTextView = (TextView) view.findViewById(R.id.tv_ex);
            levelTextView.setText("lv" + simpleLevelModelList.get(position).getLevelId());
            expTextView.setText(simpleLevelModelList.get(position).minExp + "成长值");
            imageViews.put(position, image);
            textviews.put(position, levelTextView);
        }
        if (position == 0) {
            // Read straight after inflation, before any layout pass has run.
            textWidth = view.getWidth();
        }
        return view;
    }

    /**
     * position is the 1-based current level, so position - 1 is both its page index and its point
     * index.
     */
    private void setDefault(int position) {    ///这里是进度条
        for (int i = 0; i < imageViews.size(); i++) {
            YeWuBaseUtil.getInstance().loadPic(simpleLevelModelList.get(i).icon, imageViews.get(i));        ///图片全部换一下
        }
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) whiteLine.getLayoutParams();
        // The white track spans every gap between points at 100dp each, e.g. 5 levels give 400dp.
        // It starts 50dp in, aligned with the red line.
        params.width = (simpleLevelModelList.size() - 1) * DensityUtils.dp2px(getApplicationContext(), 100);
        params.setMargins(DensityUtils.dp2px(getApplicationContext(), 50), Utils.dp2px(mContext, 8), 0, 0);
        whiteLine.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) redLine.getLayoutParams();
        // For example, percent 2.4 gives 240dp, which ends 40% of the way from point 3 to point 4.
        params2.width = (int) (percent * DensityUtils.dp2px(getApplicationContext(), 100));  ///进度条的距离
        params2.setMargins(DensityUtils.dp2px(getApplicationContext(), 50), Utils.dp2px(mContext, 8), 0, 0);
        redLine.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) expTv.getLayoutParams();
        // Centres the experience label on the red line's end: red width plus the 50dp offset,
        // minus half the label width.
        params3.setMargins(params2.width + DensityUtils.dp2px(getApplicationContext(), 50) - expTv.getWidth() / 2, Utils.dp2px(mContext, 8), 0, DensityUtils.dp2px(getApplicationContext(), 10));
        expTv.setLayoutParams(params3);

        // The left padding is half the screen width minus half the width of the bound view. The
        // right padding of five screen widths leaves scroll room past the last point.
        rl_layout_progress.setPadding((outMetrics.widthPixels) / 2 - (view.getMeasuredWidth()) / 2, 0, outMetrics.widthPixels * 5, 0);
        // Works out to 100dp per gap whenever there are two or more levels.
        int pointSpacing = (simpleLevelModelList.size() - 1) * DensityUtils.dp2px(getApplicationContext(), 100) / (simpleLevelModelList.size() - 1);
        horizontalScrollView.smoothScrollTo(pointSpacing * (position - 1), 0);      ///这里是进度条的活动区域
        mViewPager.setCurrentItem(position - 1);      ///这里是等级信息的切换

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Uses the white line's measured width as the total track length, so scrolling
                // follows each selected page to its point.
                int pointSpacing = whiteLine.getMeasuredWidth() / (simpleLevelModelList.size() - 1);
                horizontalScrollView.smoothScrollTo(pointSpacing * (arg0), 0);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves the annotated views from the window's decor view into the fields above.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_deng_ji;
    }

}
