/*
 * Three-wheel picker for a preset number, with hundreds, tens and units wheels that each run from
 * 0 to 9. Each wheel's change listener rebuilds the three-digit string with the new digit and
 * passes it to updateNumber. updateNumber keeps the value in 001–255, writes a digit back to every
 * wheel and notifies the optional scroll listener. setNumber takes the same path, and getNumber
 * reads the wheels back as a string that keeps its leading zeros.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker;

public class PresetPicker extends FrameLayout implements View.OnClickListener {

    private PresetNumberPicker mEndPicker;
    private PresetNumberPicker mMiddlePicker;
    private PresetNumberPicker mStartPicker;
    private PresetNumberPicker.OnScrollListener mOnScrollListener;
    private Context mContext;
    private String[] mNumberDisplay;

    public PresetPicker(Context context) {
        this(context, null);
    }

    public PresetPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // The label array must be filled before it is handed to the wheels below.
        this.initMonthDisplay();
        ((LayoutInflater) this.mContext.
                getSystemService("layout_inflater")).
                inflate(R.layout.play_preset_picker, this, true);

        this.mStartPicker = ((PresetNumberPicker) findViewById(R.id.start_num));
        this.mMiddlePicker = ((PresetNumberPicker) findViewById(R.id.middle_num));
        this.mEndPicker = ((PresetNumberPicker) findViewById(R.id.end_num));

        this.mEndPicker.setMinValue(0);
        this.mEndPicker.setMaxValue(9);
        this.mEndPicker.setDisplayedValues(this.mNumberDisplay);
        // The start value is 001, because updateNumber turns 000 into 001 anyway.
        this.mEndPicker.setValue(0x1);

        this.mMiddlePicker.setMinValue(0);
        this.mMiddlePicker.setMaxValue(9);
        this.mMiddlePicker.setDisplayedValues(this.mNumberDisplay);
        this.mMiddlePicker.setValue(0x0);

        this.mStartPicker.setMinValue(0);
        this.mStartPicker.setMaxValue(9);
        this.mStartPicker.setDisplayedValues(this.mNumberDisplay);
        this.mStartPicker.setValue(0x0);

        this.mMiddlePicker.setOnValueChangedListener(new PresetNumberPicker.OnValueChangeListener() {
            public void onValueChange(PresetNumberPicker picker, int oldVal, int newVal) {
                // Example: hundreds 2, units 9, tens scrolled to 6 gives 269 > 255, so the tens
                // digit becomes 5. The string "259" is then pulled down to 255 by updateNumber.
                if (PresetPicker.this.mStartPicker.getValue() * 100 + newVal * 10 + PresetPicker.this.mEndPicker.getValue() > 255) {
                    newVal = 5;
                }
                PresetPicker.this.updateNumber(String.valueOf(PresetPicker.this.mStartPicker.getValue()) + newVal + PresetPicker.this.mEndPicker.getValue());
            }
        });
        this.mEndPicker.setOnValueChangedListener(new PresetNumberPicker.OnValueChangeListener() {
            public void onValueChange(PresetNumberPicker picker, int oldVal, int newVal) {
                // Example: 25 with units scrolled to 7 gives 257 > 255, so the units digit becomes
                // 5 and "255" passes unchanged.
                if (PresetPicker.this.mStartPicker.getValue() * 100 + newVal + PresetPicker.this.mMiddlePicker.getValue() * 10 > 255) {
                    newVal = 5;
                }
                PresetPicker.this.updateNumber(String.valueOf(PresetPicker.this.mStartPicker.getValue()) + PresetPicker.this.mMiddlePicker.getValue() + newVal);
            }
        });
        this.mStartPicker.setOnValueChangedListener(new PresetNumberPicker.OnValueChangeListener() {
            public void onValueChange(PresetNumberPicker picker, int oldVal, int newVal) {
                // Example: hundreds scrolled to 3 with tens and units at 0 gives 300, so the
                // hundreds digit becomes 2 and "200" is kept. With 99 below it, "299" is pulled
                // down to 255 by updateNumber.
                if (newVal * 100 + PresetPicker.this.mMiddlePicker.getValue() * 10 + PresetPicker.this.mEndPicker.getValue() > 255) {
                    newVal = 2;
                }
                PresetPicker.this.updateNumber(String.valueOf(newVal) + PresetPicker.this.mMiddlePicker.getValue() + PresetPicker.this.mEndPicker.getValue());
            }
        });

        // Pushes the initial 001 through the same path. No scroll listener is set yet, so no
        // callback fires.
        updateNumber(String.valueOf(this.mStartPicker.getValue()) + this.mMiddlePicker.getValue() + this.mEndPicker.getValue());
    }

    public void onClick(View view) {

    }

    /**
     * Labels "0"–"9", one per index in the wheels' 0–9 range.
     */
    private void initMonthDisplay() {
        this.mNumberDisplay = new String[10];
        this.mNumberDisplay[0] = "0";
        this.mNumberDisplay[1] = "1";
        this.mNumberDisplay[2] = "2";
        this.mNumberDisplay[3] = "3";
        this.mNumberDisplay[4] = "4";
        this.mNumberDisplay[5] = "5";
        this.mNumberDisplay[6] = "6";
        this.mNumberDisplay[7] = "7";
        this.mNumberDisplay[8] = "8";
        this.mNumberDisplay[9] = "9";
    }

    /**
     * number must parse as an integer, or Integer.valueOf throws NumberFormatException. For values
     * from 1 to 255 it must be exactly three characters, because the last branch reads digits by
     * position.
     */
    private void updateNumber(String number) {
        if (Integer.valueOf(number).intValue() > 255) {
            this.mStartPicker.setValue(2);
            this.mMiddlePicker.setValue(5);
            this.mEndPicker.setValue(5);
        } else if (Integer.valueOf(number).intValue() == 0) {
            this.mStartPicker.setValue(0);
            this.mMiddlePicker.setValue(0);
            this.mEndPicker.setValue(1);
        } else {
            this.mStartPicker.setValue(Integer.valueOf(number.substring(0, 1)));
            this.mMiddlePicker.setValue(Integer.valueOf(number.substring(1, 2)));
            this.mEndPicker.setValue(Integer.valueOf(number.substring(2)));
        }
        // The listener is notified after every update, including clamped ones.
        if (this.mOnScrollListener != null) {
            this.mOnScrollListener.onScrollCompleted();
        }
    }

    public int getEnd() {
        return this.mEndPicker.getValue();
    }

    public int getMiddle() {
        return this.mMiddlePicker.getValue();
    }

    /**
     * Concatenates the digits, so the value 42 comes back as "042".
     */
    public String getNumber() {
        return String.valueOf(this.mStartPicker.getValue()) + this.mMiddlePicker.getValue() + this.mEndPicker.getValue();
    }

    public int getStart() {
        return this.mStartPicker.getValue();
    }

    public void setNumber(String number) {
        this.updateNumber(number);
    }

    public void setOnScrollListener(PresetNumberPicker.OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

}
