/*
 * Checks XPermission's request flow on a bare FragmentActivity. When every permission is already
 * granted, the callback runs at once. Otherwise a fragment tagged "XPermission" requests the
 * permissions, asks again for only the denied ones, and calls back only once all are granted. A
 * result delivered after the screen is recreated calls nothing. `accepted` counts callback runs.
 */
package com.taltalio.zjyd_base.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XPermissionTest {
    /**
     * The order matters, because the requested arrays are compared element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * JUnit makes a new instance per test, so each test gets its own activity and a zero count.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private int accepted;

    private void check() {
        XPermission.getInstance().with(activity).setDeniedNumberMax(2).checkPermission(PERMISSIONS, () -> accepted++);
    }

    @Test
    public void callsBackAtOnceWhenAllAreGranted() {
        // Grants both permissions in the shadow application before the check runs.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        check();
        assertEquals(1, accepted);
    }

    @Test
    public void aDeniedPermissionIsAskedAgainAndOnlyAllGrantedCallsBack() {
        check();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("XPermission");
        // The first request asks for both permissions, in the order given.
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // The result is delivered straight to the fragment, with camera granted and audio denied.
        fragment.onRequestPermissionsResult(1, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(0, accepted);
        // Only the denied permission is requested again.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        fragment.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, accepted);
    }

    @Test
    public void aGrantAfterTheScreenIsRecreatedCallsNothing() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        XPermission.getInstance().with(screen.get()).setDeniedNumberMax(2).checkPermission(PERMISSIONS, () -> accepted++);
        // Recreation builds a new activity and restores the tagged fragment, but the callback
        // registered before it must not run.
        screen.recreate();
        Fragment fragment = screen.get().getSupportFragmentManager().findFragmentByTag("XPermission");
        fragment.onRequestPermissionsResult(1, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(0, accepted);
    }
}
