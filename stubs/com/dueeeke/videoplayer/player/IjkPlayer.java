// Stand-in for dueeeke's ijk back end: makes an IjkMediaPlayer and sets its options.
package com.dueeeke.videoplayer.player;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayer {
    protected IjkMediaPlayer mMediaPlayer;

    public IjkPlayer(Context context) {
    }

    /** Subclasses add their own options after calling super. */
    public void setOptions() {
    }

    void initPlayer() {
        mMediaPlayer = new IjkMediaPlayer();
        setOptions();
    }
}
