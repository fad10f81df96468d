/*
 * Base for dialog fragments that inflate a subclass layout, use a title-less style and size and
 * place their window through overridable hooks. onCreate reads the screen size, so getScreenWidth
 * and getScreenHeight work only after it has run, and then applies the style before the dialog
 * exists. onStart writes width, height and gravity into the window attributes before
 * super.onStart, so they are in place when the dialog appears.
 */
package com.taltalio.zjyd_base.dialogs;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.taltalio.zjyd_base.R;

import java.util.Objects;

public abstract class BaseDialog extends DialogFragment {
    private boolean canCancel = true;
    private Point point;

    public boolean isCanCancel() {
        return canCancel;
    }

    public BaseDialog setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取屏幕的宽高
        Display defaultDisplay = Objects.requireNonNull((WindowManager) Objects.requireNonNull(getActivity())
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        point = new Point();
        defaultDisplay.getSize(point);
        //Dialog样式
        setStyle(DialogFragment.STYLE_NO_TITLE, getDialogStyle());
    }

    @Override
    public void onStart() {
        dialogWindow();
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // setCancelable is called only when cancelling is turned off; otherwise the fragment's own
        // setting is left as it is.
        if (!isCanCancel()) {
            setCancelable(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root; the window's size comes from dialogWindow, not from the
        // layout's root params.
        View view = inflater.inflate(getLayoutId(), null);
        onInitView(view, savedInstanceState);
        return view;
    }

    protected void dialogWindow() {
        WindowManager.LayoutParams params = Objects.requireNonNull(getDialog().getWindow()).getAttributes();
        params.width = dialogWidth();
        params.height = dialogHeight();
        params.gravity = dialogGravity();
        getDialog().getWindow().setAttributes(params);
    }

    protected int getDialogStyle() {
        return R.style.DialogStyle;
    }

    protected abstract void onInitView(View view, Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected int getScreenWidth() {
        return point.x;
    }

    protected int getScreenHeight() {
        return point.y;
    }

    protected int dialogWidth() {
        // Defaults give a full-width, content-height, centred window; subclasses can use the
        // screen size to return pixel values.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int dialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int dialogGravity() {
        return Gravity.CENTER;
    }
}
