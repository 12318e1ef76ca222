/*
 * Binds second-level category cells with a name and a Glide-loaded picture, and highlights each
 * cell whose item is marked as chosen.
 */
package com.dralatec.bussticket.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.CategroyBean;

import java.util.List;

public class TwoTypeAdapter extends BaseQuickAdapter<CategroyBean.DataBean.SortsBean.TwoCategroyBean, BaseViewHolder> {


    public TwoTypeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategroyBean.DataBean.SortsBean.TwoCategroyBean item) {

        helper.setText(R.id.tv_type_name,item.getName());
        Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getView(R.id.iv_type_img));

        // Both branches set the background, so a recycled cell never keeps the highlight of the
        // item it showed before; a changed chosen flag appears only after the row is bound again.
        if (item.isChose()) {
            helper.setBackgroundRes(R.id.rl_bg, R.color.redd);
        } else {
            helper.setBackgroundRes(R.id.rl_bg, R.color.white);
        }
    }
}
