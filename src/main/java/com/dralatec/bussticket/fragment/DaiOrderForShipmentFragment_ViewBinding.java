/*
 * Binds the fragment's refresh layout and list fields from its inflated view and clears them on
 * unbind; both lookups are required, so a layout missing either id fails at bind time.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralatec.bussticket.R;

public class DaiOrderForShipmentFragment_ViewBinding implements Unbinder {
  private DaiOrderForShipmentFragment target;

  public DaiOrderForShipmentFragment_ViewBinding(DaiOrderForShipmentFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dai_order, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DaiOrderForShipmentFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
