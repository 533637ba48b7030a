// Stand-in for jaydenxiao's image helper (Glide 3).
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderUtils {
    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(new ColorDrawable(Color.LTGRAY)).into(imageView);
    }

    /** For round (CircleImageView) targets, which cannot show Glide's cross-fade. */
    public static void displayRound(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(new ColorDrawable(Color.LTGRAY)).dontAnimate().into(imageView);
    }
}
