/*
 * Binds the four view fields of TJFragment to views in a source view through ButterKnife, and
 * clears them again on unbind.
 */
package com.taltalio.zjyd_android.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android.R;

public class TJFragment_ViewBinding implements Unbinder {
  private TJFragment target;

  /**
   * Each id has to resolve to a view of the stated class in source, or binding fails for that
   * named field.
   */
  public TJFragment_ViewBinding(TJFragment target, View source) {
    this.target = target;

    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
  }

  /**
   * The target is nulled first, so unbinding twice throws IllegalStateException and the fragment's
   * view fields end up null.
   */
  @Override
  public void unbind() {
    TJFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivList = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
    target.ivScroll = null;
  }
}
