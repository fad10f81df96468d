// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): a date and time picker
// made of six WheelViews (ids year, month, day, hour, min, second in the given layout) inside the
// decor view. returnData() hands the wheels' date, kept within the range, to the listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;
import com.taltalio.zjyd_android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private final TimePickerBuilder options;
    private final ViewGroup decorView;
    private final View contentView;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start, end;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        decorView = options.decorView != null ? options.decorView
                : (ViewGroup) ((Activity) options.context).findViewById(android.R.id.content);
        // Always inflates layoutRes. Without setLayoutRes that is 0 and inflation fails, while the
        // library falls back to its own time layout when no custom listener is set.
        contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, decorView, false);
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
        start = options.startDate != null ? options.startDate : date(1900, 0, 1);
        end = options.endDate != null ? options.endDate : date(2100, 11, 31);
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        WheelView.OnItemSelectedListener dayCount = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        for (int i = 0; i < 6; i++) {
            WheelView wheel = wheels[i] = contentView.findViewById(ids[i]);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setCyclic(false);
            wheel.setTextSize(options.contentTextSize);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setItemsVisibleCount(options.itemVisibleCount);
            wheel.setLabel(options.labels == null ? "" : options.labels[i]);
        }
        wheels[0].setAdapter(numbers(start.get(Calendar.YEAR), end.get(Calendar.YEAR)));
        wheels[1].setAdapter(numbers(1, 12));
        wheels[3].setAdapter(numbers(0, 23));
        wheels[4].setAdapter(numbers(0, 59));
        wheels[5].setAdapter(numbers(0, 59));
        wheels[0].setOnItemSelectedListener(dayCount);
        wheels[1].setOnItemSelectedListener(dayCount);
        Calendar date = within(options.date != null ? options.date : Calendar.getInstance());
        wheels[0].setCurrentItem(date.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        wheels[1].setCurrentItem(date.get(Calendar.MONTH));
        updateDays();
        wheels[2].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(date.get(Calendar.SECOND));
        if (options.outSideCancelable) {
            decorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    decorView.removeView(contentView);
                }
            });
        }
    }

    public void show(boolean withAnim) {
        if (contentView.getParent() == null) {
            decorView.addView(contentView);
        }
        if (withAnim) {
            contentView.setAlpha(0f);
            // Fades in here, while the library's picker slides up from the bottom by default.
            contentView.animate().alpha(1f);
        }
    }

    public void returnData() {
        updateDays();
        Calendar c = date(start.get(Calendar.YEAR) + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem() + 1);
        c.set(Calendar.HOUR_OF_DAY, wheels[3].getCurrentItem());
        c.set(Calendar.MINUTE, wheels[4].getCurrentItem());
        c.set(Calendar.SECOND, wheels[5].getCurrentItem());
        // Passes null as the view and does not check for a missing listener. The library skips a
        // null listener and passes the view given to show.
        options.timeSelectListener.onTimeSelect(within(c).getTime(), null);
    }

    /** Gives the day wheel as many days as the chosen month has. */
    private void updateDays() {
        Calendar c = date(start.get(Calendar.YEAR) + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH), day = wheels[2].getCurrentItem();
        wheels[2].setAdapter(numbers(1, max));
        wheels[2].setCurrentItem(Math.min(day, max - 1));
    }

    private Calendar within(Calendar c) {
        return c.before(start) ? start : c.after(end) ? end : c;
    }

    private static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    private static ArrayWheelAdapter<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return new ArrayWheelAdapter<>(list);
    }
}
