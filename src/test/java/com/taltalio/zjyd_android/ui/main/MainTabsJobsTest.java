/*
 * Drives the logged-in main screen under Robolectric against a StubServer started per test. Each
 * test logs in through LoginActivity and opens MainActivity with the intent the login screen
 * started. It then taps tabs, list rows, dialogs and pushed broadcasts, and checks the data shown
 * and the activity each tap starts. The helpers share two things: the `started` list of
 * controllers, which teardown winds down, and `await`, which keeps running the main looper until a
 * condition holds or the test fails.
 */
package com.taltalio.zjyd_android.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.api.ApiManage;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.CourseActActivity;
import com.taltalio.zjyd_android.ui.courseInfo.CourseInfoActivity;
import com.taltalio.zjyd_android.ui.home.HomeFragment;
import com.taltalio.zjyd_android.ui.home.TJFragment;
import com.taltalio.zjyd_android.ui.live.calendarList.LiveCalendarListActivity;
import com.taltalio.zjyd_android.ui.login.LoginActivity;
import com.taltalio.zjyd_android.ui.messageNew.center.MessageCenterFragment;
import com.taltalio.zjyd_android.ui.messageNew.entity.MessageCenterInfo;
import com.taltalio.zjyd_android.ui.messageNew.entity.SystemMessageInfo;
import com.taltalio.zjyd_android.ui.messageNew.info.MessageInfoActivity;
import com.taltalio.zjyd_android.ui.messageNew.system.SystemMessageActivity;
import com.taltalio.zjyd_android.ui.myClass.FindFragment2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/**
 * The main screen's jobs through MainActivity and its tabs, logged in through LoginActivity, with the
 * app's MyApp and a fresh backend stand-in per test; ApiManage's kept services are dropped before and
 * after, so the app reaches the server of the test that runs, whichever class ran before in the sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobsTest {
    private StubServer server;
    /**
     * Holds every controller `open` builds, in order of opening. After `loggedIn()`, index 0 is
     * LoginActivity and index 1 is MainActivity, which is why the tests reach the main screen's
     * controller by index 1.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // A new server per test keeps its data separate, so reads and read-marks from one test
        // never show up in the next.
        server = StubServer.start(0);
        dropServices();
    }

    /**
     * The four names must match static fields declared on ApiManage, because `setStaticField`
     * fails on a field name that does not exist.
     */
    static void dropServices() {
        for (String api : new String[]{"systemApi", "courseApi", "classApi", "liveApi"}) {
            ReflectionHelpers.setStaticField(ApiManage.class, api, null);
        }
    }

    @After
    public void stopAll() {
        // Winds down, in start order, only the controllers still in the list; a test that removes
        // one and destroys it itself keeps it from being destroyed twice here.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        server.stop();
        dropServices();
    }

    /**
     * Polls at most 1000 times, running the main looper and then sleeping 5 ms each time, so the
     * wait is about five seconds plus idle work. The sleep gives background threads, such as
     * network replies, time to post their results. The final assert fails the test if the
     * condition never came true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    static void click(View view) {
        // Moves the main looper's clock forward one second and runs whatever falls due, so delayed
        // tasks posted before the tap have finished when the click lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // `setup()` takes the activity through create, start, resume and visible, so its views and
        // fragments exist when this returns.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    static Intent next(Activity activity) throws InterruptedException {
        // Peeks first, so waiting does not consume the intent; the get that follows does consume
        // it, so repeated calls on one activity return successive intents.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The seed teacher logs in; the intent is LoginActivity's for MainActivity. */
    Intent login() throws Exception {
        return login("teacher");
    }

    Intent login(String userName) throws Exception {
        // A null intent is enough here, because the login screen reads only what is typed into it.
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.iv_username)).setText(userName);
        ((EditText) login.findViewById(R.id.iv_password)).setText("teacher123");
        // The password is fixed, so this overload works only for seeded accounts that share it.
        // The return value is the intent LoginActivity starts after a successful login.
        click(login.findViewById(R.id.iv_login));
        return next(login);
    }

    MainActivity loggedIn() throws Exception {
        return open(MainActivity.class, login());
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    static <F extends Fragment> F fragment(FragmentManager fm, Class<F> type) {
        // Returns the first fragment of the given type in the manager's own order, or null when
        // there is none. The await lambdas depend on that null while fragments are still being
        // attached.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static void tab(MainActivity main, int position) {
        // Children of the indicator are the tabs, by position. The tests use 1 for the discover
        // tab and 2 for the message centre.
        click(main.ivIndicator.getChildAt(position));
    }

    static boolean redDot(MainActivity main) {
        // Child 2 is the message tab. Its view with id `red` is the unread dot.
        return main.ivIndicator.getChildAt(2).findViewById(R.id.red).getVisibility() == View.VISIBLE;
    }

    static BaseQuickAdapter<?, ?> list(View root, int id) {
        // Yields null while a fragment has no view yet, so polling conditions can test for it. The
        // cast assumes the list's adapter is a BaseQuickAdapter.
        return root == null ? null : (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    static View row(View root, int id, int position) {
        RecyclerView list = root.findViewById(id);
        // Measuring and laying out at a fixed 1080 by 4000 makes the RecyclerView bind its rows.
        // Without it `findViewHolderForAdapterPosition` finds nothing. A position that falls past
        // 4000 px would still return null and throw here.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheBannersAndRecommendedCoursesAndACourseOpens() throws Exception {
        MainActivity main = loggedIn();
        HomeFragment home = fragment(main, HomeFragment.class);
        // Three is the number of recommended courses the stub serves for the seeded data.
        await(() -> home.getView() != null && fragment(home.getChildFragmentManager(), TJFragment.class) != null
                && list(fragment(home.getChildFragmentManager(), TJFragment.class).getView(), R.id.iv_list).getItemCount() == 3);
        // The banner view keeps its items in a private `data` field, which is read by reflection.
        List<?> banners = ReflectionHelpers.getField(home.getView().findViewById(R.id.iv_banner), "data");
        assertEquals(2, banners.size());
        View tj = fragment(home.getChildFragmentManager(), TJFragment.class).getView();
        // Row 1 is the second course, whose subjectId the stub gives as c2.
        click(row(tj, R.id.iv_list, 1));
        Intent course = next(main);
        assertEquals(CourseInfoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c2", ((CourseInfo) course.getSerializableExtra("courseInfo")).subjectId);
    }

    @Test
    public void homeLoadsTheNextPageOfRecommendedCourses() throws Exception {
        // Reaches the stub's in-memory JSON database by reflection. The loop pads `courses` to 21
        // entries with copies of the first course, each with a new subjectId. For example, with 3
        // seeded courses it adds c103 through c120.
        JsonObject db = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "backend"), "db");
        JsonArray courses = db.getAsJsonArray("courses");
        for (int i = courses.size(); i < 21; i++) {
            JsonObject copy = courses.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("subjectId", "c" + (100 + i));
            courses.add(copy);
        }
        MainActivity main = loggedIn();
        HomeFragment home = fragment(main, HomeFragment.class);
        // The first page stops at 20 of the 21 courses.
        await(() -> home.getView() != null && fragment(home.getChildFragmentManager(), TJFragment.class) != null
                && list(fragment(home.getChildFragmentManager(), TJFragment.class).getView(), R.id.iv_list).getItemCount() == 20);
        TJFragment tj = fragment(home.getChildFragmentManager(), TJFragment.class);
        // Sends an unconsumed downward scroll of 50 px to the refresh view, which is what starts
        // its load of the next page.
        tj.getRefreshLoadMoreManage().getRefreshView().onNestedScroll(tj.getView().findViewById(R.id.iv_list), 0, 0, 0, 50);
        // 21 means the second page added the one remaining course to the first 20.
        await(() -> list(tj.getView(), R.id.iv_list).getItemCount() == 21);
    }

    @Test
    public void theClassInProgressResumesFromHome() throws Exception {
        // Logging in first gives the API a session, and the class is started before MainActivity
        // exists, so the home screen finds a class in progress when it loads.
        Intent mainIntent = login();
        // `blockingGet` waits for the server's reply, so the class has started before the main
        // screen opens.
        ApiManage.getSystemApi().startCourse("r1", 1).blockingGet();
        MainActivity main = open(MainActivity.class, mainIntent);
        View home = fragment(main, HomeFragment.class).getView();
        await(() -> home.findViewById(R.id.iv_having_root).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.iv_having_root));
        // The dialog is shown asynchronously, so the test polls for it by its tag.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("上课提示框") != null);
        DialogFragment hint = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("上课提示框");
        assertEquals("是否继续上课?", text(hint.requireDialog().getWindow().getDecorView(), R.id.iv_msg));
        click(hint.requireDialog().findViewById(R.id.iv_confirm_btn));
        assertEquals(CourseActActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void discoverFiltersCoursesByTag() throws Exception {
        MainActivity main = loggedIn();
        tab(main, 1);
        FindFragment2 find = fragment(main, FindFragment2.class);
        // The seeded data gives three tags, and one course under the first tag.
        await(() -> list(find.getView(), R.id.iv_tag_list) != null && list(find.getView(), R.id.iv_tag_list).getItemCount() == 3
                && list(find.getView(), R.id.iv_list).getItemCount() == 1);
        assertEquals("高一数学", ((CourseInfo) list(find.getView(), R.id.iv_list).getItem(0)).subjectName);
        // Tapping the second tag must swap the course list for that tag's single course.
        click(row(find.getView(), R.id.iv_tag_list, 1));
        await(() -> list(find.getView(), R.id.iv_list).getItemCount() == 1
                && "物理实验".equals(((CourseInfo) list(find.getView(), R.id.iv_list).getItem(0)).subjectName));
        click(row(find.getView(), R.id.iv_list, 0));
        assertEquals(CourseInfoActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void messageCentreReadsOneAndShowsItsDetail() throws Exception {
        MainActivity main = loggedIn();
        // Waiting for the dot means the unread counts have loaded before the message tab opens.
        await(() -> redDot(main));
        tab(main, 2);
        View centre = fragment(main, MessageCenterFragment.class).getView();
        await(() -> list(centre, R.id.iv_list) != null && list(centre, R.id.iv_list).getItemCount() == 2);
        // The first category shows one unread message.
        assertEquals("1", text(row(centre, R.id.iv_list, 0), R.id.iv_num));
        click(row(centre, R.id.iv_list, 0));
        Intent open = next(main);
        // The first category's row opens its list with notice type "0".
        assertEquals("0", open.getStringExtra("noticeType"));
        // Robolectric only records the started intent, so the test opens the system message screen
        // itself from that intent.
        SystemMessageActivity system = open(SystemMessageActivity.class, open);
        View root = system.findViewById(android.R.id.content);
        await(() -> list(root, R.id.iv_list).getItemCount() == 2);
        SystemMessageInfo unread = (SystemMessageInfo) list(root, R.id.iv_list).getItem(0);
        assertEquals("0", unread.readStatus);
        // Tapping the row changes `readStatus` on the same item object the adapter holds, so the
        // assert on the next line sees it.
        click(row(root, R.id.iv_list, 0).findViewById(R.id.root_view));
        assertEquals("1", unread.readStatus);
        // The centre's count for the first category falls to zero. The dot stays on because the
        // second category still has an unread message.
        await(() -> ((MessageCenterInfo) list(centre, R.id.iv_list).getItem(0)).num == 0);
        assertTrue(redDot(main));
        click(row(root, R.id.iv_list, 0).findViewById(R.id.iv_see_more_btn));
        Intent detail = next(system);
        assertEquals(MessageInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(unread.id, ((SystemMessageInfo) detail.getSerializableExtra("messageInfo")).id);
    }

    @Test
    public void markingAllReadClearsTheRedDot() throws Exception {
        MainActivity main = loggedIn();
        await(() -> redDot(main));
        tab(main, 2);
        View centre = fragment(main, MessageCenterFragment.class).getView();
        await(() -> list(centre, R.id.iv_list) != null && list(centre, R.id.iv_list).getItemCount() == 2);
        // For each of the two categories, the title's right button marks every message read. The
        // loop then waits until the first item reports "1".
        for (int i = 0; i < 2; i++) {
            click(row(centre, R.id.iv_list, i));
            SystemMessageActivity system = open(SystemMessageActivity.class, next(main));
            View root = system.findViewById(android.R.id.content);
            await(() -> list(root, R.id.iv_list).getItemCount() > 0);
            click(system.findViewById(R.id.iv_title_right_btn));
            await(() -> "1".equals(((SystemMessageInfo) list(root, R.id.iv_list).getItem(0)).readStatus));
        }
        // Pausing and resuming the main screen makes it load the unread state again, and that
        // state must now be empty.
        ActivityController<?> mainController = started.get(1);
        mainController.pause().resume();
        await(() -> !redDot(main));
        // what the teacher read stays unread for teacher2
        MainActivity other = open(MainActivity.class, login("teacher2"));
        // Read state is kept per user, so the second seeded teacher still has unread messages.
        await(() -> redDot(other));
    }

    @Test
    public void anEmptyMessageTypeShowsTheEmptyLayout() throws Exception {
        loggedIn();
        // Notice type "2" has no messages in the stub, so the screen falls back to its empty
        // layout.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class).putExtra("noticeType", "2");
        SystemMessageActivity system = open(SystemMessageActivity.class, intent);
        // The empty layout's text view shows up only after the list load comes back empty.
        await(() -> system.findViewById(R.id.iv_msg) != null);
        assertEquals("暂无消息内容", text(system.findViewById(android.R.id.content), R.id.iv_msg));
    }

    @Test
    public void aTappedNotificationOpensTheLiveCalendar() throws Exception {
        MainActivity main = loggedIn();
        // Builds the broadcast JPush sends when a notification is opened, with the app's package
        // as category and a JSON extra whose pageJump is "1".
        Intent tapped = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(main.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, "{\"pageJump\":\"1\"}");
        // The receiver runs on the main looper; `next` idles it, and then finds the calendar
        // started from the main screen.
        RuntimeEnvironment.getApplication().sendBroadcast(tapped);
        assertEquals(LiveCalendarListActivity.class.getName(), next(main).getComponent().getClassName());

        // Removes the main screen's controller from the list and destroys it, so the second
        // broadcast arrives with no MainActivity alive.
        started.remove(1).pause().stop().destroy();
        RuntimeEnvironment.getApplication().sendBroadcast(tapped);
        shadowOf(Looper.getMainLooper()).idle();
        // With no main screen alive, the receiver starts MainActivity from the application, which
        // records the intent.
        Intent reopen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());
        MainActivity second = open(MainActivity.class, reopen);
        // The reopened main screen carries the jump forward and starts the calendar itself.
        assertEquals(LiveCalendarListActivity.class.getName(), next(second).getComponent().getClassName());
    }
}
