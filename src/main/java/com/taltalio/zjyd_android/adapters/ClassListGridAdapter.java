/*
 * Fills one grid cell per ClassInfo: the cover image from fileId, the course name, a status badge
 * picked from classStatus, and a line joining teacher name and class time. The caller passes the
 * layout in. That layout must hold iv_cover_img as a RoundedImageView plus the three text views
 * read here, since each is looked up by id and the first is cast.
 */
package com.taltalio.zjyd_android.adapters;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.ClassInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class ClassListGridAdapter extends BaseQuickAdapter<ClassInfo, BaseViewHolder> {
    public ClassListGridAdapter(int layoutResId, List<ClassInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassInfo item) {
        RoundedImageView ivCoverImg = (RoundedImageView) helper.getView(R.id.iv_cover_img);

        // mContext comes from BaseQuickAdapter and is used both for image loading and for colour
        // lookups below.
        ImageManage.getInstance().displayImage4t3(mContext, item.fileId, ivCoverImg);

        helper.setText(R.id.iv_courses_name, EmptyUtils.isEmptyToString(item.courseName));

        TextView ivClassTimes = helper.getView(R.id.iv_class_times);

        // Only 0 to 3 are handled. Any other value leaves the text, colour, icon and background
        // the view already had. 0 and 1 show 未开课, whereas the catalog adapters show 未上课.
        switch (item.classStatus) {
            case 0:
            // Text, colour, icon and background are all set in each handled case, so a reused view
            // keeps no part of the earlier item's badge.
            case 1://0未上课 1未上课 2上课中 3已下课
                ivClassTimes.setText("未开课");
                ivClassTimes.setTextColor(ContextCompat.getColor(mContext, R.color.tcOrange));
                ivClassTimes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_class_status_p2, 0, 0, 0);
                ivClassTimes.setBackgroundResource(R.drawable.ic_rr_orange_2);
                break;
            case 2:
                ivClassTimes.setText("正在上课");
                ivClassTimes.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlue));
                ivClassTimes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_class_status_p1, 0, 0, 0);
                ivClassTimes.setBackgroundResource(R.drawable.ic_rr_blue_2);
                break;
            case 3:
                ivClassTimes.setText("已下课");
                ivClassTimes.setTextColor(ContextCompat.getColor(mContext, R.color.tcGray));
                ivClassTimes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_class_status_p3, 0, 0, 0);
                ivClassTimes.setBackgroundResource(R.drawable.ic_rr_gray_2);
                break;
        }


        // The separator goes in only when both parts are non-empty. humanName A with classTime T
        // gives A·T, an empty classTime gives just A, and an empty humanName gives just T.
        StringBuilder sb = new StringBuilder();
        sb.append(EmptyUtils.isEmptyToString(item.humanName));
        if (!EmptyUtils.isEmpty(item.humanName) && !EmptyUtils.isEmpty(item.classTime)) {
            sb.append("·");
        }
        sb.append(EmptyUtils.isEmptyToString(item.classTime));

        helper.setText(R.id.iv_date_with_teacher_name, sb.toString());
    }
}
