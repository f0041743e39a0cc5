/*
 * Builds the app's preconfigured picker views: date/time wheels, a week-and-time picker and a
 * time-zone list, each styled from shared color resources. Every factory fills a builder, calls
 * build, then adjusts the resulting view. Time pickers get their R.id.timepicker container forced
 * to left-to-right, and every picker passes through correctPickerMultiLanguage to replace the
 * cancel and confirm button texts. The time pickers take an int format code (TIME_FORMAT_*) that
 * decides which of six wheels are visible and which separator labels follow them. Overloads with a
 * ViewGroup hand it to the builder as the decor view, and the time-zone overloads without a list
 * load it from CustomPickerViewData.
 */
package com.taltalia.eye.publico.widget.pickerview.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.ColorInt;

import com.taltalia.core.R;
import com.taltalia.eye.publico.pickerView.builder.OptionsPickerBuilder;
import com.taltalia.eye.publico.pickerView.listener.OnOptionsSelectListener;
import com.taltalia.eye.publico.pickerView.listener.OnTimeSelectListener;
import com.taltalia.eye.publico.pickerView.view.BasePickerView;
import com.taltalia.eye.publico.pickerView.view.OptionsPickerView;
import com.taltalia.eye.publico.widget.pickerview.bean.TimeZoneBean;
import com.taltalia.eye.publico.widget.pickerview.builder.CustomTimePickerBuilder;
import com.taltalia.eye.publico.widget.pickerview.builder.WeekTimePickerBuilder;
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode;
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData;
import com.taltalia.eye.publico.widget.pickerview.listener.OnWeekTimeSelectListener;
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView;
import com.taltalia.eye.publico.widget.pickerview.view.WeekTimePickerView;
import com.taltalia.qvlib.util.QvSystemUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Holds only static factories and keeps no fields of its own, so each call configures a fresh
 * builder and returns the picker it builds.
 */
public class PickerViewHelper {
    /**
     * Format code that shows all six wheels; the createTimePick overloads also fall back to this
     * layout for any unknown code, for example 7.
     */
    public static final int TIME_FORMAT_DEFAULT = 0;
    /**
     * Format code that shows the first five wheels and hides the sixth, leaving the label after
     * the fifth wheel empty.
     */
    public static final int TIME_FORMAT_YMDHM = 1;
    /**
     * Format code that shows only the first three wheels, joined by " -" labels, with no time
     * part.
     */
    public static final int TIME_FORMAT_YMD = 2;

    /**
     * Shortest overload: all six wheels, Gregorian calendar mode, no date range and no decor view.
     */
    public static CustomTimePickerView createTimePick(Context context, OnTimeSelectListener onTimeSelectListener) {
        return createTimePick(context, TIME_FORMAT_DEFAULT, CalendarMode.GREGORIAN, onTimeSelectListener);
    }

    /**
     * Same as the shortest overload but with a caller-chosen calendar mode; the format is still
     * the all-wheels default.
     */
    public static CustomTimePickerView createTimePick(Context context, CalendarMode mode, OnTimeSelectListener onTimeSelectListener) {
        return createTimePick(context, TIME_FORMAT_DEFAULT, mode, onTimeSelectListener);
    }

    /**
     * Builds a time picker without a date range or decor view; submit and cancel are colored with
     * colorPrimary here, while the ranged overloads use other color resources.
     */
    public static CustomTimePickerView createTimePick(Context context, int timeFormatMode, CalendarMode mode, OnTimeSelectListener onTimeSelectListener) {
        // Label i is shown after wheel i and is matched by index with the six type flags, so with
        // every wheel visible the row reads like a - b - c d : e : f.
        String[] labels = new String[]{" -", " -", "", " :", " :", ""};
        CustomTimePickerBuilder builder = new CustomTimePickerBuilder(context, onTimeSelectListener)
                .isCenterLabel(true)
                .isCyclic(true)
                .setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                .setType(new boolean[]{true, true, true, true, true, true})
                .setTitleBgColor(context.getResources().getColor(R.color.public_titlebar_bg))
                .setBgColor(context.getResources().getColor(R.color.public_bg_color))
                .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))
                .setCancelColor(context.getResources().getColor(R.color.colorPrimary))
                .setTextColorCenter(context.getResources().getColor(R.color.public_text))
                .setCalendarMode(mode);
        // Every branch, including default, calls setLabel and setType again, so the format code
        // alone decides the final labels and visibility; for example code 2 ends with flags {true,
        // true, true, false, false, false}.
        switch (timeFormatMode) {
            case TIME_FORMAT_YMDHM:
                labels = new String[]{" -", " -", "", " :", "", ""};
                builder.setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                        .setType(new boolean[]{true, true, true, true, true, false});
                break;
            case TIME_FORMAT_YMD:
                labels = new String[]{" -", " -", "", "", "", ""};
                builder.setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                        .setType(new boolean[]{true, true, true, false, false, false});
                break;
            case TIME_FORMAT_DEFAULT:
            default:
                labels = new String[]{" -", " -", "", " :", " :", ""};
                builder.setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                        .setType(new boolean[]{true, true, true, true, true, true});
                break;
        }
        // The picker view exists only after build, so the layout changes below must come after
        // this call.
        CustomTimePickerView timePicker = builder.build();
        // Forces the wheel container to left-to-right so that under a right-to-left locale the
        // wheels and their " -" and " :" separators keep the same order; a built layout without
        // R.id.timepicker would make this throw a NullPointerException.
        timePicker.findViewById(R.id.timepicker).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Overwrites the builder's button captions with the app's own strings; see
        // correctPickerMultiLanguage.
        correctPickerMultiLanguage(timePicker);
        return timePicker;
    }

    /**
     * Ranged variant without a decor view: startDate and endDate go to setRangDate to bound the
     * wheels, and submit and cancel are colored public_text_blue.
     */
    public static CustomTimePickerView createTimePick(Context context, int timeFormatMode, CalendarMode mode, Calendar startDate, Calendar endDate, OnTimeSelectListener onTimeSelectListener) {
        String[] labels = new String[]{" -", " -", "", " :", " :", ""};
        CustomTimePickerBuilder builder = new CustomTimePickerBuilder(context, onTimeSelectListener)
                .isCenterLabel(true)
                .isCyclic(true)
                .setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                .setType(new boolean[]{true, true, true, true, true, true})
                .setTitleBgColor(context.getResources().getColor(R.color.public_titlebar_bg))
                .setBgColor(context.getResources().getColor(R.color.public_bg_color))
                .setSubmitColor(context.getResources().getColor(R.color.public_text_blue))
                .setCancelColor(context.getResources().getColor(R.color.public_text_blue))
                .setTextColorCenter(context.getResources().getColor(R.color.public_text))
                .setRangDate(startDate, endDate)
                .setCalendarMode(mode);
        // Only the YMDHM and YMD formats are special-cased here, so any other value falls to the
        // default and shows all six wheels.
        switch (timeFormatMode) {
            // The case order differs from the other overloads, but the mapping is the same: code 2
            // keeps only the first three wheels and code 1 hides only the sixth.
            case TIME_FORMAT_YMD:
                labels = new String[]{" -", " -", "", "", "", ""};
                builder.setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                        .setType(new boolean[]{true, true, true, false, false, false});
                break;
            case TIME_FORMAT_YMDHM:
                labels = new String[]{" -", " -", "", " :", "", ""};
                builder.setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                        .setType(new boolean[]{true, true, true, true, true, false});
                break;
            default:
                labels = new String[]{" -", " -", "", " :", " :", ""};
                builder.setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                        .setType(new boolean[]{true, true, true, true, true, true});
                break;
        }
        CustomTimePickerView timePicker = builder.build();
        timePicker.findViewById(R.id.timepicker).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        correctPickerMultiLanguage(timePicker);
        return timePicker;
    }

    /**
     * Builds a week-time picker whose listener is an OnWeekTimeSelectListener rather than the date
     * listener; it takes no format code, calendar mode or date range.
     */
    public static WeekTimePickerView createWeekTimePicker(Context context, OnWeekTimeSelectListener onTimeSelectListener) {
        // Only the fourth and fifth type flags are true, so two wheels show with " :" after the
        // first, reading like d : e; the other labels are empty because their wheels are hidden.
        String[] labels = new String[]{"", "", "", " :", "", ""};
        WeekTimePickerBuilder builder = new WeekTimePickerBuilder(context, onTimeSelectListener)
                .isCenterLabel(true)
                .isCyclic(true)
                .setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                .setType(new boolean[]{false, false, false, true, true, false})
                .setTitleBgColor(context.getResources().getColor(R.color.public_titlebar_bg))
                .setBgColor(context.getResources().getColor(R.color.public_bg_color))
                .setSubmitColor(context.getResources().getColor(R.color.public_text_blue))
                .setCancelColor(context.getResources().getColor(R.color.public_text_blue))
                .setTextColorCenter(context.getResources().getColor(R.color.public_text));
        WeekTimePickerView timePicker = builder.build();
        // The same left-to-right forcing as the time pickers, so the week builder's layout must
        // also contain R.id.timepicker.
        timePicker.findViewById(R.id.timepicker).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        correctPickerMultiLanguage(timePicker);
        return timePicker;
    }

    /**
     * Identical to the two-argument week picker except that root is passed to setDecorView, so the
     * picker is placed under that container.
     */
    public static WeekTimePickerView createWeekTimePicker(Context context, ViewGroup root, OnWeekTimeSelectListener onTimeSelectListener) {
        String[] labels = new String[]{"", "", "", " :", "", ""};
        WeekTimePickerBuilder builder = new WeekTimePickerBuilder(context, onTimeSelectListener)
                .isCenterLabel(true)
                .isCyclic(true)
                .setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                .setType(new boolean[]{false, false, false, true, true, false})
                .setTitleBgColor(context.getResources().getColor(R.color.public_titlebar_bg))
                .setBgColor(context.getResources().getColor(R.color.public_bg_color))
                .setSubmitColor(context.getResources().getColor(R.color.public_text_blue))
                .setCancelColor(context.getResources().getColor(R.color.public_text_blue))
                .setTextColorCenter(context.getResources().getColor(R.color.public_text))
                .setDecorView(root);
        WeekTimePickerView timePicker = builder.build();
        timePicker.findViewById(R.id.timepicker).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        correctPickerMultiLanguage(timePicker);
        return timePicker;
    }

    /**
     * Delegates to the seven-argument overload with TIME_FORMAT_DEFAULT, so all six wheels show
     * within the given range inside the given root.
     */
    public static CustomTimePickerView createTimePick(Context context, CalendarMode mode, Calendar startDate, Calendar endDate, ViewGroup root, OnTimeSelectListener onTimeSelectListener) {
        return createTimePick(context, TIME_FORMAT_DEFAULT, mode, startDate, endDate, root, onTimeSelectListener);
    }

    /**
     * Decor-view variant of the unranged factory; like the four-argument version it colors submit
     * and cancel with colorPrimary.
     */
    public static CustomTimePickerView createTimePick(Context context, int timeFormatMode, CalendarMode mode, ViewGroup root, OnTimeSelectListener onTimeSelectListener) {
        String[] labels = new String[]{" -", " -", "", " :", " :", ""};
        CustomTimePickerBuilder builder = new CustomTimePickerBuilder(context, onTimeSelectListener)
                .isCenterLabel(true)
                .isCyclic(true)
                .setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                .setType(new boolean[]{true, true, true, true, true, true})
                .setTitleBgColor(context.getResources().getColor(R.color.public_titlebar_bg))
                .setBgColor(context.getResources().getColor(R.color.public_bg_color))
                .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))
                .setCancelColor(context.getResources().getColor(R.color.colorPrimary))
                .setTextColorCenter(context.getResources().getColor(R.color.public_text))
                .setCalendarMode(mode)
                .setDecorView(root);
        // Same mapping as the other overloads: 1 hides the sixth wheel, 2 hides the last three,
        // and any other value shows all six.
        switch (timeFormatMode) {
            case TIME_FORMAT_YMDHM:
                labels = new String[]{" -", " -", "", " :", "", ""};
                builder.setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                        .setType(new boolean[]{true, true, true, true, true, false});
                break;
            case TIME_FORMAT_YMD:
                labels = new String[]{" -", " -", "", "", "", ""};
                builder.setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                        .setType(new boolean[]{true, true, true, false, false, false});
                break;
            case TIME_FORMAT_DEFAULT:
            default:
                labels = new String[]{" -", " -", "", " :", " :", ""};
                builder.setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                        .setType(new boolean[]{true, true, true, true, true, true});
                break;
        }
        CustomTimePickerView timePicker = builder.build();
        timePicker.findViewById(R.id.timepicker).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        correctPickerMultiLanguage(timePicker);
        return timePicker;
    }

    /**
     * Most complete overload, combining calendar mode, date range and decor view; unlike the other
     * time pickers it colors submit and cancel with R.color.white.
     */
    public static CustomTimePickerView createTimePick(Context context, int timeFormatMode, CalendarMode mode, Calendar startDate, Calendar endDate, ViewGroup root, OnTimeSelectListener onTimeSelectListener) {
        String[] labels = new String[]{" -", " -", "", " :", " :", ""};
        CustomTimePickerBuilder builder = new CustomTimePickerBuilder(context, onTimeSelectListener)
                .isCenterLabel(true)
                .isCyclic(true)
                .setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                .setType(new boolean[]{true, true, true, true, true, true})
                .setTitleBgColor(context.getResources().getColor(R.color.public_titlebar_bg))
                .setBgColor(context.getResources().getColor(R.color.public_bg_color))
                .setSubmitColor(context.getResources().getColor(R.color.white))
                .setCancelColor(context.getResources().getColor(R.color.white))
                .setTextColorCenter(context.getResources().getColor(R.color.public_text))
                .setCalendarMode(mode)
                .setRangDate(startDate, endDate)
                .setDecorView(root);
        switch (timeFormatMode) {
            case TIME_FORMAT_YMDHM:
                labels = new String[]{" -", " -", "", " :", "", ""};
                builder.setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                        .setType(new boolean[]{true, true, true, true, true, false});
                break;
            case TIME_FORMAT_YMD:
                labels = new String[]{" -", " -", "", "", "", ""};
                builder.setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                        .setType(new boolean[]{true, true, true, false, false, false});
                break;
            case TIME_FORMAT_DEFAULT:
            default:
                labels = new String[]{" -", " -", "", " :", " :", ""};
                builder.setLabel(labels[0], labels[1], labels[2], labels[3], labels[4], labels[5])
                        .setType(new boolean[]{true, true, true, true, true, true});
                break;
        }
        CustomTimePickerView timePicker = builder.build();
        timePicker.findViewById(R.id.timepicker).setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        correctPickerMultiLanguage(timePicker);
        return timePicker;
    }

    /**
     * 创建时区选择器
     */
    public static OptionsPickerView<TimeZoneBean> createTimeZonePicker(Context context, OnOptionsSelectListener onOptionsSelectListener) {
        // Loads the zone list from CustomPickerViewData for this context and forwards it; no decor
        // view is set.
        return createTimeZonePicker(context, CustomPickerViewData.INSTANCE.getTimeZoneItems(context), onOptionsSelectListener);
    }

    /**
     * 创建时区选择器
     */
    public static OptionsPickerView<TimeZoneBean> createTimeZonePicker(Context context, ViewGroup root, OnOptionsSelectListener onOptionsSelectListener) {
        // Uses the same list source but forwards root, so the picker is placed under that
        // container.
        return createTimeZonePicker(context, CustomPickerViewData.INSTANCE.getTimeZoneItems(context), root, onOptionsSelectListener);
    }

    /**
     * 创建时区选择器
     *
     * @param timeZoneItems 时区列表
     */
    public static OptionsPickerView<TimeZoneBean> createTimeZonePicker(Context context, List<TimeZoneBean> timeZoneItems, OnOptionsSelectListener listener) {
        // The title background is read once so that the title text color can be derived from it on
        // the next line.
        int titleBgColor = context.getResources().getColor(R.color.public_titlebar_bg);
        // Gives dark gray text on a light title bar and white otherwise, so the title stays
        // readable when the title bar color resource changes.
        int titleTextColor = getTitleTextColor(context, titleBgColor);
        // setSelectOptions(0) preselects index 0, so whatever entry comes first in timeZoneItems
        // is the one highlighted when the picker opens.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, listener)
                .setTitleText(context.getString(R.string.key_time_zone))
                .setContentTextSize(16)
                .setDividerColor(context.getResources().getColor(R.color.public_divide_line_color))
                .setSelectOptions(0)
                .setBgColor(context.getResources().getColor(R.color.public_bg_color))
                .setTitleBgColor(titleBgColor)
                .setTitleColor(titleTextColor)
                .setCancelColor(context.getResources().getColor(R.color.public_text_blue))
                .setTypeface(Typeface.DEFAULT)
                .setSubmitColor(context.getResources().getColor(R.color.public_text_blue))
                .setTextColorCenter(context.getResources().getColor(R.color.public_text))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideColor(Color.TRANSPARENT);
        OptionsPickerView<TimeZoneBean> timeZonePicker = builder.build();
        // Items are set on the built view, not on the builder, so this must follow build; entries
        // appear in the order of timeZoneItems.
        timeZonePicker.setPicker(timeZoneItems);
        correctPickerMultiLanguage(timeZonePicker);
        return timeZonePicker;
    }

    /**
     * 创建时区选择器
     *
     * @param timeZoneItems 时区列表
     * @param root          使用根布局(比如activity的decor_view)
     */
    public static OptionsPickerView<TimeZoneBean> createTimeZonePicker(Context context, List<TimeZoneBean> timeZoneItems, ViewGroup root, OnOptionsSelectListener listener) {
        // Same setup as the list overload without root, plus setDecorView(root) at the end of the
        // chain.
        int titleBgColor = context.getResources().getColor(R.color.public_titlebar_bg);
        int titleTextColor = getTitleTextColor(context, titleBgColor);
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, listener)
                .setTitleText(context.getString(R.string.key_time_zone))
                .setContentTextSize(16)
                .setDividerColor(context.getResources().getColor(R.color.public_divide_line_color))
                .setSelectOptions(0)
                .setBgColor(context.getResources().getColor(R.color.public_bg_color))
                .setTitleBgColor(titleBgColor)
                .setTitleColor(titleTextColor)
                .setCancelColor(context.getResources().getColor(R.color.public_text_blue))
                .setTypeface(Typeface.DEFAULT)
                .setSubmitColor(context.getResources().getColor(R.color.public_text_blue))
                .setTextColorCenter(context.getResources().getColor(R.color.public_text))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideColor(Color.TRANSPARENT)
                .setDecorView(root);
        // Build first, then attach the items and fix the button captions, in the same order as the
        // overload without root.
        OptionsPickerView<TimeZoneBean> timeZonePicker = builder.build();
        timeZonePicker.setPicker(timeZoneItems);
        correctPickerMultiLanguage(timeZonePicker);
        return timeZonePicker;
    }

    /**
     * Replaces the cancel and confirm captions on any picker with R.string.key_cancel and
     * R.string.key_confirm. It assumes the picker layout has Button views with ids btnCancel and
     * btnSubmit; a missing id gives a NullPointerException and a view of another type gives a
     * ClassCastException.
     */
    private static void correctPickerMultiLanguage(BasePickerView pickerView) {
        Button btnCancel = (Button) pickerView.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) pickerView.findViewById(R.id.btnSubmit);
        // Without this, a button style that uppercases its text would change how the localized
        // captions look.
        btnCancel.setAllCaps(false);
        btnSubmit.setAllCaps(false);
        // Setting the text from resource ids picks the string for the device's current locale at
        // the moment the picker is built.
        btnCancel.setText(R.string.key_cancel);
        btnSubmit.setText(R.string.key_confirm);
    }

    /**
     * Picks the title text color by contrast: QvSystemUtil.isLightColor judges the background,
     * giving opaque #333333 for a light background and Color.WHITE for a dark one.
     */
    @ColorInt
    private static int getTitleTextColor(Context context, @ColorInt int titleBgColor) {
        return QvSystemUtil.isLightColor(titleBgColor) ? Color.parseColor("#333333") : Color.WHITE;
    }
}
