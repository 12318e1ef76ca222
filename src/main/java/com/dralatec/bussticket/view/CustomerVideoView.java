/*
 * Sizes the video view purely from the parent's measure specs, ignoring the video's own
 * dimensions.
 */
package com.dralatec.bussticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that fills its parent instead of keeping the video's aspect ratio.
 */
public class CustomerVideoView extends VideoView {

    public CustomerVideoView(Context context) {
        super(context);
    }

    public CustomerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is skipped, so the video size plays no part. getDefaultSize gives the
        // spec size under EXACTLY or AT_MOST and 0 under UNSPECIFIED; for example, a 1080x1920
        // limit measures the view at 1080x1920 and the video stretches to fit.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
