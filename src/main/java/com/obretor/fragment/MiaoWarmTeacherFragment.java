/*
 * Shows a three-label horizontal header above a NoScrollViewPager. The pages are the "info"
 * TreeHoleFragment, a WarmTeacherFragment and the "mail" TreeHoleFragment. Header clicks, page
 * swipes and the "goToZhuanLanList" event all go through setIndex, which stores the position in
 * index, moves the pager and redraws the header. The fragment registers with EventBus in initView
 * and unregisters in onDestroy. Between those calls, events turn swiping on or off.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.AllUserAndWarmTeacherSearchActivity;
import com.obretor.activity.activityOldVersion.IThinkBecomeWarmTeacherActivity;
import com.obretor.customview.NoScrollViewPager;
import com.obretor.event.MainActivityEvent;
import com.obretor.utils.Utils;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiaoWarmTeacherFragment extends BaseFragment {

    ImageView mIvHeaderLeft;
    CircleImageView mClvImgHead;
    TextView mTvCenter;
    ImageView mIvHeaderRightTwo;
    ImageView mIvHeaderRight;
    RecyclerView mRecyclerViewMessageHead;
    CircleImageView mClvImgMiaoHead;
    NoScrollViewPager mViewPager;
    Unbinder unbinder;
    /**
     * Starts at 1, so the second label and the WarmTeacherFragment page are selected when the view
     * opens.
     */
    private int index = 1;
    private Context mContext;
    private List<String> strings;
    /**
     * Replaced with a new list in initView; the cast to ArrayList there depends on it staying an
     * ArrayList.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private BaseQuickAdapter messageHeadAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_head) {
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            TextView mTextTitle = helper.getView(R.id.tv_title);
            TextView mTextMessage = helper.getView(R.id.tv_message);
            // The message text is hidden on every row; only the title shows.
            mTextMessage.setVisibility(View.GONE);
            View mView = helper.getView(R.id.view_line);
            mTextTitle.setText(item);
            // Both branches set bold, size, colour and line visibility, because a reused row would
            // otherwise keep its previous selected look.
            TextPaint paint = mTextTitle.getPaint();
            if (index == helper.getAdapterPosition()) {
                mView.setVisibility(View.VISIBLE);
                mTextTitle.setTextColor(getResources().getColor(R.color.all_three));
                paint.setFakeBoldText(true);
                mTextTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_18)));
            } else {
                paint.setFakeBoldText(false);
                mTextTitle.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_15)));
                mTextTitle.setTextColor(getResources().getColor(R.color.all_six));
                mView.setVisibility(View.GONE);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_miao_warm_teacher;
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent messageEvent) {
        // setNoScroll(false) lets the user swipe pages again; the next branch blocks swiping while
        // header taps still work.
        if ("放开滑动MiaoWarmTeacherFragment".equals(messageEvent.msg)) {
            mViewPager.setNoScroll(false);
        } else if ("禁止滑动MiaoWarmTeacherFragment".equals(messageEvent.msg)) {
            mViewPager.setNoScroll(true);
        } else if ("goToZhuanLanList".equals(messageEvent.msg)) {
            // Jumps to position 0, the first label and the "info" TreeHoleFragment page.
            setIndex(0);
        }
    }

    @Override
    protected void initView() {
        // Matched by the unregister in onDestroy; events are received from here on.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        mTvCenter.setText("");
        // Both header icons are hidden, so their click listeners take effect only if the icons are
        // later made visible.
        mIvHeaderLeft.setVisibility(View.GONE);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, IThinkBecomeWarmTeacherActivity.class));
            }
        });
        mIvHeaderRight.setVisibility(View.GONE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_yellow_search);
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AllUserAndWarmTeacherSearchActivity.class));
            }
        });

        mRecyclerViewMessageHead.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewMessageHead.setAdapter(messageHeadAdapter);
        // Label order must match page order below: position 0 and 2 are TreeHoleFragment pages,
        // position 1 is WarmTeacherFragment.
        strings = new ArrayList<>();
        strings.add("专栏");
        strings.add("暖心师");
        strings.add("信件");
        messageHeadAdapter.setNewData(strings);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(TreeHoleFragment.newInstance("info", null));
        mFragmentList.add(WarmTeacherFragment.newInstance(""));
        mFragmentList.add(TreeHoleFragment.newInstance("mail", null));

        // The cast holds because mFragmentList was just assigned an ArrayList; assigning another
        // List type would throw ClassCastException here.
        FragmentVPAdapter fragmentVPAdapter = new FragmentVPAdapter(getChildFragmentManager(), (ArrayList<Fragment>) mFragmentList);
        mViewPager.setAdapter(fragmentVPAdapter);
        mViewPager.setCurrentItem(index);
        // Swipes report the new page here. setIndex then asks the pager for the page it already
        // shows, so only the header changes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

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
     * notifyDataSetChanged rebinds all three header rows, moving the highlight to the new
     * position.
     */
    private void setIndex(int position) {
        index = position;
        mViewPager.setCurrentItem(position);
        messageHeadAdapter.notifyDataSetChanged();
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
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here keeps events arriving while the view is destroyed but the
        // fragment is still alive.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves fixed fragment instances from the list handed in, one page per element.
     */
    private class FragmentVPAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        FragmentVPAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for
            // that position yet, so these instances are used the first time.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as removed and rebuild it whenever
            // the adapter reports a data change.
            return POSITION_NONE;
        }
    }

}
