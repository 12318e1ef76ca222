/*
 * Shows one bank card's name, type and number, taken directly from the starting intent's extras;
 * the back arrow closes the screen.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dralatec.bussticket.R;

/**
 * 银行卡详情
 */
public class BankCardDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_detail;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
    }

    /**
     * An extra missing from the intent yields null, and a TextView given null text shows nothing.
     */
    @Override
    protected void initialized() {
        ((TextView) findViewById(R.id.bank_card_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.bank_card_type)).setText(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.bank_card_number)).setText(getIntent().getStringExtra("number"));
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered, so this check just filters out any other
        // view.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
