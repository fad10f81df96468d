/*
 * Shows courses with a checkbox, cover, title, attendance count and teacher/date line, and keeps a
 * list of selected subject ids. Binding a row also syncs that list with the item's isSelect flag.
 * As a result, the list reflects convert calls plus any direct addSelected/removeSelected calls.
 * The count helpers report the list size against the data size.
 */
package com.taltalio.zjyd_android.adapters;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.CourseInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RelatedCoursesListAdapter extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {
    private List<String> selectedList = new ArrayList<>();

    public RelatedCoursesListAdapter(int layoutResId, List<CourseInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo item) {
        AppCompatCheckBox checkBox = helper.getView(R.id.iv_select_btn);
        checkBox.setChecked(item.isSelect);
        // Binding has the side effect of adding or removing the id, so the selection follows
        // isSelect only for items that convert has already run on.
        if (item.isSelect)
            addSelected(item.subjectId);
        else
            removeSelected(item.subjectId);

        RoundedImageView cover_img = helper.getView(R.id.iv_cover_img);
        ImageManage.getInstance().displayImage4t3(mContext, item.fileId, cover_img);

        StringBuilder teacherAndDate = new StringBuilder();
        helper.setText(R.id.iv_courses_name, EmptyUtils.isEmptyToString(item.subjectName));
        helper.setText(R.id.iv_class_times, "已上课：" + item.attendSubjectTimes + "次");

        teacherAndDate.append(EmptyUtils.isEmptyToString(item.humanName));
        // The dot goes between name and creation time only when both are present; otherwise the
        // empty one contributes an empty string.
        if (!EmptyUtils.isEmpty(item.humanName) && !EmptyUtils.isEmpty(item.createTime)) {
            teacherAndDate.append("·");
        }
        teacherAndDate.append(EmptyUtils.isEmptyToString(item.createTime));
        helper.setText(R.id.iv_date_with_teacher_name, teacherAndDate.toString());
        helper.addOnClickListener(R.id.iv_select_btn);
    }

    /**
     * The given list is stored by reference, so later adds and removes here also change the
     * caller's list.
     */
    public void setSelectedList(List<String> selected) {
        selectedList = selected;
    }

    public void addSelected(String id) {
        if (!selectedList.contains(id)) {
            selectedList.add(id);
        }
    }

    public void removeSelected(String id) {
        if (selectedList.contains(id)) {
            selectedList.remove(id);
        }
    }

    public List<String> getSelectedList() {
        return selectedList;
    }

    public int getSelectedListNum() {
        return selectedList.size();
    }

    public String getSelectedListNumPoint() {
        return selectedList.size() + "/" + getData().size();
    }

    public boolean isAllSelected(){
        return selectedList.size() == getData().size();
    }
}
