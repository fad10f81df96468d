/*
 * Sets up the application once per launch, but only in the process named after the package:
 * logging, utilities, activity tracking, HTTP interceptors, image loading, toast placement, error
 * layouts, the socket helper and push notifications. It also owns the floating windows used for
 * live video. initFloat builds an untagged small window, and initFloatStu builds windows tagged
 * "h" and "w", keeping their inflated views in fields. The other float methods move those windows,
 * start the small preview or bind a remote user's stream into the "w" window, so each depends on
 * the matching init call having run first. A click on a floating window arrives as an EventBus
 * event and reopens the live page.
 */
package com.taltalio.zjyd_android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.liteav.demo.trtc.sdkadapter.remoteuser.TRTCRemoteUserManager;
import com.tencent.liteav.demo.trtc.widget.videolayout.TRTCVideoLayoutManagerFloat;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.taltalio.zjyd_android.WSsocket.ConnectFucation;
import com.taltalio.zjyd_android.floatwindow.DoFloatUtilsT;
import com.taltalio.zjyd_android.floatwindow.FloatClick;
import com.taltalio.zjyd_android.floatwindow.FloatWindow;
import com.taltalio.zjyd_android.ui.live.LiveActivity;
import com.taltalio.zjyd_android.utils.ErrorLayoutType;
import com.taltalio.zjyd_android.utils.HeaderInterceptorCopy;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingViewManage;
import com.taltalio.zjyd_base.dialogs.MyActivityManager;
import com.taltalio.zjyd_base.image.GlideImageLoaderStrategy;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.retrofit.RetrofitManage;
import com.taltalio.zjyd_base.utils.ActivityCollector;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends MultiDexApplication so the app can load code split across several dex files on older
 * Android versions.
 */
public class MyApp extends MultiDexApplication {
    public static String TAG = "MyApp";
    /**
     * Assigned at the very start of onCreate, before the process check, so getApp works in every
     * process of the app.
     */
    private static MyApp myApp;
    /**
     * context and connectFucation are only assigned in the main process; elsewhere getContext and
     * getAppThenConnectFucation return null.
     */
    private static Context context;
    private ConnectFucation connectFucation;
    private LinearLayout mFloatSmallLoadRoot;

    private ImageView mFloatSmallLoading;
    /**
     * The small window's root view and the video layout inside it are set by initFloat and then
     * used by the preview, visibility and click methods.
     */
    private View float_view_small;

    private TRTCVideoLayoutManagerFloat smallVideoView;

    /**
     * These are the views of the "h" and "w" student windows, set by initFloatStu; startPlay only
     * uses floatViewStu2.
     */
    private View floatStuView1;
    private View floatStuView2;
    private TRTCVideoLayoutManagerFloat  floatViewStu1;
    private TRTCVideoLayoutManagerFloat floatViewStu2;

    /**
     * Holds the arguments of the most recent startPlay call.
     */
    private TRTCRemoteUserManager mTRTCRemoteUserManager;

    private String userId = "";

    @Override
    public void onCreate() {
        super.onCreate();
        myApp = MyApp.this;

        // getProcessName returns null when the process list is missing or has no entry for this
        // pid, and then no setup runs; app processes with any other name skip it as well.
        String processName = getProcessName(this, android.os.Process.myPid());
        if (processName != null && processName.equals(getPackageName())) {
            // Registers for EventBus so FloatClick receives FloatClick events on the main thread;
            // this happens only in the main process.
            EventBus.getDefault().register(this);
            // 在主进程中初始化
            FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                    .tag("BUG UTILS")   //每个日志的全局标记
                    .build();
            Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));

            // Runs before setToastStyle, which uses ToastUtils from the same utility library.
            Utils.init(this);
            registerActivityLife();

            setNetAndImageBaseUrl();

            setToastStyle();

            setErrorHandlingType();


            // Set after the setup calls above, which pass this rather than the static context.
            context = getApplicationContext();
            connectFucation = new ConnectFucation();


            setupPush();
        }

    }

    private void setupPush(){
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Notifications built by default use the teacher app icon in the status bar.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.ic_app_teacher;
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    // 1：空数据，2：请求失败，0：出错
    private void setErrorHandlingType() {
        // Maps each ErrorLayoutType to the layout resource that is shown for it.
        ErrorHandlingViewManage.getInstance()
                .register(ErrorLayoutType.EMPTY, R.layout.error_handling_empty);

        ErrorHandlingViewManage.getInstance()
                .register(ErrorLayoutType.FAIL, R.layout.error_handling_fail);

        ErrorHandlingViewManage.getInstance()
                .register(ErrorLayoutType.ERROR, R.layout.error_handling_error);
    }

    private void setToastStyle() {
        // Toasts made by the default maker appear centered, with no offset.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
    }

    private void setNetAndImageBaseUrl() {
        // Fresco is initialized before any Fresco view can be inflated.
        Fresco.initialize(this);

        RetrofitManage
                .getInstance()
                .addInterceptor(new HeaderInterceptorCopy())     //注入请求拦截器
                .addLogInterceptor();              //注入日志拦截器

        ImageManage.getInstance().setLoadImgStrategy( new GlideImageLoaderStrategy(Constant.BASE_URL,
                Constant.IMG_THUMBNAIL, Constant.IMG_MEDIA));
    }

    public static MyApp getApp() {
        return myApp;
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        return null;
    }

    public ConnectFucation getAppThenConnectFucation() {
        return connectFucation;
    }


    private void registerActivityLife() {
        // Keeps ActivityCollector in step with the live activities, adding each one on create and
        // removing it on destroy, and tells MyActivityManager which activity resumed last; the
        // other callbacks do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                ActivityCollector.addActivity(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityCollector.removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {


            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @Nullable Bundle outState) {

            }
        });
    }

    /**
     * Scans the running app processes for the given pid and returns that process's name, or null
     * when the list is null or no entry matches.
     */
    public String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }


    /**
     * Builds the window once; later calls do nothing while the untagged window exists. It must run
     * before upDateSmallViewPosition, showSmallPreviewVisible, floatSmallViewShowPreview or any
     * FloatClick event, since those use the fields set here.
     */
    public void initFloat() {
        // The view is inflated only with the window, so the fields keep pointing at the views an
        // existing window shows.
        if (FloatWindow.get() == null) {
            float_view_small = LayoutInflater.from(getApp()).inflate(R.layout.float_view_small, null);
            smallVideoView = float_view_small.findViewById(R.id.small_video_view);
            smallVideoView.setBackgroundColor(Color.BLACK);
            // The window starts at setX(0, 4f); FloatClick moves it back there with updateX(0,
            // 4f), and upDateSmallViewPosition moves it to updateX(0, 0.5f).
            FloatWindow
                    .with(getApp())
                    .setView(float_view_small)   //设置自定义视图（必选）
                    .setWidth(0, 0.3f)                               //设置控件宽高
                    .setHeight(1, 0.3f)
                    .setX(0, 4f)                                   //设置控件初始位置
                    .setY(0)
                    .setMoveType(2)
                    .setDesktopShow(false)                        //桌面显示
                    .setViewStateListener(null)    //监听浮窗的状态
                    .setPermissionListener(null)           //监听浮窗权限申请回调
                    .build();
        }

    }

    /**
     * Builds the "h" and "w" windows, each only when no window with that tag exists yet, so one
     * can be rebuilt without touching the other. startPlay and upDateSmallViewHWPosition need the
     * "w" fields set here.
     */
    public void initFloatStu() {
        if (FloatWindow.get("h") == null) {
            floatStuView1= LayoutInflater.from(getApp()).inflate(R.layout.float_view_stu_1, null);
            floatViewStu1 = floatStuView1.findViewById(R.id.floatViewStu1);
            FloatWindow
                    .with(getApp())
                    .setView(floatStuView1)   //设置自定义视图（必选）
                    .setWidth(0, 1/3f)                               //设置控件宽高
                    .setHeight(0, 1/2f)
                    .setX(0, 4f)                                   //设置控件初始位置
                    .setY(0)
                    .setTag("h")
                    .setMoveType(2)
                    .setDesktopShow(false)                        //桌面显示
                    .setViewStateListener(null)    //监听浮窗的状态
                    .setPermissionListener(null)           //监听浮窗权限申请回调
                    .build();
        }

        if (FloatWindow.get("w") == null) {
            floatStuView2 = LayoutInflater.from(getApp()).inflate(R.layout.float_view_stu_2, null);
            floatViewStu2 = floatStuView2.findViewById(R.id.floatViewStu2);
            // The "w" window swaps the ratios of "h": 1/2 by 1/3 here against 1/3 by 1/2 above.
            FloatWindow
                    .with(getApp())
                    .setView(floatStuView2)   //设置自定义视图（必选）
                    .setWidth(0, 1/2f)                               //设置控件宽高
                    .setHeight(0, 1/3f)
                    .setX(0, 4f)                                   //设置控件初始位置
                    .setY(0)
                    .setTag("w")
                    .setMoveType(2)
                    .setDesktopShow(false)                        //桌面显示
                    .setViewStateListener(null)    //监听浮窗的状态
                    .setPermissionListener(null)           //监听浮窗权限申请回调
                    .build();
        }

    }





    /**
     * 获取状态栏高度
     * @param context 上下文对象，这里一般传入Activity
     * @return 状态栏高度的像素值
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such dimen, and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }




    // 更新小画面的位置
    public void upDateSmallViewPosition() {
        // Uses the same untagged lookup that initFloat checks, so that window must already exist.
        FloatWindow.get().updateX(0,0.5f);


    }

    public void showSmallPreviewVisible(){
        // Requires initFloat to have run, because smallVideoView is only assigned there.
        smallVideoView.setVisibility(View.VISIBLE);

    }

    // 点击浮窗后停止小画面预览并回到直播页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  FloatClick(FloatClick floatClick) {
        // Stops the preview first, then moves the window back to updateX(0, 4f), which matches the
        // starting X that initFloat set.
        DoFloatUtilsT.getInstance().stopSmallPreview(smallVideoView);
        FloatWindow.get().updateX(0, 4f);
        Intent intent = new Intent(this, LiveActivity.class);
        intent.putExtra("turnbig", true);
        // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on the Application,
        // not on an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void startPlay(String userId,int streamType, TRTCRemoteUserManager mTRTCRemoteUserManager){
        this.mTRTCRemoteUserManager = mTRTCRemoteUserManager;
        this.userId = userId;
        // Reuses the view already assigned to this user and stream type in the "w" window and
        // allocates one only when none exists. If allocation also returns null, the manager is not
        // told about the stream.
        TXCloudVideoView videoView = floatViewStu2.findCloudViewView(userId,streamType);
        if (videoView == null) {
            //分配一个View用来显示该用户的画面
            videoView = floatViewStu2.allocCloudVideoView(userId,streamType);
        }
        if (null != videoView) {
            // 开始显示用户画面
            mTRTCRemoteUserManager.remoteUserVideoAvailable(userId,streamType, videoView);
        }
    }


    public void floatSmallViewShowPreview() {
        // Passes the small window's root view and its video layout, both created in initFloat, to
        // DoFloatUtilsT to start the preview.
        DoFloatUtilsT.getInstance().startSmallPreview(float_view_small, smallVideoView);

    }

    public void upDateSmallViewHWPosition() {
        // Applies the same X move as upDateSmallViewPosition, but to the "w" window from
        // initFloatStu.
        FloatWindow.get("w").updateX(0,0.5f);
    }
}
