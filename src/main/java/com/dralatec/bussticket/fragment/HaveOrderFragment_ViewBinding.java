/*
 * Butterknife binding for HaveOrderFragment: the constructor finds the two required views in the
 * inflated layout by id and stores them in the fragment's fields, and unbind sets those fields to
 * null again.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralatec.bussticket.R;

public class HaveOrderFragment_ViewBinding implements Unbinder {
  private HaveOrderFragment target;

  public HaveOrderFragment_ViewBinding(HaveOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_have_order, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HaveOrderFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
