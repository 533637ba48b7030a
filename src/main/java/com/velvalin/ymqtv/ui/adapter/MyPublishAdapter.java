/*
 * Binds PublishCommunityBean posts into rows with a title, body text, formatted creation time and
 * cover image, plus a check icon in edit mode. setEdit switches the mode and rebinds every row.
 * Taps on the check icon and on the row root go to the listener with the holder's current adapter
 * position, so a listener must be set before any row is tapped.
 */
package com.velvalin.ymqtv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.PublishCommunityBean;
import com.velvalin.ymqtv.ui.util.Utils;

public class MyPublishAdapter extends CommonRecycleViewAdapter<PublishCommunityBean> {

    /**
     * Edit mode flag. It is false until setEdit is called, which keeps every check icon hidden.
     */
    private boolean isEdit;

    public MyPublishAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {

        public void onItemClickListener(int position);

        public void onItemChooseListener(int position);

    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(final ViewHolderHelper helper, PublishCommunityBean video) {
        helper.setText(R.id.item_video_title, video.getTitle());
        helper.setText(R.id.item_video_dexcription, video.getMain_txt());
        // ctime is formatted by Utils.stampToTime before display, unlike the news feed, which
        // shows ctime as received.
        helper.setText(R.id.item_video_time, Utils.stampToTime(video.getCtime()));
        ImageView imageView = (ImageView) helper.getView(R.id.iv_video_cover);
        ImageLoaderUtils.display(mContext, imageView, video.getPic_h());
        ImageView ivCheck = (ImageView) helper.getView(R.id.iv_check);
        //所有是否选中和当前的模式相反
        if (isEdit) {
            ivCheck.setVisibility(View.VISIBLE);
            // A dstatus of 1 shows the unchecked icon and any other value shows the checked one,
            // so the icon is the inverse of that flag.
            if (video.getDstatus()==1) {
                ivCheck.setImageResource(R.mipmap.ic_uncheck);
            } else {
                ivCheck.setImageResource(R.mipmap.ic_checked);
            }
        } else {
            ivCheck.setVisibility(View.GONE);
        }
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when clicked rather than at bind time, so it matches the
                // row's place after inserts or removals.
                mOnItemClickListener.onItemClickListener(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemChooseListener(helper.getAdapterPosition());
            }
        });
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Rebinding all rows lets each check icon's visibility follow the new mode.
        notifyDataSetChanged();
    }
}
