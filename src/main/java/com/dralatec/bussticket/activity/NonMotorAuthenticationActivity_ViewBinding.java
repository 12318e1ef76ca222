/*
 * Binds the non-motor authentication screen's title bar, three text views and upload button to
 * fields on the activity by looking each one up by id under a root view, and clears those fields
 * again on unbind.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class NonMotorAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; it is null afterwards, which is how a second
   * unbind is detected.
   */
  private NonMotorAuthenticationActivity target;

  public NonMotorAuthenticationActivity_ViewBinding(NonMotorAuthenticationActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public NonMotorAuthenticationActivity_ViewBinding(NonMotorAuthenticationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name goes into that error message.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.tvIdentityCardFront = Utils.findRequiredViewAsType(source, R.id.tv_identity_card_front, "field 'tvIdentityCardFront'", TextView.class);
    target.tvIdentityCardBack = Utils.findRequiredViewAsType(source, R.id.tv_identity_card_back, "field 'tvIdentityCardBack'", TextView.class);
    target.tvNonMotorAppearance = Utils.findRequiredViewAsType(source, R.id.tv_non_motor_appearance, "field 'tvNonMotorAppearance'", TextView.class);
    target.btnStartUpload = Utils.findRequiredViewAsType(source, R.id.btn_start_upload, "field 'btnStartUpload'", Button.class);
  }

  @Override
  public void unbind() {
    NonMotorAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the exception above instead of
    // nulling the fields twice.
    this.target = null;

    target.titleLayout = null;
    target.tvIdentityCardFront = null;
    target.tvIdentityCardBack = null;
    target.tvNonMotorAppearance = null;
    target.btnStartUpload = null;
  }
}
