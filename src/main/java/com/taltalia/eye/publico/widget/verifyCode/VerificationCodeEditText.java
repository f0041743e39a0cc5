/*
 * Collects a six-digit numeric code while drawing all of it itself. The real EditText text is made
 * invisible, and onDraw paints six rounded boxes across the padded width. Each typed digit is
 * centred in its box, and the box where the next digit will go is outlined in blue while the view
 * has focus. Typing, deleting and pasting still go through the normal EditText text, which the
 * drawing reads on each pass.
 */
package com.taltalia.eye.publico.widget.verifyCode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The input of a six-digit verification code, drawn as six boxes with one digit each; the box of
 * the next digit is highlighted.
 */
public class VerificationCodeEditText extends AppCompatEditText {

    private static final int CODE_LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float gap;
    private final float corner;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        gap = 8 * density;
        corner = 4 * density;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Replaces any filters given in XML. The length limit guarantees the text never has more
        // characters than there are boxes, so charAt in onDraw stays in range.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getTextSize());
        // The text colour is copied into textPaint before the next line makes the view's own text
        // transparent; swapping the two would draw the digits in transparent paint.
        textPaint.setColor(getCurrentTextColor());
        // The digits are drawn in the boxes; the text itself stays unseen.
        setTextColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The gaps are taken out first and the rest is split evenly: with 360 px of content and a
        // density of 2 (gap 16 px), each box is (360 - 5 * 16) / 6 ≈ 46.7 px wide.
        float boxWidth = (width - gap * (CODE_LENGTH - 1)) / CODE_LENGTH;
        // Boxes are at most 1.2 times as tall as wide, so for 46.7 px boxes the height is
        // min(content height, 56 px), centred vertically in the view.
        float boxHeight = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), boxWidth * 1.2f);
        float top = (getHeight() - boxHeight) / 2;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = getPaddingLeft() + i * (boxWidth + gap);
            rect.set(left, top, left + boxWidth, top + boxHeight);
            // The highlighted box is the one at index length, the next empty slot. With all six
            // digits typed, no index matches, so no box is highlighted.
            boxPaint.setColor(i == length && isFocused() ? Color.parseColor("#1284FE") : Color.parseColor("#CCCCCC"));
            canvas.drawRoundRect(rect, corner, corner, boxPaint);
            if (i < length) {
                // Subtracting half of ascent + descent moves the baseline so the glyphs sit
                // vertically centred in the box rather than resting on its midline.
                canvas.drawText(String.valueOf(text.charAt(i)), rect.centerX(),
                        rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
    }
}
