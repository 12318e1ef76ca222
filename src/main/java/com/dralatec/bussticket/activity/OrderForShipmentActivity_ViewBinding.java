/*
 * Connects OrderForShipmentActivity's ivBack field to the iv_back view and clears it again. The
 * one-argument constructor searches the activity's whole decor view, and unbind drops the target
 * before clearing so that a second call throws.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class OrderForShipmentActivity_ViewBinding implements Unbinder {
  private OrderForShipmentActivity target;

  @UiThread
  public OrderForShipmentActivity_ViewBinding(OrderForShipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderForShipmentActivity_ViewBinding(OrderForShipmentActivity target, View source) {
    this.target = target;

    // Fails at bind time if iv_back is missing or is not an ImageView.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderForShipmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
  }
}
