/*
 * Shows a back title bar and loads the detailUrl extra into a WebView; it uses no presenter, so
 * initPresenter is empty.
 */
package com.velvalin.ymqtv.ui.activity;

import android.webkit.WebView;

import com.jaydenxiao.common.base.BaseActivity;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.ui.widght.TitleBar;

/**
 * 资讯详情：网页加载 detailUrl
 */
public class NewsDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        TitleBar.backTitle(this, getString(R.string.str_news_detail));
        WebView webView = findViewById(R.id.webview);
        // The page loads with the WebView's default settings, since none are changed here.
        webView.loadUrl(getIntent().getStringExtra("detailUrl"));
    }
}
