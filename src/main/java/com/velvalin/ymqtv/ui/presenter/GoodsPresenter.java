/*
 * Sends a goods request for a sort and page through Api.load, delivering the list to returnGoods
 * and registering it with mRxManage.
 */
package com.velvalin.ymqtv.ui.presenter;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.ui.contract.GoodsContract;

public class GoodsPresenter extends GoodsContract.Presenter {

    @Override
    public void getGoodsRequest(String sort, int page) {
        mRxManage.add(Api.load(mView, mModel.getGoods(sort, page), mView::returnGoods));
    }
}
