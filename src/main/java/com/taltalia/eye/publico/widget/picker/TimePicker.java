/*
 * Two wheels for hour (0-23) and minute (0-59), both shown with two digits, with the layout's
 * AM/PM views hidden. They start at the current time, and setCalendar moves them to another one.
 */
package com.taltalia.eye.publico.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.taltalia.core.databinding.TimePickerBinding;

import java.util.Calendar;
import java.util.Locale;

/**
 * Wheels of hour (0-23) and minute.
 */
public class TimePicker extends LinearLayout {

    private final TimePickerBinding binding;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = TimePickerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.timeHours.setMinValue(0);
        binding.timeHours.setMaxValue(23);
        binding.timeMinutes.setMinValue(0);
        binding.timeMinutes.setMaxValue(59);
        // Pads single digits in the default locale: 5 is shown as 05.
        android.widget.NumberPicker.Formatter twoDigits = value -> String.format(Locale.getDefault(), "%02d", value);
        binding.timeHours.setFormatter(twoDigits);
        binding.timeMinutes.setFormatter(twoDigits);
        // The 24-hour wheels need no AM/PM.
        binding.timeAm.setVisibility(View.GONE);
        binding.timePm.setVisibility(View.GONE);
        binding.timeSwitcher.setVisibility(View.GONE);
        setCalendar(Calendar.getInstance());
    }

    public void setCalendar(Calendar calendar) {
        // HOUR_OF_DAY is 0-23 and matches the hour wheel, so no AM/PM conversion is needed.
        binding.timeHours.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        binding.timeMinutes.setValue(calendar.get(Calendar.MINUTE));
    }

    public int getHourOfDay() {
        return binding.timeHours.getValue();
    }

    public int getMinute() {
        return binding.timeMinutes.getValue();
    }
}
