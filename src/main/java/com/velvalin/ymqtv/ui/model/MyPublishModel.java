/*
 * Returns the posts a user published by sending uid and type to the service's myPublish call,
 * wrapped by Api.data into a PublishCommunityBean list.
 */
package com.velvalin.ymqtv.ui.model;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.bean.PublishCommunityBean;
import com.velvalin.ymqtv.ui.contract.MyPublishContract;

import java.util.List;

import rx.Observable;

public class MyPublishModel implements MyPublishContract.Model {

    @Override
    public Observable<List<PublishCommunityBean>> getMyPublish(String uid, String type) {
        return Api.data(Api.service().myPublish(uid, type));
    }
}
