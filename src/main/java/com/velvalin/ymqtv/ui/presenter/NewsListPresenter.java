/*
 * Requests one news page through Api.load into returnNewsList; the paging state is kept by the
 * view, not here.
 */
package com.velvalin.ymqtv.ui.presenter;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.ui.contract.NewsListContract;

public class NewsListPresenter extends NewsListContract.Presenter {

    @Override
    public void getNewsListRequest(int page) {
        mRxManage.add(Api.load(mView, mModel.getNewsList(page), mView::returnNewsList));
    }
}
