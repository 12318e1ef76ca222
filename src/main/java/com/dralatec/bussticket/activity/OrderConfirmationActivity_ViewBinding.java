/*
 * Binds seventeen views of the order confirmation screen to the activity's fields: the title bar,
 * the order list, the address blocks for the with-address and no-address cases, the discount, fee
 * and payment labels and the pay button. Each view is found by id under a root view and cast to
 * its declared class. Unbind releases all of them and may run only once.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class OrderConfirmationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private OrderConfirmationActivity target;

  public OrderConfirmationActivity_ViewBinding(OrderConfirmationActivity target) {
    // Uses the decor view as the root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmationActivity_ViewBinding(OrderConfirmationActivity target, View source) {
    this.target = target;

    // Field names do not always match ids: title comes from title_layout and choseDisconts from
    // disconts_chose. The ids in these calls are what the layout must contain.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title'", TitleLayout.class);
    // A missing id or a view of another class throws at once, naming the field from the quoted
    // string.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.addressIs = Utils.findRequiredViewAsType(source, R.id.address_is, "field 'addressIs'", LinearLayout.class);
    target.addressNo = Utils.findRequiredViewAsType(source, R.id.address_no, "field 'addressNo'", LinearLayout.class);
    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consignee_name, "field 'consigneeName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.toEditAddress = Utils.findRequiredViewAsType(source, R.id.to_edit_address, "field 'toEditAddress'", RelativeLayout.class);
    target.payNow = Utils.findRequiredViewAsType(source, R.id.pay_now, "field 'payNow'", Button.class);
    target.choseDisconts = Utils.findRequiredViewAsType(source, R.id.disconts_chose, "field 'choseDisconts'", LinearLayout.class);
    target.discontsNum = Utils.findRequiredViewAsType(source, R.id.disconts_num, "field 'discontsNum'", TextView.class);
    target.youhuiMoney = Utils.findRequiredViewAsType(source, R.id.youhui_money, "field 'youhuiMoney'", TextView.class);
    target.sendMoney = Utils.findRequiredViewAsType(source, R.id.send_money, "field 'sendMoney'", TextView.class);
    target.realSendMoney = Utils.findRequiredViewAsType(source, R.id.realSendMoney, "field 'realSendMoney'", TextView.class);
    // The cast is to TextView, so any TextView subclass placed at et_shop_name satisfies it.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'shopName'", TextView.class);
    target.noChoseAddress = Utils.findRequiredViewAsType(source, R.id.no_chose_address, "field 'noChoseAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderConfirmationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind throws instead of passing silently.
    this.target = null;

    // Every field bound above is reset here; a field added to the constructor needs a matching
    // line in this list.
    target.title = null;
    target.rvOrderList = null;
    target.payMoney = null;
    target.addressIs = null;
    target.addressNo = null;
    target.consigneeName = null;
    target.phone = null;
    target.address = null;
    target.toEditAddress = null;
    target.payNow = null;
    target.choseDisconts = null;
    target.discontsNum = null;
    target.youhuiMoney = null;
    target.sendMoney = null;
    target.realSendMoney = null;
    target.shopName = null;
    target.noChoseAddress = null;
  }
}
