/*
 * Drives the classroom screens under Robolectric against a shared HTTP stub server and a live
 * socket session. Before each test, logIn signs in again, points the socket URL at the server,
 * loads the stage ids and binds PushJRService so the app's connection helper can reach it.
 * closeScreens then tears down every tracked screen and the service. Tests click real views and
 * follow each started intent into the next screen. They call stub routes to act as students or as
 * the big screen, and await waits for results by moving the main looper's clock and polling.
 */
package com.taltalio.zjyd_android.ui.courseAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonParser;
import com.taltalio.zjyd_android.Constant;
import com.taltalio.zjyd_android.MyApp;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.TestBackend;
import com.taltalio.zjyd_android.WSsocket.ConnectFucation;
import com.taltalio.zjyd_android.WSsocket.Proxy;
import com.taltalio.zjyd_android.WSsocket.PushJRService;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.RemoteScreenStatus;
import com.taltalio.zjyd_android.beans.requestVo.QRCodeRq;
import com.taltalio.zjyd_android.dialogs.DialogHint;
import com.taltalio.zjyd_android.dialogs.DoScoreDialog;
import com.taltalio.zjyd_android.dialogs.QrCodeDialog;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.CourseActActivity;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment.CourseResFrag;
import com.taltalio.zjyd_android.ui.courseAct.courseResRemote.RemoteResActivity;
import com.taltalio.zjyd_android.ui.courseAct.createQuestion.CreateQuestionActivity;
import com.taltalio.zjyd_android.ui.courseCurrentAct.CourseCurActActivity;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Entity.CourseCurActEntity;
import com.taltalio.zjyd_android.ui.courseCurrentAct.requestVo.RequestNR;
import com.taltalio.zjyd_android.ui.courseAct.pickUp.CreatePickUpActivity;
import com.taltalio.zjyd_android.ui.courseAct.randomSelect.RandomSelectActivity;
import com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail.RandomSelectDetailActivity;
import com.taltalio.zjyd_android.ui.courseAct.settingGroup.SettingGroupActivity;
import com.taltalio.zjyd_android.ui.courseAct.settingGroup.requestVo.SetGroupRq;
import com.taltalio.zjyd_android.ui.courseAct.settingGroupResult.SettingGroupResultActivity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.SignInActivity;
import com.taltalio.zjyd_android.ui.courseAct.signIn.requestVo.StartActRq;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.main.MainActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.MobileTeachingActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.MobileTeachingContentActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.AnswerStatisticsActivity;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.Fragment.AnswerStatisticsListFragmentA;
import com.taltalio.zjyd_android.ui.mobileTeaching.act.discuss.CreateDiscussActivity;
import com.taltalio.zjyd_android.ui.qrcode.QRCodeActivity;
import com.taltalio.zjyd_android.ui.videoRecorder.VideoRecorderActivity;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** The classroom's jobs, through its screens, against the backend stand-in and its socket. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomJobsTest {
    /**
     * Shared by all tests, because TestBackend.get returns the same instance on every call.
     */
    private static StubServer server;
    /** Every screen a test opens; destroyed after it, so none stays registered on the app-wide EventBus. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    private ConnectFucation socket;
    /**
     * Rebuilt in each logIn and destroyed in closeScreens.
     */
    private ServiceController<PushJRService> service;

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        service.destroy();
        // Clearing the static instance means the next test does not reuse this test's Proxy.
        Proxy.sInstance = null;
    }

    @Before
    public void logIn() throws Exception {
        // Started here, not in @BeforeClass: its TLS context must come from the provider the test's sandbox installs.
        server = TestBackend.get();
        // The random pick's wave runs for ever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // With the choreographer paused, frames run only as idling moves the clock, one every
        // 16ms, so each 25ms idle in await runs at least one frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Keeps the returned user in UserManage; linkTheBigScreen later reads that user's id.
        TestBackend.signIn("teacher");
        SPStaticUtils.put("isLogin", true);
        String url = ApiManage.getSystemApi().getUrl(Collections.singletonMap("clientType", "APP")).blockingGet().data.url;
        // Every "https" in the URL becomes "wss", so the socket dials the same host and port as
        // the API.
        Constant.SOCKET_CONNENT_URL = url.replace("https", "wss");
        // The backend returns classroom r1's stage ids in the order before, current, after; a list
        // of fewer than three would throw on these get calls.
        List<String> steps = ApiManage.getSystemApi().getStepId("r1").blockingGet().data;
        StepIdSave.getInstance().setStepBefore(steps.get(0));
        StepIdSave.getInstance().setStepId(steps.get(1));
        StepIdSave.getInstance().setStepAfter(steps.get(2));
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(PushJRService.class).create();
        // A bindService call for PushJRService is answered with the binder of this created
        // service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushJRService.class), service.get().onBind(null));
        // The app's connection helper; tests call reConnectService on it and wait on isRegister or
        // isDisConnected.
        socket = MyApp.getApp().getAppThenConnectFucation();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 400 times. Each round moves the main looper 25ms of fake time, checks the
        // condition, then sleeps 25ms of real time so the socket and HTTP threads can run, which
        // gives about 10s before the test fails.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (done.call()) return;
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /** A seed class of today: r1 by default; tests that end a class take their own. */
    private static LvItem seedClass(String id, String courseId, String catalogId) {
        LvItem item = new LvItem();
        item.id = id;
        item.courseId = courseId;
        item.catalogId = catalogId;
        item.classStatus = 1;
        return item;
    }

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    /**
     * Class r1 with course c1 and stage k11, the classroom whose stage ids logIn loaded.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        return open(screen, seedClass("r1", "c1", "k11"));
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> screen, LvItem classInfo) {
        // Every screen gets an empty CourseInfo together with the class as its extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("courseInfo", new CourseInfo()).putExtra("classInfo", classInfo);
        // setup runs the screen up to resumed and visible, and tracking it lets closeScreens shut
        // it down.
        return track(Robolectric.buildActivity(screen, intent).setup());
    }

    /** The texts of every TextView on the screen, joined by "|". */
    private static String texts(View view) {
        // The walk ends at a TextView and recurses into groups, so a layout holding texts A and B
        // yields "A|B|", which tests match with contains.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static String stub(String route) throws Exception {
        // Stub routes both report server state and trigger server events, such as a student's
        // sign-in or a dropped big screen.
        return new String(get("stub/" + route), StandardCharsets.UTF_8);
    }

    /** A stored file's bytes, as the media API serves them. */
    private static byte[] media(String id) throws Exception {
        return get("api/media/api/v1/media/getMedia/" + id);
    }

    private static byte[] get(String path) throws Exception {
        // Paths are appended directly to server.url(), so that URL must end with a slash.
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The activities running in class r1, as the backend keeps them. */
    private static List<CourseCurActEntity.DataBean> running() {
        // Only the first page of 20 is read, so a class with more than 20 running activities would
        // be cut short here.
        RequestNR page = new RequestNR();
        page.classroomId = "r1";
        page.pageNum = 1;
        page.pageSize = 20;
        return ApiManage.getSystemApi().getCourseCurAct(HttpRequestUtil.body(page)).blockingGet().data.data;
    }

    /** Gives the score at the given place in the score dialog that the screen shows. */
    private static void score(FragmentActivity screen, int place) throws Exception {
        View dialog = shown(screen, DoScoreDialog.class).getView();
        RecyclerView scores = dialog.findViewById(R.id.list);
        // The dialog lists 11 scores, and pending adapter updates are waited out so child index
        // and position agree; place 5 then gives the +5 that
        // aRaceIsAnsweredAndTheScoreGivenIsStored looks for.
        await(() -> scores.getChildCount() == 11 && !scores.hasPendingAdapterUpdates());
        scores.getChildAt(place).performClick();
        dialog.findViewById(R.id.doScoreConfirm).performClick();
    }

    /** The screen the app starts next, which must be the given one. */
    private static Intent started(Class<? extends Activity> screen) throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one start,
        // and a different screen started first fails the assert.
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static <T extends Activity> ActivityController<T> next(Class<T> screen) throws Exception {
        // The new screen is built from the intent the app actually started, so it receives the
        // extras the app passed.
        return track(Robolectric.buildActivity(screen, started(screen)).setup());
    }

    /** Saves the classroom's state and builds it anew from that state, as the system does after it dies. */
    private static CourseActActivity recreated(ActivityController<CourseActActivity> first) {
        Bundle saved = new Bundle();
        // The same bundle later goes to create and to restoreInstanceState, so fragments and
        // dialogs come back from saved state.
        first.saveInstanceState(saved).pause().stop().destroy();
        // The old controller is already destroyed, so it leaves the tracked list before the new
        // one is added.
        screens.remove(first);
        return track(Robolectric.buildActivity(CourseActActivity.class, first.getIntent())
                .create(saved).start().restoreInstanceState(saved).resume().visible()).get();
    }

    private static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        // Returns the first fragment of the type in the activity's own fragment manager; child
        // fragment managers are not searched.
        await(() -> (found[0] = screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null)) != null);
        return type.cast(found[0]);
    }

    @Test
    public void aStudentsSignInReachesTheStatisticsThroughTheSocket() throws Exception {
        socket.reConnectService();
        // The socket must be logged in before the stub pushes anything, or the statistics screen
        // would miss the sign-in.
        await(socket::isRegister);
        SignInActivity signIn = open(SignInActivity.class).get();
        signIn.findViewById(R.id.SignInBtn1).performClick();
        AnswerStatisticsActivity statistics = next(AnswerStatisticsActivity.class).get();
        View root = statistics.getWindow().getDecorView();
        // The stub class starts with six students not signed in; one sign-in moves the counts to 1
        // and 5.
        await(() -> texts(root).contains("未签到(6)"));
        // The activity id ties the stub's sign-in to the activity that this screen opened.
        stub("sign?student=s2&activity=" + statistics.getActivityId());
        await(() -> texts(root).contains("已签到(1)") && texts(root).contains("未签到(5)"));
    }

    @Test
    public void aRaceIsAnsweredAndTheScoreGivenIsStored() throws Exception {
        socket.reConnectService();
        await(socket::isRegister);
        CreatePickUpActivity create = open(CreatePickUpActivity.class).get();
        ((TextView) create.findViewById(R.id.iv_content)).setText("1+1=?");
        create.findViewById(R.id.iv_create_btn).performClick();
        AnswerStatisticsActivity statistics = next(AnswerStatisticsActivity.class).get();
        stub("race?student=s3&activity=" + statistics.getActivityId());
        View root = statistics.getWindow().getDecorView();
        await(() -> texts(root).contains("已抢答(1)"));
        RecyclerView answered = shown(statistics, AnswerStatisticsListFragmentA.class).getView().findViewById(R.id.iv_answer_list);
        // Waits for the single answer row to be bound before its score button is clicked.
        await(() -> answered.getChildCount() == 1 && !answered.hasPendingAdapterUpdates());
        answered.getChildAt(0).findViewById(R.id.iv_score_btn).performClick();
        score(statistics, 5);
        await(() -> texts(answered).contains("+5"));
        // Everything is torn down first, so the reopened screen can only show +5 if the server
        // stored it; the reopened screen uses the same intent and loads the same activity.
        closeScreens();
        AnswerStatisticsActivity reopened = track(Robolectric.buildActivity(AnswerStatisticsActivity.class, statistics.getIntent()).setup()).get();
        RecyclerView stored = shown(reopened, AnswerStatisticsListFragmentA.class).getView().findViewById(R.id.iv_answer_list);
        await(() -> texts(stored).contains("+5"));
    }

    @Test
    public void aRandomPickShowsThePickedStudents() throws Exception {
        RandomSelectActivity random = open(RandomSelectActivity.class).get();
        random.findViewById(R.id.RandomSelectBtn1).performClick();
        RandomSelectDetailActivity picked = next(RandomSelectDetailActivity.class).get();
        TextView one = picked.findViewById(R.id.randomTypeOnlyOneName);
        // The pick appears only after the wave's frames have run, which await drives by moving the
        // clock.
        await(() -> one.isShown() && one.getText().length() > 0);
        String first = one.getText().toString();
        TextView badge = picked.findViewById(R.id.ic_score_tx_One), button = picked.findViewById(R.id.randomTypeOnlyOneBtn1);
        button.performClick();
        score(picked, 9);
        // After a +9 score, the badge shows it and the button's label changes.
        await(() -> badge.isShown() && "+9".contentEquals(badge.getText()) && "修改".contentEquals(button.getText()));
        picked.findViewById(R.id.RandomSelectBtn1).performClick();
        // A second pick must show a name different from the first pick.
        await(() -> one.isShown() && one.getText().length() > 0 && !first.contentEquals(one.getText()));
        // The new pick is not scored yet.
        assertFalse(badge.isShown());
        assertEquals("评分", button.getText().toString());
    }

    @Test
    public void scanningTheBigScreensCodeCastsAndItsInterruptEndsTheCast() throws Exception {
        socket.reConnectService();
        await(socket::isRegister);
        CourseActActivity classroom = open(CourseActActivity.class).get();
        classroom.findViewById(R.id.bannerTb1).performClick();
        MobileTeachingActivity cast = next(MobileTeachingActivity.class).get();
        cast.findViewById(R.id.iv_cast_screen_btn).performClick();
        // The cast button starts the scanner for a result, and its intent is kept so the result
        // can be routed back to the cast screen.
        Intent scan = shadowOf(cast).getNextStartedActivityForResult().intent;
        File qr = Files.write(File.createTempFile("screen", ".png").toPath(), get("stub/screen/qr?classroom=r1")).toFile();
        // The stub's QR image for r1 is written to a temp file, and its path is put in the
        // zjyd.camera system property before the scanner screen is built.
        System.setProperty("zjyd.camera", qr.getPath());
        ActivityController<QRCodeActivity> camera = track(Robolectric.buildActivity(QRCodeActivity.class, scan).setup());
        await(() -> camera.get().isFinishing());
        // Once the scanner finishes, its result intent is delivered to the cast screen with
        // RESULT_OK.
        shadowOf(cast).receiveResult(scan, Activity.RESULT_OK, shadowOf(camera.get()).getResultIntent());
        TextView status = classroom.findViewById(R.id.RemoteStatusTx);
        // The tag reaches 2 once the link is made; the stub's drop then interrupts the cast, and
        // the tag returns to 1 with the status label reset.
        await(() -> RemoteScreenStatus.getInstance().getRemoteScreenTag() == 2);
        assertTrue(stub("screen?classroom=r1").contains("\"linked\":true"));
        stub("screen/drop?classroom=r1");
        await(() -> RemoteScreenStatus.getInstance().getRemoteScreenTag() == 1 && "开始投屏".contentEquals(status.getText()));
    }

    @Test
    public void stoppingTheCastByItsButtonUnlinksTheBigScreen() throws Exception {
        linkTheBigScreen("r1");
        // The big screen is linked through the API and the tag is set to 2 by hand, as a scan
        // would leave it.
        RemoteScreenStatus.getInstance().setRemoteScreenTag(2);
        CourseActActivity classroom = open(CourseActActivity.class).get();
        classroom.findViewById(R.id.bannerTb1).performClick();
        // With the tag at 2, the banner button asks for confirmation in a hint dialog, and
        // confirming unlinks the screen.
        shown(classroom, DialogHint.class).getView().findViewById(R.id.iv_confirm_btn).performClick();
        TextView status = classroom.findViewById(R.id.RemoteStatusTx);
        await(() -> RemoteScreenStatus.getInstance().getRemoteScreenTag() == 1 && "开始投屏".contentEquals(status.getText()));
        assertTrue(stub("screen?classroom=r1").contains("\"linked\":false"));
    }

    @Test
    public void endingTheClassReturnsToTheMainScreen() throws Exception {
        socket.reConnectService();
        await(socket::isRegister);
        CourseActActivity classroom = open(CourseActActivity.class, seedClass("r5", "c3", "k41")).get();
        classroom.findViewById(R.id.bannerTb3).performClick();
        DialogHint confirm = shown(classroom, DialogHint.class);
        confirm.getView().findViewById(R.id.iv_confirm_btn).performClick();
        // Confirming ends the class: the main screen is started and the socket disconnects.
        started(MainActivity.class);
        await(socket::isDisConnected);
    }

    @Test
    public void theClassroomHubListsAnActivityBegunElsewhere() throws Exception {
        socket.reConnectService();
        await(socket::isRegister);
        CourseActActivity classroom = open(CourseActActivity.class).get();
        View root = classroom.getWindow().getDecorView();
        // The hub's first list is waited for before the vote begins through the API, so the later
        // text shows the hub updating after that call.
        await(() -> texts(root).contains("签到"));
        beginAVote("r1", "k11", StepIdSave.getInstance().getStepId());
        await(() -> texts(root).contains("课堂小投票"));
    }

    @Test
    public void aVoteWithOptionsOpensItsStatisticsAndCountsAVote() throws Exception {
        socket.reConnectService();
        await(socket::isRegister);
        CreateQuestionActivity create = open(CreateQuestionActivity.class).get();
        ((TextView) create.findViewById(R.id.CreateQuestionEdi)).setText("最喜欢的函数?");
        View options = create.findViewById(R.id.aniRot1);
        create.findViewById(R.id.RB3).performClick();
        // The click on RB3 reveals the options view, and its height is waited on so the form is
        // complete before it is sent.
        await(() -> options.getHeight() > 0);
        create.findViewById(R.id.CreateQuestionBtn1).performClick();
        AnswerStatisticsActivity statistics = next(AnswerStatisticsActivity.class).get();
        View root = statistics.getWindow().getDecorView();
        assertTrue(texts(root).contains("投票统计"));
        stub("vote?student=s4&content=A&activity=" + statistics.getActivityId());
        await(() -> texts(root).contains("已投票(1)"));
    }

    @Test
    public void closingARunningActivityTakesItOffTheCurrentList() throws Exception {
        socket.reConnectService();
        await(socket::isRegister);
        StartActRq signIn = new StartActRq();
        signIn.classroomId = "r1";
        signIn.courseId = "c1";
        signIn.catalogId = "k11";
        signIn.stepId = StepIdSave.getInstance().getStepId();
        signIn.activityName = "签到";
        signIn.ruleType = 1;
        // Two running, so that a second removal would show.
        for (int i = 0; i < 2; i++) ApiManage.getSystemApi().startCourseAct(HttpRequestUtil.body(signIn)).blockingGet();
        CourseCurActActivity current = open(CourseCurActActivity.class).get();
        RecyclerView list = current.findViewById(R.id.list);
        await(() -> list.getChildCount() > 1 && !list.hasPendingAdapterUpdates());
        int running = list.getAdapter().getItemCount();
        list.getChildAt(0).findViewById(R.id.CourseCurActShutDown).performClick();
        // Waits until at least one row has gone.
        await(() -> list.getAdapter().getItemCount() <= running - 1);
        // Both the server's close push and the close answer have come: only the closed one is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(running - 1, list.getAdapter().getItemCount());
        // The server's list agrees with the screen: one fewer activity is running.
        assertEquals(running - 1, running().size());
    }

    @Test
    public void theServersOverPushEndsTheClass() throws Exception {
        socket.reConnectService();
        await(socket::isRegister);
        open(CourseActActivity.class, seedClass("r4", "c2", "k31"));
        // The stub pushes the class-over message for r4, and the app must return to the main
        // screen without any click.
        stub("over?classroom=r4");
        started(MainActivity.class);
    }

    @Test
    public void theJoinCodeIsFetchedAndShown() throws Exception {
        // The code is fetched first from the same API the dialog uses, so there is a value to
        // compare with what the dialog shows.
        Object code = ApiManage.getSystemApi().reqQrCode(Collections.singletonMap("courseId", "c1")).blockingGet().data;
        // Both screens carry the QR button and must show the same code.
        for (Class<? extends FragmentActivity> screen : Arrays.asList(CourseActActivity.class, CourseCurActActivity.class)) {
            FragmentActivity classroom = open(screen).get();
            classroom.findViewById(R.id.QrCodeImg).performClick();
            View dialog = shown(classroom, QrCodeDialog.class).getView();
            await(() -> code.equals(((TextView) dialog.findViewById(R.id.code)).getText().toString()));
        }
    }

    @Test
    public void theJoinCodeStaysShownWhenTheClassroomIsRecreated() throws Exception {
        Object code = ApiManage.getSystemApi().reqQrCode(Collections.singletonMap("courseId", "c1")).blockingGet().data;
        ActivityController<CourseActActivity> classroom = open(CourseActActivity.class);
        classroom.get().findViewById(R.id.QrCodeImg).performClick();
        shown(classroom.get(), QrCodeDialog.class);
        View dialog = shown(recreated(classroom), QrCodeDialog.class).getView();
        // The text is checked at once, right after the restored fragment is found, so it must
        // survive the recreation and not be fetched again later.
        assertEquals(code, ((TextView) dialog.findViewById(R.id.code)).getText().toString());
    }

    @Test
    public void theResourcesTabShowsTheStageChosenInTheHub() throws Exception {
        CourseActActivity classroom = open(CourseActActivity.class).get();
        classroom.findViewById(R.id.img).performClick();
        // The latest popup is the one the img click opened; typeTwo picks the second stage, whose
        // list holds the one named resource.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.typeTwo).performClick();
        ((ViewGroup) classroom.findViewById(R.id.indicator)).getChildAt(1).performClick();
        RecyclerView resources = shown(classroom, CourseResFrag.class).getView().findViewById(R.id.list);
        // Exactly one row must show, so resources of the first stage would fail the count.
        await(() -> resources.getChildCount() == 1 && texts(resources).contains("函数导入视频"));
    }

    @Test
    public void theMobileTeachingMenuOffersTheEightToolsAndOpensThem() throws Exception {
        CourseActActivity classroom = open(CourseActActivity.class).get();
        classroom.findViewById(R.id.bannerTb2).performClick();
        RecyclerView tools = next(MobileTeachingContentActivity.class).get().findViewById(R.id.iv_act_list);
        // Waits until all eight tools are bound and laid out, so child indexes match adapter
        // positions.
        await(() -> tools.getAdapter().getItemCount() == 8 && tools.getChildCount() == 8 && !tools.hasPendingAdapterUpdates());
        assertEquals("签到", ((TextView) tools.getChildAt(1).findViewById(R.id.iv_description)).getText().toString());
        tools.getChildAt(1).performClick();
        next(SignInActivity.class);
        assertEquals("分组", ((TextView) tools.getChildAt(7).findViewById(R.id.iv_description)).getText().toString());
        // The tools screen stays open after SignInActivity starts, so its row 7 can still be
        // clicked.
        tools.getChildAt(7).performClick();
        next(SettingGroupActivity.class);
    }

    @Test
    public void enteringTheClassroomConnectsAndLogsInTheSocket() throws Exception {
        socket.reConnectService();
        CourseActActivity classroom = open(CourseActActivity.class).get();
        // Here the wait for registration follows the classroom's opening.
        await(socket::isRegister);
        assertEquals("课堂教学", ((TextView) classroom.findViewById(R.id.iv_title)).getText().toString());
    }

    @Test
    public void aDiscussionWithTwoImagesUploadsThemAndStartsWithTheirFileIds() throws Exception {
        // Storage permissions are granted up front so the add button goes on to start the image
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CreateDiscussActivity create = open(CreateDiscussActivity.class).get();
        ((TextView) create.findViewById(R.id.iv_content)).setText("说说这两张图的不同");
        create.findViewById(R.id.iv_add_btn).performClick();
        Intent pick = started(ImagesSelectorActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        Set<String> picked = new HashSet<>();
        for (String seed : new String[]{"img-a", "img-b"}) {
            // Seed images img-a and img-b are fetched from the media API and written to temp
            // files; their Base64 forms are what the uploads must match.
            byte[] bytes = media(seed);
            paths.add(Files.write(File.createTempFile(seed, ".png").toPath(), bytes).toString());
            picked.add(Base64.getEncoder().encodeToString(bytes));
        }
        // The picker's result carries the file paths under selector_results.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", paths));
        // The screen's buttons share one listener, which drops a click within a second of the last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        create.findViewById(R.id.iv_create_btn).performClick();
        String activityId = next(AnswerStatisticsActivity.class).get().getActivityId();
        String ruleContent = running().stream().filter(a -> a.id.equals(activityId)).findFirst().get().ruleContent;
        Set<String> uploaded = new HashSet<>();
        // ruleContent holds the uploaded file ids joined by commas; each file is fetched back and
        // compared by content as a set, so order does not matter.
        for (String id : ruleContent.split(",")) {
            uploaded.add(Base64.getEncoder().encodeToString(media(id)));
        }
        assertEquals(picked, uploaded);
    }

    @Test
    public void aGroupScoreGivenOnTheGroupResultsScreenIsStored() throws Exception {
        SetGroupRq groups = new SetGroupRq();
        groups.classroomId = "r1";
        groups.courseId = "c1";
        groups.catalogId = "k11";
        groups.stepId = StepIdSave.getInstance().getStepId();
        groups.num = "2";
        // Starts a two-group activity through the API so the current list has a row to open.
        ApiManage.getSystemApi().setGroup(HttpRequestUtil.body(groups)).blockingGet();
        CourseCurActActivity current = open(CourseCurActActivity.class).get();
        RecyclerView running = current.findViewById(R.id.list);
        await(() -> running.getChildCount() > 0 && !running.hasPendingAdapterUpdates());
        // Clicking the row's root opens the group result screen.
        running.getChildAt(0).findViewById(R.id.root).performClick();
        SettingGroupResultActivity result = next(SettingGroupResultActivity.class).get();
        RecyclerView list = result.findViewById(R.id.list);
        await(() -> list.getChildCount() > 0 && !list.hasPendingAdapterUpdates());
        list.getChildAt(0).findViewById(R.id.DoScore).performClick();
        score(result, 4);
        await(() -> texts(list.getChildAt(0)).contains("+4"));
        // Reopened from the same intent, so the list loads again from the server and must still
        // show +4.
        SettingGroupResultActivity reopened = track(Robolectric.buildActivity(SettingGroupResultActivity.class, result.getIntent()).setup()).get();
        RecyclerView stored = reopened.findViewById(R.id.list);
        await(() -> stored.getChildCount() > 0 && texts(stored.getChildAt(0)).contains("+4"));
    }

    @Test
    public void aResourceOpenedWhileCastingShowsOnTheBigScreenAndItsPageDownTurnsItsPage() throws Exception {
        linkTheBigScreen("r5");
        // The finally block resets this static tag to 1, so later tests do not start with the tag
        // at 2.
        RemoteScreenStatus.getInstance().setRemoteScreenTag(2);
        try {
            CourseActActivity classroom = open(CourseActActivity.class, seedClass("r5", "c3", "k41")).get();
            ((ViewGroup) classroom.findViewById(R.id.indicator)).getChildAt(1).performClick();
            RecyclerView resources = shown(classroom, CourseResFrag.class).getView().findViewById(R.id.list);
            await(() -> resources.getChildCount() == 1 && !resources.hasPendingAdapterUpdates());
            resources.getChildAt(0).performClick();
            RemoteResActivity remote = next(RemoteResActivity.class).get();
            // Opening the resource while the tag is 2 sends it to the big screen, where the stub's
            // screen state shows res4.
            await(() -> stub("screen?classroom=r5").contains("\"resourceId\":\"res4\""));
            remote.findViewById(R.id.down).performClick();
            // The down button turns the page, and the stub's state then shows page 2.
            await(() -> stub("screen?classroom=r5").contains("\"page\":2"));
            remote.findViewById(R.id.iv_title_right_btn).performClick();
            // The right title button closes the resource screen and returns the big screen to the
            // class view.
            await(() -> remote.isFinishing() && stub("screen?classroom=r5").contains("\"show\":\"class\""));
        } finally {
            RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        }
    }

    @Test
    public void aRecordedVideoIsUploadedAndPlaysOnTheBigScreen() throws Exception {
        linkTheBigScreen("r1");
        VideoRecorderActivity recorder = openTheRecorder();
        View record = recorder.findViewById(R.id.iv_start_btn);
        // mMediaRecorder is a private field of the screen, read by reflection so its shadow state
        // can be checked.
        MediaRecorder media = ReflectionHelpers.getField(recorder, "mMediaRecorder");
        // A raw touch down on the button starts the recording, so the button is driven by motion
        // events rather than clicks.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        await(() -> shadowOf(media).getState() == ShadowMediaRecorder.STATE_RECORDING);
        // The shadow recorder writes nothing: the test writes the recording where the app set it to go.
        byte[] video = "a recorded video".getBytes(StandardCharsets.UTF_8);
        Files.write(Paths.get(shadowOf(media).getOutputPath()), video);
        // Held past the button's three-second minimum, in frame-sized steps so that its ring animates.
        for (int i = 0; i < 130; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 4000, MotionEvent.ACTION_UP, 0, 0, 0));
        // Finishing uploads the video and plays it on the linked screen; the hint dialog that
        // follows marks the point where the stub state is read.
        recorder.findViewById(R.id.iv_recorder_finish_upload_btn).performClick();
        DialogHint close = shown(recorder, DialogHint.class);
        String screen = stub("screen?classroom=r1");
        assertTrue(screen.contains("\"resourceType\":\"1\"") && screen.contains("\"playing\":true"));
        String played = JsonParser.parseString(screen).getAsJsonObject().getAsJsonObject("data").get("resourceId").getAsString();
        // The screen state's resourceId is the uploaded file's id, and fetching that file must
        // return the bytes written above.
        assertEquals(new String(video, StandardCharsets.UTF_8), new String(media(played), StandardCharsets.UTF_8));
        // Confirming the dialog closes the recorder and stops playback on the big screen.
        close.getView().findViewById(R.id.iv_confirm_btn).performClick();
        await(() -> recorder.isFinishing() && stub("screen?classroom=r1").contains("\"playing\":false"));
    }

    @Test
    public void switchingTheCameraWithOnlyABackOneKeepsTheRecorderOpen() throws Exception {
        VideoRecorderActivity recorder = openTheRecorder();
        recorder.findViewById(R.id.iv_title_right_btn).performClick();
        // With only a back camera, the switch leaves mCurrentCameraFacing false and the recorder
        // does not finish.
        assertFalse(ReflectionHelpers.<Boolean>getField(recorder, "mCurrentCameraFacing"));
        assertFalse(recorder.isFinishing());
    }

    @Test
    public void aRecreatedClassroomStillOpensItsResources() throws Exception {
        ActivityController<CourseActActivity> first = open(CourseActActivity.class);
        // Waits for the resources fragment so that the saved state includes it.
        shown(first.get(), CourseResFrag.class);
        CourseActActivity classroom = recreated(first);
        ((ViewGroup) classroom.findViewById(R.id.indicator)).getChildAt(1).performClick();
        RecyclerView resources = shown(classroom, CourseResFrag.class).getView().findViewById(R.id.list);
        await(() -> resources.getChildCount() == 1 && !resources.hasPendingAdapterUpdates());
        resources.getChildAt(0).performClick();
        started(RemoteResActivity.class);
    }

    @Test
    public void anActivityBegunInAnEmptyStageShowsInTheHub() throws Exception {
        socket.reConnectService();
        await(socket::isRegister);
        CourseCurActActivity.index = 1;
        CourseActActivity classroom = open(CourseActActivity.class, seedClass("r3", "c1", "k21")).get();
        View root = classroom.getWindow().getDecorView();
        await(() -> texts(root).contains("暂未发起活动"));
        // Stage k21 of r3 starts with no activities; the vote is begun with stage id r3-s1 rather
        // than the step id saved in logIn.
        beginAVote("r3", "k21", "r3-s1");
        await(() -> texts(root).contains("课堂小投票"));
    }

    @Test
    public void muteSilencesTheBigScreenAndTheNextStepStartsFromSilence() throws Exception {
        linkTheBigScreen("r1");
        RemoteScreenStatus.getInstance().setRemoteScreenTag(2);
        try {
            CourseActActivity classroom = open(CourseActActivity.class).get();
            classroom.findViewById(R.id.img).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.typeTwo).performClick();
            ((ViewGroup) classroom.findViewById(R.id.indicator)).getChildAt(1).performClick();
            RecyclerView resources = shown(classroom, CourseResFrag.class).getView().findViewById(R.id.list);
            await(() -> resources.getChildCount() == 1 && texts(resources).contains("函数导入视频") && !resources.hasPendingAdapterUpdates());
            resources.getChildAt(0).performClick();
            RemoteResActivity remote = next(RemoteResActivity.class).get();
            await(() -> stub("screen?classroom=r1").contains("\"resourceId\":\"res1\""));
            remote.findViewById(R.id.remoteResVoice3).performClick();
            // remoteResVoice3 mutes the big screen, so its voice is 0.0.
            await(() -> stub("screen?classroom=r1").contains("\"voice\":0.0"));
            remote.findViewById(R.id.remoteResVoice2).performClick();
            // remoteResVoice2 then raises the voice from that silence to 0.1.
            await(() -> stub("screen?classroom=r1").contains("\"voice\":0.1"));
        } finally {
            RemoteScreenStatus.getInstance().setRemoteScreenTag(1);
        }
    }

    /** Begins a vote in a classroom's stage through the API, as the classroom's other devices do. */
    private static void beginAVote(String classroom, String catalog, String stepId) {
        StartActRq vote = new StartActRq();
        vote.classroomId = classroom;
        // Course c1 is used for every classroom passed in.
        vote.courseId = "c1";
        vote.catalogId = catalog;
        vote.stepId = stepId;
        vote.activityType = 4;
        vote.activityName = "课堂小投票";
        vote.ruleType = 1;
        ApiManage.getSystemApi().startCourseAct(HttpRequestUtil.body(vote)).blockingGet();
    }

    /** Opens the recorder on a phone with only a back camera. */
    private static VideoRecorderActivity openTheRecorder() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera 0 as the only camera, facing back.
        ShadowCamera.addCameraInfo(0, back);
        VideoRecorderActivity recorder = open(VideoRecorderActivity.class).get();
        // Robolectric draws no hardware layers, so the preview's texture is handed over as the system would.
        TextureView preview = recorder.findViewById(R.id.iv_texture);
        SurfaceTexture texture = new SurfaceTexture(0);
        preview.setSurfaceTexture(texture);
        // The texture is set on the view and then announced to the screen's listener at 480x640.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 480, 640);
        return recorder;
    }

    /** Links the classroom's big screen by the call the app makes on scanning its code. */
    private static void linkTheBigScreen(String classroom) {
        QRCodeRq link = new QRCodeRq();
        // The scanned code's text is the classroom id and the user's id joined by _#_, so r1 gives
        // r1_#_ followed by the signed-in user's id.
        link.ercode = classroom + "_#_" + UserManage.getInstance().getUser().id;
        link.type = "0";
        link.classroomId = classroom;
        ApiManage.getCourseApi().qrcode(HttpRequestUtil.body(link)).blockingGet();
    }

    @Test
    public void aScoreDialogOpenedOnAGivenScoreConfirmsThatScore() throws Exception {
        FragmentActivity screen = track(Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        int[] confirmed = {-1};
        // A bare FragmentActivity hosts the dialog, opened with +7 as its current score;
        // confirming without choosing a score must pass 7 to the listener.
        DoScoreDialog dialog = new DoScoreDialog(5, null, null, screen, "+7").setOnHintClickListener((d, score) -> confirmed[0] = score);
        dialog.show(screen.getSupportFragmentManager(), "");
        shown(screen, DoScoreDialog.class).getView().findViewById(R.id.doScoreConfirm).performClick();
        assertEquals(7, confirmed[0]);
    }
}
