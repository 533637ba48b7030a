/*
 * Binds one goods cell: the constructor looks up the views and hides the selection background,
 * setData fills image, name, price and sales from a GiftBean, and setOnItemClickListener reports
 * clicks with the holder's current adapter position.
 */
package com.velvalin.ymqtv.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.GiftBean;

/**
 * 商品格子；bgIv 为选中时的背景，开始时隐藏
 */
public class GiftViewViewHolder extends RecyclerView.ViewHolder {

    public ImageView bgIv;
    private ImageView giftIv;
    private TextView nameTv;
    private TextView priceTv;
    private TextView salesTv;

    public GiftViewViewHolder(View itemView) {
        super(itemView);
        bgIv = (ImageView) itemView.findViewById(R.id.gift_bg_iv);
        bgIv.setVisibility(View.GONE);
        giftIv = (ImageView) itemView.findViewById(R.id.gift_iv);
        nameTv = (TextView) itemView.findViewById(R.id.gift_name_tv);
        priceTv = (TextView) itemView.findViewById(R.id.gift_price_tv);
        salesTv = (TextView) itemView.findViewById(R.id.gift_sales_tv);
    }

    public void setData(GiftBean bean) {
        ImageLoaderUtils.display(itemView.getContext(), giftIv, bean.getImage());
        nameTv.setText(bean.getName());
        // Price gets a ¥ prefix and sales a "销量 " label, so a price of 99 shows as "¥99".
        priceTv.setText("¥" + bean.getPrice());
        salesTv.setText("销量 " + bean.getSales());
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        // getAdapterPosition is read at click time, so the position follows later inserts or
        // removals; RecyclerView reports NO_POSITION (-1) when the holder is no longer bound.
        itemView.setOnClickListener(v -> listener.onItemClick(v, getAdapterPosition()));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
