/*
 * Confirmation screen shown after a payment. It reads the order number from the launching Intent
 * and either closes itself or opens OrderDetailsActivity for that order.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dralatec.bussticket.R;

public class PayFinishActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.see_order)
    RelativeLayout seeOrder;
    /**
     * Read from the "orderNumber" extra in initialized(); it is null when the launching Intent did
     * not supply it and is passed on unchanged.
     */
    private String orderNumber;//订单号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_finish;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        seeOrder.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        orderNumber = getIntent().getStringExtra("orderNumber");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the order details with status 1 and then finishes, so back navigation from the
            // details skips this screen.
            case R.id.see_order://查看订单
                Intent intent = new Intent(PayFinishActivity.this, OrderDetailsActivity.class);
                intent.putExtra("orderNumber", orderNumber);
                intent.putExtra("status", 1);
                startActivity(intent);
                finish();
                break;
        }
    }
}
