/*
 * Fills a payment-log row with the amount, payment number, creation time and a label for the pay
 * state. Each field is set only when it is non-null.
 */
package com.dralatec.bussticket.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.PaymentLogBean;

import java.util.List;

public class PayCashInfoAdapter extends BaseQuickAdapter<PaymentLogBean.DataBean.PaymentLog, BaseViewHolder> {

    public PayCashInfoAdapter(int layoutResId, List<PaymentLogBean.DataBean.PaymentLog> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PaymentLogBean.DataBean.PaymentLog item) {
        // The item itself is dereferenced without a check, so it must not be null. The amount is
        // shown through Double's default formatting, so 12.5 shows as "12.5" and 100 shows as
        // "100.0".
        Double paymentAmount = item.getPaymentAmount();
        if (paymentAmount!=null){
            helper.setText(R.id.tv_money,String.valueOf(paymentAmount));
        }

        String paymentNo = item.getPaymentNo();
        if (paymentNo!=null){
            helper.setText(R.id.order_num,paymentNo);
        }
        String createTime = item.getCreateTime();
        if (createTime!=null){
            helper.setText(R.id.create_time,createTime);
        }

        // Codes 0, 1 and 2 each map to a label. Any other code sets no state text.
        Integer payState = item.getPayState();
        if (payState!=null){
            switch (payState){
                case 0:
                    helper.setText(R.id.order_state,"审核中");
                    break;
                case 1:
                    helper.setText(R.id.order_state,"提现成功");
                    break;
                case 2:
                    helper.setText(R.id.order_state,"提现失败");
                    break;
            }
        }

    }
}
