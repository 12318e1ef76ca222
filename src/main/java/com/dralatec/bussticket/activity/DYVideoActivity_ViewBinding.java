/*
 * Fills DYVideoActivity's back and share images, video RecyclerView and content FrameLayout by id,
 * using the window's decor view when no source view is given. Each lookup fails if the id is
 * missing or the view has another type. unbind nulls all four fields and the stored target.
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

public class DYVideoActivity_ViewBinding implements Unbinder {
  private DYVideoActivity target;

  @UiThread
  public DYVideoActivity_ViewBinding(DYVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DYVideoActivity_ViewBinding(DYVideoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.shareVideo = Utils.findRequiredViewAsType(source, R.id.share_video, "field 'shareVideo'", ImageView.class);
    target.rcyVideo = Utils.findRequiredViewAsType(source, R.id.rcy_video, "field 'rcyVideo'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DYVideoActivity target = this.target;
    // The guard makes unbind a one-time call: clearing target means a second call throws rather
    // than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.shareVideo = null;
    target.rcyVideo = null;
    target.flContent = null;
  }
}
