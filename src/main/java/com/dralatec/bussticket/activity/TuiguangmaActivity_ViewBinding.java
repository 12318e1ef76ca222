/*
 * Connects TuiguangmaActivity's four view fields to the views with matching ids and disconnects
 * them again in unbind().
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class TuiguangmaActivity_ViewBinding implements Unbinder {
  private TuiguangmaActivity target;

  public TuiguangmaActivity_ViewBinding(TuiguangmaActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TuiguangmaActivity_ViewBinding(TuiguangmaActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
    // with the quoted field name in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivErweicode = Utils.findRequiredViewAsType(source, R.id.iv_erweicode, "field 'ivErweicode'", ImageView.class);
    target.btnShenqing = Utils.findRequiredViewAsType(source, R.id.btn_shenqing, "field 'btnShenqing'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TuiguangmaActivity target = this.target;
    // unbind() works once; target is cleared first, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivErweicode = null;
    target.btnShenqing = null;
    target.tvTitle = null;
  }
}
