/*
 * Video player built on GSY's StandardGSYVideoPlayer with its own layout and an extra start/pause
 * image kept in step with the library's start button. super.init inflates the layout named by
 * getLayoutId, and the extra image is then found and wired to clickStartIcon, the same action as
 * the start button. updateStartImage sets both icons from the current play state.
 */
package com.taltalio.zjyd_android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.taltalio.zjyd_android.R;

public class StandardGSYVideoPlayerClassRes extends StandardGSYVideoPlayer {


    public StandardGSYVideoPlayerClassRes(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayerClassRes(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayerClassRes(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ImageView startAndPause;


    @Override
    protected void init(Context context) {
        super.init(context);


        // The startAndPause view must exist in the layout from getLayoutId, since super.init has
        // inflated that layout before this lookup.
        startAndPause = (ImageView) findViewById(R.id.startAndPause);

        startAndPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
    }

    @Override
    protected void updateStartImage() {
        // The library's icon choice is replaced, not extended: pause while playing, the error icon
        // on error and play otherwise.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }

        // The extra image shows pause only while playing and the start icon in every other state,
        // error included.
        if (getCurrentState() == CURRENT_STATE_PLAYING) {
            startAndPause.setImageResource(R.drawable.ic_video_pause);
        } else if (getCurrentState() == CURRENT_STATE_ERROR) {
            startAndPause.setImageResource(R.drawable.ic_video_start);
        } else {
            startAndPause.setImageResource(R.drawable.ic_video_start);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard_class_res;
    }
}
