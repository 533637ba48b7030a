/*
 * Fetches one page of news summaries: the page number goes straight to the service's newsList
 * call, wrapped with Api.data.
 */
package com.velvalin.ymqtv.ui.model;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.bean.NewsSummaryBean;
import com.velvalin.ymqtv.ui.contract.NewsListContract;

import java.util.List;

import rx.Observable;

public class NewsListModel implements NewsListContract.Model {

    @Override
    public Observable<List<NewsSummaryBean>> getNewsList(int page) {
        return Api.data(Api.service().newsList(page));
    }
}
