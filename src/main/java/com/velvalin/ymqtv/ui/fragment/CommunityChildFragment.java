/*
 * Shows one category of community posts in a paged, pull-to-refresh list. A logged-in user can
 * like posts, follow authors and open the posting screen; a user who is not logged in is sent to
 * the login screen instead. Requests go out through the presenter, and their results come back
 * through the CommunityDetailContract.View callbacks. mStartPage and the adapter's page-bean
 * refresh flag are the shared state: a refresh resets the page to 1 and sets the flag, and
 * load-more clears the flag. The callbacks read that flag to choose between replacing the list and
 * appending to it, and to pick the matching finish call.
 */
package com.velvalin.ymqtv.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.app.AppConstant;
import com.velvalin.ymqtv.bean.BaseBean;
import com.velvalin.ymqtv.bean.CommunityDetailBean;
import com.velvalin.ymqtv.ui.activity.CommunityPostActivity;
import com.velvalin.ymqtv.ui.activity.LoginActivity;
import com.velvalin.ymqtv.ui.adapter.CommunityPostListAdapter;
import com.velvalin.ymqtv.ui.callback.FloatingActionButtonBehaviorListener;
import com.velvalin.ymqtv.ui.contract.CommunityDetailContract;
import com.velvalin.ymqtv.ui.model.CommunityDetailModel;
import com.velvalin.ymqtv.ui.presenter.CommunityDetailPresenter;
import com.velvalin.ymqtv.ui.util.SaveUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommunityChildFragment extends BaseFragment<CommunityDetailPresenter, CommunityDetailModel> implements CommunityDetailContract.View, OnRefreshListener, OnLoadmoreListener {
    private View mRootView;
    /**
     * Kept as a field so that a delayed error tip posted by showErrorTip can be removed when a
     * later refresh succeeds.
     */
    private Handler mHandler = new Handler();
    private FloatingActionButton fab;
    private RecyclerView communityRecyclerview;
    private SmartRefreshLayout smartRefreshLayout;
    private LoadingTip loadingTip;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a non-null result,
     * so a failed load-more asks for the same page again.
     */
    private int mStartPage=1;
    private String type_id;
    private CommunityPostListAdapter communityListAdapter;
    private List<CommunityDetailBean> datas;
    /**
     * Row of the pending like request, read back in returnLikeClickResult; a second tap before
     * that result arrives overwrites it.
     */
    private int choosePosition;
    /**
     * Row of the pending follow request, read back in returnFollowResult to find the author whose
     * state changed.
     */
    private int focusPosition;

    public CommunityChildFragment() {
    }

    /**
     * The category id travels in the arguments Bundle, so initView can read it even after the
     * system recreates the fragment.
     */
    public static CommunityChildFragment newInstance(String typeid) {
        CommunityChildFragment fragment = new CommunityChildFragment();
        Bundle args = new Bundle();
        args.putString("type_id", typeid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    protected int getLayoutResource() {
        return R.layout.fragment_child_community;
    }

    @Override
    protected void initView() {
        // Needs the arguments set by newInstance; a fragment built with the bare constructor has
        // null arguments.
        type_id = getArguments().getString("type_id");
        mRootView = getRootView();
        if (mRootView != null) {
            communityRecyclerview = mRootView.findViewById(R.id.community_recyclerview);
            communityRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            smartRefreshLayout = mRootView.findViewById(R.id.fragment_community_smartrefreshlayout);
            loadingTip = mRootView.findViewById(R.id.loadedTip);
            //悬浮发帖按钮
            fab = mRootView.findViewById(R.id.fab);
            fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#d22f22")));
            smartRefreshLayout = mRootView.findViewById(R.id.fragment_community_smartrefreshlayout);
            smartRefreshLayout.setOnLoadmoreListener(this);
            smartRefreshLayout.setOnRefreshListener(this);
            datas = new ArrayList<>();
            communityListAdapter = new CommunityPostListAdapter(getContext(), datas, "帖子详情");
            // Like and follow both need a logged-in user; otherwise they open the login screen and
            // send no request.
            communityListAdapter.setmOnLikeClick(new CommunityPostListAdapter.OnLikeClick() {
                @Override
                public void onLickClick(int position) {
                    // Taps are ignored while datas is empty, so datas.get(position) is never
                    // reached with no rows.
                    if (!ObjectUtils.isEmpty(datas)) {
                        if (SaveUserInfo.getLogin()) {
                            choosePosition = position;
                            // choosePosition is saved before the request so the result handler can
                            // find the tapped post again.
                            mPresenter.getLikeClickRequest(SaveUserInfo.getUid(), datas.get(position).getId(), 1);
                        } else {
                            startActivity(LoginActivity.class);
                        }
                    }
                }

                @Override
                public void onItemGZClick(String uid, int position) {
                    if (SaveUserInfo.getLogin()) {
                        focusPosition = position;
                        mPresenter.getFollowRequest(SaveUserInfo.getUid(), uid);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
            });
            communityRecyclerview.setAdapter(communityListAdapter);
            communityRecyclerview.addOnScrollListener(new FloatingActionButtonBehaviorListener.ForRecyclerView(fab));


        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SaveUserInfo.getLogin()) {
                    startActivity(CommunityPostActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    /**
     * Starts again from page 1 and sets the refresh flag, so returnCommunityPostList replaces the
     * rows rather than appending.
     */
    private void startRequestData() {
        mStartPage = 1;
        communityListAdapter.getPageBean().setRefresh(true);
        mPresenter.getCommunityPostListRequest(SaveUserInfo.getUid(), type_id, "", mStartPage);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, for example after returning from the posting or login
        // screen.
        startRequestData();
    }

    @Override
    public void returnCommunityPostList(List<CommunityDetailBean> list) {
        if (list != null) {
            // For example, after page 1 arrives mStartPage becomes 2, which the next load-more
            // then requests.
            mStartPage++;
            if (communityListAdapter.getPageBean().isRefresh()) {
                smartRefreshLayout.finishRefresh();
                mHandler.removeCallbacksAndMessages(null); // drops the error tip of an earlier failed refresh
                communityListAdapter.replaceAll(list);
            } else {
                // An empty page on load-more means there are no more posts, so the end message is
                // shown and the rows are kept.
                if (list.size() > 0) {
                    communityListAdapter.addAll(list);
                } else {
                    ToastUitl.showShort(getString(R.string.str_end));
                }
                smartRefreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void returnLikeClickResult(BaseBean baseBean) {
        if (baseBean == null)
            return;
        if (baseBean.getCode() == 1) {
            // The tapped post is toggled locally rather than reloaded. If is_zan is 1, a num_like
            // of "5" becomes "4" and is_zan becomes 0; otherwise "5" becomes "6" and is_zan
            // becomes 1.
            CommunityDetailBean hot = datas.get(choosePosition);
            int has_like = hot.getIs_zan();
            int num = Integer.parseInt(hot.getNum_like());
            if (has_like == 1) {
                num--;
                communityListAdapter.get(choosePosition).setIs_zan(0);
            } else {
                num++;
                communityListAdapter.get(choosePosition).setIs_zan(1);
            }
            communityListAdapter.get(choosePosition).setNum_like(String.valueOf(num));
            communityListAdapter.notifyItemChanged(choosePosition);
        }
    }

    @Override
    public void returnFollowResult(BaseBean baseBean) {
        if (baseBean == null)
            return;
        if (baseBean.getCode() == 1) {
            // The author is taken from the remembered row, and then every row by that same uid is
            // toggled, so all of their posts show one follow state.
            String uid = communityListAdapter.get(focusPosition).getUid();
            if (communityListAdapter.getSize() > 0) {
                for (int i = 0; i < communityListAdapter.getSize(); i++) {
                    CommunityDetailBean bean = communityListAdapter.get(i);
                    if (bean.getUid().equals(uid)) {
                        if (bean.getIs_follow() == 0) {
                            bean.setIs_follow(1);
                        } else bean.setIs_follow(0);
                    }
                }
                communityListAdapter.notifyDataSetChanged();
                // Brings the tapped row back into view after the full redraw.
                communityRecyclerview.smoothScrollToPosition(focusPosition);
            }
            // Posts MY_INFO_TO_FLUSH with an empty payload on mRxManager after a successful follow
            // toggle.
            mRxManager.post(AppConstant.MY_INFO_TO_FLUSH, "");
        }
    }

    @Override
    public void refreshDatas() {
        Log.e("devtester", "帖子列表需要刷新");
        // Runs the same reload as onResume.
        startRequestData();
    }

    @Override
    public void showLoading(String title) {
        // The full-screen loading tip is shown only for a refresh while no rows are shown;
        // otherwise the refresh layout's own indicator is used.
        if (communityListAdapter.getPageBean().isRefresh() && communityListAdapter.getSize() <= 0) {
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        // Shows the empty tip when no rows remain; otherwise the tip is set to finished.
        if (communityListAdapter.getSize() == 0) {
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        } else {
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(final String msg) {
        // A failed refresh clears the rows and shows the error tip after 2000 ms; a later
        // successful refresh removes that pending tip through mHandler. A failed load-more keeps
        // the rows and only ends the footer as failed.
        if (communityListAdapter.getPageBean().isRefresh()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadingTip.setTips(msg);
                }
            }, 2000);
            communityListAdapter.clear();
            smartRefreshLayout.finishRefresh(false);
        } else {
            smartRefreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the current mStartPage with the refresh flag cleared, so the result is appended
        // to the rows.
        communityListAdapter.getPageBean().setRefresh(false);
        mPresenter.getCommunityPostListRequest(SaveUserInfo.getUid(), type_id, "", mStartPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Same steps as startRequestData.
        communityListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        mPresenter.getCommunityPostListRequest(SaveUserInfo.getUid(), type_id, "",mStartPage);

    }
}
