package com.taltalia.publico.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import java.util.Locale;

/**
 * Right-to-left layout helpers.
 */
public class RtlUtils {

    /**
     * Whether the current language is written right to left.
     */
    public static boolean isRTL() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * In a right-to-left language the input starts on the right, like its hint.
     */
    public static void dealWithEdit(EditText editText) {
        if (editText == null || !isRTL()) {
            return;
        }
        editText.setTextDirection(View.TEXT_DIRECTION_RTL);
        editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }
}
