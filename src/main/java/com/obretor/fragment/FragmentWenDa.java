/*
 * Shows a two-tab swipeable area. It inflates a layout, creates a hot page and a newest page, and
 * serves them through a pager adapter bound to the child fragment manager. It then links a fixed
 * indicator to the pager. The pager is kept in a static field so other code can reach it. The
 * titles array sets the page count, and the fragments list must line up with it index for index.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.bgaindicator.BGAFixedIndicator;

import com.obretor.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentWenDa extends Fragment {
	View view;
	private BGAFixedIndicator mIndicator;
	private String[] mTitles;
	/**
	 * Page fragments in tab order; index 0 pairs with the first title and index 1 with the second.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private ContentViewPagerAdapter mAdapter;
	/**
	 * Being static, this is shared by all instances and holds whichever pager the last initView
	 * call stored.
	 */
	public static ViewPager mViewPager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mian_information, null);

		initView();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The identity check clears the shared pager only if it is still this view's pager, so a
		// newer instance's pager is left alone.
		if (view != null && mViewPager == view.findViewById(R.id.vp_content)) {
			mViewPager = null;
		}
	}

	/**
	 * This relies on view already being inflated, because every lookup below goes through it.
	 */
	public void initView() {
		mTitles = new String[2];
		mTitles[0] = "热门";
		mTitles[1] = "最新";
		mIndicator = (BGAFixedIndicator) view.findViewById(R.id.indicator);
		mViewPager = (ViewPager) view.findViewById(R.id.vp_content);

		fragments.add(new HotFragment());
		fragments.add(new NewestFragment());

		mAdapter = new ContentViewPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(0);
		// With two pages, a limit of 1 keeps the neighbour of the current page alive, so both
		// pages stay loaded.
		mViewPager.setOffscreenPageLimit(1);

		mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
		// The indicator starts at tab 0 to match the pager's initial item.
		mIndicator.initData(0, mViewPager);
	}

	class ContentViewPagerAdapter extends FragmentPagerAdapter {
		public ContentViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// The count comes from the titles, so getItem is only asked for positions 0 and 1.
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

	public class TabOnPageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
