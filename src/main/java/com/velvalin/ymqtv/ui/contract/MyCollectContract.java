/*
 * Fetches one user's collected videos: getMyCollectRequest takes only a uid and no page number,
 * the model returns an Observable list of VideoListBean, and returnMyCollect hands that list to
 * the view.
 */
package com.velvalin.ymqtv.ui.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.velvalin.ymqtv.bean.VideoListBean;

import java.util.List;

import rx.Observable;

/**
 * 我收藏的视频
 */
public interface MyCollectContract {
    interface Model extends BaseModel {
        Observable<List<VideoListBean>> getMyCollect(String uid);
    }

    interface View extends BaseView {
        void returnMyCollect(List<VideoListBean> list);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getMyCollectRequest(String uid);
    }
}
