/*
 * Connects VehiclesAuthenticationActivity's title bar, six photo tiles and upload button to their
 * views by id, and clears those eight fields in unbind(). The popup's camera, album and cancel
 * views are not handled here; the activity finds them in the popup's content view.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class VehiclesAuthenticationActivity_ViewBinding implements Unbinder {
  private VehiclesAuthenticationActivity target;

  public VehiclesAuthenticationActivity_ViewBinding(VehiclesAuthenticationActivity target) {
    // Looks views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VehiclesAuthenticationActivity_ViewBinding(VehiclesAuthenticationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type, naming the
    // field in the message.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.tvIdentityCardFront = Utils.findRequiredViewAsType(source, R.id.tv_identity_card_front, "field 'tvIdentityCardFront'", TextView.class);
    target.tvIdentityCardBack = Utils.findRequiredViewAsType(source, R.id.tv_identity_card_back, "field 'tvIdentityCardBack'", TextView.class);
    // The driver's licence tile field takes its view from id tv_non_motor_appearance, the same id
    // the activity's onClick maps to slot 3.
    target.tvDriversLicenseFront = Utils.findRequiredViewAsType(source, R.id.tv_non_motor_appearance, "field 'tvDriversLicenseFront'", TextView.class);
    target.tvDrivingPermitFront = Utils.findRequiredViewAsType(source, R.id.tv_driving_permit_front, "field 'tvDrivingPermitFront'", TextView.class);
    target.tvDrivingPermitBack = Utils.findRequiredViewAsType(source, R.id.tv_driving_permit_back, "field 'tvDrivingPermitBack'", TextView.class);
    target.tvVehiclesAppearance = Utils.findRequiredViewAsType(source, R.id.tv_vehicles_appearance, "field 'tvVehiclesAppearance'", TextView.class);
    target.btnStartUpload = Utils.findRequiredViewAsType(source, R.id.btn_start_upload, "field 'btnStartUpload'", Button.class);
  }

  @Override
  public void unbind() {
    VehiclesAuthenticationActivity target = this.target;
    // Only one unbind() is allowed; target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvIdentityCardFront = null;
    target.tvIdentityCardBack = null;
    target.tvDriversLicenseFront = null;
    target.tvDrivingPermitFront = null;
    target.tvDrivingPermitBack = null;
    target.tvVehiclesAppearance = null;
    target.btnStartUpload = null;
  }
}
