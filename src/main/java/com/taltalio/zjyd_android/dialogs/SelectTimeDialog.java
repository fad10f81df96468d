/*
 * Shows an hour-and-minute wheel picker for one given day and passes the chosen Date to a
 * listener. setSelectDay, in unpadded year-month-day text, must be set before showing. onInitView
 * calls showSelectTime, which splits that day to seed the picker and cap its range at 23:59:59
 * that day. setSelectTime optionally presets the hour and minute. The confirm button makes the
 * picker report its value through onTimeSelect, which notifies the listener and dismisses the
 * dialog.
 */
package com.taltalio.zjyd_android.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.dialogs.BaseDialog;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SelectTimeDialog extends BaseDialog {

    @BindView(R.id.iv_container)
    FrameLayout ivContainer;
    @BindView(R.id.iv_cancel_btn)
    TextView ivCancelBtn;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_confirm_btn)
    TextView ivConfirmBtn;

    /**
     * Built in showSelectTime before the button listeners are set; confirm relies on it existing.
     */
    private TimePickerView pvCustomTime;

    private String selectDay;
    private String selectTime;
    private SelectTimeDialog.OnSelectTimeListener onSelectTimeListener;

    @Override
    protected int dialogWidth() {
        // 72% of the screen width, truncated to int.
        return (int) (getScreenWidth() * 0.72);
    }

    @Override
    protected void onInitView(View dialogView, Bundle savedInstanceState) {
        ButterKnife.bind(this, dialogView);

        showSelectTime();

        ivConfirmBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // returnData makes the picker fire the OnTimeSelectListener built in
                // showSelectTime, which notifies the listener and dismisses.
                pvCustomTime.returnData();
            }
        });

        ivCancelBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    private void showSelectTime() {
        Log.d("选中时间", getSelectDay());
        //时间选择器 ，自定义布局
        String[] ary1 = getSelectDay().split("-");
        // selectDay's month is one-based while Calendar months are zero-based, hence the -1.
        // Without a preset time, set(year, month, day) leaves the hour, minute and second at the
        // current moment's values.
        Calendar selectedDate = Calendar.getInstance();
        if (EmptyUtils.isEmpty(getSelectTime())) {
            selectedDate.set(Integer.valueOf(ary1[0]), Integer.valueOf(ary1[1]) - 1, Integer.valueOf(ary1[2]));
        } else {
            // Only the clock part of the preset time is used, reformatted to HH:mm:ss and split.
            // Its date is replaced by selectDay, so a time moved to another day still lands on the
            // chosen day.
            String string = TimeUtils.date2String(TimeUtils.string2Date(getSelectTime()), "HH:mm:ss");
            String[] ary2 = string.split(":");
            selectedDate.set(Integer.valueOf(ary1[0]), Integer.valueOf(ary1[1]) - 1, Integer.valueOf(ary1[2]), Integer.valueOf(ary2[0]), Integer.valueOf(ary2[1]), Integer.valueOf(ary2[2]));
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        // Upper bound is the last second of the chosen day, so no later time can be picked.
        endDate.set(Integer.valueOf(ary1[0]), Integer.valueOf(ary1[1]) - 1, Integer.valueOf(ary1[2]), 23, 59, 59);

        // setType below shows only the hour and minute wheels; the label array still covers every
        // column, hidden ones included.
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.d("选中时间", getTime(date));
                if (getOnSelectTimeListener() != null) {
                    getOnSelectTimeListener().onSelectTime(date);
                }
                dismiss();
            }
        })
                .setTextColorCenter(Color.parseColor("#3A89FD"))
                .setTextColorOut(Color.parseColor("#888888"))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                //年月日时分秒 的显示与否
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "", "", "秒")
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout holds an extra single-item, non-cyclic wheel whose
                        // only entry is a colon, styled like the time wheels so it reads as a
                        // separator.
                        final WheelView wheelView = v.findViewById(R.id.maohao);
                        wheelView.setTextColorCenter(Color.parseColor("#3A89FD"));
                        wheelView.setTextColorOut(Color.parseColor("#888888"));
                        wheelView.setTextSize(20f);
                        wheelView.setDividerColor(Color.parseColor("#E0E0E0"));
                        ArrayList<String> stringslist = new ArrayList<>();
                        stringslist.add(":");
                        wheelView.setCyclic(false);
                        wheelView.setAdapter(new ArrayWheelAdapter(stringslist));
                    }
                })
                .setDecorView(ivContainer)
                .setContentTextSize(20)//滚轮文字大小
                .setItemVisibleCount(4)
                .setDividerColor(Color.parseColor("#E0E0E0"))
                .setOutSideCancelable(false)
                .build();
        pvCustomTime.show(false);
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Used only for the debug log of the picked date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    public String getSelectDay() {
        return selectDay;
    }

    public SelectTimeDialog setSelectDay(String selectDay) {
        this.selectDay = selectDay;
        return this;
    }

    public String getSelectTime() {
        return selectTime;
    }

    public SelectTimeDialog setSelectTime(String selectTime) {
        this.selectTime = selectTime;
        return this;
    }

    public SelectTimeDialog.OnSelectTimeListener getOnSelectTimeListener() {
        return onSelectTimeListener;
    }

    public SelectTimeDialog setOnSelectTimeListener(SelectTimeDialog.OnSelectTimeListener onSelectTimeListener) {
        this.onSelectTimeListener = onSelectTimeListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_time;
    }

    /**
     * Receives the picked Date: the day seeded from selectDay plus the hour and minute from the
     * wheels.
     */
    public interface OnSelectTimeListener {
        void onSelectTime(Date curDate);
    }
}
