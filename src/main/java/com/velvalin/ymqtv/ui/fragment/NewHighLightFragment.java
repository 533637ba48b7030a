/*
 * Shows a paged, pull-to-refresh list of videos for type "2", and each row holds its own inline
 * player. initView wires up the views, builds the adapter, then asks the presenter for page 1. The
 * presenter answers through returnVideosListData, showErrorTip, showLoading and stopLoading. The
 * refresh flag on the adapter's page bean is set before every request and tells those callbacks
 * whether to replace rows or append them, while mStartPage holds the next page to ask for. Rows
 * that scroll off stop their player, and a row's video URL is resolved only when its player finds
 * no URL, either directly or through a parse request.
 */
package com.velvalin.ymqtv.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.listener.UrlEmptyListener;
import com.dueeeke.videoplayer.player.IjkPlayer;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.app.AppConstant;
import com.velvalin.ymqtv.bean.BaseBean;
import com.velvalin.ymqtv.bean.VideoListBean;
import com.velvalin.ymqtv.bean.VideoTypeBean;
import com.velvalin.ymqtv.ui.activity.LoginActivity;
import com.velvalin.ymqtv.ui.activity.VideoDetailsActivity;
import com.velvalin.ymqtv.ui.callback.FloatingActionButtonBehaviorListener;
import com.velvalin.ymqtv.ui.contract.VideosListContract;
import com.velvalin.ymqtv.ui.model.VideosListModel;
import com.velvalin.ymqtv.ui.presenter.VideoListPresenter;
import com.velvalin.ymqtv.ui.util.DLVideoParseUtil;
import com.velvalin.ymqtv.ui.util.SaveUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频列表
 */

public class NewHighLightFragment extends BaseFragment<VideoListPresenter, VideosListModel> implements VideosListContract.View, OnRefreshListener, OnLoadmoreListener {
    public static final String TAG = "jdoe";
    /**
     * Next page to request. It is reset to 1 on refresh and raised by one after each non-null
     * result, so a reply to page 1 makes it 2 and the next load-more asks for page 2.
     */
    private int mStartPage = 1; //起始分页页数
    private LoadingTip loadedTip;
    private FloatingActionButton fab;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    private CommonRecycleViewAdapter<VideoListBean> videoListAdapter;
    private String type_id;
    private ImageView mIvLike;
    private TextView mTvLike;
    private VideoListBean clickVideoListBean;
    private int clickPosition;
    private View mRootView;
    /**
     * Holds the delayed error-tip runnable posted by showErrorTip, so that a later successful
     * refresh can cancel it with removeCallbacksAndMessages.
     */
    private Handler mHandler = new Handler();

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mRootView = getRootView();
        if (mRootView != null) {
            recyclerView = (RecyclerView) mRootView.findViewById(R.id.fragment_videos_recyclerview);
            loadedTip = (LoadingTip) mRootView.findViewById(R.id.loadedTip);
            fab = (FloatingActionButton) mRootView.findViewById(R.id.fab);
            fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#c23418")));
            smartRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.fragment_videos_smartrefreshlayout);
            smartRefreshLayout.setOnLoadmoreListener(this);
            smartRefreshLayout.setOnRefreshListener(this);
            // initData must run before initListener and startRequestData, because it creates the
            // adapter whose page bean startRequestData writes; in the other order the adapter
            // would still be null.
            initData();
            initListener();
            startRequestData();
        }
    }

    /**
     * 开始请求视频数据
     */
    private void startRequestData() {
        //需要刷新数据
        videoListAdapter.getPageBean().setRefresh(true);
        // Same request as onRefresh, used for the first load and for refreshDatas; the flag set
        // above makes the reply replace every row.
        mStartPage = 1;
        mPresenter.getVideosListDataRequest(SaveUserInfo.getUid(), type_id, mStartPage);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        // The list is fixed to type "2", and every request sends this id, whether for the first
        // page or for more.
        type_id = "2";
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // convert runs for each bound row and rebuilds that row's player config and controller
        // every time it binds.
        videoListAdapter = new CommonRecycleViewAdapter<VideoListBean>(getContext(), R.layout.item_video_list) {
            @Override
            public void convert(ViewHolderHelper helper, final VideoListBean mVideoListBean) {
                helper.setText(R.id.tv_from, mVideoListBean.getTitle_three());
                helper.setText(R.id.tv_comment, mVideoListBean.getComment() + "");
                IjkVideoView videoView = (IjkVideoView) helper.getView(R.id.videoplayer);
                initVideoPlayer(videoView, mVideoListBean);

                helper.getView(R.id.rl_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opening comments needs a login; once logged in, the whole row bean is
                        // passed to the details screen as a Serializable under "videobean".
                        if (!SaveUserInfo.getLogin()) {
                            startActivity(LoginActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("videobean", mVideoListBean);
                            startActivity(VideoDetailsActivity.class, bundle);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(videoListAdapter);
        recyclerView.addOnScrollListener(new FloatingActionButtonBehaviorListener.ForRecyclerView(fab));
    }

    private void initListener() {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                IjkVideoView player = view.findViewById(R.id.videoplayer);
                // A player in full screen keeps running even when its row leaves the list, so
                // scrolling does not cut off full-screen playback; any other detached row with a
                // player is stopped.
                if (player != null && !player.isFullScreen()) {
                    player.stopPlayback();
                }
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only posts the scroll-to-top event on the RxManager bus; the button itself does
                // not touch the RecyclerView.
                mRxManager.post(AppConstant.VIDEOS_LIST_TO_TOP, "");
            }
        });
    }


    @Override
    public void returnVideosListData(List<VideoListBean> returnVideoList) {
        // A null list does nothing: the page counter stays the same and neither the refresh header
        // nor the load-more footer is finished.
        if (null != returnVideoList) {
            // Raised for any non-null reply, including an empty load-more page.
            mStartPage++;
            if (videoListAdapter.getPageBean().isRefresh()) {
                //如果是需要刷新
                smartRefreshLayout.finishRefresh();
                mHandler.removeCallbacksAndMessages(null); // drops the error tip of an earlier failed refresh
                videoListAdapter.replaceAll(returnVideoList);
            } else {
                // On load-more an empty page means the end: the rows stay as they are and the
                // end-of-list toast is shown.
                if (returnVideoList.size() > 0) {
                    videoListAdapter.addAll(returnVideoList);
                } else {
                    ToastUitl.showShort(getString(R.string.str_end));
                }
                smartRefreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void returnLikeClickVideoResult(BaseBean baseBean) {
        if (null != baseBean) {
            // Only code 1 changes the row. It flips the like flag of the row at clickPosition and
            // moves its count by one, starting from the values in clickVideoListBean: is_zan 1
            // with point 10 becomes 0 and 9, and is_zan 0 with point 10 becomes 1 and 11.
            if (baseBean.getCode() == 1) {
                int is_zan = clickVideoListBean.getIs_zan();    //当前的点赞状态
                int point = clickVideoListBean.getPoint();      //当前的点赞总数
                if (is_zan == 1) {
                    //取消点赞
                    point--;
                    videoListAdapter.get(clickPosition).setIs_zan(0);
                } else {
                    //切换为点赞
                    point++;
                    videoListAdapter.get(clickPosition).setIs_zan(1);
                }
                videoListAdapter.get(clickPosition).setPoint(point);
                // Rebinds just that row, which also runs convert again and so builds a new player
                // setup for it.
                videoListAdapter.notifyItemChanged(clickPosition);
            }
        }
    }

    @Override
    public void returnVideoTypes(List<VideoTypeBean> returnTypeList) {
    }

    @Override
    public void scrolltoTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void refreshDatas() {
        Log.e(TAG, "需要刷新视频列表");
        startRequestData();
    }

    @Override
    public void showLoading(String title) {
        // The spinner tip covers the list only on a refresh with no rows yet; a pull-to-refresh
        // over existing rows shows only the header.
        if (videoListAdapter.getPageBean().isRefresh() && videoListAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        // Zero rows after loading shows the empty tip, for example after a refresh that returned
        // an empty list or after an error cleared the rows.
        if (videoListAdapter.getSize() == 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        } else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(final String msg) {
        // A refresh failure clears the rows at once and shows the error tip 2000 ms later. A
        // load-more failure keeps the rows and only ends the footer as failed. A later successful
        // refresh drops the pending tip.
        if (videoListAdapter.getPageBean().isRefresh()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setTips(msg);
                }
            }, 2000);
            videoListAdapter.clear();
            smartRefreshLayout.finishRefresh(false);
        } else {
            smartRefreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more keeps mStartPage as the last reply left it, so it asks for the page after the
        // last one received.
        videoListAdapter.getPageBean().setRefresh(false);
        mPresenter.getVideosListDataRequest(SaveUserInfo.getUid(), type_id, mStartPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        videoListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        mPresenter.getVideosListDataRequest(SaveUserInfo.getUid(), type_id, mStartPage);
    }


    private void initVideoPlayer(final IjkVideoView ijkVideo, final VideoListBean videoBean) {
        // Each call builds a fresh controller and config, so no two bindings share them.
        final StandardVideoController controller = new StandardVideoController(getContext());
        controller.showTitle();
        PlayerConfig config = new PlayerConfig.Builder()
                .enableCache()
                .enableMediaCodec()
                .addToPlayerManager()
                .setCustomMediaPlayer(new IjkPlayer(getContext()) {
                    @Override
                    public void setOptions() {
                        // super runs first, so the three format options below are applied on top
                        // of the player's default options.
                        super.setOptions();
                        //关闭安全模式
                        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", 0);
                        //允许播放的协议列表
                        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "rtmp,concat,ffconcat,file,subfile,http,https,tls,rtp,tcp,udp,crypto,rtsp");
                        //指定rtsp的传输方式为tcp
                        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
                    }
                })
                .build();
        //加载封面
        ImageLoaderUtils.display(getContext(), controller.getThumb(), videoBean.getPicture_h());
        // No URL is given to the view here; the URL is chosen only inside onUrlEmpty, when the
        // player finds it empty.
        ijkVideo.setPlayerConfig(config);
        ijkVideo.setTitle(videoBean.getTitle_three());
        ijkVideo.setVideoController(controller);
        // Play history is saved after both branches of this listener, whether the URL was parsed
        // or played directly.
        ijkVideo.setUrlEmptyListener(new UrlEmptyListener() {
            @Override
            public void onUrlEmpty() {
                // play_type 2 needs parsing first. The trimmed URL is encoded and appended as
                // "&url=" to BASE_PARSE_PARAMS when type is 1, otherwise to LIVE_PARSE_PARAMS.
                // getUrl() must be non-null on this path because of trim().
                if (videoBean.getPlay_type() == 2) {
                    Log.e(TAG, "需要解析");
                    String parseParams = videoBean.getType() == 1 ?
                            AppConstant.BASE_PARSE_PARAMS + "&url=" + Uri.encode(videoBean.getUrl().trim()) :
                            (AppConstant.LIVE_PARSE_PARAMS + "&url=" + Uri.encode(videoBean.getUrl().trim()));
                    // Hands the player to the parse helper along with the title and type, then
                    // shows the controller's progress bar.
                    DLVideoParseUtil.parseVideoWithParams(ijkVideo, parseParams, videoBean.getTitle_three(), videoBean.getType());
                    controller.showProgressBar();
                } else {
                    Log.e(TAG, "直接播放" + videoBean.getUrl());
                    // Any play_type other than 2 plays the stored URL as it is.
                    ijkVideo.setUrl(videoBean.getUrl());
                    ijkVideo.startPlay();
                }
                //保存成播放历史
                DLVideoParseUtil.savePlayHistory(videoBean);
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_highlight;
    }
}
