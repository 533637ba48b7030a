// Stand-in for dueeeke's manager of the one playing video view.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private IjkVideoView current;

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    /** A view that starts playing stops the one that played before. */
    void setCurrentVideoPlayer(IjkVideoView view) {
        if (current != null && current != view) current.stopPlayback();
        current = view;
    }

    public void stopPlayback() {
        if (current != null) current.stopPlayback();
    }

    public void releaseVideoPlayer() {
        stopPlayback();
        current = null;
    }

    /** True when back was used to leave full screen; the stand-in view has no full-screen mode, so never. */
    public boolean onBackPressed() {
        return false;
    }
}
