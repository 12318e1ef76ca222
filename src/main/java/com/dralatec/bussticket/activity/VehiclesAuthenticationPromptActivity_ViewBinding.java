/*
 * Attaches the views of VehiclesAuthenticationPromptActivity to its fields: the constructors look
 * up the title layout and the button with id btn_start_upload inside the given root, which
 * defaults to the window's decor view, and unbind clears them again.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class VehiclesAuthenticationPromptActivity_ViewBinding implements Unbinder {
  private VehiclesAuthenticationPromptActivity target;

  public VehiclesAuthenticationPromptActivity_ViewBinding(
      VehiclesAuthenticationPromptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehiclesAuthenticationPromptActivity_ViewBinding(
      VehiclesAuthenticationPromptActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.btnStartUpload = Utils.findRequiredViewAsType(source, R.id.btn_start_upload, "field 'btnStartUpload'", Button.class);
  }

  @Override
  public void unbind() {
    VehiclesAuthenticationPromptActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.btnStartUpload = null;
  }
}
