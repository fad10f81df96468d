/*
 * Hosts the app's main screen: four tab fragments in a non-swipeable pager driven by a bottom
 * indicator, plus a back-press exit guard, a notification-permission prompt, push-driven
 * navigation and an in-app update flow. onCreate registers for EventBus before onInit, so a sticky
 * push event can arrive while isInitFinish is still false. In that case the handler only stores
 * the parsed payload, and onInit acts on it through checkJPush once the tabs exist. Message
 * red-point events toggle a flag in the inner adapter, which refreshes the tab views. The update
 * flow queries the server, compares version codes, and downloads the apk through one of two
 * builder setups that share the pd progress dialog field.
 */
package com.taltalio.zjyd_android.ui.main;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.api.Api;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.api.OnNetWorkResponse;
import com.taltalio.zjyd_android.appUpdate.AppUpdate;
import com.taltalio.zjyd_android.appUpdate.OnUpdateListener;
import com.taltalio.zjyd_android.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android.beans.AppUpdateInfo;
import com.taltalio.zjyd_android.beans.IndicatorBean;
import com.taltalio.zjyd_android.beans.JPushInfo;
import com.taltalio.zjyd_android.beans.event.MainPushEvent;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DialogManage;
import com.taltalio.zjyd_android.ui.home.HomeFragment;
import com.taltalio.zjyd_android.ui.live.calendarList.LiveCalendarListActivity;
import com.taltalio.zjyd_android.ui.messageNew.center.MessageCenterFragment;
import com.taltalio.zjyd_android.ui.messageNew.event.MainMessageRedPointEvent;
import com.taltalio.zjyd_android.ui.mine.MineFragment;
import com.taltalio.zjyd_android.ui.myClass.FindFragment2;
import com.taltalio.zjyd_android.utils.NotificationUtils;
import com.taltalio.zjyd_android.utils.OnTransitionTextImgListener;
import com.taltalio.zjyd_base.utils.ActivityCollector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * getPresenter is started in onCreate only after onInit has bound the views and built the tabs.
 */
public class MainActivity extends BaseLoadDialogActivity<IMainContract.IPresenter> implements IMainContract.IView {
    @BindView(R.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    private IndicatorViewPager indicatorViewPager;
    private IndicatorPagerAdapter indicatorPagerAdapter;
    /**
     * Last push payload parsed from a MainPushEvent; while it is null, checkJPush does nothing.
     */
    private JPushInfo jPushInfo;
    /**
     * Raised once the tabs are built in onInit; it lets the push handler defer navigation when the
     * event arrives during registration.
     */
    private boolean isInitFinish = false;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always falls outside the 2000 ms window.
     */
    private long mkeyTime;

    /**
     * Sticky, so a push posted before this activity registers is still delivered. The event is
     * removed in both branches so the same payload is not handled again by a later registration.
     * Before init finishes, only the payload is kept, and onInit's own checkJPush call acts on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void MainPushEvent(MainPushEvent event) {
        jPushInfo = GsonUtils.fromJson(event.message, JPushInfo.class);
        if (!isInitFinish) {
            EventBus.getDefault().removeStickyEvent(event);
            return;
        }
        checkJPush();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Ignored until the adapter exists; otherwise it flips the Messages tab red point and
     * refreshes the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainMessageRedPointEvent(MainMessageRedPointEvent event) {
        if (indicatorPagerAdapter != null) {
            if (event.isShow)
                indicatorPagerAdapter.showMessageRedPoint();
            else {
                indicatorPagerAdapter.dismissMessageRedPoint();
            }
        }
    }

    @Override
    protected IMainContract.IPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before onInit, is what makes a pending sticky push arrive while
        // isInitFinish is false; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        onInit();
        // Starts the presenter's server requests once the screen is set up.
        getPresenter().start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void onInit() {
        // Binding must come first: setIndicatorViewPagerInfo uses ivViewpager and ivIndicator,
        // which are null until bound.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();

        // isInitFinish is raised only after the tabs exist. checkJPush then handles any payload
        // the sticky handler stored during registration.
        setIndicatorViewPagerInfo();
        isInitFinish = true;

        checkNotificationPer();
        checkJPush();
    }

    /**
     * List order defines tab order and keeps each tab's fragment, name and both icon lists at the
     * same index.
     */
    private void setIndicatorViewPagerInfo() {
        List<IndicatorBean> datas = new ArrayList<>();
        datas.add(new IndicatorBean("首页", R.drawable.ic_main_tab_courses_press, R.drawable.ic_main_tab_courses_normal, new HomeFragment()));
        datas.add(new IndicatorBean("发现", R.drawable.ic_main_tab_class_press, R.drawable.ic_main_tab_class_normal, new FindFragment2()));
        datas.add(new IndicatorBean("消息", R.drawable.ic_main_tab_message_press, R.drawable.ic_main_tab_message_normal, new MessageCenterFragment()));
        datas.add(new IndicatorBean("我的", R.drawable.ic_main_tab_mine_press, R.drawable.ic_main_tab_mine_normal, new MineFragment()));

        // Swiping is off, so pages change only through the indicator. The offscreen limit of 4,
        // the tab count, keeps every fragment alive when switching.
        ivViewpager.setCanScroll(false);
        ivViewpager.setOffscreenPageLimit(datas.size());

        // The adapter is built before the transition listener because the listener's icon lists
        // are read from the adapter's data.
        indicatorPagerAdapter = new IndicatorPagerAdapter(this, getSupportFragmentManager(), datas);
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener()
                .setColor(ContextCompat.getColor(this, R.color.tcBlue), ContextCompat.getColor(this, R.color.tcBlack))
                .setImage(indicatorPagerAdapter.getTabIcons(), indicatorPagerAdapter.getTabUnIcons())
        );
        // Links the indicator and the pager; setting the adapter afterwards supplies both the tab
        // views and the fragments.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key down is consumed and routed to the double-press exit check; other keys keep
        // their default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a confirm dialog only when notifications are disabled. Confirm opens the system
     * setting, and cancel does nothing further.
     */
    private void checkNotificationPer() {
        if (!NotificationUtils.isPermissionOpen(this)) {
            new DialogHint()
                    .setMsg("通知权限未授权，是否去设置？")
                    .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                        @Override
                        public void onConfirm(DialogHint dialog) {
                            NotificationUtils.openPermissionSetting(MainActivity.this);
                        }

                        @Override
                        public void onCancel(DialogHint dialog) {

                        }
                    })
                    .show(getSupportFragmentManager(), "通知权限弹框");
        }
    }


    /**
     * Exits only on a second back press more recent than 2000 ms after the press that showed the
     * toast. Example: with mkeyTime 8000, a press at t=10000 differs by exactly 2000, which is not
     * more, so it finishes all activities; a press at t=10001 instead resets mkeyTime and shows
     * the toast again.
     */
    protected void exit() {
        if ((System.currentTimeMillis() - mkeyTime) > 2000) {
            mkeyTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
        } else {
            // Finishes every activity tracked by ActivityCollector, not just this one.
            ActivityCollector.finishAll();
        }
    }


    /**
     * Supplies both the bottom tab views and the page fragments from one IndicatorBean list, and
     * holds the Messages red-point flag that getViewForTab reads.
     */
    private class IndicatorPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private Context context;
        private List<IndicatorBean> mData;
        private LayoutInflater inflater;
        /**
         * Read in getViewForTab; it changes only through showMessageRedPoint or
         * dismissMessageRedPoint, which both refresh the adapter.
         */
        private boolean isShowMessageRedPoint = false;

        /**
         * Leaves mData unset. The three-argument constructor, which the activity uses, chains here
         * and then assigns the list.
         */
        public IndicatorPagerAdapter(Context context, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.context = context;
            inflater = LayoutInflater.from(MainActivity.this);
        }

        public void showMessageRedPoint() {
            isShowMessageRedPoint = true;
            // Asks the tabs to refresh so getViewForTab can apply the new flag value.
            notifyDataSetChanged();
        }

        public void dismissMessageRedPoint() {
            isShowMessageRedPoint = false;
            notifyDataSetChanged();
        }

        /**
         * Replaces the list and refreshes. The icon lists given to the transition listener in
         * setIndicatorViewPagerInfo were new lists built from the old data at that time, so they
         * are not updated here.
         */
        public void setNewData(List<IndicatorBean> data) {
            this.mData = data;
            notifyDataSetChanged();
        }

        /**
         * Builds a new list of each bean's tabIcon in tab order, so index i matches tab i;
         * getTabUnIcons does the same for tabUnIcon.
         */
        public List<Integer> getTabIcons() {
            List<Integer> datas = new ArrayList<>();
            for (IndicatorBean indicatorBean : mData) {
                datas.add(indicatorBean.tabIcon);
            }
            return datas;
        }

        public List<Integer> getTabUnIcons() {
            List<Integer> datas = new ArrayList<>();
            for (IndicatorBean indicatorBean : mData) {
                datas.add(indicatorBean.tabUnIcon);
            }
            return datas;
        }


        public IndicatorPagerAdapter(Context context, FragmentManager fragmentManager, List<IndicatorBean> datas) {
            this(context, fragmentManager);
            this.mData = datas;
        }

        @Override
        public int getCount() {
            // Both the page count and the tab count follow the list size, which is four as set up
            // by the activity.
            return mData.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_red_message_bottom, container, false);
            }

            TextView textView1 = (TextView) convertView.findViewById(R.id.iv_msg);
            TextView textView2 = (TextView) convertView.findViewById(R.id.red);

            textView1.setText(mData.get(position).tabName);
            textView1.setCompoundDrawablesWithIntrinsicBounds(0, mData.get(position).tabIcon, 0, 0);
            // The red point is tied to the tab whose name equals the Messages label, so renaming
            // that tab in setIndicatorViewPagerInfo would detach it. The red view's visibility on
            // other tabs is left as the layout sets it.
            if (mData.get(position).tabName.equals("消息")) {
                textView2.setVisibility(isShowMessageRedPoint ? View.VISIBLE : View.GONE);
            }

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the instance already stored in the bean rather than creating a new fragment.
            return mData.get(position).fragment;
        }
    }

    /**
     * Does nothing without a payload. Only pageJump "1" is acted on, which opens the live calendar
     * list. pageJump must be non-null whenever a payload exists, because equals is called on it.
     */
    private void checkJPush() {
        if (jPushInfo == null) return;
        if (jPushInfo.pageJump.equals("1")) {//课表
            LiveCalendarListActivity.start(this);
        }
    }

//--------------------------app升级---------------------------------------

    private static final String APK_DIR = MyApp.getApp().getExternalCacheDir() + "/apk_dir/";
    /**
     * Shared by both download paths. It is created in onStart, then updated or dismissed by
     * onProgress, onFinish and onError, so onStart must run first.
     */
    private ProgressDialog pd;

    /**
     * Asks the server for the latest release of appType 1 while showing the loading dialog, then
     * either offers the update or says the app is current. Example: a server versionCode of 12
     * against an installed 11 shows the update dialog; 11 or lower shows the one-button up-to-date
     * hint.
     */
    public void appUpdateNR() {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", 1);

        appUpdateNR(this, getLoadingDialog(), params, new OnNetWorkResponse<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.versionCode > AppUtils.getAppVersionCode())
                    showUpdateDialog(appUpdateInfo);
                else
                    DialogManage.createHintDialog()
                            .setEnableOneButton(true)
                            .setMsg("您已经是最新版本!")
                            .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                @Override
                                public void onCancel(DialogHint dialog) {

                                }

                                @Override
                                public void onConfirm(DialogHint dialog) {

                                }
                            })
                            .show(getSupportFragmentManager(), "版本更新弹框");

            }

            @Override
            public void onError(Throwable e, int code, String err) {

            }
        });
    }

    /**
     * isLastForce == 1 marks a forced update. The dialog then cannot be dismissed by back or an
     * outside touch, and declining finishes this activity.
     */
    private void showUpdateDialog(final AppUpdateInfo appUpdateInfo) {
        new AlertDialog.Builder(this)
                .setTitle("新版本")
                .setMessage("有新版本发布，是否现在更新?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (appUpdateInfo.isLastForce == 1) {
                            finish();
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Only a non-forced update (isLastForce 0) without notification permission
                        // takes the dialog-only path. A forced update, an update with permission,
                        // or any other isLastForce value goes to havNotificationPerUpdate.
                        if (appUpdateInfo.isLastForce == 0 && !NotificationUtils.isPermissionOpen(MainActivity.this))
                            noNotificationPerUpdate(appUpdateInfo);
                        else
                            havNotificationPerUpdate(appUpdateInfo);

                    }
                })
                .setCancelable(appUpdateInfo.isLastForce == 1 ? false : true) // 强制更新时禁止触摸取消更新Dialog
                .create().show();
    }


    /**
     * getName keeps only the last path segment, so separators in versionName never become
     * directories. Example: "2.1.0" gives "2.1.0.apk", and "a/b" gives "b.apk".
     */
    private static String apkFileName(AppUpdateInfo appUpdateInfo) {
        return new File(appUpdateInfo.versionName + ".apk").getName();
    }

    /**
     * Hands the app-update request, the caller's lifecycle owner, the dialog and the callback to
     * Api.g.
     */
    private void appUpdateNR(LifecycleOwner owner, Dialog dialog, Map<String, Object> params,
                               OnNetWorkResponse<AppUpdateInfo> onNetWorkResponse) {
        Api.g(ApiManage.getSystemApi().appUpdate(params), owner, dialog, onNetWorkResponse);
    }

    /**
     * Download path with the library's default notification turned off, so progress appears only
     * in the non-cancelable horizontal ProgressDialog created in onStart.
     */
    private void noNotificationPerUpdate(AppUpdateInfo appUpdateInfo) {
        AppUpdate.Builder builder = new AppUpdate.Builder()
                .setApkFileName(apkFileName(appUpdateInfo))
                .setApkFilePath(APK_DIR)
                .setDownloadUrl(appUpdateInfo.updateUrl)
                .setShowDefaultNotification(false) //不走Notification
                .setOnUpdateLisenter(new OnUpdateListener() {
                    @Override
                    public void onStart(boolean isDownLoading) {
                        pd = new ProgressDialog(MainActivity.this);
                        pd.setCancelable(false);
                        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        pd.setMessage("正在下载安装包，请稍后");
                        pd.setTitle("版本升级");
                        pd.show();
                    }

                    @Override
                    public void onProgress(boolean isDownLoading, long progress, long max) {
                        // progress and max are narrowed to int because ProgressDialog takes int
                        // values.
                        pd.setMax((int) max);
                        pd.setProgress((int) progress);
                    }

                    @Override
                    public void onFinish(boolean isDownLoading, File apk) {
                        // The install step runs on a one-off background thread after a 1000 ms
                        // pause. Calling shutdown right after submit lets that queued task finish
                        // and then ends the thread.
                        ExecutorService single = Executors.newSingleThreadExecutor();
                        single.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    pd.dismiss();
                                    ToastUtils.showLong("下载完成,准备安装");
                                    AppUtils.installApp(apk);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        single.shutdown();
                    }

                    @Override
                    public void onError(boolean isDownLoading) {
                        pd.dismiss();
                    }
                });
        builder.build().start();
    }

    /**
     * Download path that does not turn off the default notification; the forced flag is true only
     * when isLastForce == 1. The progress dialog is created only when onStart's isDownLoading is
     * true, and each later callback checks the same flag before using pd.
     */
    private void havNotificationPerUpdate(AppUpdateInfo appUpdateInfo) {
        AppUpdate.Builder builder = new AppUpdate.Builder()
                .setApkFileName(apkFileName(appUpdateInfo))
                .setApkFilePath(APK_DIR)
                .setDownloadUrl(appUpdateInfo.updateUrl)
                .setForcedUpdate(appUpdateInfo.isLastForce != 1 ? false : true) //是不是强更新
                .setOnUpdateLisenter(new OnUpdateListener() {
                    @Override
                    public void onStart(boolean isDownLoading) {
                        if (isDownLoading) {
                            pd = new ProgressDialog(MainActivity.this);
                            pd.setCancelable(false);
                            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            pd.setMessage("正在下载安装包，请稍后");
                            pd.setTitle("版本升级");
                            pd.show();
                        }
                    }

                    @Override
                    public void onProgress(boolean isDownLoading, long progress, long max) {
                        if (isDownLoading) {
                            pd.setMax((int) max);
                            pd.setProgress((int) progress);
                        }
                    }

                    @Override
                    public void onFinish(boolean isDownLoading, File apk) {
                        if (isDownLoading) {
                            ExecutorService single = Executors.newSingleThreadExecutor();
                            single.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        pd.dismiss();
                                        ToastUtils.showLong("下载完成,准备安装");
                                        AppUtils.installApp(apk);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            single.shutdown();
                        }
                    }

                    @Override
                    public void onError(boolean isDownLoading) {
                        if (isDownLoading) {
                            pd.dismiss();
                        }
                    }
                });
        builder.build().start();
    }

}
