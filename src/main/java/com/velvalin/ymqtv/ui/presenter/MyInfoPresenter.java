/*
 * Loads the personal center counts through Api.load into returnMyInfoResult, and from onStart on
 * calls the view's refreshDatas whenever the MY_INFO_TO_FLUSH event is received.
 */
package com.velvalin.ymqtv.ui.presenter;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.app.AppConstant;
import com.velvalin.ymqtv.ui.contract.MyInfoContract;

public class MyInfoPresenter extends MyInfoContract.Presenter {

    @Override
    public void onStart() {
        //关注状态变化后重新获取数量
        mRxManage.on(AppConstant.MY_INFO_TO_FLUSH, o -> mView.refreshDatas());
    }

    @Override
    public void startMyInfoRequest(String uid) {
        mRxManage.add(Api.load(mView, mModel.getMyInfo(uid), mView::returnMyInfoResult));
    }
}
