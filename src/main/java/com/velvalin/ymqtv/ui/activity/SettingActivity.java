package com.velvalin.ymqtv.ui.activity;

import com.velvalin.ymqtv.R;

/**
 * 设置
 */
public class SettingActivity extends TitleOnlyActivity {

    @Override
    protected int getTitleRes() {
        return R.string.str_setting;
    }
}
