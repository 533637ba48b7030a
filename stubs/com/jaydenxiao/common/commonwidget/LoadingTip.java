// Stand-in for jaydenxiao's LoadingTip: a spinner or a line of text.
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingTip extends FrameLayout {
    public enum LoadStatus {loading, empty, error, finish}

    private final ProgressBar progress;
    private final TextView text;

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        text = new TextView(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progress.setVisibility(GONE);
        text.setVisibility(GONE);
    }

    /** loading: spinner; empty: "暂无数据"; error: the text of setTips; finish: hidden. */
    public void setLoadingTip(LoadStatus status) {
        setVisibility(status == LoadStatus.finish ? GONE : VISIBLE);
        progress.setVisibility(status == LoadStatus.loading ? VISIBLE : GONE);
        text.setVisibility(status == LoadStatus.empty || status == LoadStatus.error ? VISIBLE : GONE);
        if (status == LoadStatus.empty) text.setText("暂无数据");
    }

    public void setTips(String tips) {
        text.setText(tips);
    }
}
