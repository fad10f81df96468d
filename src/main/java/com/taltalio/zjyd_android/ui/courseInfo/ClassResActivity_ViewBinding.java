/*
 * Binds the nineteen views of the class resource screen (title bar, video player, chapter label,
 * list, web view, audio controls and the no-preview area) onto the matching fields of a
 * ClassResActivity, and clears them again. Each field is looked up by its layout id under one root
 * view. The type checks make the layout and the activity's field types match exactly. unbind nulls
 * the same fields and detaches the target, so one instance can be unbound only once.
 */
package com.taltalio.zjyd_android.ui.courseInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.ui.classRes.x5web.X5WebViewNoTouch;
import com.taltalio.zjyd_android.views.StandardGSYVideoPlayerClassRes;

public class ClassResActivity_ViewBinding implements Unbinder {
  private ClassResActivity target;

  /**
   * Uses the window's decor view as the search root, so every lookup covers the whole activity
   * layout. The content view must already be set, or the required lookups below fail.
   */
  public ClassResActivity_ViewBinding(ClassResActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is absent from source or the
   * view has a different type, so binding fails at once instead of leaving a null field.
   */
  public ClassResActivity_ViewBinding(ClassResActivity target, View source) {
    this.target = target;

    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    // ivP1 is looked up without a type check, so any View class in the layout is accepted here.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", StandardGSYVideoPlayerClassRes.class);
    target.ivClassDirLesson = Utils.findRequiredViewAsType(source, R.id.iv_class_dir_lesson, "field 'ivClassDirLesson'", TextView.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", X5WebViewNoTouch.class);
    target.ivWebMagnifying = Utils.findRequiredViewAsType(source, R.id.iv_web_magnifying, "field 'ivWebMagnifying'", ImageView.class);
    target.ivWebRoot = Utils.findRequiredViewAsType(source, R.id.iv_web_root, "field 'ivWebRoot'", RelativeLayout.class);
    target.ivAudioStart = Utils.findRequiredViewAsType(source, R.id.iv_audio_start, "field 'ivAudioStart'", ImageView.class);
    target.ivAudioCurrentTime = Utils.findRequiredViewAsType(source, R.id.iv_audio_current_time, "field 'ivAudioCurrentTime'", TextView.class);
    target.ivAudioProgress = Utils.findRequiredViewAsType(source, R.id.iv_audio_progress, "field 'ivAudioProgress'", SeekBar.class);
    target.ivAudioMaxTime = Utils.findRequiredViewAsType(source, R.id.iv_audio_max_time, "field 'ivAudioMaxTime'", TextView.class);
    target.ivAudioRoot = Utils.findRequiredViewAsType(source, R.id.iv_audio_root, "field 'ivAudioRoot'", RelativeLayout.class);
    target.ivNoPreviewImg = Utils.findRequiredViewAsType(source, R.id.iv_no_preview_img, "field 'ivNoPreviewImg'", ImageView.class);
    target.ivNoPreviewTxt = Utils.findRequiredViewAsType(source, R.id.iv_no_preview_txt, "field 'ivNoPreviewTxt'", TextView.class);
    target.ivNoPreviewRoot = Utils.findRequiredViewAsType(source, R.id.iv_no_preview_root, "field 'ivNoPreviewRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassResActivity target = this.target;
    // A second unbind call finds target already null and throws, rather than silently nulling
    // fields of an activity that is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.ivVideo = null;
    target.ivClassDirLesson = null;
    target.ivList = null;
    target.ivContentRoot = null;
    target.ivWebView = null;
    target.ivWebMagnifying = null;
    target.ivWebRoot = null;
    target.ivAudioStart = null;
    target.ivAudioCurrentTime = null;
    target.ivAudioProgress = null;
    target.ivAudioMaxTime = null;
    target.ivAudioRoot = null;
    target.ivNoPreviewImg = null;
    target.ivNoPreviewTxt = null;
    target.ivNoPreviewRoot = null;
  }
}
