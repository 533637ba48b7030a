// Stand-in for irecyclerview's adapter: one row layout, rows filled by convert().
package com.aspsine.irecyclerview.universaladapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {
    protected Context mContext;
    protected List<T> mDatas;
    private final int layoutId;
    private final PageBean pageBean = new PageBean();

    public CommonRecycleViewAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<>());
    }

    /** datas becomes the adapter's own list: every change below is made to that same list. */
    public CommonRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        this.layoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(ViewHolderHelper helper, T t);

    int layoutFor(int viewType) {
        return layoutId;
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = layoutFor(viewType);
        return new ViewHolderHelper(LayoutInflater.from(mContext).inflate(layout, parent, false), layout);
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public T get(int position) {
        return mDatas.get(position);
    }

    public int getSize() {
        return mDatas.size();
    }

    public void replaceAll(List<T> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /** Whether the running request reloads the list (true) or loads the next page. */
    public static class PageBean {
        private boolean refresh = true;

        public boolean isRefresh() {
            return refresh;
        }

        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
        }
    }
}
