/*
 * Connects MyFragment's twenty-one view fields to views found by id in the inflated layout, and
 * releases them all on unbind. The constructor fills the fields and unbind sets each one back to
 * null, so the two lists must match field for field. The fragment reads these fields in its
 * listeners, network callbacks and handler.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.view.RoundImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * The target reference is kept only so unbind can clear the same fields later. Every lookup here
   * must succeed, or construction fails.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws right away, and the quoted field name appears
    // in the error message.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.rlMyAttention = Utils.findRequiredViewAsType(source, R.id.rl_my_attention, "field 'rlMyAttention'", RelativeLayout.class);
    target.rlOrderManagement = Utils.findRequiredViewAsType(source, R.id.rl_order_management, "field 'rlOrderManagement'", RelativeLayout.class);
    target.rlMyVideo = Utils.findRequiredViewAsType(source, R.id.rl_my_video, "field 'rlMyVideo'", RelativeLayout.class);
    target.rlMyComment = Utils.findRequiredViewAsType(source, R.id.rl_my_comment, "field 'rlMyComment'", RelativeLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.tvShopFans = Utils.findRequiredViewAsType(source, R.id.tv_shop_fans, "field 'tvShopFans'", TextView.class);
    target.tvShopId = Utils.findRequiredViewAsType(source, R.id.tv_shop_id, "field 'tvShopId'", TextView.class);
    target.ivMyhead = Utils.findRequiredViewAsType(source, R.id.iv_myhead, "field 'ivMyhead'", RoundImageView.class);
    target.rlSaoyisao = Utils.findRequiredViewAsType(source, R.id.rl_saoyisao, "field 'rlSaoyisao'", RelativeLayout.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", ImageView.class);
    // The rl_identity_authentication row goes into rlMyWallet, which is the field MyFragment uses
    // for the wallet row.
    target.rlMyWallet = Utils.findRequiredViewAsType(source, R.id.rl_identity_authentication, "field 'rlMyWallet'", RelativeLayout.class);
    target.rlSet = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    target.myAddress = Utils.findRequiredViewAsType(source, R.id.my_address, "field 'myAddress'", RelativeLayout.class);
    target.rlProductOrder = Utils.findRequiredViewAsType(source, R.id.rl_product_order, "field 'rlProductOrder'", RelativeLayout.class);
    // Ids newCount and new_count differ only in spelling. The first is the badge container and the
    // second is its text.
    target.rclNewCount = Utils.findRequiredViewAsType(source, R.id.newCount, "field 'rclNewCount'", RelativeLayout.class);
    target.newCountText = Utils.findRequiredViewAsType(source, R.id.new_count, "field 'newCountText'", TextView.class);
    target.rlRealName = Utils.findRequiredViewAsType(source, R.id.rl_real_name, "field 'rlRealName'", RelativeLayout.class);
    target.llWhetherCertification = Utils.findRequiredViewAsType(source, R.id.ll_whether_certification, "field 'llWhetherCertification'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The shop icon is an ImageView, and MyFragment gives it its own listener for the shop lookup.
    target.myshop = Utils.findRequiredViewAsType(source, R.id.my_shop, "field 'myshop'", ImageView.class);
  }

  /**
   * Releases the view references so the fragment no longer holds views after they are destroyed.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Guards against a second unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here in the same order. A field added to one
    // list must also be added to the other.
    target.tvShopName = null;
    target.rlMyAttention = null;
    target.rlOrderManagement = null;
    target.rlMyVideo = null;
    target.rlMyComment = null;
    target.message = null;
    target.tvShopFans = null;
    target.tvShopId = null;
    target.ivMyhead = null;
    target.rlSaoyisao = null;
    target.btnEdit = null;
    target.rlMyWallet = null;
    target.rlSet = null;
    target.myAddress = null;
    target.rlProductOrder = null;
    target.rclNewCount = null;
    target.newCountText = null;
    target.rlRealName = null;
    target.llWhetherCertification = null;
    target.tvUserName = null;
    target.myshop = null;
  }
}
