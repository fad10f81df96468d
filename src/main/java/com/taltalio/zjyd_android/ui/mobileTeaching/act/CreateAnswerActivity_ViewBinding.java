/*
 * Binds the create-answer screen's eight view fields by id from a root view and releases them on
 * unbind. Both EditText fields and the button must be of their stated classes or lookup fails.
 * After one unbind, the target is cleared and any further unbind throws.
 */
package com.taltalio.zjyd_android.ui.mobileTeaching.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class CreateAnswerActivity_ViewBinding implements Unbinder {
    private CreateAnswerActivity target;

    public CreateAnswerActivity_ViewBinding(CreateAnswerActivity target) {
        // Defaults the lookup root to the window's decor view, so views anywhere in the activity
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public CreateAnswerActivity_ViewBinding(CreateAnswerActivity target, View source) {
        this.target = target;

        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        // ivContent must really be an EditText, since the activity attaches a text watcher and
        // input limit to it.
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", EditText.class);
        target.ivContentNumber = Utils.findRequiredViewAsType(source, R.id.iv_content_number, "field 'ivContentNumber'", TextView.class);
        target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", RelativeLayout.class);
        // ivPeople is the field whose edits drive the create-button state, so a missing view fails
        // here at bind time.
        target.ivPeople = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'ivPeople'", EditText.class);
        target.ivCreateBtn = Utils.findRequiredViewAsType(source, R.id.iv_create_btn, "field 'ivCreateBtn'", Button.class);
    }

    @Override
    public void unbind() {
        CreateAnswerActivity target = this.target;
        // Guards against a second unbind, which finds no target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is nulled so the activity no longer holds these views through them.
        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivTitleRoot = null;
        target.ivContent = null;
        target.ivContentNumber = null;
        target.ivContentRoot = null;
        target.ivPeople = null;
        target.ivCreateBtn = null;
    }
}
