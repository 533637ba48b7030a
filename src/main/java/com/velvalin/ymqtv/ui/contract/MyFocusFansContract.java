/*
 * Covers the follow and fan list screen and the follow action. startMyInfoRequest asks for a page
 * of FocusFansBean filtered by keyword and type, delivered through returnMyFocusFans, while
 * getFollowRequest sends a follow call whose BaseBean comes back through returnFollowResult.
 */
package com.velvalin.ymqtv.ui.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.velvalin.ymqtv.bean.BaseBean;
import com.velvalin.ymqtv.bean.MyFocusFansData;

import java.util.List;

import rx.Observable;

/**
 * 我的关注 / 我的粉丝（type "1" 关注，"2" 粉丝），以及关注、取消关注
 */
public interface MyFocusFansContract {
    interface Model extends BaseModel {
        Observable<List<MyFocusFansData.FocusFansBean>> getMyFocusFans(String uid, String keyword, String type, int page);

        Observable<BaseBean> follow(String uid, String followUid);
    }

    interface View extends BaseView {
        void returnMyFocusFans(List<MyFocusFansData.FocusFansBean> focusFansBeanList);

        void returnFollowResult(BaseBean baseBean);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void startMyInfoRequest(String uid, String keyword, String type, int page);

        public abstract void getFollowRequest(String uid, String followUid);
    }
}
