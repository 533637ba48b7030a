/*
 * Loads the posts published by a given user: getMyPublishRequest passes a uid and a type string to
 * the model with no page number, and returnMyPublish receives the resulting PublishCommunityBean
 * list.
 */
package com.velvalin.ymqtv.ui.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.velvalin.ymqtv.bean.PublishCommunityBean;

import java.util.List;

import rx.Observable;

/**
 * 某个用户发表的帖子
 */
public interface MyPublishContract {
    interface Model extends BaseModel {
        Observable<List<PublishCommunityBean>> getMyPublish(String uid, String type);
    }

    interface View extends BaseView {
        void returnMyPublish(List<PublishCommunityBean> list);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getMyPublishRequest(String uid, String type);
    }
}
