/*
 * Binds the title layout and the start button of IdentityAuthenticationPromptActivity into its
 * fields, and nulls them in unbind. Construction has to happen after the layout is inflated,
 * because each lookup is required and fails on a missing id.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class IdentityAuthenticationPromptActivity_ViewBinding implements Unbinder {
  private IdentityAuthenticationPromptActivity target;

  public IdentityAuthenticationPromptActivity_ViewBinding(
      IdentityAuthenticationPromptActivity target) {
    // The decor view covers the whole window, so ids in the content layout are reachable.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityAuthenticationPromptActivity_ViewBinding(
      IdentityAuthenticationPromptActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.btnStartTakePhoto = Utils.findRequiredViewAsType(source, R.id.btn_start_take_photo, "field 'btnStartTakePhoto'", Button.class);
  }

  @Override
  public void unbind() {
    IdentityAuthenticationPromptActivity target = this.target;
    // A second unbind throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.btnStartTakePhoto = null;
  }
}
