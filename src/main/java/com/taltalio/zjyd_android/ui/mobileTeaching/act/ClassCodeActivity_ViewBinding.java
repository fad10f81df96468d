/*
 * Assigns the class-code screen's ten view fields from a root view by layout id and nulls them on
 * unbind. Each lookup must find a view of the stated class or it fails. Once unbind has run, the
 * binding has no target, and a second call throws.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class ClassCodeActivity_ViewBinding implements Unbinder {
    private ClassCodeActivity target;

    public ClassCodeActivity_ViewBinding(ClassCodeActivity target) {
        // Without an explicit root, lookups start at the window's decor view and so cover the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ClassCodeActivity_ViewBinding(ClassCodeActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the failure message raised when the id is missing
        // or the view type does not match.
        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.ivPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'ivPlaceholder'", ImageView.class);
        target.ivNumber1 = Utils.findRequiredViewAsType(source, R.id.iv_number_1, "field 'ivNumber1'", TextView.class);
        target.ivNumber2 = Utils.findRequiredViewAsType(source, R.id.iv_number_2, "field 'ivNumber2'", TextView.class);
        target.ivNumber3 = Utils.findRequiredViewAsType(source, R.id.iv_number_3, "field 'ivNumber3'", TextView.class);
        target.ivNumber4 = Utils.findRequiredViewAsType(source, R.id.iv_number_4, "field 'ivNumber4'", TextView.class);
        // The close button is bound as a Button; a different view type under this id would fail
        // the required type check.
        target.ivCloseBtn = Utils.findRequiredViewAsType(source, R.id.iv_close_btn, "field 'ivCloseBtn'", Button.class);
        target.ivDescription = Utils.findRequiredViewAsType(source, R.id.iv_description, "field 'ivDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        ClassCodeActivity target = this.target;
        // A cleared target means unbind already ran, so this call throws instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's hold on its views through them.
        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivTitleRoot = null;
        target.ivPlaceholder = null;
        target.ivNumber1 = null;
        target.ivNumber2 = null;
        target.ivNumber3 = null;
        target.ivNumber4 = null;
        target.ivCloseBtn = null;
        target.ivDescription = null;
    }
}
