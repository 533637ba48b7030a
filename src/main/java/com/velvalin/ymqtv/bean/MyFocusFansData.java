/*
 * Typed envelope for the follow and fan lists, whose data is a list of FocusFansBean users.
 */
package com.velvalin.ymqtv.bean;

import java.util.List;

/**
 * 我的关注 / 我的粉丝
 */
public class MyFocusFansData extends BaseBean<List<MyFocusFansData.FocusFansBean>> {

    public static class FocusFansBean {
        private String id;
        private String username;
        private String head_portrait;
        private int is_follow;

        public String getId() { return id; }
        public String getUsername() { return username; }
        public String getHead_portrait() { return head_portrait; }
        public int getIs_follow() { return is_follow; }
        /**
         * The only setter, so a single row's follow state can be changed in place without
         * reloading the list.
         */
        public void setIs_follow(int is_follow) { this.is_follow = is_follow; }
    }
}
