/*
 * Fills each row with the drawable resource and description text taken from an ActListBean. No
 * click handling is set here, so the row shows only these two fields.
 */
package com.taltalio.zjyd_android.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.ActListBean;

import java.util.List;

public class MobileTeachingActListAdapter extends BaseQuickAdapter<ActListBean, BaseViewHolder> {
    public MobileTeachingActListAdapter(int layoutResId, List<ActListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActListBean item) {
        helper.setImageResource(R.id.iv_img,item.imgRes);
        helper.setText(R.id.iv_description,item.description);
    }
}
