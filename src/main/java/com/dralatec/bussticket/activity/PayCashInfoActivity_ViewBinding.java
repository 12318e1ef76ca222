package com.dralatec.bussticket.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

/**
 * Binds the title layout and record list of the payment record screen.
 */
public class PayCashInfoActivity_ViewBinding implements Unbinder {
  private PayCashInfoActivity target;

  public PayCashInfoActivity_ViewBinding(PayCashInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayCashInfoActivity_ViewBinding(PayCashInfoActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.rvPayCashInfo = Utils.findRequiredViewAsType(source, R.id.rv_pay_cash_info, "field 'rvPayCashInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PayCashInfoActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.rvPayCashInfo = null;
  }
}
