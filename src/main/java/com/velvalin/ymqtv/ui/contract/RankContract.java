/*
 * Ranking lists keyed by a type string: startRankBeansRequest forwards the type to the model's
 * getRankBeans, and the RankBean list comes back through returnRankBeansResult. There is no page
 * argument.
 */
package com.velvalin.ymqtv.ui.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.velvalin.ymqtv.bean.RankData;

import java.util.List;

import rx.Observable;

/**
 * 排行榜
 */
public interface RankContract {
    interface Model extends BaseModel {
        Observable<List<RankData.RankBean>> getRankBeans(String type);
    }

    interface View extends BaseView {
        void returnRankBeansResult(List<RankData.RankBean> data);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void startRankBeansRequest(String type);
    }
}
