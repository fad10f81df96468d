/*
 * Checks the throttle of OnNoDoubleClickListener on a plain View: a click 500 ms after the first
 * is dropped, and one 1100 ms after the first passes.
 */
package com.taltalio.zjyd_base.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnNoDoubleClickListenerTest {
    private int clicks;

    @Test
    public void secondClickWithinTheThrottleIsDroppedAndALaterOnePasses() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clicks++;
            }
        });
        view.performClick();
        // idleFor moves Robolectric's clock forward by 500 ms while running the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.performClick();
        assertEquals(1, clicks);
        // This brings the total to 1100 ms after the accepted click and 600 ms after the dropped
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        assertEquals(2, clicks);
    }
}
