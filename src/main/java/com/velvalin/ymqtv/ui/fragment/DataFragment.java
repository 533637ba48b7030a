/*
 * Fragment that only inflates the fragment_data layout; it sets up no presenter and its initView
 * adds nothing.
 */
package com.velvalin.ymqtv.ui.fragment;

import com.jaydenxiao.common.base.BaseFragment;
import com.velvalin.ymqtv.R;

public class DataFragment extends BaseFragment {
    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_data;
    }

    @Override
    protected void initView() {

    }
}
