/*
 * Binds BusinessManagerActivity's eight views, including the TitleLayout header and the status
 * TextView, and releases them again. The one-argument constructor searches the activity's window
 * decor view; the two-argument form accepts any source view that contains these ids. unbind()
 * stores the target in a local, clears the field, then nulls every bound view. A second call
 * therefore throws IllegalStateException, and the activity keeps no references to its views.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class BusinessManagerActivity_ViewBinding implements Unbinder {
  private BusinessManagerActivity target;

  public BusinessManagerActivity_ViewBinding(BusinessManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessManagerActivity_ViewBinding(BusinessManagerActivity target, View source) {
    this.target = target;

    target.rlGoodsManagement = Utils.findRequiredViewAsType(source, R.id.rl_goods_management, "field 'rlGoodsManagement'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title'", TitleLayout.class);
    target.rlShopAptitude = Utils.findRequiredViewAsType(source, R.id.rl_shop_aptitude, "field 'rlShopAptitude'", RelativeLayout.class);
    target.rlTuiguangma = Utils.findRequiredViewAsType(source, R.id.rl_tuiguangma, "field 'rlTuiguangma'", RelativeLayout.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.orderForShipment = Utils.findRequiredViewAsType(source, R.id.orders_for_shipment, "field 'orderForShipment'", RelativeLayout.class);
    // orderPeisong is declared last in the activity but is bound here with the rest, before
    // initListener() sets its click listener.
    target.orderPeisong = Utils.findRequiredViewAsType(source, R.id.order_peisong, "field 'orderPeisong'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BusinessManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlGoodsManagement = null;
    target.title = null;
    target.rlShopAptitude = null;
    target.rlTuiguangma = null;
    target.rlRecord = null;
    target.tvState = null;
    target.orderForShipment = null;
    target.orderPeisong = null;
  }
}
