/*
 * Binds six required views of a CategroyVideoActivity's layout to its fields by id, and unbind
 * nulls them again. The single-argument constructor looks the views up in the window's decor view,
 * so the content view must already be set. Each view is cast to its field's type. A missing id or
 * a wrong type makes the lookup throw an error that names the field.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class CategroyVideoActivity_ViewBinding implements Unbinder {
  private CategroyVideoActivity target;

  @UiThread
  public CategroyVideoActivity_ViewBinding(CategroyVideoActivity target) {
    // This constructor delegates to the two-argument one, using the decor view as the root to
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategroyVideoActivity_ViewBinding(CategroyVideoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // vpHome and llPoints are bound here like the other views, so the layout must contain them
    // even though CategroyVideoActivity itself never uses them.
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.rcyType = Utils.findRequiredViewAsType(source, R.id.rcy_type, "field 'rcyType'", RecyclerView.class);
    target.rcyVideo = Utils.findRequiredViewAsType(source, R.id.rcy_video, "field 'rcyVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategroyVideoActivity target = this.target;
    // A binding can be cleared only once; a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the bindings are
    // cleared.
    target.ivBack = null;
    target.llSearch = null;
    target.vpHome = null;
    target.llPoints = null;
    target.rcyType = null;
    target.rcyVideo = null;
  }
}
