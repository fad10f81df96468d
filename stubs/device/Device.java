package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Device stand-in: the host that a phone would be. Under Robolectric it starts the backend stand-in
 * in-process, runs the app from its manifest (the Application, then the launcher activity), starts
 * the activities the app asks for, and reads commands from standard input in place of a screen and
 * a finger. It is not part of the app; README ("Run the app") lists the commands. Its screen is a
 * common phone's, 360 by 640 dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = Device.Recorder.class)
public class Device {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Device.class);
        for (Failure f : result.getFailures()) System.out.println("failed: " + f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private Toast lastToast;
    private final List<View> toastsShown = new ArrayList<>();
    private Bitmap frame;

    @Test
    public void run() throws Exception {
        server.StubServer.start(Integer.getInteger("zjyd.port", 0));
        // Frames come as the clock moves, one each 16 ms, as on a phone: an endless animation can't hold the looper.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // View animations move as frames are drawn (draw()), as on a phone, and end on their views
        ShadowView.setUseRealViewAnimations(true);
        Application app = RuntimeEnvironment.getApplication();
        phone();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(new IntentForResult(launcher, -1));
        settle(500);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        System.out.println("ready");
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] w = line.split("\\s+", 3);
            try {
                if (!command(w)) break;
            } catch (Throwable t) {
                System.out.println(stack.isEmpty() ? "no screen" : "error: " + t);
            }
            System.out.flush();
        }
        for (int i = stack.size() - 1; i >= 0; i--) stack.get(i).controller.pause().stop().destroy();
        System.out.println("bye");
    }

    private boolean command(String[] w) throws Exception {
        switch (w[0]) {
            case "screen":
                show();
                break;
            case "click":
                View v = find(rest(w, 1));
                if (v == null) {
                    System.out.println("no such view: " + rest(w, 1));
                } else {
                    // a tap lands on the nearest clickable view under the finger
                    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    v.performClick();
                    settle(300);
                    System.out.println("clicked");
                }
                break;
            case "type":
                View field = find(w[1]);
                if (field instanceof TextView) {
                    ((TextView) field).setText(w.length > 2 ? w[2] : "");
                    System.out.println("typed");
                } else {
                    System.out.println("no text field: " + w[1]);
                }
                break;
            case "enter":
                // the keyboard's action key (send, done, ...) on a field
                View edit = find(w[1]);
                if (edit instanceof TextView) {
                    int action = ((TextView) edit).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                    ((TextView) edit).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                    settle(300);
                    System.out.println("entered");
                } else {
                    System.out.println("no text field: " + w[1]);
                }
                break;
            case "tap":
            case "swipe":
                View at = find(w[1]);
                String[] n = w.length > 2 ? w[2].split("\\s+") : new String[0];
                float d = at == null ? 1 : at.getResources().getDisplayMetrics().density;
                if (at == null) {
                    System.out.println("no such view: " + w[1]);
                } else if (w[0].equals("tap") && n.length == 2) {
                    touch(at, Float.parseFloat(n[0]), Float.parseFloat(n[1]), 0, 0, 0);
                    settle(300);
                    System.out.println("tapped, in a view of " + Math.round(at.getWidth() / d) + "x" + Math.round(at.getHeight() / d) + " dp");
                } else if (w[0].equals("swipe") && n.length >= 2) {
                    touch(at, at.getWidth() / d / 2, at.getHeight() / d / 2, Float.parseFloat(n[0]), Float.parseFloat(n[1]),
                            n.length > 2 ? Long.parseLong(n[2]) : 300);
                    settle(300);
                    System.out.println("swiped");
                } else {
                    System.out.println("tap ID X Y | swipe ID DX DY [MS]");
                }
                break;
            case "item":
                String[] a = w[2].split("\\s+", 2);
                // a frame first lays out the changes the list waits for
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                pick(find(w[1]), Integer.parseInt(a[0]), a.length > 1 ? a[1] : null);
                settle(300);
                break;
            case "back":
                // back on the phone's permission dialog or settings page leaves it unallowed
                if (asking != null) {
                    answer(false);
                    break;
                }
                // the back key goes to the window on top: a popup or dialog first
                View win = window();
                long t = SystemClock.uptimeMillis();
                win.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                win.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
                settle(300);
                System.out.println("back");
                break;
            case "idle":
                settle(w.length > 1 ? Long.parseLong(w[1]) : 2000);
                System.out.println("idle");
                break;
            case "camera":
                System.setProperty("zjyd.camera", rest(w, 1));
                System.out.println("camera: " + rest(w, 1));
                break;
            case "png":
                png(rest(w, 1));
                break;
            case "allow":
            case "deny":
                answer(w[0].equals("allow"));
                break;
            case "gallery":
                gallery(rest(w, 1));
                break;
            case "hold":
                hold(w[1], Long.parseLong(w[2]));
                break;
            case "notifications":
                notifications(w[1].equals("on"));
                break;
            case "push":
                push(rest(w, 1));
                break;
            case "quit":
                return false;
            default:
                System.out.println("commands: screen | click ID|TEXT | type ID TEXT | enter ID | tap ID X Y"
                        + " | swipe ID DX DY [MS] | item LIST_ID N [ID|TEXT] | back | idle [MS] | camera IMAGE | png FILE"
                        + " | allow | deny | gallery FILE... | hold ID MS | notifications on|off | push JSON | quit");
        }
        return true;
    }

    private static String rest(String[] w, int from) {
        StringBuilder b = new StringBuilder();
        for (int i = from; i < w.length; i++) b.append(i > from ? " " : "").append(w[i]);
        return b.toString();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    /** The window a finger would touch: the popup or showing dialog shown last, else the top activity. */
    private View window() {
        Dialog d = dialog();
        View shown = d != null && d.getWindow() != null ? d.getWindow().getDecorView() : null;
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        Object token = top().getWindow().getDecorView().getApplicationWindowToken();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            // a popup shows over the activity that opened it
            if (w == shown || popup(w) && w.getApplicationWindowToken() == token) return w;
        }
        return top().getWindow().getDecorView();
    }

    /** A PopupWindow's window. */
    private static boolean popup(View window) {
        return window.getClass().getName().equals("android.widget.PopupWindow$PopupDecorView");
    }

    /**
     * The windows the app adds straight to the window manager (floating windows), which a phone shows over
     * every screen of the app and which take the taps that land on them: those showing on the screen, topmost first.
     */
    private static List<View> overlays() {
        DisplayMetrics m = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Rect screen = new Rect(0, 0, m.widthPixels, m.heightPixels), at = new Rect();
        List<View> on = new ArrayList<>();
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) w.getLayoutParams();
            if (p.type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW || (p.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0
                    || w.getVisibility() != View.VISIBLE) {
                continue;
            }
            // placed as the window manager places it: by its gravity, moved by x and y
            Gravity.apply(p.gravity, w.getWidth(), w.getHeight(), screen, p.x, p.y, at, View.LAYOUT_DIRECTION_LTR);
            if (Rect.intersects(screen, at)) on.add(0, w);
        }
        return on;
    }

    /** The dialog showing over the screen, if any: the last shown that still shows. */
    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    /** Runs the main looper for the given time, letting network threads and socket pushes post to it. */
    private void settle(long millis) throws InterruptedException {
        // the app's clock moves by the time that really passes
        long last = System.currentTimeMillis(), end = last + millis;
        do {
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            draw();
            follow();
            tick();
            toastWindows();
        } while (last < end);
        // ToastUtils shows its text in a view of its own
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("toast: " + (toast.getView() == null ? ShadowToast.getTextOfLatestToast() : text(toast.getView())));
        }
        lastToast = toast;
    }

    /** Prints a toast shown in a window of its own (ToastUtils with the app's notifications off): a new window that takes no touch. */
    private void toastWindows() {
        List<View> shown = new ArrayList<>();
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            if ((((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0) continue;
            if (!toastsShown.contains(w)) System.out.println("toast: " + (text(w).isEmpty() ? drawnToast() : text(w)));
            shown.add(w);
        }
        toastsShown.clear();
        toastsShown.addAll(shown);
    }

    /** The text of the toast ToastUtils shows last: over an activity it shows a picture of the toast's view, drawn from this. */
    private static String drawnToast() {
        Object shown = ((WeakReference<?>) ReflectionHelpers.getStaticField(ToastUtils.class, "sWeakToast")).get();
        Toast toast = shown == null ? null : ReflectionHelpers.getField(shown, "mToast");
        return toast == null || toast.getView() == null ? "" : text(toast.getView());
    }

    /** Draws the windows that changed, as a phone does each frame: view animations move only as they are drawn. */
    private void draw() {
        if (stack.isEmpty()) return;
        for (View root : new View[] {top().getWindow().getDecorView(), window()}) {
            if (!root.isDirty() || !root.isAttachedToWindow()) continue;
            // the frame's time, which view animations read, set as ViewRootImpl sets it when it draws
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frame));
        }
    }

    /** Starts the activities the app asked for and ends those that finished, as the system would. */
    private void follow() {
        ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
        List<IntentForResult> started = new ArrayList<>();
        for (IntentForResult r; (r = system.getNextStartedActivityForResult()) != null; ) started.add(r);
        system.clearNextStartedActivities();
        Collections.reverse(started);
        for (IntentForResult r : started) launch(r);
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (!s.controller.get().isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            Activity a = s.controller.get();
            if (wasTop) s.controller.pause().stop();
            s.controller.destroy();
            stack.remove(i);
            if (stack.isEmpty()) System.out.println("the app has closed");
            if (i > 0 && s.requestCode >= 0) {
                Activity caller = stack.get(i - 1).controller.get();
                ReflectionHelpers.callInstanceMethod(Activity.class, caller, "dispatchActivityResult",
                        ClassParameter.from(String.class, null),
                        ClassParameter.from(int.class, s.requestCode),
                        ClassParameter.from(int.class, shadowOf(a).getResultCode()),
                        ClassParameter.from(Intent.class, shadowOf(a).getResultIntent()),
                        ClassParameter.from(String.class, "device"));
            }
            if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).controller.restart().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(IntentForResult r) {
        if (asks(r)) return;
        Application app = RuntimeEnvironment.getApplication();
        ComponentName c = r.intent.resolveActivity(app.getPackageManager());
        if (c == null) {
            System.out.println("no activity for " + r.intent);
            return;
        }
        if ((r.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Screen s : stack) s.controller.get().finish();
        }
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause().stop();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(c.getClassName());
            Intent intent = new Intent(r.intent).setComponent(c);
            stack.add(new Screen(Robolectric.buildActivity(type, intent).setup(), r.requestCode));
            System.out.println("opened " + c.getShortClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("no class " + c.getClassName());
        }
    }

    private void show() {
        System.out.println("screen " + top().getClass().getSimpleName());
        if (dialog() != null) System.out.println("dialog " + dialog().getClass().getSimpleName());
        if (asking != null) System.out.println(asking());
        if (popup(window())) System.out.println("popup");
        list(window(), "  ");
        for (View w : overlays()) {
            System.out.println("window");
            list(w, "  ");
        }
    }

    private void list(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE || offPage(v)) return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        boolean shown = id != null || (text != null && text.length() > 0);
        if (shown) {
            StringBuilder b = new StringBuilder(indent).append(id == null ? "-" : id).append(' ')
                    .append(v.getClass().getSimpleName());
            if (text != null) b.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            if (v instanceof Checkable) b.append(((Checkable) v).isChecked() ? " [on]" : " [off]");
            System.out.println(b);
        }
        if (!(v instanceof ViewGroup)) return;
        ViewGroup g = (ViewGroup) v;
        boolean isList = v instanceof RecyclerView || v instanceof AbsListView;
        for (int i = 0; i < g.getChildCount(); i++) {
            View child = g.getChildAt(i);
            if (isList) System.out.println(indent + "  item " + position(g, child));
            list(child, shown ? indent + "  " : indent);
        }
    }

    /** A pager's page other than the one it shows. */
    private static boolean offPage(View v) {
        return v.getParent() instanceof ViewPager && v.getLeft() != ((ViewPager) v.getParent()).getScrollX();
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) return t;
        }
        return "";
    }

    private static int position(ViewGroup list, View child) {
        return list instanceof RecyclerView ? ((RecyclerView) list).getChildAdapterPosition(child)
                : ((AbsListView) list).getPositionForView(child);
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** A view by its id name, else by its exact text, else by a text that contains the words: in the floating windows first, which lie on top. */
    private View find(String key) {
        List<View> roots = overlays();
        roots.add(window());
        for (int how = 0; how < 3; how++) {
            for (View root : roots) {
                View v = search(root, key, how);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static View find(View root, String key) {
        View v = search(root, key, 0);
        if (v == null) v = search(root, key, 1);
        return v == null ? search(root, key, 2) : v;
    }

    private static View search(View v, String key, int how) {
        if (v.getVisibility() != View.VISIBLE || offPage(v)) return null;
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (how == 0 && key.equals(idName(v))
                || how == 1 && text != null && key.contentEquals(text)
                || how == 2 && text != null && text.toString().contains(key)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = search(g.getChildAt(i), key, how);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks item N of a list, or with a key clicks the view in its row with that id name or text. */
    private static void pick(View list, int n, String key) {
        if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
            if (h != null && key != null) {
                clickIn(h.itemView, key);
                return;
            }
            if (h != null && h.itemView.performClick()) {
                System.out.println("picked " + n);
                return;
            }
        } else if (list instanceof AbsListView) {
            AbsListView l = (AbsListView) list;
            View child = l.getChildAt(n - l.getFirstVisiblePosition());
            if (child != null && key != null) {
                clickIn(child, key);
                return;
            }
            if (child != null && l.performItemClick(child, n, l.getItemIdAtPosition(n))) {
                System.out.println("picked " + n);
                return;
            }
        }
        System.out.println("no item " + n);
    }

    /** Clicks the view in a list row, as a tap lands on the nearest clickable view under the finger. */
    private static void clickIn(View row, String key) {
        View v = find(row, key);
        while (v != null && v != row && !v.isClickable()) v = (View) v.getParent();
        System.out.println(v != null && v.performClick() ? "clicked" : "no such view in the row: " + key);
    }

    /** A finger down at (x, y) dp in the view, moved by (dx, dy) dp over the given time, a frame a step, then lifted. */
    private static void touch(View v, float x, float y, float dx, float dy, long ms) {
        float d = v.getResources().getDisplayMetrics().density;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        for (long t = 0; ; t += 16) {
            float f = Math.min(1, t / Math.max(1f, ms));
            int action = t == 0 ? MotionEvent.ACTION_DOWN : f < 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    at[0] + (x + dx * f) * d, at[1] + (y + dy * f) * d, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
            if (action == MotionEvent.ACTION_UP) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private void png(String file) throws Exception {
        View root = window();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /** The request a screen of the phone's own is answering: a permission dialog or an app settings page. */
    private IntentForResult asking;
    private Activity asker;

    /**
     * What a phone gives the app besides its screens: a bound service made when the app first binds
     * it, a back and a front camera, and the picture library.
     */
    private static void phone() {
        System.setProperty("robolectric.bindRealServices", "true");
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(id, info);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /** What the phone does as its clock moves: alarms come due, a TextureView on screen gets its surface. */
    private void tick() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ScheduledAlarm a : alarms.getScheduledAlarms()) {
            boolean rtc = a.type == AlarmManager.RTC || a.type == AlarmManager.RTC_WAKEUP;
            if (a.triggerAtTime <= (rtc ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) alarms.fireAlarm(a);
        }
        if (!stack.isEmpty()) surfaces(top().getWindow().getDecorView());
    }

    private static void surfaces(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextureView && !((TextureView) v).isAvailable() && v.getWidth() > 0) {
            TextureView t = (TextureView) v;
            SurfaceTexture surface = new SurfaceTexture(0);
            t.setSurfaceTexture(surface);
            if (t.getSurfaceTextureListener() != null) {
                t.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, v.getWidth(), v.getHeight());
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            surfaces(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Takes a request that the phone's permission dialog or settings answer; true if it took it. */
    private boolean asks(IntentForResult r) {
        String action = r.intent.getAction();
        if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(action)
                && !Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(action)
                && !Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(action)) {
            return false;
        }
        asking = r;
        asker = top();
        System.out.println(asking());
        return true;
    }

    private String asking() {
        String action = asking.intent.getAction();
        if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(action)) return "settings: display over other apps: allow | deny";
        if (Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(action)) return "settings: notifications: allow | deny";
        return "permission " + String.join(", ", asking.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                + ": allow | deny";
    }

    /** The user's answer on the permission dialog or settings page showing. */
    private void answer(boolean allow) throws InterruptedException {
        if (asking == null) {
            System.out.println("nothing is asked");
            return;
        }
        String action = asking.intent.getAction();
        if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(action)) {
            ShadowSettings.setCanDrawOverlays(allow);
        } else if (Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(action)) {
            notifications(allow);
        } else {
            String[] names = asking.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            ReflectionHelpers.callInstanceMethod(Activity.class, asker, "dispatchActivityResult",
                    ClassParameter.from(String.class, "@android:requestPermissions:"),
                    ClassParameter.from(int.class, asking.requestCode),
                    ClassParameter.from(int.class, Activity.RESULT_OK),
                    ClassParameter.from(Intent.class, answer),
                    ClassParameter.from(String.class, "device"));
        }
        asking = null;
        System.out.println(allow ? "allowed" : "denied");
        settle(300);
    }

    private static void gallery(String files) {
        for (String f : files.split(" ")) Gallery.add(f);
        System.out.println("gallery: " + Gallery.count() + " pictures");
    }

    /** A finger on the view's middle, held there for the given time. */
    private void hold(String key, long millis) throws InterruptedException {
        View v = find(key);
        if (v == null) {
            System.out.println("no such view: " + key);
            return;
        }
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        settle(millis);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                v.getWidth() / 2f, v.getHeight() / 2f, 0));
        settle(300);
        System.out.println("held");
    }

    /** The app's notifications turned on or off in the phone's settings. */
    private static void notifications(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(on);
        System.out.println("notifications " + (on ? "on" : "off"));
    }

    /** A push notification with these extras, tapped: JPush's broadcast to the app. */
    private void push(String extras) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        System.out.println("pushed");
        settle(300);
    }

    /** The camera's recorder: as it stops, it writes what it recorded (the camera sees nothing) to its output file. */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        private long started;

        @Override
        @Implementation
        protected void start() {
            super.start();
            started = SystemClock.uptimeMillis();
        }

        @Override
        @Implementation
        protected void stop() {
            super.stop();
            String video = "video " + getVideoWidth() + "x" + getVideoHeight() + ", "
                    + (SystemClock.uptimeMillis() - started) + " ms, from the device's camera " + ShadowCamera.getLastOpenedCameraId();
            try {
                Files.write(Paths.get(getOutputPath()), video.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
