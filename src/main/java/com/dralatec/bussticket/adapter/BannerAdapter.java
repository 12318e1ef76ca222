/*
 * Pages banner images from a list, loading each into a new ImageView with Glide. Every page
 * consumes its own touches and uses them to control the owner's handler: a press clears all of
 * that handler's pending work, and a lift clears it again and queues message 6 three seconds
 * later. The handler's messages are therefore held back while a finger is down.
 */
package com.dralatec.bussticket.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.bean.BannerBean;
import com.dralatec.bussticket.utils.L;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private List<BannerBean.DataBean.BannersBean> bannerList;
    private Context mContext;
    private Handler handler;

    public BannerAdapter(List<BannerBean.DataBean.BannersBean> bannerList, Context mContext,Handler handler){
        this.bannerList=bannerList;
        this.mContext=mContext;
        this.handler=handler;
    }
    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view==o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is built on the application context while the image is loaded with the
        // adapter's context.
        ImageView imageView=new ImageView(MyApplication.mAppContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(mContext).load(bannerList.get(position).getPic()).into(imageView);
        container.addView(imageView);

        // Returning true consumes every event, so the image itself never receives click callbacks.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        L.e("onTouch: 点击");
                        // A null token removes every pending message and runnable on this handler,
                        // not only message 6.
                        handler.removeCallbacksAndMessages(null);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        L.e("onTouch: 滑动");
                        break;
                    case MotionEvent.ACTION_UP:
                        L.e("onTouch: 弹起");
                        handler.removeCallbacksAndMessages(null);
                        // Message 6 is queued only when the finger lifts, three seconds later.
                        handler.sendEmptyMessageDelayed(6, 3000L);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        L.e("onTouch: 取消");
                        break;
                }
                return true;
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }


}
