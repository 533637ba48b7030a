// Stand-in for dueeeke's player settings.
package com.dueeeke.videoplayer.player;

public class PlayerConfig {
    IjkPlayer player;
    boolean addToPlayerManager;

    public static class Builder {
        private final PlayerConfig config = new PlayerConfig();

        // No cache or decoder in this stand-in: these two change nothing.
        public Builder enableCache() {
            return this;
        }

        public Builder enableMediaCodec() {
            return this;
        }

        public Builder addToPlayerManager() {
            config.addToPlayerManager = true;
            return this;
        }

        public Builder setCustomMediaPlayer(IjkPlayer player) {
            config.player = player;
            return this;
        }

        public PlayerConfig build() {
            return config;
        }
    }
}
