/*
 * Stand-in for LazyFragment of shizhefei's ViewPagerIndicator (not served by any registry here).
 * Own code with only the members the app uses: onCreateViewLazy runs once the fragment is first
 * visible (at once when it is not in a pager), onFragmentStartLazy/StopLazy as it becomes
 * visible or hidden; the layout is set with setContentView.
 */
package com.shizhefei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class LazyFragment extends Fragment {
    private FrameLayout root;
    private View contentView;
    private LayoutInflater inflater;
    private Bundle savedState;
    private boolean created;
    private boolean started;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        savedState = savedInstanceState;
        root = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) {
            createLazy();
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (root == null) {
            return;
        }
        if (isVisibleToUser) {
            createLazy();
            if (isResumed()) {
                startLazy();
            }
        } else {
            stopLazy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            startLazy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        stopLazy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        root = null;
        contentView = null;
        created = false;
    }

    private void createLazy() {
        if (!created) {
            created = true;
            onCreateViewLazy(savedState);
        }
    }

    private void startLazy() {
        if (created && !started) {
            started = true;
            onFragmentStartLazy();
        }
    }

    private void stopLazy() {
        if (started) {
            started = false;
            onFragmentStopLazy();
        }
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    public void setContentView(int layoutResID) {
        setContentView(inflater.inflate(layoutResID, root, false));
    }

    public void setContentView(View view) {
        root.removeAllViews();
        root.addView(view);
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }
}
