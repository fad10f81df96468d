/*
 * Binds each DataBean to one list row through BaseQuickAdapter. For each bound row, convert sets
 * the name, the start-time text and the step name, then fills a two-line summary whose counters
 * depend on activityType. setActStatusBeingImg then picks the row icon from the same type. Taps on
 * the delay, shut-down and root views are registered so the adapter's child-click listener
 * receives them by view id.
 */
package com.taltalio.zjyd_android.ui.courseCurrentAct.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.ui.courseCurrentAct.Entity.CourseCurActEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CourseCurrentAdapter extends BaseQuickAdapter<CourseCurActEntity.DataBean,BaseViewHolder> {
    private SimpleDateFormat simpleDateFormat;
    private Date data;
    private String stringTime;
    /**
     * The layout passed in must contain every view id that convert and setActStatusBeingImg write
     * to.
     */
    public CourseCurrentAdapter(int layoutResId, List<CourseCurActEntity.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseCurActEntity.DataBean item) {
        helper.setText(R.id.CourseCurActName,item.activityName);
        // beginTime must not be null here. An empty value clears the time view instead of showing
        // the suffix alone; for example, "08:30" is shown as "08:30·发起".
        if(!item.beginTime.equals("")){
            helper.setText(R.id.CourseCurActCreTime,item.beginTime+"·发起");
        }else {
            helper.setText(R.id.CourseCurActCreTime,"");
        }
        helper.setText(R.id.CourseCurActType,"· "+item.stepName);
        // Types 0 to 5 each format a different pair of counters. For any other type no text is
        // set, so the content view keeps whatever it last showed.
        switch (item.activityType){
            case 0:
                helper.setText(R.id.CourseCurActContent,"实际签到: "+item.participateNum+"\n"+
                        "未 签 到: "+item.notParticipateNum);
                break;
            case 1:
                helper.setText(R.id.CourseCurActContent,"设置人数: "+item.responderCount+"\n"+
                        "已 抢 答: "+item.participateNum);
                break;
            case 2:
                helper.setText(R.id.CourseCurActContent, "已 选 中: " + item.participateNum + "\n" +
                        "已 评 分: " + item.alreadyScoreNum);
                break;
            case 3:
                helper.setText(R.id.CourseCurActContent,"已 参 与: "+item.participateNum+"\n"+
                        "未 参 与: "+item.notParticipateNum);
                break;
            case 4:
                helper.setText(R.id.CourseCurActContent,"应 参 与: "+item.totalNumber+"\n"+
                        "已 参 与: "+item.participateNum);
                break;
            case 5:
                // Both values are placed on separate lines; for example, groupNum 4 with avgNum
                // "7.5" gives "分 组 数: 4" and then "平均人数: 7.5".
                helper.setText(R.id.CourseCurActContent,"分 组 数:"+" "+item.groupNum+"\n平均人数:"+" "+item.avgNum);
                break;
        }
        // The icon is chosen after the text, using the same activityType.
        setActStatusBeingImg(helper, item);
        // Registered on every bind so that one child-click listener can tell delay, shut-down and
        // whole-row taps apart by view id.
        helper.addOnClickListener(R.id.CourseCurActDelay);
        helper.addOnClickListener(R.id.CourseCurActShutDown);
        helper.addOnClickListener(R.id.root);
    }

    /**
     * 课中活动图片
     */
    private void setActStatusBeingImg(BaseViewHolder helper, CourseCurActEntity.DataBean item) {


        // Maps each type 0 to 5 to its own drawable; any other type leaves the image view as it
        // was.
        switch (item.activityType){
            case 0:
                helper.setImageResource(R.id.CourseCurActImg,R.drawable.ic_mobile_teaching_hd1);
                break;
            case 1:
                helper.setImageResource(R.id.CourseCurActImg,R.drawable.ic_mobile_teaching_hd3);
                break;
            case 2:
                helper.setImageResource(R.id.CourseCurActImg,R.drawable.ic_mobile_teaching_hd6);
                break;
            case 3:
                helper.setImageResource(R.id.CourseCurActImg,R.drawable.ic_mobile_teaching_hd5);
                break;
            case 4:
                helper.setImageResource(R.id.CourseCurActImg,R.drawable.ic_mobile_teaching_hd4);
                break;
            case 5:
                helper.setImageResource(R.id.CourseCurActImg,R.drawable.ic_mobile_teaching_hd8);
                break;
        }
    }


}
