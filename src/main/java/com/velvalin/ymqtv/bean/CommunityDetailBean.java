/*
 * Gson model for one community post. Only num_like, is_zan and is_follow have setters, so those
 * three can be changed in place after the list is loaded.
 */
package com.velvalin.ymqtv.bean;

/**
 * 社区帖子，is_zan / is_follow 是当前用户对该帖、该作者的状态
 */
public class CommunityDetailBean {
    private String id;
    private String uid;
    private String username;
    private String head_portrait;
    private String title;
    private String main_txt;
    /**
     * Kept as a string, so a changed like count has to be written back as text.
     */
    private String num_like;
    /**
     * CommunityPostListAdapter treats only 1 as liked; any other value gets the unliked style.
     */
    private int is_zan;
    /**
     * The adapter shows 0 as not followed; any nonzero value shows as followed.
     */
    private int is_follow;

    public String getId() { return id; }
    public String getUid() { return uid; }
    public String getUsername() { return username; }
    public String getHead_portrait() { return head_portrait; }
    public String getTitle() { return title; }
    public String getMain_txt() { return main_txt; }
    public String getNum_like() { return num_like; }
    public void setNum_like(String num_like) { this.num_like = num_like; }
    public int getIs_zan() { return is_zan; }
    public void setIs_zan(int is_zan) { this.is_zan = is_zan; }
    public int getIs_follow() { return is_follow; }
    public void setIs_follow(int is_follow) { this.is_follow = is_follow; }
}
