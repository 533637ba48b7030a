/*
 * Forgot-password screen that shows only a back title bar with its title string.
 */
package com.velvalin.ymqtv.ui.activity;

import com.velvalin.ymqtv.R;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends TitleOnlyActivity {

    @Override
    protected int getTitleRes() {
        return R.string.str_forget_password;
    }
}
