// Stand-in for jaydenxiao's toast helper (a plain toast).
package com.jaydenxiao.common.commonutils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUitl {
    public static void showShort(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
