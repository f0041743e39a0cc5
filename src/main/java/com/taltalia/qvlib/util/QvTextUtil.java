/*
 * Builds spans that colour, underline and optionally make clickable one match of each block in a
 * text. Both public setters share one routine, differing only in whether the first or last match
 * is used. The routine turns on link movement only when a block has a listener. Also holds digit
 * and letter-digit checks and an input filter that strips whitespace.
 */
package com.taltalia.qvlib.util;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.regex.Pattern;

/**
 * Text helpers: coloured, clickable parts of a text, and input checks.
 */
public class QvTextUtil {

    /**
     * A part of a text to colour (and underline), with an optional click action.
     */
    public static class ClickBlock {
        public final String text;
        public final boolean underline;
        /**
         * A colour resource id, not a colour value. It is resolved through the TextView's context
         * when the text is set.
         */
        @ColorRes
        public final int color;
        public final View.OnClickListener listener;

        public ClickBlock(String text, boolean underline, @ColorRes int color, View.OnClickListener listener) {
            this.text = text;
            this.underline = underline;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * Marks each block at its first place in content.
     */
    public static void setClickText(TextView textView, String content, ClickBlock... blocks) {
        setText(textView, content, false, blocks);
    }

    /**
     * Marks each block at its last place in content.
     */
    public static void setClickText2(TextView textView, String content, ClickBlock... blocks) {
        setText(textView, content, true, blocks);
    }

    /**
     * Each block marks at most one occurrence. For content "a b a" and block "a", the first-match
     * form marks index 0 and the last-match form index 4. Blocks that are null, empty or not found
     * are skipped.
     */
    private static void setText(TextView textView, String content, boolean last, ClickBlock... blocks) {
        if (content == null) content = "";
        SpannableString spannable = new SpannableString(content);
        boolean clickable = false;
        if (blocks != null) {
            for (ClickBlock block : blocks) {
                if (block == null || block.text == null || block.text.isEmpty()) continue;
                int start = last ? content.lastIndexOf(block.text) : content.indexOf(block.text);
                if (start < 0) continue;
                // Resolved once per block so the span does not look up the resource on every
                // redraw.
                final int color = ContextCompat.getColor(textView.getContext(), block.color);
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // A block without a listener still gets its colour and underline; a tap on
                        // it does nothing.
                        if (block.listener != null) block.listener.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(block.underline);
                    }
                }, start, start + block.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Becomes true if any marked block has a listener. Blocks that were skipped do not
                // count.
                clickable |= block.listener != null;
            }
        }
        textView.setText(spannable);
        if (clickable) {
            // ClickableSpan only gets taps when the TextView has LinkMovementMethod. The
            // transparent highlight hides the pressed background.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    private static final Pattern NUMBER = Pattern.compile("^[0-9]+$");
    /**
     * Both lookaheads must hold: "abc1" passes, while "abcd", "1234" and "ab-1" fail. An empty
     * string fails both patterns.
     */
    private static final Pattern LETTER_AND_NUM = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]+$");

    /**
     * True when the text is digits only.
     */
    public static boolean checkNumber(CharSequence text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    /**
     * True when the text is letters and digits only and holds at least one of each.
     */
    public static boolean checkLetterAndNum(CharSequence text) {
        return text != null && LETTER_AND_NUM.matcher(text).matches();
    }

    /**
     * Keeps spaces and line breaks out of the field.
     */
    public static void setEditTextInputSpace(EditText editText) {
        // Returning null keeps the typed text as it is. Otherwise the text is replaced with the
        // spaces, \n and \r removed, so pasting "a b\n" inserts "ab".
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            StringBuilder builder = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c == ' ' || c == '\n' || c == '\r') {
                    changed = true;
                } else {
                    builder.append(c);
                }
            }
            return changed ? builder.toString() : null;
        };
        // The filter is appended, so filters already set, such as a length limit, keep working.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
