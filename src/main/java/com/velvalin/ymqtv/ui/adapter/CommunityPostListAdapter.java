/*
 * Binds each CommunityDetailBean to an item_community_post row: avatar, name, follow label, title,
 * body and like count. Taps on the like count and on the follow label go to the OnLikeClick that
 * the page sets, with the row's current adapter position. The list passed to the constructor
 * becomes the adapter's own data.
 */
package com.velvalin.ymqtv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.CommunityDetailBean;

import java.util.List;

/**
 * 社区帖子列表：作者、关注、标题、内容、点赞数
 */
public class CommunityPostListAdapter extends CommonRecycleViewAdapter<CommunityDetailBean> {

    /**
     * Must be set before any row is tapped, because both click handlers call it directly.
     */
    private OnLikeClick mOnLikeClick;

    /**
     * datas 即适配器自己的数据，页面按位置从中读取帖子；title 为帖子详情页的标题（暂无详情页）
     */
    public CommunityPostListAdapter(Context context, List<CommunityDetailBean> datas, String title) {
        super(context, R.layout.item_community_post, datas);
    }

    public interface OnLikeClick {

        /**
         * Called when the like count is tapped, with the row's adapter position.
         */
        void onLickClick(int position);

        /**
         * Called when the follow label is tapped, with the post author's uid and the row's
         * position.
         */
        void onItemGZClick(String uid, int position);
    }

    public void setmOnLikeClick(OnLikeClick onLikeClick) {
        this.mOnLikeClick = onLikeClick;
    }

    @Override
    public void convert(final ViewHolderHelper helper, final CommunityDetailBean bean) {
        ImageLoaderUtils.displayRound(mContext, (ImageView) helper.getView(R.id.iv_avatar), bean.getHead_portrait());
        helper.setText(R.id.tv_name, bean.getUsername());
        // 0 shows "+关注"; any other value shows "已关注".
        helper.setText(R.id.tv_gz, bean.getIs_follow() == 0 ? "+关注" : "已关注");
        helper.setText(R.id.item_post_title, bean.getTitle());
        helper.setText(R.id.item_post_text, bean.getMain_txt());
        //点赞数，已点赞时选中并变色
        TextView tvLike = (TextView) helper.getView(R.id.tv_like);
        // Only 1 counts as liked, and both the selected state and the colour follow it: 1 gives
        // colorOrigin, anything else gives color666666.
        boolean liked = bean.getIs_zan() == 1;
        tvLike.setText(bean.getNum_like());
        tvLike.setSelected(liked);
        tvLike.setTextColor(mContext.getResources().getColor(liked ? R.color.colorOrigin : R.color.color666666));
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it
                // matches the row's place in the list at that moment.
                mOnLikeClick.onLickClick(helper.getAdapterPosition());
            }
        });
        helper.setOnClickListener(R.id.tv_gz, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uid is taken from the bean bound to this row, while the position is read when
                // the tap happens.
                mOnLikeClick.onItemGZClick(bean.getUid(), helper.getAdapterPosition());
            }
        });
    }
}
