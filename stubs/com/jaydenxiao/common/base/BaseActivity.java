// Stand-in for the jaydenxiao MVP base activity.
package com.jaydenxiao.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.jaydenxiao.common.baserx.RxManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    public RxManager mRxManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // an immersive screen draws under a translucent status bar
        if (isImmersionEnabled()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Views are not bound with ButterKnife here, unlike the library's base activity, so bound
        // view fields stay null unless a subclass binds them.
        setContentView(getLayoutId());
        mContext = this;
        mRxManager = new RxManager();
        mPresenter = typeArg(this, BaseActivity.class, 0);
        mModel = typeArg(this, BaseActivity.class, 1);
        if (mPresenter != null) mPresenter.mContext = this;
        initPresenter();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    public boolean isImmersionEnabled() {
        return false;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();
        mRxManager.clear();
    }

    /** A new instance of the i-th type argument given to base (null if base was extended raw). */
    @SuppressWarnings("unchecked")
    static <X> X typeArg(Object o, Class<?> base, int i) {
        Class<?> c = o.getClass();
        while (c.getSuperclass() != base) c = c.getSuperclass();
        Type t = c.getGenericSuperclass();
        if (!(t instanceof ParameterizedType)) return null;
        try {
            return (X) ((Class<?>) ((ParameterizedType) t).getActualTypeArguments()[i]).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // An error here is rethrown, while the library's TUtil.getT catches it and leaves the
            // field null.
            throw new RuntimeException(e);
        }
    }
}
