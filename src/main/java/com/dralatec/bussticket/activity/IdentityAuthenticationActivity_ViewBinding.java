/*
 * Binds the views of IdentityAuthenticationActivity's layout into its fields, then releases them
 * again through the ButterKnife Unbinder contract. The one-argument constructor searches the
 * activity window's decor view and hands off to the two-argument one. That constructor looks up
 * each required view by id and casts it to the field's type. unbind later nulls the same fields,
 * and it may run only once per binding.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class IdentityAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private IdentityAuthenticationActivity target;

  public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target,
      View source) {
    this.target = target;

    // ButterKnife raises an error naming the quoted field when the id is missing or the view has
    // another type, so a layout change fails here, not later as a null field.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.sDocumentType = Utils.findRequiredViewAsType(source, R.id.s_document_type, "field 'sDocumentType'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.llAuthenticationState = Utils.findRequiredViewAsType(source, R.id.ll_authentication_state, "field 'llAuthenticationState'", LinearLayout.class);
    target.llIdentityPrompt = Utils.findRequiredViewAsType(source, R.id.ll_identity_prompt, "field 'llIdentityPrompt'", LinearLayout.class);
    target.tvIdentityInfo = Utils.findRequiredViewAsType(source, R.id.tv_identity_info, "field 'tvIdentityInfo'", TextView.class);
    target.llSendPrompt = Utils.findRequiredViewAsType(source, R.id.ll_send_prompt, "field 'llSendPrompt'", LinearLayout.class);
    target.tvSendInfo = Utils.findRequiredViewAsType(source, R.id.tv_send_info, "field 'tvSendInfo'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    IdentityAuthenticationActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the activity is released even though it is still
    // held locally.
    this.target = null;

    target.titleLayout = null;
    target.sDocumentType = null;
    target.etRealName = null;
    target.etIdNumber = null;
    target.llAuthenticationState = null;
    target.llIdentityPrompt = null;
    target.tvIdentityInfo = null;
    target.llSendPrompt = null;
    target.tvSendInfo = null;
    target.btnNext = null;
  }
}
