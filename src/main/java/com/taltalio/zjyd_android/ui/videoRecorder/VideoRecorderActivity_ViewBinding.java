/*
 * Looks up the recorder screen's views by resource ID inside a root view, stores them in the
 * activity's fields, and clears those fields again on unbind. The one-argument constructor uses
 * the window's decor view as the root, so it works only after the activity has set its content
 * view. No field may be read after unbind, which leaves every one of them null.
 */
package com.taltalio.zjyd_android.ui.videoRecorder;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.views.CircleButtonView;

public class VideoRecorderActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind knows which activity to clear; it is set to null there so that a second
     * unbind can be detected.
     */
    private VideoRecorderActivity target;

    public VideoRecorderActivity_ViewBinding(VideoRecorderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup needs a view with the given ID and, for the typed lookups, of the named class.
     * ButterKnife raises an exception naming the field otherwise, so a layout change that drops or
     * retypes one of these IDs fails here.
     */
    public VideoRecorderActivity_ViewBinding(VideoRecorderActivity target, View source) {
        this.target = target;

        target.ivTexture = Utils.findRequiredViewAsType(source, R.id.iv_texture, "field 'ivTexture'", TextureView.class);
        target.ivStartBtn = Utils.findRequiredViewAsType(source, R.id.iv_start_btn, "field 'ivStartBtn'", CircleButtonView.class);
        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", TextView.class);
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        // Bound as a plain View, so any view type under this ID is accepted.
        target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
        target.ivRecorderRoot = Utils.findRequiredViewAsType(source, R.id.iv_recorder_root, "field 'ivRecorderRoot'", RelativeLayout.class);
        target.ivTexturePlay = Utils.findRequiredViewAsType(source, R.id.iv_texture_play, "field 'ivTexturePlay'", TextureView.class);
        target.ivRecorderFinishBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_recorder_finish_back_btn, "field 'ivRecorderFinishBackBtn'", ImageView.class);
        target.ivRecorderFinishUploadBtn = Utils.findRequiredViewAsType(source, R.id.iv_recorder_finish_upload_btn, "field 'ivRecorderFinishUploadBtn'", ImageView.class);
        target.ivRecorderFinishRoot = Utils.findRequiredViewAsType(source, R.id.iv_recorder_finish_root, "field 'ivRecorderFinishRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VideoRecorderActivity target = this.target;
        // Stops the bindings from being cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTexture = null;
        target.ivStartBtn = null;
        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivTitleRightBtn = null;
        target.ivTitleRoot = null;
        target.ivP1 = null;
        target.ivRecorderRoot = null;
        target.ivTexturePlay = null;
        target.ivRecorderFinishBackBtn = null;
        target.ivRecorderFinishUploadBtn = null;
        target.ivRecorderFinishRoot = null;
    }
}
