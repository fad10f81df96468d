// Stand-in for CalendarView (com.haibin.calendarview): a week bar over a pager of month pages (or, folded by
// CalendarLayout, of week pages) within a date range, with scheme dates, selection and change callbacks.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class CalendarView extends LinearLayout {
    private static final long DAY_MS = 86400000L;
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    final Map<String, Calendar> schemes = new HashMap<>();
    private final int itemHeight;
    private final ViewPager monthPager;
    private final ViewPager weekPager;
    private View weekBar;
    private Class<?> monthViewClass = MonthView.class;
    private Class<?> weekViewClass = WeekView.class;
    private int minYear, minMonth;
    private long minDay, maxDay;
    /**
     * No day is selected until a click or scrollToCalendar; the library starts with today
     * selected.
     */
    private long selectedDay = -1;
    private boolean monthMode = true;
    private int shownYear, shownMonth;
    private OnCalendarSelectListener onCalendarSelectListener;
    private OnCalendarInterceptListener onCalendarInterceptListener;
    private OnMonthChangeListener onMonthChangeListener;
    private OnYearChangeListener onYearChangeListener;
    private OnViewChangeListener onViewChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The row height and range are fixed here and no XML attribute is read; the library takes
        // them from attributes such as calendar_height, min_year and max_year.
        itemHeight = Math.round(46 * getResources().getDisplayMetrics().density);
        weekBar = new WeekBar(context);
        addView(weekBar);
        monthPager = addPager(6);
        weekPager = addPager(1);
        weekPager.setVisibility(GONE);
        setRange(1971, 1, 1, 2055, 12, -1);
    }

    private ViewPager addPager(int rows) {
        ViewPager pager = new ViewPager(getContext());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, rows * itemHeight));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyShown();
            }
        });
        return pager;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The days that can be shown and selected; a maxDay below 1 means the last day of maxMonth. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.minDay = epochDay(minYear, minMonth, minDay);
        this.maxDay = maxDay < 1 ? epochDay(maxYear, maxMonth + 1, 1) - 1 : epochDay(maxYear, maxMonth, maxDay);
        rebuild();
    }

    /** Selects the day, when in range, and shows its month (or week). */
    public void scrollToCalendar(int year, int month, int day) {
        long epochDay = epochDay(year, month, day);
        if (inRange(epochDay)) {
            select(epochDay, false);
        }
    }

    public void scrollToPre() {
        ViewPager pager = monthMode ? monthPager : weekPager;
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
    }

    public void scrollToNext() {
        ViewPager pager = monthMode ? monthPager : weekPager;
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    /** Marks the days whose yyyyMMdd keys the map holds, in place of those marked before. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        addSchemeDate(schemeDates);
    }

    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        // A null map throws here; the library returns with no change for a null or empty map.
        schemes.putAll(schemeDates);
        redraw();
    }

    public void setWeekBar(Class<?> cls) {
        removeView(weekBar);
        weekBar = newView(cls);
        addView(weekBar, 0);
    }

    public void setWeekView(Class<?> cls) {
        weekViewClass = cls;
        rebuild();
    }

    public void setMonthView(Class<?> cls) {
        monthViewClass = cls;
        rebuild();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        onCalendarSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        onCalendarInterceptListener = listener;
        redraw();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        onYearChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        onViewChangeListener = listener;
    }

    /** Shows month pages, or week pages; the selected day stays in view when it was. */
    void setMonthMode(boolean month) {
        if (month == monthMode) {
            return;
        }
        boolean selectedShown = inRange(selectedDay) && (monthMode ? monthIndex(selectedDay) == monthPager.getCurrentItem()
                : weekIndex(selectedDay) == weekPager.getCurrentItem());
        long day = selectedShown ? selectedDay : shownDay();
        monthMode = month;
        monthPager.setVisibility(month ? VISIBLE : GONE);
        weekPager.setVisibility(month ? GONE : VISIBLE);
        show(day, false);
        if (onViewChangeListener != null) {
            onViewChangeListener.onViewChange(month);
        }
    }

    void onDayClick(Calendar calendar) {
        if (!inRange(epochDay(calendar))) {
            if (onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
        } else if (intercepts(calendar)) {
            onCalendarInterceptListener.onCalendarInterceptClick(calendar, true);
        } else {
            select(epochDay(calendar), true);
        }
    }

    boolean intercepts(Calendar calendar) {
        return onCalendarInterceptListener != null && onCalendarInterceptListener.onCalendarIntercept(calendar);
    }

    boolean inRange(long epochDay) {
        return epochDay >= minDay && epochDay <= maxDay;
    }

    boolean isSelected(Calendar calendar) {
        return epochDay(calendar) == selectedDay;
    }

    private void select(long epochDay, boolean isClick) {
        selectedDay = epochDay;
        show(epochDay, isClick);
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(calendar(epochDay), isClick);
        }
    }

    private void rebuild() {
        monthPager.setAdapter(new DayPagerAdapter(true));
        weekPager.setAdapter(new DayPagerAdapter(false));
        shownYear = 0;
        long today = epochDay(getCurYear(), getCurMonth(), getCurDay());
        show(inRange(selectedDay) ? selectedDay : Math.min(maxDay, Math.max(minDay, today)), false);
    }

    private void show(long epochDay, boolean smooth) {
        monthPager.setCurrentItem(monthIndex(epochDay), smooth);
        weekPager.setCurrentItem(weekIndex(epochDay), smooth);
        redraw();
        notifyShown();
    }

    private void redraw() {
        for (ViewPager pager : new ViewPager[]{monthPager, weekPager}) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                pager.getChildAt(i).invalidate();
            }
        }
    }

    /** The first day of the month shown, or the middle of the week shown, kept in range. */
    private long shownDay() {
        int page = monthPager.getCurrentItem() + minMonth - 1;
        long day = monthMode ? epochDay(minYear + page / 12, page % 12 + 1, 1)
                : weekStart(minDay) + 7L * weekPager.getCurrentItem() + 3;
        return Math.min(maxDay, Math.max(minDay, day));
    }

    private void notifyShown() {
        Calendar shown = calendar(shownDay());
        boolean yearChanged = shown.getYear() != shownYear;
        boolean monthChanged = yearChanged || shown.getMonth() != shownMonth;
        shownYear = shown.getYear();
        shownMonth = shown.getMonth();
        if (yearChanged && onYearChangeListener != null) {
            onYearChangeListener.onYearChange(shownYear);
        }
        if (monthChanged && onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(shownYear, shownMonth);
        }
    }

    private int monthIndex(long epochDay) {
        Calendar calendar = calendar(epochDay);
        return (calendar.getYear() - minYear) * 12 + calendar.getMonth() - minMonth;
    }

    private int weekIndex(long epochDay) {
        return (int) ((weekStart(epochDay) - weekStart(minDay)) / 7);
    }

    /** The Sunday on or before the day (day 0, 1970-01-01, was a Thursday). */
    private static long weekStart(long epochDay) {
        return epochDay - (epochDay + 4) % 7;
    }

    static long epochDay(int year, int month, int day) {
        GregorianCalendar calendar = new GregorianCalendar(UTC);
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis() / DAY_MS;
    }

    static long epochDay(Calendar calendar) {
        return epochDay(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    private static Calendar calendar(long epochDay) {
        GregorianCalendar gregorian = new GregorianCalendar(UTC);
        gregorian.setTimeInMillis(epochDay * DAY_MS);
        Calendar calendar = new Calendar();
        calendar.setYear(gregorian.get(java.util.Calendar.YEAR));
        calendar.setMonth(gregorian.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(gregorian.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    private View newView(Class<?> cls) {
        try {
            return (View) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls + " needs a public (Context) constructor", e);
        }
    }

    /** Month pages of six weeks from minYear/minMonth on, or week pages from the week of minDay on. */
    private class DayPagerAdapter extends PagerAdapter {
        private final boolean month;

        DayPagerAdapter(boolean month) {
            this.month = month;
        }

        @Override
        public int getCount() {
            return month ? monthIndex(maxDay) + 1 : weekIndex(maxDay) + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseView view = (BaseView) newView(month ? monthViewClass : weekViewClass);
            view.calendarView = CalendarView.this;
            view.mItemHeight = itemHeight;
            int page = position + minMonth - 1;
            long first = month ? weekStart(epochDay(minYear + page / 12, page % 12 + 1, 1)) : weekStart(minDay) + 7L * position;
            long today = epochDay(getCurYear(), getCurMonth(), getCurDay());
            for (long day = first; day < first + (month ? 42 : 7); day++) {
                Calendar calendar = calendar(day);
                calendar.currentMonth = !month || calendar.getMonth() == page % 12 + 1;
                calendar.currentDay = day == today;
                view.days.add(calendar);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }
}
