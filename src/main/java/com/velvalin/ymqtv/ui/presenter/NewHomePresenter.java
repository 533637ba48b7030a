/*
 * Requests the home banners through Api.load, sends the list to returnBanners and registers the
 * request with mRxManage.
 */
package com.velvalin.ymqtv.ui.presenter;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.ui.contract.NewHomeContract;

public class NewHomePresenter extends NewHomeContract.Presenter {

    @Override
    public void getBannersRequest() {
        mRxManage.add(Api.load(mView, mModel.getBanners(), mView::returnBanners));
    }
}
