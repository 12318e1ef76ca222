/*
 * Binds the views of ShopSetActivity's layout to its @BindView fields and clears them again. The
 * constructor finds each view by id under a source view and casts it to the field's type; unbind
 * sets every one of those fields back to null. Only annotated fields are handled, so btnAction,
 * the popup and its text views are set in the activity itself.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class ShopSetActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, so a later unbind can tell the bindings are
   * already gone.
   */
  private ShopSetActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's content.
   */
  public ShopSetActivity_ViewBinding(ShopSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopSetActivity_ViewBinding(ShopSetActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw, with the quoted
    // field name in the message, so a layout mismatch fails at bind time and not later.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.ivShopFace = Utils.findRequiredViewAsType(source, R.id.iv_shop_face, "field 'ivShopFace'", ImageView.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.rbOneselfDeliver = Utils.findRequiredViewAsType(source, R.id.rb_oneself_deliver, "field 'rbOneselfDeliver'", RadioButton.class);
    target.rbPlatformDeliver = Utils.findRequiredViewAsType(source, R.id.rb_platform_deliver, "field 'rbPlatformDeliver'", RadioButton.class);
    target.rbFreeDeliver = Utils.findRequiredViewAsType(source, R.id.rb_free_deliver, "field 'rbFreeDeliver'", RadioButton.class);
    target.rbNoFreeDeliver = Utils.findRequiredViewAsType(source, R.id.rb_no_free_deliver, "field 'rbNoFreeDeliver'", RadioButton.class);
    target.rbOpen = Utils.findRequiredViewAsType(source, R.id.rb_open, "field 'rbOpen'", RadioButton.class);
    target.rbClose = Utils.findRequiredViewAsType(source, R.id.rb_close, "field 'rbClose'", RadioButton.class);
    target.etSendKm = Utils.findRequiredViewAsType(source, R.id.et_send_km, "field 'etSendKm'", EditText.class);
    target.etSendInnerPrice = Utils.findRequiredViewAsType(source, R.id.et_send_inner_price, "field 'etSendInnerPrice'", EditText.class);
    target.etSendKmCopy = Utils.findRequiredViewAsType(source, R.id.et_send_km_copy, "field 'etSendKmCopy'", EditText.class);
    target.etSendOutPrice = Utils.findRequiredViewAsType(source, R.id.et_send_out_price, "field 'etSendOutPrice'", EditText.class);
    target.rgSendMethod = Utils.findRequiredViewAsType(source, R.id.rg_send_method, "field 'rgSendMethod'", RadioGroup.class);
    target.rgIsFreeSend = Utils.findRequiredViewAsType(source, R.id.rg_is_free_send, "field 'rgIsFreeSend'", RadioGroup.class);
    target.rgStoreState = Utils.findRequiredViewAsType(source, R.id.rg_store_state, "field 'rgStoreState'", RadioGroup.class);
    target.etSendStartPrice = Utils.findRequiredViewAsType(source, R.id.et_send_start_price, "field 'etSendStartPrice'", EditText.class);
    target.clSendPrice = Utils.findRequiredViewAsType(source, R.id.cl_send_price, "field 'clSendPrice'", ConstraintLayout.class);
    target.etSalaryKm = Utils.findRequiredViewAsType(source, R.id.et_salary_km, "field 'etSalaryKm'", EditText.class);
    target.etSalaryInnerPrice = Utils.findRequiredViewAsType(source, R.id.et_salary_inner_price, "field 'etSalaryInnerPrice'", EditText.class);
    target.etSalaryKmCopy = Utils.findRequiredViewAsType(source, R.id.et_salary_km_copy, "field 'etSalaryKmCopy'", EditText.class);
    target.etSalaryOutPrice = Utils.findRequiredViewAsType(source, R.id.et_salary_out_price, "field 'etSalaryOutPrice'", EditText.class);
    target.clSalaryPrice = Utils.findRequiredViewAsType(source, R.id.cl_salary_price, "field 'clSalaryPrice'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShopSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields, so the binding no longer holds the activity.
    this.target = null;

    target.titleLayout = null;
    target.ivShopFace = null;
    target.etShopName = null;
    target.rbOneselfDeliver = null;
    target.rbPlatformDeliver = null;
    target.rbFreeDeliver = null;
    target.rbNoFreeDeliver = null;
    target.rbOpen = null;
    target.rbClose = null;
    target.etSendKm = null;
    target.etSendInnerPrice = null;
    target.etSendKmCopy = null;
    target.etSendOutPrice = null;
    target.rgSendMethod = null;
    target.rgIsFreeSend = null;
    target.rgStoreState = null;
    target.etSendStartPrice = null;
    target.clSendPrice = null;
    target.etSalaryKm = null;
    target.etSalaryInnerPrice = null;
    target.etSalaryKmCopy = null;
    target.etSalaryOutPrice = null;
    target.clSalaryPrice = null;
  }
}
