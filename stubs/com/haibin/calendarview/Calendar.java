// Stand-in for CalendarView (com.haibin.calendarview): one day; toString() is yyyyMMdd, the scheme-map key.
package com.haibin.calendarview;

public class Calendar {
    private int year;
    private int month;
    private int day;
    boolean currentMonth = true;
    boolean currentDay;
    boolean scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Whether the day belongs to the month that its month page shows. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    /** Whether the calendar's scheme dates hold this day. */
    public boolean hasScheme() {
        return scheme;
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
