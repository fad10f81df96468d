/*
 * Binds each step activity to a list row, showing its creation time and name. convert is called by
 * BaseQuickAdapter once per row and styles the status button from activityStatus. It then hands
 * off to one of two icon helpers: statuses 0 and 1 use the active icon set, and status 2 uses the
 * ended set. Both helpers index the same activityType values in the same order, so a type keeps
 * the same icon family as its status changes. The row registers two child click targets so a
 * listener can react separately to the button and to the row.
 */
package com.taltalio.zjyd_android.ui.courseAct.courseMenu.fragment.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.ui.courseAct.courseMenu.Entity.CourseReadyEntity;

import java.util.List;

public class CourseReadyAdapter extends BaseQuickAdapter<CourseReadyEntity.CourseStepsBean.StepActivitys, BaseViewHolder> {

    public CourseReadyAdapter(int layoutResId, List<CourseReadyEntity.CourseStepsBean.StepActivitys> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseReadyEntity.CourseStepsBean.StepActivitys item) {
        // ============================创建时间=============================
        if(!TextUtils.isEmpty(item.createTime)){
            helper.setText(R.id.CourseActCreateTime, item.createTime+" · 创建");
        }else{
            helper.setText(R.id.CourseActCreateTime, "");
        }

        //============================活动名字===========================
        helper.setText(R.id.CourseActName, item.activityName);

        //===========================活动类型+活动状态===================
            switch (item.activityStatus) {
                // Statuses outside 0 to 2 match no case, so the button and icon keep whatever a
                // recycled row last set. Statuses 0 and 1 share the active icons and blue text and
                // differ only in background and label.
                case 0:     // 活动未开始
                    helper.setBackgroundRes(R.id.CourseReadyBtn1, R.drawable.ic_rr_l_white_blue_13);
                    helper.setText(R.id.CourseReadyBtn1, "开始");
                    helper.setTextColor(R.id.CourseReadyBtn1, mContext.getResources().getColor(R.color.tcBlue));
                    setActStatusBeingImg(helper,item);
                    break;
                case 1:     // 活动进行中
                    helper.setBackgroundRes(R.id.CourseReadyBtn1, R.drawable.ic_act_being);
                    helper.setText(R.id.CourseReadyBtn1, "进行中");
                    helper.setTextColor(R.id.CourseReadyBtn1, mContext.getResources().getColor(R.color.tcBlue));
                    setActStatusBeingImg(helper,item);
                    break;
                case 2:     // 活动已结束
                    helper.setBackgroundRes(R.id.CourseReadyBtn1, R.drawable.ic_act_finish);
                    helper.setText(R.id.CourseReadyBtn1, "已结束");
                    helper.setTextColor(R.id.CourseReadyBtn1, mContext.getResources().getColor(R.color.tcGray));
                    setActStatusFinishImg(helper,item);
                    break;
            }
        // The button and the row register as separate child views, so the view id in a child click
        // callback tells which of the two was tapped.
        helper.addOnClickListener(R.id.CourseReadyBtn1);    // 状态按钮
        helper.addOnClickListener(R.id.child);              // 只是给item添加点击事件
    }


    /**
     * <br> ClassName:   CourseReadyAdapter
     * <br> Description: 活动已结束时的图标
     */
    private void setActStatusFinishImg(BaseViewHolder helper,CourseReadyEntity.CourseStepsBean.StepActivitys item){
        // Types 0 to 5 map to the ended icons. The sequence of drawables matches
        // setActStatusBeingImg position for position, so type 2 gives hd6un here and hd6 there.
        // Any other type matches no case and leaves the previous image in place.
        switch (item.activityType) {
            case 0:
                helper.setImageResource(R.id.CourseActImg, R.drawable.ic_mobile_teaching_hd1un);
                break;
            case 1:
                helper.setImageResource(R.id.CourseActImg, R.drawable.ic_mobile_teaching_hd3un);
                break;
            case 2:
                helper.setImageResource(R.id.CourseActImg, R.drawable.ic_mobile_teaching_hd6un);
                break;
            case 3:
                helper.setImageResource(R.id.CourseActImg, R.drawable.ic_mobile_teaching_hd5un);
                break;
            case 4:
                helper.setImageResource(R.id.CourseActImg, R.drawable.ic_mobile_teaching_hd4un);
                break;
            case 5:
                helper.setImageResource(R.id.CourseActImg, R.drawable.ic_mobile_teaching_hd8un);
                break;
        }
    }


    /**
     * <br> ClassName:   CourseReadyAdapter
     * <br> Description: 活动未开始或进行中时的图标
     */
    private void setActStatusBeingImg(BaseViewHolder helper,CourseReadyEntity.CourseStepsBean.StepActivitys item){
        // Used for statuses 0 and 1 with the same type-to-icon order as the ended helper. Types
        // outside 0 to 5 leave the recycled image unchanged.
        switch (item.activityType) {
            case 0:
                helper.setImageResource(R.id.CourseActImg, R.drawable.ic_mobile_teaching_hd1);
                break;
            case 1:
                helper.setImageResource(R.id.CourseActImg, R.drawable.ic_mobile_teaching_hd3);
                break;
            case 2:
                helper.setImageResource(R.id.CourseActImg, R.drawable.ic_mobile_teaching_hd6);
                break;
            case 3:
                helper.setImageResource(R.id.CourseActImg, R.drawable.ic_mobile_teaching_hd5);
                break;
            case 4:
                helper.setImageResource(R.id.CourseActImg, R.drawable.ic_mobile_teaching_hd4);
                break;
            case 5:
                helper.setImageResource(R.id.CourseActImg, R.drawable.ic_mobile_teaching_hd8);
                break;
        }
    }
}
