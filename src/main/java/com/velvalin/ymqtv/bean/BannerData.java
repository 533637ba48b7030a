/*
 * Typed envelope for the banner endpoint, whose data is a list of BannerBean slides.
 */
package com.velvalin.ymqtv.bean;

import java.util.List;

/**
 * 首页轮播图
 */
public class BannerData extends BaseBean<List<BannerData.BannerBean>> {

    /**
     * redirect_type 1 跳视频详情，2 跳资讯详情，rid 为对应的 id
     */
    public static class BannerBean {
        /**
         * id is parsed but has no getter, so only the other fields can be read after Gson fills
         * the bean.
         */
        private int id;
        private String title;
        private String image;
        private String url;
        private int redirect_type;
        private int rid;

        public String getTitle() { return title; }
        public String getImage() { return image; }
        public String getUrl() { return url; }
        public int getRedirect_type() { return redirect_type; }
        public int getRid() { return rid; }
    }
}
