/*
 * Binds MessageListActivity's RecyclerView and back icon by id from a source view, and clears them
 * again in unbind(). The one-argument constructor uses the window's decor view as the source, so
 * the layout must already be set. findRequiredViewAsType fails when an id is missing or its view
 * has another type.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralatec.bussticket.R;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    public MessageListActivity_ViewBinding(MessageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
        this.target = target;

        target.rclMessage = Utils.findRequiredViewAsType(source, R.id.rcl_message, "field 'rclMessage'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageListActivity target = this.target;
        // target is cleared on the first unbind(), so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rclMessage = null;
        target.ivBack = null;
    }
}
