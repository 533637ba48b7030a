/*
 * Small helpers: chat login through JMessageClient, a check for the QQ package, timestamp
 * formatting, and a request header built from the stored uid.
 */
package com.velvalin.ymqtv.ui.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;

public class Utils {

    /**
     * 登录极光聊天
     */
    public static void loginJpush(String user, String pwd) {
        JMessageClient.login(user, pwd);
    }

    /**
     * 是否安装了 QQ
     */
    public static boolean isQQClientAvailable(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the return means it is installed.
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 秒级时间戳转成 yyyy-MM-dd HH:mm
     */
    public static String stampToTime(String seconds) {
        // Seconds are multiplied by 1000 because Date takes milliseconds, e.g. "60" becomes 60000
        // ms; a non-numeric string throws NumberFormatException, and the output uses the default
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * 网页请求带上的头：当前用户的 uid
     */
    public static Map<String, String> getSignHead() {
        Map<String, String> head = new HashMap<>();
        // Logged out, the header carries "0".
        head.put("uid", SaveUserInfo.getUid());
        return head;
    }
}
