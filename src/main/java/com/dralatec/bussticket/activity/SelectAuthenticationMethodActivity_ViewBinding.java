/*
 * Connects the authentication-method screen's ten view fields to their views in the layout, and
 * clears them again when the screen is torn down. The title bar is bound first, then three groups
 * (identity, vehicles, non-motor), each made of a clickable row, a certification-status layout and
 * a prompt text. Each view is looked up by id in a source view and assigned straight into the
 * activity's package-visible fields. After unbind the activity's fields are null, so any access to
 * them then fails.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class SelectAuthenticationMethodActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; set to null on unbind to mark the bindings as
   * cleared.
   */
  private SelectAuthenticationMethodActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public SelectAuthenticationMethodActivity_ViewBinding(SelectAuthenticationMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view that is missing from source, or has a different type, makes findRequiredViewAsType
   * throw, and the error text names the field.
   */
  public SelectAuthenticationMethodActivity_ViewBinding(SelectAuthenticationMethodActivity target,
      View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.rlIdentityAuthentication = Utils.findRequiredViewAsType(source, R.id.rl_identity_authentication, "field 'rlIdentityAuthentication'", RelativeLayout.class);
    target.llIdentityWhetherCertification = Utils.findRequiredViewAsType(source, R.id.ll_identity_whether_certification, "field 'llIdentityWhetherCertification'", LinearLayout.class);
    target.tvIdentityCertificationPrompt = Utils.findRequiredViewAsType(source, R.id.tv_identity_certification_prompt, "field 'tvIdentityCertificationPrompt'", TextView.class);
    target.rlVehiclesAuthentication = Utils.findRequiredViewAsType(source, R.id.rl_vehicles_authentication, "field 'rlVehiclesAuthentication'", RelativeLayout.class);
    target.llVehiclesWhetherCertification = Utils.findRequiredViewAsType(source, R.id.ll_vehicles_whether_certification, "field 'llVehiclesWhetherCertification'", LinearLayout.class);
    target.tvVehiclesCertificationPrompt = Utils.findRequiredViewAsType(source, R.id.tv_vehicles_certification_prompt, "field 'tvVehiclesCertificationPrompt'", TextView.class);
    target.rlNonMotorAuthentication = Utils.findRequiredViewAsType(source, R.id.rl_non_motor_authentication, "field 'rlNonMotorAuthentication'", RelativeLayout.class);
    target.llNonMotorWhetherCertification = Utils.findRequiredViewAsType(source, R.id.ll_non_motor_whether_certification, "field 'llNonMotorWhetherCertification'", LinearLayout.class);
    target.tvNonMotorCertificationPrompt = Utils.findRequiredViewAsType(source, R.id.tv_non_motor_certification_prompt, "field 'tvNonMotorCertificationPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAuthenticationMethodActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.rlIdentityAuthentication = null;
    target.llIdentityWhetherCertification = null;
    target.tvIdentityCertificationPrompt = null;
    target.rlVehiclesAuthentication = null;
    target.llVehiclesWhetherCertification = null;
    target.tvVehiclesCertificationPrompt = null;
    target.rlNonMotorAuthentication = null;
    target.llNonMotorWhetherCertification = null;
    target.tvNonMotorCertificationPrompt = null;
  }
}
