/*
 * Serves a given list of fragments to a ViewPager by position, with an optional title list that
 * tabs read.
 */
package com.dralatec.bussticket.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment 页面适配器; the titles feed TabLayout.setupWithViewPager.
 */
public class ViewPagerFragAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    /**
     * Must be set, with at least as many entries as there are fragments, before any page title is
     * requested.
     */
    private List<String> titleList;

    public ViewPagerFragAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Kept as given; the page count follows its size.
        this.fragments = fragments;
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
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
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
