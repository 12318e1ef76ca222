/*
 * Shows three order lists as swipeable tabs titled 已接单, 进行中 and 已完成, each backed by its own
 * fragment, and opens on the middle tab. The back image finishes the activity, and onClick is
 * empty.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.ViewPagerFragAdapter;
import com.dralatec.bussticket.fragment.CompletedOrderFragment;
import com.dralatec.bussticket.fragment.HaveOrderFragment;
import com.dralatec.bussticket.fragment.UnderwayOrderFrament;

import java.util.ArrayList;
import java.util.List;

public class DispatchStatusActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private TabLayout mTab;
    private ViewPager mViewPager;
    private ViewPagerFragAdapter mPagerAdapter;
    private List<String> list = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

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
        return R.layout.activity_dispatch_status;
    }

    @Override
    protected void initialized() {
        // Titles and fragments are added in the same order, so indexes 0, 1 and 2 line up across
        // the two lists given to the adapter.
        list.add("已接单");
        list.add("进行中");
        list.add("已完成");

        HaveOrderFragment haveOrderFragment = new HaveOrderFragment();
        UnderwayOrderFrament underwayOrderFrament = new UnderwayOrderFrament();
        CompletedOrderFragment completedOrderFragment = new CompletedOrderFragment();
        fragments.add(haveOrderFragment);
        fragments.add(underwayOrderFrament);
        fragments.add(completedOrderFragment);

        mTab = findViewById(R.id.tab_titles);
        mViewPager = findViewById(R.id.viewpagers_mypager);

        // setupWithViewPager is called before any adapter is set. TabLayout watches for adapter
        // changes, so the tabs are created once setAdapter runs below.
        mTab.setupWithViewPager(mViewPager);
        mPagerAdapter = new ViewPagerFragAdapter(getSupportFragmentManager(), fragments);
        mPagerAdapter.setTitleList(list);
        mViewPager.setAdapter(mPagerAdapter);
        // Index 1 is the 进行中 fragment, so the screen opens on in-progress orders.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void onClick(View v) {

    }
}
