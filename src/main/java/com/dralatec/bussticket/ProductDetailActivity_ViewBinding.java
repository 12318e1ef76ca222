/*
 * Looks up each view of the product detail screen inside a root view, stores it in a field of the
 * given ProductDetailActivity, and clears those fields again on unbind. One constructor uses the
 * window's decor view as the root; the other accepts any view, so the lookup works wherever the
 * layout has been inflated. The instance holds the activity from construction until unbind. Unbind
 * nulls every field that was set and refuses a second call.
 */
package com.dralatec.bussticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks this binding as released.
   */
  private ProductDetailActivity target;

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // reached from it. The activity's content must already be set, or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes it throw, with the
    // quoted field name in the message, instead of leaving the field null.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.detal_prodect_name, "field 'productName'", TextView.class);
    target.saleNum = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'saleNum'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.shopAdd = Utils.findRequiredViewAsType(source, R.id.shop_jia, "field 'shopAdd'", ImageView.class);
    target.caris = Utils.findRequiredViewAsType(source, R.id.car_is, "field 'caris'", RelativeLayout.class);
    target.carno = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carno'", RelativeLayout.class);
    target.btCarList = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'btCarList'", ImageView.class);
    target.carTotalMoney = Utils.findRequiredViewAsType(source, R.id.car_total_money, "field 'carTotalMoney'", TextView.class);
    target.carTotalNum = Utils.findRequiredViewAsType(source, R.id.car_total, "field 'carTotalNum'", RelativeLayout.class);
    target.shopDel = Utils.findRequiredViewAsType(source, R.id.shop_jian, "field 'shopDel'", ImageView.class);
    target.carTotalNumText = Utils.findRequiredViewAsType(source, R.id.cartotal, "field 'carTotalNumText'", TextView.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shop_num, "field 'shopNum'", TextView.class);
    target.toBuy = Utils.findRequiredViewAsType(source, R.id.go_buy, "field 'toBuy'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.rcy_product_img, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This reference is dropped before the fields are cleared, so the binding itself no longer
    // holds the activity.
    this.target = null;

    target.ivBack = null;
    target.productName = null;
    target.saleNum = null;
    target.price = null;
    target.shopAdd = null;
    target.caris = null;
    target.carno = null;
    target.btCarList = null;
    target.carTotalMoney = null;
    target.carTotalNum = null;
    target.shopDel = null;
    target.carTotalNumText = null;
    target.shopNum = null;
    target.toBuy = null;
    target.viewPager = null;
  }
}
