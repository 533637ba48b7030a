// Stand-in for irecyclerview's row holder: a row's views by id.
package com.aspsine.irecyclerview.universaladapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;

public class ViewHolderHelper extends RecyclerView.ViewHolder {
    private final int layoutId;

    public ViewHolderHelper(View itemView, int layoutId) {
        super(itemView);
        this.layoutId = layoutId;
    }

    public <T extends View> T getView(int viewId) {
        // Looks the view up on every call, unlike the library's holder, which caches views by id.
        return itemView.findViewById(viewId);
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImageUrl(int viewId, String url) {
        ImageLoaderUtils.display(itemView.getContext(), getView(viewId), url);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public int getLayoutId() {
        return layoutId;
    }
}
