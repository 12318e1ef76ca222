/*
 * Order management screen with four tabs, one OrderFragment per order state. initialized builds
 * OrderState entries that pair a tab label with a numeric code, creates one fragment per entry and
 * passes it the code, then feeds both lists to an inline FragmentPagerAdapter that the TabLayout
 * mirrors. Views are bound by ButterKnife in onCreate. The title and fragment lists share indices,
 * so the label at position i names the fragment at position i.
 */
package com.dralatec.bussticket.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.OrderManagementAdapter;
import com.dralatec.bussticket.fragment.OrderFragment;
import com.dralatec.bussticket.layout.TitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理界面
 */

public class OrderManagementActivity extends BaseActivity {
  @BindView(R.id.title_layout)
  TitleLayout titleLayout;
  @BindView(R.id.tl_order_state)
  TabLayout tlOrderState;
  @BindView(R.id.vp_order_content)
  ViewPager vpOrderContent;
  private List<Fragment> fragments;
  private List<OrderState> title;

  /**
   * Pairs the label shown on a tab with the code handed to OrderFragment; the codes here run 1 to
   * 4 in tab order.
   */
  class OrderState {
    String name;
    int code;
    public OrderState(String name, int code) {
      this.name = name;
      this.code = code;
    }
    public String getName() {
      return name;
    }
    public void setName(String name) {
      this.name = name;
    }
    public int getCode() {
      return code;
    }

    public void setCode(int code) {
      this.code = code;
    }
  }
  @Override
  protected void initListener() {

  }
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }
  @SuppressLint("WrongConstant")
  @Override
  protected void initialized() {
    titleLayout.getTvTitle().setText(getResources().getString(R.string.order_management_title));
    title = new ArrayList<>();
    title.add(new OrderState("未付款",OrderManagementAdapter.ORDER_WAIT_FOR_PAYMENT));
    title.add(new OrderState("已付款",OrderManagementAdapter.ORDER_PAID));
    title.add(new OrderState("已收货",OrderManagementAdapter.ORDER_CONFIRM));
    title.add(new OrderState("已完成",OrderManagementAdapter.ORDER_DEAL_CLOSE));

    fragments = new ArrayList<>();
    for (OrderState t : title) {
      fragments.add(new OrderFragment(t.getCode()));
    }

    // Keeps up to two pages on each side of the current one alive; from the first tab, pages 1 and
    // 2 stay built, while the last page is attached only once the user nears it.
    vpOrderContent.setOffscreenPageLimit(2);
    vpOrderContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int i) {
        return fragments.get(i);
      }
      @Override
      public int getCount() {
        return fragments.size();
      }
      @Nullable
      @Override
      public CharSequence getPageTitle(int position) {
        // Reads the label from title, which relies on title having the same order and length as
        // fragments.
        return title.get(position).getName();
      }
    });

    tlOrderState.setupWithViewPager(vpOrderContent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_order_management;
  }

  @Override
  public void onClick(View view) {

  }

}
