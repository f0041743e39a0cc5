/*
 * Password input widget built on MyCheckEditView: an end icon switches masking on and off, and an
 * end-clear control empties the field. init runs from both constructors and wires the end icon to
 * flip isShowPassword and call setPasswordVisible. setOnlyNum stores the digits-only flag and
 * reapplies the input type, caret and icon through applySetting.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.taltalia.core.R;

public class MyPasswordEditView extends MyCheckEditView {
    /**
     * Whether the text is shown unmasked; it starts false and the end-icon listener flips it.
     */
    private boolean isShowPassword = false;
    private boolean isOnlyNum;

    public MyPasswordEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyPasswordEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Combines the two flags into one input type, e.g. visible text gives
     * TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | TYPE_CLASS_TEXT = 0x90 | 0x1 = 0x91, then moves the
     * caret to the end and sets the matching end icon.
     */
    private void applySetting() {
        if (isShowPassword) {
            if (isOnlyNum) {
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                etInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
        } else {
            if (isOnlyNum) {
                etInput.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
            } else {
                etInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
        }

        // A new input type can reset the caret, so it is placed after the last character again.
        etInput.setSelection(etInput.getText().length());
        setEndIcon(isShowPassword ? R.drawable.publico_btn_show_password_pre
                : R.drawable.publico_btn_show_password);
    }
    private void init() {
        setEndIcon(R.drawable.publico_btn_show_password);
        setPasswordMode(true);

        setEndClickListener(v -> {
            isShowPassword = !isShowPassword;
            // The icon is updated on the next line because setPasswordVisible only changes the
            // input type and caret.
            setPasswordVisible(isShowPassword);
            setEndIcon(isShowPassword ? R.drawable.publico_btn_show_password_pre
                    : R.drawable.publico_btn_show_password);
        });

        // Clearing sets empty text but does not change the masking state or the digits-only flag.
        setEndClearClickListener(v -> etInput.setText(""));
    }

    public boolean isOnlyNum() {
        return isOnlyNum;
    }

    public void setOnlyNum(boolean onlyNum) {
        isOnlyNum = onlyNum;
        applySetting();
    }

    /**
     * The parameter shadows the field, so only the argument decides masking and the isShowPassword
     * field is not updated here.
     */
    public void setPasswordVisible(boolean isShowPassword) {
        if (isShowPassword) {
            if (isOnlyNum)
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            else
                etInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            if (isOnlyNum)
                etInput.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
            else
                etInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }

        etInput.setSelection(etInput.getText().length());
    }

    public void showEndClearIcon(boolean show) {
        setEndClearIconVisibility(show);
    }

    public void showEndIcon(boolean show) {
        setEndIconVisibility(show);
    }
}
