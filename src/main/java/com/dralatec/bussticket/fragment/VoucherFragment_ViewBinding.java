/*
 * Looks up the voucher activity's back image, money text and RecyclerView by id, stores them in
 * its fields, and sets them to null on unbind.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class VoucherFragment_ViewBinding implements Unbinder {
  private VoucherFragment target;

  /**
   * Uses the window's decor view as the root, so the views are searched for across the whole
   * activity window.
   */
  public VoucherFragment_ViewBinding(VoucherFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoucherFragment_ViewBinding(VoucherFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rcyVoucher = Utils.findRequiredViewAsType(source, R.id.rcy_voucher, "field 'rcyVoucher'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VoucherFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvMoney = null;
    target.rcyVoucher = null;
  }
}
