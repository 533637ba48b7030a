/*
 * Binds follow/fan entries into rows with a rounded avatar, a username and a follow-status button.
 * The button's text, color and background all depend on is_follow: 0 gives the unfollowed style
 * and any other value gives the followed style. A button tap reports the entry id and position,
 * and a row tap reports only the position, both through the single OnLikeClick listener.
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
import com.velvalin.ymqtv.bean.MyFocusFansData;

public class MyFocusFansAdapter extends CommonRecycleViewAdapter<MyFocusFansData.FocusFansBean> {

    private OnLikeClick mOnLikeClick;
    /**
     * Shadows the base class field of the same name and holds the same context passed to super. It
     * is used for resource lookups in convert.
     */
    private Context mContext;

    public MyFocusFansAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;
    }

    public interface OnLikeClick {

        public void onLickClick(int position);

        public void onItemGZClick(String loveId,int position);

    }

    public void setmOnLikeClick(OnLikeClick onLikeClick) {
        this.mOnLikeClick = onLikeClick;
    }

    @Override
    public void convert(final ViewHolderHelper helper, final MyFocusFansData.FocusFansBean focusFansBean) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_avatar);
        ImageLoaderUtils.displayRound(mContext, imageView, focusFansBean.getHead_portrait());
        helper.setText(R.id.tv_name, focusFansBean.getUsername());
        TextView textView = (TextView) helper.getView(R.id.tv_gz);
        // Each of the three ternaries reads is_follow on its own. For example, is_follow 1 gives
        // white text on shape_gz_bg_selector labelled "已关注".
        textView.setTextColor(focusFansBean.getIs_follow() == 0 ? mContext.getResources().getColor(R.color.bgColor_overlay) : mContext.getResources().getColor(R.color.white));
        textView.setBackgroundResource(focusFansBean.getIs_follow() == 0 ? R.drawable.shape_gz_bg : R.drawable.shape_gz_bg_selector);
        textView.setText(focusFansBean.getIs_follow() == 0 ? "未关注" : "已关注");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry id comes from the bean captured at bind time, while the position is
                // read at click time.
                mOnLikeClick.onItemGZClick(focusFansBean.getId(),helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler and the button handler share one listener, so a single OnLikeClick
                // must handle both kinds of tap.
                mOnLikeClick.onLickClick(helper.getAdapterPosition());
            }
        });
    }

}
