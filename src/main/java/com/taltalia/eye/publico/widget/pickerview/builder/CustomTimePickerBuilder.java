/*
 * Each setter writes one field of a PickerOptions made in the constructor and returns the builder,
 * so calls chain in any order. The calendar mode is kept apart from the options and is Gregorian
 * unless set. build hands the options, the mode and the listener to a new CustomTimePickerView.
 */
package com.taltalia.eye.publico.widget.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.taltalia.eye.publico.pickerView.configure.PickerOptions;
import com.taltalia.eye.publico.pickerView.listener.OnTimeSelectListener;
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode;
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView;

import java.util.Calendar;

/**
 * Collects the settings of a date and time picker and builds it.
 */
public class CustomTimePickerBuilder {

    private final PickerOptions options;
    private final OnTimeSelectListener listener;
    private CalendarMode calendarMode = CalendarMode.GREGORIAN;

    public CustomTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.options = new PickerOptions(context);
        this.listener = listener;
    }

    public CustomTimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        options.isCenterLabel = isCenterLabel;
        return this;
    }

    public CustomTimePickerBuilder isCyclic(boolean cyclic) {
        options.cyclic = cyclic;
        return this;
    }

    /** The labels after year, month, day, hour, minute and second. */
    public CustomTimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        // The labels are stored by position: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second.
        options.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** Which of year, month, day, hour, minute and second are shown. */
    public CustomTimePickerBuilder setType(boolean[] type) {
        // The array is stored as given, not copied, so later changes to it reach the options.
        options.type = type;
        return this;
    }

    public CustomTimePickerBuilder setTitleBgColor(int color) {
        options.bgColorTitle = color;
        return this;
    }

    public CustomTimePickerBuilder setBgColor(int color) {
        options.bgColorWheel = color;
        return this;
    }

    public CustomTimePickerBuilder setSubmitColor(int color) {
        options.textColorConfirm = color;
        return this;
    }

    public CustomTimePickerBuilder setCancelColor(int color) {
        options.textColorCancel = color;
        return this;
    }

    public CustomTimePickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    public CustomTimePickerBuilder setCalendarMode(CalendarMode mode) {
        this.calendarMode = mode;
        return this;
    }

    /** The earliest and the latest time that can be picked. */
    public CustomTimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // The Calendar objects are stored as given, not copied, so a later change to them changes
        // the range.
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /** Shows the picker over this view instead of the activity's content. */
    public CustomTimePickerBuilder setDecorView(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    public CustomTimePickerView build() {
        // Each build passes this builder's one options object, so views built twice share it.
        return new CustomTimePickerView(options, calendarMode, listener);
    }
}
