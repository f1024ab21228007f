/*
 * Hosts a three-tab screen: a horizontal title strip and a ViewPager of three child fragments,
 * above a horizontal strip of recommended circles loaded from the server and a floating group
 * holding the gift and letter buttons. The selected tab lives in index, and setIndex is where it
 * changes: it moves the pager, redraws the title strip and posts an EventBus message that this
 * fragment also receives, to show or hide the button group. onMessageEvent lets other screens
 * toggle pager swiping, switch tab, reload or slide the button group. initData's reply fills
 * recommendCircleAdapter and the gift button, and the circle rows read the list, circle id and
 * helper flag it stores.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.AllUserAndWarmTeacherSearchActivity;
import com.obretor.activity.activityOldVersion.IThinkBecomeWarmTeacherActivity;
import com.obretor.activity.activityOldVersion.MyBeanActivity;
import com.obretor.activity.ui.GroupCircleCreateApplyActivity;
import com.obretor.activity.ui.GroupCircleListActivity;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.controller.Controller2025Version;
import com.obretor.controller.Controller221Version;
import com.obretor.customview.EndlessRecyclerOnScrollListener;
import com.obretor.customview.NoScrollViewPager;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.PullRefreshCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewMiaoWarmTeacherFragment extends BaseImmersionFragment {

    /**
     * The view fields below are filled by NewMiaoWarmTeacherFragment_ViewBinding when onCreateView
     * binds the view, and are set to null by its unbind.
     */
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.clv_img_head)
    CircleImageView mClvImgHead;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.recycler_view_message_head)
    RecyclerView mRecyclerViewMessageHead;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.rl_layout_circle_more)
    RelativeLayout mRlLayoutCircleMore;
    @BindView(R.id.recycler_view_recommend_circle)
    RecyclerView mRecyclerViewRecommendCircle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_img_take_gift_button)
    ImageView mIvImgTakeGiftButton;
    @BindView(R.id.iv_img_write_jin_ji_letter)
    ImageView mIvImgWriteJinJiLetter;
    @BindView(R.id.ll_layout_warm_teacher)
    RelativeLayout mLlLayoutWarmTeacher;

    /**
     * Selected tab position, 0, 1 or 2, matching the order of strings and mFragmentList; it starts
     * at 1, so the pager opens on the second page.
     */
    private int index = 1;
    /**
     * Pages of the pager in tab order; replaced in initView.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private boolean visibleFlag = false;//送礼和写信按钮是否已隐藏，隐藏时不做平移动画

    /**
     * Runs on the main thread for every MainActivityEvent, including the ones setIndex posts from
     * this fragment; a message that matches no branch does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        if ("放开滑动MiaoWarmTeacherFragment".equals(event.msg)) {
            //放开ViewPager滑动
            mViewPager.setNoScroll(false);
        } else if ("禁止滑动MiaoWarmTeacherFragment".equals(event.msg)) {
            //禁止ViewPager滑动
            mViewPager.setNoScroll(true);
        } else if ("goToZhuanLanList".equals(event.msg)) {
            // Goes through setIndex rather than the pager alone, so the button group is hidden as
            // well.
            setIndex(0);
        } else if ("refreshRecommendWarmTeacher".equals(event.msg)) {
            initData();
        } else if ("初始化未读数量监听".equals(event.msg)) {
            // A full refresh, which also reposts newMiaoWarmOnRefresh to other subscribers.
            onRefresh();
        } else if ("goneWarmTeacherGiftAndWriteLetter".equals(event.msg)) {
            // Cancels any slide still running on the group before hiding it; visibleFlag then
            // makes both Translate events below do nothing until the visible event clears it.
            mLlLayoutWarmTeacher.clearAnimation();
            mLlLayoutWarmTeacher.setVisibility(View.INVISIBLE);
            visibleFlag = true;
        } else if ("visibleWarmTeacherGiftAndWriteLetter".equals(event.msg)) {
            // The flag is cleared first, so slide events work again, e.g. after setIndex(1) on
            // returning to the second tab.
            visibleFlag = false;
            mLlLayoutWarmTeacher.clearAnimation();
            mLlLayoutWarmTeacher.setVisibility(View.VISIBLE);
        } else if ("TranslateVisibleWarmTeacherGiftAndWriteLetter".equals(event.msg)) {
            // While tab 0 or 2 keeps the group hidden, a slide request is dropped so it cannot
            // bring the group back into view.
            if (visibleFlag) {
                return;
            } else {
                Controller2025Version.getInstance().TranslateVisible(mLlLayoutWarmTeacher, 0.3f);
            }
        } else if ("TranslateGoneWarmTeacherGiftAndWriteLetter".equals(event.msg)) {
            if (visibleFlag) {
                return;
            } else {
                Controller2025Version.getInstance().TranslateGone(mLlLayoutWarmTeacher, 0.3f);
            }
        }
    }

    /**
     * Host activity, taken in initView; used for intents, image loading and the px-to-sp
     * conversion of title sizes.
     */
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_warm_teacher;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered only in onDestroy, so events keep arriving while the
        // view exists but is not shown.
        EventBus.getDefault().register(this);
        mContext = getActivity();

        mTvCenter.setText("");
        mIvHeaderLeft.setVisibility(View.GONE);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, IThinkBecomeWarmTeacherActivity.class));
            }
        });

        mIvHeaderRight.setVisibility(View.GONE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_yellow_search);
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AllUserAndWarmTeacherSearchActivity.class));
            }
        });

        // Tab titles sit in one horizontal row, one row per entry of strings, in the same order as
        // mFragmentList.
        mRecyclerViewMessageHead.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
        mRecyclerViewMessageHead.setAdapter(messageHeadAdapter);

        strings = new ArrayList<>();
        strings.add("专栏");
        strings.add("暖心师");
        strings.add("信件");
        messageHeadAdapter.setNewData(strings);

        // Page order must match strings, since setIndex, the pager and the title adapter all share
        // one position for each tab.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(TreeHoleFragment.newInstance("info",null));
        mFragmentList.add(WarmTeacherFragment.newInstance(""));
        mFragmentList.add(TreeHoleFragment.newInstance("mail",null));
        FragmentVPAdapter adapter = new FragmentVPAdapter(getChildFragmentManager(), (ArrayList<Fragment>) mFragmentList);
        mViewPager.setAdapter(adapter);
        // Opens on index (1) without calling setIndex and before the listener below is added, so
        // no event is posted; the group's starting visibility comes from the setVisibility further
        // down.
        mViewPager.setCurrentItem(index);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through setIndex just like taps, keeping strip, pager and button group
                // in step; the setCurrentItem inside it then targets the page already shown.
                setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mRlLayoutCircleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, GroupCircleListActivity.class));
            }
        });
        mRecyclerViewRecommendCircle.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
        mRecyclerViewRecommendCircle.setAdapter(recommendCircleAdapter);
        // Scrolling the recommended strip past its end opens the full circle list instead of
        // loading more rows.
        mRecyclerViewRecommendCircle.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                //跳转到圈子列表
                startActivity(new Intent(mContext, GroupCircleListActivity.class));
            }
        });

        // Pull-to-refresh reloads the circles and informs other subscribers through onRefresh.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, new PullRefreshCallBack() {
            @Override
            public void pullRefresh() {
                onRefresh();
            }
        });
        //下拉刷新只在展开状态下启用
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 with the app bar fully expanded and negative as it
                // collapses, e.g. -40 after it has moved 40px up, which turns refresh off.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // Starts with the group shown and slides allowed, matching the starting tab 1.
        visibleFlag = false;
        mLlLayoutWarmTeacher.setVisibility(View.VISIBLE);
        mIvImgWriteJinJiLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isForbidden returns true nothing is opened.
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                    return;
                }
                YeWuBaseUtil.getInstance().startWriteLetter(mContext);
            }
        });
        // Stays hidden until the circle reply reports isHelper equal to "1".
        mIvImgTakeGiftButton.setVisibility(View.GONE);
        mIvImgTakeGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyBeanActivity.class));
            }
        });

    }

    private List<String> strings;
    /**
     * Draws one tab title per string; the row at index gets the line, dark colour, bold and larger
     * text, the others the plain style, so each index change needs a full notifyDataSetChanged to
     * restyle both the old and the new row.
     */
    private BaseQuickAdapter messageHeadAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_head) {
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvMessage = helper.getView(R.id.tv_message);
            tvMessage.setVisibility(View.GONE);
            View viewLine = helper.getView(R.id.view_line);
            tvTitle.setText(item);
            TextPaint textPaint = tvTitle.getPaint();
            if (index == helper.getAdapterPosition()) {
                viewLine.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(getResources().getColor(R.color.all_three));
                textPaint.setFakeBoldText(true);
                // getDimension returns pixels while setTextSize without a unit takes sp, so the
                // size is converted to sp first.
                tvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_18)));
            } else {
                textPaint.setFakeBoldText(false);
                tvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_15)));
                tvTitle.setTextColor(getResources().getColor(R.color.all_six));
                viewLine.setVisibility(View.GONE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // reflects the row's current place.
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };
    /**
     * Last recommended circles; the row binder reads its size for the "look more" label, and
     * initData replaces it.
     */
    private List<CircleListBean> list;
    /**
     * "module" from the last reply; null or empty means the add icon offers to create a circle,
     * otherwise it opens this circle.
     */
    private String myCircleId;
    /**
     * "isHelper" from the reply's extraData; "1" shows the add icon on row 0 and the gift button.
     */
    private String circleIsHelper;
    private BaseQuickAdapter recommendCircleAdapter = new BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.item_recommend_circle) {
        @Override
        protected void convert(BaseViewHolder helper, final CircleListBean item) {
            ImageView ivAddCircle = helper.getView(R.id.iv_img_add_circle);
            TextView tvTransparent = helper.getView(R.id.tv_transparent);
            ImageView ivImg = helper.getView(R.id.iv_img);
            TextView tvCount = helper.getView(R.id.tv_count);
            CircleImageView clvImg = helper.getView(R.id.clv_img);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvLookMoreText = helper.getView(R.id.tv_look_more_text);

            YeWuBaseUtil.getInstance().loadPic(mContext, item.backImg, ivImg, 5, false, false, true, true);
            tvTransparent.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "30000000", 5, 5, 5, 5, 0, 0, 0, 0));
            tvCount.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFBFBFBF", "FFFFFF", 1, 0, 0, 0, 0, 5, 5, 5, 5));
            YeWuBaseUtil.getInstance().loadPic(item.headImg, clvImg);
            tvName.setText(Utils.isNullGetEmpty(item.nickName));
            tvCount.setText("已有" + item.peopleNum + "人加群");
            tvTitle.setText(Utils.isNullGetEmpty(item.circleName));
            // Only the first row can show the add icon, and only when circleIsHelper is "1"; every
            // other row hides it, so a recycled view does not keep it.
            if (helper.getAdapterPosition() == 0 && "1".equals(circleIsHelper)) {
                ivAddCircle.setVisibility(View.VISIBLE);
                if (Utils.isNullAndEmpty(myCircleId)) {
                    ivAddCircle.setImageResource(R.mipmap.icon_recommend_circle_add);
                } else {
                    ivAddCircle.setImageResource(R.mipmap.icon_recommend_my_circle);
                }
            } else {
                ivAddCircle.setVisibility(View.GONE);
            }
            // The label shows on the last row only when there are at least 3 circles: with 5, row
            // 4 shows it; with 2, no row does.
            if (list.size() >= 3 && helper.getAdapterPosition() == list.size() - 1) {
                tvLookMoreText.setVisibility(View.VISIBLE);
            } else {
                tvLookMoreText.setVisibility(View.GONE);
            }

            ivAddCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNullAndEmpty(myCircleId)) {
                        // Creating a circle needs proHelperLv to be present and to parse to at
                        // least 2: "2" or "3" opens the apply screen, while "1" or an empty level
                        // shows the toast.
                        if (!Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().proHelperLv) && Integer.parseInt(YeWuBaseUtil.getInstance().getUserInfo().proHelperLv) >= 2) {
                            startActivity(new Intent(mContext, GroupCircleCreateApplyActivity.class));
                        } else {
                            Utils.showToast(mContext, "等级小于LV2，不能创建圈子");
                        }
                    } else {
                        YeWuBaseUtil.getInstance().startGroupCircleDetailActivity(mContext, myCircleId, "circle");
                    }
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the circle id to Controller221Version, which decides where the tap
                    // leads.
                    Controller221Version.getInstance().isJoinCircleGo(mContext, item.id);
                }
            });
        }
    };

    @Override
    protected void initData() {
        list = new ArrayList<>();
        Model221Version.getInstance().recommendationCircle(mContext, new OkGoCallback() {
            @Override
            public void success(String resultFul) throws Exception {
                JSONObject jsonObject = new JSONObject(resultFul);
                // getString and getJSONObject throw when their key is absent, so a reply without
                // module or extraData stops before the rows are replaced.
                myCircleId = jsonObject.getString("module");
                JSONObject jsonObjectExtraData = jsonObject.getJSONObject("extraData");
                circleIsHelper = jsonObjectExtraData.getString("isHelper");
                if ("1".equals(circleIsHelper)) {
                    mIvImgTakeGiftButton.setVisibility(View.VISIBLE);
                } else {
                    mIvImgTakeGiftButton.setVisibility(View.GONE);
                }
                // Rows are replaced only after myCircleId and circleIsHelper are stored, so the
                // rebound rows see the new values.
                list = GsonUtils.getListFromJSON(CircleListBean.class, jsonObject.getJSONArray("data").toString());
                recommendCircleAdapter.setNewData(list);
            }

            @Override
            public void error(String code, String message) {

            }
        });
    }

    /**
     * Serves the fixed fragment list by position; it keeps the list reference it was given.
     */
    private class FragmentVPAdapter extends FragmentPagerAdapter {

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
            // Tells the pager that no page keeps its place whenever the adapter reports a change,
            // so every page is removed and instantiated again.
            return POSITION_NONE;
        }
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
    public void onStop() {
        super.onStop();
    }


    /**
     * The event is posted before index changes; with a main-thread post this fragment hides or
     * shows the group right away. Tabs 0 and 2 hide it, tab 1 shows it, and any other value posts
     * nothing but is still stored. Example: tapping the third title runs setIndex(2), which hides
     * the group, stores 2, moves the pager and restyles the titles.
     */
    private void setIndex(int index) {
        if (index == 0) {//专栏
            EventBus.getDefault().post(new MainActivityEvent("goneWarmTeacherGiftAndWriteLetter"));//隐藏送礼和写信按钮
        } else if (1 == index) {//暖心师
            EventBus.getDefault().post(new MainActivityEvent("visibleWarmTeacherGiftAndWriteLetter"));//显示送礼和写信按钮
        } else if (2 == index) {//信件
            EventBus.getDefault().post(new MainActivityEvent("goneWarmTeacherGiftAndWriteLetter"));//隐藏送礼和写信按钮
        }
        this.index = index;
        mViewPager.setCurrentItem(index);
        messageHeadAdapter.notifyDataSetChanged();
    }

    /**
     * Set in onCreateView and released in onDestroy, not in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view the base class built, before that view is returned.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The base class keeps the view for the fragment's whole life and shows it again, so the
        // fields stay bound while events and the circle reply can still reach them. A fragment
        // destroyed before its view was made has nothing to unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Reloads the circles, then posts newMiaoWarmOnRefresh for other subscribers; onMessageEvent
     * here has no branch for that message.
     */
    public void onRefresh() {
        initData();
        EventBus.getDefault().post(new MainActivityEvent("newMiaoWarmOnRefresh"));
    }

    @Override
    public void initImmersionBar() {
        // White status bar with dark text; fitsSystemWindows pads the content below the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)//状态栏字体为深色
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
    }
}
