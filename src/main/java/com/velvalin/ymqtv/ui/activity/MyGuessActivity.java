/*
 * Shows the "my guess" statistics screen under a white title bar whose back button finishes the
 * activity. initView sets up the title bar, then looks up eight text views in activity_myguess for
 * all-time, win, fail, win rate, money, single, champion and more.
 */
package com.velvalin.ymqtv.ui.activity;

import android.graphics.Color;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.ui.widght.TitleBar;

/**
 * 我的竞猜
 */
public class MyGuessActivity extends BaseActivity {

    private TitleBar titleBar;

    private TextView allTimeTv;
    private TextView winTv;
    private TextView failTv;
    private TextView winRateTv;
    private TextView moneyTv;
    private TextView singleTv;
    private TextView championTv;
    private TextView moreTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myguess;
    }

    /**
     * No presenter is used, so there is nothing to bind.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initTitleBar();
        initViews();
    }

    /**
     * 控件初始化
     */
    private void initViews() {
        // Each field is looked up by its view id in the activity_myguess layout; nothing shown
        // here writes text into them.
        allTimeTv = findViewById(R.id.activity_my_guess_all_time_tv);
        winTv = findViewById(R.id.activity_my_guess_win_tv);
        failTv = findViewById(R.id.activity_my_guess_fail_tv);
        winRateTv = findViewById(R.id.activity_my_guess_win_rate_tv);
        moneyTv = findViewById(R.id.activity_my_guess_money_tv);
        singleTv = findViewById(R.id.activity_my_guess_single_tv);
        championTv = findViewById(R.id.activity_my_guess_champion_tv);
        moreTv = findViewById(R.id.activity_my_guess_more_tv);
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setImmersive(false);
        titleBar.setTitle(getString(R.string.str_myguess_title));
        titleBar.setTitleColor(getResources().getColor(R.color.main_style_color));
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setLeftImageResource(R.drawable.tav_btn_fanhui);
        titleBar.setLeftClickListener((v) -> {
            finish();
        });
    }
}
