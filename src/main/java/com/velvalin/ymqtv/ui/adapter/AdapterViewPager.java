/*
 * Pager adapter that serves a list of fragments, with optional titles, swapped in through
 * bindData. The page count follows the fragment list, and each title is looked up at the same
 * position.
 */
package com.velvalin.ymqtv.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jaydenxiao.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的碎片适配器，可带页面标题
 */
public class AdapterViewPager extends FragmentPagerAdapter {

    /**
     * Empty until bindData is called, so a new adapter reports zero pages.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private String[] mTitles;

    public AdapterViewPager(FragmentManager fm) {
        super(fm);
    }

    public void bindData(List<BaseFragment> fragments) {
        // With no titles, getPageTitle returns null for every page.
        bindData(fragments, null);
    }

    public void bindData(List<BaseFragment> fragments, String[] titles) {
        mFragments = fragments;
        mTitles = titles;
        // Tells the pager that the data changed, so it re-reads getCount after the new list is
        // set.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least one entry for each fragment position.
        return mTitles == null ? null : mTitles[position];
    }
}
