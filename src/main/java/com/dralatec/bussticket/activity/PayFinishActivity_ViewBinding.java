/*
 * Finds the back icon and the see-order row of PayFinishActivity in its layout and assigns them to
 * the activity's fields. unbind() clears both fields, and a second call throws
 * IllegalStateException.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class PayFinishActivity_ViewBinding implements Unbinder {
    private PayFinishActivity target;

    public PayFinishActivity_ViewBinding(PayFinishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an exception naming the field if the id is missing from the source
     * view or the view is not of the expected type.
     */
    public PayFinishActivity_ViewBinding(PayFinishActivity target, View source) {
        this.target = target;


        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.seeOrder = Utils.findRequiredViewAsType(source, R.id.see_order, "field 'seeOrder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PayFinishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.seeOrder = null;
    }
}
