/*
 * Gson model for one video category, holding an int id and a name.
 */
package com.velvalin.ymqtv.bean;

/**
 * 视频分类
 */
public class VideoTypeBean {
    private int id;
    private String name;
}
