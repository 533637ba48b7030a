/*
 * Supplies the mall goods list by passing the sort value and the page number to the service's
 * goods call, wrapped by Api.data.
 */
package com.velvalin.ymqtv.ui.model;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.bean.GiftBean;
import com.velvalin.ymqtv.ui.contract.GoodsContract;

import java.util.List;

import rx.Observable;

public class GoodsModel implements GoodsContract.Model {

    @Override
    public Observable<List<GiftBean>> getGoods(String sort, int page) {
        return Api.data(Api.service().goods(sort, page));
    }
}
