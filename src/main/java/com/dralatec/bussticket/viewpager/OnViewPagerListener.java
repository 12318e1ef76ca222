/*
 * Callbacks that ViewPagerLayoutManager fires when its first page appears, when a selected page
 * leaves and when a page settles.
 */
package com.dralatec.bussticket.viewpager;

/**
 * Page events of {@link ViewPagerLayoutManager}.
 */
public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
