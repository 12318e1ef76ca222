/*
 * Shows a screen with three tabs of shipment orders, each backed by its own fragment, and a back
 * arrow that closes the screen. initialized builds a title list and a fragment list in the same
 * order, hands both to ViewPagerFragAdapter, and links the TabLayout to the ViewPager so the tab
 * labels come from the adapter. The two lists must stay index-aligned: the first title labels the
 * first fragment, the second the second, and so on.
 */
package com.dralatec.bussticket.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.ViewPagerFragAdapter;
import com.dralatec.bussticket.fragment.CompletedOrderByShipFragment;
import com.dralatec.bussticket.fragment.DaiOrderForShipmentFragment;
import com.dralatec.bussticket.fragment.ShippedOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderForShipmentActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private TabLayout mTab;
    private ViewPager mViewPager;
    /**
     * Tab labels, kept parallel to fragments, so index i of each list describes the same page.
     */
    private List<String>  list=new ArrayList<String>();
    private List<Fragment> fragments=new ArrayList<Fragment>();
    private ViewPagerFragAdapter mPagerAdapter;
    @SuppressLint("WrongConstant")
    @Override
    protected void initListener() {
        // The back arrow only finishes the activity and sets no result.
        ivBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initialized() {
        list.add("待发货");
        list.add("已发货");
        list.add("已完成");
        DaiOrderForShipmentFragment daiOrderForShipmentFragment=new DaiOrderForShipmentFragment();
        ShippedOrderFragment shippedOrderFragment=new ShippedOrderFragment();
        CompletedOrderByShipFragment completedOrderByShipFragment=new CompletedOrderByShipFragment();
        fragments.add(daiOrderForShipmentFragment);
        fragments.add(shippedOrderFragment);
        fragments.add(completedOrderByShipFragment);
        mTab=findViewById(R.id.tab_titles);
        mViewPager=findViewById(R.id.viewpagers_mypager);
        mTab.setupWithViewPager(mViewPager);
        mPagerAdapter=new ViewPagerFragAdapter(getSupportFragmentManager(),fragments);
        mPagerAdapter.setTitleList(list);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_for_shipment;
    }

    /**
     * Clicks are handled by the listener on ivBack, so this override has nothing to do.
     */
    @Override
    public void onClick(View v) {

    }
}
