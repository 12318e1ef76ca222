/*
 * Fills MyVideoActivity's back button, video list and add button fields by id from a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  public MyVideoActivity_ViewBinding(MyVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the quoted field, if the id is missing or the view has another
   * type.
   */
  public MyVideoActivity_ViewBinding(MyVideoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rcyMyVideo = Utils.findRequiredViewAsType(source, R.id.rcy_my_video, "field 'rcyMyVideo'", RecyclerView.class);
    target.btnAddVideo = Utils.findRequiredViewAsType(source, R.id.btn_add_video, "field 'btnAddVideo'", Button.class);
  }

  @Override
  public void unbind() {
    MyVideoActivity target = this.target;
    // Nulling target makes unbind usable only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rcyMyVideo = null;
    target.btnAddVideo = null;
  }
}
