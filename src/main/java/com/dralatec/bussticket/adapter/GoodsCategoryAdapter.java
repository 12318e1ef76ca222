/*
 * Shows each goods category's name in a row and registers that name view for child clicks, so taps
 * reach the host through the adapter's item-child-click listener with the row position.
 */
package com.dralatec.bussticket.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.GoodsCategoryBean;

import java.util.List;

public class GoodsCategoryAdapter extends BaseQuickAdapter<GoodsCategoryBean.DataBean.GoodsCategoryListBean,BaseViewHolder> {

    public GoodsCategoryAdapter(int layoutResId,
                                List<GoodsCategoryBean.DataBean.GoodsCategoryListBean> data) {

        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean.DataBean.GoodsCategoryListBean item) {

        helper.setText(R.id.goods_category,item.getName());
        helper.addOnClickListener(R.id.goods_category);
    }
}
