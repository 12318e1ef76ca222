/*
 * Binds GoodsCategoryActivity's title bar and category list fields to the views with those ids,
 * and clears both on unbind.
 */
package com.dralatec.bussticket.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class GoodsCategoryActivity_ViewBinding implements Unbinder {
  private GoodsCategoryActivity target;

  public GoodsCategoryActivity_ViewBinding(GoodsCategoryActivity target) {
    // Searches the window's decor view when no root is given, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCategoryActivity_ViewBinding(GoodsCategoryActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    // The lookup fails with an error naming this field if the id is missing or the view is not a
    // RecyclerView.
    target.categoryList = Utils.findRequiredViewAsType(source, R.id.goods_category_list, "field 'categoryList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsCategoryActivity target = this.target;
    // Calling unbind a second time throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.categoryList = null;
  }
}
