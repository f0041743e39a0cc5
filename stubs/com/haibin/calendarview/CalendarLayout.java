// Stand-in for com.haibin.calendarview.CalendarLayout: the container around the calendar view.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context) { super(context); setOrientation(VERTICAL); }
    public CalendarLayout(Context context, AttributeSet attrs) { super(context, attrs); setOrientation(VERTICAL); }
}
