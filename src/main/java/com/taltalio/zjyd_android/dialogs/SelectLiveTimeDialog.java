/*
 * Lets the user pick a day and a start and end time for a live session, then passes the three
 * strings to a listener. onInitView limits the calendar to the current month through six months
 * ahead, scrolls to the preset day or to today, and wires up the calendar, arrow and buttons.
 * Tapping a day rewrites the date part of any times already chosen. Tapping a time field opens a
 * SelectTimeDialog bounded to that day. selectDay holds unpadded year-month-day text, while
 * startTime and endTime hold yyyy-MM-dd HH:mm:ss text. Setters called before the dialog is shown
 * seed the state that onInitView reads to restore its display.
 */
package com.taltalio.zjyd_android.dialogs;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_android.utils.LiveCalendarManage;
import com.taltalio.zjyd_base.dialogs.BaseDialog;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SelectLiveTimeDialog extends BaseDialog {

    @BindView(R.id.iv_arrow_btn)
    ImageView ivArrowBtn;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_calendar_view)
    CalendarView ivCalendarView;
    @BindView(R.id.iv_start_time_hint)
    TextView ivStartTimeHint;
    @BindView(R.id.iv_start_time)
    TextView ivStartTime;
    @BindView(R.id.iv_start_time_root)
    LinearLayout ivStartTimeRoot;
    @BindView(R.id.iv_end_time_hint)
    TextView ivEndTimeHint;
    @BindView(R.id.iv_end_time)
    TextView ivEndTime;
    @BindView(R.id.iv_end_time_root)
    LinearLayout ivEndTimeRoot;
    @BindView(R.id.iv_remind_root)
    LinearLayout ivRemindRoot;
    @BindView(R.id.iv_cancel_btn)
    TextView ivCancelBtn;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_confirm_btn)
    TextView ivConfirmBtn;
    @BindView(R.id.iv_month)
    TextView ivMonth;

    /**
     * Selected day as year-month-day with unpadded parts, split on '-' and parsed as integers here
     * and in SelectTimeDialog.
     */
    private String selectDay;
    /**
     * Stored as yyyy-MM-dd HH:mm:ss text, the form getTime2 writes and TimeUtils.string2Millis
     * parses by default; null or empty means not chosen yet.
     */
    private String startTime;
    private String endTime;

    private String startTimeSet;
    private String endTimeSet;

    private List<String> months = new ArrayList<>();

    private OnSelectLiveTimeListener onSelectLiveTimeListener;
    /**
     * Year and month the calendar currently shows; written by the month-change listener and read
     * by the arrow button to pick a scroll direction.
     */
    private int showCurYear;
    private int showCurMonth;

    @Override
    protected int dialogWidth() {
        // 87% of the screen width, truncated to int.
        return (int) (getScreenWidth() * 0.87);
    }

    @Override
    protected void onInitView(View dialogView, Bundle savedInstanceState) {
        ButterKnife.bind(this, dialogView);

        // Scrolls back when the shown month is later than the current one and forward otherwise,
        // so one arrow toggles direction. A shown year earlier than the current year does nothing.
        ivArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showCurYear == ivCalendarView.getCurYear()) {
                    if (showCurMonth > ivCalendarView.getCurMonth()) {
                        ivCalendarView.scrollToPre();
                    } else {
                        ivCalendarView.scrollToNext();
                    }
                } else if (showCurYear > ivCalendarView.getCurYear()) {
                    ivCalendarView.scrollToPre();
                }
            }
        });

        ivCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                showCurYear = year;
                showCurMonth = month;

                // The arrow icon points left when a later month is shown and right otherwise,
                // matching the direction the arrow button will scroll.
                ivMonth.setText(month + "月");
                if (year == ivCalendarView.getCurYear()) {
                    if (month > ivCalendarView.getCurMonth()) {
                        ivArrowBtn.setImageResource(R.drawable.ic_arrow_left_calendar);
                    } else {
                        ivArrowBtn.setImageResource(R.drawable.ic_arrow_right_calendar);
                    }
                } else if (year > ivCalendarView.getCurYear()) {
                    ivArrowBtn.setImageResource(R.drawable.ic_arrow_left_calendar);
                }
            }
        });

        ivCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Callbacks with isClick false are ignored, so non-tap selections leave the times
                // alone. Moving the chosen times onto the tapped day keeps their clock part, so
                // the confirm check against now uses the new date.
                if (isClick) {
                    setSelectDay(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                    startTime = moveToDay(startTime, calendar);
                    endTime = moveToDay(endTime, calendar);
                }
            }
        });

        ivCalendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // Returning true blocks the day. A day is blocked when its year and month are each
                // no later than the current ones and its day is strictly earlier than today's.
                return calendar.getYear() <= ivCalendarView.getCurYear() && calendar.getMonth() <= ivCalendarView.getCurMonth() && calendar.getDay() < ivCalendarView.getCurDay();
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });

        // Opens the time picker preset to the chosen day and current start time. A pick stores the
        // full text, shows HH:mm, and reveals the end-time and remind rows once a start exists.
        ivStartTime.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new SelectTimeDialog().setSelectDay(getSelectDay())
                        .setSelectTime(getStartTime())
                        .setOnSelectTimeListener(new SelectTimeDialog.OnSelectTimeListener() {
                            @Override
                            public void onSelectTime(Date date) {
                                setStartTime(getTime2(date));
                                ivStartTime.setText(getTime(date));
                                if (EmptyUtils.isEmpty(getStartTime())) {
                                    ivEndTimeRoot.setVisibility(View.GONE);
                                    ivRemindRoot.setVisibility(View.GONE);
                                } else {
                                    ivEndTimeRoot.setVisibility(View.VISIBLE);
                                    ivRemindRoot.setVisibility(View.VISIBLE);
                                }
                            }
                        })
                        .show(getChildFragmentManager(), "选择时间弹框");
            }
        });

        // Same flow for the end time; the row visibility is left unchanged here.
        ivEndTime.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new SelectTimeDialog().setSelectDay(getSelectDay())
                        .setSelectTime(getEndTime())
                        .setOnSelectTimeListener(new SelectTimeDialog.OnSelectTimeListener() {
                            @Override
                            public void onSelectTime(Date date) {
                                setEndTime(getTime2(date));
                                ivEndTime.setText(getTime(date));
                            }
                        })
                        .show(getChildFragmentManager(), "选择时间弹框");
            }
        });

        ivCancelBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        ivConfirmBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checks run in order and stop at the first failure with a toast: both times set,
                // start not before now, end not before start, and a span of at most 120 minutes.
                // Example: 10:00:00 to 12:00:00 gives 120 and passes; 10:00:00 to 12:01:00 gives
                // 121 and fails.
                if (EmptyUtils.isEmpty(getStartTime()) || EmptyUtils.isEmpty(getEndTime())) {
                    ToastManage.show("请设置直播时间");
                    return;
                }

                Log.d("时间比较1", TimeUtils.string2Millis(getStartTime()) + "");
                Log.d("时间比较2", TimeUtils.getNowMills() + "");
                Log.d("时间比较3", TimeUtils.getTimeSpan(getEndTime(), getStartTime(), (1000 * 60)) + "");

                if (TimeUtils.string2Millis(getStartTime()) < TimeUtils.getNowMills()) {
                    ToastManage.show("抱歉，设置失败，开始时间不能小于当前时间");
                    return;
                }

                if (TimeUtils.string2Millis(getEndTime()) < TimeUtils.string2Millis(getStartTime())) {
                    ToastManage.show("开始时间不能大于结束时间");
                    return;
                }

                if (TimeUtils.getTimeSpan(getEndTime(), getStartTime(), (1000 * 60)) > (60 * 2)) {
                    ToastManage.show("一节课最大2小时，请合理安排时间");
                    return;
                }

                if (getOnSelectLiveTimeListener() != null) {
                    getOnSelectLiveTimeListener().onSelectTime(getSelectDay(), getStartTime(), getEndTime());
                }
                dismiss();
            }
        });

        // Range starts on day 1 of the current month and ends six months later, rolling past
        // December into the next year. Example: month 9 gives 15, so the end becomes month 3 of
        // the following year.
        int curYear = ivCalendarView.getCurYear();
        int month = ivCalendarView.getCurMonth();
        int monthAfter = month + 6;
        int startYear = curYear;
        int endYear = curYear;
        int startMonth = month;
        int endMonth = monthAfter;
        if (monthAfter > 12) {
            endYear++;
            endMonth = monthAfter - 12;
        }

        ivCalendarView.setRange(startYear, startMonth, 1, endYear, endMonth, -1);
        ivCalendarView.addSchemeDate(LiveCalendarManage.getInstance().getSchemeDate());
        // With no preset, the calendar goes to today and selectDay is built in the same unpadded
        // form the tap handler uses. A preset must split into three integer parts, or
        // Integer.valueOf throws.
        if (EmptyUtils.isEmpty(getSelectDay())) {
            ivCalendarView.scrollToCalendar(ivCalendarView.getCurYear(), ivCalendarView.getCurMonth(), ivCalendarView.getCurDay());
            setSelectDay(ivCalendarView.getCurYear() + "-" + ivCalendarView.getCurMonth() + "-" + ivCalendarView.getCurDay());
        } else {
            String[] ary = getSelectDay().split("-");
            ivCalendarView.scrollToCalendar(Integer.valueOf(ary[0]), Integer.valueOf(ary[1]), Integer.valueOf(ary[2]));
        }

        // The end-time and remind rows stay hidden until a start time exists, the same rule the
        // start picker's callback applies.
        if (EmptyUtils.isEmpty(getStartTime())) {
            ivEndTimeRoot.setVisibility(View.GONE);
            ivRemindRoot.setVisibility(View.GONE);
        } else {
            ivEndTimeRoot.setVisibility(View.VISIBLE);
            ivRemindRoot.setVisibility(View.VISIBLE);
        }

        // Preset times are shown as HH:mm only; string2Date parses the full stored form.
        if (EmptyUtils.isEmpty(getStartTime())) {
            ivStartTime.setText("");
        } else {
            Date mDate = TimeUtils.string2Date(getStartTime());//将已有的时间字符串格式化成日期格式
            ivStartTime.setText(getTime(mDate));
        }

        if (EmptyUtils.isEmpty(getEndTime())) {
            ivEndTime.setText("");
        } else {
            Date mDate = TimeUtils.string2Date(getEndTime());//将已有的时间字符串格式化成日期格式
            ivEndTime.setText(getTime(mDate));
        }
    }

    /**
     * Display form; each call builds a new SimpleDateFormat using the default locale and time
     * zone.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * Keeps everything from index 10, the space and clock part of yyyy-MM-dd HH:mm:ss, and
     * replaces the first ten characters with the zero-padded calendar day. Example: a time ending
     * in 09:30:00 moved to month 3 day 5 becomes YYYY-03-05 09:30:00. Null or empty input comes
     * back unchanged.
     */
    private String moveToDay(String time, Calendar calendar) {
        if (EmptyUtils.isEmpty(time)) {
            return time;
        }
        return String.format(Locale.US, "%04d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay()) + time.substring(10);
    }

    /**
     * Storage form read back by moveToDay, TimeUtils.string2Millis and SelectTimeDialog.
     */
    private String getTime2(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Chainable, so callers can configure the dialog in one expression before showing it.
     */
    public SelectLiveTimeDialog setStartTime(String startTime) {
        this.startTime = startTime;
        this.startTimeSet = startTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public SelectLiveTimeDialog setEndTime(String endTime) {
        this.endTime = endTime;
        endTimeSet = endTime;
        return this;
    }

    public String getSelectDay() {
        return selectDay;
    }

    public SelectLiveTimeDialog setSelectDay(String selectDay) {
        this.selectDay = selectDay;
        return this;
    }

    public SelectLiveTimeDialog.OnSelectLiveTimeListener getOnSelectLiveTimeListener() {
        return onSelectLiveTimeListener;
    }

    public SelectLiveTimeDialog setOnSelectLiveTimeListener(SelectLiveTimeDialog.OnSelectLiveTimeListener onSelectLiveTimeListener) {
        this.onSelectLiveTimeListener = onSelectLiveTimeListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_live_time;
    }

    /**
     * Called only after every confirm check passes, with selectDay unpadded and both times in
     * yyyy-MM-dd HH:mm:ss form.
     */
    public interface OnSelectLiveTimeListener {
        void onSelectTime(String selectDay, String startTime, String endTime);
    }

}
