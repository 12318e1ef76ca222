/*
 * Binds MyActivity's eleven @BindView fields by id from a source view and nulls them all in
 * unbind(). The one-argument constructor takes the window's decor view as the source, so the
 * activity's layout must already be set. Each findRequiredViewAsType call fails when its id is
 * absent or its view is not the expected class, and the error message names the field. rlMyWallet
 * is looked up by R.id.rl_identity_authentication, matching its annotation in MyActivity.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class MyActivity_ViewBinding implements Unbinder {
    private MyActivity target;

    public MyActivity_ViewBinding(MyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyActivity_ViewBinding(MyActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivMyhead = Utils.findRequiredViewAsType(source, R.id.iv_myhead, "field 'ivMyhead'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        // rlMyWallet takes the rl_identity_authentication view; editing this lookup without the
        // matching onClick case would disconnect the wallet row.
        target.rlMyWallet = Utils.findRequiredViewAsType(source, R.id.rl_identity_authentication, "field 'rlMyWallet'", RelativeLayout.class);
        target.rlMyAttention = Utils.findRequiredViewAsType(source, R.id.rl_my_attention, "field 'rlMyAttention'", RelativeLayout.class);
        target.rlShopAptitude = Utils.findRequiredViewAsType(source, R.id.rl_shop_aptitude, "field 'rlShopAptitude'", RelativeLayout.class);
        target.rlMyVideo = Utils.findRequiredViewAsType(source, R.id.rl_my_video, "field 'rlMyVideo'", RelativeLayout.class);
        target.rlMyComment = Utils.findRequiredViewAsType(source, R.id.rl_my_comment, "field 'rlMyComment'", RelativeLayout.class);
        target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
        target.tvShopFans = Utils.findRequiredViewAsType(source, R.id.tv_shop_fans, "field 'tvShopFans'", TextView.class);
        target.tvShopId = Utils.findRequiredViewAsType(source, R.id.tv_shop_id, "field 'tvShopId'", TextView.class);
    }

    @Override
    public void unbind() {
        MyActivity target = this.target;
        // target is cleared before the fields, so a second unbind() reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views once the bindings are
        // released.
        target.ivBack = null;
        target.ivMyhead = null;
        target.tvShopName = null;
        target.rlMyWallet = null;
        target.rlMyAttention = null;
        target.rlShopAptitude = null;
        target.rlMyVideo = null;
        target.rlMyComment = null;
        target.btnEdit = null;
        target.tvShopFans = null;
        target.tvShopId = null;
    }
}
