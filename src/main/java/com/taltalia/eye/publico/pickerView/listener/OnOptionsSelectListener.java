package com.taltalia.eye.publico.pickerView.listener;

import android.view.View;

/**
 * Told the positions picked on the (up to three) wheels when the confirm button is pressed.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
