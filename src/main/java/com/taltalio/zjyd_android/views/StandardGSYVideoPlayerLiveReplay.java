/*
 * Video player built on GSY's StandardGSYVideoPlayer for live replays, using its own layout with a
 * round start/pause image, a menu button and a teacher name. init runs after super.init has
 * inflated the layout from getLayoutId, sizes the top container through StatusBarUtil, binds the
 * views and wires clicks: start/pause goes to clickStartIcon, menu taps go to the listener set by
 * setOnLiveReplayVideoListener. updateStartImage keeps the library's icon logic and then sets the
 * extra image from the play state.
 */
package com.taltalio.zjyd_android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StatusBarUtil;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

public class StandardGSYVideoPlayerLiveReplay extends StandardGSYVideoPlayer {


    public StandardGSYVideoPlayerLiveReplay(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayerLiveReplay(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayerLiveReplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ImageView startAndPause;
    private ImageView ivMenu;
    private RoundedImageView ivTeacherHeader;
    private TextView ivTeacherName;

    @Override
    protected void init(Context context) {
        super.init(context);

        StatusBarUtil.setTitleHeight(mTopContainer, getContext());

        startAndPause = (ImageView) findViewById(R.id.startAndPause);
        ivMenu = findViewById(R.id.menu);
        ivTeacherHeader = findViewById(R.id.iv_teacher_header);
        ivTeacherName = findViewById(R.id.iv_teacher_name);

        startAndPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });

        // Menu taps go through OnNoDoubleClickListener and reach the callback only when a listener
        // is set; with none set, a tap does nothing.
        ivMenu.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(getOnLiveReplayVideoListener()!=null){
                    getOnLiveReplayVideoListener().onClickMenu();
                }
            }
        });
    }


    @Override
    protected void updateStartImage() {
        // The library's own icon update runs first, and then the round image shows pause only
        // while playing and start in every other state.
        super.updateStartImage();


        if (getCurrentState() == CURRENT_STATE_PLAYING) {
            startAndPause.setImageResource(R.drawable.ic_video_pause_cir);
        } else if (getCurrentState() == CURRENT_STATE_ERROR) {
            startAndPause.setImageResource(R.drawable.ic_video_start_cir);
        } else {
            startAndPause.setImageResource(R.drawable.ic_video_start_cir);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard_live_replay;
    }



    public void setTeacherInfo(String url, String name) {
        // The name is passed through EmptyUtils.isEmptyToString before it is shown.
        ivTeacherName.setText(EmptyUtils.isEmptyToString(name));
    }

    public interface OnLiveReplayVideoListener {
        void onClickMenu();
    }

    public OnLiveReplayVideoListener getOnLiveReplayVideoListener() {
        return onLiveReplayVideoListener;
    }

    public void setOnLiveReplayVideoListener(OnLiveReplayVideoListener onLiveReplayVideoListener) {
        this.onLiveReplayVideoListener = onLiveReplayVideoListener;
    }

    /**
     * Null until set, which is why each menu tap checks it first.
     */
    private OnLiveReplayVideoListener onLiveReplayVideoListener;

    public void setMenuVis(boolean isVis) {
        // GONE takes the menu out of the layout rather than only hiding it.
        ivMenu.setVisibility(isVis ? View.VISIBLE : View.GONE);
    }
}
