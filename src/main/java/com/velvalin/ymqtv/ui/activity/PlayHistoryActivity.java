package com.velvalin.ymqtv.ui.activity;

import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.ui.util.DLVideoParseUtil;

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
        returnMyCollect(DLVideoParseUtil.getPlayHistory());
        stopLoading();
    }
}
