/*
 * Binds each CourseIntroductionTypeBean into a row of the caller's layout. type goes to iv_type
 * and content to iv_txt, each passed through EmptyUtils.isEmptyToString, so that layout must
 * contain both ids.
 */
package com.taltalio.zjyd_android.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.CourseIntroductionTypeBean;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

public class CourseIntroductionTypeListAdapter extends BaseQuickAdapter<CourseIntroductionTypeBean, BaseViewHolder> {
    public CourseIntroductionTypeListAdapter(int layoutResId, List<CourseIntroductionTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseIntroductionTypeBean item) {
        helper.setText(R.id.iv_type, EmptyUtils.isEmptyToString(item.type))
                .setText(R.id.iv_txt, EmptyUtils.isEmptyToString(item.content));
    }
}
