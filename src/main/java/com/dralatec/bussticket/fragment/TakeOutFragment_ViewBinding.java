/*
 * Assigns TakeOutFragment's map view, layouts and image views from the given view tree by id, and
 * unbind sets all seven fields to null. findRequiredViewAsType fails if an id is missing or its
 * view is of another class, and the quoted field name appears in that failure message.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.dralatec.bussticket.R;

public class TakeOutFragment_ViewBinding implements Unbinder {
  private TakeOutFragment target;

  public TakeOutFragment_ViewBinding(TakeOutFragment target, View source) {
    this.target = target;

    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", TextureMapView.class);
    // Some field names differ from their ids, as here and in the next line, so renaming a field or
    // an id means updating this lookup and its quoted name.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'rootLayout'", RelativeLayout.class);
    target.uncertifiedCover = Utils.findRequiredViewAsType(source, R.id.weirenzheng, "field 'uncertifiedCover'", RelativeLayout.class);
    target.taskCenter = Utils.findRequiredViewAsType(source, R.id.task_center, "field 'taskCenter'", RelativeLayout.class);
    target.danzi = Utils.findRequiredViewAsType(source, R.id.danzi, "field 'danzi'", RelativeLayout.class);
    target.imgDanzi = Utils.findRequiredViewAsType(source, R.id.img_danzi, "field 'imgDanzi'", ImageView.class);
    target.refreshMap = Utils.findRequiredViewAsType(source, R.id.refresh_map, "field 'refreshMap'", ImageView.class);
  }

  @Override
  public void unbind() {
    TakeOutFragment target = this.target;
    // unbind can run only once: target is cleared first, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapView = null;
    target.rootLayout = null;
    target.uncertifiedCover = null;
    target.taskCenter = null;
    target.danzi = null;
    target.imgDanzi = null;
    target.refreshMap = null;
  }
}
