/*
 * Binds and releases the three view fields of StayTunedFragment. The constructor looks up each
 * required view in the given root by id and type and assigns it to the fragment, and unbind clears
 * the same fields.
 */
package com.taltalio.zjyd_android.ui.myCourse;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.R;

public class StayTunedFragment_ViewBinding implements Unbinder {
    private StayTunedFragment target;

    public StayTunedFragment_ViewBinding(StayTunedFragment target, View source) {
        this.target = target;

        target.ivCourseList = Utils.findRequiredViewAsType(source, R.id.iv_course_list, "field 'ivCourseList'", RecyclerView.class);
        target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        StayTunedFragment target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCourseList = null;
        target.ivContentRoot = null;
        target.ivRefresh = null;
    }
}
