package com.dralatec.bussticket.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Endless banner: a huge count makes the pager scroll in one direction without end, and positions
 * wrap onto the list, e.g. position 7 with 3 images shows image 1.
 */
public class BannerPageAdapter extends PagerAdapter {
    private List<ImageView> imageViewList;

    public BannerPageAdapter(List<ImageView> imageViewList){
        this.imageViewList=imageViewList;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view==o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // An empty list makes this modulo divide by zero.
        int newPosition=position%imageViewList.size();
        ImageView imageView=imageViewList.get(newPosition);
        // The same ImageView instance is reused for every position that maps to it, so it is moved
        // here from the position that still holds it, and remembers the position it now shows.
        if (imageView.getParent()!=null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        imageView.setTag(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        int newPosition=position%imageViewList.size();
        // A view that was since moved to another position stays there.
        if (Integer.valueOf(position).equals(imageViewList.get(newPosition).getTag())) {
            container.removeView(imageViewList.get(newPosition));
        }
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
