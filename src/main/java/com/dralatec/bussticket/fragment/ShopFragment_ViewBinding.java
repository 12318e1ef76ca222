/*
 * Connects ShopFragment's four annotated view fields to views found by id in the given root,
 * failing if any is absent or of the wrong type. unbind sets all four back to null and clears
 * target, and throws if called again on the same binding.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralatec.bussticket.R;

public class ShopFragment_ViewBinding implements Unbinder {
    private ShopFragment target;

    public ShopFragment_ViewBinding(ShopFragment target, View source) {
        this.target = target;

        target.shopSorts = Utils.findRequiredViewAsType(source, R.id.shop_sort, "field 'shopSorts'", RecyclerView.class);
        target.shopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopList'", RecyclerView.class);
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.main_smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShopFragment target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopSorts = null;
        target.shopList = null;
        target.smartrefreshlayout = null;
        target.llSearch = null;
    }
}
