package com.taltalia.eye.publico.dialog.item;

import androidx.annotation.StringRes;

/**
 * One row of a BottomItemPopupWindow: its text (a string or a string resource), its style and
 * what a tap on it does.
 */
public class PopItemAction {

    public enum PopItemStyle {
        /** A choice; a tap runs the listener and closes the popup. */
        Normal,
        /** A heading, not tappable. */
        Title,
        /** Closes the popup, set apart from the choices. */
        Cancel
    }

    public interface OnClickListener {
        void onClick();
    }

    private final String text;
    @StringRes
    private final int textResId;
    private final PopItemStyle style;
    private final OnClickListener listener;

    public PopItemAction(@StringRes int textResId, OnClickListener listener) {
        this(null, textResId, PopItemStyle.Normal, listener);
    }

    public PopItemAction(@StringRes int textResId, PopItemStyle style) {
        this(null, textResId, style, null);
    }

    public PopItemAction(String text, OnClickListener listener) {
        this(text, 0, PopItemStyle.Normal, listener);
    }

    public PopItemAction(String text, PopItemStyle style) {
        this(text, 0, style, null);
    }

    public PopItemAction(String text, PopItemStyle style, OnClickListener listener) {
        this(text, 0, style, listener);
    }

    private PopItemAction(String text, int textResId, PopItemStyle style, OnClickListener listener) {
        this.text = text;
        this.textResId = textResId;
        this.style = style;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public int getTextResId() {
        return textResId;
    }

    public PopItemStyle getStyle() {
        return style;
    }

    public OnClickListener getListener() {
        return listener;
    }
}
