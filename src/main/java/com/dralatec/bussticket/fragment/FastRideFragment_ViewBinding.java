/*
 * Connects the fragment's view fields to an inflated layout. The constructor looks up each view in
 * source by its id, checks it against the field's type and assigns it to the matching field of the
 * fragment. unbind sets each of those fields back to null. The binding holds the fragment until
 * unbind, and a second unbind throws IllegalStateException.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.dralatec.bussticket.R;

public class FastRideFragment_ViewBinding implements Unbinder {
  private FastRideFragment target;

  public FastRideFragment_ViewBinding(FastRideFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an exception naming
    // the field, so every id here must exist in the layout passed as source.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.chooseStart = Utils.findRequiredViewAsType(source, R.id.choose_start, "field 'chooseStart'", CardView.class);
    target.btnNow = Utils.findRequiredViewAsType(source, R.id.btn_now, "field 'btnNow'", Button.class);
    target.btnAppointment = Utils.findRequiredViewAsType(source, R.id.btn_appointment, "field 'btnAppointment'", Button.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tvNowStartAddress = Utils.findRequiredViewAsType(source, R.id.et_now_start_address, "field 'tvNowStartAddress'", TextView.class);
    target.tvNowEndAddress = Utils.findRequiredViewAsType(source, R.id.et_now_end_address, "field 'tvNowEndAddress'", TextView.class);
    target.tvAppointmentStartAddress = Utils.findRequiredViewAsType(source, R.id.et_appointment_start_address, "field 'tvAppointmentStartAddress'", TextView.class);
    target.tvAppointmentEndAddress = Utils.findRequiredViewAsType(source, R.id.et_appointment_end_address, "field 'tvAppointmentEndAddress'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etMyMoney = Utils.findRequiredViewAsType(source, R.id.et_my_money, "field 'etMyMoney'", EditText.class);
    target.btnIssue = Utils.findRequiredViewAsType(source, R.id.btn_issue, "field 'btnIssue'", Button.class);
    target.ivTaxiIcon = Utils.findRequiredViewAsType(source, R.id.iv_taxi_icon, "field 'ivTaxiIcon'", ImageView.class);
    target.tvTaxiText = Utils.findRequiredViewAsType(source, R.id.tv_taxi_text, "field 'tvTaxiText'", TextView.class);
  }

  @Override
  public void unbind() {
    FastRideFragment target = this.target;
    // target doubles as the bound flag; clearing it before the fields makes a repeated call fail
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views; its location listener checks mapView for null and so
    // stops touching the map.
    target.mapView = null;
    target.chooseStart = null;
    target.btnNow = null;
    target.btnAppointment = null;
    target.tvChooseTime = null;
    target.tvNowStartAddress = null;
    target.tvNowEndAddress = null;
    target.tvAppointmentStartAddress = null;
    target.tvAppointmentEndAddress = null;
    target.tvMoney = null;
    target.etMyMoney = null;
    target.btnIssue = null;
    target.ivTaxiIcon = null;
    target.tvTaxiText = null;
  }
}
