/*
 * Fills FeedBackActivity's three view fields by looking up each id under a root view, and clears
 * them again on unbind.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Without an explicit root the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mFeedBackEditText = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'mFeedBackEditText'", EditText.class);
    target.mSendFeedBackButton = Utils.findRequiredViewAsType(source, R.id.feed_back_btn, "field 'mSendFeedBackButton'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedBackEditText = null;
    target.mSendFeedBackButton = null;
    target.ivBack = null;
  }
}
