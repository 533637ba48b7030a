/*
 * Requests the personal center counts for a uid via the service's myInfo call, wrapped by Api.io
 * as a MyInfoBean.
 */
package com.velvalin.ymqtv.ui.model;

import com.velvalin.ymqtv.api.Api;
import com.velvalin.ymqtv.bean.MyInfoBean;
import com.velvalin.ymqtv.ui.contract.MyInfoContract;

import rx.Observable;

public class MyInfoModel implements MyInfoContract.Model {

    @Override
    public Observable<MyInfoBean> getMyInfo(String uid) {
        return Api.io(Api.service().myInfo(uid));
    }
}
