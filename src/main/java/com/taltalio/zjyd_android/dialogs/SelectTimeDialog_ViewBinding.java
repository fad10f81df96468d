/*
 * Connects a SelectTimeDialog to views in its inflated layout and later disconnects them. The
 * constructor looks up each view by id in source and stores it in the dialog's fields; unbind
 * clears those fields, and calling it a second time throws.
 */
package com.taltalio.zjyd_android.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class SelectTimeDialog_ViewBinding implements Unbinder {
    private SelectTimeDialog target;

    public SelectTimeDialog_ViewBinding(SelectTimeDialog target, View source) {
        this.target = target;

        // A missing id or a view of another type fails with the quoted field name; ivP1 is fetched
        // as a plain View, without a type check.
        target.ivCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn, "field 'ivCancelBtn'", TextView.class);
        target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
        target.ivConfirmBtn = Utils.findRequiredViewAsType(source, R.id.iv_confirm_btn, "field 'ivConfirmBtn'", TextView.class);
        target.ivContainer = Utils.findRequiredViewAsType(source, R.id.iv_container, "field 'ivContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SelectTimeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancelBtn = null;
        target.ivP1 = null;
        target.ivConfirmBtn = null;
        target.ivContainer = null;
    }
}
