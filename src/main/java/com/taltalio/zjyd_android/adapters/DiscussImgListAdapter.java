/*
 * Shows each image string with ImageManage's default display and registers each row's delete icon
 * as a child click. What a tap does is decided by the child-click listener set on the adapter.
 */
package com.taltalio.zjyd_android.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.image.ImageManage;

import java.util.List;

public class DiscussImgListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DiscussImgListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageManage.getInstance().displayImageDefault(mContext, item, iv_img);
        // Only registers the view. Removing the image from the list is left to the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.iv_delete_img);
    }

}
