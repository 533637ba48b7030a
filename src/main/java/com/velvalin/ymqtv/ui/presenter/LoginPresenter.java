/*
 * Runs a login request through Api.load with the view's returnLoginResult as the callback, and
 * registers the result with mRxManage.
 */
package com.velvalin.ymqtv.ui.presenter;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.ui.contract.LoginContract;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void startLoginRequest(String phone, String pwd) {
        mRxManage.add(Api.load(mView, mModel.login(phone, pwd), mView::returnLoginResult));
    }
}
