/*
 * Fills video grid cells with coupon amount, play count, title and cover, then fills the shop line
 * from the seller when present, otherwise from the user.
 */
package com.dralatec.bussticket.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.VideoBean;
import com.dralatec.bussticket.view.RoundImageView;

import java.util.List;

public class CateVideoAdapter extends BaseQuickAdapter<VideoBean.DataBean.VideoListBean ,BaseViewHolder>{
    public CateVideoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBean.DataBean.VideoListBean videoListBean) {
        // getCoupon is used without a null check, so every item must carry a coupon; appending ""
        // turns the number into text.
        holder.setText(R.id.tv_voucher_num,videoListBean.getCoupon().getMoney()+"");
        holder.setText(R.id.tv_play_num,videoListBean.getPlayNum()+"次播放");
        holder.setText(R.id.tv_title,videoListBean.getTitle()+"");
        Glide.with(mContext).load(videoListBean.getCoverUrl()).into((ImageView) holder.getView(R.id.iv_nomarl_img));
        // With a seller, its title, head photo and distance are shown, the distance gaining a "KM"
        // suffix, for example 1.5 becomes "1.5KM".
        if (videoListBean.getSale()!=null){
            holder.setText(R.id.tv_shop_name,videoListBean.getSale().getTitle());
            Glide.with(mContext).load(videoListBean.getSale().getHeadPhoto()).into((RoundImageView) holder.getView(R.id.riv_head));
            holder.setText(R.id.tv_distance,videoListBean.getSale().getDistance()+"KM");
        }else {
            holder.setText(R.id.tv_shop_name,videoListBean.getUser().getName()+"");
            // Without a seller the avatar shows the coupon image and the distance text is blank.
            Glide.with(mContext).load(videoListBean.getCoupon().getImg()).into((RoundImageView) holder.getView(R.id.riv_head));
            holder.setText(R.id.tv_distance,"");
        }
    }
}
