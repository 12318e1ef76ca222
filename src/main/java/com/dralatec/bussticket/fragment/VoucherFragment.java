/*
 * An activity (it extends BaseActivity) that shows a back button, a money label and a voucher
 * RecyclerView. initialized prepares the list, and initListener wires the back button to onClick,
 * which closes the screen.
 */
package com.dralatec.bussticket.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.BaseActivity;
import com.dralatec.bussticket.adapter.CommonViewHolder;
import com.dralatec.bussticket.bean.Data;

import java.util.ArrayList;
import java.util.List;

public class VoucherFragment extends BaseActivity implements CommonViewHolder.onItemCommonClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rcy_voucher)
    RecyclerView rcyVoucher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voucher;
    }


    @Override
    protected void initListener() {
        // The activity itself is the click listener, so onClick must handle each id registered
        // here; iv_back is the only one.
        ivBack.setOnClickListener(this);

    }

    @Override
    protected void initialized() {
        initRecyclerView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // finish closes this activity and returns to the previous screen in the back
                // stack.
                finish();

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against this activity once super.onCreate has run.
        ButterKnife.bind(this);

    }


    /**
     * Gives the RecyclerView a vertical linear layout and builds 40 identical Data items in a
     * local list.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcyVoucher.setLayoutManager(layoutManager);
        List<Data> list = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            Data data = new Data("叶应是叶", "我也不知道说什么好，我也不知道说什么好，我也不知道说什么好，我也不知道说什么好");
            list.add(data);
        }
        // 列表数据尚未绑定适配器


    }

    /**
     * The item click and long-click callbacks from CommonViewHolder take no action.
     */
    @Override
    public void onItemClickListener(int position) {

    }

    @Override
    public void onItemLongClickListener(int position) {

    }

}
