/*
 * Shows a picker of date and time whose year, month and day are in the Gregorian or the Persian
 * calendar while the result is always a Gregorian Calendar. The constructor styles the six wheels,
 * fixes the year range from the options' start and end dates, and fills the wheels through
 * setDate. Year and month changes call refreshDays, which rebuilds the day wheel for that month's
 * length. On confirm, returnData converts the wheels back to Gregorian, clamps the time to the
 * start and end dates and passes it to the listener.
 */
package com.taltalia.eye.publico.widget.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;

import com.taltalia.core.databinding.PickerviewTimeBinding;
import com.taltalia.eye.publico.pickerView.adapter.NumericWheelAdapter;
import com.taltalia.eye.publico.pickerView.configure.PickerOptions;
import com.taltalia.eye.publico.pickerView.listener.OnTimeSelectListener;
import com.taltalia.eye.publico.pickerView.view.BasePickerView;
import com.taltalia.eye.publico.wheelview.view.WheelView;
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode;
import com.taltalia.eye.publico.widget.pickerview.common.CalendarModeDates;

import java.util.Calendar;

/**
 * The date and time picker: wheels of year, month, day, hour, minute and second (those the type
 * shows), in the Gregorian or the Persian calendar. The days follow the picked year and month.
 * Confirm gives the listener the picked time, kept within the range when one is set.
 */
public class CustomTimePickerView extends BasePickerView {

    /**
     * Default range bounds, taken as Gregorian years and converted by defaultYear when the options
     * give no start or end date.
     */
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final OnTimeSelectListener timeSelectListener;
    private final CalendarMode calendarMode;
    private final PickerviewTimeBinding binding;
    private final WheelView[] wheels;
    /**
     * First year of the year wheel in the picker's calendar, so wheel index 0 is this year and
     * index i is startYear + i.
     */
    private int startYear;
    private int endYear;

    public CustomTimePickerView(PickerOptions options, CalendarMode calendarMode, OnTimeSelectListener listener) {
        super(options);
        this.timeSelectListener = listener;
        // A null mode falls back to Gregorian, so every later conversion has a mode.
        this.calendarMode = calendarMode == null ? CalendarMode.GREGORIAN : calendarMode;
        binding = PickerviewTimeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // The order matches options.type and options.labels: year, month, day, hour, minute,
        // second.
        wheels = new WheelView[]{binding.year, binding.month, binding.day, binding.hour, binding.min, binding.second};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = wheels[i];
            // A type array shorter than six hides the missing wheels, and a short labels array
            // gives them an empty label.
            wheel.setVisibility(options.type.length > i && options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setLabel(options.labels.length > i ? options.labels[i] : "");
            wheel.isCenterLabel(options.isCenterLabel);
            // The year wheel (index 0) is never cyclic, so scrolling cannot wrap from endYear back
            // to startYear.
            wheel.setCyclic(i != 0 && options.cyclic);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTypeface(options.font);
        }
        startYear = options.startDate == null ? defaultYear(DEFAULT_START_YEAR) : toMode(options.startDate)[0];
        endYear = options.endDate == null ? defaultYear(DEFAULT_END_YEAR) : toMode(options.endDate)[0];
        // The year range comes before setDate, which clamps the given year into it and uses
        // startYear as the index base.
        binding.year.setAdapter(new NumericWheelAdapter(startYear, endYear));
        binding.month.setAdapter(new NumericWheelAdapter(1, 12));
        binding.hour.setAdapter(new NumericWheelAdapter(0, 23));
        binding.min.setAdapter(new NumericWheelAdapter(0, 59));
        binding.second.setAdapter(new NumericWheelAdapter(0, 59));
        // The number of days depends on both the year (leap years) and the month, so either change
        // rebuilds the day wheel.
        binding.year.setOnItemSelectedListener(index -> refreshDays());
        binding.month.setOnItemSelectedListener(index -> refreshDays());
        setDate(options.date == null ? Calendar.getInstance() : options.date);
    }

    /** The year in the picker's calendar that holds mid-year of this Gregorian year. */
    private int defaultYear(int gregorianYear) {
        // clear() zeroes the time fields, so only the date set on the next line counts.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Mid-year is used because a Persian year begins in March, so 1 January would fall in the
        // Persian year before.
        calendar.set(gregorianYear, Calendar.JULY, 1);
        return toMode(calendar)[0];
    }

    /** The year, month (1-12) and day of the date in the picker's calendar. */
    private int[] toMode(Calendar calendar) {
        return CalendarModeDates.fromGregorian(calendarMode, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    private int pickedYear() {
        return startYear + binding.year.getCurrentItem();
    }

    /**
     * Rebuilds the day wheel for the picked year and month and keeps the day index within it. For
     * example, day 31 (index 30) becomes index 29 when the month changes to one with 30 days.
     */
    private void refreshDays() {
        int month = binding.month.getCurrentItem() + 1;
        int days = CalendarModeDates.monthLength(calendarMode, pickedYear(), month);
        int current = binding.day.getCurrentItem();
        binding.day.setAdapter(new NumericWheelAdapter(1, days));
        binding.day.setCurrentItem(Math.min(current, days - 1));
    }

    /** Shows this time on the wheels. */
    public void setDate(Calendar calendar) {
        if (calendar == null) return;
        int[] ymd = toMode(calendar);
        // Keeps the year inside the wheel range. For example, 2150 with endYear 2100 becomes 2100,
        // which is index 200 when startYear is 1900.
        int year = Math.max(startYear, Math.min(endYear, ymd[0]));
        binding.year.setCurrentItem(year - startYear);
        binding.month.setCurrentItem(ymd[1] - 1);
        // The day wheel must first be sized for the new year and month, or a day past the old
        // month's length would have no item.
        refreshDays();
        binding.day.setCurrentItem(ymd[2] - 1);
        binding.hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        binding.min.setCurrentItem(calendar.get(Calendar.MINUTE));
        binding.second.setCurrentItem(calendar.get(Calendar.SECOND));
    }

    /** The picked time; fields whose wheel is hidden are 0 (hours, minutes, seconds). */
    private Calendar getPickedCalendar() {
        // Converts the wheels back to a Gregorian year, month (1-12) and day. Calendar months are
        // zero-based, hence g[1] - 1 below.
        int[] g = CalendarModeDates.toGregorian(calendarMode, pickedYear(),
                binding.month.getCurrentItem() + 1, binding.day.getCurrentItem() + 1);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(g[0], g[1] - 1, g[2],
                binding.hour.getVisibility() == View.VISIBLE ? binding.hour.getCurrentItem() : 0,
                binding.min.getVisibility() == View.VISIBLE ? binding.min.getCurrentItem() : 0,
                binding.second.getVisibility() == View.VISIBLE ? binding.second.getCurrentItem() : 0);
        // The year wheel only bounds the year, so an exact date and time outside the range is
        // replaced by a copy of the nearer bound. The clone keeps the listener's value separate
        // from the options' own Calendar.
        if (mPickerOptions.startDate != null && calendar.before(mPickerOptions.startDate)) {
            calendar = (Calendar) mPickerOptions.startDate.clone();
        }
        if (mPickerOptions.endDate != null && calendar.after(mPickerOptions.endDate)) {
            calendar = (Calendar) mPickerOptions.endDate.clone();
        }
        return calendar;
    }

    @Override
    public void returnData() {
        // With no listener, confirm delivers nothing.
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(getPickedCalendar().getTime(), clickView);
        }
    }
}
