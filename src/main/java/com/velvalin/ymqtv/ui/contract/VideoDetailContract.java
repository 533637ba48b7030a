/*
 * Single video detail: the request carries the user's uid next to the numeric video_id, and the
 * answer is one VideoListBean rather than a list, passed to returnVideoDetail.
 */
package com.velvalin.ymqtv.ui.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.velvalin.ymqtv.bean.VideoListBean;

import rx.Observable;

/**
 * 按 id 取一个视频的详情
 */
public interface VideoDetailContract {
    interface Model extends BaseModel {
        Observable<VideoListBean> getVideoDetail(String uid, int video_id);
    }

    interface View extends BaseView {
        void returnVideoDetail(VideoListBean bean);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getVideoDetailRequest(String uid, int video_id);
    }
}
