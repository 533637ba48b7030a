/*
 * Loads the counts shown in the personal center: startMyInfoRequest(uid) yields a MyInfoBean
 * through returnMyInfoResult, and refreshDatas lets the presenter ask the view to reload when the
 * MY_INFO_TO_FLUSH event fires.
 */
package com.velvalin.ymqtv.ui.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.velvalin.ymqtv.bean.MyInfoBean;

import rx.Observable;

/**
 * 个人中心的数量信息
 */
public interface MyInfoContract {
    interface Model extends BaseModel {
        Observable<MyInfoBean> getMyInfo(String uid);
    }

    interface View extends BaseView {
        void returnMyInfoResult(MyInfoBean myInfoBean);

        void refreshDatas();
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void startMyInfoRequest(String uid);
    }
}
