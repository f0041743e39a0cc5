/*
 * Password input widget built on MyCheckEditNewView: an end icon switches the text between masked
 * and visible, and a clear icon empties the field and is shown only while it holds text. init runs
 * from each constructor once the superclass constructor returns and installs the icons and
 * listeners. Tapping the end icon flips isShowPassword and calls setPasswordVisible. setOnlyNum
 * stores the digits-only flag and reapplies the input type, caret and icon through applySetting.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.taltalia.core.R;

public class MyPasswordEditNewView extends MyCheckEditNewView {
    /**
     * Whether the text is shown unmasked; it starts false, so the field opens masked, and the
     * end-icon listener flips it.
     */
    private boolean isShowPassword = false;
    /**
     * When true the field takes digits only; both applySetting and setPasswordVisible read it to
     * choose the number input class.
     */
    private boolean isOnlyNum;

    public MyPasswordEditNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyPasswordEditNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Picks the input type from both flags, for example masked text gives
     * TYPE_TEXT_VARIATION_PASSWORD | TYPE_CLASS_TEXT = 0x80 | 0x1 = 0x81 and masked digits give
     * 0x10 | 0x2 = 0x12, then restores the caret and sets the end icon to match the state.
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

        // Setting the input type can move the caret, so it is put back at the end; for the text
        // "abc" the selection becomes 3.
        etInput.setSelection(etInput.getText().length());
        setEndIcon(isShowPassword ? R.drawable.publico_btn_show_password_pre
                : R.drawable.publico_btn_show_password);
    }
    private void init() {
        setEndIcon(R.drawable.publico_btn_show_password);
        setPasswordMode(true);
        setClearIcon(R.drawable.publico_delete);
        showClearIcon(false);

        setClearClickListener(v -> showClearIcon(etInput.getText().toString().length() > 0));
        setEndClickListener(v -> {
            isShowPassword = !isShowPassword;
            // The input type is applied there, but the icon is set on the next line because
            // setPasswordVisible does not change it.
            setPasswordVisible(isShowPassword);
            setEndIcon(isShowPassword ? R.drawable.publico_btn_show_password_pre
                    : R.drawable.publico_btn_show_password);
        });
        setClearClickListener(v -> getEtInput().setText(""));

        // Keeps the clear icon shown only while the field holds at least one character; an empty
        // string hides it.
        setOnInputChangeListener(text -> setClearIconVisibility(text.length() > 0));
    }

    public boolean isOnlyNum() {
        return isOnlyNum;
    }

    public void setOnlyNum(boolean onlyNum) {
        isOnlyNum = onlyNum;
        applySetting();
    }

    /**
     * Reads only its argument and isOnlyNum and leaves the isShowPassword field unchanged; the
     * visible text case sets plain TYPE_CLASS_TEXT with no password variation.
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

    public void showClearIcon(boolean show) {
        setClearIconVisibility(show);
    }

    public void showEndIcon(boolean show) {
        setEndIconVisibility(show);
    }
}
