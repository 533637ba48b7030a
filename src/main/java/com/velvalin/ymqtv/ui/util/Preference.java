/*
 * Typed get, put and remove wrappers over one private SharedPreferences file named "ymqtv", opened
 * through utilcode's application on every call.
 */
package com.velvalin.ymqtv.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地偏好设置（SharedPreferences "ymqtv"）
 */
public class Preference {

    /**
     * utilcode's Utils must already hold the application, or getApp has no context to open the
     * file from.
     */
    private static SharedPreferences sp() {
        return com.blankj.utilcode.util.Utils.getApp().getSharedPreferences("ymqtv", Context.MODE_PRIVATE);
    }

    public static String get(String key, String def) {
        return sp().getString(key, def);
    }

    public static boolean get(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void put(String key, String v) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        sp().edit().putString(key, v).apply();
    }

    public static void put(String key, boolean v) {
        sp().edit().putBoolean(key, v).apply();
    }

    public static void remove(String... keys) {
        // All removals go into one edit with a single apply; with no keys the edit applied is
        // empty.
        SharedPreferences.Editor editor = sp().edit();
        for (String key : keys) editor.remove(key);
        editor.apply();
    }
}
