/*
 * Typed envelope for the ranking endpoint; data is a list of RankBean rows.
 */
package com.velvalin.ymqtv.bean;

import java.util.List;

/**
 * 富豪榜
 */
public class RankData extends BaseBean<List<RankData.RankBean>> {

    public static class RankBean {
        private String id;
        private String username;
        private String head_portrait;
        /**
         * Kept as text, so any numeric comparison needs the caller to parse it first.
         */
        private String total_amount;

        public String getId() { return id; }
        public String getUsername() { return username; }
        public String getHead_portrait() { return head_portrait; }
        public String getTotal_amount() { return total_amount; }
    }
}
