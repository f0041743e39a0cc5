/*
 * Fills one PickerOptions object through chained setters and hands it, with the listener, to the
 * picker that build creates. The picker reads the settings as it builds its views, and the same
 * object stays shared with it afterwards, so OptionsPickerView.setSelectOptions writes the picked
 * position back into it. Settings not called keep the defaults in PickerOptions. Colours are ARGB
 * colour values, not resource ids.
 */
package com.taltalia.eye.publico.pickerView.builder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.taltalia.eye.publico.pickerView.configure.PickerOptions;
import com.taltalia.eye.publico.pickerView.listener.OnOptionsSelectListener;
import com.taltalia.eye.publico.pickerView.view.OptionsPickerView;

/**
 * Collects the settings of an options picker and builds it.
 */
public class OptionsPickerBuilder {

    private final PickerOptions options;
    private final OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        // The context also supplies the default place to show the picker: the activity's content
        // view when no decor view is set.
        this.options = new PickerOptions(context);
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        options.textContentTitle = text;
        return this;
    }

    /** The wheel's text size in sp. */
    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        options.textSizeContent = textSizeContent;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        options.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        // The wheel position that setPicker shows once the items are given, counted from 0.
        options.option1 = option1;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        // Background of the picker's content, below the top bar.
        options.bgColorWheel = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        options.bgColorTitle = color;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        options.textColorTitle = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        options.textColorCancel = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        options.textColorConfirm = color;
        return this;
    }

    public OptionsPickerBuilder setTypeface(Typeface font) {
        options.font = font;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    /** Whether the next wheels go back to their first item when a wheel changes. */
    public OptionsPickerBuilder isRestoreItem(boolean isRestoreItem) {
        options.isRestoreItem = isRestoreItem;
        return this;
    }

    public OptionsPickerBuilder isCenterLabel(boolean isCenterLabel) {
        options.isCenterLabel = isCenterLabel;
        return this;
    }

    /** The colour of the dimmed screen around the picker. */
    public OptionsPickerBuilder setOutSideColor(int outSideColor) {
        // A colour with alpha 0 is not applied, so the layout's own background stays.
        options.outSideColor = outSideColor;
        return this;
    }

    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        // Each call creates a new picker that shares this builder's options object; T is chosen by
        // the caller to match the items later passed to setPicker.
        return new OptionsPickerView<>(options, listener);
    }
}
