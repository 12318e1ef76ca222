/*
 * Lists followed shops, each with its name, remark and an avatar loaded through Glide into a round
 * image view; no child views are registered for clicks.
 */
package com.dralatec.bussticket.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.AttentionBean;
import com.dralatec.bussticket.view.RoundImageView;

import java.util.List;

public class MyAttentionAdapter extends  BaseQuickAdapter<AttentionBean.DataBean.GazeListBean,BaseViewHolder> {

    public MyAttentionAdapter( int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionBean.DataBean.GazeListBean item) {
        helper.setText(R.id.tv_shop_name,item.getGazeName());
        helper.setText(R.id.tv_shop_info,item.getRemark());
        Glide.with(mContext).load(item.getPhoto()).into((RoundImageView) helper.getView(R.id.iv_shop_photo));
    }
}
