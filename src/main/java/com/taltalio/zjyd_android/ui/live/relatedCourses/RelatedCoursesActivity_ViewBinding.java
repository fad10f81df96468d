/*
 * ButterKnife binding that looks up each annotated view of RelatedCoursesActivity by id and
 * assigns it to the activity's field. Its unbind method later nulls the same fields again. The
 * one-argument constructor searches the window's decor view, so the activity's layout must be set
 * before binding.
 */
package com.taltalio.zjyd_android.ui.live.relatedCourses;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.R;

public class RelatedCoursesActivity_ViewBinding implements Unbinder {
  private RelatedCoursesActivity target;

  public RelatedCoursesActivity_ViewBinding(RelatedCoursesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws IllegalStateException if the id is not in the layout
   * or the view has another type, so a layout change without the matching id fails here at bind
   * time. ivP1 is fetched as a plain View, with no type check.
   */
  public RelatedCoursesActivity_ViewBinding(RelatedCoursesActivity target, View source) {
    this.target = target;

    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", TextView.class);
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivAllRelatedBtn = Utils.findRequiredViewAsType(source, R.id.iv_all_related_btn, "field 'ivAllRelatedBtn'", AppCompatCheckBox.class);
    target.ivSelectNum = Utils.findRequiredViewAsType(source, R.id.iv_select_num, "field 'ivSelectNum'", TextView.class);
    target.ivBottomRoot = Utils.findRequiredViewAsType(source, R.id.iv_bottom_root, "field 'ivBottomRoot'", LinearLayout.class);
  }

  /**
   * A second call throws, because the target reference is cleared first. After unbinding, every
   * view field of the activity is null, so any later callback that touches one will fail.
   */
  @Override
  public void unbind() {
    RelatedCoursesActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRightBtn = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.ivList = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
    target.ivAllRelatedBtn = null;
    target.ivSelectNum = null;
    target.ivBottomRoot = null;
  }
}
