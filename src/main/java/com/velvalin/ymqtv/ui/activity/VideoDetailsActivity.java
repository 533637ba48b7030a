/*
 * Shows a video's title, cover and comment count. The data comes either from a VideoListBean
 * passed as the "videobean" extra or from a later presenter reply to returnVideoDetail. initView
 * creates titleBar first, so returnVideoDetail works whether it is called from initView or
 * afterwards. The loading callbacks do nothing, and errors appear as a short toast.
 */
package com.velvalin.ymqtv.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.VideoListBean;
import com.velvalin.ymqtv.ui.contract.VideoDetailContract;
import com.velvalin.ymqtv.ui.model.VideoDetailModel;
import com.velvalin.ymqtv.ui.presenter.VideoDetailPresenter;
import com.velvalin.ymqtv.ui.widght.TitleBar;

/**
 * 视频详情：显示传入的 videobean（标题、封面、评论数）
 */
public class VideoDetailsActivity extends BaseActivity<VideoDetailPresenter, VideoDetailModel> implements VideoDetailContract.View {

    /**
     * Set in initView; returnVideoDetail uses it to replace the generic title with the video's
     * title.
     */
    private TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        titleBar = TitleBar.backTitle(this, getString(R.string.str_video_detail));
        // HttpVideoDetailsActivity 不传 videobean，视频由请求得到
        VideoListBean bean = (VideoListBean) getIntent().getSerializableExtra("videobean");
        if (bean != null) {
            // Goes through the same method as a network reply, so both sources render the same
            // way.
            returnVideoDetail(bean);
        }
    }

    @Override
    public void returnVideoDetail(VideoListBean bean) {
        // The video title is set both on the title bar and in the item title view.
        titleBar.setTitle(bean.getTitle_three());
        ImageLoaderUtils.display(this, (ImageView) findViewById(R.id.iv_video_cover), bean.getPicture_h());
        ((TextView) findViewById(R.id.item_video_title)).setText(bean.getTitle_three());
        ((TextView) findViewById(R.id.tv_comment)).setText(String.valueOf(bean.getComment()));
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Errors are shown only as a toast; the screen keeps whatever it already displays.
        ToastUitl.showShort(msg);
    }
}
