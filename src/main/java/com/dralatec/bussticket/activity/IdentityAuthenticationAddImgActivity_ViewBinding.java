/*
 * Binds the six views that IdentityAuthenticationAddImgActivity uses into its fields: the title,
 * the two tappable document containers, their preview images and the submit button. unbind nulls
 * them all again. The activity constructor searches the whole window, and the two-argument
 * constructor does the id lookups.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class IdentityAuthenticationAddImgActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; it becomes null after unbind, and that blocks a repeat call.
   */
  private IdentityAuthenticationAddImgActivity target;

  public IdentityAuthenticationAddImgActivity_ViewBinding(
      IdentityAuthenticationAddImgActivity target) {
    // Uses the window's decor view as the search root so every content id can be found.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityAuthenticationAddImgActivity_ViewBinding(
      IdentityAuthenticationAddImgActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here with the quoted field name.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.rlDocumentFrontContainer = Utils.findRequiredViewAsType(source, R.id.rl_document_front_container, "field 'rlDocumentFrontContainer'", RelativeLayout.class);
    target.rlDocumentBackContainer = Utils.findRequiredViewAsType(source, R.id.rl_document_back_container, "field 'rlDocumentBackContainer'", RelativeLayout.class);
    target.ivDocumentFront = Utils.findRequiredViewAsType(source, R.id.iv_document_front, "field 'ivDocumentFront'", ImageView.class);
    target.ivDocumentBack = Utils.findRequiredViewAsType(source, R.id.iv_document_back, "field 'ivDocumentBack'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    IdentityAuthenticationAddImgActivity target = this.target;
    // Calling unbind twice throws instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.rlDocumentFrontContainer = null;
    target.rlDocumentBackContainer = null;
    target.ivDocumentFront = null;
    target.ivDocumentBack = null;
    target.btnSubmit = null;
  }
}
