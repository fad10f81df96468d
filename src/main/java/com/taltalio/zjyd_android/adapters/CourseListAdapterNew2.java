/*
 * Binds CourseInfo rows as a course card, like the single-count variant, but shows both a learner
 * count and a favourites count. The first bind measures iv_teacher_name_copy once and caches the
 * width in teacherWidth; later binds cap the teacher name at that width when it measures wider.
 * parseStudiedPeople caps its count at 999999 and parseCollectNum caps at 9999. Both mark the
 * overflow "+" with a SuperscriptSpan. The ifMust and category badges set visibility in every
 * branch so recycled rows keep no stale badge.
 */
package com.taltalio.zjyd_android.adapters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_base.image.ImageConfigImpl;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class CourseListAdapterNew2 extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {

    /** * 一开始进来，先测量教师名称的最大长度并赋值缓存 */
    private int teacherWidth = 0;

    public CourseListAdapterNew2(int layoutResId, List<CourseInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo item) {

        // Needs an inflated row, so it runs inside convert. The cached value then holds for the
        // rest of this adapter's life.
        if (teacherWidth == 0) {
            teacherWidth = SizeUtils.getMeasuredWidth(helper.getView(R.id.iv_teacher_name_copy));
        }
        TextView iv_teacher_name = helper.getView(R.id.iv_teacher_name);
        iv_teacher_name.setText(EmptyUtils.isEmptyToString(item.humanName));
        // The width is reset to WRAP_CONTENT first, so the measurement uses the full text and not
        // a cap kept from a recycled row.
        iv_teacher_name.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With teacherWidth at 200 px, a 150 px name wraps its content and a 260 px name is fixed
        // at 200.
        if (SizeUtils.getMeasuredWidth(iv_teacher_name) <= teacherWidth) {
            iv_teacher_name.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            iv_teacher_name.getLayoutParams().width = teacherWidth;
        }


        RoundedImageView iv_cover_img = helper.getView(R.id.iv_cover_img);
        ImageManage.getInstance().displayImage4t3(mContext, item.fileId, iv_cover_img);

        ImageManage.getInstance().displayImage(mContext, ImageConfigImpl
                .builder()
                .setUrl(item.portraitId)
                .setImageView(helper.<ImageView>getView(R.id.iv_teacher_header))
                .setPlaceHolder(R.drawable.ic_default_teacher_header_g)
                .setError(R.drawable.ic_default_teacher_header_g)
                .build());

        helper.setText(R.id.iv_courses_name, EmptyUtils.isEmptyToString(item.subjectName));
        helper.setText(R.id.iv_institution_name, EmptyUtils.isEmptyToString(item.unitName));
        // iv_l1 is visible only when unitName has content.
        helper.setVisible(R.id.iv_l1, !EmptyUtils.isEmpty(item.unitName));
        helper.setText(R.id.iv_studied_people, parseStudiedPeople(item.attendSubjectTimes));
        // period is appended as-is, so 3 shows "3学时".
        helper.setText(R.id.iv_course_time, item.period + "学时");
        // collectNum goes through its own cap of 9999, which is lower than the 999999 cap on the
        // learner count.
        helper.setText(R.id.iv_collect, parseCollectNum(item.collectNum));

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

    /**
     * Counts up to 9999 print unchanged, and larger counts become "9999+" before "人收藏". For num
     * 12345 the text is "9999+人收藏", and the superscript span covers index 4 to 5, just the "+".
     */
    private SpannableString parseCollectNum(int num) {
        String before;
        if (num <= 9999) {
            before = num + "";
        } else {
            before = "9999+";
        }
        String after = "人收藏";
        String temp = before + after;
        SpannableString ss = new SpannableString(temp);
        if (num > 9999) { //给“+”加上上标
            ss.setSpan(new SuperscriptSpan(), before.length() - 1, before.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数是开始的位置，第三个是结束的位置
        }
        return ss;
    }

    /**
     * Same cap as the single-count variant, but with the longer "人在学该课程" suffix. For num 2000000
     * the text starts "999999+", and only index 6 to 7 is superscripted.
     */
    private SpannableString parseStudiedPeople(int num) {
        String before;
        if (num <= 999999) {
            before = num + "";
        } else {
            before = "999999+";
        }
        String after = "人在学该课程";
        String temp = before + after;
        SpannableString ss = new SpannableString(temp);
        if (num > 999999) { //给“+”加上上标
            ss.setSpan(new SuperscriptSpan(), before.length() - 1, before.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数是开始的位置，第三个是结束的位置
        }
        return ss;
    }

}
