/*
 * Page-change listener for a guide ViewPager; only onPageSelected does work, recolouring a row of
 * dot indicators.
 */
package com.dralatec.bussticket.view;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.dralatec.bussticket.R;

import java.util.List;

/**
 * Marks the dot of the selected page green and the others grey.
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    private ImageView[] mDots;

    public GuidePageChangeListener(ImageView[] dots, List<View> pages) {
        mDots = dots;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mDots.length; i++) {
            // Sets the background rather than the image. A position beyond the last dot leaves
            // every dot grey.
            mDots[i].setBackgroundResource(i == position ? R.mipmap.yuandianlvse : R.mipmap.yuandianhuise);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
