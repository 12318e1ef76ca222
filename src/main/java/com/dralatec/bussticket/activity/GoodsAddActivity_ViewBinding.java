/*
 * Wires twelve view fields of GoodsAddActivity to the views with matching ids: a title bar, three
 * image slots, inputs for name, price and count, a category label with its chooser icon, and three
 * check boxes. Unbind sets them all to null. The target is kept only so that unbind knows which
 * activity to clear.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class GoodsAddActivity_ViewBinding implements Unbinder {
  private GoodsAddActivity target;

  public GoodsAddActivity_ViewBinding(GoodsAddActivity target) {
    // The one-argument form searches the activity's decor view, which needs the content view to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsAddActivity_ViewBinding(GoodsAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent or
    // the view has another type, so a layout change that drops or retypes one of these views
    // breaks binding at once.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.goodsImage1 = Utils.findRequiredViewAsType(source, R.id.goods_image1, "field 'goodsImage1'", ImageView.class);
    target.goodsImage2 = Utils.findRequiredViewAsType(source, R.id.goods_image2, "field 'goodsImage2'", ImageView.class);
    target.goodsImage3 = Utils.findRequiredViewAsType(source, R.id.goods_image3, "field 'goodsImage3'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", EditText.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", EditText.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.goods_count, "field 'goodsCount'", EditText.class);
    target.goodsCategory = Utils.findRequiredViewAsType(source, R.id.goods_category, "field 'goodsCategory'", TextView.class);
    target.goodsCategoryChose = Utils.findRequiredViewAsType(source, R.id.goods_category_choose, "field 'goodsCategoryChose'", ImageView.class);
    target.goodsReserve = Utils.findRequiredViewAsType(source, R.id.goods_reserve, "field 'goodsReserve'", CheckBox.class);
    target.goodsClaim = Utils.findRequiredViewAsType(source, R.id.goods_claim, "field 'goodsClaim'", CheckBox.class);
    target.goodsAfterSale = Utils.findRequiredViewAsType(source, R.id.goods_after_sale, "field 'goodsAfterSale'", CheckBox.class);
  }

  @Override
  public void unbind() {
    GoodsAddActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced; the activity must not use them after this.
    target.titleLayout = null;
    target.goodsImage1 = null;
    target.goodsImage2 = null;
    target.goodsImage3 = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsCount = null;
    target.goodsCategory = null;
    target.goodsCategoryChose = null;
    target.goodsReserve = null;
    target.goodsClaim = null;
    target.goodsAfterSale = null;
  }
}
