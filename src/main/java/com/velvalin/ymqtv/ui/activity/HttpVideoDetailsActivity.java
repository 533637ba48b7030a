/*
 * Opens the video detail screen without a videobean extra and asks the presenter for the video by
 * its id.
 */
package com.velvalin.ymqtv.ui.activity;

import com.velvalin.ymqtv.ui.util.SaveUserInfo;

/**
 * 视频详情（轮播图进入）：按 video_id 请求视频后显示
 */
public class HttpVideoDetailsActivity extends VideoDetailsActivity {

    @Override
    public void initView() {
        super.initView();
        // Must come after super.initView so that titleBar exists when the reply reaches
        // returnVideoDetail; a missing video_id extra sends 0.
        mPresenter.getVideoDetailRequest(SaveUserInfo.getUid(), getIntent().getIntExtra("video_id", 0));
    }
}
