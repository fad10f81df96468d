/*
 * Binds the list and content root of TestCaFragment through ButterKnife and releases them on
 * unbind.
 */
package com.taltalio.zjyd_android.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;

public class TestCaFragment_ViewBinding implements Unbinder {
  private TestCaFragment target;

  public TestCaFragment_ViewBinding(TestCaFragment target, View source) {
    this.target = target;

    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
  }

  /**
   * A second unbind throws, because the target is already cleared.
   */
  @Override
  public void unbind() {
    TestCaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivList = null;
    target.ivContentRoot = null;
  }
}
