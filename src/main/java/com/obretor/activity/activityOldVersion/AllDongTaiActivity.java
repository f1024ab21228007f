/*
 * Shows four feed fragments in a swipeable ViewPager under a fixed tab indicator, and the back
 * icon closes the screen. initView fills the title array and the fragment list in the same order,
 * so tab i shows fragment i, then attaches the adapter, which reads both, and binds the indicator
 * to the pager. ButterKnife binding runs after setContentView and before initView, because
 * initView uses the bound views.
 */
package com.obretor.activity.activityOldVersion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgaindicator.BGAFixedIndicator;

import com.obretor.R;
import com.obretor.fragment.QuestionDongTaiFragment;
import com.obretor.fragment.SevenDayDongTaiFragment;
import com.obretor.fragment.TalkDongTaiFragment;
import com.obretor.fragment.ZuiXinDongTaiFragment;

import java.util.ArrayList;
import java.util.List;

public class AllDongTaiActivity extends FragmentActivity {
	@BindView(R.id.iv_header_left)
	ImageView mIvHeaderLeft;
	@BindView(R.id.tv_center)
	TextView mTvCenter;
	@BindView(R.id.tv_right_text)
	TextView mTvRightText;
	@BindView(R.id.iv_header_right_two)
	ImageView mIvHeaderRightTwo;
	@BindView(R.id.iv_header_right)
	ImageView mIvHeaderRight;
	@BindView(R.id.indicator)
	BGAFixedIndicator mIndicator;
	@BindView(R.id.viewPager)
	ViewPager mViewPager;

	/**
	 * fragments and mTitles must stay the same length and order, since the adapter counts by
	 * mTitles but fetches pages from fragments.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private ContentViewPagerAdapter mAdapter;
	TextView tv_search;
	private String[] mTitles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_more_warm_teacher);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		mTvCenter.setText("全部动态");
		mTitles = new String[4];
		mTitles[0] = "最新";
		mTitles[1] = "7日推荐";
		mTitles[2] = "说说";
		mTitles[3] = "提问";

		ZuiXinDongTaiFragment zuiXinDongTaiFragment = new ZuiXinDongTaiFragment();
		SevenDayDongTaiFragment sevenDayDongTaiFragment = new SevenDayDongTaiFragment();
		TalkDongTaiFragment talkDongTaiFragment = new TalkDongTaiFragment();
		QuestionDongTaiFragment questionDongTaiFragment = new QuestionDongTaiFragment();
		fragments.add(zuiXinDongTaiFragment);
		fragments.add(sevenDayDongTaiFragment);
		fragments.add(talkDongTaiFragment);
		fragments.add(questionDongTaiFragment);

		// The adapter is set before the indicator is bound to the pager.
		mAdapter = new ContentViewPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		// 设置当前哪一个位置的页面
		mViewPager.setCurrentItem(0);
		mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
		mIndicator.initData(0, mViewPager);

		mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AllDongTaiActivity.this.finish();
			}
		});
		tv_search.setVisibility(View.GONE);
	}

	/**
	 * FragmentPagerAdapter calls getItem only for a page whose fragment is not already in the
	 * FragmentManager, so each page uses the instance created in initView.
	 */
	class ContentViewPagerAdapter extends FragmentPagerAdapter {

		public ContentViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return mTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles[position];
		}
	}

	/**
	 * Registered through setOnPageChangeListener; all three callbacks are empty, so page changes
	 * trigger nothing here.
	 */
	public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
		public TabOnPageChangeListener() {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
