/*
 * Fetches the collected videos for a uid from the service's myCollect call, passed through
 * Api.data to give a VideoListBean list.
 */
package com.velvalin.ymqtv.ui.model;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.bean.VideoListBean;
import com.velvalin.ymqtv.ui.contract.MyCollectContract;

import java.util.List;

import rx.Observable;

public class MyCollectModel implements MyCollectContract.Model {

    @Override
    public Observable<List<VideoListBean>> getMyCollect(String uid) {
        return Api.data(Api.service().myCollect(uid));
    }
}
