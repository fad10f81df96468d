/*
 * Binds the views of the question-creation screen to fields of a CreateQuestionActivity, and later
 * clears them. The constructor looks up each required view by id in a source view and stores it,
 * cast to its widget type, in the matching activity field. unbind drops the activity reference and
 * nulls every one of those fields. Binding must happen before the activity touches any of these
 * fields, and unbind may run only once per binding.
 */
package com.taltalio.zjyd_android.ui.courseAct.createQuestion;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.utils.view.UMExpandLayout;

public class CreateQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private CreateQuestionActivity target;

  @UiThread
  public CreateQuestionActivity_ViewBinding(CreateQuestionActivity target) {
    // With no explicit source view, the whole window's decor view is searched, so every id below
    // must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateQuestionActivity_ViewBinding(CreateQuestionActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or the view is not
    // of the requested type. A layout change therefore fails here instead of leaving a null field
    // for later.
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.CreateQuestionEdi = Utils.findRequiredViewAsType(source, R.id.CreateQuestionEdi, "field 'CreateQuestionEdi'", EditText.class);
    target.CreateQuestionEdiNum = Utils.findRequiredViewAsType(source, R.id.CreateQuestionEdiNum, "field 'CreateQuestionEdiNum'", TextView.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.aniRot1 = Utils.findRequiredViewAsType(source, R.id.aniRot1, "field 'aniRot1'", UMExpandLayout.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
    target.aniRot2 = Utils.findRequiredViewAsType(source, R.id.aniRot2, "field 'aniRot2'", UMExpandLayout.class);
    target.RB1 = Utils.findRequiredViewAsType(source, R.id.RB1, "field 'RB1'", RadioButton.class);
    target.RB2 = Utils.findRequiredViewAsType(source, R.id.RB2, "field 'RB2'", RadioButton.class);
    target.RB3 = Utils.findRequiredViewAsType(source, R.id.RB3, "field 'RB3'", RadioButton.class);
    target.RB4 = Utils.findRequiredViewAsType(source, R.id.RB4, "field 'RB4'", RadioButton.class);
    target.RG = Utils.findRequiredViewAsType(source, R.id.RG, "field 'RG'", RadioGroup.class);
    target.CreateQuestionBtn1 = Utils.findRequiredViewAsType(source, R.id.CreateQuestionBtn1, "field 'CreateQuestionBtn1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateQuestionActivity target = this.target;
    // A second unbind reaches this check because the first call cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer holds the
    // activity once unbind returns.
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.CreateQuestionEdi = null;
    target.CreateQuestionEdiNum = null;
    target.list1 = null;
    target.aniRot1 = null;
    target.list2 = null;
    target.aniRot2 = null;
    target.RB1 = null;
    target.RB2 = null;
    target.RB3 = null;
    target.RB4 = null;
    target.RG = null;
    target.CreateQuestionBtn1 = null;
  }
}
