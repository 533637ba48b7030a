/*
 * Ties the mall goods request together: getGoodsRequest takes a sort value and a page, the model
 * returns an Observable of GiftBean lists, and the view receives the list through returnGoods.
 */
package com.velvalin.ymqtv.ui.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.velvalin.ymqtv.bean.GiftBean;

import java.util.List;

import rx.Observable;

/**
 * 商城商品，sort: "1" 价格由高到低，"2" 价格由低到高，"3" 销量优先
 */
public interface GoodsContract {
    interface Model extends BaseModel {
        Observable<List<GiftBean>> getGoods(String sort, int page);
    }

    interface View extends BaseView {
        void returnGoods(List<GiftBean> list);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getGoodsRequest(String sort, int page);
    }
}
