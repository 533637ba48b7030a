/*
 * Shows GiftBean items as gift cells and keeps at most one cell highlighted at a time. A tap hides
 * the background image of the last tapped holder, shows its own, and passes the tapped bean and
 * position to the registered listener. The list from the constructor is held by reference.
 */
package com.velvalin.ymqtv.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.GiftBean;
import com.velvalin.ymqtv.ui.holder.GiftViewViewHolder;

import java.util.List;

public class GiftViewAdapter extends RecyclerView.Adapter<GiftViewViewHolder> {

    /**
     * Holder whose background image is currently shown; it stays null until the first handled tap.
     */
    private GiftViewViewHolder mHolder;
    private List<GiftBean> resList;
    protected OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public GiftViewAdapter(List<GiftBean> list) {
        this.resList = list;
    }

    @Override
    public GiftViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gift_layout, parent, false);
        return new GiftViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GiftViewViewHolder holder, final int position) {
        holder.setData(resList.get(position));
        holder.setOnItemClickListener((view, position1) -> {
            // The tap is ignored when no listener is set or the list is empty, and in that case
            // the highlight does not move.
            if (mOnItemClickListener != null && resList.size()>0) {
                if (mHolder != null) mHolder.bgIv.setVisibility(View.GONE);
                mHolder = holder;
                mHolder.bgIv.setVisibility(View.VISIBLE);
                mOnItemClickListener.onItemClick(view, resList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return resList == null ? 0 : resList.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
    *@Description: 礼物点击回调
     */
    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }
}
