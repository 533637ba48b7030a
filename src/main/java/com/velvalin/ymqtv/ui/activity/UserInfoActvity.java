/*
 * Profile screen that shows only a back title bar with its title string.
 */
package com.velvalin.ymqtv.ui.activity;

import com.velvalin.ymqtv.R;

/**
 * 个人资料
 */
public class UserInfoActvity extends TitleOnlyActivity {

    @Override
    protected int getTitleRes() {
        return R.string.str_user_info;
    }
}
