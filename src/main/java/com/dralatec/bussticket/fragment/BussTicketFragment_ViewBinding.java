/*
 * Binds and clears BussTicketFragment's three view fields: the constructor looks up each id in the
 * inflated root and casts it, failing when a view is missing or of another type, and unbind nulls
 * them once.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class BussTicketFragment_ViewBinding implements Unbinder {
  private BussTicketFragment target;

  public BussTicketFragment_ViewBinding(BussTicketFragment target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rcyVoucher = Utils.findRequiredViewAsType(source, R.id.rcy_voucher, "field 'rcyVoucher'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    BussTicketFragment target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.rcyVoucher = null;
    target.ivBack = null;
  }
}
