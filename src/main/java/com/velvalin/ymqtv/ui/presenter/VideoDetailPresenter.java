/*
 * Requests one video's detail by uid and video_id through Api.load, passing the bean to
 * returnVideoDetail and registering it with mRxManage.
 */
package com.velvalin.ymqtv.ui.presenter;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.ui.contract.VideoDetailContract;

public class VideoDetailPresenter extends VideoDetailContract.Presenter {

    @Override
    public void getVideoDetailRequest(String uid, int video_id) {
        mRxManage.add(Api.load(mView, mModel.getVideoDetail(uid, video_id), mView::returnVideoDetail));
    }
}
