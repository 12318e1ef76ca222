/*
 * Looks up ChoseAdressActivity's back image and the Baidu MapView by id and stores them in the
 * activity's fields. unbind nulls those fields so the activity stops holding the views. The
 * one-argument constructor uses the window's decor view as the search root.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dralatec.bussticket.R;

public class ChoseAdressActivity_ViewBinding implements Unbinder {
  private ChoseAdressActivity target;

  @UiThread
  public ChoseAdressActivity_ViewBinding(ChoseAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseAdressActivity_ViewBinding(ChoseAdressActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    ChoseAdressActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mMapView = null;
  }
}
