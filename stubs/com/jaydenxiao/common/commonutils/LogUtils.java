// Stand-in for jaydenxiao's log helper.
package com.jaydenxiao.common.commonutils;

import android.util.Log;

public class LogUtils {
    public static void loge(String msg) {
        Log.e("LogUtils", msg);
    }
}
