/*
 * Binds a product row: name, price, sales count, a badge with the item's count, a sold-out overlay
 * and an image loaded with Glide. The status, count and stock values decide together which of
 * these views are visible and clickable. Clicks on the image and on the cart icon go to the base
 * adapter's child-click callback.
 */
package com.dralatec.bussticket.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.ProductBean;

import java.util.List;

public class ProductListAdapterBySortId extends BaseQuickAdapter<ProductBean.DataBean.ProductListBean, BaseViewHolder> {


    /**
     * These view fields are overwritten on every bind, so each one refers only to the row bound
     * most recently.
     */
    private ImageView productImg;
    private RelativeLayout buyCarGoods;
    private TextView buyCarGoodsText;
    private ImageView carAdd;
    private RelativeLayout shouQing;


    public ProductListAdapterBySortId(int layoutResId, List<ProductBean.DataBean.ProductListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ProductBean.DataBean.ProductListBean item) {
        // String concatenation turns a null name into "null".
        helper.setText(R.id.product_name,""+item.getName());
        helper.setText(R.id.shop_price,String.valueOf(item.getPrice()));
        helper.setText(R.id.salenum,item.getSalenum()+"件");
        productImg = helper.getView(R.id.product_img);
        buyCarGoods = helper.getView(R.id.buy_car_goods);
        buyCarGoodsText = helper.getView(R.id.buycargoods);
        carAdd = helper.getView(R.id.car_add);
        shouQing = helper.getView(R.id.shou_qing);
        // Status 0 hides the badge first, but the count block below can show it again. For
        // example, with status 0, stock 5 and count 2, the badge ends VISIBLE with "2". It stays
        // hidden only when the count is 0 or the stock is 0.
        if (item.getStatus()==0) {
            buyCarGoods.setVisibility(View.INVISIBLE);
            // Sold out: gray cart icon and a half-transparent sold-out overlay; an item in stock
            // hides the overlay and restores the icon below.
            if (item.getStocks() == 0) {
                carAdd.setImageResource(R.mipmap.huisecar);
                shouQing.setVisibility(View.VISIBLE);
                shouQing.setAlpha(0.5f);
            }
            Log.d("====",""+item.getCount());
        }
        // The badge count is set only when it is non-zero, and the badge is shown only while stock
        // remains; a zero count hides it.
        if (item.getCount() != 0) {
            if(item.getStocks()!=0) {
                buyCarGoods.setVisibility(View.VISIBLE);
            }
            buyCarGoodsText.setText(""+item.getCount());
        } else {
            buyCarGoods.setVisibility(View.INVISIBLE);
        }
        helper.addOnClickListener(R.id.product_img);
        helper.addOnClickListener(R.id.car_add);
        // Zero stock turns off clicks on the cart icon and the image after their listeners are
        // registered.
        if (item.getStocks() == 0){
            carAdd.setClickable(false);
            productImg.setClickable(false);
        } else {
            // For an item in stock, this restores the normal icon and removes the overlay, undoing
            // sold-out styling left on a reused row.
            carAdd.setImageResource(R.mipmap.taskcarnew);
            shouQing.setVisibility(View.GONE);
        }
        Log.d("图片地址======",item.getPic());
        // Glide's request is tied to the adapter's context, and the image is loaded straight into
        // the product view.
        Glide.with(mContext).load(item.getPic()).into(productImg);
    }
}
