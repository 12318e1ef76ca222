/*
 * Binds the nineteen views of the order details screen to the activity's fields by id, casting
 * each to its declared class, and nulls them all on unbind. The activity's response handler writes
 * into these fields, so they are usable only between binding and unbind.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null.
   */
  private OrderDetailsActivity target;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The lookup root is the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // If an id is missing or its view has another class, findRequiredViewAsType throws and the
    // quoted field name appears in the message.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    // The order state text is found under the id textView19, not under an id that matches the
    // field name.
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'tvOrderState'", TextView.class);
    target.tvOrderPrompt = Utils.findRequiredViewAsType(source, R.id.tv_order_prompt, "field 'tvOrderPrompt'", TextView.class);
    target.tvSaleName = Utils.findRequiredViewAsType(source, R.id.tv_sale_name, "field 'tvSaleName'", TextView.class);
    // rv_goods_list must be a LinearLayout in the layout, because this cast requires it and the
    // activity adds goods rows to it with addView.
    target.llGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'llGoodsList'", LinearLayout.class);
    target.llLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.llPreferential = Utils.findRequiredViewAsType(source, R.id.ll_preferential, "field 'llPreferential'", LinearLayout.class);
    target.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tvPreferential'", TextView.class);
    target.llOrderPreferential = Utils.findRequiredViewAsType(source, R.id.ll_order_preferential, "field 'llOrderPreferential'", LinearLayout.class);
    target.tvOrderPreferential = Utils.findRequiredViewAsType(source, R.id.tv_order_preferential, "field 'tvOrderPreferential'", TextView.class);
    // The goods rows inflated by the activity reuse the id tv_total_price, but they look it up in
    // each row view, so this field keeps the screen-level label.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tvSendAddress'", TextView.class);
    target.tvExpInfo = Utils.findRequiredViewAsType(source, R.id.tv_exp_info, "field 'tvExpInfo'", TextView.class);
    target.tvSendMethod = Utils.findRequiredViewAsType(source, R.id.tv_send_method, "field 'tvSendMethod'", TextView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_order_created_time, "field 'tvOrderCreatedTime'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of nulling the fields again.
    this.target = null;

    // Every field bound in the constructor is reset here; when adding a view, keep both lists in
    // step.
    target.titleLayout = null;
    target.tvOrderState = null;
    target.tvOrderPrompt = null;
    target.tvSaleName = null;
    target.llGoodsList = null;
    target.llLogistics = null;
    target.llOrderInfo = null;
    target.llPreferential = null;
    target.tvPreferential = null;
    target.llOrderPreferential = null;
    target.tvOrderPreferential = null;
    target.tvTotalPrice = null;
    target.tvSendAddress = null;
    target.tvExpInfo = null;
    target.tvSendMethod = null;
    target.tvSender = null;
    target.tvOrderNumber = null;
    target.tvOrderCreatedTime = null;
    target.tvPayMethod = null;
  }
}
