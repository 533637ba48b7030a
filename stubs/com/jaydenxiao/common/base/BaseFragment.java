// Stand-in for the jaydenxiao MVP base fragment.
package com.jaydenxiao.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaydenxiao.common.baserx.RxManager;

public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No ButterKnife binding here, unlike the library's base fragment, so bound view fields
        // stay null.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        mRxManager = new RxManager();
        mPresenter = BaseActivity.typeArg(this, BaseFragment.class, 0);
        mModel = BaseActivity.typeArg(this, BaseFragment.class, 1);
        if (mPresenter != null) mPresenter.mContext = getActivity();
        initPresenter();
        initView();
        return rootView;
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    /** The inflated layout; set before initView runs, while getView() is still null. */
    public View getRootView() {
        return rootView;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) mPresenter.onDestroy();
        mRxManager.clear();
    }
}
