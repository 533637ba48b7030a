package com.velvalin.ymqtv.bean;

/**
 * 登录结果，data 为用户信息
 */
public class LoginBean extends BaseBean<UserBean> {
}
