/*
 * Shows each category's name and tints the name to mark whether that category is chosen.
 */
package com.dralatec.bussticket.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.ShopSortBean;

import java.util.List;

public class ProductListAdapter extends BaseQuickAdapter<ShopSortBean.DataBean.SortsBean, BaseViewHolder> {




    public ProductListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopSortBean.DataBean.SortsBean item) {
        helper.setText(R.id.tv_type_name,item.getName());
        // Both branches set an opaque ARGB color (alpha ff). A recycled row therefore always gets
        // the color for its current state.
        if (item.isChose()){
            helper.setTextColor(R.id.tv_type_name, 0xffcd5c5c);
        }else {
            helper.setTextColor(R.id.tv_type_name, 0xff000000);
        }
    }


}
