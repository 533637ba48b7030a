/*
 * Serves the video list screen with three service calls: a paged video list per type_id and the
 * list of video types both go through Api.data, while the like action goes through Api.io and
 * gives a BaseBean.
 */
package com.velvalin.ymqtv.ui.model;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.bean.BaseBean;
import com.velvalin.ymqtv.bean.VideoListBean;
import com.velvalin.ymqtv.bean.VideoTypeBean;
import com.velvalin.ymqtv.ui.contract.VideosListContract;

import java.util.List;

import rx.Observable;

public class VideosListModel implements VideosListContract.Model {

    @Override
    public Observable<List<VideoListBean>> getVideosListData(String uid, String type_id, int page) {
        return Api.data(Api.service().videoList(uid, type_id, page));
    }

    @Override
    public Observable<List<VideoTypeBean>> getVideoType() {
        return Api.data(Api.service().videoType());
    }

    @Override
    public Observable<BaseBean> likeClickVideo(String uid, int video_id, int type) {
        return Api.io(Api.service().videoLike(uid, video_id, type));
    }
}
