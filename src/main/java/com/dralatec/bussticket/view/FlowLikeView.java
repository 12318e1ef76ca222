/*
 * addLikeView adds a heart image at the bottom centre, animates it and removes it when the
 * animation ends. Several hearts can fly at once, each with its own AnimatorSet.
 */
package com.dralatec.bussticket.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dralatec.bussticket.R;

import java.util.Random;

/**
 * Layer over the video: each like adds a heart that floats up, drifts sideways and fades out.
 */
public class FlowLikeView extends RelativeLayout {
    private final Random mRandom = new Random();

    public FlowLikeView(Context context) {
        super(context);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeView() {
        final ImageView likeView = new ImageView(getContext());
        likeView.setImageResource(R.mipmap.attentioned);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(likeView, params);
        AnimatorSet set = new AnimatorSet();
        // The heart rises by two thirds of the current height and drifts sideways by a random
        // amount in [-width/4, width/4); for example, width 800 and nextFloat 0.9 give 0.4 × 400 =
        // 160 px to the right. Both values read the size at call time, so before layout, when the
        // size is 0, the heart only fades.
        set.playTogether(
                ObjectAnimator.ofFloat(likeView, View.TRANSLATION_Y, 0, -getHeight() * 2 / 3f),
                ObjectAnimator.ofFloat(likeView, View.TRANSLATION_X, 0, (mRandom.nextFloat() - 0.5f) * getWidth() / 2),
                ObjectAnimator.ofFloat(likeView, View.ALPHA, 1f, 0f));
        // All three animations share the same 1500 ms duration, so the heart fades out exactly as
        // it finishes rising.
        set.setDuration(1500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at the end keeps finished hearts from piling up as children.
                removeView(likeView);
            }
        });
        set.start();
    }
}
