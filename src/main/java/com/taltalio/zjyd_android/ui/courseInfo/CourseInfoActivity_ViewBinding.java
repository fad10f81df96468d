/*
 * Wires each bound field of CourseInfoActivity to its view by id, and clears those fields again on
 * unbind. The one-argument constructor searches the activity's window decor view; the two-argument
 * one searches any given root. Typed fields are looked up with a type check, while plain View
 * fields need no cast. The activity's fields are package-private so this class, in the same
 * package, can assign them directly. unbind drops its target reference before nulling every field,
 * so a second unbind throws instead of repeating silently.
 */
package com.taltalio.zjyd_android.ui.courseInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

public class CourseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and then serves as the cleared flag that unbind checks first.
   */
  private CourseInfoActivity target;

  public CourseInfoActivity_ViewBinding(CourseInfoActivity target) {
    // The decor view is the window's root, so every id in the activity layout is reachable from
    // it, but only once that layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public CourseInfoActivity_ViewBinding(CourseInfoActivity target, View source) {
    this.target = target;

    // A lookup throws, naming the field, when the id is absent from source or the view has another
    // type. A layout edit that drops or retypes one of these ids therefore fails at bind time, not
    // later on use.
    target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'ivTitleBg'", ImageView.class);
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivLinear = Utils.findRequiredView(source, R.id.iv_linear, "field 'ivLinear'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivContentBg = Utils.findRequiredView(source, R.id.iv_content_bg, "field 'ivContentBg'");
    target.ivCourseName = Utils.findRequiredViewAsType(source, R.id.iv_course_name, "field 'ivCourseName'", TextView.class);
    target.ivTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_teacher_header, "field 'ivTeacherHeader'", RoundedImageView.class);
    target.ivTeacherNameAndSchool = Utils.findRequiredViewAsType(source, R.id.iv_teacher_name_and_school, "field 'ivTeacherNameAndSchool'", TextView.class);
    target.ivBottomBtnLinear = Utils.findRequiredView(source, R.id.iv_bottom_btn_linear, "field 'ivBottomBtnLinear'");
    target.ivBottomBtnBg = Utils.findRequiredView(source, R.id.iv_bottom_btn_bg, "field 'ivBottomBtnBg'");
    target.ivBottomBtnTxt = Utils.findRequiredViewAsType(source, R.id.iv_bottom_btn_txt, "field 'ivBottomBtnTxt'", TextView.class);
    // Group is ConstraintLayout's helper whose visibility applies to every view it references,
    // which is how the bottom join button shows or hides as one unit.
    target.ivBottomBtnGroup = Utils.findRequiredViewAsType(source, R.id.iv_bottom_btn_group, "field 'ivBottomBtnGroup'", Group.class);
    target.ivCourseTime = Utils.findRequiredViewAsType(source, R.id.iv_course_time, "field 'ivCourseTime'", TextView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.ivIndicatorLinear = Utils.findRequiredView(source, R.id.iv_indicator_linear, "field 'ivIndicatorLinear'");
  }

  @Override
  public void unbind() {
    CourseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a repeat call hits the check above rather than
    // nulling fields twice.
    this.target = null;

    target.ivTitleBg = null;
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivLinear = null;
    target.ivTitleRoot = null;
    target.ivContentBg = null;
    target.ivCourseName = null;
    target.ivTeacherHeader = null;
    target.ivTeacherNameAndSchool = null;
    target.ivBottomBtnLinear = null;
    target.ivBottomBtnBg = null;
    target.ivBottomBtnTxt = null;
    target.ivBottomBtnGroup = null;
    target.ivCourseTime = null;
    target.ivIndicator = null;
    target.ivViewpager = null;
    target.ivIndicatorLinear = null;
  }
}
