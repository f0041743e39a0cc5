/*
 * Shows a picker of recurring yearly moments given by month, nth weekday and time of day. The
 * constructor builds the wheels once and fills their labels from resources and the default
 * locale's month names. setWeekTime maps a WeekTimeBean onto wheel indexes, and returnData maps
 * the indexes back into a new bean for the listener. The week wheel's index and its value differ
 * only through WEEKS, where index 4 means -1.
 */
package com.taltalia.eye.publico.widget.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;

import com.taltalia.core.R;
import com.taltalia.core.databinding.GeneralPickerviewWeekTimeBinding;
import com.taltalia.eye.publico.pickerView.adapter.ArrayWheelAdapter;
import com.taltalia.eye.publico.pickerView.adapter.NumericWheelAdapter;
import com.taltalia.eye.publico.pickerView.configure.PickerOptions;
import com.taltalia.eye.publico.pickerView.view.BasePickerView;
import com.taltalia.eye.publico.wheelview.view.WheelView;
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean;
import com.taltalia.eye.publico.widget.pickerview.listener.OnWeekTimeSelectListener;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The picker of a time given by week (as daylight saving rules are): month, week of the month
 * (first to fourth, or last), weekday, and the hour and minute that the type shows.
 */
public class WeekTimePickerView extends BasePickerView {

    /** The week values of the week wheel, in order: the first to the fourth, and the last (-1). */
    private static final int[] WEEKS = {1, 2, 3, 4, -1};
    /**
     * String resources from Sunday to Saturday, so the weekday wheel index is 0 for Sunday;
     * setWeekTime and returnData use that index as the bean's weekday.
     */
    private static final int[] WEEKDAY_NAMES = {R.string.key_sunday, R.string.key_monday,
            R.string.key_tuesday, R.string.key_wednesday, R.string.key_thursday,
            R.string.key_friday, R.string.key_saturday};

    private final OnWeekTimeSelectListener listener;
    private final GeneralPickerviewWeekTimeBinding binding;

    public WeekTimePickerView(PickerOptions options, OnWeekTimeSelectListener listener) {
        super(options);
        this.listener = listener;
        binding = GeneralPickerviewWeekTimeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        // The week wheels are always shown; the type decides the time wheels.
        WheelView[] timeWheels = {null, null, null, binding.hour, binding.min, null};
        for (int i = 0; i < timeWheels.length; i++) {
            if (timeWheels[i] == null) continue;
            timeWheels[i].setVisibility(options.type.length > i && options.type[i] ? View.VISIBLE : View.GONE);
            timeWheels[i].setLabel(options.labels.length > i ? options.labels[i] : "");
        }
        // Styles all eight wheels, including those hidden below, and every one of them follows
        // options.cyclic.
        for (WheelView wheel : new WheelView[]{binding.year, binding.month, binding.day, binding.week,
                binding.weekday, binding.hour, binding.min, binding.second}) {
            wheel.isCenterLabel(options.isCenterLabel);
            wheel.setCyclic(options.cyclic);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTypeface(options.font);
        }
        // Set after the loop so that it overrides it: month, week and weekday are always shown,
        // and year, day and second never are.
        binding.month.setVisibility(View.VISIBLE);
        binding.week.setVisibility(View.VISIBLE);
        binding.weekday.setVisibility(View.VISIBLE);
        binding.year.setVisibility(View.GONE);
        binding.day.setVisibility(View.GONE);
        binding.second.setVisibility(View.GONE);

        String[] monthNames = DateFormatSymbols.getInstance().getShortMonths();
        // getShortMonths returns a thirteenth entry, which is empty in the Gregorian calendar, so
        // only the first twelve are kept and index 0 is January.
        binding.month.setAdapter(new ArrayWheelAdapter<>(new ArrayList<>(Arrays.asList(monthNames).subList(0, 12))));
        List<String> weekNames = new ArrayList<>();
        for (int week : WEEKS) {
            // -1 is labelled "last"; the others get the week word and their number, such as the
            // word followed by " 3".
            weekNames.add(week == -1 ? context.getString(R.string.pickerview_week_last)
                    : context.getString(R.string.key_week) + " " + week);
        }
        binding.week.setAdapter(new ArrayWheelAdapter<>(weekNames));
        List<String> weekdayNames = new ArrayList<>();
        for (int name : WEEKDAY_NAMES) {
            weekdayNames.add(context.getString(name));
        }
        binding.weekday.setAdapter(new ArrayWheelAdapter<>(weekdayNames));
        binding.hour.setAdapter(new NumericWheelAdapter(0, 23));
        binding.min.setAdapter(new NumericWheelAdapter(0, 59));
        binding.second.setAdapter(new NumericWheelAdapter(0, 59));
    }

    /** Shows this week time on the wheels. */
    public void setWeekTime(WeekTimeBean weekTime) {
        if (weekTime == null) return;
        // The bean's month is 1-12, while the wheel index starts at 0.
        binding.month.setCurrentItem(weekTime.getMonth() - 1);
        // A week value not in WEEKS leaves the wheel on the first week.
        int weekIndex = 0;
        for (int i = 0; i < WEEKS.length; i++) {
            if (WEEKS[i] == weekTime.getWeek()) weekIndex = i;
        }
        binding.week.setCurrentItem(weekIndex);
        binding.weekday.setCurrentItem(weekTime.getWeekday());
        // The hour and minute adapters start at 0, so the value is also the index.
        binding.hour.setCurrentItem(weekTime.getHour());
        binding.min.setCurrentItem(weekTime.getMinute());
    }

    @Override
    public void returnData() {
        if (listener == null) return;
        // The hour and minute are read even when their wheels are hidden, so they keep whatever
        // the wheel holds.
        WeekTimeBean bean = new WeekTimeBean(binding.month.getCurrentItem() + 1,
                WEEKS[binding.week.getCurrentItem()], binding.weekday.getCurrentItem(),
                binding.hour.getCurrentItem(), binding.min.getCurrentItem());
        listener.onWeekTimeSelect(bean, clickView);
    }
}
