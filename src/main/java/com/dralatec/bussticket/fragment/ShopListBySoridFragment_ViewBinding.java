/*
 * Assigns the fragment's list and refresh-layout fields from the given view tree by id, and sets
 * them back to null in unbind. findRequiredViewAsType fails when a view with that id is missing or
 * is of another type.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralatec.bussticket.R;

public class ShopListBySoridFragment_ViewBinding implements Unbinder {
  private ShopListBySoridFragment target;

  public ShopListBySoridFragment_ViewBinding(ShopListBySoridFragment target, View source) {
    this.target = target;

    target.shopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopList'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.main_smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopListBySoridFragment target = this.target;
    // target is cleared before the fields are reset, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopList = null;
    target.smartrefreshlayout = null;
  }
}
