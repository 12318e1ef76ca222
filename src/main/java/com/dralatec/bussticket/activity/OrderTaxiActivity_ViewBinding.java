/*
 * Binds OrderTaxiActivity's title bar and order list fields to their views and clears them on
 * unbind. The single-argument constructor searches the activity's decor view, and a missing or
 * wrongly typed view throws at bind time.
 */
package com.dralatec.bussticket.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class OrderTaxiActivity_ViewBinding implements Unbinder {
  private OrderTaxiActivity target;

  @UiThread
  public OrderTaxiActivity_ViewBinding(OrderTaxiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTaxiActivity_ViewBinding(OrderTaxiActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTaxiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind throw rather than run
    // twice.
    this.target = null;

    target.titleLayout = null;
    target.rvOrderList = null;
  }
}
