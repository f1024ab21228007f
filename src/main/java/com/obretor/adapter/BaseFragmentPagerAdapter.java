/*
 * Pages a ViewPager through a list of BaseFragment in list order; getItem is asked only for pages
 * the fragment manager does not already hold.
 */
package com.obretor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obretor.fragment.BaseFragment;

import java.util.List;

/**
 * Pager adapter that serves the BaseFragment pages it is given, in their order.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Stored, not copied, so the list must keep every page that the pager may still ask for.
     */
    private List<BaseFragment> mFragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
