/*
 * Shows a paged news list with pull-to-refresh and load-more. A refresh puts the adapter's page
 * bean into refresh mode and requests page 1; load-more turns that mode off and requests
 * mStartPage. returnNewsList reads the same flag to decide between replacing and appending, so the
 * flag has to be set before each request goes out. Loading, empty and error states are shown on
 * the LoadingTip.
 */
package com.velvalin.ymqtv.ui.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.NewsSummaryBean;
import com.velvalin.ymqtv.ui.adapter.NewListAdapter;
import com.velvalin.ymqtv.ui.contract.NewsListContract;
import com.velvalin.ymqtv.ui.model.NewsListModel;
import com.velvalin.ymqtv.ui.presenter.NewsListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页资讯列表：下拉刷新从第1页重新加载，上拉加载下一页
 */
public class HotNewsFragment extends BaseFragment<NewsListPresenter, NewsListModel> implements NewsListContract.View, OnRefreshListener, OnLoadmoreListener {

    //下一次请求的页码
    private int mStartPage = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private LoadingTip loadedTip;
    private NewListAdapter newListAdapter;

    public static HotNewsFragment newInstance() {
        return new HotNewsFragment();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hot_news;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = getRootView().findViewById(R.id.recyclerview);
        loadedTip = getRootView().findViewById(R.id.loadedTip);
        smartRefreshLayout = getRootView().findViewById(R.id.smartrefreshlayout);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        newListAdapter = new NewListAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(newListAdapter);
        // Starts the first load directly; without this call the list stays empty until the user
        // pulls down.
        onRefresh(smartRefreshLayout);
    }

    @Override
    public void returnNewsList(List<NewsSummaryBean> list) {
        if (null != list) {
            // Any non-null list, even an empty one, advances the page: a refresh asks for page 1
            // and leaves 2, the next load-more asks for 2 and leaves 3. showErrorTip does not
            // touch mStartPage, so after a failed load-more the same page is asked for again.
            mStartPage++;
            if (newListAdapter.getPageBean().isRefresh()) {
                smartRefreshLayout.finishRefresh();
                newListAdapter.replaceAll(list);
            } else {
                // 加载更多时返回空页表示到底了
                if (list.size() > 0) {
                    newListAdapter.addAll(list);
                } else {
                    ToastUitl.showShort(getString(R.string.str_end));
                }
                smartRefreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void showLoading(String title) {
        // The spinner tip appears only when a refresh starts with nothing on screen, so load-more
        // and refreshes over existing items do not cover the list.
        if (newListAdapter.getPageBean().isRefresh() && newListAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        // An adapter still empty after loading, for example after a refresh that returned zero
        // items, gets the empty tip instead of finish.
        if (newListAdapter.getSize() == 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        } else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(final String msg) {
        // 刷新失败清空列表，2000毫秒后显示错误；加载更多失败只结束加载
        if (newListAdapter.getPageBean().isRefresh()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setTips(msg);
                }
            }, 2000);
            // The list is cleared at once while the error tip shows up 2000 ms later;
            // finishRefresh(false) ends the pull gesture as failed.
            newListAdapter.clear();
            smartRefreshLayout.finishRefresh(false);
        } else {
            smartRefreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        newListAdapter.getPageBean().setRefresh(false);
        mPresenter.getNewsListRequest(mStartPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        newListAdapter.getPageBean().setRefresh(true);
        // Resetting to 1 before the request keeps a refresh from continuing where load-more left
        // off.
        mStartPage = 1;
        mPresenter.getNewsListRequest(mStartPage);
    }
}
