// Stand-in for multiple-images-selector (the app's fork of zfdang's library): the strip of images
// picked for comparison. Each item shows its image in iv_img; iv_delete goes to the item-child
// click listener.
package com.zfdang.multiple_images_selector;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.zfdang.multiple_images_selector.models.ImageItem;

import java.io.File;
import java.util.List;

public class ComparisonListAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public ComparisonListAdapter(int layoutResId, List<ImageItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        ImageView image = helper.getView(R.id.iv_img);
        Glide.with(mContext).load(new File(item.path)).centerCrop().into(image);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
