/*
 * Binds the seven views of a FindFragment2 layout into the fragment's fields when the binding is
 * built from the root view, and nulls them again on unbind. Each lookup uses Butter Knife's
 * findRequiredViewAsType, which fails with the quoted field name if the id is absent or the view
 * has another type.
 */
package com.taltalio.zjyd_android.ui.myClass;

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

public class FindFragment2_ViewBinding implements Unbinder {
  private FindFragment2 target;

  public FindFragment2_ViewBinding(FindFragment2 target, View source) {
    this.target = target;

    // All lookups run in the constructor, so the fragment's view fields are usable as soon as the
    // binding exists and until unbind is called.
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivTagList = Utils.findRequiredViewAsType(source, R.id.iv_tag_list, "field 'ivTagList'", RecyclerView.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FindFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind one-shot: a second call sees null and throws instead of
    // touching a released fragment.
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivTagList = null;
    target.ivList = null;
    target.ivRefresh = null;
    target.ivContentRoot = null;
  }
}
