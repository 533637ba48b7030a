/*
 * Builds a 48 dp bar in code: a left TextView for text or an icon, a title centred horizontally,
 * and a LinearLayout on the right that addAction fills with one view per Action. The setters reach
 * the three children directly. setActionTextColor stores a colour that is read only when a text
 * action is created. backTitle takes the bar from an activity's layout and turns it into a white
 * bar with a back icon that finishes that activity.
 */
package com.velvalin.ymqtv.ui.widght;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.velvalin.ymqtv.R;

/**
 * 标题栏：左边文字/图标，中间标题，右边一排动作
 */
public class TitleBar extends RelativeLayout {

    private TextView mLeftText;
    private TextView mTitleView;
    private LinearLayout mRightLayout;
    /**
     * Starts white and applies to TextAction views only.
     */
    private int mActionTextColor = Color.WHITE;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All three children share this height, e.g. 96 px at density 2.0.
        int height = dp(48);

        mLeftText = new TextView(context);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setPadding(dp(12), 0, dp(12), 0);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftText, leftParams);

        mTitleView = new TextView(context);
        // The title is centred on the bar's full width, independent of the left and right views.
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_HORIZONTAL);
        addView(mTitleView, titleParams);

        mRightLayout = new LinearLayout(context);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightLayout, rightParams);
    }

    private int dp(int value) {
        // applyDimension returns pixels as a float and the cast drops the fraction, e.g. 12 dp at
        // density 1.75 is 21 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 沉浸式时在顶部留出状态栏的高度
     */
    public void setImmersive(boolean immersive) {
        // Only the top padding changes; left, right and bottom are reset to 0.
        setPadding(0, immersive ? BarUtils.getStatusBarHeight() : 0, 0, 0);
    }

    public void setLeftText(String text) {
        mLeftText.setText(text);
    }

    public void setLeftTextColor(int color) {
        mLeftText.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        // The icon is drawn to the left of any left text in the same view, so both share one click
        // listener.
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftClickListener(OnClickListener l) {
        mLeftText.setOnClickListener(l);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    /**
     * 之后添加的文字动作使用这个颜色
     */
    public void setActionTextColor(int color) {
        mActionTextColor = color;
    }

    /**
     * 在右边添加一个动作，返回它的 View（ImageAction 为 ImageView，TextAction 为 TextView）
     */
    public View addAction(final Action action) {
        View view;
        // Any Action other than an ImageAction is cast to TextAction, so an Action of neither kind
        // throws ClassCastException.
        if (action instanceof ImageAction) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(((ImageAction) action).mDrawable);
            view = imageView;
        } else {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(mActionTextColor);
            textView.setText(((TextAction) action).mText);
            view = textView;
        }
        view.setPadding(dp(12), 0, dp(12), 0);
        // The click passes in the new view, so an action can tell which view fired.
        view.setOnClickListener(v -> action.performAction(v));
        // Views are appended in call order, with the first added leftmost, and each is as tall as
        // the bar.
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * 带返回键的白色标题栏（布局中 id 为 titleBar）
     */
    public static TitleBar backTitle(final Activity a, CharSequence title) {
        // The activity's layout must hold a TitleBar with id titleBar, or the calls below fail on
        // null.
        TitleBar titleBar = a.findViewById(R.id.titleBar);
        // Not immersive, so no padding is left for the status bar.
        titleBar.setImmersive(false);
        titleBar.setTitle(title);
        titleBar.setTitleColor(a.getResources().getColor(R.color.main_style_color));
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setLeftImageResource(R.drawable.tav_btn_fanhui);
        titleBar.setLeftClickListener(v -> a.finish());
        return titleBar;
    }

    public interface Action {
        void performAction(View view);
    }

    public abstract static class ImageAction implements Action {
        /**
         * Read directly by addAction in the enclosing class.
         */
        private int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }
    }

    public abstract static class TextAction implements Action {
        private String mText;

        public TextAction(String text) {
            mText = text;
        }
    }
}
