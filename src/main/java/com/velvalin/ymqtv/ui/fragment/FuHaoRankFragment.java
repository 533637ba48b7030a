/*
 * Shows a ranking list in two places. The first three entries fill a podium of avatar, name and
 * amount views, and every entry becomes a RecyclerView row of rank, name, amount and avatar. The
 * first request is made from initView and later ones by pull-to-refresh, both through
 * RankPresenter but with different string arguments. Results arrive in returnRankBeansResult. The
 * adapter's page-bean refresh flag is set before each request, and it decides which results are
 * accepted and how errors are shown.
 */
package com.velvalin.ymqtv.ui.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.blankj.utilcode.util.ObjectUtils;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.RankData;
import com.velvalin.ymqtv.ui.contract.RankContract;
import com.velvalin.ymqtv.ui.model.RankModel;
import com.velvalin.ymqtv.ui.presenter.RankPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FuHaoRankFragment extends BaseFragment<RankPresenter, RankModel> implements RankContract.View, OnRefreshListener {

    private View mRootView;
    private CircleImageView oneCiv, twoCiv, threeCiv;
    private TextView oneNameTv, twoNameTv, threeNameTv;
    private TextView oneNumTv, twoNumTv, threeNumTv;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Row adapter whose convert binds one RankBean to each item_rank view.
     */
    private CommonRecycleViewAdapter<RankData.RankBean> adapter;
    private LoadingTip loadedTip;

    public FuHaoRankFragment() {
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_rich_rank;
    }

    @Override
    protected void initView() {
        mRootView = getRootView();
        if (mRootView != null) {
            oneCiv = mRootView.findViewById(R.id.activity_rank_one_civ);
            twoCiv = mRootView.findViewById(R.id.activity_rank_two_civ);
            threeCiv = mRootView.findViewById(R.id.activity_rank_three_civ);
            oneNameTv = mRootView.findViewById(R.id.activity_rank_one_name_tv);
            twoNameTv = mRootView.findViewById(R.id.activity_rank_two_name_tv);
            threeNameTv = mRootView.findViewById(R.id.activity_rank_three_name_tv);
            oneNumTv = mRootView.findViewById(R.id.activity_rank_one_number_tv);
            twoNumTv = mRootView.findViewById(R.id.activity_rank_two_number_tv);
            threeNumTv = mRootView.findViewById(R.id.activity_rank_three_number_tv);
            smartRefreshLayout = mRootView.findViewById(R.id.activity_rank_swiperefreshlayout);
            smartRefreshLayout.setOnRefreshListener(this);
            recyclerView = mRootView.findViewById(R.id.activity_rank_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            loadedTip = mRootView.findViewById(R.id.loadedTip);
            //设置Adapter
            adapter = new CommonRecycleViewAdapter<RankData.RankBean>(getContext(), R.layout.item_rank) {
                @Override
                public void convert(ViewHolderHelper helper, RankData.RankBean item) {
                    // The rank column shows the bean's id as it arrives.
                    helper.setText(R.id.tv_rank, item.getId());
                    helper.setText(R.id.tv_name, item.getUsername());
                    helper.setText(R.id.tv_money, item.getTotal_amount());
                    ImageLoaderUtils.displayRound(FuHaoRankFragment.this.getContext(), (ImageView) helper.getView(R.id.iv_avater), item.getHead_portrait());
                }
            };
            recyclerView.setAdapter(adapter);
            // Set before the first request so its result passes the check in returnRankBeansResult
            // and showLoading can show the loading tip.
            adapter.getPageBean().setRefresh(true);
            mPresenter.startRankBeansRequest("1");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Set to true before every request; this class never sets it to false.
        adapter.getPageBean().setRefresh(true);
        mPresenter.startRankBeansRequest("2");
    }

    @Override
    public void returnRankBeansResult(List<RankData.RankBean> data) {
        if (data == null)
            return;
        // Results are accepted only while the refresh flag is set; since this class only sets it
        // to true, there is no load-more path.
        if (!adapter.getPageBean().isRefresh()) {
            return;
        }
        smartRefreshLayout.finishRefresh();
        // The podium is filled before the list, so the top three appear both on the podium and as
        // the first rows.
        initData(data);
        adapter.replaceAll(data);
    }

    private void initData(List<RankData.RankBean> data) {
        // A null or empty list leaves the previous podium as it was.
        if (ObjectUtils.isEmpty(data)) return;
        // Only indexes 0, 1 and 2 reach the podium. For example, a two-entry list fills first and
        // second place and leaves third showing any earlier result.
        for (int i = 0; i < data.size(); i++) {
            RankData.RankBean rankBean = data.get(i);
            if (i == 1) {
                twoNameTv.setText(rankBean.getUsername());
                twoNumTv.setText(rankBean.getTotal_amount());
                ImageLoaderUtils.displayRound(getContext(), twoCiv, rankBean.getHead_portrait());
            } else if (i == 2) {
                threeNameTv.setText(rankBean.getUsername());
                threeNumTv.setText(rankBean.getTotal_amount());
                ImageLoaderUtils.displayRound(getContext(), threeCiv, rankBean.getHead_portrait());
            } else if (i == 0) {
                oneNameTv.setText(rankBean.getUsername());
                oneNumTv.setText(rankBean.getTotal_amount());
                ImageLoaderUtils.displayRound(getContext(), oneCiv, rankBean.getHead_portrait());
            }

        }
    }

    @Override
    public void showLoading(String title) {
        // The loading tip is shown only for a refresh while the list is still empty.
        if (adapter.getPageBean().isRefresh()
                && adapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        // Shows the empty tip when there are no rows; otherwise the tip is set to finished.
        if (adapter.getSize() == 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        } else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(final String msg) {
        // A failed refresh clears the rows, ends the refresh as failed, and shows the error tip
        // with its message after 2000 ms.
        if (adapter.getPageBean().isRefresh()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setTips(msg);
                }
            }, 2000);
            adapter.clear();
            smartRefreshLayout.finishRefresh(false);
        } else {
            smartRefreshLayout.finishLoadmore(false);
        }
    }
}
