/*
 * Shows one category of community posts as a paged list with pull-to-refresh and load-more, plus
 * like and follow actions and a button to write a new post. The category id comes from the
 * newInstance arguments, and every list request sends it with the user's uid and mStartPage;
 * results return through returnCommunityPostList. Each request first sets a refresh flag on the
 * adapter's page bean, and the list callback, showLoading and showErrorTip all read that flag to
 * choose between replacing and appending, and between finishing refresh or load-more. Like and
 * follow taps store the tapped position in a field that the matching result callback reads back
 * later.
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

public class NewCommunityChildFragment extends BaseFragment<CommunityDetailPresenter, CommunityDetailModel>
                                    implements CommunityDetailContract.View, OnRefreshListener, OnLoadmoreListener{

    /**
     * Category id read from the arguments in initView and sent with every list request.
     */
    private String type_id;
    //当前页码
    private int mStartPage = 1;
    private View mRootView;
    /**
     * Runs the delayed error tip from showErrorTip; a successful refresh removes its pending
     * messages, so a late error tip never covers fresh data.
     */
    private Handler mHandler = new Handler();
    private RecyclerView communityRecyclerview;
    private SmartRefreshLayout smartRefreshLayout;
    private LoadingTip loadingTip;
    private FloatingActionButton fab;
    private CommunityPostListAdapter communityListAdapter;
    /**
     * This list goes to the adapter at construction, and the like handlers read posts from it by
     * position.
     */
    private List<CommunityDetailBean> datas;
    //选中的position
    private int choosePosition;
    //关注某个用户的时候，标记为方便动态更新列表
    private int focusPosition;

    /**
     * Stores the category id in the arguments bundle, where initView reads it back, so instances
     * need to be made here rather than with the plain constructor.
     */
    public static NewCommunityChildFragment newInstance(String type_id) {
        NewCommunityChildFragment fragment = new NewCommunityChildFragment();
        Bundle args = new Bundle();
        args.putString("type_id", type_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_child_community;
    }

    @Override
    protected void initView() {
        type_id = getArguments().getString("type_id");
        mRootView = getRootView();
        if (mRootView != null) {
            communityRecyclerview = (RecyclerView) mRootView.findViewById(R.id.community_recyclerview);
            communityRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            smartRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.fragment_community_smartrefreshlayout);
            loadingTip = (LoadingTip) mRootView.findViewById(R.id.loadedTip);
            fab = (FloatingActionButton) mRootView.findViewById(R.id.fab);
            // Tints the floating post button with a fixed red.
            fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#d22f22")));
            smartRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.fragment_community_smartrefreshlayout);
            smartRefreshLayout.setOnLoadmoreListener(this);
            smartRefreshLayout.setOnRefreshListener(this);
            datas=new ArrayList<>();
            communityListAdapter = new CommunityPostListAdapter(getContext(), datas, "帖子详情");
            //点赞点击
            communityListAdapter.setmOnLikeClick(new CommunityPostListAdapter.OnLikeClick() {
                @Override
                public void onLickClick(int pos) {
                    // Like taps are ignored while the list is empty, and logged-out users are sent
                    // to login with no request made.
                    if(!ObjectUtils.isEmpty(datas)) {
                        if (!SaveUserInfo.getLogin()) {
                            //未登录
                            startActivity(LoginActivity.class);
                            return;
                        }
                        //记录选中的位置
                        choosePosition = pos;
                        //开始点赞
                        mPresenter.getLikeClickRequest(SaveUserInfo.getUid(), datas.get(pos).getId(), 1);
                    }
                }
                //关注某个发帖的用户
                @Override
                public void onItemGZClick(String uid, int position) {
                    // Logged-out users go to login; otherwise the tapped row is remembered so
                    // returnFollowResult can find the followed author.
                    if(!SaveUserInfo.getLogin()){
                        //未登录
                        startActivity(LoginActivity.class);
                        return;
                    }
                    //记录选中的位置
                    focusPosition=position;
                    //获取关注用户结果
                    mPresenter.getFollowRequest(SaveUserInfo.getUid(),uid);
                }
            });
            communityRecyclerview.setAdapter(communityListAdapter);
            // Gives the floating button to a scroll listener so it responds to list scrolling.
            communityRecyclerview.addOnScrollListener(new FloatingActionButtonBehaviorListener.ForRecyclerView(fab));
        }

        // The post editor opens only for logged-in users; everyone else lands on the login screen.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SaveUserInfo.getLogin()){
                    //已经登录了
                    startActivity(CommunityPostActivity.class);
                }else {
                    //未登录
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    //开始请求
    private void startRequestData(){
        // Resets to page 1 and flags a refresh, so the response replaces the list instead of
        // appending to it.
        mStartPage = 1;
        communityListAdapter.getPageBean().setRefresh(true);
        mPresenter.getCommunityPostListRequest(SaveUserInfo.getUid(),type_id,"",mStartPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes.
        startRequestData();
    }

    @Override
    public void returnCommunityPostList(List<CommunityDetailBean> datas) {
        // A null list is ignored and leaves page counter and adapter unchanged.
        if(datas!=null){
            // The counter advances on every non-null response, even an empty one; after a refresh
            // loads page 1 it becomes 2, so the next load-more asks for page 2.
            mStartPage++;
            if(communityListAdapter.getPageBean().isRefresh()){
                smartRefreshLayout.finishRefresh();
                mHandler.removeCallbacksAndMessages(null); // drops the error tip of an earlier failed refresh
                communityListAdapter.replaceAll(datas);
            }else {
                // An empty load-more page means there is no more data, so a toast says so and the
                // list stays as it is.
                if(datas.size()>0){
                    communityListAdapter.addAll(datas);
                }else {
                    ToastUitl.showShort(getString(R.string.str_end));
                }
                smartRefreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void returnLikeClickResult(BaseBean baseBean) {
        if (baseBean == null) {
            return;
        }
        // Only code 1 counts as success, and the like is toggled locally instead of reloading:
        // is_zan 1 with num_like "5" becomes 0 and "4", while is_zan 0 with "5" becomes 1 and "6".
        if (baseBean.getCode() == 1) {
            //点赞状态正确
            CommunityDetailBean bean = datas.get(choosePosition);
            //以前状态
            int is_zan = bean.getIs_zan();
            // num_like is held as a string, so a non-numeric value makes parseInt throw
            // NumberFormatException.
            int like = Integer.parseInt(bean.getNum_like());
            if (is_zan == 1) {
                //之前已经点赞了，需要取消
                --like;
                communityListAdapter.get(choosePosition).setIs_zan(0);
            } else {
                //之前没有点赞，需要点赞
                ++like;
                communityListAdapter.get(choosePosition).setIs_zan(1);
            }
            communityListAdapter.get(choosePosition).setNum_like(String.valueOf(like));
            // Redraws only the row that changed.
            communityListAdapter.notifyItemChanged(choosePosition);
        }
    }

    @Override
    public void returnFollowResult(BaseBean baseBean) {
        if (baseBean == null) {
            return;
        }
        // On success the followed author's uid is taken from the remembered row and every row by
        // that author flips its follow flag, so all of their posts stay in step; an event is then
        // posted so the profile screen refetches its counts.
        if (baseBean.getCode() == 1) {
            //关注某个人结果
            String uid = communityListAdapter.get(focusPosition).getUid();
            if(communityListAdapter.getSize()>0){
                for (int i = 0; i <communityListAdapter.getSize() ; i++) {
                    CommunityDetailBean detailBean = communityListAdapter.get(i);
                    if(detailBean.getUid().equals(uid)){
                        if(detailBean.getIs_follow()==0){
                            detailBean.setIs_follow(1);
                        }else{
                            detailBean.setIs_follow(0);
                        }
                    }
                }
                // Redraws the whole list, since several rows may have changed, then scrolls back
                // to the tapped row.
                communityListAdapter.notifyDataSetChanged();
                communityRecyclerview.smoothScrollToPosition(focusPosition);
            }
            //通知个人介面，重新请求
            mRxManager.post(AppConstant.MY_INFO_TO_FLUSH,"");
        }
    }

    @Override
    public void refreshDatas() {
        Log.e("devlog","帖子列表需要刷新");
        // Reloads from page 1, the same path onResume takes.
        startRequestData();
    }

    @Override
    public void showLoading(String msg) {
        // The loading tip appears only for a refresh of an empty list, so pulling to refresh over
        // existing posts doesn't hide them.
        if(communityListAdapter.getPageBean().isRefresh()&&communityListAdapter.getSize()<=0){
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        // An empty adapter after loading shows the empty state; otherwise the tip is dismissed.
        if(communityListAdapter.getSize()==0){
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }else{
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(final String msg) {
        // A failed refresh clears the list at once and, 2000 ms later, shows the error state with
        // the message; a failed load-more only stops the footer and keeps the loaded posts.
        if(communityListAdapter.getPageBean().isRefresh()){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadingTip.setTips(msg);
                }
            },2000);
            communityListAdapter.clear();
            smartRefreshLayout.finishRefresh(false);
        }else{
            smartRefreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more reuses the page counter that the last successful response advanced.
        communityListAdapter.getPageBean().setRefresh(false);
        mPresenter.getCommunityPostListRequest(SaveUserInfo.getUid(),type_id,"",mStartPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Same reset as startRequestData, started by the pull gesture.
        communityListAdapter.getPageBean().setRefresh(true);
        mStartPage=1;
        mPresenter.getCommunityPostListRequest(SaveUserInfo.getUid(),type_id,"",mStartPage);
    }
}
