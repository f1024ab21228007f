/*
 * Serves pages from a list of any Fragment subclass, so callers can pass an ArrayList of their own
 * fragment type as it is.
 */
package com.obretor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter that serves the fragments it is given, in their order.
 */
public class FragmentVPAdapter extends FragmentPagerAdapter {
    /**
     * The wildcard lets the list be read as Fragments but not added to through this field.
     */
    private ArrayList<? extends Fragment> fragments;

    public FragmentVPAdapter(FragmentManager fragmentManager, ArrayList<? extends Fragment> fragments) {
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
