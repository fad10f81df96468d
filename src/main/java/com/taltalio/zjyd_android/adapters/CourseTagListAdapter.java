/*
 * Renders a row of tag chips and tracks one selected adapter position in selectPos, which starts
 * at 0. The chip at selectPos gets a blue background and white text, and every other chip gets a
 * white background and black text. Names longer than four characters are cut to four characters
 * plus "...". setDefSelectPos only stores the position, while setSelectPos also calls
 * notifyDataSetChanged so every chip rebinds with the new highlight.
 */
package com.taltalio.zjyd_android.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.CourseTagInfo;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

public class CourseTagListAdapter extends BaseQuickAdapter<CourseTagInfo, BaseViewHolder> {

    private int selectPos = 0;

    public CourseTagListAdapter(int layoutResId, List<CourseTagInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTagInfo item) {
        LinearLayout iv_tag_root = helper.getView(R.id.iv_tag_root);
        TextView iv_txt = helper.getView(R.id.iv_txt);

        // A tag without a name shows no text and no highlight.
        if (EmptyUtils.isEmpty(item.labelName)) {
            iv_txt.setText("");
            iv_tag_root.setBackgroundResource(R.drawable.ic_rr_white_4);
            iv_txt.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlack));
            return;
        }

        String tagStr = item.labelName;
        if (!EmptyUtils.isEmpty(item)) {
            // A six-character name shows its first four characters followed by "...". A name of
            // four characters or fewer shows in full.
            if (tagStr.length() > 4) {
                iv_txt.setText(tagStr.substring(0, 4) + "...");
            } else {
                iv_txt.setText(tagStr);
            }
        } else {
            iv_txt.setText("");
        }

        // Compares against the holder's adapter position, so the highlight follows whichever row
        // currently sits at selectPos.
        if (helper.getAdapterPosition() == selectPos) {
            iv_tag_root.setBackgroundResource(R.drawable.ic_rr_blue_4);
            iv_txt.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        } else {
            iv_tag_root.setBackgroundResource(R.drawable.ic_rr_white_4);
            iv_txt.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlack));
        }
    }

    /**
     * Does not refresh. Rows already bound keep their old highlight until they are rebound, so it
     * suits setting the selection before the list is shown.
     */
    public void setDefSelectPos(int pos) {
        selectPos = pos;
    }

    /**
     * Rebinds all rows so the old chip loses the highlight and the new one gains it.
     */
    public void setSelectPos(int pos) {
        selectPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }
}
