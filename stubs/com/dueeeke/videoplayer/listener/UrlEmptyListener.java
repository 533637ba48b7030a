// Stand-in for dueeeke's player: start() found no address.
package com.dueeeke.videoplayer.listener;

public interface UrlEmptyListener {
    void onUrlEmpty();
}
