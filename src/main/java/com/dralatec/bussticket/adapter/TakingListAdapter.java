/*
 * Binds a driver's task rows for one of three list tabs. The tab is chosen by the state passed in
 * at construction: 1 is unfinished, 0 is accepted and 2 is completed. Within each tab, item type 1
 * fills the row from the ride fields and type 2 from the goods-delivery fields. Both types write
 * into the same shared views: icon, name, pickup, drop-off, fee, order time and status label.
 * Action buttons report taps through BaseQuickAdapter's item-child click mechanism, so the hosting
 * screen decides what each button does by its view id.
 */
package com.dralatec.bussticket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.TaskCenterBean;

import java.util.List;

public class TakingListAdapter extends BaseQuickAdapter<TaskCenterBean, BaseViewHolder>{

    /**
     * Holds the icon view of the row bound most recently; convert sets it and uses it straight
     * away, so it carries nothing between rows.
     */
    private ImageView imageView;
    /**
     * Fixed for the adapter's lifetime; convert compares it with 1, 0 and 2 in turn, and any other
     * value binds nothing.
     */
    private int state;

    public TakingListAdapter(int layoutResId, List<TaskCenterBean> data, int state) {
        super(layoutResId, data);
        this.state = state;
    }



    /**
     * Fields are rewritten on every bind because rows are recycled; for example, with state 0, a
     * type 2 item whose goods state is "2" gets the finished label and a hidden second button even
     * if the recycled row last showed an active ride.
     */
    @Override
    protected void convert(BaseViewHolder helper, TaskCenterBean item) {

        if(state == 1){  //未完成
            if(item.getType() == 1){  //车
                imageView = helper.getView(R.id.img_shop_name);
                imageView.setImageResource(R.mipmap.taskstatus);
                // For a ride the name line joins passenger name and phone, while for goods the
                // phone is appended to the destination line instead.
                helper.setText(R.id.shop_name,item.getCarstaskUserName() + "，" +item.getCarstaskPhone());
                helper.setText(R.id.get_on,item.getCarsorigin());
                helper.setText(R.id.get_off,item.getCarsdestination());
                // Amounts are joined to fixed text by string concatenation, so the getter's value
                // is printed as is; a fare of 15 shows the fare label, then 15, then the yuan
                // unit.
                helper.setText(R.id.tv_money,"打车费："+item.getCarsmoney()+"元");
                helper.setText(R.id.time,"下单时间："+item.getAddTime());
                helper.setText(R.id.shop_status,"行程中");
                helper.setText(R.id.status,"已完成");
            }else if(item.getType() == 2){ //菜
                imageView = helper.getView(R.id.img_shop_name);
                imageView.setImageResource(R.mipmap.search_iv_shop);
                helper.setText(R.id.shop_name,item.getGoodssaleUserName());
                helper.setText(R.id.get_on,item.getGoodsdestination() + "，" +item.getGoodssalePhone());
                helper.setText(R.id.get_off,"数量："+item.getCount()+"件");
                helper.setText(R.id.tv_money,"配送费："+item.getGoodsmoney()+"元");
                helper.setText(R.id.time,"下单时间："+item.getAddTime());
                helper.setText(R.id.shop_status,"配送中");
                helper.setText(R.id.status,"已完成");
            }

            // Registered for every item in this tab, so the status button reports taps whatever
            // the item type.
            helper.addOnClickListener(R.id.status);
        }
        // The second button status_2 is shown here for an unfinished order and hidden for a
        // finished one.
        if(state == 0){   //已接单
            if(item.getType() == 1){   //车
                imageView = helper.getView(R.id.img_shop_name);
                imageView.setImageResource(R.mipmap.taskstatus);
                helper.setText(R.id.shop_name,item.getCarstaskUserName() + "，" +item.getCarstaskPhone());
                helper.setText(R.id.get_on,item.getCarsorigin());
                helper.setText(R.id.get_off,item.getCarsdestination());
                helper.setText(R.id.tv_money,"打车费："+item.getCarsmoney() + "元");
                helper.setText(R.id.time,"下单时间："+item.getAddTime());
                helper.setText(R.id.shop_status,"已接单");

                // The state is compared as a string, and only "2" counts as finished; any other
                // value shows the two action buttons.
                if(item.getCarsstate().equals("2")){
                    TextView textView = helper.getView(R.id.status);
                    textView.setText("此订单已完成");
                    // A finished order is greyed out, shows one button and drops the click
                    // listener, so taps on it are not reported.
                    textView.setTextColor(0xffDCDCDC);
                    textView.setOnClickListener(null);
                    helper.getView(R.id.status_2).setVisibility(View.GONE);
                }else{   // 司机接单
                    TextView textView = helper.getView(R.id.status);

                    TextView textView2 = helper.getView(R.id.status_2);
                    // Made visible explicitly because a recycled row may come from a finished
                    // order that had this button hidden.
                    textView2.setVisibility(View.VISIBLE);
                    textView.setText("去接人");
                    textView2.setText("去送人");
                    // The active colour is set again because a recycled finished row still carries
                    // the grey from the other branch.
                    textView.setTextColor(0xffD94C58);
                    textView2.setTextColor(0xffD94C58);

                    // Registering again on every bind restores the listener that a recycled
                    // finished row had cleared with setOnClickListener(null).
                    helper.addOnClickListener(R.id.status);
                    helper.addOnClickListener(R.id.status_2);
                }

            }else if(item.getType() == 2){   //菜
                imageView = helper.getView(R.id.img_shop_name);
                imageView.setImageResource(R.mipmap.search_iv_shop);
                helper.setText(R.id.shop_name,item.getGoodssaleUserName());
                helper.setText(R.id.get_on,item.getGoodsdestination() + "，" + item.getGoodssalePhone());
                helper.setText(R.id.get_off,"数量："+item.getCount() + "件");
                helper.setText(R.id.tv_money,"配送费："+item.getGoodsmoney() + "元");
                helper.setText(R.id.time,"下单时间："+item.getAddTime());
                helper.setText(R.id.shop_status,"已接单");

                // Mirrors the ride case: a finished goods order gets the same greyed single label,
                // and any other state gets the pickup and delivery buttons.
                if(item.getGoodsstate().equals("2")){
                    TextView textView = helper.getView(R.id.status);
                    textView.setText("此订单已完成");
                    textView.setTextColor(0xffDCDCDC);
                    textView.setOnClickListener(null);
                    helper.getView(R.id.status_2).setVisibility(View.GONE);
                }else{   // 去取餐
                    TextView textView = helper.getView(R.id.status);
                    textView.setText("去取餐");
                    textView.setTextColor(0xffD94C58);
                    helper.addOnClickListener(R.id.status);

                    TextView textView2 = helper.getView(R.id.status_2);
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText("去配送");
                    textView2.setTextColor(0xffD94C58);

                    helper.addOnClickListener(R.id.status_2);

                }

            }
        }
        if(state == 2){  //已完成
            if(item.getType() == 1) { // 车
                imageView = helper.getView(R.id.img_shop_name);
                imageView.setImageResource(R.mipmap.taskstatus);
                helper.setText(R.id.shop_name, item.getCarstaskUserName() + "，" + item.getCarstaskPhone());
                helper.setText(R.id.get_on, item.getCarsorigin());
                helper.setText(R.id.get_off, item.getCarsdestination());
                helper.setText(R.id.tv_money,"打车费："+item.getCarsmoney()+"元");
                helper.setText(R.id.time, "下单时间："+item.getAddTime());
                helper.setText(R.id.shop_status,"已完成");
                // Completed rows clear the status text and register no click listener for it.
                helper.setText(R.id.status,"");
            }else if(item.getType() == 2){ //菜
                imageView = helper.getView(R.id.img_shop_name);
                imageView.setImageResource(R.mipmap.search_iv_shop);
                helper.setText(R.id.shop_name,item.getGoodssaleUserName());
                helper.setText(R.id.get_on,item.getGoodsdestination() + "，" +item.getGoodssalePhone());
                helper.setText(R.id.get_off,"数量："+item.getCount()+"件");
                helper.setText(R.id.tv_money,"配送费："+item.getGoodsmoney()+"元");
                helper.setText(R.id.time,"下单时间："+item.getAddTime());
                helper.setText(R.id.shop_status,"已完成");
                helper.setText(R.id.status,"");
            }
        }
    }


}
