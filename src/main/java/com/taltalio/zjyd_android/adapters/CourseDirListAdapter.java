/*
 * Renders a course directory with three view types: 1 for a heading, 2 for a lesson that can
 * expand, and 3 for a class with a status badge. Types 1 and 2 show or hide connector views from
 * the isFirstItem and isLastItem flags. Type 2 draws its arrow from isShowArrow rather than from
 * counting sub-items, unlike the catalog adapter.
 */
package com.taltalio.zjyd_android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.LvItem2;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

public class CourseDirListAdapter extends BaseMultiItemQuickAdapter<LvItem2, BaseViewHolder> {
    public CourseDirListAdapter(List<LvItem2> data) {
        super(data);
        // Each number ties a view type to its layout, and convert switches on the same numbers.
        addItemType(1, R.layout.item_course_dir);
        addItemType(2, R.layout.item_course_dir_lesson);
        addItemType(3, R.layout.item_course_dir_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, LvItem2 item) {
        switch (helper.getItemViewType()) {
            case 1:
                View firstView = helper.getView(R.id.iv_course_dir_linear);
                // The first heading hides iv_course_dir_linear with GONE, removing its space,
                // while every other heading shows it.
                if(item.isFirstItem){
                    firstView.setVisibility(View.GONE);
                }else {
                    firstView.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.iv_course_dir_txt, EmptyUtils.isEmptyToString(item.name));
                break;
            case 2:


                if (item.isFirstItem) {
                    helper.setVisible(R.id.iv_course_dir_lesson_linear_top, false);
                } else {
                    helper.setVisible(R.id.iv_course_dir_lesson_linear_top, true);
                }

                // The bottom line is hidden only for the last lesson while it is collapsed. A last
                // lesson that is expanded shows it, and any non-last lesson always shows it.
                if (item.isLastItem) {
                    if (item.isExpanded()) {
                        helper.setVisible(R.id.iv_course_dir_lesson_linear_bottom, true);
                    } else {
                        helper.setVisible(R.id.iv_course_dir_lesson_linear_bottom, false);
                    }
                } else {
                    helper.setVisible(R.id.iv_course_dir_lesson_linear_bottom, true);
                }


                helper.setText(R.id.iv_course_dir_lesson_txt, EmptyUtils.isEmptyToString(item.name));

                ImageView ivExpanded = helper.getView(R.id.iv_expanded);


                // INVISIBLE keeps the arrow's space, so the title position does not depend on
                // isShowArrow.
                if (item.isShowArrow) {
                    ivExpanded.setVisibility(View.VISIBLE);
                } else {
                    ivExpanded.setVisibility(View.INVISIBLE);
                }

                if (item.isExpanded()) {
                    ivExpanded.setImageResource(R.drawable.ic_arrow_top);
                } else {
                    ivExpanded.setImageResource(R.drawable.ic_arrow_bottom);
                }
                break;
            case 3:

                helper.setText(R.id.iv_course_dir_class_txt, EmptyUtils.isEmptyToString(item.name));
                // The status view is looked up by id and used directly, so item_course_dir_class
                // must contain iv_course_dir_class_status.
                TextView ivCourseDirClassStatus = helper.getView(R.id.iv_course_dir_class_status);
                //发布状态 0未发布 1已发布
                updateClassStatus(ivCourseDirClassStatus, item.releaseStatus, item.classStatus);
                break;
            default:
                break;
        }
    }

    /**
     * These are the catalog adapter's badge rules without the progress suffix. releaseStatus 0
     * shows 未发布. releaseStatus 1 maps classStatus 0 or 1 to 未上课, 2 to 上课中, 3 to 已下课, and anything
     * else to hidden. Any other releaseStatus leaves the view as it was.
     */
    private void updateClassStatus(TextView tv, int releaseStatus, int classStatus) {
        //发布状态 0未发布 1已发布
        if (releaseStatus == 0) {
            tv.setVisibility(View.VISIBLE);//显示
            tv.setText("未发布");
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.tcGreen));
            tv.setBackgroundResource(R.drawable.ic_rr_green_2);
        } else if (releaseStatus == 1) {
            //classStatus 0未上课 1未上课 2上课中 3已下课
            switch (classStatus) {
                case 0:
                case 1:
                    // VISIBLE is set again in each shown case, because the default branch may have
                    // hidden this reused view earlier.
                    tv.setVisibility(View.VISIBLE);//显示
                    tv.setText("未上课");
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.tcOrange));
                    tv.setBackgroundResource(R.drawable.ic_rr_orange_2);
                    break;
                case 2:
                    tv.setVisibility(View.VISIBLE);//显示
                    tv.setText("上课中");
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlue));
                    tv.setBackgroundResource(R.drawable.ic_rr_blue_2);
                    break;
                case 3:
                    tv.setVisibility(View.VISIBLE);//显示
                    tv.setText("已下课");
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.tcGray));
                    tv.setBackgroundResource(R.drawable.ic_rr_gray_2);
                    break;
                default:
                    tv.setVisibility(View.GONE);//隐藏
                    break;
            }
        }
    }
}
