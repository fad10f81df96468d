/*
 * Links RandomSelectActivity's bound fields to their views and releases them. The constructor
 * looks up each id in the source view, using the window's decor view when none is given, and
 * writes the typed view straight into the activity's package-visible field. unbind nulls those
 * fields and the stored target.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class RandomSelectActivity_ViewBinding implements Unbinder {
    private RandomSelectActivity target;

    public RandomSelectActivity_ViewBinding(RandomSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RandomSelectActivity_ViewBinding(RandomSelectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not
        // the named type, so layout changes surface as soon as the screen binds.
        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.ani1 = Utils.findRequiredViewAsType(source, R.id.ani1, "field 'ani1'", ImageView.class);
        target.ani2 = Utils.findRequiredViewAsType(source, R.id.ani2, "field 'ani2'", ImageView.class);
        target.ani3 = Utils.findRequiredViewAsType(source, R.id.ani3, "field 'ani3'", ImageView.class);
        target.ani4 = Utils.findRequiredViewAsType(source, R.id.ani4, "field 'ani4'", ImageView.class);
        target.RandomSelectBtn1 = Utils.findRequiredViewAsType(source, R.id.RandomSelectBtn1, "field 'RandomSelectBtn1'", RelativeLayout.class);
        // ivP1 is declared as a plain View, so it is looked up without a type check.
        target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    }

    @Override
    public void unbind() {
        RandomSelectActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivTitleRoot = null;
        target.ani1 = null;
        target.ani2 = null;
        target.ani3 = null;
        target.ani4 = null;
        target.RandomSelectBtn1 = null;
        target.ivP1 = null;
    }
}
