/*
 * Binds MessageMainActivity's back icon by id from a source view and nulls it in unbind(). The tab
 * layout and pager are not bound here because the activity looks them up itself with findViewById.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class MessageMainActivity_ViewBinding implements Unbinder {
    private MessageMainActivity target;

    public MessageMainActivity_ViewBinding(MessageMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageMainActivity_ViewBinding(MessageMainActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageMainActivity target = this.target;
        // The first unbind() clears target, so calling it a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
    }
}
