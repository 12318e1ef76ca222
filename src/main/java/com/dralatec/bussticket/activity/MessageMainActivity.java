/*
 * Hosts two tabs titled 通知 and 消息 over a ViewPager. initialized() fills the title list and the
 * fragment list in matching order, links the TabLayout to the pager, and hands both lists to
 * ViewPagerFragAdapter before setting it on the pager. The back icon closes the activity.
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
import com.dralatec.bussticket.fragment.InformFragment;
import com.dralatec.bussticket.fragment.MessageFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageMainActivity extends BaseActivity {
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
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initialized() {
        // Titles pair with fragments by index: 通知 at index 0 goes with informFragment, and 消息 at
        // index 1 goes with messageFragment. Reordering one list without the other mislabels the
        // tabs.
        list.add("通知");
        list.add("消息");
        MessageFragment messageFragment = new MessageFragment();
        InformFragment informFragment = new InformFragment();
        //viewpager对应的填充fragment集合
        fragments.add(informFragment);
        fragments.add(messageFragment);
        //获取TabLayout
        mTab = findViewById(R.id.tab_titles);
        //获取viewPager
        mViewPager = findViewById(R.id.viewpagers_mypager);
        //关联ViewPager
        mTab.setupWithViewPager(mViewPager);
        //实例化pagerAdapter
        mPagerAdapter = new ViewPagerFragAdapter(getSupportFragmentManager(), fragments);//第一个参数是FragmentManager，第二个参数是FragmentList
        // The titles go to the adapter, not to the tabs directly.
        mPagerAdapter.setTitleList(list);//给Pager设置标题集合
        mViewPager.setAdapter(mPagerAdapter);//给viewpager设置适配器
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_main;
    }
}
