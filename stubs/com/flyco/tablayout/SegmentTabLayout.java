// Stand-in for FlycoTabLayout's SegmentTabLayout: the current segment filled.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Draws no rounded border around the segments, unlike the library's segment control.
 */
public class SegmentTabLayout extends TabRow {
    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorHeight = 0;
        underlineHeight = 0;
    }

    public void setTabData(String[] titles) {
        setTitles(titles);
    }

    @Override
    void style(TextView tab, int position, boolean selected) {
        tab.setTextColor(selected ? Color.WHITE : selectColor);
        tab.setBackgroundColor(selected ? selectColor : Color.TRANSPARENT);
    }
}
