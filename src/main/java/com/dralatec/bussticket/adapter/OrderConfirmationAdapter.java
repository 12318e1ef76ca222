/*
 * Supplies cart items to a list with the given layout, but convert sets nothing, so every row
 * shows the layout exactly as inflated.
 */
package com.dralatec.bussticket.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.bean.CarListBean;

import java.util.List;

public class OrderConfirmationAdapter extends BaseQuickAdapter<CarListBean.DataBean.CarBean, BaseViewHolder> {
    private ImageView carGoodsImg;
    public OrderConfirmationAdapter(int layoutResId, List<CarListBean.DataBean.CarBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListBean.DataBean.CarBean item) {
    }
}
