/*
 * Builds a screen with a header bar, a horizontal row of hot tags, three tappable entry images and
 * a pager of child fragments, all under a collapsing app bar with pull-to-refresh. initView wires
 * each header icon and image to an activity, puts a single TreeHoleFragment into the pager, and
 * lets the app bar offset decide when pull-to-refresh is enabled. A refresh expands the app bar,
 * reloads the hot tags through initData and posts a MainActivityEvent for other subscribers. The
 * fields index and isHunDunFlag are shared state: setIndex writes them and restyles the header,
 * and the header-title adapter reads them to style each title. View fields must be bound in
 * onCreateView before initView dereferences them, and they are cleared again in onDestroyView.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.AddUserBirthdayActivity;
import com.obretor.activity.activityOldVersion.AllUserAndWarmTeacherSearchActivity;
import com.obretor.activity.activityOldVersion.ByBirthdayGetReportActivity;
import com.obretor.activity.activityOldVersion.MyTreeActivity;
import com.obretor.activity.activityOldVersion.YaoQingZhuanFanDouActivity;
import com.obretor.activity.ui.MyHunDunMainActivity;
import com.obretor.bean.bean2033Version.BrightLabelTagBean;
import com.obretor.customview.NoScrollViewPager;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.PullRefreshCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2023Version;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Initial header icons match the position-0 look that setIndex(0) applies, so first display and a
 * later return to page 0 look the same.
 */
public class NewMiaoTreeHoleFragment extends BaseFragment {

    /**
     * These view fields are assigned by the binding in onCreateView and set to null in
     * onDestroyView, so they hold views only while the fragment's view exists.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    LinearLayout mLlLayoutCenter;
    ImageView mIvHeaderRight;
    RecyclerView mRecyclerViewMessageHead;
    ImageView mIvImgMatch;
    ImageView mIvImgHunDun;
    LinearLayout mLlLayoutMatchHunDun;
    RecyclerView mRecyclerViewHotTag;
    NoScrollViewPager mViewPager;
    /**
     * Kept as a plain View because only its background colour is changed, by setIndex.
     */
    View include_head_layout;
    AppBarLayout mAppBarLayout;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    ImageView mIvImgVipEnter;
    Unbinder unbinder;

    /**
     * Selected page position, starting at 0; setIndex writes it, initView restores the pager to
     * it, and the header-title adapter compares each row's position against it.
     */
    private int index = 0;

    /**
     * True whenever setIndex last received a non-zero position; it makes every header title white
     * whether selected or not.
     */
    private boolean isHunDunFlag = false;

    private List<String> strings;

    @Override
    protected void initView() {
        mTvCenter.setText("有光");
        mRecyclerViewMessageHead.setVisibility(View.GONE);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_black_my_tree);
        mIvHeaderRight.setImageResource(R.mipmap.icon_black_my_search);

        mViewPager.setNoScroll(true);

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyTreeActivity.class));
            }
        });
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AllUserAndWarmTeacherSearchActivity.class));
            }
        });

        // The list is rebuilt on each initView, so the pager always starts with exactly one page,
        // a TreeHoleFragment created with "bright" and an empty second argument.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(TreeHoleFragment.newInstance("bright", ""));

        // The cast holds only because mFragmentList was assigned an ArrayList on the line above;
        // any other List type would throw ClassCastException here.
        FragmentVPAdapter fragmentVPAdapter = new FragmentVPAdapter(getChildFragmentManager(), (ArrayList<Fragment>) mFragmentList);
        mViewPager.setAdapter(fragmentVPAdapter);
        mViewPager.setCurrentItem(index);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps index, header icons and background in step with whichever page the pager
                // reports as selected.
                setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts empty; initData fills it through hotAdapter.setNewData once the tag request
        // succeeds.
        mRecyclerViewHotTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewHotTag.setAdapter(hotAdapter);

        //性格测试
        mIvImgMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatMatch();
            }
        });

        //转赚豆
        mIvImgVipEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, YaoQingZhuanFanDouActivity.class));
            }
        });

        //混沌
        mIvImgHunDun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyHunDunMainActivity.class));
            }
        });

        // A pull gesture on the refresh layout reaches onRefresh through this callback.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, new PullRefreshCallBack() {
            @Override
            public void pullRefresh() {
                onRefresh();
            }
        });
        //防止刷新控件和appBarLayout滑动冲突
        //滑动监听
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // The offset is 0 when the bar is fully expanded and becomes negative as it collapses,
            // e.g. -120 after 120 px of collapse, which disables refresh so a downward drag
            // scrolls the content back instead.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset >= 0 时 appBarLayout 完全展开，才允许下拉刷新
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Expands the bar first with animation, so the offset listener turns refresh back on, then
     * reloads the tags and posts "newMiaoTreeHoleOnRefresh" to any subscriber listening for that
     * tag.
     */
    private void onRefresh() {
        mAppBarLayout.setExpanded(true, true);
        initData();
        EventBus.getDefault().post(new MainActivityEvent("newMiaoTreeHoleOnRefresh"));
    }

    //性格测试进入view
    private void chatMatch() {
        Model2023Version.getInstance().selectUserExtBirthday(mContext, new OkGoCallback() {
            @Override
            public void success(String successMsg) throws Exception {
                JSONObject jsonObject = new JSONObject(successMsg);
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                // extBirthday equal to "1" opens AddUserBirthdayActivity and any other value opens
                // ByBirthdayGetReportActivity; a missing "data", "extBirthday" or "role" key makes
                // org.json throw, which leaves success before any activity starts.
                if ("1".equals(dataJsonObject.getString("extBirthday"))) {
                    startActivity(new Intent(mContext, AddUserBirthdayActivity.class)
                            .putExtra("role", dataJsonObject.getString("role"))
                            .putExtra("whereType", "natureMatch"));
                } else {
                    startActivity(new Intent(mContext, ByBirthdayGetReportActivity.class)
                            .putExtra("role", dataJsonObject.getString("role"))
                            .putExtra("whereType", "natureMatch"));
                }
            }

            @Override
            public void error(String errorType, String errorMsg) {
            }
        });
    }

    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Row 0 is titled "有光" and every other row "混沌"; the row whose position equals index gets an
     * underline, bold text and the sp_18 size, while the rest get no underline, normal weight and
     * sp_15.
     */
    private BaseQuickAdapter messageHeadAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_head_custom_you_guang) {
        @Override
        protected void convert(BaseViewHolder holder, String item) {
            TextView tvTitle = holder.getView(R.id.tv_title);
            TextView tvMessage = holder.getView(R.id.tv_message);
            View viewLine = holder.getView(R.id.view_line);

            tvMessage.setVisibility(View.GONE);
            if (holder.getAdapterPosition() == 0) {
                tvTitle.setText("有光");
            } else {
                tvTitle.setText("混沌");
            }
            TextPaint paint = tvTitle.getPaint();

            //选中
            if (index == holder.getAdapterPosition()) {
                viewLine.setVisibility(View.VISIBLE);
                if (isHunDunFlag) {
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.all_three));
                }
                paint.setFakeBoldText(true);
                // getDimension returns pixels while setTextSize(float) takes sp, so the value is
                // converted back to sp before it is applied.
                tvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_18)));
            } else {
                if (isHunDunFlag) {
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.all_six));
                }
                viewLine.setVisibility(View.GONE);
                paint.setFakeBoldText(false);
                tvTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_15)));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so the tap still reports
                    // the row's current place after the list changes.
                    setIndex(holder.getAdapterPosition());
                }
            });
        }
    };

    /**
     * Position 0 gives a white header, black icons and isHunDunFlag false; any other position
     * gives the alternate icons, the all_4_hun_dun_tool_bar background and isHunDunFlag true, and
     * posts "isShowDialogHunDunFragment" on every such call.
     */
    private void setIndex(int position) {
        index = position;
        if (position == 0) {
            include_head_layout.setBackgroundColor(Color.WHITE);
            isHunDunFlag = false;
            mIvHeaderLeft.setImageResource(R.mipmap.icon_black_my_tree);
            mIvHeaderRight.setImageResource(R.mipmap.icon_black_my_search);
        } else {
            mIvHeaderLeft.setImageResource(R.mipmap.tree_icon);
            mIvHeaderRight.setImageResource(R.mipmap.icon_yellow_search_you_guang);
            isHunDunFlag = true;
            EventBus.getDefault().post(new MainActivityEvent("isShowDialogHunDunFragment"));
            include_head_layout.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_tool_bar));
        }
        mViewPager.setCurrentItem(position);
        // Rebinds every header title so the new index and isHunDunFlag decide its colour, weight
        // and size.
        messageHeadAdapter.notifyDataSetChanged();
    }

    /**
     * Serves pages straight from the given list; getCount is its size, so with one fragment only
     * position 0 is valid.
     */
    private class FragmentVPAdapter extends FragmentPagerAdapter {
        /**
         * Holds the same list instance that was passed in, so later changes to mFragmentList show
         * up here after notifyDataSetChanged.
         */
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

        /**
         * POSITION_NONE makes the pager treat every current page as removed on
         * notifyDataSetChanged and instantiate it again instead of keeping it in place.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Shows each tag title wrapped in "#" on a bordered background; a tap opens the tag screen
     * with that item's title and tagId.
     */
    private BaseQuickAdapter hotAdapter = new BaseQuickAdapter<BrightLabelTagBean, BaseViewHolder>(R.layout.item_history_tag) {
        @Override
        protected void convert(BaseViewHolder holder, BrightLabelTagBean item) {
            TextView textView = holder.getView(R.id.tv_tag);
            textView.setText("#" + item.title + "#");
            textView.setTextColor(Color.parseColor("#FFEFB608"));
            textView.setBackground(
                    YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFFFC923", "FFFAFAF6", 1, 12));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YeWuBaseUtil.getInstance().startLabelTagActivity(mContext, item.title, item.tagId);
                }
            });
        }
    };

    /**
     * Requests the hot tag list and replaces the adapter's data with it; an empty array clears the
     * row, and on error the previous tags stay.
     */
    @Override
    protected void initData() {
        Model2033Version.getInstance().selectFiveHomeHotTagList(mContext, new OkGoCallback() {
            @Override
            public void success(String successMsg) throws Exception {
                JSONObject jsonObject = new JSONObject(successMsg);
                // The "data" array is written back to a JSON string because
                // GsonUtils.getListFromJSON parses from text into BrightLabelTagBean objects.
                String data = jsonObject.getJSONArray("data").toString();
                List<BrightLabelTagBean> brightLabelTagBeanList = GsonUtils.getListFromJSON(BrightLabelTagBean.class, data);
                hotAdapter.setNewData(brightLabelTagBeanList);
            }

            @Override
            public void error(String errorType, String errorMsg) {

            }
        });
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
     * Binding runs on the view returned by super; the returned Unbinder must be kept for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field; a second unbind call throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Every id looked up by the binding must exist in this layout, or binding fails when the view
     * is created.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_tree_hole;
    }

}
