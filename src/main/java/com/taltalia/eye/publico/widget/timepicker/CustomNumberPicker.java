/*
 * A NumberPicker whose inner text field is recoloured and made unfocusable as the field is added.
 * This keeps the value from being edited by typing. An optional call swaps the selection divider
 * for a dark gray drawable by writing NumberPicker's private field through reflection.
 */
package com.taltalia.eye.publico.widget.timepicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.taltalia.core.R;
import com.taltalia.qvlib.util.LogUtil;

import java.lang.reflect.Field;

public class CustomNumberPicker extends NumberPicker {
    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only EditText children are touched. Turning off both focus flags stops the keyboard from
     * opening on the number, while the picker can still be scrolled.
     */
    private void updateView(View view) {
        if (view instanceof EditText) {
            ((EditText)view).setTextColor(ContextCompat.getColor(getContext(), R.color.public_text));
            ((EditText) view).setFocusable(false);
            ((EditText) view).setFocusableInTouchMode(false);
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // The child is styled after the superclass attaches it, so any child added through this
        // overload gets the colour and focus settings.
        super.addView(child, params);
        updateView(child);
    }

    public void setNumberPickerDividerColor() {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            // The field is matched by its exact private name. If no field has that name, the loop
            // ends and the divider stays unchanged.
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(android.R.color.darker_gray));
                    pf.set(this, colorDrawable);
                } catch (Exception e) {
                    // A failed write is only logged, leaving the default divider in place.
                    LogUtil.e(e.toString());
                }
                break;
            }
        }
    }
}
