/*
 * Lists ClassResInfo titles in item_class_res_list and marks one row as selected by index. During
 * binding, selectPos is compared with each row's adapter position. setSelect redraws the whole
 * list, while setDefSelect only stores the index for the next bind.
 */
package com.taltalio.zjyd_android.adapters;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.ClassResInfo;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

public class ClassResListAdapter extends BaseQuickAdapter<ClassResInfo, BaseViewHolder> {
    public int selectPos = 0;

    public ClassResListAdapter(List<ClassResInfo> data) {
        super(R.layout.item_class_res_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassResInfo item) {
        TextView ivTxt = helper.getView(R.id.iv_txt);
        ivTxt.setText(EmptyUtils.isEmptyToString(item.title));
        // Both branches use the same text colour, so only the left icon tells the selected row
        // apart.
        if (selectPos == helper.getAdapterPosition()) {
            ivTxt.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlack));
            ivTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_class_res_p_3, 0, 0, 0);
        } else {
            ivTxt.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlack));
            ivTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_class_res_p_2, 0, 0, 0);
        }
    }

    /**
     * 设置默认选中
     */
    public void setDefSelect(int pos) {
        // There is no notify here, so rows already on screen keep their old marking until they are
        // bound again.
        selectPos = pos;
    }

    /**
     * 设置选中
     *
     * @param pos 角标
     */
    public void setSelect(int pos) {
        selectPos = pos;
        notifyDataSetChanged();
    }

    /**
     * 获取当前角标
     *
     * @return 获取当前角标
     */
    public int getSelect() {
        return selectPos;
    }

    /**
     * 获取选择的数据
     *
     * @return ClassResInfo
     */
    public ClassResInfo getSelectData() {
        List<ClassResInfo> list = getData();
        // An empty list gives null. Otherwise selectPos must lie within the data, or list.get
        // throws IndexOutOfBoundsException.
        if (list.size() > 0) {
            return list.get(selectPos);
        }
        return null;
    }
}
