/*
 * Binds the authentication prompt's title bar and start-upload button to the activity's fields by
 * id, and nulls them again on unbind.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class NonMotorAuthenticationPromptActivity_ViewBinding implements Unbinder {
  private NonMotorAuthenticationPromptActivity target;

  public NonMotorAuthenticationPromptActivity_ViewBinding(
      NonMotorAuthenticationPromptActivity target) {
    // The decor view is the lookup root, so this one-argument form needs the content view already
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public NonMotorAuthenticationPromptActivity_ViewBinding(
      NonMotorAuthenticationPromptActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view has another type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.btnStartUpload = Utils.findRequiredViewAsType(source, R.id.btn_start_upload, "field 'btnStartUpload'", Button.class);
  }

  @Override
  public void unbind() {
    NonMotorAuthenticationPromptActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.btnStartUpload = null;
  }
}
