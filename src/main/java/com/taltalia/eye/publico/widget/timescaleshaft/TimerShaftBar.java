/*
 * Draws a horizontal time axis in which the middle of the view is always the current play time.
 * Any time t is placed by its distance from that time, at a fixed scale set by the view's width.
 * Each recorded span becomes a bar. The axis gets a tick every 10 local minutes, with labels on
 * the hour and half hour, and the middle line shows the play time as text. Touch events move the
 * play time by the finger's horizontal travel. A flag set during a drag keeps player updates from
 * fighting the finger.
 */
package com.taltalia.eye.publico.widget.timescaleshaft;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The playback time bar: a time axis that scrolls under a fixed middle line, which marks the
 * playing time. The recorded spans are drawn as bars. Dragging the axis moves the time; the
 * listener is told when the drag starts, while it moves and where it ends. While the user drags,
 * the playing time given by {@link #setRefreshPlayCalendar(Calendar)} does not move the axis.
 */
public class TimerShaftBar extends View {

    /** How many minutes the width of the bar shows. */
    private static final int VISIBLE_MINUTES = 60;

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint regionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Formats kept as fields so onDraw does not build new ones on every frame; both use the
     * default locale and time zone.
     */
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final SimpleDateFormat cursorFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    private final List<TimerShaftRegionItem> items = new ArrayList<>();
    /**
     * The time under the middle line. Dragging changes it in place, so the setters store clones
     * and the listener receives clones; the bar and its callers never share one Calendar.
     */
    private Calendar playCalendar = Calendar.getInstance();
    private int backColor = Color.TRANSPARENT;
    private TimerShaftBarListener listener;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while it is true,
     * setRefreshPlayCalendar does nothing.
     */
    private boolean isDragging = false;
    /**
     * The x of the previous touch event, so that each move shifts the time only by the travel
     * since then.
     */
    private float lastX;
    /**
     * The play time at touch-down, compared at release to tell a real drag from a tap.
     */
    private long dragStartMillis;

    public TimerShaftBar(Context context) {
        this(context, null);
    }

    public TimerShaftBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerShaftBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        regionPaint.setColor(Color.parseColor("#661284FE"));
        cursorPaint.setColor(Color.parseColor("#1284FE"));
        cursorPaint.setStrokeWidth(2 * density);
        cursorPaint.setTextSize(textPaint.getTextSize());
        cursorPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTimerShaftLayoutListener(TimerShaftBarListener listener) {
        this.listener = listener;
    }

    public void setTimerShaftBackColor(int color) {
        this.backColor = color;
    }

    /** The recorded spans to draw. */
    public void setTimeShaftItems(List<TimerShaftRegionItem> list) {
        items.clear();
        // A null list leaves the bar with no spans rather than failing.
        if (list != null) items.addAll(list);
        invalidate();
    }

    /** The playing time, from the player; ignored while the user drags the bar. */
    public void setRefreshPlayCalendar(Calendar calendar) {
        if (isDragging || calendar == null) return;
        playCalendar = (Calendar) calendar.clone();
        invalidate();
    }

    /** Moves the bar to this time even while it is being dragged. */
    public void forceSetPlayCalendar(Calendar calendar) {
        // Unlike setRefreshPlayCalendar, this ignores isDragging. If it is called mid-drag, the
        // drag continues from the new time, and the end check compares against the old
        // dragStartMillis.
        if (calendar == null) return;
        playCalendar = (Calendar) calendar.clone();
        invalidate();
    }

    private float millisPerPixel() {
        // The full width always covers 60 minutes: at 1080 px that is 3,600,000 / 1080 ≈ 3333 ms
        // per pixel. Before layout the width is 0, and returning 1 keeps the division from blowing
        // up.
        return getWidth() <= 0 ? 1 : VISIBLE_MINUTES * 60_000f / getWidth();
    }

    private float xOf(long millis) {
        // Example at 1080 px: a time 5 minutes after the play time lands at 540 + 300000 / 3333 ≈
        // 630 px.
        return getWidth() / 2f + (millis - playCalendar.getTimeInMillis()) / millisPerPixel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backColor);
        int width = getWidth();
        int height = getHeight();
        // Layout by fractions of the height: axis at 35%, span bars from 35% to 65%, ticks rising
        // above the axis, labels at 90%, and the cursor line from the top to 70%.
        float axisY = height * 0.35f;
        canvas.drawLine(0, axisY, width, axisY, axisPaint);

        for (TimerShaftRegionItem item : items) {
            float left = xOf(item.getStartCalendar().getTimeInMillis());
            float right = xOf(item.getEndCalendar().getTimeInMillis());
            // Spans fully off either edge are skipped; the rest are clipped to the view so a long
            // span draws only its visible part.
            if (right < 0 || left > width) continue;
            canvas.drawRect(Math.max(0, left), axisY, Math.min(width, right), height * 0.65f, regionPaint);
        }

        // A mark every 10 minutes, labelled on the hour and half hour.
        long step = 10 * 60_000L;
        long leftMillis = (long) (playCalendar.getTimeInMillis() - width / 2f * millisPerPixel());
        // First tick time: the local 10-minute boundary just after the left edge. The time-zone
        // offset makes ticks fall on local, not UTC, minutes. Example: left edge at local 10:07
        // gives a floorMod of 7 minutes, so first is 10:00 + 10 = 10:10. An edge exactly on 10:00
        // gives 0, so that tick falls at 10:10 too.
        long first = leftMillis - Math.floorMod(leftMillis + playCalendar.getTimeZone().getOffset(leftMillis), step) + step;
        Calendar mark = Calendar.getInstance();
        // Steps 10 minutes at a time until a tick would pass the right edge; xOf is recomputed
        // because the tick spacing in pixels depends on the width.
        for (long t = first; xOf(t) <= width; t += step) {
            float x = xOf(t);
            mark.setTimeInMillis(t);
            // Minutes 0 and 30 get a taller tick and an HH:mm label; 10, 20, 40 and 50 get a short
            // tick only.
            boolean label = mark.get(Calendar.MINUTE) % 30 == 0;
            canvas.drawLine(x, axisY, x, axisY - (label ? height * 0.15f : height * 0.08f), axisPaint);
            if (label) {
                canvas.drawText(hourFormat.format(mark.getTime()), x, height * 0.9f, textPaint);
            }
        }

        float cx = width / 2f;
        canvas.drawLine(cx, 0, cx, height * 0.7f, cursorPaint);
        // The play-time text sits one text height above the tick labels so the two never overlap
        // at the middle.
        canvas.drawText(cursorFormat.format(playCalendar.getTime()), cx, height * 0.9f - textPaint.getTextSize(), cursorPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                lastX = event.getX();
                dragStartMillis = playCalendar.getTimeInMillis();
                // Stops an enclosing scrolling parent from taking over the gesture while the
                // finger is on the bar; it is released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onTimerShaftBarDown();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - lastX;
                lastX = event.getX();
                // Dragging right moves the time back: at 3333 ms per pixel, a 30 px move to the
                // right puts the play time about 100 seconds earlier, since older times come in
                // from the left.
                playCalendar.setTimeInMillis(playCalendar.getTimeInMillis() - (long) (dx * millisPerPixel()));
                invalidate();
                if (listener != null) listener.onTimerShaftBarPosChanged((Calendar) playCalendar.clone());
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                // A tap with no movement reports only onTimerShaftBarDown, never an end position.
                if (listener != null && playCalendar.getTimeInMillis() != dragStartMillis) {
                    listener.onTimerShaftBarPosChangedEnd((Calendar) playCalendar.clone());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface TimerShaftBarListener {
        void onTimerShaftBarDown();

        void onTimerShaftBarPosChanged(Calendar calendar);

        void onTimerShaftBarPosChangedEnd(Calendar calendar);
    }
}
