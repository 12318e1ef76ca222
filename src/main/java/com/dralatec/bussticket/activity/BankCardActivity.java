/*
 * Shows a scrolling list of bank cards and opens the add-card screen. During the base class's
 * onCreate, initialized() fills bankCardList with ten sample cards and attaches them to the
 * RecyclerView through BankCardAdapter with a vertical LinearLayoutManager. initListener() then
 * routes the back and add buttons to onClick. The views are already bound when initialized() runs,
 * because the base class binds them right after setting the layout.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.BankCardAdapter;
import com.dralatec.bussticket.bean.BankCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡
 */
public class BankCardActivity extends BaseActivity {


    /**
     * Filled only by initBankCardList(), and the adapter is built on this same list, so each call
     * to that method appends another ten entries to what is shown.
     */
    private List<BankCard> bankCardList=new ArrayList<>();


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bank_card_view)
    RecyclerView bankCardView;
    @BindView(R.id.bank_card_add)
    ImageView bankCardAdd;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        bankCardAdd.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        bankCardView = findViewById(R.id.bank_card_view);
        initBankCardList();
        BankCardAdapter  bankCardAdapter = new BankCardAdapter(bankCardList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        bankCardView.setLayoutManager(linearLayoutManager);
        bankCardView.setAdapter(bankCardAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bank_card_add:
                Intent intent=new Intent(this,BankCardAddActivity.class);
                startActivity(intent);
                break;
            default:
        }

    }

    private void initBankCardList(){

        // Builds ten cards with the loop index as a suffix; for i = 3 the card reads 邮政储蓄3, 储蓄卡3
        // and a number ending in 4103.
        for(int i=0;i<10;i++){
            BankCard card=new BankCard();
            card.setName("邮政储蓄"+i);
            card.setType("储蓄卡"+i);
            card.setNumber("**** **** **** 410"+i);
            bankCardList.add(card);
        }

    }
}
