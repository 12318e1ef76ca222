/*
 * Binds each video entry to one row of a scrolling list. It queues the play URL with a preload
 * manager under the row's adapter position and starts a looping frame animation on the voucher
 * icon. It then fills in the coupon money, the description, the fan count and the first-frame
 * thumbnail. Finally it takes the shop name and avatar from the sale record when one is attached,
 * and from the user and coupon otherwise.
 */
package com.dralatec.bussticket.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.VideoBean;
import com.dralatec.bussticket.playvideo.PreloadManager;
import com.dralatec.bussticket.view.RoundImageView;

import java.util.List;

public class DYVideoAdapter extends BaseQuickAdapter<VideoBean.DataBean.VideoListBean, BaseViewHolder> {

    public DYVideoAdapter(int layoutResId, List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.DataBean.VideoListBean item) {
        // Runs on every bind, so a row that scrolls back into view queues its URL again under its
        // current adapter position.
        PreloadManager.getInstance(mContext).addPreloadTask(item.getPlayUrl(), helper.getAdapterPosition());
        // A drawable is fetched on every bind; setOneShot(false) below makes its frames repeat
        // after start().
        AnimationDrawable drawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.frame_animation);
        helper.setImageDrawable(R.id.iv_voucher, drawable);
        drawable.setOneShot(false);
        drawable.start();
        //抖音详情
        helper.setText(R.id.tv_money,""+item.getCoupon().getMoney());
        helper.setText(R.id.tv_video_info,""+item.getDescription());
        helper.setText(R.id.tv_voucher_num,""+item.getUser().getFans());
        helper.setText(R.id.tv_voucher_num,""+item.getUser().getFans());
        Glide.with(mContext).load(item.getFirstFrameUrl()).into((ImageView) helper.getView(R.id.img_thumb));
        // Both branches set the same two views, so a recycled row never keeps a shop name or
        // avatar from its previous item.
        if(item.getSale() !=null){
            helper.setText(R.id.tv_shop_name, item.getSale().getTitle());
            Glide.with(mContext).load(item.getSale().getHeadPhoto()).into((RoundImageView) helper.getView(R.id.iv_shop_photo));
        }else {
            helper.setText(R.id.tv_shop_name, ""+item.getUser().getName());
            Glide.with(mContext).load(item.getCoupon().getImg()).into((RoundImageView) helper.getView(R.id.iv_shop_photo));
        }

    }

}
