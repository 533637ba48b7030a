/*
 * Paged news list: the page number is the only request argument, so the caller has to track which
 * page comes next; results arrive as a NewsSummaryBean list in returnNewsList.
 */
package com.velvalin.ymqtv.ui.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.velvalin.ymqtv.bean.NewsSummaryBean;

import java.util.List;

import rx.Observable;

/**
 * 资讯列表（分页）
 */
public interface NewsListContract {
    interface Model extends BaseModel {
        Observable<List<NewsSummaryBean>> getNewsList(int page);
    }

    interface View extends BaseView {
        void returnNewsList(List<NewsSummaryBean> list);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getNewsListRequest(int page);
    }
}
