/*
 * Assigns the five view fields of MobileTeachingContentActivity from a root view and clears them
 * on unbind. The one-argument constructor searches the activity window's decor view. Each lookup
 * raises an error when the id is missing or the view is of another class. A second unbind throws,
 * because the first one clears target.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class MobileTeachingContentActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; null means the bindings have been cleared.
   */
  private MobileTeachingContentActivity target;

  @UiThread
  public MobileTeachingContentActivity_ViewBinding(MobileTeachingContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileTeachingContentActivity_ViewBinding(MobileTeachingContentActivity target,
      View source) {
    this.target = target;

    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBack'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    // setupActList sets the layout manager and adapter on this field, so it must be bound before
    // onInit reaches that call.
    target.ivActList = Utils.findRequiredViewAsType(source, R.id.iv_act_list, "field 'ivActList'", RecyclerView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileTeachingContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the exception above.
    this.target = null;

    target.ivTitleBack = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivActList = null;
    target.ivDelete = null;
  }
}
