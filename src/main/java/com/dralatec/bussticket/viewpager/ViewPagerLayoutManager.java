/*
 * Makes a LinearLayoutManager page one item at a time and report page events to an
 * OnViewPagerListener. Attaching to a window hooks a PagerSnapHelper onto the RecyclerView and
 * registers this manager as its child attach listener; detaching removes both. The scroll
 * overrides keep the last scroll delta, which sets the direction reported on release. mSelected is
 * shared by the attach, detach and scroll-state callbacks, so a page is released only if it is the
 * current selection and is reported only once while it stays selected.
 */
package com.dralatec.bussticket.viewpager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One item per screen: snaps with PagerSnapHelper and reports page events to an OnViewPagerListener.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Last dy or dx handed to a scroll call; zero or positive means the release is toward the next
     * page.
     */
    private int mDrift;
    /**
     * Position last reported; NO_POSITION before the first page and after a release.
     */
    private int mSelected = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        mPagerSnapHelper.attachToRecyclerView(null);
        view.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // A lone child means the first page has been laid out: it becomes the selection through
        // onInitComplete, not onPageSelected.
        if (getChildCount() == 1) {
            mSelected = getPosition(view);
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onInitComplete();
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        int position = getPosition(view);
        if (position == mSelected) {
            mSelected = RecyclerView.NO_POSITION;
            if (mOnViewPagerListener != null) {
                // For example, after a drag with dy = 40 the page leaves as next, and with dy =
                // -40 as previous.
                mOnViewPagerListener.onPageRelease(mDrift >= 0, position);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Idle with exactly one child means the snap has settled on a full page; in mid-swipe two
        // pages are attached.
        if (state != RecyclerView.SCROLL_STATE_IDLE || getChildCount() != 1) {
            return;
        }
        View snapView = mPagerSnapHelper.findSnapView(this);
        int position = snapView == null ? RecyclerView.NO_POSITION : getPosition(snapView);
        if (position != RecyclerView.NO_POSITION && position != mSelected) {
            mSelected = position;
            if (mOnViewPagerListener != null) {
                // isBottom holds only for the last item: with 10 items, position 9.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
