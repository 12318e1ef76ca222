/*
 * Fills CompletedOrderByShipFragment's smartRefreshLayout and recyclerView fields by looking up
 * their ids in the source view, and sets them back to null on unbind; each lookup fails if the
 * view is absent or of another type.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralatec.bussticket.R;

public class CompletedOrderByShipFragment_ViewBinding implements Unbinder {
  private CompletedOrderByShipFragment target;

  public CompletedOrderByShipFragment_ViewBinding(CompletedOrderByShipFragment target,
      View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dai_order, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompletedOrderByShipFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
