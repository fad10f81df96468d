/*
 * Binds replay records into rows showing the task name, a visibility switch, a cover image and a
 * teacher/date line. isView drives both the switch and an icon on the name. Taps on the switch go
 * to the owner through the base adapter's child-click callback; the adapter does not change isView
 * itself.
 */
package com.taltalio.zjyd_android.adapters;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.beans.LiveReplayInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class LiveReplayListAdapter extends BaseQuickAdapter<LiveReplayInfo, BaseViewHolder> {

    public LiveReplayListAdapter(int layoutResId, List<LiveReplayInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveReplayInfo item) {
        TextView task_name = helper.getView(R.id.iv_live_task_name);
        AppCompatCheckBox checkBox=helper.getView(R.id.iv_switch_btn);
        // isView 0 means unchecked, with a status icon on the name; any other value means checked
        // with no icon.
        if(item.isView==0){
            checkBox.setChecked(false);
            task_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_live_task_status_close, 0);
        }else{
            checkBox.setChecked(true);
            task_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        helper.setText(R.id.iv_live_task_name, EmptyUtils.isEmptyToString(item.taskName));

        RoundedImageView cover_img = helper.getView(R.id.iv_cover_img);
        ImageManage.getInstance().displayImageDefault(mContext,item.livePic, cover_img);

        String teacherName = "";
        String date = "";
        // The dot is prepended to the date only when both teacher and start time exist. With only
        // one of them, that field is shown alone and the other TextView is set to an empty string.
        if(!EmptyUtils.isEmpty(item.teacherName) && !EmptyUtils.isEmpty(item.taskStartTime)){
            teacherName = item.teacherName;
            date = "·"+TimeUtils.date2String(TimeUtils.string2Date(item.taskStartTime), "MM.dd HH:mm");
        }else {
            if(!EmptyUtils.isEmpty(item.teacherName))
                teacherName = item.teacherName;
            if(!EmptyUtils.isEmpty( item.taskStartTime))
                date = TimeUtils.date2String(TimeUtils.string2Date(item.taskStartTime), "MM.dd HH:mm");
        }

        helper.setText(R.id.iv_live_task_teacher_name,teacherName);
        helper.setText(R.id.iv_live_task_date,date);
        helper.addOnClickListener(R.id.iv_switch_btn);
    }


}
