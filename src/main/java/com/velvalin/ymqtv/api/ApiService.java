/*
 * Declares the backend endpoints as Retrofit methods, and Api.service() builds the implementation.
 * Most endpoints are form-encoded POSTs whose @Field names are the server's parameter names. A
 * response is typed either as BaseBean<...> directly or as a bean subclass that fixes the type of
 * data. A request is sent when the returned Observable is subscribed, so callers usually pass it
 * through Api.io or Api.data first.
 */
package com.velvalin.ymqtv.api;

import com.velvalin.ymqtv.bean.BannerData;
import com.velvalin.ymqtv.bean.BaseBean;
import com.velvalin.ymqtv.bean.CommunityDetailBean;
import com.velvalin.ymqtv.bean.GiftBean;
import com.velvalin.ymqtv.bean.LoginBean;
import com.velvalin.ymqtv.bean.MyFocusFansData;
import com.velvalin.ymqtv.bean.MyInfoBean;
import com.velvalin.ymqtv.bean.NewsSummaryBean;
import com.velvalin.ymqtv.bean.PublishCommunityBean;
import com.velvalin.ymqtv.bean.RankData;
import com.velvalin.ymqtv.bean.VideoListBean;
import com.velvalin.ymqtv.bean.VideoTypeBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

/**
 * 接口定义，地址相对于 AppConstant.API_BASE
 */
public interface ApiService {

    /**
     * Sends phone and password as form fields; on success, the data of LoginBean holds the user.
     */
    @FormUrlEncoded
    @POST("api/index/login")
    Observable<LoginBean> login(@Field("phone") String phone, @Field("password") String password);

    @POST("api/index/banner")
    Observable<BannerData> banner();

    /**
     * page goes out as an integer field, while uid and type_id are sent as strings.
     */
    @FormUrlEncoded
    @POST("api/index/video_list")
    Observable<BaseBean<List<VideoListBean>>> videoList(@Field("uid") String uid, @Field("type_id") String type_id, @Field("page") int page);

    @POST("api/index/video_type")
    Observable<BaseBean<List<VideoTypeBean>>> videoType();

    /**
     * Typed as the raw envelope, so only code and msg are meaningful to the caller.
     */
    @FormUrlEncoded
    @POST("api/index/video_like")
    Observable<BaseBean> videoLike(@Field("uid") String uid, @Field("video_id") int video_id, @Field("type") int type);

    /**
     * Returns a single video rather than a list, for the same uid and video_id pair a detail
     * screen holds.
     */
    @FormUrlEncoded
    @POST("api/index/video_detail")
    Observable<BaseBean<VideoListBean>> videoDetail(@Field("uid") String uid, @Field("video_id") int video_id);

    @FormUrlEncoded
    @POST("api/index/news_list")
    Observable<BaseBean<List<NewsSummaryBean>>> newsList(@Field("page") int page);

    @FormUrlEncoded
    @POST("api/index/post_list")
    Observable<BaseBean<List<CommunityDetailBean>>> postList(@Field("uid") String uid, @Field("type_id") String type_id, @Field("keyword") String keyword, @Field("page") int page);

    @FormUrlEncoded
    @POST("api/index/post_like")
    Observable<BaseBean> postLike(@Field("uid") String uid, @Field("id") String id, @Field("type") int type);

    /**
     * Returns the raw envelope; the new follow state does not come back in data.
     */
    @FormUrlEncoded
    @POST("api/index/follow")
    Observable<BaseBean> follow(@Field("uid") String uid, @Field("follow_uid") String follow_uid);

    /**
     * The subclass beans MyInfoBean, MyFocusFansData and RankData fix the generic type of data, so
     * Gson can read the nested object or list.
     */
    @FormUrlEncoded
    @POST("api/index/my_info")
    Observable<MyInfoBean> myInfo(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("api/index/focus_fans")
    Observable<MyFocusFansData> focusFans(@Field("uid") String uid, @Field("keyword") String keyword, @Field("type") String type, @Field("page") int page);

    @FormUrlEncoded
    @POST("api/index/rank")
    Observable<RankData> rank(@Field("type") String type);

    @FormUrlEncoded
    @POST("api/index/my_publish")
    Observable<BaseBean<List<PublishCommunityBean>>> myPublish(@Field("uid") String uid, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/index/my_collect")
    Observable<BaseBean<List<VideoListBean>>> myCollect(@Field("uid") String uid);

    /**
     * sort is passed through as text and page as an integer.
     */
    @FormUrlEncoded
    @POST("api/index/goods")
    Observable<BaseBean<List<GiftBean>>> goods(@Field("sort") String sort, @Field("page") int page);

    /**
     * 视频地址解析，url 为 AppConstant.*_PARSE_PARAMS + "&url=..." 的完整地址，data 为播放地址
     */
    @GET
    Observable<BaseBean<String>> parse(@Url String url);
}
