/*
 * Home banner loading with no parameters: getBannersRequest triggers the model's getBanners
 * Observable, and the resulting BannerBean list reaches the view through returnBanners.
 */
package com.velvalin.ymqtv.ui.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.velvalin.ymqtv.bean.BannerData;

import java.util.List;

import rx.Observable;

/**
 * 首页轮播图
 */
public interface NewHomeContract {
    interface Model extends BaseModel {
        Observable<List<BannerData.BannerBean>> getBanners();
    }

    interface View extends BaseView {
        void returnBanners(List<BannerData.BannerBean> bannerList);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getBannersRequest();
    }
}
