/*
 * Loads a web page into a WebView with JavaScript on and a JavaScriptBridge exposed to the page. A
 * progress bar and a pull-to-refresh layout track the load. initView reads the type and url
 * extras, finds the views, configures the WebView, attaches listeners and then loads the page. The
 * URL is taken only when type is "my_jincai", so any other type shows a blank page with no title.
 */
package com.velvalin.ymqtv.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jaydenxiao.common.base.BaseActivity;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.ui.util.JavaScriptBridge;
import com.velvalin.ymqtv.ui.util.SaveUserInfo;
import com.velvalin.ymqtv.ui.util.Utils;
import com.velvalin.ymqtv.ui.widght.TitleBar;
import com.velvalin.ymqtv.ui.widght.ZQRefreshLayout;

/**
 * 介绍：该类是用来加载我的竞猜的页面
 */

public class MyGuessWebActivity extends BaseActivity {

    private WebView webView;

    private ProgressBar progressBar;

    private ZQRefreshLayout zqRefreshLayout;

    private String url;

    private String uid;

    private String type;

    private TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myguess_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        //初始化intent传递过来的值
        initIntentData();
        // The views must exist before initWebView and initListener use webView and
        // zqRefreshLayout. The load comes last, so the progress listener is already attached when
        // loading starts.
        initViews();
        initWebView();
        initListener();
        initDatas();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The bridge is reachable from page scripts under the name "android" and only works
        // because JavaScript is enabled on the line before.
        webView.addJavascriptInterface(new JavaScriptBridge(this), "android");
    }

    private void initViews() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setImmersive(false);
        //设置标题
        initTitle();

        titleBar.setTitleColor(getResources().getColor(R.color.main_style_color));
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setLeftImageResource(R.drawable.tav_btn_fanhui);
        titleBar.setLeftClickListener((v) -> {
            finish();
        });
        webView = findViewById(R.id.activity_web_webview);
        progressBar = findViewById(R.id.activity_web_progressbar);
        zqRefreshLayout = findViewById(R.id.zq_refreshlayout);
    }

    /**
     * 标题设置
     */
    private void initTitle() {
        if ("my_jincai".equals(type)) {
            titleBar.setTitle(getString(R.string.str_myguess_title));
        }
    }

    /**
     * 请求数据
     */
    private void initDatas() {
        // With no url nothing is loaded and the refresh spinner is never started.
        if (url != null) {
            // The first request carries the extra headers from Utils.getSignHead; the spinner then
            // runs until progress reaches 100.
            webView.loadUrl(url, Utils.getSignHead());
            zqRefreshLayout.setRefreshing(true);
        }
    }

    private void initIntentData() {
        //得到当前用户的uid
        uid = SaveUserInfo.getUid();
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        Bundle budle = intent.getExtras();
        if (null == budle) {
            return;
        }
        //得到网络访问的扩展字段
        if (budle.containsKey("type")) {
            // Reads the same extras through the Intent rather than the bundle, so the result is
            // the same string.
            type = intent.getStringExtra("type");
        }
        //得到网络访问的URL地址
        if ("my_jincai".equals(type)) {
            url = intent.getStringExtra("url");
        }
    }

    /**
     * 设置监听
     */
    private void initListener() {
        // Pull-to-refresh reloads the page currently shown, not necessarily the starting url.
        zqRefreshLayout.setOnRefreshListener(() -> webView.reload());
        webView.setOnKeyListener((view, i, keyEvent) -> {
            // On key-down, Back steps back through the WebView's history and consumes the event.
            // On the first page it returns false, so the activity's normal Back handling closes
            // the screen.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (i==KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            return false;
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and the spinner stops; any lower value, for example 40,
                // makes the bar visible again and sets it to 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                    zqRefreshLayout.setRefreshing(false);
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
