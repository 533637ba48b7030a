/*
 * Fetches the home banners from the service's banner call, which takes no arguments, and wraps it
 * with Api.data into a BannerBean list.
 */
package com.velvalin.ymqtv.ui.model;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.bean.BannerData;
import com.velvalin.ymqtv.ui.contract.NewHomeContract;

import java.util.List;

import rx.Observable;

public class NewHomeModel implements NewHomeContract.Model {

    @Override
    public Observable<List<BannerData.BannerBean>> getBanners() {
        return Api.data(Api.service().banner());
    }
}
