/*
 * Robolectric tests that drive the course screens against the StubServer that TestBackend
 * provides: course details, the teacher's course list, a classroom's resources and the class
 * finder. Each test starts signed in as the teacher. Static helpers open activities and pump the
 * main looper with until() while replies arrive. They also lay RecyclerViews out at a fixed size
 * so rows exist, and find or tap rows by their visible text. course() ties these together: it
 * writes the course id and category into IdsManage, starts CourseInfoActivity with an intent that
 * has no extras, moves to the catalogue page and waits for its rows.
 */
package com.taltalio.zjyd_android.ui.courseInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.ui.classRes.web.WebActivity;
import com.taltalio.zjyd_android.ui.classRes.wps.OpenWPSActivity;
import com.taltalio.zjyd_android.ui.myCourse.FindActivity;
import com.taltalio.zjyd_android.ui.myMainCourse.MyMainClassActivity;
import com.taltalio.zjyd_android.utils.IdsManage;
import com.taltalio.zjyd_android.utils.ResFileTools;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.taltalio.zjyd_android.TestBackend;

import server.StubServer;

/** Courses against the backend stand-in, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {
    /**
     * Set once per class from TestBackend.get(); only the preview test reads it, to build the
     * media URL it expects.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    @Before
    public void login() {
        // Runs before every test, so each screen below makes its requests as the signed-in
        // teacher.
        TestBackend.signIn("teacher");
    }

    /**
     * Polls the condition up to 1000 times, running queued main-looper work and then sleeping 5 ms
     * each round, so a condition that never holds fails after at least 5 seconds of sleeping. It
     * stops as soon as the condition is true.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The condition is checked once more here, so a loop that ran out turns into an assertion
        // failure instead of a silent pass.
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so views and fragments
        // exist before the test touches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent intent(Class<?> type) {
        // An explicit intent for the class, built on the Robolectric application context.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** All texts under a view, one per line. */
    static String texts(View v) {
        // A TextView ends the recursion with its text and a newline; Buttons and EditTexts are
        // TextViews too. Callers therefore match whole lines, as in contains(name + "\n").
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Children are visited in index order, so the result lists texts depth-first in layout
            // order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        // A view that is neither a TextView nor a ViewGroup adds nothing.
        return sb.toString();
    }

    /**
     * Measures with EXACTLY specs of 1080 by 4000 px and lays out to the same box, so the list
     * binds enough rows to become child views before texts() or getChildAt() read them.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Taps the last row that shows the text. */
    static void tap(RecyclerView list, String text) {
        // Rows exist only after layout, so the list is laid out first.
        laidOut(list);
        // Scanning runs from the last child down, so when two rows show the same line the lower
        // one is tapped.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            // The match needs the text to end a line. A row reading "第一讲 唐诗\n4.1 李白\n" matches
            // "4.1 李白"; a row whose line only starts with it does not.
            if (texts(list.getChildAt(i)).contains(text + "\n")) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // The message carries every text in the list, so a failure shows what was on screen.
        throw new AssertionError(text + " not in " + texts(list));
    }

    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        // Returns the first attached fragment of the type in the support FragmentManager, and
        // fails with the type's simple name when there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName());
    }

    static CourseInfoActivity course(String id, int category) throws Exception {
        // The intent below carries no extras, so the course to show is set here first.
        IdsManage.getInstance().setCourseInfo(id, category);
        CourseInfoActivity a = open(CourseInfoActivity.class, intent(CourseInfoActivity.class));
        // Page 1 of the pager is the catalogue; the CourseDirFragment is looked up only after
        // switching to it.
        a.ivViewpager.setCurrentItem(1);
        CourseDirFragment dir = fragment(a, CourseDirFragment.class);
        // Waits until the catalogue list exists and its adapter has at least one row.
        until(() -> dir.ivList != null && dir.ivList.getAdapter().getItemCount() > 0);
        return a;
    }

    @Test
    public void courseShowsIntroductionAndCatalogueAndJoiningAddsItToMyCourses() throws Exception {
        // c3 with category 1 is opened through course(), so its catalogue has already loaded here.
        CourseInfoActivity a = course("c3", 1);
        CourseIntroductionFragment intro = fragment(a, CourseIntroductionFragment.class);
        // The introduction tab is expected to bind exactly three rows.
        until(() -> intro.ivList.getAdapter().getItemCount() == 3);
        assertTrue(a.ivCourseName.getText().toString().contains("古诗词鉴赏"));
        String dir = texts(laidOut(fragment(a, CourseDirFragment.class).ivList));
        // The unit heading and its first section are expected on consecutive lines of the laid-out
        // catalogue.
        assertTrue(dir, dir.contains("第一讲 唐诗\n4.1 李白\n"));

        // The bottom button is the join action for a course the teacher has not joined.
        a.ivBottomBtnTxt.performClick();
        // One idle pass runs the click's posted work before the loading dialog is polled.
        shadowOf(Looper.getMainLooper()).idle();
        // The join request is treated as finished once the activity's loading dialog has closed.
        until(() -> !a.getLoadingDialog().isShowing());
        MyMainClassActivity mine = open(MyMainClassActivity.class, intent(MyMainClassActivity.class));
        RecyclerView list = mine.findViewById(R.id.iv_list);
        // A fresh MyMainClassActivity loads its list from the server, so the joined course
        // appearing there shows the join reached the server.
        until(() -> texts(laidOut(list)).contains("古诗词鉴赏\n"));
    }

    @Test
    public void theOwnerJoiningHisOwnCourseIsToldHeHasJoined() throws Exception {
        CourseInfoActivity a = course("c1", 1);
        a.ivBottomBtnTxt.performClick();
        // Waits for any toast, because the answer to the owner's join is reported only as a toast.
        until(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view; the whole text must be exactly one line, which means a
        // single TextView in it.
        assertEquals("已加入该课程\n", texts(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void myCoursesListTheTeachersCoursesAndATapOpensOne() throws Exception {
        MyMainClassActivity mine = open(MyMainClassActivity.class, intent(MyMainClassActivity.class));
        RecyclerView list = mine.findViewById(R.id.iv_list);
        // Waits until the list has loaded the course before tapping it.
        until(() -> texts(laidOut(list)).contains("物理实验\n"));
        tap(list, "物理实验");
        // getNextStartedActivity() pops the intent that the tap started.
        assertEquals(CourseInfoActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        // Instead of intent extras, the tap records the chosen course in IdsManage: id c2 with
        // category 3.
        assertEquals("c2", IdsManage.getInstance().getCourseId());
        assertEquals(3, IdsManage.getInstance().getCourseCategory());
    }

    @Test
    public void aClassroomListsItsSectionsResourcesAndADocumentDownloadsIntoTheViewer() throws Exception {
        CourseInfoActivity a = course("c3", 1);
        // the section's row, then its classroom's row of the same name
        tap(fragment(a, CourseDirFragment.class).ivList, "4.1 李白");
        // The classroom row starts ClassResActivity with the row's LvItem under the "classInfo"
        // extra.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("k41", ((LvItem) next.getSerializableExtra("classInfo")).catalogId);
        // The started intent is replayed by hand, because Robolectric does not launch the next
        // activity itself.
        ClassResActivity res = open(ClassResActivity.class, next);
        until(() -> res.ivList.getAdapter().getItemCount() == 1);
        assertEquals("4.1 李白", res.ivClassDirLesson.getText().toString());
        // With its single document, the classroom shows the web preview area.
        assertEquals(View.VISIBLE, res.ivWebRoot.getVisibility());

        // The magnifier opens the document viewer.
        res.ivWebMagnifying.performClick();
        OpenWPSActivity viewer = open(OpenWPSActivity.class, shadowOf(res).getNextStartedActivity());
        // The cache path the viewer is expected to download f-doc.txt into.
        File file = ResFileTools.getCacheFile("f-doc.txt");
        ViewGroup container = viewer.findViewById(R.id.iv_container);
        // The container's first texts are the file's name, and this wait lasts until the download
        // has ended.
        until(() -> texts(container).startsWith("f-doc.txt"));
        assertTrue(file.length() > 0);
        assertEquals("file://" + file.getAbsolutePath(), shadowOf((WebView) container.getChildAt(1)).getLastLoadedUrl());
    }

    @Test
    public void eachKindOfResourceOpensInItsOwnPreview() throws Exception {
        // Section k11 is handed over directly as the "classInfo" extra, so no catalogue screen is
        // involved.
        LvItem section = new LvItem();
        section.catalogId = "k11";
        ClassResActivity res = open(ClassResActivity.class, intent(ClassResActivity.class).putExtra("classInfo", section));
        until(() -> res.ivList.getAdapter().getItemCount() == 3);
        // On open, the video preview is visible and the web preview hidden, which is the state for
        // the first of k11's three resources.
        assertEquals(View.VISIBLE, res.ivVideo.getVisibility());
        assertEquals(View.GONE, res.ivWebRoot.getVisibility());

        // Tapping the web resource swaps the preview: the video hides and the WebView loads it.
        tap(res.ivList, "函数图像网页");
        assertEquals(View.GONE, res.ivVideo.getVisibility());
        // The page is loaded through the server's media path with the resource id f-web appended
        // to the StubServer's base URL.
        assertEquals(server.url() + "api/media/api/v1/media/getMedia/f-web", shadowOf(res.ivWebView).getLastLoadedUrl());
        res.ivWebMagnifying.performClick();
        // The magnifier for a web resource opens WebActivity instead of the document viewer.
        assertEquals(WebActivity.class.getName(), shadowOf(res).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myClassesListTodaysClassesAndTheOthers() throws Exception {
        // FindActivity starts on page 0, which is expected to hold today's classes.
        FindActivity find = open(FindActivity.class, intent(FindActivity.class));
        until(() -> texts(find.findViewById(R.id.iv_viewpager)).contains("1.1 函数的概念\n"));
        String today = texts(find.findViewById(R.id.iv_viewpager));
        // A class of today that has not begun shows "未开课" on the line after its name, and a class
        // of another day must not appear on this page.
        assertTrue(today, today.contains("1.2 函数的性质\n未开课\n") && !today.contains("2.1 等差数列"));

        ((androidx.viewpager.widget.ViewPager) find.findViewById(R.id.iv_viewpager)).setCurrentItem(1);
        // Page 1 of the same pager holds the other classes, whose rows appear once it has loaded.
        until(() -> texts(find.findViewById(R.id.iv_viewpager)).contains("2.1 等差数列\n"));
    }
}
