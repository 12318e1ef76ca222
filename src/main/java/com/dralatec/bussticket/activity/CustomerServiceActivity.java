/*
 * Shows the customer service layout. Its only behaviour is a back image that finishes the
 * activity, wired through its own listener instead of the empty onClick.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dralatec.bussticket.R;

public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void onClick(View v) {

    }
}
