/*
 * Generic response envelope that Gson fills and Api.data unwraps, checking code before it returns
 * data.
 */
package com.velvalin.ymqtv.bean;

/**
 * 接口返回的外层：code 为 1 表示成功，msg 为提示，data 为内容
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public T getData() { return data; }
}
