/*
 * Declares the model, view and presenter roles for a video list screen. The model returns RxJava
 * Observables for a paged video list, the list of video types and a like action. The view receives
 * each of those results and can also be told to refresh its data or scroll to the top. The
 * presenter has one request method per model call, taking the same arguments.
 */
package com.velvalin.ymqtv.ui.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.velvalin.ymqtv.bean.BaseBean;
import com.velvalin.ymqtv.bean.VideoListBean;
import com.velvalin.ymqtv.bean.VideoTypeBean;

import java.util.List;

import rx.Observable;

public interface VideosListContract {
    interface Model extends BaseModel{
        Observable<List<VideoListBean>> getVideosListData( String uid,String type_id,int startPage);

        Observable<List<VideoTypeBean>> getVideoType();

        Observable<BaseBean> likeClickVideo( String uid,int video_id,int type);
    }
    interface View extends BaseView{
        void returnVideosListData( List<VideoListBean> list);
        void refreshDatas();
        void scrolltoTop();

        void returnVideoTypes(List<VideoTypeBean> data);

        void returnLikeClickVideoResult(BaseBean baseBean);
    }
    /**
     * Typed on this contract's View and Model, so a concrete presenter is given both through
     * BasePresenter.
     */
    abstract static class Presenter extends BasePresenter<View,Model>{
        public abstract void getVideosListDataRequest( String uid,String type_id,int startPage);

        public abstract void getVideoTypeRequest();

        public abstract void getLikeClickVideoRequest( String uid,int video_id,int type);
    }
}
