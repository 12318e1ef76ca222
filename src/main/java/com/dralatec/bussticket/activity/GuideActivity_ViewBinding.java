/*
 * Finds the start area and the countdown label by id under a given root view and assigns them to
 * GuideActivity's fields; unbind sets both to null and throws if it is called again.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // When no root is given, the window's decor view is used.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", RelativeLayout.class);
    target.tvSeconde = Utils.findRequiredViewAsType(source, R.id.tv_seconde, "field 'tvSeconde'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStart = null;
    target.tvSeconde = null;
  }
}
