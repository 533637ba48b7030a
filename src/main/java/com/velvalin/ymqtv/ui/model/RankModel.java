/*
 * Loads a ranking for the given type string through the service's rank call, wrapped by Api.data
 * into a RankBean list.
 */
package com.velvalin.ymqtv.ui.model;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.bean.RankData;
import com.velvalin.ymqtv.ui.contract.RankContract;

import java.util.List;

import rx.Observable;

public class RankModel implements RankContract.Model {

    @Override
    public Observable<List<RankData.RankBean>> getRankBeans(String type) {
        return Api.data(Api.service().rank(type));
    }
}
