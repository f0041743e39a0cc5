/*
 * Each setter writes one field of a PickerOptions made in the constructor and returns the builder
 * for chaining. build hands the options and the listener to a new WeekTimePickerView. Unlike the
 * date picker builder, it has no calendar mode.
 */
package com.taltalia.eye.publico.widget.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.taltalia.eye.publico.pickerView.configure.PickerOptions;
import com.taltalia.eye.publico.widget.pickerview.listener.OnWeekTimeSelectListener;
import com.taltalia.eye.publico.widget.pickerview.view.WeekTimePickerView;

/**
 * Collects the settings of a week time picker and builds it.
 */
public class WeekTimePickerBuilder {

    private final PickerOptions options;
    private final OnWeekTimeSelectListener listener;

    public WeekTimePickerBuilder(Context context, OnWeekTimeSelectListener listener) {
        this.options = new PickerOptions(context);
        this.listener = listener;
    }

    public WeekTimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        options.isCenterLabel = isCenterLabel;
        return this;
    }

    public WeekTimePickerBuilder isCyclic(boolean cyclic) {
        options.cyclic = cyclic;
        return this;
    }

    /** The labels after year, month, day, hour, minute and second. */
    public WeekTimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        // Stored by position: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second.
        options.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** Which of year, month, day, hour, minute and second are shown (month always is). */
    public WeekTimePickerBuilder setType(boolean[] type) {
        // Stored as given, not copied, so later changes to the array reach the options.
        options.type = type;
        return this;
    }

    public WeekTimePickerBuilder setTitleBgColor(int color) {
        options.bgColorTitle = color;
        return this;
    }

    public WeekTimePickerBuilder setBgColor(int color) {
        options.bgColorWheel = color;
        return this;
    }

    public WeekTimePickerBuilder setSubmitColor(int color) {
        options.textColorConfirm = color;
        return this;
    }

    public WeekTimePickerBuilder setCancelColor(int color) {
        options.textColorCancel = color;
        return this;
    }

    public WeekTimePickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    public WeekTimePickerBuilder setDecorView(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    public WeekTimePickerView build() {
        // Each build passes this builder's one options object, so views built twice share it.
        return new WeekTimePickerView(options, listener);
    }
}
