/*
 * Hosts a teacher's live room whose session is held by the DoFloatUtilsT singleton, so the session
 * can outlast this activity. A normal start asks for camera and microphone; once both are granted,
 * initLive sets up the session and, only once, the floating window. A "turnbig" start only rebinds
 * the singleton to the new activity, or closes at once if no session is running. The static isOnce
 * and the per-instance inited and toSmall flags decide in onDestroy whether the session is
 * released.
 */
package com.taltalio.zjyd_android.ui.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.LiveClassInfo;
import com.taltalio.zjyd_android.floatwindow.DoFloatUtilsT;
import com.taltalio.zjyd_android.floatwindow.FloatClick;
import com.taltalio.zjyd_android.floatwindow.FloatWindow;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.permission.IXPermissionCallback;
import com.taltalio.zjyd_base.permission.XPermission;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import org.greenrobot.eventbus.EventBus;

/**
 * 教师直播页（TRTC 主播 + IM 群聊），界面与逻辑由 DoFloatUtilsT 驱动。点击悬浮小窗时以 "turnbig" 重新打开，
 * 直播间仍在，只重新绑定界面。
 */
public class LiveActivity extends BaseActivity {
    /**
     * 为 true 时直播间未初始化或已退出，下次进入需重新初始化。
     */
    public static boolean isOnce = true;
    /**
     * Kept static so a "turnbig" instance, which gets no liveClassInfo extra, still sees the room
     * from the first start.
     */
    private static LiveClassInfo liveClassInfo;
    /**
     * True once this instance is bound to the session. From then on, back presses and onDestroy
     * defer to the singleton.
     */
    private boolean inited;
    /**
     * Set only by checkPermissionAndShow, so destroying the activity while it shrinks to the
     * window keeps the live running.
     */
    private boolean toSmall;

    public static void start(Activity activity, LiveClassInfo liveClassInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveClassInfo", liveClassInfo);
        StartUtil.start(activity, LiveActivity.class, bundle);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("turnbig", false)) {
            // No session is running, so there is nothing to rebind and the page closes.
            if (isOnce) {
                finish();
                return;
            }
            inited = true;
            DoFloatUtilsT live = DoFloatUtilsT.getInstance();
            live.setView(MyApp.getApp(), this);
            live.initViews();
            live.isLiveing();
            live.setTotalData();
            return;
        }
        liveClassInfo = (LiveClassInfo) getIntent().getSerializableExtra("liveClassInfo");
        // initLive runs only when both permissions are accepted. If they are refused, inited stays
        // false and back simply finishes the page.
        XPermission.getInstance().with(this).setDeniedNumberMax(2)
                .checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new IXPermissionCallback() {
                    @Override
                    public void onAcceptedAll() {
                        initLive();
                    }
                });
    }

    private void initLive() {
        // Cleared first so that a later "turnbig" start finds a running session. The room data and
        // the record flag are handed over before the view and the init calls.
        isOnce = false;
        inited = true;
        DoFloatUtilsT live = DoFloatUtilsT.getInstance();
        live.setData(liveClassInfo);
        live.setRecordeTag(liveClassInfo.playbackSupported);
        live.setView(MyApp.getApp(), this);
        live.initMsg();
        live.initViews();
        live.initTRTCSDK();
        live.init();
        // 小窗只建一次：MyApp 每次调用都会重新 inflate 视图
        if (FloatWindow.get() == null) {
            MyApp.getApp().initFloat();
            MyApp.getApp().initFloatStu();
            // A tap on the small window is only announced as a FloatClick event; this activity
            // does not handle it itself.
            FloatWindow.get().getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new FloatClick());
                }
            });
        }
    }

    public LiveClassInfo getLiveClassInfo() {
        return liveClassInfo;
    }

    /**
     * 切换到悬浮小窗前检查悬浮窗权限，没有则去设置页开启。
     */
    public boolean checkPermissionAndShow() {
        // The runtime overlay check exists only from API 23. Returning false tells the caller not
        // to switch to the small window.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            ToastManage.show("请开启悬浮窗权限");
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            return false;
        }
        // Marks this instance so that its onDestroy leaves the session running.
        toSmall = true;
        return true;
    }

    @Override
    public void onBackPressed() {
        // Once the page is bound, the singleton decides what back does. Before setup, for example
        // after refused permissions, the page just closes.
        if (inited) {
            DoFloatUtilsT.getInstance().onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 转为小窗时直播继续；其余情况（退出直播间、未开播即关闭）释放 TRTC 与 IM
        if (inited && !toSmall) {
            // Resetting this makes a later "turnbig" start close itself instead of binding to a
            // released session.
            isOnce = true;
            DoFloatUtilsT.getInstance().onDestroy();
        }
    }
}
