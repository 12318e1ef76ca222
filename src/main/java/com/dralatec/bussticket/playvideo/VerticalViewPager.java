/*
 * Pages vertically on top of the horizontal ViewPager. Each touch is handed to the parent with its
 * x and y swapped, and the page transformer cancels the horizontal offset and moves each page
 * along y instead.
 */
package com.dralatec.bussticket.playvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager paging vertically: touches are fed with x and y swapped, and pages are moved along y.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Position 1 moves the page left by one width, which cancels its horizontal slot,
                // and down by one height, so it sits directly below the current page.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scales y into x and x into y. On a 1080 × 1920 view, (0, 1920) becomes (1080, 0).
        // Applying it twice gives back the original point.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The second swap puts the event back, because the same event may still be dispatched to a
        // child after interception is declined.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
