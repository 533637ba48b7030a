/*
 * Empty bridge: the constructor takes an activity but keeps no reference to it.
 */
package com.velvalin.ymqtv.ui.util;

import android.app.Activity;

/**
 * 注入网页的 "android" 对象；页面目前不调用原生方法
 */
public class JavaScriptBridge {

    public JavaScriptBridge(Activity activity) {
    }
}
