// Stand-in for the jaydenxiao MVP base presenter.
package com.jaydenxiao.common.base;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxManager;

public abstract class BasePresenter<T, E> {
    public Context mContext;
    public T mView;
    public E mModel;
    public RxManager mRxManage = new RxManager();

    /** Stores view and model, then calls onStart (where bus events are subscribed). */
    public void setVM(T v, E m) {
        mView = v;
        mModel = m;
        onStart();
    }

    public void onStart() {
    }

    /** Ends every request and bus subscription this presenter made. */
    public void onDestroy() {
        mRxManage.clear();
    }
}
