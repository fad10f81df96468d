/*
 * Binds the views of ContrastActivity by their layout ids and releases them again. The
 * constructors assign each annotated field with a required lookup, and unbind sets them all to
 * null and can only run once.
 */
package com.taltalio.zjyd_android.ui.courseAct.ContrastImg;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.taltalio.zjyd_android.R;

public class ContrastActivity_ViewBinding implements Unbinder {
    private ContrastActivity target;

    /**
     * Uses the window's decor view as the root for the lookups, so the layout must already be set.
     */
    public ContrastActivity_ViewBinding(ContrastActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call resolves one layout id, and the typed calls also check the view's
     * class.
     */
    public ContrastActivity_ViewBinding(ContrastActivity target, View source) {
        this.target = target;

        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", TextView.class);
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", PhotoView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", PhotoView.class);
        target.devide = Utils.findRequiredView(source, R.id.devide, "field 'devide'");
    }

    @Override
    public void unbind() {
        ContrastActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivTitleRightBtn = null;
        target.ivTitleRoot = null;
        target.ivP1 = null;
        target.image1 = null;
        target.image2 = null;
        target.devide = null;
    }
}
