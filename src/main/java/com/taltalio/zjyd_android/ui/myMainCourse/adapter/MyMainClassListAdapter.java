/*
 * Binds each CourseInfo in the list to one course row: the cover image, subject name, attended
 * count, a teacher-and-time line, a tag from ifMust and a category label from category.
 * BaseQuickAdapter calls convert once for each row it shows. Row views are reused for other
 * courses, so each switch sets visibility in every branch and no label is left over from the
 * previous course.
 */
package com.taltalio.zjyd_android.ui.myMainCourse.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

/**
 * 我的课程
 *
 */
public class MyMainClassListAdapter extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {
    /**
     * The layout passed here must contain every view id that convert looks up, or those lookups
     * fail.
     */
    public MyMainClassListAdapter(int layoutResId, List<CourseInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo item) {
        RoundedImageView imageView = helper.getView(R.id.iv_cover_img);
        //显示封面
        ImageManage.getInstance().displayImage4t3(this.mContext, item.fileId, imageView);
        //显示课程名
        helper.setText(R.id.iv_courses_name, EmptyUtils.isEmptyToString(item.subjectName));
        //显示已上课次数
        helper.setText(R.id.iv_class_times, "已上课：" + item.attendSubjectTimes + "次");
        //显示时间日期
        StringBuilder s = new StringBuilder();
        // A middle dot is added only when both the teacher name and the time are non-empty. For
        // example, humanName "A" with createTime "B" gives "A·B". If either value is empty, no
        // separator is written.
        s.append(EmptyUtils.isEmptyToString(item.humanName));
        if(!EmptyUtils.isEmpty(item.humanName) && !EmptyUtils.isEmpty(item.createTime)){
            s.append("·");
        }
        s.append(EmptyUtils.isEmptyToString(item.createTime));

        helper.setText(R.id.iv_date_with_teacher_name, s.toString());
        TextView textView = helper.getView(R.id.iv_course_tag);
        //显示课程标签
        switch (item.ifMust){
            case 0:
                textView.setVisibility(View.VISIBLE);
                textView.setBackgroundResource(R.drawable.ic_course_tag_bg);
                textView.setText("选修");
                break;
            case 1:
                textView.setVisibility(View.VISIBLE);
                textView.setBackgroundResource(R.drawable.ic_course_tag_bg2);
                textView.setText("必修");
                break;
            default:
                textView.setVisibility(View.GONE);
                break;
        }
        TextView view = helper.getView(R.id.iv_label);
        //显示课程分类标签
        switch (item.category){
            case 1:
                view.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlue));
                view.setBackgroundResource(R.drawable.ic_rr_blue_a10_2);
                view.setVisibility(View.VISIBLE);
                view.setText("在线课");
                break;
            case 2:
                view.setTextColor(ContextCompat.getColor(mContext, R.color.tcOrange));
                view.setBackgroundResource(R.drawable.ic_rr_orange_a10_2);
                view.setVisibility(View.VISIBLE);
                view.setText("互动课");
                break;
            case 3:
                view.setTextColor(ContextCompat.getColor(mContext, R.color.tcGreen));
                view.setBackgroundResource(R.drawable.ic_rr_green_a10_2);
                view.setVisibility(View.VISIBLE);
                view.setText("实训课");
                break;
            case 4:
                view.setTextColor(ContextCompat.getColor(mContext, R.color.tcOrange));
                view.setBackgroundResource(R.drawable.ic_rr_orange_a10_2);
                view.setVisibility(View.VISIBLE);
                view.setText("面授课");
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }
}
