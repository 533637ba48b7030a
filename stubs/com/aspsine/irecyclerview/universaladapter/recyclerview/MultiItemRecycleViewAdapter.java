// Stand-in for irecyclerview's adapter with one layout per view type.
package com.aspsine.irecyclerview.universaladapter.recyclerview;

import android.content.Context;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import java.util.List;

public abstract class MultiItemRecycleViewAdapter<T> extends CommonRecycleViewAdapter<T> {
    private final MultiItemTypeSupport<T> support;

    public MultiItemRecycleViewAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> support) {
        super(context, 0, datas);
        this.support = support;
    }

    @Override
    public int getItemViewType(int position) {
        return support.getItemViewType(position, mDatas.get(position));
    }

    @Override
    int layoutFor(int viewType) {
        return support.getLayoutId(viewType);
    }

    public int getPosition(ViewHolderHelper helper) {
        return helper.getAdapterPosition();
    }
}
