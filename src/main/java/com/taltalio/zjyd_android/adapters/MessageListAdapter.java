/*
 * Declares a list adapter for system messages whose convert binds nothing, so each row shows its
 * layout exactly as inflated.
 */
package com.taltalio.zjyd_android.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.beans.SystemMessageBean;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {
    public MessageListAdapter(int layoutResId, List<SystemMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean bean) {

    }
}
