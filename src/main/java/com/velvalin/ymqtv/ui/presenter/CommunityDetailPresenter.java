/*
 * Links the community post view and model. Each request method passes the view, the model's
 * Observable and the matching view callback to Api.load and registers the result with mRxManage,
 * and onStart subscribes to the COMMUNITY_LIST_TO_FLUSH event so the view can reload.
 */
package com.velvalin.ymqtv.ui.presenter;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.app.AppConstant;
import com.velvalin.ymqtv.ui.contract.CommunityDetailContract;

public class CommunityDetailPresenter extends CommunityDetailContract.Presenter {

    @Override
    public void onStart() {
        //登录、发帖后刷新帖子列表
        mRxManage.on(AppConstant.COMMUNITY_LIST_TO_FLUSH, o -> mView.refreshDatas());
    }

    @Override
    public void getCommunityPostListRequest(String uid, String type_id, String keyword, int page) {
        mRxManage.add(Api.load(mView, mModel.getCommunityPostList(uid, type_id, keyword, page), mView::returnCommunityPostList));
    }

    @Override
    public void getLikeClickRequest(String uid, String id, int type) {
        mRxManage.add(Api.load(mView, mModel.likeClick(uid, id, type), mView::returnLikeClickResult));
    }

    @Override
    public void getFollowRequest(String uid, String followUid) {
        mRxManage.add(Api.load(mView, mModel.follow(uid, followUid), mView::returnFollowResult));
    }
}
