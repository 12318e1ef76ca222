/*
 * Finds DispatchStatusActivity's back image by id and assigns it to the activity's field. The
 * one-argument constructor searches the window's decor view, and unbind nulls the field and the
 * stored target.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class DispatchStatusActivity_ViewBinding implements Unbinder {
  private DispatchStatusActivity target;

  @UiThread
  public DispatchStatusActivity_ViewBinding(DispatchStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchStatusActivity_ViewBinding(DispatchStatusActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    DispatchStatusActivity target = this.target;
    // Clearing target before the fields makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
  }
}
