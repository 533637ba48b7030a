// Stand-in for jaydenxiao's RxManager: a screen's subscriptions and a process-wide bus.
package com.jaydenxiao.common.baserx;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

public class RxManager {
    /** Every post, as {tag, content}. */
    private static final Subject<Object[], Object[]> BUS = new SerializedSubject<>(PublishSubject.<Object[]>create());

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /** action gets, on the main thread, the content of each post under tag. */
    @SuppressWarnings("unchecked")
    public <T> void on(String tag, Action1<T> action) {
        subscriptions.add(BUS.filter(e -> tag.equals(e[0]))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> action.call((T) e[1])));
    }

    public void post(Object tag, Object content) {
        BUS.onNext(new Object[]{tag, content});
    }

    public void add(Subscription s) {
        subscriptions.add(s);
    }

    public void clear() {
        subscriptions.clear();
    }
}
