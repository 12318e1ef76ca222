// Stand-in for dkplayer 3.x IControlComponent: a view told of the player's state by its controller.
package com.dueeeke.videoplayer.controller;

public interface IControlComponent {
    /** One of VideoView.STATE_*. */
    void onPlayStateChanged(int playState);
}
