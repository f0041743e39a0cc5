package com.taltalia.eye.publico.pickerView.configure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * The settings that a picker builder collects for the picker it builds.
 */
public class PickerOptions {

    public final Context context;
    /** Where the picker is shown; the activity's content view when null. */
    public ViewGroup decorView;

    public String textContentTitle = "";
    public int textColorTitle = 0xFF000000;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public int outSideColor = 0x60000000;
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public Typeface font = Typeface.MONOSPACE;

    public boolean cyclic = false;
    public boolean isCenterLabel = true;
    public boolean isRestoreItem = false;
    public int option1 = 0;

    /** Which of year, month, day, hour, minute and second are shown. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /** The labels after year, month, day, hour, minute and second. */
    public String[] labels = new String[]{"", "", "", "", "", ""};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }

    public static boolean isTransparent(int color) {
        return Color.alpha(color) == 0;
    }
}
