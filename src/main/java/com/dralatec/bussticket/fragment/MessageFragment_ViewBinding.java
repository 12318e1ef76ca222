/*
 * Binds MessageFragment's three view fields to views from the inflated layout, and clears them
 * again on unbind.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change surfaces here at bind time.
    target.rclNewCount = Utils.findRequiredViewAsType(source, R.id.newCount, "field 'rclNewCount'", RelativeLayout.class);
    target.newCountText = Utils.findRequiredViewAsType(source, R.id.new_count, "field 'newCountText'", TextView.class);
    target.seeAttetionAndLike = Utils.findRequiredViewAsType(source, R.id.see_attetion_and_like, "field 'seeAttetionAndLike'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclNewCount = null;
    target.newCountText = null;
    target.seeAttetionAndLike = null;
  }
}
