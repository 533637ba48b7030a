/*
 * Gson model for one news item; it has no setters, so every field stays as parsed.
 */
package com.velvalin.ymqtv.bean;

/**
 * 资讯。type 1 多图，2 单图，3 视频；视频的 type_two 2 需解析，type_three 1 点播 2 直播
 */
public class NewsSummaryBean {
    /**
     * id and click are ints, unlike the string ids used by the community beans.
     */
    private int id;
    private int type;
    private int click;
    private int type_two;
    private int type_three;
    private String title;
    private String author;
    private String ctime;
    /**
     * The three picture fields are separate fields rather than a list, so a three-image layout
     * reads each one by name.
     */
    private String pic_h;
    private String pic_h2;
    private String pic_h3;
    private String url;

    public int getId() { return id; }
    public int getType() { return type; }
    public int getClick() { return click; }
    public int getType_two() { return type_two; }
    public int getType_three() { return type_three; }
    public String getTitle() { return title; }
    public String getAuthor() { return author; }
    public String getCtime() { return ctime; }
    public String getPic_h() { return pic_h; }
    public String getPic_h2() { return pic_h2; }
    public String getPic_h3() { return pic_h3; }
    public String getUrl() { return url; }
}
