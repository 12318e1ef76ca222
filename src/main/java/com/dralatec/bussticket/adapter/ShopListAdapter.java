/*
 * Binds a store row: name, category, delivery fee text, minimum order, up to two coupon lines,
 * monthly sales, distance and a logo loaded with Glide. Coupon views are looked up first, so that
 * both branches of the coupon check can set their visibility explicitly. Clicks on the store
 * container go to the base adapter's child-click callback.
 */
package com.dralatec.bussticket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.StoreBean;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<StoreBean.DataBean.StoreListBean, BaseViewHolder> {
    /**
     * This field is overwritten on each bind and refers only to the last bound row.
     */
    private ImageView shopImg;


    public ShopListAdapter(int layoutResId, List<StoreBean.DataBean.StoreListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, StoreBean.DataBean.StoreListBean item) {

        TextView quanView = helper.getView(R.id.quan);
        TextView couponView = helper.getView(R.id.coupon);

        TextView quan2View = helper.getView(R.id.quan2);
        TextView coupon2View = helper.getView(R.id.coupon2);

        helper.setText(R.id.et_shop_name,item.getStoreName());
        helper.setText(R.id.shop_sort,"  "+ item.getStoreSortName()+"  " );

        // Flag 1 shows free delivery and 0 shows the fee. Any other value leaves the fee text
        // unset.
        if (item.getIsFreeSend() ==1){
            helper.setText(R.id.peisong,"免配送费");
        }else if (item.getIsFreeSend() ==0){
            helper.setText(R.id.peisong,"配送 ¥ "+item.getSendMoney());
        }
        helper.setText(R.id.start_price,"起送 ¥ "+item.getStartPrice());

        // getCoupons() must not be null. An empty list hides all four coupon views.
        if(item.getCoupons().size()==0){
            quanView.setVisibility(View.GONE);
            couponView.setVisibility(View.GONE);

            quan2View.setVisibility(View.GONE);
            coupon2View.setVisibility(View.GONE);
        }else{
            // At most the first two coupons are shown; with exactly one, the second row is hidden.
            if (item.getCoupons().size()>0){
                quanView.setVisibility(View.VISIBLE);couponView.setVisibility(View.VISIBLE);
                // With a first coupon of full amount 50 and discount 5, the text is " 满 50 减 5  ".
                helper.setText(R.id.coupon," 满 "+item.getCoupons().get(0).getFullMoney()+" 减 "+item.getCoupons().get(0).getMoney()+"  ");}

            if (item.getCoupons().size()>1){
                quan2View.setVisibility(View.VISIBLE);coupon2View.setVisibility(View.VISIBLE);
                helper.setText(R.id.coupon2," 满 "+item.getCoupons().get(1).getFullMoney()+" 减 "+item.getCoupons().get(1).getMoney()+"  ");}
            else {
                quan2View.setVisibility(View.GONE);coupon2View.setVisibility(View.GONE);}

        }

        helper.setText(R.id.sales_num,"月销量"+item.getOrderNumber()+"件");
        // With a distance of 1.5, the text is "<1.5km".
        helper.setText(R.id.distance,"<"+item.getDistance()+"km");


        shopImg = helper.getView(R.id.shop_img);
        // The scale type is set before the Glide load on every bind.
        shopImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(item.getStoreLog())
                .into(shopImg);
        helper.addOnClickListener(R.id.shop);
    }


}
