/*
 * Requests a user's collected videos through Api.load, passing them to returnMyCollect, and
 * registers the request with mRxManage.
 */
package com.velvalin.ymqtv.ui.presenter;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.ui.contract.MyCollectContract;

public class MyCollectPresenter extends MyCollectContract.Presenter {

    @Override
    public void getMyCollectRequest(String uid) {
        mRxManage.add(Api.load(mView, mModel.getMyCollect(uid), mView::returnMyCollect));
    }
}
