/*
 * Declares the pieces of the community post screen. Model turns each request (a page of posts, a
 * like, a follow) into an Observable, Presenter has one request method per action, and View
 * receives each result through a matching return callback. refreshDatas lets the presenter ask the
 * view to reload without a request of its own.
 */
package com.velvalin.ymqtv.ui.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.velvalin.ymqtv.bean.BaseBean;
import com.velvalin.ymqtv.bean.CommunityDetailBean;

import java.util.List;

import rx.Observable;

/**
 * 社区帖子列表，点赞和关注作者
 */
public interface CommunityDetailContract {
    interface Model extends BaseModel {
        Observable<List<CommunityDetailBean>> getCommunityPostList(String uid, String type_id, String keyword, int page);

        Observable<BaseBean> likeClick(String uid, String id, int type);

        Observable<BaseBean> follow(String uid, String followUid);
    }

    interface View extends BaseView {
        void returnCommunityPostList(List<CommunityDetailBean> list);

        void returnLikeClickResult(BaseBean baseBean);

        void returnFollowResult(BaseBean baseBean);

        /**
         * CommunityDetailPresenter calls this when the COMMUNITY_LIST_TO_FLUSH event arrives; the
         * view decides what to reload.
         */
        void refreshDatas();
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getCommunityPostListRequest(String uid, String type_id, String keyword, int page);

        public abstract void getLikeClickRequest(String uid, String id, int type);

        public abstract void getFollowRequest(String uid, String followUid);
    }
}
