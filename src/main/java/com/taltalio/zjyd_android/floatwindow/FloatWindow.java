/*
 * Manages in-app floating views that are added directly to the WindowManager, one per tag, kept in
 * a static map. A caller fills a B builder and calls build(), which creates an IFloatWindow. Its
 * constructor sets the layout params, attaches the drag handler and activity-lifecycle callbacks,
 * and tries to add the view at once. Without overlay permission the add is deferred, and every
 * activity resume or position update retries it. hide() sets a flag that resumes cannot override,
 * while going to the background hides the view only when desktopShow is false.
 */
package com.taltalio.zjyd_android.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用内悬浮窗：每个 tag 一个窗口，加在 WindowManager 上。宽高和 x 以屏幕宽（0）或高（1）的比例给出；
 * x 移到屏幕外（如 4 倍屏宽）即视为收起。
 */
public class FloatWindow {
    private static final String DEFAULT_TAG = "default_float_window_tag";
    /**
     * Keyed by tag. A second build() with the same tag is ignored, so a window cannot be replaced
     * through the builder.
     */
    private static final Map<String, IFloatWindow> windows = new HashMap<>();

    /** 拖动后停在松手处 */
    public static final int MOVE_ACTIVE = 2;

    private FloatWindow() {
    }

    /**
     * Returns null when no window was built under the default tag.
     */
    public static IFloatWindow get() {
        return get(DEFAULT_TAG);
    }

    public static IFloatWindow get(String tag) {
        // Returns null when no window was built under this tag.
        return windows.get(tag);
    }

    public static B with(Context context) {
        // The application context is kept because IFloatWindow casts it to Application to register
        // activity callbacks, and the window is not tied to any one activity.
        return new B(context.getApplicationContext());
    }

    static int size(int screenType, float ratio) {
        // screenType 0 scales the screen width; any other value scales the height. The product is
        // truncated toward zero: a width of 1080 with ratio 0.5 gives 540.
        return (int) ((screenType == 0 ? ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight()) * ratio);
    }

    public interface ViewStateListener {
        void onPositionUpdate(int x, int y);

        void onShow();

        void onHide();
    }

    public static class B {
        private final Context context;
        private View view;
        /**
         * Width and height stay WRAP_CONTENT unless setWidth or setHeight give a screen fraction.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        /**
         * x and y start at 0, which is the top-left corner under the START|TOP gravity set on the
         * layout params.
         */
        private int x;
        private int y;
        private String tag = DEFAULT_TAG;
        /**
         * Only MOVE_ACTIVE installs the drag handler. Any other value leaves the view not
         * draggable by this class.
         */
        private int moveType = MOVE_ACTIVE;
        /**
         * When false, the window is hidden once every started activity has stopped.
         */
        private boolean desktopShow = true;
        private ViewStateListener viewStateListener;
        private PermissionListener permissionListener;

        private B(Context context) {
            this.context = context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int screenType, float ratio) {
            width = size(screenType, ratio);
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            height = size(screenType, ratio);
            return this;
        }

        public B setX(int screenType, float ratio) {
            x = size(screenType, ratio);
            return this;
        }

        /**
         * Unlike x, y is taken in raw pixels, not as a screen fraction.
         */
        public B setY(int y) {
            this.y = y;
            return this;
        }

        public B setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public B setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        public B setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            viewStateListener = listener;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            permissionListener = listener;
            return this;
        }

        public void build() {
            // view is required because the IFloatWindow constructor uses it immediately.
            if (view == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            // A duplicate tag only logs, so the window built first keeps its settings.
            if (windows.containsKey(tag)) {
                LogUtil.e("FloatWindow of tag " + tag + " already exists");
                return;
            }
            // Creating the window has side effects: it registers lifecycle callbacks and may add
            // the view right away.
            windows.put(tag, new IFloatWindow(this));
        }
    }

    /**
     * 一个悬浮窗。没有悬浮窗权限时先不加到窗口上，待权限授予后（回到应用时）再加。
     */
    public static class IFloatWindow implements LifecycleListener, ResumedListener {
        /**
         * The builder itself is kept, so its view, listeners and desktopShow are read from it
         * whenever needed.
         */
        private final B b;
        private final WindowManager wm;
        private final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        /**
         * True once addView has run. Nothing here sets it back to false.
         */
        private boolean added;
        /**
         * Set by hide() and cleared by show(). It blocks onShow, so lifecycle resumes do not
         * re-show a window the caller hid.
         */
        private boolean hidden;
        /**
         * Number of activities started but not yet stopped. Reaching 0 means the app has gone to
         * the background.
         */
        private int started;

        IFloatWindow(B b) {
            this.b = b;
            wm = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
            // From API 26, app overlays must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE is used
            // below that.
            lp.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            lp.format = PixelFormat.RGBA_8888;
            // NOT_FOCUSABLE leaves key input with the activity underneath. LAYOUT_NO_LIMITS lets x
            // go beyond the screen edge, which is how a window is moved off screen.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            // With START|TOP gravity, lp.x and lp.y are offsets from the top-left corner.
            lp.gravity = Gravity.START | Gravity.TOP;
            lp.width = b.width;
            lp.height = b.height;
            lp.x = b.x;
            lp.y = b.y;
            if (b.moveType == MOVE_ACTIVE) {
                b.view.setOnTouchListener(new Mover());
            }
            ((Application) b.context).registerActivityLifecycleCallbacks(new Lifecycle());
            // First add attempt. Without permission it reports onFail and waits for a later
            // resume.
            onResumed();
        }

        private static boolean permitted(Context context) {
            // Below API 23 the overlay permission is granted at install, so there is no runtime
            // check.
            return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
        }

        @Override
        public void onResumed() {
            if (added) {
                return;
            }
            if (!permitted(b.context)) {
                if (b.permissionListener != null) {
                    b.permissionListener.onFail();
                }
                return;
            }
            wm.addView(b.view, lp);
            added = true;
            if (b.permissionListener != null) {
                b.permissionListener.onSuccess();
            }
        }

        /**
         * Clears the hide flag before showing, so show() overrides an earlier hide().
         */
        public void show() {
            hidden = false;
            onShow();
        }

        public void hide() {
            hidden = true;
            onHide();
        }

        @Override
        public void onShow() {
            if (!hidden) {
                b.view.setVisibility(View.VISIBLE);
                if (b.viewStateListener != null) {
                    b.viewStateListener.onShow();
                }
            }
        }

        @Override
        public void onHide() {
            // Only the view's visibility changes; the window stays added to the WindowManager.
            b.view.setVisibility(View.INVISIBLE);
            if (b.viewStateListener != null) {
                b.viewStateListener.onHide();
            }
        }

        @Override
        public void onBackToDesktop() {
            if (!b.desktopShow) {
                onHide();
            }
        }

        public boolean isShowing() {
            // False before the add succeeds, even if the view is marked VISIBLE.
            return added && b.view.getVisibility() == View.VISIBLE;
        }

        public View getView() {
            return b.view;
        }

        public int getX() {
            return lp.x;
        }

        public int getY() {
            return lp.y;
        }

        /**
         * Uses the same ratio scale as the builder. With screenType 0 and ratio 4 on a screen 1080
         * wide, x becomes 4320, which parks the window off screen.
         */
        public void updateX(int screenType, float ratio) {
            lp.x = size(screenType, ratio);
            update();
        }

        public void updateY(int screenType, float ratio) {
            lp.y = size(screenType, ratio);
            update();
        }

        /**
         * Retries the deferred add first, so a position set before permission is granted applies
         * once the view is added. updateViewLayout runs only for an added view, because the
         * WindowManager rejects views it does not hold. The listener gets the new position even
         * when nothing was added.
         */
        private void update() {
            onResumed();
            if (added) {
                wm.updateViewLayout(b.view, lp);
            }
            if (b.viewStateListener != null) {
                b.viewStateListener.onPositionUpdate(lp.x, lp.y);
            }
        }

        /** 应用回到前台时显示，全部界面退到后台时按 desktopShow 隐藏 */
        private class Lifecycle implements Application.ActivityLifecycleCallbacks {
            @Override
            public void onActivityStarted(Activity activity) {
                started++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each activity resume retries the deferred add, so permission granted in system
                // settings takes effect on return. It then shows the window again unless hide()
                // was called.
                IFloatWindow.this.onResumed();
                onShow();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Starts and stops are counted across all activities. When switching activities,
                // the next one starts before the previous one stops, so the count reaches 0 only
                // when the app leaves the foreground.
                if (--started == 0) {
                    onBackToDesktop();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        }

        /** 拖动窗口；移动不超过 touchSlop 时当作点击 */
        private class Mover implements View.OnTouchListener {
            private float downX, downY;
            private int startX, startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are relative to the screen, so they stay stable while
                        // the window moves under the finger.
                        downX = e.getRawX();
                        downY = e.getRawY();
                        // Records the window's origin at the press; every move offsets from this
                        // point, not from the last move.
                        startX = lp.x;
                        startY = lp.y;
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
                        // Once past the touch slop, the drag continues even if the finger returns
                        // inside it. For example, with a press at (100,200) and lp at (50,60), a
                        // move to (130,180) gives dx 30 and dy -20, so lp becomes (80,40).
                        if (moved || Math.abs(dx) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()
                                || Math.abs(dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                            moved = true;
                            lp.x = startX + (int) dx;
                            lp.y = startY + (int) dy;
                            update();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!moved) {
                            // A press without a drag is passed on as a click, because returning
                            // true below consumes the event and the view's own click handling
                            // would not run.
                            v.performClick();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        }
    }
}
