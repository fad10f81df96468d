/*
 * Screen that lists the resources of one course catalog entry and previews the selected one above
 * the list. The LvItem from the intent goes to the presenter, and setPageTitle and setResList fill
 * the screen. Selecting a row or receiving a list runs showRes, which stops any current video and
 * audio and then shows the one preview area that matches the media type. Music plays in a
 * MediaPlayer driven by a play button, a seek bar and a one-second refresh runnable. Pausing the
 * screen pauses both players, and destroying it releases them.
 */
package com.taltalio.zjyd_android.ui.courseInfo;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.adapters.ClassResListAdapter;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.ClassResInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.WebInfo;
import com.taltalio.zjyd_android.beans.responseVo.ClassResRp;
import com.taltalio.zjyd_android.ui.classRes.web.WebActivity;
import com.taltalio.zjyd_android.ui.classRes.wps.OpenWPSActivity;
import com.taltalio.zjyd_android.ui.classRes.x5web.X5WebViewNoTouch;
import com.taltalio.zjyd_android.views.StandardGSYVideoPlayerClassRes;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

import java.util.ArrayList;

/**
 * 学习资源: 目录下的资源列表, 选中的资源在上方预览
 */
public class ClassResActivity extends BaseLoadDialogActivity<IClassResContract.IPresenter> implements IClassResContract.IView {

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_video)
    StandardGSYVideoPlayerClassRes ivVideo;
    @BindView(R.id.iv_class_dir_lesson)
    TextView ivClassDirLesson;
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_web_view)
    X5WebViewNoTouch ivWebView;
    @BindView(R.id.iv_web_magnifying)
    ImageView ivWebMagnifying;
    @BindView(R.id.iv_web_root)
    RelativeLayout ivWebRoot;
    @BindView(R.id.iv_audio_start)
    ImageView ivAudioStart;
    @BindView(R.id.iv_audio_current_time)
    TextView ivAudioCurrentTime;
    @BindView(R.id.iv_audio_progress)
    SeekBar ivAudioProgress;
    @BindView(R.id.iv_audio_max_time)
    TextView ivAudioMaxTime;
    @BindView(R.id.iv_audio_root)
    RelativeLayout ivAudioRoot;
    @BindView(R.id.iv_no_preview_img)
    ImageView ivNoPreviewImg;
    @BindView(R.id.iv_no_preview_txt)
    TextView ivNoPreviewTxt;
    @BindView(R.id.iv_no_preview_root)
    RelativeLayout ivNoPreviewRoot;

    private ClassResListAdapter classResListAdapter;
    /**
     * A new player is created for each music resource in prepareAudio and set to null on release,
     * so null means no audio is loaded.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set true in the prepared callback. The play button does nothing before then, because
     * MediaPlayer cannot start while it is still preparing.
     */
    private boolean audioPrepared;

    /**
     * 音频播放时每秒刷新进度
     */
    private final Runnable audioProgress = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself once playback pauses, ends or the player is released, so
            // it must be posted again on each start. Positions are in milliseconds, matching the
            // seek bar's max.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                ivAudioProgress.setProgress(mediaPlayer.getCurrentPosition());
                ivAudioCurrentTime.setText(formatTime(mediaPlayer.getCurrentPosition()));
                ivAudioProgress.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Passes the catalog item as a Serializable extra, which onInit reads back under the same key.
     */
    public static void start(Activity activity, LvItem classInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("classInfo", classInfo);
        StartUtil.start(activity, ClassResActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_res;
    }

    @Override
    protected IClassResContract.IPresenter createPresenter() {
        return new ClassResPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit creates the adapter that onListener needs and gives the presenter its class info,
        // so both must run before start().
        onInit();
        onListener();
        getPresenter().start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio resumes only through the play button, not automatically when the screen returns.
        ivVideo.onVideoPause();
        pauseAudio();
    }

    @Override
    protected void onDestroy() {
        // Both players are released before the base class is torn down.
        ivVideo.release();
        releaseAudio();
        super.onDestroy();
    }

    private void onInit() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        // Starts empty; setResList supplies the rows.
        classResListAdapter = new ClassResListAdapter(new ArrayList<>());
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.setAdapter(classResListAdapter);
        getPresenter().setClassInfo((LvItem) getIntent().getSerializableExtra("classInfo"));
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        classResListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter tracks the selection, so getSelectData then returns the tapped row's
            // resource.
            classResListAdapter.setSelect(position);
            showRes(classResListAdapter.getSelectData());
        });
        // 放大: 网页全屏打开, 文档下载后打开
        ivWebMagnifying.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Web resources open full screen in WebActivity using officeUrl; every other type
                // goes to OpenWPSActivity.
                ClassResInfo info = classResListAdapter.getSelectData();
                if (info.mediaType == ClassResInfo.MEDIA_TYPE_WEB) {
                    WebInfo webInfo = new WebInfo();
                    webInfo.url = info.officeUrl;
                    webInfo.title = info.title;
                    WebActivity.start(ClassResActivity.this, webInfo);
                } else {
                    OpenWPSActivity.start(ClassResActivity.this, info);
                }
            }
        });
        ivAudioStart.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Does nothing before preparation finishes, or when setDataSource failed and left
                // mediaPlayer null.
                if (mediaPlayer == null || !audioPrepared) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    pauseAudio();
                } else {
                    mediaPlayer.start();
                    ivAudioStart.setImageResource(R.drawable.ic_play_pause);
                    // Starts the one-second refresh loop, which stops itself when playback stops.
                    ivAudioProgress.post(audioProgress);
                }
            }
        });
        ivAudioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The runnable's own setProgress calls pass fromUser false,
                // so they do not seek the player back.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    ivAudioCurrentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void setPageTitle(String pageTitle) {
        ivTitle.setText(EmptyUtils.isEmptyToString(pageTitle));
    }

    @Override
    public void setResList(ClassResRp classResRp) {
        ivClassDirLesson.setText(EmptyUtils.isEmptyToString(classResRp.catalogName));
        // The default selection is set before the new data, so getSelectData right afterwards
        // refers to the first row.
        classResListAdapter.setDefSelect(0);
        classResListAdapter.setNewData(classResRp.appResourceDetailVos);
        showRes(classResListAdapter.getSelectData());
    }

    /**
     * 按资源类型预览: 视频/微课在播放器, 音乐在音频条, 文档/图片/网页在网页, 其他不支持预览
     */
    private void showRes(ClassResInfo info) {
        // Any previous video and audio are stopped and all four preview areas hidden first, so at
        // most one area is visible afterwards.
        ivVideo.release();
        releaseAudio();
        ivVideo.setVisibility(View.GONE);
        ivWebRoot.setVisibility(View.GONE);
        ivAudioRoot.setVisibility(View.GONE);
        ivNoPreviewRoot.setVisibility(View.GONE);
        int mediaType = info == null ? 0 : info.mediaType;
        switch (mediaType) {
            case ClassResInfo.MEDIA_TYPE_VIDEO:
            case ClassResInfo.MEDIA_TYPE_WK:
                ivVideo.setVisibility(View.VISIBLE);
                ivVideo.setUp(info.videoUrl, true, info.title);
                break;
            case ClassResInfo.MEDIA_TYPE_MUSIC:
                ivAudioRoot.setVisibility(View.VISIBLE);
                // For music resources, videoUrl also carries the audio address.
                prepareAudio(info.videoUrl);
                break;
            case ClassResInfo.MEDIA_TYPE_WORD:
            case ClassResInfo.MEDIA_TYPE_PPT:
            case ClassResInfo.MEDIA_TYPE_IMG:
            case ClassResInfo.MEDIA_TYPE_WEB:
                ivWebRoot.setVisibility(View.VISIBLE);
                // Without an officeUrl, the resource's HTML content is rendered directly instead
                // of loading a page.
                if (EmptyUtils.isEmpty(info.officeUrl)) {
                    ivWebView.loadDataWithBaseURL(null, EmptyUtils.isEmptyToString(info.content), "text/html", "utf-8", null);
                } else {
                    ivWebView.loadUrl(info.officeUrl);
                }
                break;
            default:
                ivNoPreviewRoot.setVisibility(View.VISIBLE);
                // This branch serves both a missing resource and an unsupported type, telling them
                // apart by null.
                ivNoPreviewTxt.setText(info == null ? "暂无学习资源" : "该资源暂不支持预览");
                break;
        }
    }

    /**
     * Resets the bar and both time labels to 00:00, then prepares asynchronously so a network
     * stream does not block the UI thread. Any failure in setDataSource or prepareAsync releases
     * the player and leaves mediaPlayer null, so the play button does nothing.
     */
    private void prepareAudio(String url) {
        ivAudioProgress.setProgress(0);
        ivAudioCurrentTime.setText(formatTime(0));
        ivAudioMaxTime.setText(formatTime(0));
        audioPrepared = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            ivAudioProgress.setMax(mp.getDuration());
            ivAudioMaxTime.setText(formatTime(mp.getDuration()));
            audioPrepared = true;
        });
        // On completion only the icon resets; the refresh runnable stops on its own because
        // isPlaying becomes false.
        mediaPlayer.setOnCompletionListener(mp -> ivAudioStart.setImageResource(R.drawable.ic_play_start));
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            releaseAudio();
        }
    }

    private void pauseAudio() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // The icon is set even when nothing was playing, so it always shows the paused state.
        ivAudioStart.setImageResource(R.drawable.ic_play_start);
    }

    private void releaseAudio() {
        if (mediaPlayer != null) {
            // Setting the field to null after release makes later pause, seek and play calls skip
            // the player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ivAudioStart.setImageResource(R.drawable.ic_play_start);
    }

    /**
     * Converts milliseconds to mm:ss and drops partial seconds: 125900 ms gives 02:05. Minutes are
     * not capped at 59, so 3725000 ms gives 62:05.
     */
    private static String formatTime(int ms) {
        int s = ms / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }
}
