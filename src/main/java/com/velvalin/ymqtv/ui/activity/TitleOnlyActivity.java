/*
 * Base for screens whose whole content is a back title bar. It fixes the layout, skips the
 * presenter, and sets the title from the string resource returned by the subclass's getTitleRes.
 */
package com.velvalin.ymqtv.ui.activity;

import com.jaydenxiao.common.base.BaseActivity;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.ui.widght.TitleBar;

/**
 * 只有标题栏（带返回）的页面，子类只给出标题
 */
public abstract class TitleOnlyActivity extends BaseActivity {

    /**
     * Must return a string resource id, because initView passes it to getString.
     */
    protected abstract int getTitleRes();

    @Override
    public int getLayoutId() {
        return R.layout.activity_title;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        TitleBar.backTitle(this, getString(getTitleRes()));
    }
}
