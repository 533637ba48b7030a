/*
 * Resolves a playable address through the service's parse call and starts the player with it. It
 * also keeps the play history as one JSON list in Preference, which savePlayHistory reads, changes
 * and writes back whole.
 */
package com.velvalin.ymqtv.ui.util;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.bean.VideoListBean;

import java.util.List;

/**
 * 视频地址解析和播放记录
 */
public class DLVideoParseUtil {

    private static final String PLAY_HISTORY = "play_history";

    /**
     * 请求解析服务，拿到播放地址后开始播放；失败时提示，并回到播放按钮
     *
     * @param requestUrl 完整的解析地址（AppConstant.*_PARSE_PARAMS + "&url=..."）
     * @param type       1 点播 2 直播，已包含在 requestUrl 中
     */
    public static void parseVideoWithParams(IjkVideoView view, String requestUrl, String title, int type) {
        Api.data(Api.service().parse(requestUrl)).subscribe(media -> {
            view.setTitle(title);
            // Title and URL are set before start() so that the player opens the resolved address.
            view.setUrl(media);
            view.start();
        }, e -> {
            UiUtils.makeText(view.getContext(), e.getMessage());
            view.stopPlayback();
        });
    }

    /**
     * 保存播放记录：最新的在前，同一视频只留一条
     */
    public static void savePlayHistory(VideoListBean bean) {
        List<VideoListBean> list = getPlayHistory();
        // Removing any entry with the same id before inserting at index 0 moves a replayed video
        // to the front: history [A, B, C] plus B gives [B, A, C].
        list.removeIf(v -> v.getId() == bean.getId());
        list.add(0, bean);
        Preference.put(PLAY_HISTORY, new Gson().toJson(list));
    }

    public static List<VideoListBean> getPlayHistory() {
        // When nothing is stored the value falls back to "[]", which Gson turns into an empty
        // ArrayList, so callers can add to and remove from it directly.
        return new Gson().fromJson(Preference.get(PLAY_HISTORY, "[]"), new TypeToken<List<VideoListBean>>() {
        }.getType());
    }
}
