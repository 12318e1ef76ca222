/*
 * Binds and releases BankCardActivity's three views for ButterKnife. The one-argument constructor
 * looks them up in the activity's window decor view. unbind() detaches the target and nulls each
 * field, and a second unbind() throws IllegalStateException.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  public BankCardActivity_ViewBinding(BankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardActivity_ViewBinding(BankCardActivity target, View source) {
    this.target = target;

    // Each lookup is required: an absent view, or one of another type, makes the lookup fail
    // rather than leave a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.bankCardView = Utils.findRequiredViewAsType(source, R.id.bank_card_view, "field 'bankCardView'", RecyclerView.class);
    target.bankCardAdd = Utils.findRequiredViewAsType(source, R.id.bank_card_add, "field 'bankCardAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.bankCardView = null;
    target.bankCardAdd = null;
  }
}
