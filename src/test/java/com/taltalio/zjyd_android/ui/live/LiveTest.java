/*
 * Robolectric tests of the teacher's live lessons, run against the StubServer from TestBackend
 * with the teacher signed in before each test. They cover the calendar's marked days and lists,
 * creating, editing, deleting and starting a lesson, broadcasting with chat, replays, the
 * date-time pickers and fetching the SDK credentials on the main screen. Helpers convert a
 * LocalDate into the two date forms the app uses, read the task rows from the calendar list's
 * adapter and click buttons inside a row. task() reads the server directly through the app's own
 * live API, so a test can check what the screens saved without another screen.
 */
package com.taltalio.zjyd_android.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LiveClassInfo;
import com.taltalio.zjyd_android.beans.LiveReplayInfo;
import com.taltalio.zjyd_android.beans.requestVo.AddLiveTaskRq;
import com.taltalio.zjyd_android.beans.requestVo.LiveClassRq;
import com.taltalio.zjyd_android.beans.requestVo.LiveReplayRq;
import com.taltalio.zjyd_android.dialogs.CreateLiveDialog;
import com.taltalio.zjyd_android.dialogs.SelectTimeDialog;
import com.taltalio.zjyd_android.ui.live.calendarList.LiveCalendarListActivity;
import com.taltalio.zjyd_android.ui.live.liveReplayVideo.LiveReplayVideoActivity;
import com.taltalio.zjyd_android.ui.live.replayList.LiveReplayActivity;
import com.taltalio.zjyd_android.ui.main.MainActivity;
import com.taltalio.zjyd_android.utils.LiveCalendarManage;
import com.taltalio.zjyd_android.utils.UserManage;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.time.Duration;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.taltalio.zjyd_android.TestBackend;

import server.StubServer;

/**
 * The live jobs through their screens, against the backend stand-in: the calendar, a lesson's
 * create/edit/delete, broadcasting with chat, replays, and the SDK credentials.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Set once per class from TestBackend.get(); the tests here reach the server only through
     * ApiManage and the screens.
     */
    private static StubServer server;
    /**
     * JUnit creates a new instance for each test, so every test reads the current day again when
     * it starts.
     */
    private final java.time.LocalDate today = java.time.LocalDate.now();

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    @Before
    public void login() {
        TestBackend.signIn("teacher");
    }

    /**
     * Polls up to 400 times, idling the main looper and sleeping 10 ms each round, so a condition
     * that never holds fails after at least 4 seconds of sleeping.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after the loop, so work posted by the reply that met the condition has run
        // before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static String day(java.time.LocalDate d) {
        // Month and day get no leading zeros, so the fifth of March gives year-3-5; this is the
        // form the lesson times below are built from.
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    private static Calendar calendar(java.time.LocalDate d) {
        // A bare CalendarView day with only year, month and day set. Its toString() is used as the
        // key of LiveCalendarManage's scheme-date map, and it is also passed to onCalendarSelect.
        Calendar c = new Calendar();
        c.setYear(d.getYear());
        c.setMonth(d.getMonthValue());
        c.setDay(d.getDayOfMonth());
        return c;
    }

    /** The tasks the calendar's main list shows, in order. */
    private static List<LiveClassInfo> shown(Activity activity) {
        List<LiveClassInfo> l = new ArrayList<>();
        // The adapter data can hold entries that are not LiveClassInfo, so only LiveClassInfo
        // entries are kept, in adapter order.
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.iv_class_list)).getAdapter()).getData()) {
            if (o instanceof LiveClassInfo) l.add((LiveClassInfo) o);
        }
        return l;
    }

    private static boolean shows(Activity activity, String taskName) {
        // Matches the full task name exactly, against the adapter data instead of the views, so it
        // does not depend on layout.
        for (LiveClassInfo info : shown(activity)) if (taskName.equals(info.taskName)) return true;
        return false;
    }

    private static void clickInRow(Activity activity, String taskName, int id) {
        // the row listeners drop a click within a second of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = activity.findViewById(R.id.iv_class_list);
        // The row is found by its position in the adapter data, because its view holder is then
        // fetched by that position.
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof LiveClassInfo && taskName.equals(((LiveClassInfo) data.get(i)).taskName)) {
                // The list is measured and laid out at 1080 by 4000 px so the view holder for the
                // found position exists before its button is clicked.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 4000);
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(id).performClick();
                return;
            }
        }
        // Fails when no LiveClassInfo row has exactly this name.
        throw new AssertionError(taskName + " not listed");
    }

    private static LiveClassInfo task(String dateTime, String taskName) {
        // Page 1 with 100 rows per page, so only the day's first 100 tasks are searched. The
        // dateTime value and liveStatus 7 are passed to the server unchanged.
        LiveClassRq rq = new LiveClassRq();
        rq.pageNum = 1;
        rq.pageSize = 100;
        rq.liveStatus = 7;
        rq.dateTime = dateTime;
        rq.teacherId = UserManage.getInstance().getUserId();
        // blockingGet() waits on the current thread for the reply, which works here because the
        // server answers without the main looper.
        for (LiveClassInfo info : ApiManage.getLiveApi().getTeacherLiveRoomList(HttpRequestUtil.body(rq)).blockingGet().data.data) {
            if (info.taskName.equals(taskName)) return info;
        }
        // null means the teacher has no task of that name on that day, and the delete test waits
        // for exactly that.
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void calendarMarksLiveDaysAndListsTheSelectedDay() throws Exception {
        // The activity starts on today, so its first list is today's.
        LiveCalendarListActivity activity = Robolectric.buildActivity(LiveCalendarListActivity.class).setup().get();
        // Today plus two is the last day awaited as marked; once it is in the scheme map, today's
        // mark is checked directly without another wait.
        waitFor(() -> LiveCalendarManage.getInstance().getSchemeDate().containsKey(calendar(today.plusDays(2)).toString()));
        assertTrue(LiveCalendarManage.getInstance().getSchemeDate().containsKey(calendar(today).toString()));
        // Today's list is expected to contain "函数专题直播", which broadcastTodaysLesson also looks up.
        waitFor(() -> shows(activity, "函数专题直播"));
        activity.onCalendarSelect(calendar(today.plusDays(2)), true);
        // Selecting another day must both add that day's lesson and drop today's, so the list is
        // replaced and not extended.
        waitFor(() -> shows(activity, "物理实验答疑") && !shows(activity, "函数专题直播"));
        // the pinned list over the day's list holds the same rows, so a tap on it opens the row it shows
        assertEquals(((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.iv_class_list)).getAdapter()).getData().size(),
                ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.iv_class_list_cur)).getAdapter()).getData().size());

        // a day without lessons shows 暂无直播, and no row of the day before is in sight
        activity.onCalendarSelect(calendar(today.plusDays(3)), true);
        waitFor(() -> activity.findViewById(R.id.iv_fail_root).isShown());
        RecyclerView list = activity.findViewById(R.id.iv_class_list);
        // getGlobalVisibleRect returns false for a view with no visible part, so no row left in
        // the main list may show on screen while the empty-day view is up.
        for (int i = 0; i < list.getChildCount(); i++) assertFalse(list.getChildAt(i).getGlobalVisibleRect(new Rect()));
    }

    /** Picks tomorrow on the calendar and opens the create-live dialog from the add button. */
    private CreateLiveDialog openCreateLiveDialogOnTomorrow(LiveCalendarListActivity activity) {
        // The dialog's day comes from the calendar selection, so tomorrow is picked before the add
        // button is pressed.
        activity.onCalendarSelect(calendar(today.plusDays(1)), true);
        activity.findViewById(R.id.iv_add_live_btn).performClick();
        // The idle lets the dialog fragment's transaction commit, so findFragmentByTag can return
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        // "创建直播" is the tag the dialog is shown under, and the edit flow below finds its dialog by
        // the same tag.
        return (CreateLiveDialog) activity.getSupportFragmentManager().findFragmentByTag("创建直播");
    }

    @Test
    public void lessonIsCreatedOnItsDayThenEditedAndDeleted() throws Exception {
        LiveCalendarListActivity activity = Robolectric.buildActivity(LiveCalendarListActivity.class).setup().get();
        CreateLiveDialog dialog = openCreateLiveDialogOnTomorrow(activity);
        CourseInfo course = new CourseInfo();
        course.subjectId = "c1";
        course.subjectName = "高一数学";
        // The title is set with a single course whose fields match the seed course c1.
        dialog.setLiveTitle(Collections.singletonList(course), "周末答疑");
        // The times are written straight into the dialog's LiveClassInfo in the unpadded form from
        // day(), skipping the time picker.
        dialog.getLiveClassInfo().taskStartTime = day(today.plusDays(1)) + " 18:00:00";
        dialog.getLiveClassInfo().taskEndTime = day(today.plusDays(1)) + " 19:00:00";
        dialog.getView().findViewById(R.id.iv_save_btn).performClick();
        // The saved name only has to contain the title, so the real name is read back from the
        // list and used from here on.
        waitFor(() -> !shown(activity).isEmpty() && shown(activity).get(0).taskName.contains("周末答疑"));
        String name = shown(activity).get(0).taskName;

        // The edit button reopens the same dialog fragment, under the same tag, filled from the
        // row.
        clickInRow(activity, name, R.id.ic_edit_btn);
        shadowOf(Looper.getMainLooper()).idle();
        CreateLiveDialog edit = (CreateLiveDialog) activity.getSupportFragmentManager().findFragmentByTag("创建直播");
        edit.setLiveTitle(Collections.singletonList(course), "期中答疑");
        edit.getView().findViewById(R.id.iv_save_btn).performClick();
        // Again only containment of the new title is checked, and the full new name is read from
        // the list for the delete.
        waitFor(() -> !shown(activity).isEmpty() && shown(activity).get(0).taskName.contains("期中答疑"));

        String edited = shown(activity).get(0).taskName;
        clickInRow(activity, edited, R.id.ic_del_btn);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment hint = activity.getSupportFragmentManager().findFragmentByTag("删除直播");
        // Deletion goes through a confirm dialog tagged "删除直播".
        hint.getView().findViewById(R.id.iv_confirm_btn).performClick();
        // The deletion is checked on the server for tomorrow's date, not on the screen.
        waitFor(() -> task(day(today.plusDays(1)), edited) == null);
    }

    @Test
    public void aLessonDueNowIsStartedFromTheList() throws Exception {
        // The lesson is added through the API without any screen, from the first second to the
        // last of today, so it is due whenever the test runs.
        AddLiveTaskRq rq = new AddLiveTaskRq();
        rq.taskName = "随堂直播";
        rq.taskStatus = 1;
        rq.subjectIds = "c1";
        rq.taskStartTime = day(today) + " 00:00:00";
        rq.taskEndTime = day(today) + " 23:59:59";
        rq.teacherId = UserManage.getInstance().getUserId();
        // blockingGet() makes sure the lesson exists before the calendar loads its first list.
        ApiManage.getLiveApi().addLiveTask(HttpRequestUtil.body(rq)).blockingGet();
        LiveCalendarListActivity activity = Robolectric.buildActivity(LiveCalendarListActivity.class).setup().get();
        waitFor(() -> shows(activity, "随堂直播"));
        // iv_class_btn is the row's start button.
        clickInRow(activity, "随堂直播", R.id.iv_class_btn);
        // Waits with peek, which leaves the intent in place so getNextStartedActivity can still
        // take it next.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Enters the room of today's lesson and starts broadcasting it. */
    private LiveActivity broadcastTodaysLesson() throws Exception {
        // The broadcast screen needs both camera and microphone permissions, and both are granted
        // on the Robolectric application before it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The lesson is fetched from the server and passed whole as the "liveClassInfo" extra.
        LiveClassInfo info = task(day(today), "函数专题直播");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("liveClassInfo", info);
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_start_room).performClick();
        // The room is taken as entered once the chat input bar becomes visible.
        waitFor(() -> activity.findViewById(R.id.input_root).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void broadcastEntersTheRoomAndShowsSentChat() throws Exception {
        LiveActivity activity = broadcastTodaysLesson();
        // After entering the room, the server is expected to report taskStatus 4 for the lesson.
        assertEquals(4, task(day(today), "函数专题直播").taskStatus);

        EditText input = activity.findViewById(R.id.et_input_message);
        input.setText("同学们好");
        // The IME done action sends the typed line, with no send button involved.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ListView chat = activity.findViewById(R.id.im_msg_listview);
        waitFor(() -> chat.getAdapter().getCount() > 0);
        // the line is shown once: the chat service delivers it to the other members only
        assertEquals(1, chat.getAdapter().getCount());
        // The adapter's row view is built directly, without laying out the ListView.
        View row = chat.getAdapter().getView(0, null, chat);
        // The sender's own lines show with the "我：" prefix before the text.
        assertEquals("我：同学们好", ((TextView) row).getText().toString());
    }

    @Test
    public void twoChatLinesSentAtOnceAreBothShown() throws Exception {
        LiveActivity activity = broadcastTodaysLesson();
        EditText input = activity.findViewById(R.id.et_input_message);
        input.setText("甲");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        input.setText("乙");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ListView chat = activity.findViewById(R.id.im_msg_listview);
        // Waits for exactly two rows, so neither line may be lost or doubled.
        waitFor(() -> chat.getAdapter().getCount() == 2);
        // Rows keep the order the lines were sent in.
        assertEquals("我：甲", ((TextView) chat.getAdapter().getView(0, null, chat)).getText().toString());
        assertEquals("我：乙", ((TextView) chat.getAdapter().getView(1, null, chat)).getText().toString());
    }

    @Test
    public void aForceEndSentInAnotherGroupLeavesTheBroadcastOn() throws Exception {
        LiveActivity activity = broadcastTodaysLesson();
        // another lesson is ended in its own group, which this account is in too
        V2TIMManager.getInstance().login("s1", "", new V2TIMCallback() {
            public void onSuccess() {
            }

            public void onError(int code, String desc) {
            }
        });
        // The force-end action is sent to a group other than the lesson's own; the send result is
        // ignored as well.
        V2TIMManager.getInstance().sendGroupTextMessage("{\"action\":\"LIVE_FORCE_END\",\"body\":{}}", "another-lesson",
                V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMSendCallback<V2TIMMessage>() {
                    public void onProgress(int progress) {
                    }

                    public void onSuccess(V2TIMMessage message) {
                    }

                    public void onError(int code, String desc) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper has run what the message delivered, the broadcast activity must still
        // be open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void hidingAReplayIsStoredAndAReplayOpensInItsPlayer() throws Exception {
        LiveReplayActivity activity = Robolectric.buildActivity(LiveReplayActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.iv_list);
        // Waits until the replay list has at least one row.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The list is measured and laid out so the view holder for position 0 exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // The first row's switch button changes whether that replay is shown.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_switch_btn).performClick();
        LiveReplayRq rq = new LiveReplayRq();
        rq.pageNum = 1;
        // The same first page of 20 is read back from the server until its first replay reports
        // isView 0.
        rq.pageSize = 20;
        rq.teacherId = UserManage.getInstance().getUserId();
        waitFor(() -> ApiManage.getLiveApi().getAllLiveTaskByteacher(HttpRequestUtil.body(rq)).blockingGet().data.data.get(0).isView == 0);

        // A tap on the row itself, not on its switch, opens the replay.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveReplayVideoActivity.class.getName(), started.getComponent().getClassName());
        LiveReplayVideoActivity player = Robolectric.buildActivity(LiveReplayVideoActivity.class, started).setup().get();
        // The replay travels as the "liveReplayInfo" extra, and the player's title must equal the
        // title of its first video.
        LiveReplayInfo replay = (LiveReplayInfo) started.getSerializableExtra("liveReplayInfo");
        assertEquals(replay.liveVideoListVo.get(0).title, ((TextView) player.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void mainScreenFetchesTheLiveSdkCredentials() throws Exception {
        // Both statics are reset first, so the wait below can only pass once the main screen has
        // fetched new values.
        GenerateTestUserSig.SDKAPPID = 0;
        GenerateTestUserSig.userSign = null;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // A non-zero app id shows that the credentials call has finished.
        waitFor(() -> GenerateTestUserSig.SDKAPPID != 0);
        assertNotEquals("", GenerateTestUserSig.userSign);
        // its home tab's requests end with it, not in the next test
        main.pause().stop().destroy();
    }

    @Test
    public void theTimePickerKeepsAFarDay() throws Exception {
        LiveCalendarListActivity activity = Robolectric.buildActivity(LiveCalendarListActivity.class).setup().get();
        // The one-element array lets the listener lambda store the picked date, because a captured
        // local must be effectively final.
        Date[] picked = new Date[1];
        // The same fixed far day is given twice: unpadded to setSelectDay and padded, with a time,
        // to setSelectTime.
        new SelectTimeDialog().setSelectDay("2030-5-6").setSelectTime("2030-05-06 18:30:00")
                .setOnSelectTimeListener(d -> picked[0] = d)
                .show(activity.getSupportFragmentManager(), "选择时间弹框");
        // The idle commits the show() transaction so the fragment and its view can be found.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("选择时间弹框");
        dialog.getView().findViewById(R.id.iv_confirm_btn).performClick();
        // Minutes precision is compared, so the picker must keep both the far day and 18:30 and
        // not move to the calendar's current range.
        assertEquals("2030-05-06 18:30", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(picked[0]));
    }

    @Test
    public void timesPickedBeforeADayMoveToThatDay() throws Exception {
        LiveCalendarListActivity activity = Robolectric.buildActivity(LiveCalendarListActivity.class).setup().get();
        CreateLiveDialog dialog = openCreateLiveDialogOnTomorrow(activity);
        // Here the times use LocalDate.toString(), which pads month and day with zeros, unlike
        // day().
        dialog.getLiveClassInfo().taskStartTime = today.plusDays(1) + " 18:00:00";
        dialog.getLiveClassInfo().taskEndTime = today.plusDays(1) + " 19:00:00";
        dialog.getView().findViewById(R.id.iv_calendar_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The time picker is a child fragment of the create dialog, tagged "选择直播时间".
        Fragment time = dialog.getChildFragmentManager().findFragmentByTag("选择直播时间");
        CalendarView cv = time.getView().findViewById(R.id.iv_calendar_view);
        // onDayClick is non-public on CalendarView, so it is called by reflection to pick the day
        // after tomorrow the way a tap would.
        Method click = CalendarView.class.getDeclaredMethod("onDayClick", Calendar.class);
        click.setAccessible(true);
        click.invoke(cv, calendar(today.plusDays(2)));
        time.getView().findViewById(R.id.iv_confirm_btn).performClick();
        // Both times keep their clock values and move to the picked day: 18:00 and 19:00 now fall
        // on today plus two.
        assertEquals(today.plusDays(2) + " 18:00:00", dialog.getLiveClassInfo().taskStartTime);
        assertEquals(today.plusDays(2) + " 19:00:00", dialog.getLiveClassInfo().taskEndTime);
    }
}
