/*
 * Year, month and day wheels from a data-bound layout; the year runs from 1970 to 2100 and the
 * month from 1 to 12. Changing the year or the month recomputes the day wheel's maximum with a
 * Calendar. setCalendar moves all three wheels, and they start at today.
 */
package com.taltalia.eye.publico.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taltalia.core.databinding.DatePickerBinding;

import java.util.Calendar;

/**
 * Wheels of year, month and day; the days follow the picked year and month.
 */
public class DatePicker extends LinearLayout {

    private static final int MIN_YEAR = 1970;
    private static final int MAX_YEAR = 2100;

    private final DatePickerBinding binding;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DatePickerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.dateYear.setMinValue(MIN_YEAR);
        binding.dateYear.setMaxValue(MAX_YEAR);
        binding.dateMonth.setMinValue(1);
        binding.dateMonth.setMaxValue(12);
        binding.dateDay.setMinValue(1);
        // Android's NumberPicker lowers a value that is above a new maximum, so day 31 becomes 28
        // when February 2023 is picked.
        binding.dateYear.setOnValueChangedListener((picker, oldVal, newVal) -> refreshDays());
        binding.dateMonth.setOnValueChangedListener((picker, oldVal, newVal) -> refreshDays());
        setCalendar(Calendar.getInstance());
    }

    private void refreshDays() {
        // Cleared so no time fields carry over, and set to day 1 so the date cannot roll into the
        // next month; February 2024 gives 29.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getYear(), getMonth(), 1);
        binding.dateDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setCalendar(Calendar calendar) {
        binding.dateYear.setValue(Math.max(MIN_YEAR, Math.min(MAX_YEAR, calendar.get(Calendar.YEAR))));
        binding.dateMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        // The day range must match the new month before the day is set, or the day could be
        // clamped to the old month's maximum.
        refreshDays();
        binding.dateDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return binding.dateYear.getValue();
    }

    /** The month as Calendar counts it: 0 for January. */
    public int getMonth() {
        return binding.dateMonth.getValue() - 1;
    }

    public int getDay() {
        return binding.dateDay.getValue();
    }
}
