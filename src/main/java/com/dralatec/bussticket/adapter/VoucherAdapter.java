/*
 * Binds the user's voucher rows: shop name and photo, coupon amount, spending threshold, validity
 * text, and buttons and colours that depend on status. Status 0 is shown as usable, 1 as used and
 * -1 as expired. The use, navigate and shop-photo views report taps through the adapter's
 * item-child click listener.
 */
package com.dralatec.bussticket.adapter;

import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.MyVouccherBean;
import com.dralatec.bussticket.view.RoundImageView;

import java.util.List;

public class VoucherAdapter extends BaseQuickAdapter<MyVouccherBean.DataBean.CouponsBean,BaseViewHolder> {


    public VoucherAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVouccherBean.DataBean.CouponsBean item) {

        helper.setText(R.id.tv_shop_name,item.getSaleTitle());
        helper.setText(R.id.tv_money,item.getCouponMoney()+"");
        // A threshold of 0 shows the no-threshold label; otherwise the amount goes into the
        // spend-over text, so 50 reads as usable once spending reaches 50.
        if (item.getFullMoney() == 0) {
            helper.setText(R.id.tv_money_rule,"无门槛优惠券");
        } else {
            helper.setText(R.id.tv_money_rule,"满"+item.getFullMoney()+"可用");
        }
        // The navigate button first follows whether a shop is attached; the used and expired
        // branches below then hide it regardless.
        if (item.getSale() != null) {
            helper.setVisible(R.id.btn_nav,true);
        } else {
            helper.setVisible(R.id.btn_nav,false);
        }
        // Only status 0 shows the use button, the orange background and the expiry date from
        // getEffTime.
        if (item.getStatus() == 0) {
            helper.setVisible(R.id.btn_use,true);
            helper.setBackgroundColor(R.id.couponView,mContext.getResources().getColor(R.color.oragne));
            helper.setText(R.id.tv_use_time,"有效期至"+item.getEffTime());

        } else if (item.getStatus() == 1) {
            helper.setVisible(R.id.btn_nav,false);
            helper.setVisible(R.id.btn_use,false);
            helper.setBackgroundColor(R.id.couponView,Color.GRAY);
            helper.setText(R.id.tv_use_time,"代金券已使用");

        } else if (item.getStatus() == -1) {

            helper.setVisible(R.id.btn_nav,false);
            helper.setVisible(R.id.btn_use,false);
            helper.setBackgroundColor(R.id.couponView,Color.GRAY);
            helper.setText(R.id.tv_use_time,"代金券已过期");
        }
        // Listeners are added on every row, but hidden buttons cannot be tapped, so used and
        // expired vouchers can only report shop-photo taps.
        helper.addOnClickListener(R.id.btn_use);
        helper.addOnClickListener(R.id.btn_nav);
        helper.addOnClickListener(R.id.iv_shop_photo);
        helper.setText(R.id.tv_shop_name,item.getSaleTitle());
        Glide.with(mContext).load(item.getSalePhoto()).into((RoundImageView) helper.getView(R.id.iv_shop_photo));

    }
}
