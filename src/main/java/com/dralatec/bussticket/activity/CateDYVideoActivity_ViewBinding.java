/*
 * Binds the views of a CateDYVideoActivity's layout to its fields, and later clears them. The
 * constructor finds four required views by id, casts each to its field's type and assigns it to
 * the activity. unbind nulls those fields, so the activity stops holding the views.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class CateDYVideoActivity_ViewBinding implements Unbinder {
  private CateDYVideoActivity target;

  @UiThread
  public CateDYVideoActivity_ViewBinding(CateDYVideoActivity target) {
    // This constructor searches the window's decor view, so it only finds views once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CateDYVideoActivity_ViewBinding(CateDYVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.shareVideo = Utils.findRequiredViewAsType(source, R.id.share_video, "field 'shareVideo'", ImageView.class);
    target.rcyVideo = Utils.findRequiredViewAsType(source, R.id.rcy_video, "field 'rcyVideo'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateDYVideoActivity target = this.target;
    // The target is set to null on the first call, so a second unbind throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.shareVideo = null;
    target.rcyVideo = null;
    target.flContent = null;
  }
}
