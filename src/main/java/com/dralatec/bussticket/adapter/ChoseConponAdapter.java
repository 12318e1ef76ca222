/*
 * Binds selectable coupons, each with a RadioButton whose clicks reach the adapter's item-child
 * click listener and whose checked state mirrors the item's select flag.
 */
package com.dralatec.bussticket.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.ConponBean;

import java.util.List;

public class ChoseConponAdapter extends BaseQuickAdapter<ConponBean.DataBean.ConponListBean,BaseViewHolder>{
    /**
     * Both fields are replaced on each bind and refer to the row bound last.
     */
    private TextView textView;
    private RadioButton radioButton;

    public ChoseConponAdapter(int layoutResId, List<ConponBean.DataBean.ConponListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConponBean.DataBean.ConponListBean conponListBean) {
        radioButton = helper.getView(R.id.cx_coupon);
        helper.addOnClickListener(R.id.cx_coupon);
        // Status 1 shows only the money, in black, with blank threshold and name; any other status
        // shows "满{fullMoney}可用", a "￥" prefix and the name.
        if (conponListBean.getStatuss()==1){
            helper.setText(R.id.coupon_money,conponListBean.getCouponMoney());
            helper.setText(R.id.fullMoney_is,"");
            helper.setText(R.id.coupon_name,"");
            textView = helper.getView(R.id.coupon_money);
            textView.setTextColor(0xff000000);
        }else {
            helper.setText(R.id.fullMoney_is,"满"+conponListBean.getFullMoney()+"可用");
            helper.setText(R.id.coupon_money,"￥"+conponListBean.getCouponMoney());
            helper.setText(R.id.coupon_name,conponListBean.getCouponName());
        }

        // Checked state is set both ways on every bind, because a recycled row keeps the state
        // from the item it showed before.
        if (conponListBean.isSelect()){
            radioButton.setChecked(true);
        }else {
            radioButton.setChecked(false);
        }

    }
}
