/*
 * Login flow: startLoginRequest passes phone and password on, the model's Observable carries a
 * whole LoginBean, and the view gets a LoginBean in returnLoginResult, so any check of its code
 * happens in the view.
 */
package com.velvalin.ymqtv.ui.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.velvalin.ymqtv.bean.LoginBean;

import rx.Observable;

/**
 * 登录：返回整个 LoginBean，由页面判断 code
 */
public interface LoginContract {
    interface Model extends BaseModel {
        Observable<LoginBean> login(String phone, String password);
    }

    interface View extends BaseView {
        void returnLoginResult(LoginBean loginBean);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void startLoginRequest(String phone, String pwd);
    }
}
