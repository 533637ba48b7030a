/*
 * Stores the logged-in user's fields in Preference and reads them back, with an IS_LOGIN flag
 * marking the session; logout removes the same keys that saveUser writes.
 */
package com.velvalin.ymqtv.ui.util;

import com.velvalin.ymqtv.app.AppConstant;

/**
 * 保存、读取当前登录的用户
 */
public class SaveUserInfo {

    /**
     * 登录成功后保存用户，并置为已登录（密码不保存）
     */
    public static void saveUser(String id, String username, String password, String phone, String head_portrait, String sex, String memberlevel) {
        Preference.put(AppConstant.UID, id);
        Preference.put("username", username);
        Preference.put("phone", phone);
        Preference.put("head_portrait", head_portrait);
        Preference.put("sex", sex);
        Preference.put("memberlevel", memberlevel);
        // Each put is its own apply, so the flag is written as a separate edit after the profile
        // fields.
        Preference.put(AppConstant.IS_LOGIN, true);
    }

    public static boolean getLogin() {
        // Defaults to false, so an empty store reads as logged out.
        return Preference.get(AppConstant.IS_LOGIN, false);
    }

    /**
     * 未登录时为 "0"
     */
    public static String getUid() {
        return Preference.get(AppConstant.UID, "0");
    }

    public static String getPhone() {
        // The string getters default to an empty string when nothing is saved.
        return Preference.get("phone", "");
    }

    public static String getUserName() {
        return Preference.get("username", "");
    }

    public static String getAvater() {
        return Preference.get("head_portrait", "");
    }

    /**
     * 退出登录：清除保存的用户（播放记录保留）
     */
    public static void logout() {
        // This key list mirrors the puts in saveUser; a key added there must be added here, or it
        // survives logout.
        Preference.remove(AppConstant.UID, "username", "phone", "head_portrait", "sex", "memberlevel", AppConstant.IS_LOGIN);
    }
}
