/*
 * Connects LiveReplayActivity's seven view fields to views found by id and sets them back to null
 * on unbind.
 */
package com.taltalio.zjyd_android.ui.live.replayList;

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

public class LiveReplayActivity_ViewBinding implements Unbinder {
  private LiveReplayActivity target;

  public LiveReplayActivity_ViewBinding(LiveReplayActivity target) {
    // Uses the window's decor view as the search root, so each id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LiveReplayActivity_ViewBinding(LiveReplayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found, and the typed lookups also throw if the view has
    // another type. The quoted text names the field in that error message.
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveReplayActivity target = this.target;
    // unbind may run only once: the stored target is cleared first, so a second call throws here
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.ivList = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
  }
}
