/*
 * Binds each order row in a RecyclerView list: it turns the numeric state into a status label,
 * then fills in the created time, origin and destination text, and registers a child click on the
 * row container. Each text view is written only when its value is non-null.
 */
package com.dralatec.bussticket.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.TakingCarBean;

import java.util.List;

/**
 * 网约车订单
 */

public class OrderTaxiAdapter extends BaseQuickAdapter<TakingCarBean.DataBean.TakingCarModel,BaseViewHolder> {


    public OrderTaxiAdapter(int layoutResId, List<TakingCarBean.DataBean.TakingCarModel> data) {
        super(layoutResId, data);
    }

    //已发布
    public static final int UNACCEPTED_ORDER = 0;
    //			已接单
    public static final int ACCEPTED_ORDER = 1;
    //			已关闭 成功
    public static final int OVER_ORDER = 2;
    //			已关闭 失败
    public static final int FAILED_ORDER = 3;

    @Override
    protected void convert(BaseViewHolder helper, TakingCarBean.DataBean.TakingCarModel item) {

        // A null item skips every text update, but the click listener below is still registered.
        if (item!=null){
            Integer state = item.getState();
            if (state!=null){
                // States 2 and 3 share one label. A null state, or a value outside 0 to 3, sets no
                // status text.
                switch (state){
                    case ACCEPTED_ORDER:
                        helper.setText(R.id.textView19,"已接单");
                        break;
                    case OVER_ORDER:
                    case FAILED_ORDER:
                        helper.setText(R.id.textView19,"已关闭");
                        break;
                    case UNACCEPTED_ORDER:
                        helper.setText(R.id.textView19,"已发布");
                        break;
                }
            }
            // A null field leaves its view untouched, so the view keeps whatever text it already
            // held.
            String addTime = item.getAddTime();
            if (addTime != null) {
                helper.setText(R.id.tv_order_created_time, addTime);
            }

            String origin = item.getOrigin();
            if (origin != null) {
                helper.setText(R.id.tv_order_start_address, origin);
            }

            String destination = item.getDestination();
            if (destination != null) {
                helper.setText(R.id.tv_order_end_address, destination);
            }
        }

        // This runs for every row, null item included. The click is reported through the base
        // adapter's child-click callback.
        helper.addOnClickListener(R.id.cl_order_item);


    }
}
