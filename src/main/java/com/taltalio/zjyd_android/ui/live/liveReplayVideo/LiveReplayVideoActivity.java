/*
 * Plays the recording of one live session from the LiveReplayInfo passed in the intent. The list
 * adapter holds the selected segment. play reads that selection and restarts the player, both at
 * start and after a pick from the list. The menu button appears only when there is more than one
 * segment, and it toggles the list; a pick hides the list again. Playback pauses, resumes and is
 * released along with the activity's lifecycle.
 */
package com.taltalio.zjyd_android.ui.live.liveReplayVideo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.adapters.LiveReplayVideoListAdapter;
import com.taltalio.zjyd_android.beans.LiveReplayInfo;
import com.taltalio.zjyd_android.views.StandardGSYVideoPlayerLiveReplay;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.utils.StartUtil;

/**
 * 播放一次直播的回放视频；多段视频时由菜单按钮打开视频列表切换。
 */
public class LiveReplayVideoActivity extends BaseActivity {

    @BindView(R.id.iv_video)
    StandardGSYVideoPlayerLiveReplay ivVideo;
    @BindView(R.id.iv_list)
    RecyclerView ivList;

    private LiveReplayVideoListAdapter liveReplayVideoListAdapter;

    /**
     * onCreate reads the info back under the same key, and it must carry a segment list.
     */
    public static void start(Activity activity, LiveReplayInfo liveReplayInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveReplayInfo", liveReplayInfo);
        StartUtil.start(activity, LiveReplayVideoActivity.class, bundle);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_replay_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ImmersionBar.with(this).transparentStatusBar().init();
        LiveReplayInfo liveReplayInfo = (LiveReplayInfo) getIntent().getSerializableExtra("liveReplayInfo");

        // liveVideoListVo must not be null: the adapter is built from it, and its size is read
        // below.
        liveReplayVideoListAdapter = new LiveReplayVideoListAdapter(R.layout.item_live_replay_video_list, liveReplayInfo.liveVideoListVo);
        liveReplayVideoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is stored before play because play reads it back from the adapter.
                liveReplayVideoListAdapter.setSelect(position);
                ivList.setVisibility(View.GONE);
                play();
            }
        });
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.setAdapter(liveReplayVideoListAdapter);

        // No portrait is passed here, only the teacher's name.
        ivVideo.setTeacherInfo(null, liveReplayInfo.teacherName);
        // With a single segment there is nothing to switch to, so the menu stays hidden.
        ivVideo.setMenuVis(liveReplayInfo.liveVideoListVo.size() > 1);
        ivVideo.setOnLiveReplayVideoListener(new StandardGSYVideoPlayerLiveReplay.OnLiveReplayVideoListener() {
            @Override
            public void onClickMenu() {
                // Each press of the menu flips the list between shown and hidden.
                ivList.setVisibility(ivList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        play();
    }

    private void play() {
        LiveReplayInfo.LiveVideoListVoBean bean = liveReplayVideoListAdapter.getSelectInfo();
        // The true argument is GSY's cache-while-playing flag. The segment title is shown in the
        // player.
        ivVideo.setUp(bean.videoUrl, true, bean.title);
        ivVideo.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the page leaves the foreground; onResume continues it.
        ivVideo.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ivVideo.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player together with the page.
        ivVideo.release();
    }
}
