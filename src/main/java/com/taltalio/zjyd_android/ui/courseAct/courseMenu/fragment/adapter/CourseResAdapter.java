/*
 * Binds each resource of a course step to a list row: an icon picked from mediaType, plus the
 * title and creation time passed through EmptyUtils. The class also holds a static helper that
 * formats the ratio of two ints to one decimal place.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.CourseResEntity;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.text.DecimalFormat;
import java.util.List;

public class CourseResAdapter extends BaseQuickAdapter<CourseResEntity.CourseStepsBean.ResourceListBean, BaseViewHolder> {

    public CourseResAdapter(int layoutResId, List<CourseResEntity.CourseStepsBean.ResourceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseResEntity.CourseStepsBean.ResourceListBean bean) {
        // Type 2 has no branch of its own, so it falls to the default icon together with any value
        // outside 1 and 3 to 9, such as 0 or 12.
        if (bean.mediaType == 1) {
            helper.setImageResource(R.id.courseResFilePic, R.drawable.mediatype1);
        } else if (bean.mediaType == 3) {
            helper.setImageResource(R.id.courseResFilePic, R.drawable.mediatype3);
        } else if (bean.mediaType == 4) {
            helper.setImageResource(R.id.courseResFilePic, R.drawable.typeimg);
        } else if (bean.mediaType == 5) {
            helper.setImageResource(R.id.courseResFilePic, R.drawable.mediatype5);
        } else if (bean.mediaType == 6) {
            helper.setImageResource(R.id.courseResFilePic, R.drawable.mediatype6);
        } else if (bean.mediaType == 7) {
            helper.setImageResource(R.id.courseResFilePic, R.drawable.mediatype7);
        } else if (bean.mediaType == 8) {
            helper.setImageResource(R.id.courseResFilePic, R.drawable.mediatype8);
        } else if (bean.mediaType == 9) {
            helper.setImageResource(R.id.courseResFilePic, R.drawable.mediatype9);
        } else{
            helper.setImageResource(R.id.courseResFilePic, R.drawable.mediatype99);
        }
        helper.setText(R.id.courseResName, EmptyUtils.isEmptyToString(bean.title));
        helper.setText(R.id.courseResDetail, EmptyUtils.isEmptyToString(bean.createTime));
    }


    /**
     * 日期处理
     */
    public static String dateProcessing(int start, int end) {
        // The pattern gives one fraction digit and at least one integer digit. For example, start
        // 1 and end 3 gives 0.333…, shown as "0.3". The division is in float, so end 0 throws no
        // exception and yields a non-numeric value instead.
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format((float) start / end);
    }

}
