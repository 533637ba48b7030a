/*
 * Drives the follow and fan screen: the list request and the follow request both go through
 * Api.load with their own view callback, and each result is registered with mRxManage.
 */
package com.velvalin.ymqtv.ui.presenter;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.ui.contract.MyFocusFansContract;

public class MyFocusFansPresenter extends MyFocusFansContract.Presenter {

    @Override
    public void startMyInfoRequest(String uid, String keyword, String type, int page) {
        mRxManage.add(Api.load(mView, mModel.getMyFocusFans(uid, keyword, type, page), mView::returnMyFocusFans));
    }

    @Override
    public void getFollowRequest(String uid, String followUid) {
        mRxManage.add(Api.load(mView, mModel.follow(uid, followUid), mView::returnFollowResult));
    }
}
