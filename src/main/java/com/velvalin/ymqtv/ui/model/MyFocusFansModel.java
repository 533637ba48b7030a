/*
 * Backs the follow and fan screen with two service calls: focusFans takes uid, keyword, type and
 * page and goes through Api.data for a list, and follow goes through Api.io and gives a BaseBean.
 */
package com.velvalin.ymqtv.ui.model;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.bean.BaseBean;
import com.velvalin.ymqtv.bean.MyFocusFansData;
import com.velvalin.ymqtv.ui.contract.MyFocusFansContract;

import java.util.List;

import rx.Observable;

public class MyFocusFansModel implements MyFocusFansContract.Model {

    @Override
    public Observable<List<MyFocusFansData.FocusFansBean>> getMyFocusFans(String uid, String keyword, String type, int page) {
        return Api.data(Api.service().focusFans(uid, keyword, type, page));
    }

    @Override
    public Observable<BaseBean> follow(String uid, String followUid) {
        return Api.io(Api.service().follow(uid, followUid));
    }
}
