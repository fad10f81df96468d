/*
 * Binds each CourseInfo to one list row. It loads the cover image through ImageManage, fills in
 * the subject name and the attend count, and joins the teacher name and creation time into a
 * single line.
 */
package com.taltalio.zjyd_android.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {

    public CourseListAdapter(int layoutResId, List<CourseInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo item) {
        RoundedImageView iv_cover_img = helper.getView(R.id.iv_cover_img);
        ImageManage.getInstance().displayImage4t3(mContext, item.fileId, iv_cover_img);
        helper.setText(R.id.iv_courses_name, EmptyUtils.isEmptyToString(item.subjectName));
        helper.setText(R.id.iv_class_times, "已上课：" + item.attendSubjectTimes + "次");
        // The "·" separator is added only when both the teacher name and the time are non-empty. A
        // name "A" and a time "T" give "A·T". If either one is empty, only the other shows, with
        // no dangling separator.
        StringBuilder builder = new StringBuilder();
        builder.append(EmptyUtils.isEmptyToString(item.humanName));
        if (!EmptyUtils.isEmpty(item.humanName) && !EmptyUtils.isEmpty(item.createTime)) {
            builder.append("·");
        }
        builder.append(EmptyUtils.isEmptyToString(item.createTime));
        helper.setText(R.id.iv_date_with_teacher_name, builder.toString());
    }

}
