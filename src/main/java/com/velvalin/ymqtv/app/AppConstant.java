/*
 * Holds app-wide string constants: the API root, two parse addresses derived from it, event names
 * posted on the RxBus, and preference keys.
 */
package com.velvalin.ymqtv.app;

/**
 * 常量：接口地址、RxBus 事件名、偏好设置的键
 */
public class AppConstant {
    // 接口根地址，可用系统属性 ymqtv.api 指定
    public static final String API_BASE = System.getProperty("ymqtv.api", "http://api.app.example/");
    /**
     * Built from API_BASE when the class initialises, so a ymqtv.api property set after that has
     * no effect here; the value is the root followed by api/index/parse?type=1.
     */
    public static final String BASE_PARSE_PARAMS = API_BASE + "api/index/parse?type=1";  // 点播
    public static final String LIVE_PARSE_PARAMS = API_BASE + "api/index/parse?type=2";  // 直播

    // 事件：刷新视频列表、社区列表、帖子详情、个人信息，视频列表回到顶部
    public static final String VIDEO_LIST_TO_FLUSH = "VIDEO_LIST_TO_FLUSH";
    public static final String COMMUNITY_LIST_TO_FLUSH = "COMMUNITY_LIST_TO_FLUSH";
    public static final String TIEZI_LIST_TO_FLUSH = "TIEZI_LIST_TO_FLUSH";
    public static final String MY_INFO_TO_FLUSH = "MY_INFO_TO_FLUSH";
    public static final String VIDEOS_LIST_TO_TOP = "VIDEOS_LIST_TO_TOP";

    // 偏好设置的键
    public static final String UID = "uid";
    public static final String IS_LOGIN = "is_login";
}
