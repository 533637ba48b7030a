/*
 * Typed envelope whose data is one InfoBean, holding the follow, fan and publish counts as strings
 * rather than numbers.
 */
package com.velvalin.ymqtv.bean;

/**
 * 个人中心的关注、粉丝、发布数量
 */
public class MyInfoBean extends BaseBean<MyInfoBean.InfoBean> {

    public static class InfoBean {
        private String follow;
        private String fans;
        private String publish;

        public String getFollow() { return follow; }
        public String getFans() { return fans; }
        public String getPublish() { return publish; }
    }
}
