/*
 * Finds ChoseCategroyActivity's back image and category RecyclerView by id and stores them in its
 * fields. It falls back to the window's decor view when no source view is given, and unbind nulls
 * both fields. A missing id or a view of the wrong type makes findRequiredViewAsType fail.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class ChoseCategroyActivity_ViewBinding implements Unbinder {
  private ChoseCategroyActivity target;

  @UiThread
  public ChoseCategroyActivity_ViewBinding(ChoseCategroyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseCategroyActivity_ViewBinding(ChoseCategroyActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rcyType = Utils.findRequiredViewAsType(source, R.id.rcy_type, "field 'rcyType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoseCategroyActivity target = this.target;
    // The stored target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rcyType = null;
  }
}
