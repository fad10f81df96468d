/*
 * Binds the six views of the course list screen to the activity's fields, and clears them on
 * unbind. The one-argument constructor uses the window's decor view as the lookup root.
 */
package com.taltalio.zjyd_android.ui.myMainCourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.R;

public class MyMainClassActivity_ViewBinding implements Unbinder {
  private MyMainClassActivity target;

  /**
   * Looks up views in the whole window, so the activity's content must already be set.
   */
  public MyMainClassActivity_ViewBinding(MyMainClassActivity source) {
    this(source, source.getWindow().getDecorView());
  }

  /**
   * Each id has to resolve under source to a compatible view class, or binding throws and names
   * the field.
   */
  public MyMainClassActivity_ViewBinding(MyMainClassActivity target, View source) {
    this.target = target;

    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyMainClassActivity target = this.target;
    // Throws if unbind was already called, since the target was cleared then.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing these fields releases the activity's hold on its views.
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivList = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
  }
}
