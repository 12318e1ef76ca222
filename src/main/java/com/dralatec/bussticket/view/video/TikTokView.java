package com.dralatec.bussticket.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dralatec.bussticket.R;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Overlay of one video page: the thumbnail (iv_thumb) and the title (tv_title). The thumbnail
 * covers the player while it is not playing.
 */
public class TikTokView extends FrameLayout implements IControlComponent {
    private final ImageView thumb;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_view, this, true);
        thumb = findViewById(R.id.iv_thumb);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        thumb.setVisibility(playState == VideoView.STATE_PLAYING ? GONE : VISIBLE);
    }
}
