/*
 * Binds VideoListBean items into rows that show a title, a cover image and, in edit mode, a check
 * icon. setEdit switches the mode and rebinds every row. Taps on the check icon and on the row
 * root go to the listener with the holder's current adapter position, so a listener must be set
 * before any row is tapped.
 */
package com.velvalin.ymqtv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.velvalin.ymqtv.R;
import com.velvalin.ymqtv.bean.VideoListBean;

public class MyCollectVideoAdapter extends CommonRecycleViewAdapter<VideoListBean> {

    /**
     * Edit mode flag. It is false until setEdit is called, so check icons start hidden.
     */
    private boolean isEdit;

    public MyCollectVideoAdapter(Context context, int layoutId) {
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
    public void convert(final ViewHolderHelper helper, VideoListBean video) {
        helper.setText(R.id.item_video_title,video.getTitle_three());
        ImageView imageView= (ImageView) helper.getView(R.id.iv_video_cover);
        ImageLoaderUtils.display(mContext,imageView,video.getPicture_h());
        ImageView ivCheck = (ImageView) helper.getView(R.id.iv_check);
        //所有是否选中和当前的模式相反
        if (isEdit) {
            ivCheck.setVisibility(View.VISIBLE);
            // An is_collect of 1 shows the unchecked icon and any other value shows the checked
            // one, so the icon is the inverse of that flag.
            if (video.getIs_collect()==1) {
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
                // The position is read at click time, not captured at bind time, so the reported
                // index still matches the row after items shift.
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
        // A full rebind is needed because edit mode changes the check icon on every row, not just
        // one.
        notifyDataSetChanged();
    }
}
