/*
 * Hands a ViewPager the fragments from a list that the caller owns, page n being list item n.
 */
package com.obretor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 通用的Fragment ViewPager适配器
 * Pager adapter that serves the fragments it is given, in their order.
 */
public class AllFragmentVPAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so the page count follows the caller's list. FragmentPagerAdapter reuses
     * fragments it has already added, so replacing an entry does not change a page that was
     * already shown.
     */
    private ArrayList<Fragment> fragments;

    public AllFragmentVPAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        super(fragmentManager);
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
}
