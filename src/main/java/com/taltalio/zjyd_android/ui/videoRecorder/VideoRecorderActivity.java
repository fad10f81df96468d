/*
 * Records a short video with the legacy Camera and MediaRecorder APIs, plays it back in a loop,
 * and then uploads it or discards it. When the preview TextureView's surface becomes available, it
 * opens the camera chosen by mCurrentCameraFacing, picks a preview size and starts a repeating
 * autofocus through mHandler. A long press on the circular button starts recording. The button
 * then reports either a finished take or one that was too short. A finished take switches to the
 * review page and plays on the second TextureView. Camera, recorder and player share this
 * activity's fields, and the camera must be unlocked for the recorder and locked again before
 * preview resumes.
 */
package com.taltalio.zjyd_android.ui.videoRecorder;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.views.CircleButtonView;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 视频录制页面
 */

public class VideoRecorderActivity extends BaseLoadDialogActivity<IVideoRecorderContract.IPresenter> implements IVideoRecorderContract.IView {
    private static final String TAG = "VideoRecorderActivity";
    /**
     * Computed once when the class loads, from the app's external cache directory;
     * configMedioRecorder creates the folder on demand and writes every take here.
     */
    private static final String VIDEO_RECORDER_BASE_PATH = MyApp.getApp().getExternalCacheDir() + "/video_recorder/";
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_texture)
    TextureView ivTexture;
    @BindView(R.id.iv_start_btn)
    CircleButtonView ivStartBtn;
    @BindView(R.id.iv_recorder_root)
    RelativeLayout ivRecorderRoot;
    @BindView(R.id.iv_texture_play)
    TextureView ivTexturePlay;
    @BindView(R.id.iv_recorder_finish_back_btn)
    ImageView ivRecorderFinishBackBtn;
    @BindView(R.id.iv_recorder_finish_upload_btn)
    ImageView ivRecorderFinishUploadBtn;
    @BindView(R.id.iv_recorder_finish_root)
    RelativeLayout ivRecorderFinishRoot;
    /**
     * Replaced on each camera switch: the old instance is released before initCamera opens the new
     * one.
     */
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    /**
     * Drives the preview size, the picture size, the recorder's video size and its bit rate.
     */
    private Camera.Size mSelectSize;
    /**
     * Set only after MediaRecorder.start succeeds and cleared after stop; the start and stop
     * methods and the camera-switch button all check it.
     */
    private boolean isRecorder = false;     //录制状态
    /**
     * false selects the back camera and true the front one, matching selectCamera's argument.
     */
    private boolean mCurrentCameraFacing = false;        //摄像头状态

    /**
     * Next index into the camera's supported preview sizes that getBestSize will return during
     * fallback.
     */
    int supportedNum = 0;
    /**
     * Set when the playback TextureView's surface becomes available and cleared when it is
     * destroyed, so playback can only start while it is non-null.
     */
    private Surface surface;        //录制完成后 视频播放的surface
    /**
     * Wraps the preview texture for MediaRecorder.setPreviewDisplay; the old wrapper is released
     * before each new configuration.
     */
    private Surface mRecorderSurface;
    private boolean isInit = false;
    /**
     * 录制视频保存路径
     */
    private String saveRecorderFilePath;
    /**
     * 录制完成后视频播放器
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Message 1 is a self-repeating autofocus loop on the current camera; it is removed when
     * switching to the front camera and in onDestroy.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1:
                    // 定时聚焦
                    mCamera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            //聚焦回调当autoFocus函数返回时
                        }
                    });
                    // Re-queues itself, so focus is retried every 2000 ms until message 1 is
                    // removed.
                    mHandler.sendEmptyMessageDelayed(1, 2000);
                    break;
            }
        }
    };

    /**
     * The two extras keys must match the ones read by getCourseInfo and getClassInfo.
     */
    public static void start(Activity from, CourseInfo courseInfo, LvItem lvItem) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putSerializable("classInfo", lvItem);
        StartUtil.start(from, VideoRecorderActivity.class, bundle);
    }

    @Override
    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");

    }

    @Override
    public LvItem getClassInfo() {
        return (LvItem) getIntent().getSerializableExtra("classInfo");
    }

    @Override
    public void showDialogAndShutDown(String fileId) {
        DialogManage.createHintDialog().setConfirmTx("确定").setTitle("课堂提示")
                .setEnableOneButton(true).setMsg("关闭投屏播放")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint dialogHint) {
                // Closes the cast preview for the id that was passed to showDialogAndShutDown.
                getPresenter().finshPreview(fileId);
            }

            @Override
            public void onCancel(DialogHint dialogHint) {

            }
        }).show(getSupportFragmentManager(), "");
    }

    @Override
    protected IVideoRecorderContract.IPresenter createPresenter() {
        return new VideoRecorderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_recorder;
    }

    @Override
    public void setPageTitle(String title) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onInit must run before onListener, because the views are only bound by ButterKnife
        // inside onInit.
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        getPresenter().start();
    }

    private void onListener() {
        // A plain tap does nothing; only the long-press callbacks below drive recording.
        ivStartBtn.setOnClickListener(new CircleButtonView.OnClickListener() {
            @Override
            public void onClick() {
            }
        });
        ivStartBtn.setOnLongClickListener(new CircleButtonView.OnLongClickListener() {
            @Override
            public void onLongClick() {
                startRecorder();
            }

            @Override
            public void onNoMinRecord(int currentTime) {
                ToastManage.show("录制时间最小为" + currentTime + "秒");
                stopRecorderDelete(currentTime);
            }

            @Override
            public void onRecordFinishedListener() {
                stopRecorder();
            }
        });

        ivTexturePlay.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                isInit = true;
                VideoRecorderActivity.this.surface = new Surface(surface);
                File file = new File(saveRecorderFilePath);
                if (file.exists()) {
                    recorderFinishPlay(file);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                //视频播放TextureView背景界面销毁后 释放对应的资源
                Log.d(TAG, "结束播放视频相关");
                VideoRecorderActivity.this.surface = null;
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        ivTexturePlay.setRotationY(0);
        ivRecorderFinishBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Returning to the recording page hides this texture, and the discarded take's
                // file is deleted.
                VideoRecorderActivity.this.switchPage(true);
                File file = new File(saveRecorderFilePath);
                if (file.exists()) {
                    Log.d(TAG, "删除无用视频：" + file.getAbsoluteFile());
                    file.delete();
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            }
        });
        ivRecorderFinishUploadBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                File file = new File(saveRecorderFilePath);
                Log.d(TAG, "上传视频：" + file.getAbsolutePath());
                // The file stays on disk after the upload request; nothing is sent if the take was
                // already deleted.
                if (file.exists()) {
                    getPresenter().uploadFile(file);
                }
            }
        });
    }

    private void onInit() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()     //沉浸式状态栏
                .titleBar(ivTitleRoot)      //解决状态栏和布局重叠问题
                .init();
        initTitle();
        // The TextureView listener is attached before initMediaRecorder, but the camera itself
        // opens only once the preview surface exists.
        initTextureViewListener();
        initMediaRecorder();
    }

    /**
     * 初始化 标题
     */
    private void initTitle() {
        ivTitleBackBtn.setImageResource(R.drawable.ic_back_white);
        ivTitleRoot.setBackgroundResource(R.color.colorTransparent);
        ivTitleRightBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_record_video_camera, 0);
        ivP1.setVisibility(View.GONE);
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                VideoRecorderActivity.this.finish();
            }
        });
        ivTitleRightBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isRecorder) {
                    ToastManage.show("请停止当前录制");
                } else {
                    // Switching is refused during a recording, because the recorder holds the
                    // unlocked camera.
                    VideoRecorderActivity.this.onChange();
                }
            }
        });
    }

    private void initMediaRecorder() {
        mMediaRecorder = new MediaRecorder();
    }

    /**
     * 初始化TextureView事件
     */
    private void initTextureViewListener() {
        // Not opaque: until the camera or the player draws a frame, the layout's black shows through.
        ivTexture.setOpaque(false);
        ivTexturePlay.setOpaque(false);
        ivTexture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // The camera opens only here, once a texture exists to preview into, and the
                // autofocus loop starts with the first preview.
                initCamera();
                try {
                    mCamera.setPreviewTexture(surfaceTexture);      //设置相机预览输出的SurfaceTexture
                    mCamera.startPreview();
                    mHandler.sendEmptyMessage(1);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false keeps the SurfaceTexture alive; the TextureView does not release
                // it, so the code that owns it must.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }

    /**
     * 切换摄像头
     */
    private void onChange() {
        // The target camera is checked before the current one is released, so a device with a
        // single camera keeps its open camera.
        if (selectCamera(!mCurrentCameraFacing) == null) {
            ToastManage.show("没有可切换的摄像头");
            return;
        }
        mCurrentCameraFacing = !mCurrentCameraFacing;       //切换摄像头
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;

        initCamera();
        try {
            mCamera.setPreviewTexture(ivTexture.getSurfaceTexture());
            mCamera.startPreview();
            // Only the back camera gets autofocus and the repeating focus loop; initCameraConfig
            // sets FOCUS_MODE_AUTO only for it too.
            if (!mCurrentCameraFacing) {
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        //聚焦回调当autoFocus函数返回时
                    }
                });
                mHandler.sendEmptyMessage(1);
            } else {
                mHandler.removeMessages(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!mCurrentCameraFacing) {
            ivTexturePlay.setRotationY(0);
        } else {
            // Mirrors the playback view for front-camera takes, so playback looks the same as the
            // mirrored preview.
            ivTexturePlay.setRotationY(180);        //前置摄像头 水平翻转
        }
    }

    private void initCamera() {
        Integer cameraId = selectCamera(mCurrentCameraFacing);
        mCamera = Camera.open(cameraId);
        initBestSize();
    }

    /**
     * 根据摄像头 初始化摄像头最合适的预览尺寸
     */
    private void initBestSize() {
        supportedNum = 0;
        Camera.Size size = selectPreviewSize(mCamera.getParameters());
        if (size != null) {
            mSelectSize = size;
        } else {
            mSelectSize = getBestSize(mCamera.getParameters().getSupportedPreviewSizes());
        }
        initCameraConfig();
    }

    /**
     * 在初始化的预览尺寸无法用于设置的相机 尝试逐个获取相机支持的预览尺寸用于用于相机设置
     */
    private Camera.Size getBestSize(List<Camera.Size> pSizeList) {
        if (supportedNum >= pSizeList.size()) {
            return null;
        }
        return pSizeList.get(supportedNum++);
    }

    /**
     * 初始化相机参数
     */
    private void initCameraConfig() {
        try {
            if (null != mSelectSize) {//打印选择的尺寸
                Log.e(TAG, "initCameraConfig: 当前选择的尺寸 宽=" + mSelectSize.width + "高" + mSelectSize.height);
            }
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);// 关闭闪光灯
            if (!mCurrentCameraFacing) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);//后置摄像头开启自动聚焦
            }
            parameters.setPreviewSize(mSelectSize.width, mSelectSize.height);
            parameters.setPictureSize(mSelectSize.width, mSelectSize.height);
            parameters.set("orientation", "portrait");
            // Sensor output is landscape, so both the stored rotation and the display orientation
            // are turned 90 degrees for portrait use.
            parameters.set("rotation", 90); // 镜头角度转90度（默认摄像头是横拍）
            mCamera.setParameters(parameters);

            mCamera.setDisplayOrientation(90);//这一步是预览旋转
            // Reset once the parameters are accepted; initBestSize resets it too, so each
            // camera's fallback scan starts from the first size.
            supportedNum = 0;
        } catch (Exception ex) {//相机预览大小无法设置时,递归进行一次相机尺寸的调整
            // Each failure moves one step along the supported list. When it returns null the
            // recursion stops, mSelectSize stays null and the camera keeps its previous
            // parameters.
            mSelectSize = getBestSize(mCamera.getParameters().getSupportedPreviewSizes());
            if (mSelectSize != null) {
                initCameraConfig();
            }
        }
    }

    /**
     * 根据摄像头选择使用  前置/后置
     */
    private Integer selectCamera(boolean isFont) {
        int cameraCount = Camera.getNumberOfCameras();     //返回可用照相机的数目
        Log.e(TAG, "selectCamera: cameraCount=" + cameraCount);
        if (cameraCount == 0) {
            Log.e(TAG, "selectCamera: The device does not have a camera ");
            return null;
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == (isFont ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK)) {
                return i;
            }
        }
        return null;
    }

    /**
     * 查询要使用的合适的预览尺寸
     */
    private Camera.Size selectPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();       //获取当前摄像头支持的预览尺寸
        Camera.Size selectSize = null;
        if (previewSizeList.size() == 0) {
            Log.e(TAG, "selectPreviewSize: previewSizeList size is 0");
            return null;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int standardWidth = displayMetrics.widthPixels;
        int standardHeight = displayMetrics.heightPixels;
        for (int i = 1; i < 41; i++) {// 在可接受的范围内找出比较适合的预览尺寸
            for (Camera.Size itemSize : previewSizeList) {
                Log.e(TAG, "selectPreviewSize: itemSize 宽=" + itemSize.width + "高" + itemSize.height);
                // The strict bounds widen by 5 pixels per pass, up to 200 pixels on the last pass;
                // the pick carries over between passes, so a nearer match found later can still
                // replace it.
                if (itemSize.height > standardWidth - 5 * i && itemSize.height < standardWidth + 5 * i) {
                    if (selectSize == null) {
                        selectSize = itemSize;
                    } else if (Math.abs(standardHeight - itemSize.width) < Math.abs(standardHeight - selectSize.width)) {
                        selectSize = itemSize;
                    }
                }
            }
        }
        return selectSize;
    }

    /**
     * Builds a new timestamped .mp4 path and hands the unlocked camera to a freshly reset
     * recorder. MediaRecorder requires its sources to be set before the output format, and the
     * format before the encoders, sizes and prepare.
     */
    private void configMedioRecorder() {
        File file = new File(VIDEO_RECORDER_BASE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        //DateFormat类是一个抽象类，SimpleDateFormat类是继承了DateFormat的子类。
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
        //根据格式获取当前系统时间
        String time = dateFormat.format(new Date());
        if (!time.endsWith(".mp4")) {
            time += ".mp4";
        }
        saveRecorderFilePath = VIDEO_RECORDER_BASE_PATH + time;
        File file1 = new File(saveRecorderFilePath);        //创建保存bytes的文件
        if (file1.exists()) {
            file1.delete();
        }
        // The camera must be unlocked before setCamera so that the recorder's process can use it;
        // stopRecorder and the error handler lock it again.
        mCamera.unlock();
        mMediaRecorder.reset();
        mMediaRecorder.setCamera(mCamera);       //此行代码需要在初始化之后设置
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        mMediaRecorder.setOutputFile(file1.getAbsolutePath());
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
        mMediaRecorder.setVideoSize(mSelectSize.width, mSelectSize.height);
        // The bit rate scales with pixel count: 1920x1080 gives 5 * 2,073,600 = 10,368,000 bits
        // per second.
        mMediaRecorder.setVideoEncodingBitRate(5 * mSelectSize.width * mSelectSize.height);
        // The front sensor is mounted the other way round, so its takes are tagged 270 degrees and
        // back-camera takes 90.
        if (mCurrentCameraFacing) {
            mMediaRecorder.setOrientationHint(270);
        } else {
            mMediaRecorder.setOrientationHint(90);
        }
        // After 60 seconds the recorder stops on its own and does not raise an error.
        mMediaRecorder.setMaxDuration(60 * 1000);       //设置最大录制时间
        if (mRecorderSurface != null) {
            mRecorderSurface.release();
        }
        // A new Surface is made over the live preview texture for each take, so the preview keeps
        // showing while recording.
        mRecorderSurface = new Surface(ivTexture.getSurfaceTexture());
        mMediaRecorder.setPreviewDisplay(mRecorderSurface);
        mMediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            // On a recorder error, it stops and resets the recorder, clears isRecorder, and
            // returns the camera to normal preview.
            @Override
            public void onError(MediaRecorder mediaRecorder, int i, int i1) {
                try {
                    // stop throws a RuntimeException when nothing valid was recorded, which is
                    // swallowed here so the reset still happens.
                    mMediaRecorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                mMediaRecorder.reset();
                isRecorder = false;
                mCamera.lock();
                try {
                    mCamera.setPreviewTexture(ivTexture.getSurfaceTexture());
                    mCamera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 开始录制
     */
    private void startRecorder() {
        if (!isRecorder) {
            // Preview is stopped before the camera is unlocked and handed to the recorder in
            // configMedioRecorder.
            mCamera.stopPreview();
            configMedioRecorder();
            try {
                mMediaRecorder.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // If prepare fails, the recorder is reset and the camera is locked and previewing
                // again, and isRecorder stays false.
                mMediaRecorder.reset();
                mCamera.lock();
                mCamera.startPreview();
                return;
            }
            mMediaRecorder.start();
            isRecorder = true;
        }
    }

    /**
     * 停止录制
     */
    private void stopRecorder() {
        if (isRecorder) {
            mCamera.lock();
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            isRecorder = false;
            try {
                mCamera.setPreviewTexture(ivTexture.getSurfaceTexture());
                mCamera.startPreview();
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        //聚焦回调当autoFocus函数返回时
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File file = new File(saveRecorderFilePath);
        if (file.exists()) {
            switchPage(false);
            if (surface != null) {
                recorderFinishPlay(file);
            }
        }
    }

    /**
     * 删除视频，停止录制
     */
    private void stopRecorderDelete(int currentTime) {
        if (isRecorder) {
            if (currentTime < 1100) {
                try {
                    Thread.sleep(currentTime + 1100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mCamera.lock();
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            isRecorder = false;
            try {
                mCamera.setPreviewTexture(ivTexture.getSurfaceTexture());
                mCamera.startPreview();
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        //聚焦回调当autoFocus函数返回时

                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File file = new File(saveRecorderFilePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 切换页面
     *
     * @param isRecorder 是否显示录制界面
     */
    private void switchPage(boolean isRecorder) {
        if (isRecorder) {
            ivRecorderRoot.setVisibility(View.VISIBLE);
            ivRecorderFinishRoot.setVisibility(View.GONE);
        } else {
            ivRecorderRoot.setVisibility(View.GONE);
            ivRecorderFinishRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 播放录制的视频
     */
    public void recorderFinishPlay(File file) {
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(file.getAbsolutePath());       //设置录像文件
            mMediaPlayer.setSurface(surface);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.prepare();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // 播放结束后延时循环播放
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mMediaPlayer != null) {
                                mMediaPlayer.start();
                            }
                        }
                    }, 200);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示是否上传录课视频
     */
    private void showUploadVideoHint(File file) {
        new DialogHint().setMsg("是否上传该视频?").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint dialogHint) {

                getPresenter().uploadFile(file);
            }

            @Override
            public void onCancel(DialogHint dialogHint) {

            }
        }).show(getSupportFragmentManager(), "保存视频弹框");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "结束录制视频相关");
        // Stops the autofocus loop first, so no queued message can reach a released camera.
        mHandler.removeMessages(1);

        if (mMediaRecorder != null) {
            // The recorder is stopped only while a take is running, then released in either case.
            if (isRecorder) {
                mMediaRecorder.stop();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mRecorderSurface != null) {
            mRecorderSurface.release();
            mRecorderSurface = null;
        }
        if (mCamera != null) {
            // The camera is locked again before release, taking it back in case the recorder still
            // held it.
            mCamera.lock();
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 暂停录制
     */
    private void pauseRecorder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mMediaRecorder.pause();
        }
    }

    /**
     * 继续录制
     */
    private void resumeRecorder() {
        // Like pauseRecorder, this has an effect only on API 24 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mMediaRecorder.resume();
        }
    }
}
