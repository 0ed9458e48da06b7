/*
 * Feeds a FragmentPagerAdapter from a fixed list of BaseFragment. The pager asks for a page's
 * fragment, the page count and the tab title, and each answer reads the same list at the same
 * position.
 */
package com.bririlia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bririlia.fragment.BaseFragment;

import java.util.List;

/**
 * Pager over the given fragments, each page titled by its fragment's getFragmentTitle().
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference; a change in its size reaches the pager only after notifyDataSetChanged.
     */
    private final List<BaseFragment> mFragments;

    public CommonPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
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
        return mFragments.get(position).getFragmentTitle();
    }
}
