/*
 * Shows one sorted goods list from the mall in a two-column grid. newInstance stores the sort
 * value in the arguments, initView reads it back and requests page 1 once, and returnGoods refills
 * goodsList, the list the adapter was built with, before notifying the adapter. The three loading
 * callbacks pick a LoadingTip state by whether goodsList is empty.
 */
package com.velvalin.ymqtv.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.GiftBean;
import com.velvalin.ymqtv.ui.adapter.GiftViewAdapter;
import com.velvalin.ymqtv.ui.contract.GoodsContract;
import com.velvalin.ymqtv.ui.model.GoodsModel;
import com.velvalin.ymqtv.ui.presenter.GoodsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城的一个排序页：该排序的商品（第1页），两列显示
 */
public class MallChildFragment extends BaseFragment<GoodsPresenter, GoodsModel> implements GoodsContract.View {

    private LoadingTip loadedTip;
    private GiftViewAdapter adapter;
    private List<GiftBean> goodsList = new ArrayList<>();

    /**
     * The sort string goes into the arguments bundle under "sort" so that initView can read it
     * back; GoodsContract lists "1", "2" and "3" as its values.
     */
    public static MallChildFragment newInstance(String sort) {
        MallChildFragment fragment = new MallChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sort", sort);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mall_child;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = getRootView().findViewById(R.id.recyclerview);
        loadedTip = getRootView().findViewById(R.id.loadedTip);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new GiftViewAdapter(goodsList);
        // 不设置监听时点击不会高亮
        adapter.setOnItemClickListener((view, data, position) -> {
        });
        recyclerView.setAdapter(adapter);
        // Only page 1 is ever requested here; getArguments() holds "sort" only when the fragment
        // was built through newInstance.
        mPresenter.getGoodsRequest(getArguments().getString("sort"), 1);
    }

    @Override
    public void returnGoods(List<GiftBean> list) {
        // Clear and addAll act on the same list object the adapter received; list must not be
        // null, or addAll throws.
        goodsList.clear();
        goodsList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String title) {
        if (goodsList.isEmpty()) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(goodsList.isEmpty() ? LoadingTip.LoadStatus.empty : LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setTips(msg);
    }
}
