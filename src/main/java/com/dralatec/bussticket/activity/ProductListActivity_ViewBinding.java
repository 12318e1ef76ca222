/*
 * Connects ProductListActivity's @BindView fields to its layout in the style of ButterKnife. The
 * constructor looks up each id under a root view and stores the view in the matching field.
 * unbind() sets all of those fields back to null. A second unbind call throws.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.view.RoundImageView;

public class ProductListActivity_ViewBinding implements Unbinder {
    private ProductListActivity target;

    public ProductListActivity_ViewBinding(ProductListActivity target) {
        // Uses the window's decor view as the root, so this must run after the activity's content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
        this.target = target;

        // Throws an IllegalStateException whose message names the quoted field when the id is
        // missing or the view has another type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
        target.ivShopPhoto = Utils.findRequiredViewAsType(source, R.id.iv_shop_photo, "field 'ivShopPhoto'", RoundImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.shopType = Utils.findRequiredViewAsType(source, R.id.tab_titles, "field 'shopType'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpagers_mypager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ProductListActivity target = this.target;
        // target is cleared before the fields are reset, so any later unbind call fails here
        // instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivAttention = null;
        target.ivShopPhoto = null;
        target.tvShopName = null;
        target.tvFansNum = null;
        target.tvShopAddress = null;
        target.tvDistance = null;
        target.ivPhone = null;
        target.shopType = null;
        target.mViewPager = null;
    }
}
