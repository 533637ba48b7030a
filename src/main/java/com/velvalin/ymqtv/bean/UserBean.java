/*
 * Gson model for the logged-in user, delivered as the data of LoginBean. All fields are strings
 * and cannot be changed after parsing, including sex and memberlevel.
 */
package com.velvalin.ymqtv.bean;

/**
 * 登录用户
 */
public class UserBean {
    private String id;
    private String username;
    private String password;
    private String phone;
    private String head_portrait;
    private String sex;
    private String memberlevel;

    public String getId() { return id; }
    public String getUsername() { return username; }
    public String getPassword() { return password; }
    public String getPhone() { return phone; }
    public String getHead_portrait() { return head_portrait; }
    public String getSex() { return sex; }
    public String getMemberlevel() { return memberlevel; }
}
