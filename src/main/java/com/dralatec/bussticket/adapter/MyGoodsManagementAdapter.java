/*
 * Binds product rows for shelf management: picture, name, price and the stock text "N件可售". An
 * off-shelf marker and the on/off button styling follow the product's state. The image and the
 * on-shelf, off-shelf and delete views are registered for child clicks. changeOnOffStyle
 * highlights one button of the pair and greys the other.
 */
package com.dralatec.bussticket.adapter;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.ProductBean;

import java.util.List;

public class MyGoodsManagementAdapter extends BaseQuickAdapter<ProductBean.DataBean.ProductListBean, BaseViewHolder> {

    public MyGoodsManagementAdapter(int layoutResId,
                                     List<ProductBean.DataBean.ProductListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean.DataBean.ProductListBean item) {
        Glide.with(mContext).load(item.getPic()).into((ImageView)helper.getView(R.id.iv_goods_image));

        // State 0 shows the marker and highlights the on-shelves button; any other state hides the
        // marker and highlights the off-shelves button.
        if(item.getState()==0) {
            helper.setVisible(R.id.offed_shelves,true);
            changeOnOffStyle(helper,true);

        } else{
            helper.setVisible(R.id.offed_shelves,false);
            changeOnOffStyle(helper,false);
        }

        helper.setText(R.id.goods_name,item.getName());
        helper.setText(R.id.goods_price,String.valueOf(item.getPrice()));
        // E.g. 25 in stock reads "25件可售".
        helper.setText(R.id.goods_count,item.getStocks()+"件可售");

        helper.addOnClickListener(R.id.iv_goods_image);
        helper.addOnClickListener(R.id.goods_on_shelves);
        helper.addOnClickListener(R.id.goods_off_shelves);
        helper.addOnClickListener(R.id.goods_delete);

    }


    /**
     * With true, the on button gets btn_ok_bg and white text while the off button gets the white
     * gradient and gray text; false swaps them. Every branch sets all four properties, so a
     * recycled row keeps no earlier style.
     */
    void changeOnOffStyle(BaseViewHolder helper, boolean onOff){
        Button on = helper.getView(R.id.goods_on_shelves);
        Button off = helper.getView(R.id.goods_off_shelves);
        // Colors are resolved from the button's own context instead of the adapter's.
        Context context=on.getContext();
        if(onOff){
            on.setBackgroundResource(R.drawable.btn_ok_bg);
            on.setTextColor(context.getResources().getColor(R.color.white));
            off.setBackgroundResource(R.drawable.btn_gradient_white);
            off.setTextColor(context.getResources().getColor(R.color.gray));
        }
        else{
            on.setBackgroundResource(R.drawable.btn_gradient_white);
            on.setTextColor(context.getResources().getColor(R.color.gray));
            off.setBackgroundResource(R.drawable.btn_ok_bg);
            off.setTextColor(context.getResources().getColor(R.color.white));
        }
    }
}
