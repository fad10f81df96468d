/*
 * Fills DoodleActivity's six annotated view fields by id and later clears them. The one-argument
 * constructor searches the activity window's decor view; the two-argument one searches any given
 * root. findRequiredViewAsType throws when an id is missing or its view has another type, so the
 * layout must keep these ids and classes.
 */
package com.taltalio.zjyd_android.ui.doodle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class DoodleActivity_ViewBinding implements Unbinder {
    private DoodleActivity target;

    public DoodleActivity_ViewBinding(DoodleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DoodleActivity_ViewBinding(DoodleActivity target, View source) {
        this.target = target;

        target.doodleContainer = Utils.findRequiredViewAsType(source, R.id.doodle_container, "field 'doodleContainer'", FrameLayout.class);
        target.doodleColors = Utils.findRequiredViewAsType(source, R.id.doodle_colors, "field 'doodleColors'", LinearLayout.class);
        target.doodleSize = Utils.findRequiredViewAsType(source, R.id.doodle_size, "field 'doodleSize'", SeekBar.class);
        target.doodleBtnBack = Utils.findRequiredViewAsType(source, R.id.doodle_btn_back, "field 'doodleBtnBack'", TextView.class);
        target.doodleBtnUndo = Utils.findRequiredViewAsType(source, R.id.doodle_btn_undo, "field 'doodleBtnUndo'", TextView.class);
        target.doodleBtnSave = Utils.findRequiredViewAsType(source, R.id.doodle_btn_save, "field 'doodleBtnSave'", TextView.class);
    }

    @Override
    public void unbind() {
        DoodleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.doodleContainer = null;
        target.doodleColors = null;
        target.doodleSize = null;
        target.doodleBtnBack = null;
        target.doodleBtnUndo = null;
        target.doodleBtnSave = null;
    }
}
