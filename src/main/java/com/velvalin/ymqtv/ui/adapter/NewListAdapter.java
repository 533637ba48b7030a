/*
 * News feed adapter that picks one of three layouts per item: multi-image rows, single-image rows,
 * and video rows with an inline player. getItemViewType maps the bean's type code to a view type,
 * getLayoutId maps the view type to a layout, and convert dispatches on the holder's layout id to
 * the matching setter. Image rows open NewsDetailActivity with a detail URL built from the item
 * id. Video rows set up an IjkVideoView whose URL is supplied from its empty-URL listener, either
 * directly or through a parse request.
 */
package com.velvalin.ymqtv.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.listener.UrlEmptyListener;
import com.dueeeke.videoplayer.player.IjkPlayer;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.app.AppConstant;
import com.velvalin.ymqtv.bean.NewsSummaryBean;
import com.velvalin.ymqtv.ui.activity.NewsDetailActivity;
import com.velvalin.ymqtv.ui.util.DLVideoParseUtil;

import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class NewListAdapter extends MultiItemRecycleViewAdapter<NewsSummaryBean> {

    /**
     * View-type values, not the bean's type codes. For example, bean type 1 maps to
     * TYPE_PHOTO_ITEM (1), but bean type 2 maps to TYPE_ITEM (0).
     */
    public static final int TYPE_ITEM = 0;//单个视图item
    public static final int TYPE_PHOTO_ITEM = 1;//多张图片
    public static final int TYPE_VIDEO_ITEM = 2;//视频
    public static final String TAG = "NewListAdapter";
    /**
     * Shadows the base class field of the same name. It holds the same context and is used to
     * start activities and build players.
     */
    private Context mContext;

    public NewListAdapter(Context context, List<NewsSummaryBean> datas) {
        super(context, datas, new MultiItemTypeSupport<NewsSummaryBean>() {
            @Override
            public int getLayoutId(int itemType) {
                // Any view type other than photo or single item falls through to the video layout.
                if (itemType == TYPE_PHOTO_ITEM) {
                    return R.layout.item_news_photo;
                }
                if (itemType == TYPE_ITEM) {
                    return R.layout.item_news;
                }
                return R.layout.item_news_video;
            }

            @Override
            public int getItemViewType(int position, NewsSummaryBean msgBean) {
                // Starting from TYPE_ITEM means a bean type outside 1 to 3, such as 0 or 4,
                // renders as a single-image row instead of failing.
                int itemViewType = TYPE_ITEM;
                switch (msgBean.getType()) {
                    case 1://文字+多图
                        itemViewType = TYPE_PHOTO_ITEM;
                        break;
                    case 2://文字+单图
                        itemViewType = TYPE_ITEM;
                        break;
                    case 3://视频
                        itemViewType = TYPE_VIDEO_ITEM;
                        break;
                    default:break;
                }
                return itemViewType;
            }
        });
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolderHelper helper, final NewsSummaryBean bean) {
        // Dispatch is by layout id rather than view type. No default branch is needed because
        // getLayoutId only returns these three layouts.
        switch (helper.getLayoutId()) {
            case R.layout.item_news:
                setItemValues(helper, bean, getPosition(helper));
                break;
            case R.layout.item_news_photo:
                setPhotoItemValues(helper, bean, getPosition(helper));
                break;
            case R.layout.item_news_video:
                setVideoItemValues(helper, bean, getPosition(helper));
                break;
        }
    }

    /**
     * 给布局设置值 单图的item
     */
    private void setItemValues(ViewHolderHelper helper, final NewsSummaryBean bean, int position) {
        String title = bean.getTitle();
        String author = bean.getAuthor();
        int click = bean.getClick();
        // ctime is shown as received, with no formatting.
        String time = bean.getCtime();
        String imgSrc = bean.getPic_h();

        helper.setText(R.id.news_summary_author, author);
        helper.setText(R.id.news_summary_title_tv, title);
        helper.setText(R.id.news_summary_click_count, String.valueOf(click));
        helper.setText(R.id.news_summary_time, time);
        helper.setImageUrl(R.id.news_summary_photo_iv, imgSrc);
        // The click target is rl_root here but ll_root in the photo layout, so each id must exist
        // in its own layout.
        helper.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                // The detail address is a fixed endpoint with the bean id appended as the id query
                // value, without encoding.
                intent.putExtra("detailUrl", "http://api.app.example/api/index/information_details?id="+bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 给布局设置值 有三图的item
     */
    private void setPhotoItemValues(ViewHolderHelper helper, final NewsSummaryBean bean, int position) {
        String title = bean.getTitle();
        String author = bean.getAuthor();
        int click = bean.getClick();
        String time = bean.getCtime();
        // The left, middle and right images come from pic_h, pic_h2 and pic_h3 in that order.
        String imgSrcLeft = bean.getPic_h();
        String imgSrcMiddle = bean.getPic_h2();
        String imgSrcRight = bean.getPic_h3();

        helper.setText(R.id.news_summary_author, author);
        helper.setText(R.id.news_summary_title_tv, title);
        helper.setText(R.id.news_summary_click_count, String.valueOf(click));
        helper.setText(R.id.news_summary_time, time);
        helper.setImageUrl(R.id.news_summary_photo_iv_left, imgSrcLeft);
        helper.setImageUrl(R.id.news_summary_photo_iv_middle, imgSrcMiddle);
        helper.setImageUrl(R.id.news_summary_photo_iv_right, imgSrcRight);
        helper.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("detailUrl", "http://api.app.example/api/index/information_details?id="+bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 给布局设置值 有视频的item
     */
    private void setVideoItemValues(ViewHolderHelper helper, final NewsSummaryBean bean, int position) {
        String title = bean.getTitle();
        String author = bean.getAuthor();
        int click = bean.getClick();
        String time = bean.getCtime();


        helper.setText(R.id.video_title, title);
        helper.setText(R.id.news_summary_author, author);
        helper.setText(R.id.news_summary_click_count, String.valueOf(click));
        helper.setText(R.id.news_summary_time, time);

        IjkVideoView ijkVideoView = (IjkVideoView) helper.getView(R.id.videoplayer);
        // Each bind builds a new controller and player config for this view, so a recycled holder
        // gets settings for its current item.
        initVideoPlayer(ijkVideoView, bean);
    }


    /********************************************************
     * function='initVideoPlayer'
     * description="初始化videoplayer"
     *********************************************************/
    private void initVideoPlayer(final IjkVideoView ijkVideoView, final NewsSummaryBean videoBean) {
        final StandardVideoController controller = new StandardVideoController(mContext);
        // The controller shows the video title, which is set on the view below.
        controller.showTitle();

        // Enables caching and MediaCodec decoding, and installs a customised IjkPlayer as the
        // media player.
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .enableCache()
                .enableMediaCodec()
                .addToPlayerManager()
                //ijkplayer 的
                .setCustomMediaPlayer(new IjkPlayer(mContext){
                    @Override
                    public void setOptions(){
                        // super.setOptions runs first, so these format options are added on top of
                        // the defaults.
                        super.setOptions();
                        // In FFmpeg, safe set to 0 lets the concat demuxer accept any file path.
                        // The whitelist lists the protocols the player may open, and
                        // rtsp_transport forces RTSP over TCP.
                        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", 0L);
                        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"protocol_whitelist",
                                "rtmp,concat,ffconcat,file,subfile,http,https,tls,rtp,tcp,udp,crypto,rtsp");
                        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
                    }
                })
                .build();

        // The cover from pic_h fills the controller's thumbnail until playback starts.
        ImageLoaderUtils.display(mContext, controller.getThumb(), videoBean.getPic_h());

        ijkVideoView.setPlayerConfig(playerConfig);
        ijkVideoView.setTitle(videoBean.getTitle());
        ijkVideoView.setVideoController(controller);
        // No URL is given to the view here; it is set inside this listener when the player reports
        // it has none.
        ijkVideoView.setUrlEmptyListener(new UrlEmptyListener() {
            @Override
            public void onUrlEmpty() {
                // A type_two of 2 sends the stored url through a parse request first, and any
                // other value plays the url as is.
                if (videoBean.getType_two() == 2) {
                    Log.e(TAG, "需要解析");
                    String requestUrl = "";
                    if (videoBean.getType_three() == 1) {//解析类型1点播 2直播
                        // The raw URL is trimmed, encoded and appended as the url parameter.
                        requestUrl = AppConstant.BASE_PARSE_PARAMS + "&url=" + Uri.encode(videoBean.getUrl().trim());//点播解析
                    } else {
                        // For example, a url of " x y " is trimmed to "x y", encoded to "x%20y",
                        // and appended after "&url=" to LIVE_PARSE_PARAMS.
                        requestUrl = AppConstant.LIVE_PARSE_PARAMS + "&url=" + Uri.encode(videoBean.getUrl().trim());//直播解析
                    }
                    // DLVideoParseUtil receives the view, the request, the title and type_three,
                    // and the controller's progress bar is shown right after the call.
                    DLVideoParseUtil.parseVideoWithParams(ijkVideoView, requestUrl, videoBean.getTitle(), videoBean.getType_three());
                    controller.showProgressBar();
                } else {
                    // The direct branch passes the url untrimmed and unencoded, unlike the parse
                    // branch.
                    Log.e(TAG, "直接播放");
                    //设置视频地址
                    ijkVideoView.setUrl(videoBean.getUrl());
                    //开始播放，不调用则不自动播放
                    ijkVideoView.start();
                }
            }
        });
    }

}
