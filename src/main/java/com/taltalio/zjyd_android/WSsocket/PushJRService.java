/*
 * Keeps one WebSocket connection to the push server inside an Android service and lets bound
 * clients control it through the IService binder. A connectSocket call reaches initSocketService,
 * which builds a SocketClient with a TLS factory and connects. On open it sends a login frame if
 * the user is logged in. SocketClient parses each frame into a command and a body for
 * handleMessage, which decodes the body with Gson and posts EventBus events to screens whose
 * running flag allows it. A close or an error clears the current client and asks mHandler to
 * rebuild it 5 s later. The socket callbacks and the binder methods share mSocketClient, isRegster
 * and isServiceRunnig.
 */
package com.taltalio.zjyd_android.WSsocket;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.jr.aidl.service.IService;
import com.taltalio.zjyd_android.Constant;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.WSsocket.bean.AbordMission;
import com.taltalio.zjyd_android.WSsocket.bean.BasePushBean;
import com.taltalio.zjyd_android.WSsocket.bean.CreOrStartActBean;
import com.taltalio.zjyd_android.WSsocket.bean.FinishAct;
import com.taltalio.zjyd_android.WSsocket.bean.LoginBody;
import com.taltalio.zjyd_android.WSsocket.bean.LoginOutBody;
import com.taltalio.zjyd_android.WSsocket.bean.PingBody;
import com.taltalio.zjyd_android.WSsocket.bean.RandomSelectStuIn;
import com.taltalio.zjyd_android.WSsocket.bean.ScoreEntity;
import com.taltalio.zjyd_android.WSsocket.bean.StaticStuIn;
import com.taltalio.zjyd_android.WSsocket.receiver.AlarmJReceiver;
import com.taltalio.zjyd_android.WSsocket.receiver.entity.WSStatus;
import com.taltalio.zjyd_android.beans.RemoteScreenStatus;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event.WSCourseActAbord;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event.WSCourseActEv;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event.WSCourseDelActEv;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Event.WSCourseFinishActEv;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.IsActivityDestory.CourseActActivityIsDestroy;
import com.taltalio.zjyd_android.ui.courseAct.randomSelect.IsActivityDestroy.RandomSelectActivityIsDestroy;
import com.taltalio.zjyd_android.ui.courseAct.randomSelect.event.WSRandomSelectAbord;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.Event.WSRandomSelectDetailAbord;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.Event.WSRandomStuIn;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.Event.WSScoreRandomEv;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.IsActivityDestroy.RandomSelectDetailActivityIsDestroy;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.IsActivityDestory.SettingGroupResultActivityIsDestroy;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.event.WSScoreGroupEv;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.event.WSSettingGroupResultAbord;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Event.WSAnswersNewStuJoinCurClassEv;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Event.WSCourseCurActAbord;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Event.WSCourseCurActEv;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Event.WSCourseCurDelActEv;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Event.WSCourseCurFinshActEv;
import com.taltalio.zjyd_android.ui.courseCurrentAct.IsActivityDestory.CourseCurActActivityIsDestroy;
import com.taltalio.zjyd_android.ui.main.MainActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.WSAnswerStatisticsAbord;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.WSAnswerStatisticsEv;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.WSAnswersNewStuJoinClassEv;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.Event.WSScoreEv;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.IsActivityDestory.AnswerStatisticsActivityIsDestroy;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.DefaultSSLWebSocketClientFactory;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

public class PushJRService extends Service {

    public static final String TAG = "PushService";

    private SocketClient mSocketClient;
    /**
     * Milliseconds for the ping alarm: with setWindow it is the length of the window, with
     * setRepeating it is the repeat period.
     */
    private static final int SYNC_TIME = 5 * 1000;
    /**
     * Cleared in onDestroy; once it is false, initSocketService returns at once and the close and
     * error callbacks stop queuing reconnects.
     */
    public boolean isServiceRunnig;
    /**
     * Set true only when the server answers with LoginResp; reset when the connection closes or
     * fails, when the binder drops it, and when the service is destroyed.
     */
    private boolean isRegster; //是否登录

    /**
     * The what-code of the delayed message that makes mHandler call initSocketService again.
     */
    private static final int RECONNTTT = 1001;

    /**
     * One Gson instance decodes incoming bodies in handleMessage and encodes outgoing frames in
     * sendMessage.
     */
    Gson gson = new Gson();

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the service,
     * which for a Service is the main thread; reconnects therefore run there and not on the
     * socket's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RECONNTTT) {
                Log.v(TAG, "----------mSocketClient is re_connecting ");
                initSocketService();
            }
        }
    };

    @Override
    public void onCreate() {
        Log.v(TAG, "---------PushService : onCreate");
        super.onCreate();
        isServiceRunnig = true;
        // Schedules a broadcast to AlarmJReceiver with the ping action, starting now. On API 19
        // and later setWindow sets a one-time alarm that may fire anywhere in the next 5 s;
        // earlier releases use setRepeating, which fires every 5 s until it is cancelled.
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent mintnet = new Intent(this, AlarmJReceiver.class);
        mintnet.setAction("com.zjyd.mediaserver.PING_ACTION");
        // Request code 0 with FLAG_UPDATE_CURRENT gives this and reSendAlarm the same
        // PendingIntent, so rescheduling replaces the earlier alarm instead of adding another.
        PendingIntent sender = PendingIntent.getBroadcast(this,
                0, mintnet, PendingIntent.FLAG_UPDATE_CURRENT);
        long firstime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            am.setWindow(AlarmManager.RTC, firstime,
                    SYNC_TIME, sender);
        } else {
            am.setRepeating(AlarmManager.RTC, firstime,
                    SYNC_TIME, sender);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(TAG, "---------PushService : onStartCommand");
        // A start request does nothing extra here; the connection is driven through the binder
        // returned by onBind.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mIServiceBinder;
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "---------PushService : onDestroy");
        // isServiceRunnig is cleared before close() so the onClose that follows queues no
        // reconnect, and removeCallbacksAndMessages drops any reconnect already pending.
        isServiceRunnig = false;
        isRegster = false;
        mHandler.removeCallbacksAndMessages(null);
        //关掉
        if (mSocketClient != null) {
            mSocketClient.close();
            mSocketClient = null;
        }
        super.onDestroy();
    }

    /**
     * Binder handed to bound clients through the IService AIDL interface; each method forwards to
     * the service's private helpers or fields.
     */
    private IService.Stub mIServiceBinder = new IService.Stub() {

        @Override
        public boolean isDisConnected() throws RemoteException {
            return is_DisConnected();
        }

        @Override
        public void connectSocket() throws RemoteException {
            Log.v(TAG, "connectSocket....");
            initSocketService();
        }

        @Override
        public boolean isRegister() throws RemoteException {
            return isRegster;
        }

        @Override
        public void register() throws RemoteException {
            // Registering needs a live connection, so when disconnected the call returns quietly
            // and isRegster stays false. onOpen also registers on its own when the stored isLogin
            // flag is set.
            if (isDisConnected()) {//断开连接时候就不能注册
                return;
            }
            registAddress();
        }

        @Override
        public void ping() throws RemoteException {
            HeartBeat();
        }

        @Override
        public void disConnectSocket() throws RemoteException {
            // The field is set to null before the close completes, so the later onClose sees a
            // different mSocketClient and skips its reset, but it still queues a reconnect 5 s
            // later while the service is running.
            isRegster = false;//断开连接 更改注册状态

            if (null != mSocketClient) {
                mSocketClient.close();
                mSocketClient = null;
            }
        }

        @Override
        public void reSendAlarm() throws RemoteException {
            // Reschedules the same ping alarm with a window that starts 4 s from now and lasts 5
            // s; a call at t=0 fires somewhere between 4000 and 9000 ms.
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent mintnet = new Intent(PushJRService.this, AlarmJReceiver.class);
            mintnet.setAction("com.zjyd.mediaserver.PING_ACTION");
            PendingIntent sender = PendingIntent.getBroadcast(PushJRService.this,
                    0, mintnet, PendingIntent.FLAG_UPDATE_CURRENT);
            long firstime = System.currentTimeMillis();
            am.setWindow(AlarmManager.RTC, firstime + 4000,
                    SYNC_TIME, sender);
        }

        @Override
        public void test() throws RemoteException {
        }
    };

    /**
     * 判断是否处于断开状态
     *
     * @return
     */
    private boolean is_DisConnected() {
        // A client with no connection object counts as disconnected; a client whose connection
        // exists and is not closed counts as connected.
        return mSocketClient == null || mSocketClient.getConnection() == null ? true : mSocketClient.getConnection().isClosed();
    }


    /**
     * Builds and connects a new SocketClient unless the service is stopping, the device is offline
     * or a live connection already exists. When offline it retries every 3 s, and removing any
     * queued RECONNTTT first keeps this path to a single pending retry.
     */
    private void initSocketService() {
        try {
            if (!isServiceRunnig) {
                return;
            }

            if (!NetUtil.isConnect(this)) {
                mHandler.removeMessages(RECONNTTT);
                mHandler.sendEmptyMessageDelayed(RECONNTTT, 3 * 1000);
                return;
            }

            // Returns here when the current connection is not closed, which turns repeated
            // connectSocket calls into no-ops.
            if (!is_DisConnected()) {
                return;
            }
            Log.v(TAG, "initSocketService... ");
            // A client is created only when the field is null; the close and error callbacks set
            // it to null so the next attempt starts fresh.
            if (mSocketClient == null) {
                // Draft_17 selects the RFC 6455 handshake; the server address comes from
                // Constant.SOCKET_CONNENT_URL.
                mSocketClient = new SocketClient(new URI(Constant.SOCKET_CONNENT_URL), new Draft_17()) {
                    @Override
                    public void onOpen(ServerHandshake serverHandshake) {
                        super.onOpen(serverHandshake);
                        Log.e("UUU", "连接");

                        // Login is sent on every open, reconnects included, as long as the stored
                        // isLogin flag is true; the server's LoginResp then sets isRegster.
                        if (SPStaticUtils.getBoolean("isLogin", false)) {
                            registAddress();
                        }
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        super.onClose(code, reason, remote);
                        // Only the client still held in the field resets shared state, so a late
                        // callback from an older, replaced client cannot wipe a newer one.
                        if (mSocketClient == this) {
                            isRegster = false;
                            mSocketClient = null;
                        }
                        // Each close queues a rebuild 5 s later; onError does the same. If a live
                        // client exists by then, initSocketService ignores the message.
                        if (isServiceRunnig)
                            mHandler.sendEmptyMessageDelayed(RECONNTTT, 5 * 1000);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (mSocketClient == this) {
                            isRegster = false;
                            mSocketClient = null;
                        }
                        if (isServiceRunnig)
                            mHandler.sendEmptyMessageDelayed(RECONNTTT, 5 * 1000);
                    }

                    // SocketClient calls this with the parsed type and body. Exceptions from
                    // decoding or posting are caught and logged here instead of escaping into
                    // WebSocketClient.
                    @Override
                    protected void getMessage(String cmd, String body) {
                        Log.e("消息体", "" + body);
                        Log.e("消息类型", "" + cmd);
                        Log.v("SocketClient", "-----------type:" + cmd + "  body:" + body);
                        if (cmd != null) {
                            try {
                                handleMessage(cmd, body);
                            } catch (Exception e) {
                                Log.e(TAG, "handleMessage failed, cmd:" + cmd, e);
                            }
                        }
                    }

                };
                // The TLS factory has to be set before connect(), because it supplies the socket
                // that the connection opens on.
                applySslFactory(mSocketClient);
                mSocketClient.connect();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    private static void applySslFactory(SocketClient appClient) {
        // 使用系统默认的证书校验
        try {
            // Passing null key and trust managers to init makes the context use the platform's
            // default trust store and no client certificate. If setup fails, the error is printed
            // and the client keeps its default factory.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            appClient.setWebSocketFactory(new DefaultSSLWebSocketClientFactory(sc));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dispatches one server command. Each JSON body is decoded into the bean that command expects
     * and sent to screens as EventBus events, and the running flags of the screen singletons
     * decide which events go out. A command not listed, such as the heartbeatResp that
     * SocketClient forwards, matches no case and has no effect.
     */
    private void handleMessage(String cmd, String body) {
        switch (cmd) {
            case PushType.AUTH_REPLY://注册成功
                Log.v(TAG, "注册成功...");
                isRegster = true;
                break;
            // The error, server ping, login and logout commands are accepted and ignored.
            case PushType.ERR://错误
                break;
            case PushType.PING: //服务器心跳

                break;
            // No break: a group command is handled exactly like a begin command and decoded as
            // CreOrStartActBean.
            case PushType.CREOGROUPACT://创建或开启分组
            case PushType.CREORSTARTACT://创建或开启活动
                CreOrStartActBean entity = gson.fromJson(body, CreOrStartActBean.class);
                if (!CourseActActivityIsDestroy.getInstance().getShifouyunxing().equals("stop") || !CourseActActivityIsDestroy.getInstance().getShifouyunxing().equals("")) {
                    EventBus.getDefault().post(new WSCourseActEv(entity));
                }
                if (!CourseCurActActivityIsDestroy.getInstance().getShifouyunxing().equals("stop") || !CourseCurActActivityIsDestroy.getInstance().getShifouyunxing().equals("")) {
                    EventBus.getDefault().post(new WSCourseCurActEv(entity));
                }
                break;
            // An interrupt sets the remote screen tag to 1 and notifies each screen whose flag
            // equals start. The toast is shown even when no screen is open.
            case PushType.ABORDMISSION://中断通知
                AbordMission mission = gson.fromJson(body, AbordMission.class);
                //答题统计和日常教学和课程活动和随机选人和分组结果都需要处理
                RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
                if (AnswerStatisticsActivityIsDestroy.getInstance().getShifouyunxing().equals("start"))
                    EventBus.getDefault().post(new WSAnswerStatisticsAbord(mission));//答题统计
                if (CourseCurActActivityIsDestroy.getInstance().getShifouyunxing().equals("start"))
                    EventBus.getDefault().post(new WSCourseCurActAbord(mission));//日常教学
                if (CourseActActivityIsDestroy.getInstance().getShifouyunxing().equals("start"))
                    EventBus.getDefault().post(new WSCourseActAbord(mission));//课程活动
                if (RandomSelectActivityIsDestroy.getInstance().getShifouyunxing().equals("start"))
                    EventBus.getDefault().post(new WSRandomSelectAbord(mission));//随机选人
                if (RandomSelectDetailActivityIsDestroy.getInstance().getShifouyunxing().equals("start"))
                    EventBus.getDefault().post(new WSRandomSelectDetailAbord(mission));//选人结果
                if (SettingGroupResultActivityIsDestroy.getInstance().getShifouyunxing().equals("start"))
                    EventBus.getDefault().post(new WSSettingGroupResultAbord(mission));//分组结果

                ToastManage.show("投屏链接已断开");
                break;
            case PushType.AUTH://登录
                break;
            case PushType.LOGINOUT://登出
                break;
            // Ends the session. It sets the screen and socket status to 1, closes the socket
            // through the app's service connection, then opens MainActivity.
            // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a service and not from
            // an activity.
            case PushType.COURSEDOWN://答题结束
                RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
                WSStatus.getInstance().setWSConnectStatus(1);
                MyApp.getApp().getAppThenConnectFucation().disConnectSocket();
                Intent intent = new Intent(MyApp.getApp(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case PushType.DelAct://删除活动
                FinishAct finishAct1 = gson.fromJson(body, FinishAct.class);
                if (!CourseActActivityIsDestroy.getInstance().getShifouyunxing().equals("stop") || !CourseActActivityIsDestroy.getInstance().getShifouyunxing().equals("")) {
                    EventBus.getDefault().post(new WSCourseDelActEv(finishAct1));
                }
                if (!CourseCurActActivityIsDestroy.getInstance().getShifouyunxing().equals("stop") || !CourseCurActActivityIsDestroy.getInstance().getShifouyunxing().equals("")) {
                    EventBus.getDefault().post(new WSCourseCurDelActEv(finishAct1));
                }
                break;
            case PushType.FinishAct://活动结束
                FinishAct finishAct = gson.fromJson(body, FinishAct.class);
                if (!CourseActActivityIsDestroy.getInstance().getShifouyunxing().equals("stop") || !CourseActActivityIsDestroy.getInstance().getShifouyunxing().equals("")) {
                    EventBus.getDefault().post(new WSCourseFinishActEv(finishAct));
                }
                if (!CourseCurActActivityIsDestroy.getInstance().getShifouyunxing().equals("stop") || !CourseCurActActivityIsDestroy.getInstance().getShifouyunxing().equals("")) {
                    EventBus.getDefault().post(new WSCourseCurFinshActEv(finishAct));
                }
                break;
            case PushType.RANDOMSTUINFO://随机选人
                RandomSelectStuIn stuIn = gson.fromJson(body, RandomSelectStuIn.class);
                if (RandomSelectDetailActivityIsDestroy.getInstance().getShifouyunxing().equals("start")) {
                    EventBus.getDefault().post(new WSRandomStuIn(stuIn));
                }
                break;
            // msg.type routes a score: 0 goes to the statistics and random-select detail screens,
            // 1 goes to the group result screen, and any other value is dropped.
            case PushType.StaticStuScore://学生分组后的成绩（发起抢答以后，学生分组后的成绩）
                ScoreEntity scoreEntity = gson.fromJson(body, ScoreEntity.class);
                //统计和分组结果需要处理
                if (AnswerStatisticsActivityIsDestroy.getInstance().getShifouyunxing().equals("start") && scoreEntity.msg.type == 0)
                    EventBus.getDefault().post(new WSScoreEv(scoreEntity));//日常教学随机选人发起抢答后，学生得分

                if (RandomSelectDetailActivityIsDestroy.getInstance().getShifouyunxing().equals("start") && scoreEntity.msg.type == 0)
                    EventBus.getDefault().post(new WSScoreRandomEv(scoreEntity));

                if (SettingGroupResultActivityIsDestroy.getInstance().getShifouyunxing().equals("start") && scoreEntity.msg.type == 1)
                    EventBus.getDefault().post(new WSScoreGroupEv(scoreEntity));

                break;
            // The four statistics commands share StaticStuIn and one event class; the command
            // string passed along tells the statistics screen which kind arrived.
            case PushType.StaticStuInSign://签到
                StaticStuIn staticStuIn = gson.fromJson(body, StaticStuIn.class);
                if (!AnswerStatisticsActivityIsDestroy.getInstance().getShifouyunxing().equals("stop") || !AnswerStatisticsActivityIsDestroy.getInstance().getShifouyunxing().equals(""))
                    EventBus.getDefault().post(new WSAnswerStatisticsEv(staticStuIn, PushType.StaticStuInSign));
                break;
            case PushType.StaticStuInDiscuss://讨论
                StaticStuIn staticStuIn1 = gson.fromJson(body, StaticStuIn.class);
                if (!AnswerStatisticsActivityIsDestroy.getInstance().getShifouyunxing().equals("stop") || !AnswerStatisticsActivityIsDestroy.getInstance().getShifouyunxing().equals(""))
                    EventBus.getDefault().post(new WSAnswerStatisticsEv(staticStuIn1, PushType.StaticStuInDiscuss));
                break;
            case PushType.StaticStuInRace://抢答
                StaticStuIn staticStuInRace = gson.fromJson(body, StaticStuIn.class);
                if (!AnswerStatisticsActivityIsDestroy.getInstance().getShifouyunxing().equals("stop") || !AnswerStatisticsActivityIsDestroy.getInstance().getShifouyunxing().equals(""))
                    EventBus.getDefault().post(new WSAnswerStatisticsEv(staticStuInRace, PushType.StaticStuInRace));
                break;
            case PushType.StaticStuInTicket://抢红包
                StaticStuIn staticStuInTicket = gson.fromJson(body, StaticStuIn.class);
                if (!AnswerStatisticsActivityIsDestroy.getInstance().getShifouyunxing().equals("stop") || !AnswerStatisticsActivityIsDestroy.getInstance().getShifouyunxing().equals(""))
                    EventBus.getDefault().post(new WSAnswerStatisticsEv(staticStuInTicket, PushType.StaticStuInTicket));
                break;
            // A new student is announced both to the statistics screen and to the current-course
            // screen, each with its own event type.
            case PushType.StaticStuInNoStatic://新学生加入
                StaticStuIn staticStuInNoStatic = gson.fromJson(body, StaticStuIn.class);
                //统计和日常互动需要处理
                if (!AnswerStatisticsActivityIsDestroy.getInstance().getShifouyunxing().equals("stop") || !AnswerStatisticsActivityIsDestroy.getInstance().getShifouyunxing().equals(""))
                    EventBus.getDefault().post(new WSAnswersNewStuJoinClassEv(staticStuInNoStatic));

                if (!CourseCurActActivityIsDestroy.getInstance().getShifouyunxing().equals("stop") || !CourseCurActActivityIsDestroy.getInstance().getShifouyunxing().equals(""))
                    EventBus.getDefault().post(new WSAnswersNewStuJoinCurClassEv(staticStuInNoStatic));
                break;
        }
    }

    /**
     * 登录注册
     */
    public void registAddress() {
        // Builds the Login frame: action Login, msgId 1, the current user token and clientType
        // APP. Sending it does not set isRegster; that waits for LoginResp in handleMessage.
        BasePushBean<LoginBody> basePushBean = new BasePushBean<>();
        basePushBean.setAction(PushType.AUTH);
        basePushBean.setMsgId(1);
        String token = UserManage.getInstance().getToken();
        LoginBody login = new LoginBody();
        login.token = token;
        login.clientType = "APP";
        basePushBean.setParams(login);
        sendMessage(basePushBean);
    }

    /**
     * 退出
     */
    public void LoginOutAddress() {
        // The logout frame carries only the token; unlike login it sets no msgId.
        BasePushBean<LoginOutBody> basePushBean = new BasePushBean<>();
        basePushBean.setAction(PushType.LOGINOUT);
        String token = UserManage.getInstance().getToken();
        LoginOutBody login = new LoginOutBody();
        login.token = token;
        basePushBean.setParams(login);
        sendMessage(basePushBean);
    }


    /**
     * 服务器心跳（保持长链接）
     */
    public void HeartBeat() {
        // The heartbeat frame carries the token. SocketClient forwards the server's heartbeatResp,
        // and handleMessage ignores it.
        BasePushBean<PingBody> basePushBean = new BasePushBean<>();
        basePushBean.setAction(PushType.PING);
        String token = UserManage.getInstance().getToken();
        PingBody login = new PingBody();
        login.token = token;
        basePushBean.setParams(login);
        sendMessage(basePushBean);
    }

    /**
     * Serializes any bean with Gson and sends it as one text frame. With no client the message is
     * dropped and nothing is kept for a later connection.
     */
    public void sendMessage(Object msg) {
        String jsonString = gson.toJson(msg);
        // 消息内容含 token，不写入日志
        Log.v(TAG, "sendMessage===");
        if (null != mSocketClient) {
            mSocketClient.send(jsonString);
        }

    }

}
