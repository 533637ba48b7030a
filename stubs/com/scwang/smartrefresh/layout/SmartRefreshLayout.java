// Stand-in for SmartRefreshLayout: SwipeRefreshLayout plus load more at the list's end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private OnLoadmoreListener loadmoreListener;
    /** A load-more is running: no other starts until finishLoadmore. */
    private boolean loading;
    private RecyclerView list;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Load more starts when a downward scroll reaches the list's end, not by pulling up a
            // footer as in the real layout.
            if (dy > 0 && !loading && loadmoreListener != null && !recyclerView.canScrollVertically(1)) {
                loading = true;
                loadmoreListener.onLoadmore(SmartRefreshLayout.this);
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** (Named in full: SwipeRefreshLayout's own OnRefreshListener would shadow an import.) */
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        setOnRefreshListener(() -> listener.onRefresh(this));
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    /**
     * success is ignored here; the real layout hands it to its header to show the finish.
     */
    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }

    public void finishLoadmore() {
        loading = false;
    }

    /**
     * success is ignored, as in finishRefresh(boolean).
     */
    public void finishLoadmore(boolean success) {
        loading = false;
    }

    /** The list may sit deeper than the direct child. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (list == null && (list = findList(this)) != null) list.addOnScrollListener(scrollListener);
    }

    /** A pull starts only when the list is at its top. */
    @Override
    public boolean canChildScrollUp() {
        return list != null ? list.canScrollVertically(-1) : super.canChildScrollUp();
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) return (RecyclerView) child;
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
