/*
 * Serves a fixed list of ready-made views as ViewPager pages. Each page's key object is the view
 * itself, so the pager matches a page to its view by identity.
 */
package com.dralatec.bussticket.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PhotoPageAdapter extends PagerAdapter {
    private List<View> list;

    public PhotoPageAdapter(List<View> imgList) {
        this.list=imgList;
    }

    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view must not already have a parent when it is added here, or Android's addView
        // throws.
        container.addView(list.get(position));
        return list.get(position);
    }


        @Override
        public int getItemPosition(Object object) {
        // With POSITION_NONE, notifyDataSetChanged destroys and re-creates every page.
        return POSITION_NONE;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
