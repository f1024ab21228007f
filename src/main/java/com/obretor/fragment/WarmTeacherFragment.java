/*
 * Shows the warm-teacher screen: a horizontal strip of tags above a ViewPager of
 * WarmTeacherListFragment pages, a search bar that slides away while the list scrolls, and buttons
 * whose visibility depends on whether the user is a helper. initView registers with EventBus and
 * sets up a single default page. initData then requests the label list and rebuilds the tag
 * adapter and the pager from it in the same order, while getLaoLetterNum fetches the helper flag
 * and the pending count. The tag strip and the pager are kept in step through tagIndex and
 * setIndex. EventBus messages from other screens trigger reloads, lock or unlock paging, and drive
 * the search bar animation.
 */
package com.obretor.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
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
import com.obretor.activity.activityOldVersion.WarmTeacherSearchActivity;
import com.obretor.activity.ui.LetterClaimActivity;
import com.obretor.bean.bean2025Version.WarmTeacherBean;
import com.obretor.bean.bean2025Version.WarmTeacherTagBean;
import com.obretor.bean.bean2026Version.ScrollXYShowLayoutBean;
import com.obretor.customview.NoWarmTeacherScrollViewPager;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.DongHuaCallBack;
import com.obretor.okGoUtil.NetworkUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2025Version;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class WarmTeacherFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView mRecyclerView;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView; every bound view field is null after the
     * release.
     */
    Unbinder unbinder;
    LinearLayout mLlLayout;
    TextView mTvSearch;
    RecyclerView mRecyclerViewTag;
    ImageView mIvImgBecomeWarmTeacher;
    ImageView mIvImgWriteJinJiLetter;
    ImageView mIvImgLaoXinChi;
    RelativeLayout mLlLayoutWarmTeacher;
    TextView mTvAllReadMessage;
    RelativeLayout mRlLaoLetter;
    NoWarmTeacherScrollViewPager mViewPager;
    LinearLayout mLlLayoutSearch;
    /**
     * Search bar height in pixels. It is read on the first scroll event, because it is 0 before
     * layout, and serves both as the scroll threshold and as the slide distance.
     */
    private int mLlSearchHeight = 0;
    /**
     * True while the search bar container sits in its shown position; it changes only when a slide
     * animation ends.
     */
    private boolean isShow = true;
    /**
     * True for the length of a slide animation, so scroll events that arrive meanwhile cannot
     * start a second slide.
     */
    private boolean isAnimmating;
    /**
     * True while the gift and write-letter buttons are marked shown. A paging lock posts the hide
     * event only when this is true, and mRunnable sets it back.
     */
    private boolean isFlag = true;
    private int mScrollY;
    /**
     * mRunnable runs 800 ms after paging is unlocked, marks the buttons as shown and posts the
     * event that brings them back. A new lock before then cancels it.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isFlag = true;
            EventBus.getDefault().post(new MainActivityEvent("TranslateVisibleWarmTeacherGiftAndWriteLetter"));
        }
    };

    private int pageNo = 1;
    private Context mContext;
    /**
     * Selected tag position, shared by the tag row highlight and the pager's current page.
     */
    private int tagIndex = 0;
    /**
     * Binds each tag label. The row at tagIndex gets the underline, the dark color, bold text and
     * 18sp size, and every other row gets plain 15sp text. Binding the selected row also stores
     * its label in label.
     */
    private BaseQuickAdapter tagAdapter = new BaseQuickAdapter<WarmTeacherTagBean, BaseViewHolder>(R.layout.item_message_head) {
        @Override
        protected void convert(BaseViewHolder helper, WarmTeacherTagBean item) {
            TextView tvTile = helper.getView(R.id.tv_title);
            TextView tvMessage = helper.getView(R.id.tv_message);
            tvMessage.setVisibility(View.GONE);
            View viewLine = helper.getView(R.id.view_line);
            tvTile.setText(item.lable);
            TextPaint tp = tvTile.getPaint();
            if (tagIndex == helper.getAdapterPosition()) {
                viewLine.setVisibility(View.VISIBLE);
                tvTile.setTextColor(getResources().getColor(R.color.all_three));
                tp.setFakeBoldText(true);
                // getDimension returns pixels, so the value is converted to sp, because
                // single-argument setTextSize takes sp.
                tvTile.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_18)));
                label = item.lable;
            } else {
                tp.setFakeBoldText(false);
                tvTile.setTextColor(getResources().getColor(R.color.all_nice));
                tvTile.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_15)));
                viewLine.setVisibility(View.GONE);
            }

            // A click stores the label and calls setIndex, which moves the pager and rebinds every
            // row so the highlight follows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    label = item.lable;
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };
    private List<WarmTeacherTagBean> mTagList;
    /**
     * One page per entry of mTagList, in the same order, so a tag position is also a page
     * position.
     */
    private List<BaseFragment> mFragmentList;
    private FragmentVPAdapter fragmentVPAdapter;
    private String userBaseId;
    private List<WarmTeacherBean> mList;
    private String label;
    View include_data_null;
    ImageView iv_img_mull;
    TextView tv_title_null;
    ImageView mIvImgTakeGiftButton;

    public static WarmTeacherFragment newInstance(String label) {
        Bundle args = new Bundle();
        WarmTeacherFragment fragment = new WarmTeacherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_super_refresh_layout_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the registration done in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches on the message text. Two messages reload the labels and pages, one refreshes the
     * pending letter count, and the last two unlock or lock paging of the ViewPager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        if ("allMainFragmentUpdate".equals(event.msg)) {
            initData();
        } else if ("takeMailUpdateNum".equals(event.msg)) {
            getLaoLetterNum();
        } else if ("newMiaoWarmOnRefresh".equals(event.msg)) {
            initData();
        } else if ("放开滑动MiaoWarmTeacherFragment".equals(event.msg)) {
            // Unlocking paging schedules the buttons to reappear after 800 ms.
            mViewPager.setNoScroll(false);
            mHandler.postDelayed(mRunnable, 800);
        } else if ("禁止滑动MiaoWarmTeacherFragment".equals(event.msg)) {
            // Locking paging cancels any pending reappearance. The hide event is posted only if
            // the buttons are still marked shown, so repeated locks post it once.
            mViewPager.setNoScroll(true);
            mHandler.removeCallbacks(mRunnable);
            if (isFlag) {
                EventBus.getDefault().post(new MainActivityEvent("TranslateGoneWarmTeacherGiftAndWriteLetter"));

                isFlag = false;
            }
        }
    }

    /**
     * Slides the container mLlLayout up by the search bar height when the list scrolls down past
     * that height, and back when it scrolls up. Example: with a 120 px bar, an event with scrollY
     * 300 and dy 15 while shown animates translationY from 0 to -120 over 300 ms. A later event
     * with dy -10 animates it from -120 back to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ScrollXYShowLayoutBean string) {
        if (mLlSearchHeight == 0) {
            mLlSearchHeight = mLlLayoutSearch.getHeight();
        }
        mScrollY = string.scrollY;
        // A negative offset hides the bar but keeps its space. This runs before the animation
        // check, so it takes effect even mid-slide.
        if (mScrollY < 0) {
            mLlLayoutSearch.setVisibility(View.INVISIBLE);
        } else {
            mLlLayoutSearch.setVisibility(View.VISIBLE);
        }
        if (isAnimmating) {
            return;
        }
        // No slide starts at offsets up to the bar height. While the height still reads 0 before
        // layout, any positive offset passes this check.
        if (mScrollY > mLlSearchHeight) {
            if (string.dy < 0) {
                // Scrolling up while already shown needs no animation.
                if (isShow) {
                    return;
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(mLlLayout, "translationY", -mLlSearchHeight, 0);
                animator.setDuration(300);
                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        isAnimmating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isShow = true;
                        isAnimmating = false;
                        animation.removeAllListeners();
                    }
                });
                animator.start();
            } else {
                // Scrolling down while already hidden needs no animation.
                if (!isShow) {
                    return;
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(mLlLayout, "translationY", 0, -mLlSearchHeight);
                animator.setDuration(300);
                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        isAnimmating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isShow = false;
                        isAnimmating = false;
                        animation.removeAllListeners();
                    }
                });
                animator.start();
            }
        }
    }

    @Override
    protected void initView() {
        // Registration comes first so that reload and scroll messages reach the fragment from
        // creation onward. mContext is captured here and used by every later request and intent.
        EventBus.getDefault().register(this);
        mContext = this.getActivity();
        mLlLayout.setVisibility(View.VISIBLE);

        // Pull-to-refresh is off; reloads arrive only through the EventBus messages handled above.
        mSwipeRefreshLayout.setEnabled(false);

        mViewPager.setVisibility(View.VISIBLE);
        mIvImgBecomeWarmTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, IThinkBecomeWarmTeacherActivity.class));
            }
        });

        mRecyclerViewTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewTag.setAdapter(tagAdapter);
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, WarmTeacherSearchActivity.class));
            }
        });

        // Until the label request succeeds, the pager holds a single default page.
        mFragmentList = new ArrayList<>();
        mTagList = new ArrayList<WarmTeacherTagBean>();
        mTagList.add(new WarmTeacherTagBean("推荐"));
        // Each page receives the search bar's measured height, which is 0 if the bar has not been
        // measured yet.
        mFragmentList.add(WarmTeacherListFragment.newInstance("推荐", mLlLayoutSearch.getMeasuredHeight()));

        fragmentVPAdapter = new FragmentVPAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(fragmentVPAdapter);

        mViewPager.setCurrentItem(tagIndex);
        // Swiping calls setIndex to move the highlight, then scrolls the tag strip so the selected
        // tag stays in view.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setIndex(position);
                mRecyclerViewTag.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Runs on load and on the reload messages. It rewires the two buttons, refreshes the helper
     * state, and then requests the labels. The empty-state view is hidden first and comes back
     * only for error code -100.
     */
    @Override
    protected void initData() {
        mIvImgWriteJinJiLetter.setVisibility(View.VISIBLE);
        mIvImgWriteJinJiLetter.setOnClickListener(new View.OnClickListener() {// 写楼小信
            @Override
            public void onClick(View v) {
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                    return;
                }
                YeWuBaseUtil.getInstance().startWriteLetter(mContext);
            }
        });
        mIvImgTakeGiftButton.setOnClickListener(new View.OnClickListener() {// 打赏温老师
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyBeanActivity.class));
            }
        });
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        getLaoLetterNum();

        include_data_null.setVisibility(View.GONE);
        Model2025Version.getInstance().selectHelperLabelList(mContext, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                // On a non-empty reply, the tags and pages are rebuilt together in the same order
                // and tagIndex returns to 0. mFragmentList is cleared and refilled in place, then
                // wrapped in a new adapter that is set on the pager.
                if (Utils.dataNotIsNullAndEmpty(jsonObject)) {
                    mTagList = new ArrayList<WarmTeacherTagBean>();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Replaces the list created above with the parsed contents of the data array.
                    mTagList = JsonUtils.getListFromJSON(WarmTeacherTagBean.class, jsonArray.toString());
                    tagIndex = 0;
                    tagAdapter.setNewData(mTagList);
                    mFragmentList.clear();
                    for (WarmTeacherTagBean bean : mTagList) {
                        mFragmentList.add(WarmTeacherListFragment.newInstance(bean.lable, mLlLayoutSearch.getMeasuredHeight()));
                    }
                    fragmentVPAdapter = new FragmentVPAdapter(getChildFragmentManager(), mFragmentList);
                    mViewPager.setAdapter(fragmentVPAdapter);
                } else {
                    // An empty reply clears only the tag strip; the pager keeps its current pages.
                    tagAdapter.setNewData(new ArrayList<WarmTeacherTagBean>());
                }
            }

            @Override
            public void error(String errorNum, String msg) {
                //如果是网络未连接的话
                if ("-100".equals(errorNum)) {
                    // The image and text switch to the no-network versions only when the device
                    // really has no connection; otherwise the layout's own empty-state content
                    // stays.
                    include_data_null.setVisibility(View.VISIBLE);
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        iv_img_mull.setImageResource(R.mipmap.icon_no_net_work_cat);
                        tv_title_null.setText("嗨！小宝贝，信号不见了，刷新看看吧！");
                    }
                }
            }
        });
    }

    /**
     * Reads data.isHelper and data.throwNum from the reply. When isHelper is "1", the gift button
     * and the letter box are shown, the become-teacher button is hidden, and throwNum feeds the
     * unread badge. Any other value reverses those three visibilities. On error the views are left
     * as they were.
     */
    private void getLaoLetterNum() {
        Model2025Version.getInstance().selectThrowMailCount(mContext, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                // getString and getInt throw if either key is missing, which ends success before
                // any view changes.
                String isHelper = jsonObject.getJSONObject("data").getString("isHelper");
                final int throwNum = jsonObject.getJSONObject("data").getInt("throwNum"); // 温老师待回复数
                if (isHelper.equals("1")) {
                    mIvImgTakeGiftButton.setVisibility(View.VISIBLE);
                    mIvImgBecomeWarmTeacher.setVisibility(View.GONE);
                    mRlLaoLetter.setVisibility(View.VISIBLE);
                    mRlLaoLetter.setOnClickListener(new View.OnClickListener() { // 收小信
                        @Override
                        public void onClick(View v) {
                            if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                                return;
                            }
                            startActivity(new Intent(mContext, LetterClaimActivity.class));
                        }
                    });
                    YeWuBaseUtil.getInstance().setMessageTextViewIsVisible(throwNum, mTvAllReadMessage);
                } else {
                    mIvImgBecomeWarmTeacher.setVisibility(View.VISIBLE);
                    mRlLaoLetter.setVisibility(View.GONE);
                    mIvImgTakeGiftButton.setVisibility(View.GONE);

                }
            }

            @Override
            public void error(String errorNum, String msg) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the view fields from the inflated layout, and the returned handle is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    private void refresh() {
        pageNo = 1;
        initData();
    }

    /**
     * Sets tagIndex and the pager page, then rebinds every tag row so only the new position is
     * highlighted. Moving the page also fires onPageSelected, which calls this again with the same
     * index.
     */
    private void setIndex(int index) {
        tagIndex = index;
        mViewPager.setCurrentItem(index);

        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * Collapses v vertically from full height to zero toward its top edge over 300 ms, then clears
     * the animation and calls callBack.animationEnd. The horizontal scale stays at 1, so the x
     * pivot has no effect.
     */
    private void viewScaleSmallAnimation(final View v, final DongHuaCallBack callBack) {

        v.clearAnimation();
        ScaleAnimation SmallAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
        SmallAnimation.setDuration(300);
        SmallAnimation.setRepeatCount(0);// Once!
        SmallAnimation.setFillAfter(true);//Leave it here
        v.setAnimation(SmallAnimation);
        SmallAnimation.start();
        SmallAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing removes the fill-after state, so the view is drawn unscaled again once
                // the callback runs.
                v.clearAnimation();
                callBack.animationEnd();
            }
        });
    }

    /**
     * Counterpart of viewScaleSmallAnimation: grows v from zero height to full, anchored at its
     * top, over 300 ms, then clears the animation and calls back.
     */
    private void viewScaleBigAnimation(final View v, final DongHuaCallBack callBack) {

        v.clearAnimation();
        ScaleAnimation BigAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
        BigAnimation.setDuration(300);
        BigAnimation.setRepeatCount(0);// Once!
        BigAnimation.setFillAfter(true);//Leave it here
        v.setAnimation(BigAnimation);
        BigAnimation.start();
        BigAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
                callBack.animationEnd();
            }
        });
    }

    /**
     * Serves pages straight from the list it is given. The list is shared with the fragment, not
     * copied, so clearing mFragmentList changes what this adapter sees.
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

        /**
         * Item ids come from each fragment's hashCode. A rebuilt list of new fragments therefore
         * gets new ids, and FragmentPagerAdapter does not reuse fragments stored under the old
         * ids.
         */
        @Override
        public long getItemId(int position) {
            return fragments.get(position).hashCode();
        }

        /**
         * POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so
         * all pages are created again.
         */
        @Override
        public int getItemPosition(Object object) {
            return FragmentVPAdapter.POSITION_NONE;
        }
    }
}
