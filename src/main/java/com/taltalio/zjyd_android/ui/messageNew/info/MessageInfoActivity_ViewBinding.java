package com.taltalio.zjyd_android.ui.messageNew.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class MessageInfoActivity_ViewBinding implements Unbinder {
  private MessageInfoActivity target;

  public MessageInfoActivity_ViewBinding(MessageInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageInfoActivity_ViewBinding(MessageInfoActivity target, View source) {
    this.target = target;

    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivMessageTitle = Utils.findRequiredViewAsType(source, R.id.iv_message_title, "field 'ivMessageTitle'", TextView.class);
    target.ivMessageCreateName = Utils.findRequiredViewAsType(source, R.id.iv_message_create_name, "field 'ivMessageCreateName'", TextView.class);
    target.ivMessageCreateDate = Utils.findRequiredViewAsType(source, R.id.iv_message_create_date, "field 'ivMessageCreateDate'", TextView.class);
    target.ivMessageContent = Utils.findRequiredViewAsType(source, R.id.iv_message_content, "field 'ivMessageContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivMessageTitle = null;
    target.ivMessageCreateName = null;
    target.ivMessageCreateDate = null;
    target.ivMessageContent = null;
  }
}
