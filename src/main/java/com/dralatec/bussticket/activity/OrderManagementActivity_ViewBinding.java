/*
 * Binds OrderManagementActivity's title bar, tab strip and pager fields to their views by id, and
 * nulls them on unbind. Passing only the activity looks the views up in its decor view. Each
 * lookup fails at bind time if the id is missing or the view has another type, and the field name
 * is quoted in the error.
 */
package com.dralatec.bussticket.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class OrderManagementActivity_ViewBinding implements Unbinder {
  private OrderManagementActivity target;

  @UiThread
  public OrderManagementActivity_ViewBinding(OrderManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManagementActivity_ViewBinding(OrderManagementActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.tlOrderState = Utils.findRequiredViewAsType(source, R.id.tl_order_state, "field 'tlOrderState'", TabLayout.class);
    target.vpOrderContent = Utils.findRequiredViewAsType(source, R.id.vp_order_content, "field 'vpOrderContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check and throw, so the fields are
    // released exactly once.
    this.target = null;

    target.titleLayout = null;
    target.tlOrderState = null;
    target.vpOrderContent = null;
  }
}
