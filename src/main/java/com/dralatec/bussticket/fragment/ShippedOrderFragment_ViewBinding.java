/*
 * Connects ShippedOrderFragment's two annotated view fields to views found by id in the given
 * root, failing if either is absent or of the wrong type. unbind nulls both fields and clears
 * target, so it can run only once per binding.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralatec.bussticket.R;

public class ShippedOrderFragment_ViewBinding implements Unbinder {
    private ShippedOrderFragment target;

    public ShippedOrderFragment_ViewBinding(ShippedOrderFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dai_order, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShippedOrderFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
