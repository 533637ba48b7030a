/*
 * Post screen that shows only a back title bar with the post title string.
 */
package com.velvalin.ymqtv.ui.activity;

import com.velvalin.ymqtv.R;

/**
 * 发帖
 */
public class CommunityPostActivity extends TitleOnlyActivity {

    @Override
    protected int getTitleRes() {
        return R.string.str_post;
    }
}
