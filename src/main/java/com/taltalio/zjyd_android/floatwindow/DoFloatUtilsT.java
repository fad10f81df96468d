/*
 * Runs one anchor's live broadcast as a process-wide singleton that a LiveActivity wires up. The
 * class binds the activity's views, builds the TRTC room parameters, logs into IM and switches the
 * screen between a pre-live group and an in-live group. The call order matters: setData and
 * setRecordeTag come before setView, which copies the room id, task id and record flag into
 * TRTCParams. initMsg and setView come before initViews, which needs the chat list and the user
 * id. initViews comes before initTRTCSDK, which needs the beauty panel, and initTRTCSDK comes
 * before init or isLiveing. Starting goes requestGroupId, then updateLiveStatus(1) when not yet
 * streaming, then enterRoom, then onEnterRoom. Ending goes through updateLiveStatus(0) and
 * exitRoom.
 */
package com.taltalio.zjyd_android.floatwindow;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.liteav.demo.trtc.sdkadapter.ConfigHelper;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.sdkadapter.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.sdkadapter.beauty.TRTCBeautyKit;
import com.tencent.liteav.demo.trtc.sdkadapter.feature.AudioConfig;
import com.tencent.liteav.demo.trtc.sdkadapter.feature.VideoConfig;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManager;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManagerFloat;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.beans.LiveClassInfo;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.liveroom.TCChatEntity;
import com.taltalio.zjyd_android.liveroom.TCChatMsgListAdapter;
import com.taltalio.zjyd_android.liveroom.TCUtils;
import com.taltalio.zjyd_android.push.ServiceHelper;
import com.taltalio.zjyd_android.ui.beauty.BeautyPanel;
import com.taltalio.zjyd_android.ui.live.GenerateTestUserSig;
import com.taltalio.zjyd_android.ui.live.GroupId;
import com.taltalio.zjyd_android.ui.live.LiveActivity;
import com.taltalio.zjyd_android.ui.live.entity.BaseEntity;
import com.taltalio.zjyd_android.ui.live.entity.MsgBody;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.ToastManage;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class DoFloatUtilsT implements View.OnClickListener, TRTCCloudManagerListener, TRTCCloudManager.IView,
        TRTCRemoteUserManager.IView, TRTCVideoLayoutManager.IVideoLayoutListener {

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile DoFloatUtilsT mSingleton;


    /**
     * Chat input row; it is shown once the broadcast is live and hidden while the beauty panel is
     * open.
     */
    private LinearLayout input_root;
    private RoundedImageView mHeadIcon;            // 主持人头像
    private TextView mMemberCount;                 // 当前房间人数
    private TextView mBroadcastTime;               // 主播时间
    private ImageView mRecordBall;                 // 录制的小红点
    private TextView mStartRoomBtn;                 // 开始直播
    private ImageView brforeSwitchCam;              // 切换摄像头直播前
    private ImageView btnCloseBeforeLive;           // 关闭按钮
    private ImageView btnWwitchPreAfter;             // 切换预览按钮
    private ImageView beautyBtn;             // 美颜按钮
    private ImageView ivTeacherHeaderBg;
    private LinearLayout brforeBeauty;              // 美颜按钮
    private BeautyPanel mBeautyControl;                // 美颜panel布局
    private Group mLiveBefore;                          // 播前部分的组控件
    private Group mLiveAfter;                            // 播中部分组控件
    private TRTCVideoLayoutManager mTRTCVideoLayout;   // 视频窗口布局对象
    private InputMethodManager imm;
    private Timer mBroadcastTimer;
    private BroadcastTimerTask mBroadcastTimerTask;
    private ObjectAnimator mObjAnim;
    private LiveActivity mLiveActivity;
    private ListView mLvMessage;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    private EditText messageTextView;
    private LiveClassInfo mLiveClassInfo;
    /**
     * Playback flag; 1 adds the task id as the record id in setView and is sent as
     * playbackSupported to the server.
     */
    private int recorde = 0;
    private MyApp myApp;
    private String TAG = "DoFloatUtilsT";

    /**
     * Only initialised here; none of the methods shown updates it.
     */
    protected long mCurrentMemberCount = 0;        // 当前房间内的人数
    private Gson gson = new Gson();
    private String groupId;
    private boolean mIsEnterRoom = false;           // 是否已经进入房间
    private boolean mIsCreateRoom = false;          // 是否已经创建房间
    private List<String> mAnchorUserIdList = new ArrayList<>();
    /**
     * Seconds elapsed since the timer started; the timer thread increments it and exitRoom resets
     * it to 0.
     */
    private long mSecond = 0;
    /**
     * Created by initMsg and handed to the chat adapter, so the adapter and UIHandler share this
     * same list instance.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private int mAppScene;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudManager mTRTCCloudManager;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;
    /**
     * Parsed from the class info in setData and copied into TRTCParams by setView, so setData must
     * run first.
     */
    private int mRoomId = 0;                                  // 房间号
    /**
     * Starts as the logged-in user's id and is replaced by the last remote user whose video became
     * available in onVideoChange.
     */
    private String mMainUserId = UserManage.getInstance().getUser().id;
    /**
     * Server-side live task id; it is sent with group-id and status requests and used as the
     * record id when recording.
     */
    private String mLiveTaskId = "";
    private Handler mMainHandler;

    private DoFloatUtilsT() {
    }

    /**
     * Double-checked locking: the outer check avoids the lock after first creation, and the inner
     * check stops two racing threads from each building an instance.
     */
    public static DoFloatUtilsT getInstance() {
        // 双检锁
        if (mSingleton == null) {
            synchronized (DoFloatUtilsT.class) {
                if (mSingleton == null) {
                    mSingleton = new DoFloatUtilsT();
                }
            }
        }
        return mSingleton;
    }

    /**
     * roomId must be a decimal integer string, or parseInt throws NumberFormatException before the
     * task id is stored.
     */
    public void setData(LiveClassInfo mClassInfo) {
        mLiveClassInfo = mClassInfo;
        mRoomId = Integer.parseInt(mLiveClassInfo.roomId);
        mLiveTaskId = mLiveClassInfo.id;
        mMainUserId = UserManage.getInstance().getUser().id;
    }

    public void setRecordeTag(int recorde) {
        this.recorde = recorde;
    }

    /**
     * Must follow setData and setRecordeTag, because mRoomId, mLiveTaskId and recorde are read
     * here and are not re-read later.
     */
    public void setView(MyApp myApp, LiveActivity liveActvity) {
        this.myApp = myApp;
        this.mLiveActivity = liveActvity;

        // 初始化 TRTC 的登录参数，这些参数用于后面和 TRTC 服务器交互
        mAppScene = TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL; // 视频通话场景
        int sdkAppId = GenerateTestUserSig.SDKAPPID; // 腾讯云的 SDKAppId
        String userId = UserManage.getInstance().getUser().id; // 用户的 Id
        String userSig = GenerateTestUserSig.userSign; // 用户的签名
        mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = sdkAppId;
        mTRTCParams.userId = userId;
        mTRTCParams.userSig = userSig;
        mTRTCParams.roomId = mRoomId;
        mTRTCParams.privateMapKey = "";
        mTRTCParams.businessInfo = "";

        // With recorde 1 the task id becomes the user-defined record id; for any other value the
        // field is left unset.
        if (recorde == 1) { // 录制
            mTRTCParams.userDefineRecordId = mLiveTaskId;
        }
        // The role is always anchor here, so enterRoom always takes its anchor branch for
        // parameters built by this method.
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;

        // Reset so the start button can request a new room for this session.
        mIsCreateRoom = false;
    }

    /**
     * Jumps straight to the in-live layout, binds a fresh beauty kit to the current TRTCCloud and
     * restarts local preview; it needs initTRTCSDK to have run, since mTRTCCloud and
     * mTRTCCloudManager are used.
     */
    public void isLiveing() {

        // 界面相关控件设置
        mLiveBefore.setVisibility(View.GONE);
        mLiveAfter.setVisibility(View.VISIBLE);
        btnWwitchPreAfter.setVisibility(View.VISIBLE);
        input_root.setVisibility(View.VISIBLE);
        TRTCBeautyKit beautyKit = new TRTCBeautyKit(mTRTCCloud);
        mBeautyControl.setProxy(beautyKit);

        startLocalPreview();


    }

    public void clearBeauty() {
        mBeautyControl.clear();
    }

    /**
     * The member-count view is filled with the user's display name and the timer label is reset to
     * zero. Preview starts before the layout is chosen, so the camera shows in both the pre-live
     * and in-live groups.
     */
    public void init() {

        mMemberCount.setText(UserManage.getInstance().getUser().humanName);
        mBroadcastTime.setText(String.format(Locale.US, "%s", "00:00:00"));
        startLocalPreview();


        if (mLiveClassInfo != null) {
            // A class that is already streaming skips the pre-live screen and goes straight to
            // requesting the group id. requestGroupId then sees the streaming status and enters
            // the room without another status update.
            if (mLiveClassInfo.taskStatus == LiveClassInfo.TASK_STATUS_LIVE_STREAMING) {

                mLiveBefore.setVisibility(View.GONE);
                mLiveAfter.setVisibility(View.VISIBLE);
                btnWwitchPreAfter.setVisibility(View.VISIBLE);

                // 请求群组 id
                requestGroupId();

            } else {
                mLiveBefore.setVisibility(View.VISIBLE);
                mLiveAfter.setVisibility(View.GONE);

                btnWwitchPreAfter.setVisibility(View.INVISIBLE);
            }
        } else {
            mLiveBefore.setVisibility(View.VISIBLE);
            mLiveAfter.setVisibility(View.GONE);

            btnWwitchPreAfter.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Refreshes the header from current state, so a screen that is rebuilt mid-broadcast shows the
     * running time rather than zero.
     */
    public void setTotalData() {

        mMemberCount.setText(UserManage.getInstance().getUser().humanName);
        Log.e("UUU", "" + mSecond);
        mBroadcastTime.setText(TCUtils.formattedTime(mSecond));


    }

    // 直播间里面的听众和主播都需要进入房间
    private void enterRoom() {
        // 获得相机管理对象
        VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();
        //设置音量类型，通话音量可以通过软件调节系统提高音量，媒体后没办法通过软件提高音量
        mTRTCCloudManager.setSystemVolumeType(TRTCCloudDef.TRTCSystemVolumeTypeAuto);

        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            // 如果是主播，打开本地视频的渲染界面
            // 设置主播视频参数，然后启动本地摄像头预览
            videoConfig.setEnableVideo(true);
            videoConfig.setPublishVideo(true);
            mTRTCCloudManager.startLocalAudio();

            audioConfig.setEnableAudio(true);
        } else {
            // 如果是观众，关闭本地音视频
            videoConfig.setEnableVideo(false);
            audioConfig.setEnableAudio(false);
            videoConfig.setPublishVideo(false);
        }

        // Ear monitoring follows whatever the shared audio config already holds, since only
        // enable-audio is changed above.
        mTRTCCloudManager.enableEarMonitoring(audioConfig.isEnableEarMonitoring());
        mTRTCCloudManager.enterRoom();

    }

    /**
     * Tears down the whole session. The flags are cleared, preview and blinking stop, the activity
     * closes, the timer stops and mSecond returns to 0 so the next broadcast counts from zero.
     * Then IM logout and TRTC room exit run.
     */
    private void exitRoom() {

        LiveActivity.isOnce = true;
        mIsEnterRoom = false;
        stopLocalPreview();
        stopRecordAnimation();
        mLiveActivity.finish();
        stopTimer();
        mSecond = 0;

        V2TIMManager.getInstance().logout(null);
        mTRTCCloudManager.exitRoom();
    }

    /**
     * Must run before initViews, which passes this list to the chat adapter.
     */
    public void initMsg() {
        //初始化聊天内容
        mArrayListChatEntity = new ArrayList<>();
    }

    /**
     * Looks up every view from the activity and creates the chat adapter over
     * mArrayListChatEntity. Needs mTRTCParams from setView, because the video layout is told which
     * user id is the local one.
     */
    public void initViews() {
        ivTeacherHeaderBg = mLiveActivity.findViewById(R.id.iv_teacher_header_bg);
        input_root = (LinearLayout) mLiveActivity.findViewById(R.id.input_root);
        mStartRoomBtn = (TextView) mLiveActivity.findViewById(R.id.btn_start_room);
        brforeSwitchCam = (ImageView) mLiveActivity.findViewById(R.id.btn_switch_cam_before_live);
        btnCloseBeforeLive = (ImageView) mLiveActivity.findViewById(R.id.btn_close_before_live);
        brforeBeauty = (LinearLayout) mLiveActivity.findViewById(R.id.btn_beauty_before_live);
        beautyBtn = (ImageView) mLiveActivity.findViewById(R.id.beauty_btn);
        mBeautyControl = (BeautyPanel) mLiveActivity.findViewById(R.id.beauty_panel);
        btnWwitchPreAfter = (ImageView) mLiveActivity.findViewById(R.id.btn_switch_pre_after);
        mLiveBefore = (Group) mLiveActivity.findViewById(R.id.before_live);
        mLiveAfter = (Group) mLiveActivity.findViewById(R.id.after_live);
        mHeadIcon = (RoundedImageView) mLiveActivity.findViewById(R.id.anchor_iv_head_icon);
        mMemberCount = (TextView) mLiveActivity.findViewById(R.id.anchor_tv_member_counts);
        mBroadcastTime = (TextView) mLiveActivity.findViewById(R.id.anchor_tv_broadcasting_time);
        mRecordBall = (ImageView) mLiveActivity.findViewById(R.id.anchor_iv_record_ball);
        mLvMessage = (ListView) mLiveActivity.findViewById(R.id.im_msg_listview);


        mChatMsgListAdapter = new TCChatMsgListAdapter(myApp, mLvMessage, mArrayListChatEntity);
        mLvMessage.setAdapter(mChatMsgListAdapter);

        mTRTCVideoLayout = mLiveActivity.findViewById(R.id.anchor_video_view);

        mTRTCVideoLayout.setMySelfUserId(mTRTCParams.userId);
        setInputInit();
        setListener();
        mMainHandler = new Handler();

    }

    /**
     * Does nothing if initMsg has not run yet.
     */
    public void ClearMsgData() {
        if (mArrayListChatEntity != null) {
            mArrayListChatEntity.clear();
        }

    }

    /**
     * The pre-live beauty container uses this class's onClick, while the other buttons go through
     * onNoDoubleClickListener. The IM message listener added here is removed again in onDestroy.
     */
    public void setListener() {
        mTRTCVideoLayout.setIVideoLayoutListener(this);
        brforeSwitchCam.setOnClickListener(onNoDoubleClickListener);
        brforeBeauty.setOnClickListener(this);
        mStartRoomBtn.setOnClickListener(onNoDoubleClickListener);//开始直播
        btnCloseBeforeLive.setOnClickListener(onNoDoubleClickListener);//关闭
        beautyBtn.setOnClickListener(onNoDoubleClickListener);//美颜
        btnWwitchPreAfter.setOnClickListener(onNoDoubleClickListener);//切换预览
        V2TIMManager.getInstance().addSimpleMsgListener(mV2TIMSimpleMsgListener);
    }

    @Override
    public void onClick(View view) {
        // Only the pre-live beauty container is routed here, so no other id needs handling.
        if (view.getId() == R.id.btn_beauty_before_live) {
            if (mBeautyControl.isShown()) {
                mBeautyControl.setVisibility(View.GONE);
            } else {
                mBeautyControl.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Builds the TRTC manager from mTRTCParams and mAppScene, which setView prepared, and binds
     * the beauty panel, which initViews found. So this runs after both.
     */
    public void initTRTCSDK() {
        Log.e(TAG, "enter initTRTCSDK ");
        // 初始化 TRTCCloudManager 类，用于管理 TRTC SDK 的核心
        mTRTCCloud = TRTCCloud.sharedInstance(myApp);
        mTRTCCloudManager = new TRTCCloudManager(myApp, mTRTCCloud, mTRTCParams, mAppScene);
        mTRTCCloudManager.setViewListener(this);
        mTRTCCloudManager.setTRTCListener(this);

        // 从配置类中获取之前的一些视频和音频设置，应用这些设置
        boolean accordanceMode = false; // 混流状态
        boolean debugMode = true; // 是否打开调试模式
        mTRTCCloudManager.initTRTCManager(accordanceMode, debugMode, true);
        // 设置系统音量类型，有两种，通话音量和媒体音量。
        mTRTCCloudManager.setSystemVolumeType(TRTCCloudDef.TRTCSystemVolumeTypeAuto);

        // 初始化 TRTCRemoteUserManager 类，用于管理远端用户的视频画面以及不同的窗口布局
        mTRTCRemoteUserManager = new TRTCRemoteUserManager(mTRTCCloud, this, accordanceMode);
        mTRTCRemoteUserManager.setMixUserId(mTRTCParams.userId);

        // set TRTCBeautyPanelListener
        TRTCBeautyKit beautyKit = new TRTCBeautyKit(mTRTCCloud);
        mBeautyControl.setProxy(beautyKit);

        // 是否已经进入房间
        mIsEnterRoom = false;
        // 前后摄像头
        isFront = true; // 默认为前置摄像头
        groupId = "";

        // 登录 IM
        loginIM();
    }

    private void loginIM() {
        // initSDK runs only in the main process, while login below is attempted in every process.
        if (SessionWrapper.isMainProcess(myApp)) {
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
            V2TIMManager.getInstance().initSDK(myApp, GenerateTestUserSig.SDKAPPID, config,
                    new V2TIMSDKListener() {
                        @Override
                        public void onConnecting() {
                            Log.e(TAG, "正在连接到腾讯云服务器");
                        }

                        @Override
                        public void onConnectSuccess() {
                            Log.e(TAG, "已经成功连接到腾讯云服务器");
                        }

                        @Override
                        public void onConnectFailed(int code, String error) {
                            Log.e(TAG, "连接腾讯云服务器失败");
                        }
                    });
        }

        String userId = UserManage.getInstance().getUser().id;
        String userSig = GenerateTestUserSig.userSign;
        Log.e("Login", "login: " + userId);
        // Logs in with the same user id and signature used for TRTC, so IM group messages and the
        // video room share one identity.
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "登录IM成功");
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "登录IM失败");
            }
        });
    }

    /**
     * Releases the managers and the IM listener.
     */
    public void onDestroy() {
        // 销毁 TRTCCloudManager 类，完成对 TRTC SDK 的销毁操作
        mTRTCCloudManager.destroy();
        // 销毁 TRTCRemoteUserManager 类，释放对远端画面的管理
        mTRTCRemoteUserManager.destroy();
        // 销毁 IM 相关
        V2TIMManager.getInstance().removeSimpleMsgListener(mV2TIMSimpleMsgListener);
        // mAppScene is only ever set to the video-call scene in setView, so with this class alone
        // the shared TRTCCloud instance is kept.
        if (mAppScene == TRTCCloudDef.TRTC_APP_SCENE_LIVE) {
            // 如果是直播场景，销毁 TRTCCloud 的单例
            TRTCCloud.destroySharedInstance();
        }
    }

    /**
     * Before the room is entered, back simply stops preview and closes. Once in the room it asks
     * for confirmation, and confirming reports status 0 to the server, whose success path calls
     * exitRoom.
     */
    public void onBackPressed() {
        Logger.d("onBackPressed");
        if (!mIsEnterRoom) {
            stopLocalPreview();
            mLiveActivity.finish();
        } else {

            DialogManage.createHintDialog().setMsg("是否结束当前直播").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                @Override
                public void onConfirm(DialogHint dialogHint) {
                    updateLiveStatus(0);
                }

                @Override
                public void onCancel(DialogHint dialogHint) {

                }
            }).show(mLiveActivity.getSupportFragmentManager(), "结束直播");
        }
    }

    private void switchRole() {
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();
        VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
        if (mTRTCCloudManager.switchRole() == TRTCCloudDef.TRTCRoleAnchor) {
            // 如果是主播，打开视频渲染层
            startLocalPreview();
            // 在视频配置类中进行配置
            videoConfig.setEnableVideo(true);
            videoConfig.setPublishVideo(true);
            // 开启本地声音采集并上行
            mTRTCCloudManager.startLocalAudio();
            audioConfig.setEnableAudio(true);
        } else {
            // 如果是观众，关闭本地视频渲染
            stopLocalPreview();
            videoConfig.setEnableVideo(false);
            videoConfig.setPublishVideo(false);
            // 停止发送本地音频数据
            mTRTCCloudManager.stopLocalAudio();
            audioConfig.setEnableAudio(false);
        }
    }

    /**
     * Lets the floating small window stop the local camera and recycle the view it allocated for
     * this user's main stream.
     */
    public void stopSmallPreview(TRTCVideoLayoutManagerFloat smallView) {
        mTRTCCloudManager.stopLocalPreview();
        smallView.recyclerCloudViewView(mTRTCParams.userId, 0);
    }

    /**
     * Allocates, or reuses, the layout's view for the local user's main stream and attaches the
     * camera to it.
     */
    private void startLocalPreview() {
        // 开始预览视频流
        TXCloudVideoView localVideoView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, 0);
        mTRTCCloudManager.setLocalPreviewView(localVideoView);
        mTRTCCloudManager.startLocalPreview();
    }

    /**
     * The view is recycled after preview stops, so the camera never renders into a view that was
     * handed back.
     */
    private void stopLocalPreview() {
        // 释放预览视频
        mTRTCCloudManager.stopLocalPreview();
        mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, 0);
    }


    /**
     * The drawable is swapped in before it is cast, so the cast applies to the link-mic loading
     * animation.
     */
    private void startLinkMicLoading() {
        FrameLayout loadingFrameLayout = mLiveActivity.findViewById(R.id.trtc_fl_link_loading);
        loadingFrameLayout.setVisibility(View.VISIBLE);
        ImageView loadingImageView = mLiveActivity.findViewById(R.id.trtc_iv_link_loading);
        loadingImageView.setImageResource(R.drawable.trtc_linkmic_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    private void stopLinkMicLoading() {
        FrameLayout loadingFrameLayout = mLiveActivity.findViewById(R.id.trtc_fl_link_loading);
        loadingFrameLayout.setVisibility(View.GONE);
        ImageView loadingImageView = mLiveActivity.findViewById(R.id.trtc_iv_link_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Shared by the main-stream and sub-stream callbacks. When video appears, an existing view is
     * reused or a new one allocated before the remote user manager renders into it.
     */
    private void onVideoChange(String userId, int streamType, boolean available) {
        if (available) {
            TXCloudVideoView view = mTRTCVideoLayout.findCloudViewView(userId, streamType);
            if (view == null) {
                view = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
            }
            if (view != null) {
                mTRTCRemoteUserManager.remoteUserVideoAvailable(userId, streamType, view);
            }

            if (!userId.equals(mMainUserId)) {
                mMainUserId = userId;

            }

        } else {
            // 关闭视频
            mTRTCRemoteUserManager.remoteUserVideoUnavailable(userId, streamType);

            // Only sub-stream views are recycled when video stops. A main-stream view stays in
            // place and is marked as having no video below.
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
        }

        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
            mTRTCVideoLayout.updateVideoStatus(userId, available);

        }

        // 更新云端混流
        int mixMode = ConfigHelper.getInstance().getVideoConfig().getCloudMixtureMode();
        if (mixMode == 1) {
            mTRTCRemoteUserManager.updateCloudMixtureParams();
        }
    }

    @Override
    public void onEnterRoom(long result) {
        // A negative result means joining failed. A value of 0 or more means success and gives the
        // time taken to join.
        if (result >= 0) {
            // result 如果大于0，标识加入房间成功，并且为加入房间消耗的时间
            mIsCreateRoom = true;
            mIsEnterRoom = true;

            // 界面相关控件设置
            mLiveBefore.setVisibility(View.GONE);
            mLiveAfter.setVisibility(View.VISIBLE);
            btnWwitchPreAfter.setVisibility(View.VISIBLE);
            input_root.setVisibility(View.VISIBLE);

            // startTimer only creates a timer when none exists, so stopping first guarantees a
            // fresh one-second schedule. mSecond is not reset here, so it continues from its
            // current value.
            stopTimer();
            startTimer();
            onCreateRoomSuccess();

            //发送开始消息
            sendGroupMessage(fixMsg("LIVE_BEGIN", "APP"));

            // 更新云端混流
            mTRTCRemoteUserManager.updateCloudMixtureParams();
        } else {
            // 如果进房失败，报错并退出该页面
            ToastManage.show("加入房间失败");
            exitRoom();
        }
    }

    @Override
    public void onError(final int errCode, String errMsg, Bundle extraInfo) {
        ToastManage.show("加入房间失败");
        V2TIMManager.getInstance().logout(null);
        mIsCreateRoom = false;
        exitRoom();

    }

    /**
     * Both the main-stream and sub-stream views of the departed user are recycled, whichever of
     * them existed.
     */
    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        mTRTCRemoteUserManager.removeRemoteUser(userId);

        // 回收该用户的画面
        mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);

        // 更新云端混流
        int mixMode = ConfigHelper.getInstance().getVideoConfig().getCloudMixtureMode();
        if (mixMode == 1) {
            mTRTCRemoteUserManager.updateCloudMixtureParams();
        }

    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, available);
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, available);
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        Log.i(TAG, "onFirstVideoFrame: userId = " + userId + " streamType = "
                + streamType + " width = " + width + " height = " + height);
    }

    /**
     * Feeds each reported user's volume into their tile; totalVolume is not used.
     */
    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        for (int i = 0; i < userVolumes.size(); i++) {
            mTRTCVideoLayout.updateAudioVolume(userVolumes.get(i).userId, userVolumes.get(i).volume);
        }
    }

    /**
     * The local user's quality and every remote user's quality go to their tiles. The warning
     * toast depends only on the local quality.
     */
    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        mTRTCVideoLayout.updateNetworkQuality(trtcQuality.userId, trtcQuality.quality);

        for (TRTCCloudDef.TRTCQuality quality : arrayList) {
            mTRTCVideoLayout.updateNetworkQuality(quality.userId, quality.quality);
        }

        if (trtcQuality.quality == TRTCCloudDef.TRTC_QUALITY_Bad
                || trtcQuality.quality == TRTCCloudDef.TRTC_QUALITY_Vbad
                || trtcQuality.quality == TRTCCloudDef.TRTC_QUALITY_Down) {
            // The toast is shown only when isAppAlive returns 1 for the app package.
            if (ServiceHelper.isAppAlive(MyApp.getApp(), "com.taltalio.zjyd_android") == 1) {
                ToastManage.show("当前网络状况不佳");
            }

        }
    }

    @Override
    public void onConnectionLost() {
        if (ServiceHelper.isAppAlive(MyApp.getApp(), "com.taltalio.zjyd_android") == 1) {
            ToastManage.show("您已与直播服务器失去连接，正在进行重连");
        }
    }

    @Override
    public void onConnectionRecovery() {
        if (ServiceHelper.isAppAlive(MyApp.getApp(), "com.taltalio.zjyd_android") == 1) {
            ToastManage.show("您已与直播服务器恢复连接");
        }
    }

    @Override
    public void onAudioEffectFinished(int effectId, int code) {
        ToastManage.show("effect id = " + effectId + " 播放结束 code = " + code);
    }

    @Override
    public void onAudioVolumeEvaluationChange(boolean enable) {
        if (enable) {
            mTRTCVideoLayout.showAllAudioVolumeProgressBar();
        } else {
            mTRTCVideoLayout.hideAllAudioVolumeProgressBar();
        }
    }

    @Override
    public void onStartLinkMic() {
        startLinkMicLoading();
    }

    @Override
    public void onMuteLocalVideo(boolean mute) {
        mTRTCVideoLayout.updateVideoStatus(mTRTCParams.userId, !mute);
    }

    /**
     * Find-or-allocate, so repeated calls for the same user and stream return the same view.
     */
    @Override
    public TXCloudVideoView getRemoteUserViewById(String userId, int streamType) {
        TXCloudVideoView view = mTRTCVideoLayout.findCloudViewView(userId, streamType);
        if (view == null) {
            view = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
        }
        return view;
    }

    @Override
    public void onRemoteViewStatusUpdate(String userId, boolean hasVideo) {
        mTRTCVideoLayout.updateVideoStatus(userId, hasVideo);
    }

    /**
     * Tapping the big video closes an open beauty panel. The input row comes back only when
     * already in the room, since it stays hidden before going live.
     */
    @Override
    public void onBigClick() {
        if (mBeautyControl.isShown()) {
            mBeautyControl.setVisibility(View.GONE);
            if (mIsEnterRoom) {
                input_root.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Flipped on each camera switch and reset to front in initTRTCSDK; it tracks the camera only
     * if every switch goes through that button.
     */
    private boolean isFront = true;

    //关闭按钮点击 切换摄像头 切换是否预览绑定监听
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {


        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.beauty_btn://美颜按钮
                    // The beauty panel and the input row are shown alternately, so the panel never
                    // covers the chat input.
                    if (mBeautyControl.isShown()) {
                        mBeautyControl.setVisibility(View.GONE);
                        input_root.setVisibility(View.VISIBLE);
                    } else {
                        mBeautyControl.setVisibility(View.VISIBLE);
                        input_root.setVisibility(View.GONE);
                    }
                    break;
                case R.id.btn_switch_cam_before_live://切换摄像头
                    mTRTCCloudManager.switchCamera();
                    isFront = !isFront;
                    break;
                case R.id.btn_switch_pre_after://切换自己预览位置
                    // Without the permission the check returns false and nothing else happens.
                    if (!mLiveActivity.checkPermissionAndShow()) {
                        return;
                    }
                    // The activity closes and local preview stops right away. One second later
                    // mTurnPreviewSmall starts the preview in the floating small view.
                    mLiveActivity.finish();
                    stopLocalPreview();
                    stopRecordAnimation();
                    mTurnPreviewSmall.sendEmptyMessageDelayed(0,1000);
                    myApp.upDateSmallViewPosition();
                    break;
                case R.id.btn_close_before_live://关闭直播
                    if (!mIsEnterRoom) {
                        // 尚未进入房间
                        stopLocalPreview();
                        mLiveActivity.finish();
                    } else {

                        DialogManage.createHintDialog().setMsg("是否结束当前直播").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                            @Override
                            public void onConfirm(DialogHint dialogHint) {
                                updateLiveStatus(0);
                            }

                            @Override
                            public void onCancel(DialogHint dialogHint) {

                            }
                        }).show(mLiveActivity.getSupportFragmentManager(), "结束直播");
                    }
                    break;

                case R.id.btn_start_room://开始直播
                    // mIsCreateRoom becomes true only in onEnterRoom, so after a successful join
                    // further taps only show a toast.
                    if (!mIsCreateRoom) {
                        requestGroupId();
                    }else{
                        ToastManage.show("直播正在创建中,请稍后..");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //切换预览以及功能
    private Handler mTurnPreviewSmall = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            stopLocalPreview();
            MyApp.getApp().floatSmallViewShowPreview();
        }
    };

    /**
     * Only group text messages are handled; the C2C and group custom callbacks just call super.
     */
    private V2TIMSimpleMsgListener mV2TIMSimpleMsgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
            super.onRecvC2CTextMessage(msgID, sender, text);
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            super.onRecvC2CCustomMessage(msgID, sender, customData);
        }

        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            super.onRecvGroupTextMessage(msgID, groupID, sender, text);
            Log.e(TAG, text);
            // 只处理本直播间群组的消息
            if (!groupID.equals(groupId)) {
                return;
            }
            // 根据 action 来进行过滤
            String action = "";
            String body = "";
            // If the text is not JSON, or lacks action or body, action stays empty and no branch
            // below matches.
            try {
                JSONObject jsonObject = new JSONObject(text);
                action = jsonObject.getString("action");
                body = jsonObject.getString("body");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // TEXT, JOIN_ROOM and QUIT_ROOM become chat entries of type 0, 1 and 2. The join and
            // leave entries name the system as sender and use the body user's display name.
            if (action.equals("TEXT")) {
                MsgBody msgBody = new Gson().fromJson(body, MsgBody.class);
                TCChatEntity entity = new TCChatEntity();
                entity.setSenderName(msgBody.user.humanName);
                entity.setContent(msgBody.text);
                entity.setType(0);
                notifyMsg(entity);
            } else if (action.equals("JOIN_ROOM")) {
                MsgBody msgBody = new Gson().fromJson(body, MsgBody.class);
                TCChatEntity entity = new TCChatEntity();
                entity.setSenderName("系统提示");
                entity.setContent(msgBody.user.humanName + "加入直播");
                entity.setType(1);
                notifyMsg(entity);

            } else if (action.equals("QUIT_ROOM")) {
                MsgBody msgBody = new Gson().fromJson(body, MsgBody.class);
                TCChatEntity entity = new TCChatEntity();
                entity.setSenderName("系统提示");
                entity.setContent(msgBody.user.humanName + "离开直播");
                entity.setType(2);
                notifyMsg(entity);
            } else if (action.equals("LIVE_FORCE_END")) {
                ToastManage.show("今日直播已结束，请重新开始直播任务");
                exitRoom();

            }
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
        }
    };

    /**
     * Wraps the action and text in a BaseEntity whose MsgBody carries the current user's name, id
     * and portrait id, then serializes it with Gson. Receivers split the result again in
     * onRecvGroupTextMessage.
     */
    public String fixMsg(String action, String text) {

        BaseEntity baseEntity = new BaseEntity();
        baseEntity.action = action;
        MsgBody msgBody = new MsgBody();
        msgBody.text = text;
        MsgBody.UserBean user = new MsgBody.UserBean();
        user.humanName = EmptyUtils.isEmptyToString(UserManage.getInstance().getUser().humanName);
        user.id = EmptyUtils.isEmptyToString(UserManage.getInstance().getUser().id);
        user.portraitId = EmptyUtils.isEmptyToString(UserManage.getInstance().getUser().portraitId);
        msgBody.user = user;
        baseEntity.body = msgBody;

        String content = gson.toJson(baseEntity);

        return content;
    }

    /**
     * what 0 adds a chat entry and refreshes the list, and what 1 redraws the elapsed time. Both
     * run on this handler's looper.
     */
    private Handler UIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // 收到消息后更新聊天列表
                    if (mArrayListChatEntity.size() > 300) {
                        while (mArrayListChatEntity.size() > 300) {
                            mArrayListChatEntity.remove(0);
                        }
                    }
                    mArrayListChatEntity.add((TCChatEntity) msg.obj);

                    mLvMessage.setVisibility(View.VISIBLE);
                    // 收到消息后更新聊天列表
                    mChatMsgListAdapter.notifyDataSetChanged();

                    break;

                case 1:
                    // Reads mSecond at handling time rather than from the message, so the label
                    // shows the latest count.
                    onBroadcasterTimeUpdate(mSecond);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * All chat additions go through UIHandler, so the list and the adapter are touched only on its
     * looper.
     */
    private void notifyMsg(final TCChatEntity entity) {
        UIHandler.obtainMessage(0, entity).sendToTarget();
    }

    /**
     * Empty text is ignored. Text over 160 UTF-8 bytes is rejected with a toast. Example: 53
     * three-byte CJK characters is 159 bytes and is sent, while 54 is 162 bytes and is refused.
     */
    public void onTextSend(String msg, boolean isCustomMsg) {
        if (msg.length() == 0) {
            return;
        }
        if (msg.getBytes(StandardCharsets.UTF_8).length > 160) {
            ToastManage.show("请输入内容");
            return;
        }
        // The message is echoed locally as an entry from the user before it is sent, so it shows
        // even if sending fails.
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("我");
        entity.setContent(msg);
        entity.setType(0);
        notifyMsg(entity);

        String newMessage = fixMsg("TEXT", msg);
        sendGroupMessage(newMessage);
    }

    /**
     * Asks the server for the IM group of this task and room. On success it stores the id, then
     * either marks the task live or enters the room directly.
     */
    private void requestGroupId() {
        Map<String, Object> map = new HashMap<>();
        map.put("liveTaskId", mLiveTaskId);
        map.put("roomId", mRoomId);
        map.put("userMark", "2");

        getGroupId(mLiveActivity, null, map, new OnNetWorkResponse<GroupId>() {
            @Override
            public void onSuccess(GroupId groupId) {
                DoFloatUtilsT.this.groupId = groupId.groupId;

                // taskStatus 不为 4 时先更新为开始直播，否则直接进房
                if (mLiveActivity.getLiveClassInfo().taskStatus != LiveClassInfo.TASK_STATUS_LIVE_STREAMING) {
                    updateLiveStatus(1);
                } else {
                    enterRoom();
                }
            }

            @Override
            public void onError(Throwable th, int errorCode, String message) {
                ToastManage.show(message);

            }
        });
    }

    // Tag 为 1 时开始直播并进房，否则退出房间
    public void updateLiveStatus(final int Tag) {

        Map<String, Object> map = new HashMap<>();

        map.put("id", mLiveTaskId); // 直播任务id
        map.put("roomId", mRoomId); // 房间号
        map.put("roomStatus", Tag);
        map.put("playbackSupported", recorde);// 是否允许回放
        map.put("initiator", "APP");// 直播发起方

        updateLiveStatus(mLiveActivity, null, map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (Tag == 1) {//开始直播
                    enterRoom();
                } else {
                    exitRoom();
                }
            }

            @Override
            public void onError(Throwable th, int errorCode, String message) {
                ToastManage.show(message);

            }
        });
    }

    /**
     * Thin wrappers that pass the request, lifecycle owner and optional dialog to Api.g.
     */
    public void getGroupId(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<GroupId> listener) {
        Api.g(ApiManage.getSystemApi().getGroupId(map), owner, dialog, listener);
    }

    public void updateLiveStatus(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> listener) {
        Api.g(ApiManage.getSystemApi().updateLiveStatus(map), owner, dialog, listener);
    }

    /**
     * Sends to the group stored by requestGroupId with high priority. Only failure is reported, as
     * a toast.
     */
    private void sendGroupMessage(String msg) {
        V2TIMManager.getInstance().sendGroupTextMessage(msg, groupId, V2TIMMessage.V2TIM_PRIORITY_HIGH,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }
                    @Override
                    public void onError(int code, String desc) {
                        ToastManage.show("消息发送失败");
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                    }
                });
    }

    /**
     * Runs on the Timer's background thread, so it only increments the counter and posts to
     * UIHandler rather than touching views.
     */
    public class BroadcastTimerTask extends TimerTask {

        @Override
        public void run() {
            mSecond++;
            if (FloatWindow.get() != null) {
                // The label is redrawn only when a float window exists and its x equals exactly
                // four times the screen width. Example: with a 1080-pixel screen, x must be
                // 4320.0.
                if(FloatWindow.get().getX() == ScreenUtils.getScreenWidth()*4.0f){
                    UIHandler.sendEmptyMessage(1);

                }
            }

        }
    }

    private void startTimer() {
        if (mBroadcastTimer == null) {
            // A daemon timer, so it does not keep the process alive. It fires first after 1000 ms
            // and then every 1000 ms.
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    public void onBroadcasterTimeUpdate(long second) {
        mBroadcastTime.setText(TCUtils.formattedTime(second));
    }

    /**
     * Both the task and the timer are cancelled, and the field is nulled so startTimer will create
     * a new one.
     */
    private void stopTimer() {
        if (mBroadcastTimer != null) {
            mBroadcastTimerTask.cancel();
            // 释放计时器，便于再次进房时重新计时
            mBroadcastTimer.cancel();
            mBroadcastTimer = null;
        }
    }

    /**
     * 创建房间成功，主播开始直播
     */
    public void onCreateRoomSuccess() {
        startRecordAnimation();
    }

    /**
     * Blinks the record dot from opaque to transparent and back every second until cancelled. Each
     * call builds a new animator, and stopRecordAnimation cancels only the most recent one.
     */
    public void startRecordAnimation() {
        mObjAnim = ObjectAnimator.ofFloat(mRecordBall, "alpha", 1f, 0f, 1f);
        mObjAnim.setDuration(1000);
        mObjAnim.setRepeatCount(ObjectAnimator.INFINITE);
        mObjAnim.start();
    }

    private void stopRecordAnimation() {
        if (null != mObjAnim) {
            mObjAnim.cancel();
        }
    }

    /**
     * Counterpart of stopSmallPreview: it points the camera at a view allocated in the floating
     * small layout instead of the full-screen layout.
     */
    public void startSmallPreview(View view, TRTCVideoLayoutManagerFloat smallView) {
        // 开始预览视频流
        TXCloudVideoView localVideoView = smallView.allocCloudVideoView(mTRTCParams.userId, 0);
        mTRTCCloudManager.setLocalPreviewView(localVideoView);
        mTRTCCloudManager.startLocalPreview();


    }

    private int mLastDiff = 0;


    /**
     * Must run after setView, because it reads views from mLiveActivity.
     */
    public void setInputInit() {
        messageTextView = (EditText) mLiveActivity.findViewById(R.id.et_input_message);
        messageTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        imm = (InputMethodManager) mLiveActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The done and enter values send non-empty text, hide the keyboard, clear the
                // field and consume the event. The back value only hides the keyboard.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case KeyEvent.KEYCODE_ENTER:
                        if (messageTextView.getText().length() > 0) {
                            onTextSend(messageTextView.getText() + "", false);
                            imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                            messageTextView.setText("");
                        } else {
                            ToastManage.show("不能发送空消息!");
                        }
                        return true;
                    case KeyEvent.KEYCODE_BACK:
                        imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                        break;
                    default:
                        return false;
                }
                return false;
            }
        });

        messageTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("My test", "onKey " + event.getCharacters());
                // Returning false leaves every key to the EditText's normal handling; this
                // listener only logs.
                return false;
            }
        });
    }

    /**
     * These callbacks are required by the implemented listener interfaces and take no action here.
     */
    @Override
    public void onExitRoom(final int reason) {
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {
    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
    }

    @Override
    public void onStatistics(TRTCStatistics trtcStatistics) {
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
    }

    @Override
    public void onMuteLocalAudio(boolean mute) {
    }

    @Override
    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
    }

    @Override
    public void onDisConnectOtherRoom(int errCode, String errMsg) {
    }

    @Override
    public void onSnapshotLocalView(final Bitmap bitmap) {
    }

    @Override
    public void onSnapshotRemoteView(Bitmap bitmap) {
    }

    @Override
    public void onClickItemFill(String userId, int streamType, boolean isFill) {
    }

    @Override
    public void onClickItemMuteAudio(String userId, boolean isMuteAudio) {
    }

    @Override
    public void onClickItemMuteVideo(String userId, int streamType, boolean isMuteVideo) {
    }

    @Override
    public void onClickItemMuteInSpeakerAudio(String userId, boolean isMuteNearAudio) {
    }
}
