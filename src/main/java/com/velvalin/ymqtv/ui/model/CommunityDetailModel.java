/*
 * Maps each community request onto one Api.service() call: the post list goes through Api.data,
 * while like and follow go through Api.io and come back as a BaseBean for the view to inspect.
 */
package com.velvalin.ymqtv.ui.model;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.bean.BaseBean;
import com.velvalin.ymqtv.bean.CommunityDetailBean;
import com.velvalin.ymqtv.ui.contract.CommunityDetailContract;

import java.util.List;

import rx.Observable;

public class CommunityDetailModel implements CommunityDetailContract.Model {

    @Override
    public Observable<List<CommunityDetailBean>> getCommunityPostList(String uid, String type_id, String keyword, int page) {
        // uid, type_id and keyword are forwarded as given; paging depends only on the caller's
        // page number.
        return Api.data(Api.service().postList(uid, type_id, keyword, page));
    }

    @Override
    public Observable<BaseBean> likeClick(String uid, String id, int type) {
        return Api.io(Api.service().postLike(uid, id, type));
    }

    @Override
    public Observable<BaseBean> follow(String uid, String followUid) {
        return Api.io(Api.service().follow(uid, followUid));
    }
}
