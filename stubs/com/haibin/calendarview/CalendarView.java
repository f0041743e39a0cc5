// Stand-in for com.haibin.calendarview.CalendarView (obfuscated member names): keeps the selected day,
// the marked (scheme) days and the month shown, and reports selections to its listener.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    /** Selection listener. */
    public interface j_2 {
        void onCalendarOutOfRange(b_2 calendar);
        void onCalendarSelect(b_2 calendar, boolean isClick);
    }

    /** Week change listener. */
    public interface o_2 {
        void onWeekChange(List<b_2> weekList);
    }

    private final Map<String, b_2> schemeDate = new HashMap<>();
    private b_2 selected;
    private j_2 selectListener;
    private o_2 weekListener;
    private int itemHeight;

    public CalendarView(Context context) { this(context, null); }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        selected = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static b_2 day(int year, int month, int day) {
        b_2 c = new b_2();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    public void setSchemeDate(Map<String, b_2> map) {
        schemeDate.clear();
        if (map != null) schemeDate.putAll(map);
    }

    public Map<String, b_2> getSchemeDate() { return schemeDate; }

    public void setOnCalendarSelectListener(j_2 listener) { selectListener = listener; }

    public void setOnWeekChangeListener(o_2 listener) { weekListener = listener; }

    public void setCalendarItemHeight(int height) { itemHeight = height; }

    public b_2 getSelectedCalendar() { return selected; }

    /** Scrolls to the given day and selects it (not a click). */
    public void l(int year, int month, int day) {
        selected = day(year, month, day);
        if (selectListener != null) selectListener.onCalendarSelect(selected, false);
    }

    /** Next month. */
    public void o(boolean smooth) { moveMonth(1); }

    /** Previous month. */
    public void n(boolean smooth) { moveMonth(-1); }

    /** clearSchemeDate: removes the marks of the marked days (the playback's "clear the record marks"). */
    public void f() {
        schemeDate.clear();
    }

    private void moveMonth(int delta) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(selected.getYear(), selected.getMonth() - 1, 1);
        c.add(java.util.Calendar.MONTH, delta);
        l(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, 1);
        if (weekListener != null) {
            List<b_2> week = new ArrayList<>();
            week.add(selected);
            weekListener.onWeekChange(week);
        }
    }
}
