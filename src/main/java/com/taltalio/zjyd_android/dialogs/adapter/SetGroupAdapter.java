/*
 * Holds group-count strings for SetGroupDialog; convert writes nothing into rows, so each shows
 * its item layout as inflated.
 */
package com.taltalio.zjyd_android.dialogs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SetGroupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SetGroupAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
