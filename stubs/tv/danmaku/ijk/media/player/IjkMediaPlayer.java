// Stand-in for ijkplayer's IjkMediaPlayer: a data source and a state; no decoding.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;

    private String dataSource;
    private boolean playing;

    /** Options only steer a real decoder, which this stand-in does not have. */
    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public void start() {
        playing = dataSource != null;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
        dataSource = null;
    }

    public boolean isPlaying() {
        return playing;
    }
}
