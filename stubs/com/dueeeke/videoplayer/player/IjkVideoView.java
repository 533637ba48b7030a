// Stand-in for dueeeke's IjkVideoView: runs the configured IjkPlayer; draws no picture.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.listener.UrlEmptyListener;

public class IjkVideoView extends FrameLayout {
    private PlayerConfig config = new PlayerConfig.Builder().build();
    private StandardVideoController controller;
    private UrlEmptyListener urlEmptyListener;
    private IjkPlayer player;
    private String url;
    private String title;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayerConfig(PlayerConfig config) {
        this.config = config;
    }

    /** A new controller is a new binding: the address of the old one is dropped. */
    public void setVideoController(StandardVideoController controller) {
        url = null;
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        addView(controller);
        controller.setTitle(title);
    }

    public void setTitle(String title) {
        this.title = title;
        if (controller != null) controller.setTitle(title);
    }

    public void setUrlEmptyListener(UrlEmptyListener listener) {
        urlEmptyListener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** With no address, asks the UrlEmptyListener for one; otherwise plays it. */
    public void start() {
        if (TextUtils.isEmpty(url)) {
            if (urlEmptyListener != null) urlEmptyListener.onUrlEmpty();
        } else {
            startPlay();
        }
    }

    /** Plays the address on the configured player, or a default one. */
    public void startPlay() {
        stopPlayback();
        player = config.player != null ? config.player : new IjkPlayer(getContext());
        player.initPlayer();
        player.mMediaPlayer.setDataSource(url);
        player.mMediaPlayer.start();
        if (config.addToPlayerManager) VideoViewManager.instance().setCurrentVideoPlayer(this);
        if (controller != null) controller.setPlaying(true);
    }

    public void stopPlayback() {
        if (player != null) {
            player.mMediaPlayer.stop();
            player.mMediaPlayer.release();
            player = null;
        }
        if (controller != null) controller.setPlaying(false);
    }

    public boolean isPlaying() {
        return player != null && player.mMediaPlayer.isPlaying();
    }

    /** This stand-in has no full-screen mode. */
    public boolean isFullScreen() {
        return false;
    }
}
