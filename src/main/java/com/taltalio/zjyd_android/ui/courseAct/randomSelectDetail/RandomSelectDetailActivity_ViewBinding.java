/*
 * Connects the detail activity's view fields to the widgets in its layout, and later disconnects
 * them. Construction looks up each widget by resource id inside a root view and assigns it to the
 * matching field on the activity, so those fields are usable only after a binding object has been
 * created. unbind() reverses this by clearing the stored activity reference and setting every
 * bound field to null, and it may run only once per binding.
 */
package com.taltalio.zjyd_android.ui.courseAct.randomSelectDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

public class RandomSelectDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is held until unbind clears it, and a null value
     * marks that unbinding has already happened.
     */
    private RandomSelectDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so every id below must exist somewhere in
     * the activity's window, and the content view must already be set before this runs or the
     * lookups fail.
     */
    public RandomSelectDetailActivity_ViewBinding(RandomSelectDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so a caller can bind against a view other than the decor view; the
     * target is stored first so that unbind can find it later.
     */
    public RandomSelectDetailActivity_ViewBinding(RandomSelectDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType throws if the id is missing from source
        // or the view is not of the given class, and it names the field from the description
        // string in the error.
        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", TextView.class);
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);


        // The widgets below come in groups: an OnlyOne set, an OnlyTowA set and an OnlyTowB set,
        // each with a picture, a name and a button, and each group sits under its own container
        // layout.
        target.RandomSelectBtn1 = Utils.findRequiredViewAsType(source, R.id.RandomSelectBtn1, "field 'RandomSelectBtn1'", RelativeLayout.class);
        target.ani1 = Utils.findRequiredViewAsType(source, R.id.ani1, "field 'ani1'", ImageView.class);
        target.ani2 = Utils.findRequiredViewAsType(source, R.id.ani2, "field 'ani2'", ImageView.class);
        target.ani3 = Utils.findRequiredViewAsType(source, R.id.ani3, "field 'ani3'", ImageView.class);
        target.ani4 = Utils.findRequiredViewAsType(source, R.id.ani4, "field 'ani4'", ImageView.class);
        target.bannerTb1 = Utils.findRequiredViewAsType(source, R.id.bannerTb1, "field 'bannerTb1'", LinearLayout.class);
        target.bannerTb2 = Utils.findRequiredViewAsType(source, R.id.bannerTb2, "field 'bannerTb2'", ImageView.class);
        target.bannerTb3 = Utils.findRequiredViewAsType(source, R.id.bannerTb3, "field 'bannerTb3'", LinearLayout.class);
        target.ivBannerCommon = Utils.findRequiredViewAsType(source, R.id.iv_banner_common, "field 'ivBannerCommon'", RelativeLayout.class);
        // Picture fields are cast to RoundedImageView rather than ImageView, so the layout must
        // use that view type for these ids.
        target.randomTypeOnlyOnePic = Utils.findRequiredViewAsType(source, R.id.randomTypeOnlyOnePic, "field 'randomTypeOnlyOnePic'", RoundedImageView.class);
        target.randomTypeOnlyOneName = Utils.findRequiredViewAsType(source, R.id.randomTypeOnlyOneName, "field 'randomTypeOnlyOneName'", TextView.class);
        target.randomTypeOnlyOneBtn1 = Utils.findRequiredViewAsType(source, R.id.randomTypeOnlyOneBtn1, "field 'randomTypeOnlyOneBtn1'", TextView.class);
        target.randomTypeOnlyOne = Utils.findRequiredViewAsType(source, R.id.randomTypeOnlyOne, "field 'randomTypeOnlyOne'", LinearLayout.class);
        target.randomTypeOnlyTowAPic = Utils.findRequiredViewAsType(source, R.id.randomTypeOnlyTowAPic, "field 'randomTypeOnlyTowAPic'", RoundedImageView.class);
        target.randomTypeOnlyTowAName = Utils.findRequiredViewAsType(source, R.id.randomTypeOnlyTowAName, "field 'randomTypeOnlyTowAName'", TextView.class);
        target.randomTypeOnlyTowABtn1 = Utils.findRequiredViewAsType(source, R.id.randomTypeOnlyTowABtn1, "field 'randomTypeOnlyTowABtn1'", TextView.class);
        target.randomTypeOnlyTowBPic = Utils.findRequiredViewAsType(source, R.id.randomTypeOnlyTowBPic, "field 'randomTypeOnlyTowBPic'", RoundedImageView.class);
        target.randomTypeOnlyTowBName = Utils.findRequiredViewAsType(source, R.id.randomTypeOnlyTowBName, "field 'randomTypeOnlyTowBName'", TextView.class);
        target.randomTypeOnlyTowBBtn1 = Utils.findRequiredViewAsType(source, R.id.randomTypeOnlyTowBBtn1, "field 'randomTypeOnlyTowBBtn1'", TextView.class);
        target.randomTypeOnlyTwo = Utils.findRequiredViewAsType(source, R.id.randomTypeOnlyTwo, "field 'randomTypeOnlyTwo'", LinearLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.RemoteStatusTx = Utils.findRequiredViewAsType(source, R.id.RemoteStatusTx, "field 'RemoteStatusTx'", TextView.class);
        // The score widgets mirror the picture groups, with an image background and a text for
        // One, TwoA and TwoB.
        target.icScoreCircleBgOne = Utils.findRequiredViewAsType(source, R.id.ic_score_circle_bg_One, "field 'icScoreCircleBgOne'", ImageView.class);
        target.icScoreTxOne = Utils.findRequiredViewAsType(source, R.id.ic_score_tx_One, "field 'icScoreTxOne'", TextView.class);
        target.icScoreCircleBgTwoA = Utils.findRequiredViewAsType(source, R.id.ic_score_circle_bg_TwoA, "field 'icScoreCircleBgTwoA'", ImageView.class);
        target.icScoreTxTwoA = Utils.findRequiredViewAsType(source, R.id.ic_score_tx_TwoA, "field 'icScoreTxTwoA'", TextView.class);
        target.icScoreCircleBgTwoB = Utils.findRequiredViewAsType(source, R.id.ic_score_circle_bg_TwoB, "field 'icScoreCircleBgTwoB'", ImageView.class);
        target.icScoreTxTwoB = Utils.findRequiredViewAsType(source, R.id.ic_score_tx_TwoB, "field 'icScoreTxTwoB'", TextView.class);
        target.classStatus = Utils.findRequiredViewAsType(source, R.id.classStatus, "field 'classStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        RandomSelectDetailActivity target = this.target;
        // A second call fails with IllegalStateException, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means the binding no longer keeps the activity reachable,
        // and it marks the binding as unbound for the check above.
        this.target = null;

        // Every field assigned in the constructor is set back to null here; a field added to the
        // constructor must also be cleared here, or the activity keeps a reference to a widget
        // after unbinding.
        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivTitleRight = null;
        target.ivTitleRoot = null;
        target.list = null;
        target.RandomSelectBtn1 = null;
        target.ani1 = null;
        target.ani2 = null;
        target.ani3 = null;
        target.ani4 = null;
        target.bannerTb1 = null;
        target.bannerTb2 = null;
        target.bannerTb3 = null;
        target.ivBannerCommon = null;
        target.randomTypeOnlyOnePic = null;
        target.randomTypeOnlyOneName = null;
        target.randomTypeOnlyOneBtn1 = null;
        target.randomTypeOnlyOne = null;
        target.randomTypeOnlyTowAPic = null;
        target.randomTypeOnlyTowAName = null;
        target.randomTypeOnlyTowABtn1 = null;
        target.randomTypeOnlyTowBPic = null;
        target.randomTypeOnlyTowBName = null;
        target.randomTypeOnlyTowBBtn1 = null;
        target.randomTypeOnlyTwo = null;
        target.img = null;
        target.RemoteStatusTx = null;
        target.icScoreCircleBgOne = null;
        target.icScoreTxOne = null;
        target.icScoreCircleBgTwoA = null;
        target.icScoreTxTwoA = null;
        target.icScoreCircleBgTwoB = null;
        target.icScoreTxTwoB = null;
        target.classStatus = null;
    }
}
