/*
 * Fills the activity's two view fields from a root view, and unbind clears them. Each lookup
 * throws with a message naming the field if the id is missing or the view has the wrong type. The
 * one-argument constructor uses the window's decor view as that root.
 */
package com.taltalio.zjyd_android.ui.live.liveReplayVideo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.views.StandardGSYVideoPlayerLiveReplay;

public class LiveReplayVideoActivity_ViewBinding implements Unbinder {
  private LiveReplayVideoActivity target;

  public LiveReplayVideoActivity_ViewBinding(LiveReplayVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveReplayVideoActivity_ViewBinding(LiveReplayVideoActivity target, View source) {
    this.target = target;

    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", StandardGSYVideoPlayerLiveReplay.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveReplayVideoActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideo = null;
    target.ivList = null;
  }
}
