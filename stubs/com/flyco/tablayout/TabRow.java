// Stand-in for FlycoTabLayout: the tab row its three layouts share.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

abstract class TabRow extends LinearLayout {
    int selectColor = 0xFFD22F22;
    int unselectColor = Color.GRAY;
    /** In dp. */
    float indicatorHeight = 2, underlineHeight = 1;
    private int current;
    private OnTabSelectListener listener;
    private final Paint paint = new Paint();

    TabRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One tab per title. A tap on another tab makes it current, then tells the listener. */
    void setTitles(String[] titles) {
        removeAllViews();
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                int i = indexOfChild(v);
                if (i == current) {
                    if (listener != null) listener.onTabReselect(i);
                } else {
                    setCurrentTab(i);
                    if (listener != null) listener.onTabSelect(i);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(current);
    }

    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) style((TextView) getChildAt(i), i, i == position);
        invalidate();
    }

    public int getCurrentTab() {
        return current;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    void style(TextView tab, int position, boolean selected) {
        tab.setTextColor(selected ? selectColor : unselectColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        int h = getHeight();
        paint.setColor(unselectColor);
        canvas.drawRect(0, h - underlineHeight * dp, getWidth(), h, paint);
        View tab = getChildAt(current);
        if (tab != null) {
            paint.setColor(selectColor);
            canvas.drawRect(tab.getLeft(), h - indicatorHeight * dp, tab.getRight(), h, paint);
        }
    }
}
