/*
 * Shows the clear mark in the end compound-drawable slot only while deleting is allowed, the field
 * has focus and its text is not empty. An ACTION_UP that lands on the mark empties the text. init
 * captures the drawable once and hooks focus and text changes to updateClearMark, which puts the
 * drawable into the slot or takes it out. onTouchEvent measures its hit zone from the same
 * drawable's width.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text with a delete mark at its end while it holds text and has focus; tapping the mark
 * clears the text. The mark is the drawable set as drawableEnd (drawableRight) in the layout.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private boolean showDelete = true;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The relative end slot is checked first, then the absolute right slot, so the mark can be
        // given as either drawableEnd or drawableRight. Its bounds are set here because
        // setCompoundDrawablesRelative draws each drawable with the bounds it already has.
        clearDrawable = drawables[2] != null ? drawables[2] : getCompoundDrawables()[2];
        if (clearDrawable != null) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        setOnFocusChangeListener((v, hasFocus) -> updateClearMark());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearMark();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs once at construction so the mark starts hidden when the field is unfocused or
        // empty.
        updateClearMark();
    }

    /** Whether the delete mark may be shown at all. */
    public void showDeleteView(boolean show) {
        showDelete = show;
        updateClearMark();
    }

    private void updateClearMark() {
        if (clearDrawable == null) {
            return;
        }
        boolean visible = showDelete && hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] d = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are kept and only the end slot is swapped.
        // onTouchEvent treats a null end slot as meaning the mark is hidden.
        setCompoundDrawablesRelative(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clearDrawable != null
                && getCompoundDrawablesRelative()[2] != null) {
            // In a right-to-left layout the end is on the left, so the hit zone runs from the left
            // edge to the start padding plus the mark's width. Otherwise it is that same width
            // just inside the end padding on the right.
            boolean touchedMark = getLayoutDirection() == LAYOUT_DIRECTION_RTL
                    ? event.getX() < getPaddingStart() + clearDrawable.getIntrinsicWidth()
                    : event.getX() > getWidth() - getPaddingEnd() - clearDrawable.getIntrinsicWidth();
            if (touchedMark) {
                setText("");
                // Returning true consumes the tap, so the base class does not also act on it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
