/*
 * Adapts the banner library's ImageLoader to ImageLoaderUtils.display; each banner path must be a
 * String, because it is cast before loading.
 */
package com.velvalin.ymqtv.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载（Glide）
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoaderUtils.display(context, imageView, (String) path);
    }
}
