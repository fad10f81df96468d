/*
 * Lists the videos of one replay and highlights the selected entry in orange, with all others in
 * white. The selection index is changed through setSelect, which redraws every row, and is read
 * back through getSelectInfo.
 */
package com.taltalio.zjyd_android.adapters;

import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.LiveReplayInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

public class LiveReplayVideoListAdapter extends BaseQuickAdapter<LiveReplayInfo.LiveVideoListVoBean, BaseViewHolder> {
    private int select = 0;

    public LiveReplayVideoListAdapter(int layoutResId, List<LiveReplayInfo.LiveVideoListVoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveReplayInfo.LiveVideoListVoBean item) {
        Log.d("LiveReplayVideoListAdapter", helper.getAdapterPosition() + "");
        // The selection is compared with the holder's adapter position, while getSelectInfo
        // indexes the data list. The two agree only while the adapter has no header views.
        if (helper.getAdapterPosition() == select) {
            helper.setTextColor(R.id.iv_name, ContextCompat.getColor(mContext, R.color.tcOrange));
        } else {
            helper.setTextColor(R.id.iv_name, ContextCompat.getColor(mContext, R.color.colorWhite));
        }

        helper.setText(R.id.iv_name, EmptyUtils.isEmptyToString(item.title));
        ImageView cover_img = helper.getView(R.id.iv_cover_img);
        ImageManage.getInstance().displayImage4t3(mContext,item.coverImg, cover_img);
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    /**
     * Requires select to lie within the data list; an empty list or an out-of-range index makes
     * get throw.
     */
    public LiveReplayInfo.LiveVideoListVoBean getSelectInfo(){
        return getData().get(select);
    }
}
