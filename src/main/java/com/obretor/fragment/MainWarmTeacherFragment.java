/*
 * Drives the warm-teacher tab: a horizontal tag strip in mRecyclerViewTag and a NoScrollViewPager
 * holding one WarmTeacherListFragment per tag. Both are built from the label list that initData
 * fetches, and tagIndex is shared so the highlighted tag follows taps and swipes. initData also
 * fetches the mail count, which switches the header image, its click target, the gift button and
 * the unread badge. onRefresh, pull-to-refresh and the "allMainFragmentUpdate" event all rerun it.
 * onMessageEvent takes string-keyed MainActivityEvents on the main thread to lock or release
 * paging and to slide or hide the floating gift and write-letter layout, coordinated through
 * visibleFlag, isFlag and a delayed mRunnable.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.IThinkBecomeWarmTeacherActivity;
import com.obretor.activity.activityOldVersion.MyBeanActivity;
import com.obretor.activity.activityOldVersion.MyGradeActivity;
import com.obretor.activity.activityOldVersion.WarmTeacherSearchActivity;
import com.obretor.activity.ui.LetterClaimActivity;
import com.obretor.activity.ui.WarmTeacherGrowthStrategyActivity;
import com.obretor.bean.bean2025Version.WarmTeacherTagBean;
import com.obretor.controller.Controller2025Version;
import com.obretor.customview.NoScrollViewPager;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.interfaceCallBack.PullRefreshCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.okGoUtil.allmodel.Model2025Version;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@BindEventBus
public class MainWarmTeacherFragment extends BaseFragment {

    /**
     * Set once the layout has been hidden by "goneWarmTeacherGiftAndWriteLetter". While set, both
     * translate events are ignored so an animation cannot bring the layout back. The "visible"
     * event and initView clear it.
     */
    private boolean visibleFlag = false;
    /**
     * Makes the slide-out event fire once per locked stretch: the first lock event posts it and
     * clears the flag, and later lock events do nothing until mRunnable sets the flag again.
     */
    private boolean isFlag = true;

    Unbinder unbinder;
    AppBarLayout mAppBarLayout;
    ImageView mIvImgDepressionMap;
    LinearLayout mLlLayoutSearch;
    ImageView mIvImgWarmTeacherGrowthStrategy;
    TextView mTvSearch;
    RecyclerView mRecyclerViewTag;
    NoScrollViewPager mViewPager;
    ImageView mIvImgPublicConsultation;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    ImageView mIvImgWriteJinJiLetter;
    ImageView mIvImgTakeGiftButton;
    RelativeLayout mLlLayoutWarmTeacher;
    TextView mTvAllReadMessage;

    private List<WarmTeacherTagBean> mTagList;

    private Handler mHandler = new Handler();
    /**
     * Runs 800 ms after paging is released. It re-arms isFlag and posts the slide-in event, which
     * onMessageEvent turns into TranslateVisible unless visibleFlag is set.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isFlag = true;
            EventBus.getDefault().post(new MainActivityEvent("TranslateVisibleWarmTeacherGiftAndWriteLetter"));

        }
    };
    
    private FragmentVPAdapter fragmentVPAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        // Messages are matched by exact string, so an unknown msg falls through every branch and
        // does nothing.
        if ("allMainFragmentUpdate".equals(event.msg)) {//首页刷新
            onRefresh();
        } else if ("takeMailUpdateNum".equals(event.msg)) {//刷新喵咪信小红点和领取信件数量
            getLaoLetterNum();
        } else if ("放开滑动MiaoWarmTeacherFragment".equals(event.msg)) {//暖心老师页面,停止滑动动画
            mViewPager.setNoScroll(false);
            // Delays the slide-in until paging has stayed released for 800 ms; a lock event
            // arriving inside that window cancels it.
            mHandler.postDelayed(mRunnable, 800);
        } else if ("禁止滑动MiaoWarmTeacherFragment".equals(event.msg)) {//暖心老师页面,滑动动画
            mViewPager.setNoScroll(true);
            // Cancelling before the isFlag check matters. Example: lock (slide-out posted, isFlag
            // false), release at t=0, lock again at t=500 ms. The pending runnable is removed and
            // isFlag is still false, so no second slide-out is posted and the layout simply stays
            // out.
            mHandler.removeCallbacks(mRunnable);
            if (isFlag) {
                EventBus.getDefault().post(new MainActivityEvent("TranslateGoneWarmTeacherGiftAndWriteLetter"));
                isFlag = false;
            }
        } else if ("goneWarmTeacherGiftAndWriteLetter".equals(event.msg)) {
            // clearAnimation stops any running view animation, which would otherwise keep drawing
            // the layout after it is made invisible.
            mLlLayoutWarmTeacher.clearAnimation();
            mLlLayoutWarmTeacher.setVisibility(View.INVISIBLE);
            visibleFlag = true;
        } else if ("visibleWarmTeacherGiftAndWriteLetter".equals(event.msg)) {
            visibleFlag = false;
            mLlLayoutWarmTeacher.clearAnimation();
            mLlLayoutWarmTeacher.setVisibility(View.VISIBLE);
        } else if ("TranslateVisibleWarmTeacherGiftAndWriteLetter".equals(event.msg)) {
            // An explicit gone event wins over the slide animations until the visible event clears
            // visibleFlag.
            if (visibleFlag) return;
            Controller2025Version.getInstance().TranslateVisible(mLlLayoutWarmTeacher, 0.3f);
        } else if ("TranslateGoneWarmTeacherGiftAndWriteLetter".equals(event.msg)) {
            if (visibleFlag) return;
            Controller2025Version.getInstance().TranslateGone(mLlLayoutWarmTeacher, 0.3f);
        } else if ("scrollWarmTeacherMatchFragmentTop".equals(event.msg)) {
            // Expands the app bar with animation, bringing the header fully back on screen.
            mAppBarLayout.setExpanded(true, true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_main_warm_teacher;
    }

    @Override
    protected void initView() {
        mIvImgWarmTeacherGrowthStrategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, WarmTeacherGrowthStrategyActivity.class));
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, WarmTeacherSearchActivity.class));
            }
        });
        mRecyclerViewTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The strip's rows come from initData, which sets them through setNewData.
        mRecyclerViewTag.setAdapter(tagAdapter);
        mIvImgPublicConsultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled while level_info is in flight so repeated taps do not start parallel
                // requests; both callbacks enable it again.
                mIvImgPublicConsultation.setEnabled(false);
                AllModel.getInstance().level_info(mContext, new OkGoCallback() {
                    @Override
                    public void success(String body) throws Exception {
                        JSONObject jsonObject = new JSONObject(body);
                        // With module "1", MyGradeActivity opens and a toast chosen by
                        // data.examine is shown over it. Any other module shows a toast and opens
                        // IThinkBecomeWarmTeacherActivity instead.
                        if ("1".equals(jsonObject.getString("module"))) {
                            startActivity(new Intent(mContext, MyGradeActivity.class));
                            if (jsonObject.getJSONObject("data").getString("examine") == null) return;
                            // String switch: an examine value that is not listed, such as "2",
                            // opens the grade screen with no toast.
                            switch (jsonObject.getJSONObject("data").getString("examine")) {
                                case "unlocked":
                                    Utils.showToast(mContext, "当前等级经验不足，需要升级才能参加考试");
                                    break;
                                case "1":
                                    Utils.showToast(mContext, "实名认证审核中");
                                    break;
                                case "close":
                                    Utils.showToast(mContext, "您已完成全部考试,敬请期待后续考试的开放");
                                    break;
                                case "need_exam":
                                case "makeup_exam":
                                    Utils.showToast(mContext, "您有考试还未完成，快去考试吧");
                                    break;
                                case "0":
                                case "3":
                                    Utils.showToast(mContext, "您还未通过实名认证");
                                    break;
                                case "auditing":
                                    Utils.showToast(mContext, "考试结果正在审核中");
                                    break;
                            }
                        } else {
                            Utils.showToast(mContext, "您还不是暖心师，请选通过暖心师考试！");
                            startActivity(new Intent(mContext, IThinkBecomeWarmTeacherActivity.class));
                        }
                        mIvImgPublicConsultation.setEnabled(true);
                    }

                    @Override
                    public void error(String body, String msg) {
                        mIvImgPublicConsultation.setEnabled(true);
                        Utils.showToast(mContext, msg);
                    }
                });

            }
        });
        // Default target for the header image. getLaoLetterNum replaces this listener with one
        // that opens LetterClaimActivity when isHelper is "1".
        mIvImgDepressionMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, IThinkBecomeWarmTeacherActivity.class));

            }
        });
        // YeWuBaseUtil wires the pull gesture to this callback, so a pull reruns both requests
        // through onRefresh.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, new PullRefreshCallBack() {
            @Override
            public void pullRefresh() {
                onRefresh();
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Offset 0 means the app bar is fully expanded. Any negative offset, such as -40
                // while partly collapsed, disables pull-to-refresh, so a refresh pull works only
                // with the header fully shown.
                if (i >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // Each initView starts with the floating layout shown and the translate events enabled.
        visibleFlag = false;
        mLlLayoutWarmTeacher.setVisibility(View.VISIBLE);
        mIvImgWriteJinJiLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                    return;
                }
                YeWuBaseUtil.getInstance().startWriteLetter(mContext);
            }
        });
        // Stays hidden until getLaoLetterNum sees isHelper "1".
        mIvImgTakeGiftButton.setVisibility(View.GONE);
        mIvImgTakeGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyBeanActivity.class).putExtra("newExclusiveGiftFragment", "newExclusiveGiftFragment"));
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe goes through setIndex so tagIndex and the strip highlight follow the
                // page. setCurrentItem on the page already shown changes nothing, and
                // smoothScrollToPosition brings the tag into view.
                setIndex(i);
                mRecyclerViewTag.smoothScrollToPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Pull-to-refresh and the "allMainFragmentUpdate" event both end here.
     */
    private void onRefresh() {
        initData();
    }

    @Override
    protected void initData() {
        getLaoLetterNum();
        // Returns to the first tag, matching the first page that a newly set ViewPager adapter
        // shows.
        tagIndex = 0;
        Model2025Version.getInstance().selectHelperLabelList(mContext, new OkGoCallback() {
            @Override
            public void success(String body) throws Exception {
                JSONObject jsonObject = new JSONObject(body);
                // Runs only when Utils.dataNotIsNullAndEmpty accepts the response. Otherwise the
                // strip is emptied while the pager keeps its previous adapter and pages.
                if (Utils.dataNotIsNullAndEmpty(jsonObject)) {
                    // The empty list is replaced at once by the parsed one. The strip rows and the
                    // pages both come from mTagList in the same order, so position i is the same
                    // tag in each.
                    mTagList = new ArrayList<>();
                    mTagList = JsonUtils.getListFromJSON(WarmTeacherTagBean.class, jsonObject.getJSONArray("data").toString());
                    tagAdapter.setNewData(mTagList);
                    List<BaseFragment> list = new ArrayList<>();
                    for (WarmTeacherTagBean tagBean : mTagList) {
                        // Each page gets the tag's lable and 0, so N tags give N pages.
                        list.add(WarmTeacherListFragment.newInstance(tagBean.lable,0));
                    }
                    // A new adapter is built on every refresh. With the hashCode item ids below,
                    // the fresh fragments get new tags in the child FragmentManager rather than
                    // matching fragments from the previous load.
                    fragmentVPAdapter = new FragmentVPAdapter(getChildFragmentManager(), list);
                    mViewPager.setAdapter(fragmentVPAdapter);
                } else {
                    tagAdapter.setNewData(new ArrayList<>());
                }
            }

            // A failed request leaves the current tags and pages as they were.
            @Override
            public void error(String body, String msg) {

            }
        });
    }

    /**
     * Position of the highlighted tag, shared by setIndex, convert and initData.
     */
    private int tagIndex = 0;

    /**
     * Both a tag tap and a page swipe end here. notifyDataSetChanged rebinds every row, so convert
     * restyles both the old and the new selection.
     */
    private void setIndex(int index) {
        tagIndex = index;
        mViewPager.setCurrentItem(index);
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Rows use item_message_head, and convert styles a row as selected when its adapter position
     * equals tagIndex.
     */
    private BaseQuickAdapter tagAdapter = new BaseQuickAdapter<WarmTeacherTagBean, BaseViewHolder>(R.layout.item_message_head) {
        @Override
        protected void convert(BaseViewHolder helper, WarmTeacherTagBean bean) {
            TextView mTvTitle = (TextView) helper.getView(R.id.tv_title);
            TextView mTvMessage = (TextView) helper.getView(R.id.tv_message);
            // The row layout's message view has no use for tags, so it is always hidden.
            mTvMessage.setVisibility(View.GONE);
            View mViewLine = helper.getView(R.id.view_line);
            mTvTitle.setText(bean.lable);
            TextPaint textPaint = mTvTitle.getPaint();
            if (tagIndex == helper.getAdapterPosition()) {
                mViewLine.setVisibility(View.VISIBLE);
                mTvTitle.setTextColor(getResources().getColor(R.color.all_three));
                textPaint.setFakeBoldText(true);
                // getDimension returns pixels while setTextSize(float) takes sp, so px2sp converts
                // back. The selected tag uses the sp_18 dimension and the others use sp_15.
                mTvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_18)));
            } else {
                // Each branch sets every property because recycled row views keep their previous
                // styling.
                textPaint.setFakeBoldText(false);
                mTvTitle.setTextColor(getResources().getColor(R.color.all_nice));
                mTvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_15)));
                mViewLine.setVisibility(View.GONE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct if rows move.
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };

    /**
     * Pager adapter over a fixed list of fragments handed in at construction; an empty list gives
     * zero pages.
     */
    private class FragmentVPAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        FragmentVPAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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
        public long getItemId(int position) {
            // FragmentPagerAdapter tags the fragments it stores by item id. Using each instance's
            // hashCode instead of its position makes pages from a new list get added rather than
            // reused from an old load.
            return fragments.get(position).hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that every item may have changed, so a data change
            // makes it drop and re-add pages instead of keeping the old ones.
            return PagerAdapter.POSITION_NONE;
        }

    }

    /**
     * Reads isHelper and throwNum from data. A missing key makes getJSONObject, getString or
     * getInt throw JSONException out of success.
     */
    private void getLaoLetterNum() {
        Model2025Version.getInstance().selectThrowMailCount(mContext, new OkGoCallback() {
            @Override
            public void success(String body) throws Exception {
                JSONObject jsonObject = new JSONObject(body);
                // For isHelper "1", the gift button shows, the header image switches to the
                // receive-letter picture that leads to LetterClaimActivity, and throwNum drives
                // the badge. Other values set the become-teacher image and hide the gift button.
                if (jsonObject.getJSONObject("data").getString("isHelper").equals("1")) {
                    int count = jsonObject.getJSONObject("data").getInt("throwNum");
                    mIvImgTakeGiftButton.setVisibility(View.VISIBLE);
                    mIvImgDepressionMap.setImageResource(R.mipmap.img_warm_teacher_recive_a_letter);
                    mIvImgDepressionMap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                                return;
                            }
                            startActivity(new Intent(mContext, LetterClaimActivity.class));
                        }
                    });
                    // YeWuBaseUtil decides from count whether mTvAllReadMessage is shown.
                    YeWuBaseUtil.getInstance().setMessageTextViewIsVisible(count, mTvAllReadMessage);
                } else {
                    mIvImgDepressionMap.setImageResource(R.mipmap.img_warm_teacher_become_warm_teacher);
                    mIvImgTakeGiftButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String body, String msg) {

            }
        });
    }

}
