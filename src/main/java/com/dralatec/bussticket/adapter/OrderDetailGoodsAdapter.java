package com.dralatec.bussticket.adapter;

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
            // The picture value is set as text on the iv_goods_img view.
            helper.setText(R.id.iv_goods_img,goodsPic);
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
        if(price!=null){
            // Total is price times count, e.g. 12.50 × 3 gives "￥37.50"; a null count throws here
            // even when price is set.
            helper.setText(R.id.tv_total_price, "￥" + price.multiply(new BigDecimal(item.getGoodsCount().intValue())));
        }
    }
}
