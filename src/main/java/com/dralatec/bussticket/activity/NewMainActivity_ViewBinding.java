/*
 * Assigns NewMainActivity's seven bound view fields by ID from a root view, and unbind clears them
 * again.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class NewMainActivity_ViewBinding implements Unbinder {
  private NewMainActivity target;

  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the ID is missing or the view has
    // another type.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rbIndex = Utils.findRequiredViewAsType(source, R.id.rb_index, "field 'rbIndex'", RadioButton.class);
    target.rbBussticket = Utils.findRequiredViewAsType(source, R.id.rb_bussticket, "field 'rbBussticket'", RadioButton.class);
    target.rbMy = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    target.rbDispatch = Utils.findRequiredViewAsType(source, R.id.rb_dispatch, "field 'rbDispatch'", RadioButton.class);
    target.rbShop = Utils.findRequiredViewAsType(source, R.id.rb_shop, "field 'rbShop'", RadioButton.class);
    target.rgGraoup = Utils.findRequiredViewAsType(source, R.id.rg_graoup, "field 'rgGraoup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.flContent = null;
    target.rbIndex = null;
    target.rbBussticket = null;
    target.rbMy = null;
    target.rbDispatch = null;
    target.rbShop = null;
    target.rgGraoup = null;
  }
}
