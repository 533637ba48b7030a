/*
 * Gson model for one video. It is Serializable so a whole bean can travel as an Intent extra,
 * which is how VideoDetailsActivity reads "videobean". point, is_zan and is_collect have setters
 * so like and collect state can be changed in place.
 */
package com.velvalin.ymqtv.bean;

import java.io.Serializable;

/**
 * 视频。play_type 2 需先解析地址；type 1 点播，2 直播
 */
public class VideoListBean implements Serializable {
    private int id;
    /**
     * Parsed but has no getter.
     */
    private int type_id;
    private int type;
    private int play_type;
    private int comment;
    private int point;      // 点赞数
    private int is_zan;
    /**
     * MyCollectActivity and PlayHistoryActivity flip this between 0 and 1 as the check state in
     * edit mode.
     */
    private int is_collect;
    private String title_three;
    private String url;
    private String picture_h;

    public int getId() { return id; }
    public int getType() { return type; }
    public int getPlay_type() { return play_type; }
    public int getComment() { return comment; }
    public int getPoint() { return point; }
    public void setPoint(int point) { this.point = point; }
    public int getIs_zan() { return is_zan; }
    public void setIs_zan(int is_zan) { this.is_zan = is_zan; }
    public int getIs_collect() { return is_collect; }
    public void setIs_collect(int is_collect) { this.is_collect = is_collect; }
    public String getTitle_three() { return title_three; }
    public String getUrl() { return url; }
    public String getPicture_h() { return picture_h; }
}
