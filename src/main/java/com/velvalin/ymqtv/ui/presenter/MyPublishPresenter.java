/*
 * Requests one user's published posts by uid and type through Api.load, delivering them to
 * returnMyPublish and registering with mRxManage.
 */
package com.velvalin.ymqtv.ui.presenter;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.ui.contract.MyPublishContract;

public class MyPublishPresenter extends MyPublishContract.Presenter {

    @Override
    public void getMyPublishRequest(String uid, String type) {
        mRxManage.add(Api.load(mView, mModel.getMyPublish(uid, type), mView::returnMyPublish));
    }
}
