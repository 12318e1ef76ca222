/*
 * Connects the fields of OrderTaxiDetailActivity to the views in its layout, and clears them
 * again. The constructor looks up each id under the source view and assigns the cast result to the
 * matching field. unbind() sets every one of those fields back to null. titleBack is not handled
 * here, because the activity fills it from titleLayout.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class OrderTaxiDetailActivity_ViewBinding implements Unbinder {
  private OrderTaxiDetailActivity target;

  /**
   * With no source given, lookups start from the activity window's decor view, so the content view
   * must already be set when this runs.
   */
  public OrderTaxiDetailActivity_ViewBinding(OrderTaxiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType fails with an exception naming the field if an id is missing from
   * the layout or the view has a different type, so a layout change shows up here instead of as a
   * later null.
   */
  public OrderTaxiDetailActivity_ViewBinding(OrderTaxiDetailActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.tvOrderCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_order_created_time, "field 'tvOrderCreatedTime'", TextView.class);
    target.tvOrderStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_start_address, "field 'tvOrderStartAddress'", TextView.class);
    target.tvOrderEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_end_address, "field 'tvOrderEndAddress'", TextView.class);
    target.clCloseOrderState = Utils.findRequiredViewAsType(source, R.id.cl_close_order_state, "field 'clCloseOrderState'", ConstraintLayout.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderStateInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_state_info, "field 'tvOrderStateInfo'", TextView.class);
    target.clWaitForAcceptOrderState = Utils.findRequiredViewAsType(source, R.id.cl_wait_for_accept_order_state, "field 'clWaitForAcceptOrderState'", ConstraintLayout.class);
    target.tvOrderOriginalState = Utils.findRequiredViewAsType(source, R.id.tv_order_original_state, "field 'tvOrderOriginalState'", TextView.class);
    target.tvOrderDelMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_del_money, "field 'tvOrderDelMoney'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_order_price_unit, "field 'tvOrderPriceUnit'", TextView.class);
    target.tvOrderAddMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_add_money, "field 'tvOrderAddMoney'", TextView.class);
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.btnIssueNewOrder = Utils.findRequiredViewAsType(source, R.id.btn_issue_new_order, "field 'btnIssueNewOrder'", Button.class);
  }

  /**
   * May run only once: a second call finds target already null and throws IllegalStateException.
   * Clearing this.target first makes that check hold even if a later assignment fails.
   */
  @Override
  public void unbind() {
    OrderTaxiDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvOrderCreatedTime = null;
    target.tvOrderStartAddress = null;
    target.tvOrderEndAddress = null;
    target.clCloseOrderState = null;
    target.tvOrderState = null;
    target.tvOrderStateInfo = null;
    target.clWaitForAcceptOrderState = null;
    target.tvOrderOriginalState = null;
    target.tvOrderDelMoney = null;
    target.tvOrderPrice = null;
    target.tvOrderPriceUnit = null;
    target.tvOrderAddMoney = null;
    target.tvCancelOrder = null;
    target.btnIssueNewOrder = null;
  }
}
