/*
 * Process-wide singleton. with() binds an activity and clears it when that activity is destroyed.
 * checkPermission() drops the permissions already granted and, if any remain, adds a new
 * RequestFragment that holds the callback and the round count. The fragment asks again for only
 * the refused permissions until its rounds run out, then removes itself. The callback fires only
 * when one round grants everything. All callers share the activity field, so with() must come
 * before each check, and the last activity bound wins.
 */
package com.taltalio.zjyd_base.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through the given activity. A headless fragment receives the
 * answer, so the activity forwards nothing; a denied request is asked again until it has been
 * denied the maximum number of times.
 */
public class XPermission {
    private static final XPermission INSTANCE = new XPermission();
    private static final String TAG = "XPermission";
    private FragmentActivity activity;
    /**
     * Number of request rounds per check, counting the first one. With the default of 1, a single
     * denial ends the check.
     */
    private int deniedNumberMax = 1;

    public static XPermission getInstance() {
        return INSTANCE;
    }

    public XPermission with(FragmentActivity activity) {
        this.activity = activity;
        // A new observer is added on each with() call. The source comparison stops an older
        // activity's destroy event from clearing a newer binding.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY && XPermission.this.activity == source) {
                    XPermission.this.activity = null;
                }
            }
        });
        return this;
    }

    public XPermission setDeniedNumberMax(int deniedNumberMax) {
        this.deniedNumberMax = deniedNumberMax;
        return this;
    }

    /**
     * Needs a live activity from with(); the field is null before that and after the bound
     * activity is destroyed.
     */
    public void checkPermission(String[] permissions, IXPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also lands here, so the callback fires at once and no
        // fragment is added.
        if (missing.isEmpty()) {
            callback.onAcceptedAll();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.deniedLeft = deniedNumberMax;
        // commitNow attaches the fragment synchronously, so the request on the next line runs on
        // an added fragment. Allowing state loss keeps the commit from throwing after the state
        // has been saved.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    public static class RequestFragment extends Fragment {
        IXPermissionCallback callback;
        /**
         * Rounds still allowed; the count is decremented before each retry decision.
         */
        int deniedLeft;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // An empty result, which Android delivers when a request is interrupted, counts as a
            // denied round, not a grant.
            if (denied.isEmpty() && permissions.length > 0) {
                done();
                if (callback != null) {
                    callback.onAcceptedAll();
                }
            } else if (--deniedLeft > 0) {
                // Asks again for only the refused permissions, with the same code. For example, a
                // maximum of 2 falls to 1 here, giving one retry; a second denial takes it to 0.
                requestPermissions(denied.toArray(new String[0]), requestCode);
            } else {
                // Out of rounds: the fragment removes itself and the callback is never called.
                done();
            }
        }

        private void done() {
            // Allowing state loss lets the removal go through even after the host has saved its
            // state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
