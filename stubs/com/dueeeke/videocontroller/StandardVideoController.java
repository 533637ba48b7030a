// Stand-in for dueeeke's video controller: cover, title, play button, spinner.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * Holds only a cover, title, spinner and play button; the library's controller also has a bottom
 * bar with a seek bar, play time and a full-screen button.
 */
public class StandardVideoController extends FrameLayout {
    private final ImageView thumb;
    private final TextView title;
    private final ProgressBar progress;
    private final ImageView play;

    public StandardVideoController(Context context) {
        super(context);
        thumb = add(new ImageView(context), LayoutParams.MATCH_PARENT, Gravity.CENTER);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        title = add(new TextView(context), LayoutParams.WRAP_CONTENT, Gravity.TOP);
        title.setTextColor(Color.WHITE);
        title.setVisibility(GONE);
        progress = add(new ProgressBar(context), LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        progress.setVisibility(GONE);
        play = add(new ImageView(context), LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        play.setImageResource(android.R.drawable.ic_media_play);
        play.setContentDescription("play");
        play.setOnClickListener(v -> ((IjkVideoView) getParent()).start());
    }

    private <V extends View> V add(V view, int size, int gravity) {
        addView(view, new LayoutParams(size, size, gravity));
        return view;
    }

    public void showTitle() {
        title.setVisibility(VISIBLE);
    }

    public ImageView getThumb() {
        return thumb;
    }

    public void showProgressBar() {
        progress.setVisibility(VISIBLE);
        play.setVisibility(GONE);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Set by the video view. */
    public void setPlaying(boolean playing) {
        thumb.setVisibility(playing ? GONE : VISIBLE);
        play.setVisibility(playing ? GONE : VISIBLE);
        progress.setVisibility(GONE);
    }
}
