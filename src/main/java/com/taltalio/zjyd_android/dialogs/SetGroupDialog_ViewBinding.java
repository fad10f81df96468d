/*
 * Fills SetGroupDialog's list field with the RecyclerView found by id in source, and throws if it
 * is missing. unbind clears the field once and throws on any later call.
 */
package com.taltalio.zjyd_android.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class SetGroupDialog_ViewBinding implements Unbinder {
    private SetGroupDialog target;

    public SetGroupDialog_ViewBinding(SetGroupDialog target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SetGroupDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
    }
}
