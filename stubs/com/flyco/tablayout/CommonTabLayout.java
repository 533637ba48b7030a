// Stand-in for FlycoTabLayout's CommonTabLayout: tabs with an icon above the title.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * Icons always sit above the title here, while the library's CommonTabLayout can also place them
 * left, right or below.
 */
public class CommonTabLayout extends TabRow {
    private ArrayList<CustomTabEntity> entities;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        entities = tabEntities;
        String[] titles = new String[tabEntities.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = tabEntities.get(i).getTabTitle();
        setTitles(titles);
    }

    @Override
    void style(TextView tab, int position, boolean selected) {
        super.style(tab, position, selected);
        CustomTabEntity e = entities.get(position);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? e.getTabSelectedIcon() : e.getTabUnselectedIcon(), 0, 0);
    }

    public void setIndicatorHeight(float dp) {
        indicatorHeight = dp;
        invalidate();
    }

    public void setUnderlineHeight(float dp) {
        underlineHeight = dp;
        invalidate();
    }

    public void setTextSelectColor(int color) {
        selectColor = color;
        setCurrentTab(getCurrentTab());
    }

    public void setTextUnselectColor(int color) {
        unselectColor = color;
        setCurrentTab(getCurrentTab());
    }
}
