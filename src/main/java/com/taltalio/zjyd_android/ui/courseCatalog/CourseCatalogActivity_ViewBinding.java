/*
 * Connects the activity's view fields to the views in its layout and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the search root; the two-argument
 * one looks up each id under the given source view. findRequiredViewAsType fails when a view is
 * missing or is not of the expected type, so every field must exist in the layout with a matching
 * class.
 */
package com.taltalio.zjyd_android.ui.courseCatalog;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.R;

public class CourseCatalogActivity_ViewBinding implements Unbinder {
  private CourseCatalogActivity target;

  public CourseCatalogActivity_ViewBinding(CourseCatalogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseCatalogActivity_ViewBinding(CourseCatalogActivity target, View source) {
    this.target = target;

    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivCourseName = Utils.findRequiredViewAsType(source, R.id.iv_course_name, "field 'ivCourseName'", TextView.class);
    target.ivCourseCatalogList = Utils.findRequiredViewAsType(source, R.id.iv_course_catalog_list, "field 'ivCourseCatalogList'", RecyclerView.class);
    target.horScroll = Utils.findRequiredViewAsType(source, R.id.hor_scroll, "field 'horScroll'", HorizontalScrollView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // unbind works only once: the target is taken and cleared first, so a second call throws
    // IllegalStateException. It then nulls every view field, which is why the activity's delayed
    // scroll runnable checks horScroll for null.
    CourseCatalogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivCourseName = null;
    target.ivCourseCatalogList = null;
    target.horScroll = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
  }
}
