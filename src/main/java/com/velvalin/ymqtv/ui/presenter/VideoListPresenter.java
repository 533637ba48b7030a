/*
 * Drives the video list screen: three request methods each hand a model Observable and a view
 * callback to Api.load and register the result with mRxManage, while onStart subscribes to two
 * events, one making the view reload and one scrolling it back to the top.
 */
package com.velvalin.ymqtv.ui.presenter;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.app.AppConstant;
import com.velvalin.ymqtv.ui.contract.VideosListContract;

public class VideoListPresenter extends VideosListContract.Presenter {

    @Override
    public void onStart() {
        //登录状态变化时刷新列表，悬浮按钮点击时回到顶部
        mRxManage.on(AppConstant.VIDEO_LIST_TO_FLUSH, o -> mView.refreshDatas());
        mRxManage.on(AppConstant.VIDEOS_LIST_TO_TOP, o -> mView.scrolltoTop());
    }

    @Override
    public void getVideosListDataRequest(String uid, String type_id, int page) {
        mRxManage.add(Api.load(mView, mModel.getVideosListData(uid, type_id, page), mView::returnVideosListData));
    }

    @Override
    public void getVideoTypeRequest() {
        mRxManage.add(Api.load(mView, mModel.getVideoType(), mView::returnVideoTypes));
    }

    @Override
    public void getLikeClickVideoRequest(String uid, int video_id, int type) {
        mRxManage.add(Api.load(mView, mModel.likeClickVideo(uid, video_id, type), mView::returnLikeClickVideoResult));
    }
}
