/*
 * Binds video feed cards with title, coupon amount, play count and cover image. Each card also has
 * a header that shows either the posting shop or, when there is no shop, the posting user. All
 * images are loaded with Glide into the card's views.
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

public class VideoAdapter extends BaseQuickAdapter<VideoBean.DataBean.VideoListBean, BaseViewHolder> {

    public VideoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.DataBean.VideoListBean item) {

        helper.setText(R.id.tv_title,item.getTitle());
        // With no coupon the voucher text is blank.
        if (item.getCoupon() != null) {
            // String concatenation turns the coupon amount into text for display.
            helper.setText(R.id.tv_voucher_num,item.getCoupon().getMoney()+"");
        } else {
            helper.setText(R.id.tv_voucher_num,"");
        }
        helper.setText(R.id.tv_play_num, item.getPlayNum() + "次播放");

        // A shop-backed video shows the shop badge, distance, title and head photo; the else
        // branch reads the user instead, so an item without a sale must carry a user.
        if (item.getSale() != null) {
            helper.setVisible(R.id.is_shop, true);
            helper.setText(R.id.tv_distance,"距您"+item.getSale().getDistance()+"KM");
            helper.setText(R.id.tv_shopname,item.getSale().getTitle());
            Glide.with(mContext).load(item.getSale().getHeadPhoto()).into((RoundImageView) helper.getView(R.id.rv_shophead));
        } else {
            helper.setVisible(R.id.is_shop, false);
            // Distance is cleared because a recycled card may still hold a shop's distance.
            helper.setText(R.id.tv_distance,"");
            helper.setText(R.id.tv_shopname,item.getUser().getName());
            Glide.with(mContext).load(item.getUser().getPhoto()).into((RoundImageView) helper.getView(R.id.rv_shophead));
        }
        Glide.with(mContext).load(item.getCoverUrl()).into((ImageView) helper.getView(R.id.iv_nomarl_img));

    }
}
