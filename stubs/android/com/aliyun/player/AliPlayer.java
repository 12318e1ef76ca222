// Stand-in for the Aliyun player: accepts the source, reports prepared/started/paused/stopped/completed on the main looper, draws nothing.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private boolean autoPlay, loop;
    private int state;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnStateChangedListener onStateChangedListener;

    AliPlayer() {
    }

    /**
     * The source is ignored here, while the SDK plays the given URL.
     */
    public void setDataSource(UrlSource source) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void enableHardwareDecoder(boolean enable) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void redraw() {
    }

    public void prepare() {
        handler.post(() -> {
            setState(prepared);
            if (onPreparedListener != null) onPreparedListener.onPrepared();
            if (autoPlay) start();
        });
    }

    public void start() {
        handler.post(() -> {
            if (state != prepared && state != paused) return;
            setState(started);
            // Without loop, playback completes right after starting, while the SDK plays the media
            // through first.
            if (!loop) {
                setState(completion);
                if (onCompletionListener != null) onCompletionListener.onCompletion();
            }
        });
    }

    public void pause() {
        handler.post(() -> {
            if (state == started) setState(paused);
        });
    }

    public void stop() {
        handler.post(() -> setState(stopped));
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) onStateChangedListener.onStateChanged(newState);
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChangedListener = l;
    }

    /**
     * Errors are never reported here: the listener is dropped.
     */
    public void setOnErrorListener(OnErrorListener l) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
    }

    public void setOnInfoListener(OnInfoListener l) {
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
    }

    public void setOnSubtitleDisplayListener(OnSubtitleDisplayListener l) {
    }

    public void setOnTrackChangedListener(OnTrackChangedListener l) {
    }

    public void setOnSnapShotListener(OnSnapShotListener l) {
    }
}
