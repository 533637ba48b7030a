/*
 * Builds one shared Retrofit client for ApiService and wraps its Observables for the UI. A typical
 * chain is data(service().someCall(...)), which unwraps the BaseBean envelope and switches
 * threads, then load(view, observable, onData), which subscribes and drives the view's loading
 * states. sService is created on the first service() call and reused after that.
 */
package com.velvalin.ymqtv.api;

import com.jaydenxiao.common.base.BaseView;
import com.velvalin.ymqtv.app.AppConstant;
import com.velvalin.ymqtv.bean.BaseBean;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 网络请求：一个 Retrofit 实例，请求在 io 线程，结果回到主线程
 */
public class Api {

    /**
     * Null until the first service() call; every later call returns this same instance.
     */
    private static ApiService sService;

    public static ApiService service() {
        if (sService == null) {
            sService = new Retrofit.Builder()
                    .baseUrl(AppConstant.API_BASE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sService;
    }

    public static <T> Observable<T> io(Observable<T> o) {
        // Subscription work runs on the io scheduler and results are delivered on the Android main
        // thread, so subscribers may touch views directly.
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 取出 data；code 不为 1 时以 msg 作为错误
     */
    public static <T> Observable<T> data(Observable<? extends BaseBean<T>> o) {
        // A code other than 1 becomes an error carrying msg, which load then passes to
        // showErrorTip. For example, code 0 with msg "x" reaches the view as "x".
        return io(o.map(bean -> {
            if (bean.getCode() == 1) {
                return bean.getData();
            }
            throw new RuntimeException(bean.getMsg());
        }));
    }

    /**
     * 请求前 showLoading，拿到数据后交给 onData 再 stopLoading，出错时 showErrorTip
     */
    public static <T> Subscription load(BaseView view, Observable<T> o, Action1<T> onData) {
        // showLoading is called before subscribing, so the view is already in its loading state
        // when the first result arrives.
        view.showLoading("");
        return o.subscribe(t -> {
            // onData runs before stopLoading, so screens such as MyCollectActivity choose between
            // empty and finish from the adapter size after the new list is in.
            onData.call(t);
            view.stopLoading();
        }, e -> view.showErrorTip(e.getMessage()));
    }
}
