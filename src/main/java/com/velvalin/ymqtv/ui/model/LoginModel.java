/*
 * Sends phone and password to the service's login call and returns it through Api.io, typed as the
 * whole LoginBean.
 */
package com.velvalin.ymqtv.ui.model;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.bean.LoginBean;
import com.velvalin.ymqtv.ui.contract.LoginContract;

import rx.Observable;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<LoginBean> login(String phone, String password) {
        return Api.io(Api.service().login(phone, password));
    }
}
