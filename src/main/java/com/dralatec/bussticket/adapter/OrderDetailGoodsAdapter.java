package com.dralatec.bussticket.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.OrderBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Goods rows of an order detail; each field is only set when it is non-null.
 */
public class OrderDetailGoodsAdapter extends BaseQuickAdapter<OrderBean.DataBean.OrderListBean.Goods, BaseViewHolder> {
    public OrderDetailGoodsAdapter(int layoutResId,
                                   List<OrderBean.DataBean.OrderListBean.Goods> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.DataBean.OrderListBean.Goods item) {

        String goodsPic=item.getGoodsPic();
        if(goodsPic!=null){
            // The picture is loaded into the iv_goods_img view.
            Glide.with(mContext).load(goodsPic).into((ImageView) helper.getView(R.id.iv_goods_img));
        }

        String goodsName=item.getGoodsName();
        if(goodsName!=null){
            helper.setText(R.id.tv_goods_name,goodsName);
        }

        Integer goodsCount=item.getGoodsCount();
        if(goodsCount!=null){
            // the int overload of setText expects a string resource id, so pass the count as text
            helper.setText(R.id.tv_goods_number,String.valueOf(goodsCount.intValue()));
        }

        BigDecimal price=item.getPrice();
        if(price!=null && goodsCount!=null){
            // Total is price times count, e.g. 12.50 × 3 gives "￥37.50"; it needs both.
            helper.setText(R.id.tv_total_price, "￥" + price.multiply(new BigDecimal(goodsCount.intValue())));
        }
    }
}
