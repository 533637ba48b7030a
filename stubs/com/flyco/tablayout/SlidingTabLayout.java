// Stand-in for FlycoTabLayout's SlidingTabLayout: tabs following a ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SlidingTabLayout extends TabRow {
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tapping a tab here does not turn the pager, unlike the library's version.
     */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        setTitles(titles);
        setCurrentTab(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
    }
}
