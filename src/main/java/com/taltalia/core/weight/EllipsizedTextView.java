package com.taltalia.core.weight;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that, when its text does not fit in its lines, cuts the text and ends it with the
 * end char instead of a plain ellipsis, e.g. "My long na...(3)" keeps the "(3)" visible.
 */
public class EllipsizedTextView extends AppCompatTextView {

    private String endChar = "...";
    private CharSequence fullText = "";
    private boolean cutting;

    public EllipsizedTextView(Context context) {
        super(context);
    }

    public EllipsizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** What ends a cut text; "..." unless set. */
    public void setEndChar(String endChar) {
        this.endChar = endChar == null ? "" : endChar;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!cutting) {
            fullText = text == null ? "" : text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        int maxLines = getMaxLines() > 0 && getMaxLines() != Integer.MAX_VALUE ? getMaxLines() : 1;
        if (layout == null || layout.getLineCount() <= maxLines || cutting) {
            return;
        }
        int end = layout.getLineEnd(maxLines - 1);
        float available = layout.getWidth() * maxLines;
        String text = fullText.toString();
        int cut = Math.min(end, text.length());
        while (cut > 0 && getPaint().measureText(text.substring(0, cut) + endChar) > available) {
            cut--;
        }
        cutting = true;
        setText(text.substring(0, cut) + endChar);
        cutting = false;
    }
}
