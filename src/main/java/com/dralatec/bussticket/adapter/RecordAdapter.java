/*
 * Fills a coupon-record row with the name, the time added, and a threshold-discount line.
 */
package com.dralatec.bussticket.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.RecordBean;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RecordBean.DataBean.LogsBean, BaseViewHolder> {


    public RecordAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RecordBean.DataBean.LogsBean item) {
        helper.setText(R.id.tv_shop_name,item.getName());
        helper.setText(R.id.tv_shop_info,item.getAddTime());
        // Both values are concatenated as they are. A full amount of 100 and a coupon amount of 20
        // give "满100减20元".
        helper.setText(R.id.tv_money,"满"+item.getFullMoney()+"减"+item.getCouponMoney()+"元");
    }


}
