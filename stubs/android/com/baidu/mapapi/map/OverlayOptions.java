// Stand-in for Baidu map's OverlayOptions: what the code asks the map to draw.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    Overlay newOverlay() {
        return new Overlay(this);
    }
}
