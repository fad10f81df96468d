/*
 * Switches the field between masked and plain text when the end icon is tapped. setVisible keeps
 * the flag, the transformation method and the end icon in step.
 */
package com.taltalio.zjyd_base.views.editText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.taltalio.zjyd_base.R;

/**
 * A password field with an eye icon at the end that shows or hides the text.
 */
public class PasswordEditText extends AppCompatEditText {
    private final Drawable showIcon;
    private final Drawable hideIcon;
    private boolean visible;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        showIcon = ContextCompat.getDrawable(context, R.drawable.base_ic_eye_open);
        hideIcon = ContextCompat.getDrawable(context, R.drawable.base_ic_eye_closed);
        showIcon.setBounds(0, 0, showIcon.getIntrinsicWidth(), showIcon.getIntrinsicHeight());
        hideIcon.setBounds(0, 0, hideIcon.getIntrinsicWidth(), hideIcon.getIntrinsicHeight());
        // The field starts masked, with hideIcon in the end slot.
        setVisible(false);
    }

    private void setVisible(boolean visible) {
        this.visible = visible;
        // HideReturnsTransformationMethod shows the characters as typed, and
        // PasswordTransformationMethod masks them.
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? showIcon : hideIcon, d[3]);
        // Puts the cursor after the last character, so typing continues at the end after each
        // switch.
        setSelection(length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap zone is a strip of showIcon's width inside the right padding, used in both
        // states; an up there toggles the state and is consumed, so the EditText does not handle
        // it.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - showIcon.getBounds().width()) {
            setVisible(!visible);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
