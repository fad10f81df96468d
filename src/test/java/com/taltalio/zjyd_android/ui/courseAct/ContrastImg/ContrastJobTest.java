/*
 * Drives one teacher flow end to end under Robolectric against a stub HTTP backend. setUp logs in
 * through that backend, joins classroom r1, primes the app's singletons and fills a fake gallery
 * with two generated pictures. The test then moves through the image selector, the comparison
 * screen and the doodle editor. After each step it reads the classroom screen state the stub
 * reports through screen(). The token and the singleton state set in setUp are shared with every
 * request the test makes, so setUp must finish first.
 */
package com.taltalio.zjyd_android.ui.courseAct.ContrastImg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.TestBackend;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_android.beans.LvItem;
import com.taltalio.zjyd_android.beans.RemoteScreenStatus;
import com.taltalio.zjyd_android.beans.UserInfo;
import com.taltalio.zjyd_android.ui.courseCatalog.StepIdUtil.StepIdSave;
import com.taltalio.zjyd_android.ui.courseCurrentAct.CourseCurActActivity;
import com.taltalio.zjyd_android.ui.doodle.DoodleActivity;
import com.taltalio.zjyd_android.ui.doodle.entity.BitmapEntityOne;
import com.taltalio.zjyd_android.ui.imgSelect.ImagesSelectorActivityCopy;
import com.taltalio.zjyd_android.utils.UserManage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import device.Gallery;
import server.StubServer;

/**
 * Two pictures picked and compared on the big screen, one annotated and sent back in its
 * place, the comparison closed.
 */
@RunWith(RobolectricTestRunner.class)
public class ContrastJobTest {
    private StubServer server;
    /**
     * Null until login. request sends an empty token header while it is null, so the first login
     * call goes out without one.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.get();
        // post returns only the response's data object. That object is both deserialized into the
        // app's current user and the source of the token.
        JsonObject user = post("api/auth/api/v1/app/user/login", "{\"userName\":\"teacher\",\"password\":\"a43f01ea3ab95686a5fa32f2ab799abe\"}");
        UserManage.getInstance().setUser(new Gson().fromJson(user, UserInfo.class));
        token = user.get("token").getAsString();
        // The returned data is ignored. The call matters only for the session state it leaves on
        // the backend.
        post("api/course/api/v1/course/login", "{\"ercode\":\"r1_#_u1\",\"classroomId\":\"r1\",\"courseId\":\"c1\",\"catalogId\":\"k11\",\"stepId\":\"r1-s1\"}");
        RemoteScreenStatus.getInstance().setRemoteScreenTag(2);
        StepIdSave.getInstance().setStepId("r1-s1");
        // Registers Gallery under the media authority, so the selector's media queries reach the
        // two pictures added next.
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.add(picture("a"));
        Gallery.add(picture("b"));
    }

    @Test
    public void compareAnnotateAndClose() throws Exception {
        LvItem classInfo = new LvItem();
        classInfo.id = "r1";
        classInfo.courseId = "c1";
        classInfo.catalogId = "k11";
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ImagesSelectorActivityCopy.class)
                .putExtra("selector_max_image_number", 2).putExtra("selector_min_image_size", 50000)
                .putExtra("selector_show_camera", false).putExtra("selector_enable_compared", true)
                .putExtra("courseInfo", new CourseInfo()).putExtra("classInfo", classInfo);
        // Granted before the activity is built, so the selector can query the gallery as it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity selector = Robolectric.buildActivity(ImagesSelectorActivityCopy.class, pick).setup().get();
        RecyclerView grid = selector.findViewById(R.id.image_recycerview);
        // With the camera option off, two children means the two gallery pictures are shown.
        await(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        selector.findViewById(R.id.iv_comparison_btn).performClick();
        // peek leaves the intent queued, so the getNext call below still receives it.
        await(() -> shadowOf(selector).peekNextStartedActivity() != null);
        Intent compare = shadowOf(selector).getNextStartedActivity();
        assertEquals(ContrastActivity.class.getName(), compare.getComponent().getClassName());
        ActivityController<ContrastActivity> contrast = Robolectric.buildActivity(ContrastActivity.class, compare).setup();
        // Polls the stub until ContrastActivity has pushed its picture list to the classroom
        // screen.
        await(() -> screen().has("picList"));
        JsonObject shown = screen();
        assertEquals("compare", shown.get("show").getAsString());
        assertEquals(2, shown.getAsJsonArray("picList").size());
        // Kept so the test can later check that the edited picture replaced it.
        String first = shown.getAsJsonArray("picList").get(0).getAsString();

        // A real down/up touch pair, not performClick, reaches the image's touch handling. That
        // opens the editor for a result.
        tap(contrast.get().findViewById(R.id.image1));
        Intent doodle = shadowOf(contrast.get()).getNextStartedActivityForResult().intent;
        DoodleActivity editor = Robolectric.buildActivity(DoodleActivity.class, doodle).setup().get();
        View canvas = ((ViewGroup) editor.findViewById(R.id.doodle_container)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // One stroke from (20,20) to (80,90), with every event sharing downTime t as a single
        // gesture.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 90, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 90, 0));
        editor.findViewById(R.id.doodle_btn_save).performClick();
        await(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The first entry on the screen now differs, so the saved annotation was sent in place of
        // the original.
        assertNotEquals(first, screen().getAsJsonArray("picList").get(0).getAsString());
        // Robolectric's legacy graphics (the only mode with a Linux Arm runtime) record strokes on
        // the bitmap instead of rasterising them
        assertTrue(shadowOf(BitmapEntityOne.getInstance().getBitmap()).getDescription().contains("Path"));
        // Robolectric does not route the editor's result back by itself. It is delivered here with
        // the launching intent.
        shadowOf(contrast.get()).receiveResult(doodle, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        contrast.get().findViewById(R.id.iv_title_back_btn).performClick();
        // edited, so leaving first offers to save the annotation to the gallery
        idle();
        // Only after idling has the back press produced the dialog that getLatestDialog can
        // return.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_confirm_btn).performClick();
        await(() -> contrast.get().isFinishing());
        // Closing the comparison switches the classroom screen back to its class view.
        assertEquals("class", screen().get("show").getAsString());
        assertEquals(CourseCurActActivity.class.getName(), shadowOf(contrast.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Touches at (10,10), then advances the main looper a full second so delayed handlers posted
     * by the touch run.
     */
    private void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls at most 200 times with 25 ms sleeps, about five seconds. Each round idles the main
     * looper so posted callbacks can change the state. The final assert fails the test if the
     * condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Writes a 400×300 PNG into the cache directory and returns its path. Each pixel is x*31 +
     * y*7919 + name.hashCode(), so "a" and "b" differ at every pixel. For example, pixel (1,0) is
     * 31 plus the name's hash, and TYPE_INT_RGB keeps only the low 24 bits.
     */
    private static String picture(String name) throws Exception {
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                img.setRGB(x, y, x * 31 + y * 7919 + name.hashCode());
            }
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(img, "png", f);
        return f.getAbsolutePath();
    }

    /**
     * With a null body nothing is written, so the request goes out as a GET. It returns the data
     * object of the stub's screen state for classroom r1.
     */
    private JsonObject screen() {
        return post("stub/screen?classroom=r1", null);
    }

    /**
     * Wraps IOException as unchecked so the call fits inside BooleanSupplier lambdas, which cannot
     * throw checked exceptions.
     */
    private JsonObject post(String path, String json) {
        try {
            return JsonParser.parseString(request(path, json)).getAsJsonObject().getAsJsonObject("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String request(String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestProperty("token", token == null ? "" : token);
        if (json != null) {
            // Enabling output makes HttpURLConnection send a POST.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The \A delimiter makes the whole response one token. An error status throws from
        // getInputStream, and an empty body makes next throw.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }
}
