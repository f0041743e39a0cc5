/*
 * Draws a vertical picker in which a scroll offset in pixels maps to a fractional item position;
 * onDraw paints the rows around that position with fading alpha, and touch events move the offset.
 * Dragging changes offsetY directly, while release, tap and fling all go through scrollToItem,
 * which animates to a whole row and only then sets selectedItem and calls the listener. Text size
 * and spacing set itemHeight, and each change to them rescales offsetY so the selected item stays
 * in the middle. In cyclic mode offsetY may run past either end and indexes wrap modulo the count.
 */
package com.taltalia.eye.publico.wheelview.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.taltalia.eye.publico.wheelview.adapter.WheelAdapter;
import com.taltalia.eye.publico.wheelview.interfaces.IPickerViewData;
import com.taltalia.eye.publico.wheelview.listener.OnItemSelectedListener;

import java.util.Locale;

/**
 * A wheel of text items scrolled up and down; the item in the middle, between the two divider
 * lines, is the selected one. It may be cyclic (the last item followed by the first). A label
 * (for example a unit) is drawn once next to the middle item, or after every item. When the wheel
 * stops, the listener gets the selected index.
 */
public class WheelView extends View {

    /**
     * Rows that the measured height holds; onDraw paints one more row on each side, so a row
     * scrolling in is already drawn.
     */
    private static final int VISIBLE_ITEMS = 7;
    /**
     * Row height as a multiple of the text's ascent-to-descent height; 2.0 leaves one text height
     * of space between items.
     */
    private static final float LINE_SPACING = 2.0f;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isCyclic = true;
    private boolean isCenterLabel = true;
    private String label;
    private int gravity = Gravity.CENTER;

    /** The scroll in pixels: item i is in the middle at i * itemHeight. */
    private float offsetY = 0;
    /**
     * Changed only by setCurrentItem and by a finished scroll, so during a drag it still holds the
     * previous item.
     */
    private int selectedItem = 0;
    /**
     * Pixels per row; recomputed by updateItemHeight when text size or spacing changes.
     */
    private float itemHeight;
    private float lineSpacing = LINE_SPACING;
    private ValueAnimator animator;
    /**
     * Y of the previous touch event; each move scrolls by the difference.
     */
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(0xFF2A2A2A);
        paintOuter.setTextSize(textSize);
        paintOuter.setColor(0xFFA8A8A8);
        paintDivider.setColor(0xFFD5D5D5);
        paintDivider.setStrokeWidth(getResources().getDisplayMetrics().density);
        updateItemHeight();
        // Only flings are handled here; drags and taps are handled in onTouchEvent.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Runs on about a third of a second of the fling's speed, then settles on an item.
                float distance = -velocityY * 0.3f;
                // The offset after the fling is rounded to the nearest row. With itemHeight 100,
                // offsetY 300 and an upward fling of -2000 px/s, distance is 600 and the target is
                // round(9) = 9.
                scrollToItem(Math.round((offsetY + distance) / itemHeight), 600);
                return true;
            }
        });
    }

    private void updateItemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // Uses the center paint's metrics; both paints share the text size, so outer rows get the
        // same height.
        itemHeight = (fm.descent - fm.ascent) * lineSpacing;
    }

    // ---- settings ----

    public final void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Keeps the old selection if the new list is long enough, otherwise takes the last item;
        // an empty adapter gives 0.
        setCurrentItem(Math.min(selectedItem, Math.max(0, getItemsCount() - 1)));
        requestLayout();
        invalidate();
    }

    public final WheelAdapter<?> getAdapter() {
        return adapter;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public final void setCurrentItem(int currentItem) {
        cancelAnimation();
        int count = getItemsCount();
        // Clamped even in cyclic mode, so 10 on a 5-item list selects 4. The listener is not
        // called here, only when a scroll finishes.
        selectedItem = count == 0 ? 0 : Math.max(0, Math.min(count - 1, currentItem));
        offsetY = selectedItem * itemHeight;
        invalidate();
    }

    /** The index of the item in the middle. */
    public final int getCurrentItem() {
        return selectedItem;
    }

    public final void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
    }

    /** The row height as a multiple of the text height. */
    public final void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
        updateItemHeight();
        // Rescales the offset so the same item stays centered after the row height changes.
        offsetY = selectedItem * itemHeight;
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** The label once next to the middle item (true), or after every item (false). */
    public void isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    /** The text size in sp. */
    public final void setTextSize(float size) {
        // Zero or negative sizes are ignored.
        if (size <= 0) return;
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        updateItemHeight();
        offsetY = selectedItem * itemHeight;
        requestLayout();
        invalidate();
    }

    public final void setTypeface(Typeface typeface) {
        paintCenter.setTypeface(typeface);
        paintOuter.setTypeface(typeface);
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    // ---- measure and draw ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits exactly seven rows plus padding; the width fits the widest item with the
        // label appended, measured with the center paint.
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int width = getSuggestedMinimumWidth();
        for (int i = 0; i < getItemsCount(); i++) {
            // Every item is measured, so measuring takes longer as the list grows.
            width = Math.max(width, (int) paintCenter.measureText(getContentText(i) + (label == null ? "" : label)));
        }
        width += getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private String getContentText(int index) {
        Object item = adapter == null ? null : adapter.getItem(index);
        if (item == null) return "";
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        // Integers are padded to two digits, so 5 shows as "05" and 123 as "123".
        if (item instanceof Integer) return String.format(Locale.getDefault(), "%02d", (Integer) item);
        return item.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, paintDivider);
        canvas.drawLine(0, bottom, getWidth(), bottom, paintDivider);
        if (count == 0) return;

        // The row nearest the middle, rounding half up; floor keeps negative cyclic offsets right,
        // so -0.6 rows gives -1 where an int cast would give 0.
        int middle = (int) Math.floor(offsetY / itemHeight + 0.5f);
        // Between minus and plus half a row; every row is moved by this unrounded remainder of the
        // scroll.
        float shift = offsetY - middle * itemHeight;
        // 3 + 1 = 4 rows on each side, one more than the visible three.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = middle + i;
            if (isCyclic) {
                // A double modulo keeps the index non-negative: -1 on 5 items gives ((-1 % 5) + 5)
                // % 5 = 4.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - shift;
            // Only a row whose center lies between the divider lines uses the center paint.
            boolean isCenter = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = isCenter ? paintCenter : paintOuter;
            String text = getContentText(index);
            if (!isCenterLabel && label != null) text = text + label;
            // Fades in a straight line to 0 at 4.5 rows away; a row one row from the middle keeps
            // 1 - 1/4.5 ≈ 0.78 of its alpha.
            float alpha = 1f - Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
            // The same paint is reused for every row and for the label, so its own alpha is
            // restored after each row.
            int oldAlpha = paint.getAlpha();
            if (!isCenter) paint.setAlpha((int) (oldAlpha * alpha));
            float textWidth = paint.measureText(text);
            float x;
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.START || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                x = getPaddingLeft();
            } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.END || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                // With a center label and end gravity, the item text leaves room for the label
                // plus a 4 px gap.
                x = getWidth() - getPaddingRight() - textWidth
                        - (isCenterLabel && label != null && !label.isEmpty() ? paintCenter.measureText(label) + 4 : 0);
            } else {
                x = (getWidth() - textWidth) / 2;
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Moves the baseline so that the text's vertical center sits at y.
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2, paint);
            paint.setAlpha(oldAlpha);
        }
        // Placed from the text of selectedItem, which changes only when a scroll ends.
        if (isCenterLabel && label != null && !label.isEmpty()) {
            String centerText = getContentText(selectedItem);
            int hGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float x;
            if (hGravity == Gravity.START || hGravity == Gravity.LEFT) {
                x = getPaddingLeft() + paintCenter.measureText(centerText) + 4;
            } else if (hGravity == Gravity.END || hGravity == Gravity.RIGHT) {
                x = getWidth() - getPaddingRight() - paintCenter.measureText(label);
            } else {
                // For centered text the label starts 4 px past the item's right edge, which lies
                // at (width + textWidth) / 2.
                x = (getWidth() + paintCenter.measureText(centerText)) / 2 + 4;
            }
            Paint.FontMetrics fm = paintCenter.getFontMetrics();
            canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2, paintCenter);
        }
    }

    // ---- touch and scrolling ----

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel does not take touches, so they go to the parent.
        if (getItemsCount() == 0) return false;
        // A fling consumes its event and starts its own scroll, so the ACTION_UP handling below is
        // skipped for it.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down lowers offsetY, bringing earlier items toward the middle.
                offsetY -= event.getY() - lastY;
                lastY = event.getY();
                clampOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A press shorter than 200 ms that leaves the wheel within a quarter row of rest
                // counts as a tap. With itemHeight 100, height 700, offsetY 200 and a tap at y
                // 550, round((200 + 550 - 350) / 100) = 4, so the item two rows below comes to the
                // middle.
                int target = Math.round(offsetY / itemHeight);
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && event.getEventTime() - event.getDownTime() < 200
                        && Math.abs(offsetY - target * itemHeight) < itemHeight / 4) {
                    // A tap above or below the middle moves that many items.
                    target = Math.round((offsetY + event.getY() - getHeight() / 2f) / itemHeight);
                }
                scrollToItem(target, 200);
                return true;
            default:
                return true;
        }
    }

    private void clampOffset() {
        if (isCyclic) return;
        float max = (getItemsCount() - 1) * itemHeight;
        // Without cycling, a drag may overshoot each end by up to half a row; the scroll on
        // release brings it back.
        offsetY = Math.max(-itemHeight / 2, Math.min(max + itemHeight / 2, offsetY));
    }

    private void scrollToItem(int target, long duration) {
        int count = getItemsCount();
        if (count == 0) return;
        // Cyclic targets are left unclamped and may be any integer; the end handler wraps them.
        if (!isCyclic) target = Math.max(0, Math.min(count - 1, target));
        cancelAnimation();
        final int finalTarget = target;
        // Starts from the current offset, so an interrupted scroll continues from where it
        // stopped.
        animator = ValueAnimator.ofFloat(offsetY, target * itemHeight);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            offsetY = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // Needed because cancel() also calls onAnimationEnd; without the flag a canceled
            // scroll would still select its target.
            private boolean canceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (canceled) return;
                // Wraps a cyclic target into range and resets offsetY to it, so the offset is back
                // within one cycle after each scroll; target 7 on 5 items selects 2.
                int index = ((finalTarget % count) + count) % count;
                selectedItem = index;
                offsetY = index * itemHeight;
                invalidate();
                // Called after every finished scroll, even when the selection did not change.
                if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(index);
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            // cancel() runs its listeners at once, so the old scroll is marked canceled before a
            // new animator starts.
            animator.cancel();
            animator = null;
        }
    }
}
