/*
 * A SwipeRefreshLayout that can be inflated from XML; it adds only the two-argument constructor.
 */
package com.velvalin.ymqtv.ui.widght;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新（网页页面使用）
 */
public class ZQRefreshLayout extends SwipeRefreshLayout {

    public ZQRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
