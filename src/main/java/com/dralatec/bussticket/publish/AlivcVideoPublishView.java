/*
 * A centered column with an indeterminate spinner and an uploading label, added as the only child
 * of this frame.
 */
package com.dralatec.bussticket.publish;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralatec.bussticket.R;

/**
 * Upload progress on the publish screen: a text and a progress bar.
 */
public class AlivcVideoPublishView extends FrameLayout {

    public AlivcVideoPublishView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        ProgressBar progressBar = new ProgressBar(context);
        // Indeterminate because the view is given no progress value; it only shows that an upload
        // is running.
        progressBar.setIndeterminate(true);
        content.addView(progressBar);
        TextView textView = new TextView(context);
        textView.setText(R.string.alivc_publish_uploading);
        content.addView(textView);
        // The column only wraps its content and sits in the middle of whatever space the frame
        // gets.
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
