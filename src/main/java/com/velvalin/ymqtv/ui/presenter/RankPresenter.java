/*
 * Requests a ranking for a type through Api.load, delivering it to returnRankBeansResult, and
 * registers it with mRxManage.
 */
package com.velvalin.ymqtv.ui.presenter;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.ui.contract.RankContract;

public class RankPresenter extends RankContract.Presenter {

    @Override
    public void startRankBeansRequest(String type) {
        mRxManage.add(Api.load(mView, mModel.getRankBeans(type), mView::returnRankBeansResult));
    }
}
