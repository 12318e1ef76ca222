/*
 * Binds task-center rows that offer either a ride or a goods delivery, showing one block by item
 * type and hiding the other. The navigate and accept buttons of each block report taps through the
 * adapter's item-child click listener, so the hosting screen handles them by view id.
 */
package com.dralatec.bussticket.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.TaskCenterBean;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskCenterBean,BaseViewHolder> {


    public TaskAdapter(int layoutResId, List<TaskCenterBean> data) {
        super(layoutResId, data);
    }


    /**
     * Each type makes its own block visible and hides the other, so a recycled row shows one task.
     */
    @Override
    protected void convert(BaseViewHolder helper, TaskCenterBean item) {
        if(item.getType() == 1) {
            helper.getView(R.id.car_task).setVisibility(View.VISIBLE);
            helper.getView(R.id.shop_task).setVisibility(View.GONE);
            // Ride rows show passenger name and phone together, then origin, destination and fare.
            helper.setText(R.id.name,item.getCarstaskUserName()+"，" + item.getCarstaskPhone());
            helper.setText(R.id.car_get_on,item.getCarsorigin());
            helper.setText(R.id.car_get_off,item.getCarsdestination());
            helper.setText(R.id.car_price,item.getCarsmoney()+"元");

            helper.addOnClickListener(R.id.daohang_car);
            helper.addOnClickListener(R.id.jiedan_car);

        }
        if(item.getType() == 2){
            helper.getView(R.id.shop_task).setVisibility(View.VISIBLE);
            helper.getView(R.id.car_task).setVisibility(View.GONE);
            helper.setText(R.id.shop_name,item.getGoodssaleUserName());
            helper.setText(R.id.get_on,item.getGoodsorigin());
            // The distance getter's value sits between fixed text, so 3.5 reads as the distance to
            // the merchant, 3.5, in kilometres.
            helper.setText(R.id.get_distance,"距离该商家" + item.getGoodsdistance2() + "公里");
            // The drop-off line joins destination, recipient name and recipient phone with commas.
            helper.setText(R.id.get_off, item.getGoodsdestination()+"，"+item.getUserName()+"，"+item.getUserPhone());
            helper.setText(R.id.tv_money,item.getGoodsmoney()+"元");

            helper.addOnClickListener(R.id.daohang);
            helper.addOnClickListener(R.id.jiedan);

        }
    }
}
