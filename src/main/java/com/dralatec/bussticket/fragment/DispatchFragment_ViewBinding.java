/*
 * Looks up R.id.tab_titles in the fragment's view as a required TabLayout, assigns it to mTab, and
 * clears that reference on unbind.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dralatec.bussticket.R;

public class DispatchFragment_ViewBinding implements Unbinder {
  private DispatchFragment target;

  public DispatchFragment_ViewBinding(DispatchFragment target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_titles, "field 'mTab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    DispatchFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
  }
}
