/*
 * Binds each scoreEntity to a row, showing its viewScore text in the score view and styling that
 * view by its selection flag.
 */
package com.taltalio.zjyd_android.dialogs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.dialogs.entity.scoreEntity;

import java.util.List;

public class DoScoreDialogAdapter extends BaseQuickAdapter<scoreEntity, BaseViewHolder> {
    public DoScoreDialogAdapter(int layoutResId, List<scoreEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, scoreEntity item) {
        helper.setText(R.id.score, item.viewScore);
        // Both branches set the background and the text colour, because recycled rows keep styles
        // from earlier items; selected rows get white text on the _b drawable.
        if(item.isSel){
            helper.setBackgroundRes(R.id.score, R.drawable.ic_round_tv_white_60_b);
            helper.setTextColor(R.id.score, mContext.getResources().getColor(R.color.white));
        }else{
            helper.setBackgroundRes(R.id.score, R.drawable.ic_round_tv_white_60);
            helper.setTextColor(R.id.score, mContext.getResources().getColor(R.color.bcBlue));
        }
    }
}
