package com.taltalia.eye.publico.pickerView.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the time picked when the picker's confirm button is pressed.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
