/*
 * Binds each CourseInfo to a course-card row. The cover and teacher portrait images load through
 * ImageManage, and the text fields fall back through EmptyUtils.isEmptyToString. Two badges are
 * driven by the integer codes ifMust and category. Each badge is either shown with its own text
 * and background or set to GONE, so any code outside the handled values leaves no badge. Every
 * branch sets visibility explicitly because rows are recycled: a view reused from a row with a
 * visible badge would otherwise stay visible.
 */
package com.taltalio.zjyd_android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_base.image.ImageConfigImpl;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class CourseListAdapterFindNew extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {

    public CourseListAdapterFindNew(int layoutResId, List<CourseInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo item) {
        RoundedImageView iv_cover_img = helper.getView(R.id.iv_cover_img);
        ImageManage.getInstance().displayImage4t3(mContext, item.fileId, iv_cover_img);

        // The same default drawable serves as both the placeholder and the error image. A missing
        // or failing portraitId therefore still shows the default header.
        ImageManage.getInstance().displayImage(mContext, ImageConfigImpl
                .builder()
                .setUrl(item.portraitId)
                .setImageView(helper.<ImageView>getView(R.id.iv_teacher_header))
                .setPlaceHolder(R.drawable.ic_default_teacher_header_g)
                .setError(R.drawable.ic_default_teacher_header_g)
                .build());

        helper.setText(R.id.iv_courses_name, EmptyUtils.isEmptyToString(item.subjectName));
        helper.setText(R.id.iv_institution_name, EmptyUtils.isEmptyToString(item.unitName));
        helper.setText(R.id.iv_teacher_name, EmptyUtils.isEmptyToString(item.humanName));

        // attendSubjectTimes is shown as a learner count with the "人已学" suffix, so 12 becomes
        // "12人已学".
        TextView iv_studied_people = helper.getView(R.id.iv_studied_people);
        iv_studied_people.setText(item.attendSubjectTimes + "人已学");
        // Clears the compound drawables on all four sides, so the count shows with no icon even if
        // the layout or a recycled row set one.
        iv_studied_people.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


        TextView iv_course_tag = helper.getView(R.id.iv_course_tag);
        // 0：选修，1：必修，其他不显示
        switch (item.ifMust) {
            case 0:
                iv_course_tag.setVisibility(View.VISIBLE);
                iv_course_tag.setBackgroundResource(R.drawable.ic_course_tag_bg);
                iv_course_tag.setText("选修");
                break;
            case 1:
                iv_course_tag.setVisibility(View.VISIBLE);
                iv_course_tag.setBackgroundResource(R.drawable.ic_course_tag_bg2);
                iv_course_tag.setText("必修");
                break;
            default:
                iv_course_tag.setVisibility(View.GONE);
                break;
        }

        TextView iv_label = helper.getView(R.id.iv_label);
        // Categories 1 to 4 each pick a text color, a background and a label. Categories 2 and 4
        // share the orange styling and differ only in text. Any other value hides the label.
        switch (item.category) {
            case 1:
                iv_label.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlue));
                iv_label.setBackgroundResource(R.drawable.ic_rr_blue_a10_2);
                iv_label.setVisibility(View.VISIBLE);
                iv_label.setText("在线课");
                break;
            case 2:
                iv_label.setTextColor(ContextCompat.getColor(mContext, R.color.tcOrange));
                iv_label.setBackgroundResource(R.drawable.ic_rr_orange_a10_2);
                iv_label.setVisibility(View.VISIBLE);
                iv_label.setText("互动课");
                break;
            case 3:
                iv_label.setTextColor(ContextCompat.getColor(mContext, R.color.tcGreen));
                iv_label.setBackgroundResource(R.drawable.ic_rr_green_a10_2);
                iv_label.setVisibility(View.VISIBLE);
                iv_label.setText("实训课");
                break;
            case 4:
                iv_label.setTextColor(ContextCompat.getColor(mContext, R.color.tcOrange));
                iv_label.setBackgroundResource(R.drawable.ic_rr_orange_a10_2);
                iv_label.setVisibility(View.VISIBLE);
                iv_label.setText("面授课");
                break;
            default:
                iv_label.setVisibility(View.GONE);
                break;
        }
    }
}
