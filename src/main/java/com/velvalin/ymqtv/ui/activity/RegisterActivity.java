/*
 * Subclasses TitleOnlyActivity and only supplies the string resource it shows as its title.
 */
package com.velvalin.ymqtv.ui.activity;

import com.velvalin.ymqtv.R;

/**
 * 注册
 */
public class RegisterActivity extends TitleOnlyActivity {

    @Override
    protected int getTitleRes() {
        return R.string.str_register;
    }
}
