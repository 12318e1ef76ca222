// Stand-in for dkplayer 3.x BaseVideoController: passes the VideoView's state on to its control components.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.LinkedHashSet;
import java.util.Set;

public class BaseVideoController extends FrameLayout {
    private final Set<IControlComponent> mControlComponents = new LinkedHashSet<>();

    public BaseVideoController(Context context) {
        super(context);
    }

    /** The app adds only private components, views that keep their own place in its layout. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mControlComponents.add(component);
    }

    /** Called by the VideoView; on release (idle) the components are told and let go. */
    public void setPlayState(int playState) {
        for (IControlComponent component : mControlComponents) {
            component.onPlayStateChanged(playState);
        }
        if (playState == VideoView.STATE_IDLE) {
            mControlComponents.clear();
        }
    }
}
