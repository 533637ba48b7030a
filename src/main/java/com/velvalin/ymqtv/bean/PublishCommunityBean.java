/*
 * Gson model for one of a user's posts. Only dstatus can be changed after parsing, and
 * MyPublishActivity uses it as the check state in edit mode.
 */
package com.velvalin.ymqtv.bean;

/**
 * 我的发布，ctime 为秒级时间戳
 */
public class PublishCommunityBean {
    /**
     * Parsed but has no getter.
     */
    private String id;
    private String title;
    private String main_txt;
    private String ctime;
    private String pic_h;
    private int dstatus;

    public String getTitle() { return title; }
    public String getMain_txt() { return main_txt; }
    public String getCtime() { return ctime; }
    public String getPic_h() { return pic_h; }
    public int getDstatus() { return dstatus; }
    public void setDstatus(int dstatus) { this.dstatus = dstatus; }
}
