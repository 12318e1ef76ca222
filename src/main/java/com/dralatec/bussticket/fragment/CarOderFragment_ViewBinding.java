/*
 * Binds and releases the recyclerView field of a CarOderFragment: the constructor looks up the
 * view with id rv_task_center inside source, and unbind clears it.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class CarOderFragment_ViewBinding implements Unbinder {
  private CarOderFragment target;

  public CarOderFragment_ViewBinding(CarOderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_task_center, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarOderFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the field makes a repeated unbind throw instead of
    // running twice.
    this.target = null;

    target.recyclerView = null;
  }
}
