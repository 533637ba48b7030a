/*
 * Reuses the collection screen with a different title, and with a locally saved play history in
 * place of the network request.
 */
package com.velvalin.ymqtv.ui.activity;

import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.VideoListBean;
import com.velvalin.ymqtv.ui.util.DLVideoParseUtil;

import java.util.List;

/**
 * 观看记录：本地保存的播放历史，列表与编辑同我的收藏
 */
public class PlayHistoryActivity extends MyCollectActivity {

    @Override
    protected int getTitleRes() {
        return R.string.str_play_history;
    }

    @Override
    protected void loadData() {
        List<VideoListBean> list = DLVideoParseUtil.getPlayHistory();
        // 勾选借用 is_collect（1 为未勾选），每行从未勾选开始
        for (VideoListBean bean : list) bean.setIs_collect(1);
        returnMyCollect(list);
        // Called directly because no presenter request runs here, so nothing else would set the
        // tip to empty or finish.
        stopLoading();
    }
}
