/*
 * Binds a user's own video rows: title, coupon money or blank, review state or play count,
 * creation time and cover. The delete button is registered for child clicks.
 */
package com.dralatec.bussticket.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.VideoBean;

import java.util.List;

public class MyVideoAdapter extends BaseQuickAdapter<VideoBean.DataBean.VideoListBean, BaseViewHolder> {

    public MyVideoAdapter( int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.DataBean.VideoListBean item) {
        helper.setText(R.id.tv_shop_name,item.getTitle());
        // The voucher count is only set when a coupon exists; otherwise it is blank.
        if(item.getCoupon() != null ){
            helper.setText(R.id.tv_voucher_num,""+item.getCoupon().getMoney());
        }else {
            helper.setText(R.id.tv_voucher_num,"");
        }
        // Only the exact string "Checking" shows 审核中; any other status shows the play count, e.g.
        // 12 gives "12次播放".
        if (item.getStatus().equals("Checking")){
            helper.setText(R.id.tv_play_num,"审核中");
        }else {
            helper.setText(R.id.tv_play_num,""+item.getPlayNum()+"次播放");
        }
        // The creation time is written into the tv_distance view.
        helper.setText(R.id.tv_distance,item.getCreationTime());
        helper.addOnClickListener(R.id.btn_delete);
        Glide.with(mContext).load(item.getCoverUrl()).into((ImageView) helper.getView(R.id.iv_nomarl_img));
    }
}
