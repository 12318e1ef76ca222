package com.dralatec.bussticket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.ShopOrderBean;

import java.util.List;

/**
 * Fills order rows whose status is fixed by the list they belong to. The constructor's state picks
 * one label block for every row: 2, 3 or 4. The rows show shop, goods summary, count, amount and
 * time, plus the first goods image. Only state 2 also shows and wires a status button.
 */
public class ShopOrderAdapter extends BaseQuickAdapter<ShopOrderBean.DataBean.OrderVoListBean, BaseViewHolder> {

    private ImageView imageView;
    /**
     * This value is set once at construction and never changes, so every row in this adapter takes
     * the same branch.
     */
    private int state;
    public ShopOrderAdapter(int layoutResId, List<ShopOrderBean.DataBean.OrderVoListBean> data, int state) {
        super(layoutResId, data);
        this.state = state;
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopOrderBean.DataBean.OrderVoListBean item) {
        // This field is overwritten on each bind and is used by the Glide load below.
        imageView = helper.getView(R.id.tv_order_image);
        // An order without goods shows no goods name.
        String goodsName = item.getGoodsList().size()>0 ? item.getGoodsList().get(0).getGoodsName()+"等单品" : "";
        // Any state other than 2, 3 or 4 sets none of these texts.
        if (state==2) {
            helper.setText(R.id.tv_shop_name, item.getShopName());
            helper.setText(R.id.tv_order_state, "已付款");
            helper.setText(R.id.goods_name, goodsName);
            helper.setText(R.id.goods_num, "共" + item.getGoodsNums() + "件");
            // The amount is passed straight to setText.
            helper.setText(R.id.tv_order_price, item.getActualAmount());
            helper.setText(R.id.tv_add_time,item.getAddTime());

            // Only state 2 makes the status view visible and registers its click.
            TextView textView = helper.getView(R.id.status);
            textView.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.status);
        }
        if (state==3) {
            helper.setText(R.id.tv_shop_name,item.getShopName());
            helper.setText(R.id.tv_order_state, "已发货");
            helper.setText(R.id.goods_name, goodsName);
            helper.setText(R.id.goods_num, "共" + item.getGoodsNums() + "件");
            helper.setText(R.id.tv_order_price, item.getActualAmount());
            helper.setText(R.id.tv_add_time,item.getAddTime());
        }
        if (state==4) {
            helper.setText(R.id.tv_shop_name, item.getShopName());
            helper.setText(R.id.tv_order_state, "已完成");
            helper.setText(R.id.goods_name, goodsName);
            helper.setText(R.id.goods_num, "共" + item.getGoodsNums() + "件");
            helper.setText(R.id.tv_order_price, item.getActualAmount());
            helper.setText(R.id.tv_add_time,item.getAddTime());

        }
        // The image is loaded only for orders with goods, using the first goods item's picture.
        if (item.getGoodsList().size()>0) {
            Glide.with(mContext).load(item.getGoodsList().get(0).getGoodsPic()).into(imageView);
        }

        // The goods-detail click is registered for every row, whatever the state.
        helper.addOnClickListener(R.id.goods_detail);
    }
}
