/*
 * Fills ShopDYVideoActivity's four view fields from a root view on the UI thread and clears them
 * on unbind().
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class ShopDYVideoActivity_ViewBinding implements Unbinder {
  private ShopDYVideoActivity target;

  @UiThread
  public ShopDYVideoActivity_ViewBinding(ShopDYVideoActivity target) {
    // The window's decor view is the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDYVideoActivity_ViewBinding(ShopDYVideoActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted name
    // identifies the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.shareVideo = Utils.findRequiredViewAsType(source, R.id.share_video, "field 'shareVideo'", ImageView.class);
    target.rcyVideo = Utils.findRequiredViewAsType(source, R.id.rcy_video, "field 'rcyVideo'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ShopDYVideoActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.shareVideo = null;
    target.rcyVideo = null;
    target.flContent = null;
  }
}
