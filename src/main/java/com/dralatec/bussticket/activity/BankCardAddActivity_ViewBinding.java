/*
 * Binds BankCardAddActivity's six views for ButterKnife and releases them again. Either
 * constructor stores the target and fills each field from the source view; the one-argument form
 * uses the activity's window decor view. unbind() clears the stored target before nulling the
 * fields, so a second call finds it null and throws.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class BankCardAddActivity_ViewBinding implements Unbinder {
  private BankCardAddActivity target;

  public BankCardAddActivity_ViewBinding(BankCardAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardAddActivity_ViewBinding(BankCardAddActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The text fields, the bank Spinner and the add Button are checked against their declared
    // classes. A layout that gives one of these ids to a different kind of view therefore fails
    // here instead of at first use.
    target.bankCardUsername = Utils.findRequiredViewAsType(source, R.id.et_bank_card_username, "field 'bankCardUsername'", EditText.class);
    target.idNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'idNumber'", EditText.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'bank'", Spinner.class);
    target.bankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'bankCardNumber'", EditText.class);
    target.bankCardAdd = Utils.findRequiredViewAsType(source, R.id.bank_card_add, "field 'bankCardAdd'", Button.class);
  }

  @Override
  public void unbind() {
    BankCardAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.bankCardUsername = null;
    target.idNumber = null;
    target.bank = null;
    target.bankCardNumber = null;
    target.bankCardAdd = null;
  }
}
