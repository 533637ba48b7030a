/*
 * Fetches one video's detail by uid and numeric video_id through the service's videoDetail call,
 * wrapped with Api.data into a single VideoListBean.
 */
package com.velvalin.ymqtv.ui.model;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.bean.VideoListBean;
import com.velvalin.ymqtv.ui.contract.VideoDetailContract;

import rx.Observable;

public class VideoDetailModel implements VideoDetailContract.Model {

    @Override
    public Observable<VideoListBean> getVideoDetail(String uid, int video_id) {
        return Api.data(Api.service().videoDetail(uid, video_id));
    }
}
