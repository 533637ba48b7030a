/*
 * Scroll listener that hides a floating action button while a RecyclerView scrolls toward later
 * items and shows it again when it scrolls back.
 */
package com.velvalin.ymqtv.ui.callback;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;

/**
 * 列表滚动时隐藏、显示悬浮按钮
 */
public class FloatingActionButtonBehaviorListener {

    /**
     * 向下滚动隐藏，向上滚动显示
     */
    public static class ForRecyclerView extends RecyclerView.OnScrollListener {
        /**
         * The button whose visibility this listener controls; it is set once in the constructor.
         */
        private FloatingActionButton mFab;

        public ForRecyclerView(FloatingActionButton fab) {
            mFab = fab;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A dy of 0 leaves the button as it is; for example, dy 12 hides it and dy -5 shows
            // it.
            if (dy > 0) {
                mFab.hide();
            } else if (dy < 0) {
                mFab.show();
            }
        }
    }
}
