/*
 * Connects UserRuleActivity's WebView and back-arrow fields to the views with ids wv and iv_back,
 * and clears them again in unbind().
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class UserRuleActivity_ViewBinding implements Unbinder {
  private UserRuleActivity target;

  public UserRuleActivity_ViewBinding(UserRuleActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public UserRuleActivity_ViewBinding(UserRuleActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserRuleActivity target = this.target;
    // A second unbind() throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivBack = null;
  }
}
