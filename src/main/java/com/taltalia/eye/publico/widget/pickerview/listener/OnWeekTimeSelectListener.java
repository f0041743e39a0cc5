package com.taltalia.eye.publico.widget.pickerview.listener;

import android.view.View;

import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean;

/**
 * Told the week time picked when the confirm button is pressed.
 */
public interface OnWeekTimeSelectListener {
    void onWeekTimeSelect(WeekTimeBean weekTime, View v);
}
