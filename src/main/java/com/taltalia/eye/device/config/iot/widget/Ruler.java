/*
 * Draws a one-day timeline bar: a rounded border, filled rounded blocks for each run of marked
 * seconds, hour ticks along the top and bottom edges, and a centred text label. Callers mark spans
 * with addTime or clear them with clearTime, set the label with setTxt, then call flush to redraw.
 * All state lives in a per-second boolean array that onDraw scans from the start on every pass,
 * with drawBg and getArea sharing the idx cursor. Paints are built lazily on first use, so
 * drawBorder has to run before drawScale, which reuses linePaint.
 */
package com.taltalia.eye.device.config.iot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.config.iot.R;

public class Ruler extends View {
    private final int secondsOfDay = 24 * 60 * 60;
    /**
     * One entry per second of the day, 86400 in all; true means that second is marked and falls
     * inside a drawn block.
     */
    private boolean[] intervals = new boolean[secondsOfDay];

    public Ruler(Context context) {
        super(context);
        loadResource(context);
    }

    private void loadResource(Context context) {
        setInterval(0, intervals.length, false);
        // The stored context is used later to load the paint colours on the first draw.
        this.context = context;
    }

    public Ruler(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadResource(context);
    }

    public Ruler(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadResource(context);
    }

    private void drawBorder(Canvas canvas) {
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(context.getResources().getColor(R.color.ruler_line));
            linePaint.setAntiAlias(true);
            linePaint.setDither(true);
            linePaint.setStrokeWidth(3);
            linePaint.setStyle(Paint.Style.STROKE);
        }
        // The 20px corner radius matches the filled blocks drawn in drawBg.
        canvas.drawRoundRect(new RectF(0, 0, width, height), 20f, 20f, linePaint);
    }

    private Paint linePaint;
    private Paint txtPaint;
    private Paint bgPaint;
    private int width;
    private int height;
    private float padding = 0f;
    private float longScaleLength;
    private float shortScaleLength;
    /**
     * Scan cursor shared by getArea and drawBg; getArea leaves it just past the run it found, and
     * drawBg derives the run's bounds from it.
     */
    private int idx = 0;

    private void drawScale(Canvas canvas) {
        // Ticks at i = 1 to 23 split the width into 24 hour slots; the two outer edges come from
        // the border. Hours 4, 8, 12, 16 and 20 get the long tick.
        for (int i = 1; i <= 23; i++) {
            if (i % 4 == 0) {
                // Uses linePaint without creating it, which works because onDraw calls drawBorder
                // first.
                canvas.drawLine(i * padding, 0, i * padding, longScaleLength, linePaint);
                canvas.drawLine(i * padding, height - longScaleLength, i * padding, height, linePaint);
            } else {
                canvas.drawLine(i * padding, 0, i * padding, shortScaleLength, linePaint);
                canvas.drawLine(i * padding, height - shortScaleLength, i * padding, height, linePaint);
            }
        }
    }

    /**
     * Returns the length of the next run of marked seconds starting at idx
     * (or at the current position when idx is negative) and moves past it.
     */
    private int getArea(int idx) {
        if (idx < 0) {
            idx = this.idx;
        }
        int count = 0;
        boolean isInterval = false;
        while (idx < intervals.length) {
            if (intervals[idx]) {
                count++;
                isInterval = true;
            } else if (isInterval) {
                break;
            }
            idx++;
        }
        // When no marked second is left, the loop runs to the end, idx becomes intervals.length
        // and the result is 0, which ends drawBg's loop.
        this.idx = idx;
        return count;

    }

    private void drawBg(int start, int end, Canvas canvas) {
        if (bgPaint == null) {
            bgPaint = new Paint();
            bgPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
            bgPaint.setAntiAlias(true);
            bgPaint.setDither(true);
            bgPaint.setStyle(Paint.Style.FILL);
        }
        // Maps a second to x = second / 86400 * (width - 10) + 5, keeping a 5px inset on each
        // side. With width 490, second 43200 (noon) lands at 0.5 * 480 + 5 = 245.
        canvas.drawRoundRect(new RectF(1f * start / secondsOfDay * (width - 10) + 5, 5, 1f * end / secondsOfDay * (width - 10) + 5, height - 5), 20f, 20f, bgPaint);
    }

    private void drawBg(Canvas canvas) {
        // Resets the cursor so each redraw rescans the whole day.
        idx = 0;
        while (true) {
            int area = getArea(-1);
            if (area > 0) {
                // After getArea, idx is one past the run, so the run spans idx - area through idx
                // - 1. With idx 20 and area 10 that is seconds 10 to 19.
                drawBg(idx - area, idx - 1, canvas);
            } else {
                break;
            }
        }
    }

    private boolean isInit = false;

    private void initSize() {
        // The sizes are read on the first draw and read again whenever the view's size changes.
        if (isInit && width == getWidth() && height == getHeight()) return;
        isInit = true;
        width = getWidth();
        height = getHeight();
        // With a width of 480, padding is 20px per hour and the hour-12 tick sits at x = 240.
        padding = width / 24f;
        longScaleLength = height / 4f;
        shortScaleLength = height / 8f;
    }

    /**
     * The end is exclusive. When start is not below end, nothing is marked.
     */
    private void setInterval(int start, int end, boolean val) {
        for (int i = start; i < end; i++) {
            intervals[i] = val;
        }
    }

    /**
     * Marks the seconds from start up to, but not including, end, and only when both times passed
     * validation. Returns this for chaining. Nothing is redrawn until flush or another
     * invalidation.
     */
    public Ruler addTime(Time start, Time end) {
        if (start.getValidate() && end.getValidate()) {
            setInterval(start.computeSeconds(), end.computeSeconds(), true);
        }
        return this;
    }

    public Ruler clearTime() {
        setInterval(0, intervals.length, false);
        return this;
    }

    private Paint.FontMetrics fontMetrics;

    public void drawTxt(Canvas canvas) {
        if (txtPaint == null) {
            txtPaint = new Paint();
            txtPaint.setColor(context.getResources().getColor(R.color.ruler_txt));
            txtPaint.setTextAlign(Paint.Align.CENTER);
            txtPaint.setTextSize(50);
            txtPaint.setStrokeWidth(8);
            txtPaint.setAntiAlias(true);
            fontMetrics = txtPaint.getFontMetrics();
        }
        // Moves the baseline so the text's full height, from top to bottom, is centred on the
        // view's vertical middle. fontMetrics is captured once, when txtPaint is created with its
        // fixed size of 50.
        float baseline = height / 2f + (fontMetrics.bottom - fontMetrics.top) / 2
                - fontMetrics.bottom;
        canvas.drawText(txt, width / 2f, baseline, txtPaint);
    }

    public void flush() {
        // Schedules onDraw, which picks up changes made by addTime, clearTime and setTxt.
        this.invalidate();
    }

    public static class Time {
        private int hour;
        private int minute;
        private int second;
        private boolean isValidate;

        public Time(int hour, int minute, int second) {
            this.hour = hour;
            this.minute = minute;
            this.second = second;
            setIsValidate();
        }

        /**
         * @param time A value like 00:00:00
         */
        public Time(String time) {
            String[] times = time.split(":");
            if (times.length > 0) {
                hour = Integer.parseInt(times[0]);
            }
            if (times.length > 1) {
                minute = Integer.parseInt(times[1]);
            }
            if (times.length > 2) {
                second = Integer.parseInt(times[2]);
            }
            setIsValidate();
        }

        private void setIsValidate() {
            // Accepts hour 0 to 24 and minute and second 0 to 59. 24:00:00 stays as it is and
            // gives 86400, the exclusive end for a span reaching midnight. An hour of 24 with a
            // nonzero minute or second is wrapped to hour 0.
            if (hour >= 0 && hour <= 24) {
                if (minute >= 0 && minute <= 59) {
                    if (second >= 0 && second <= 59) {
                        isValidate = true;
                        if (hour == 24 && (minute > 0 || second > 0)) {
                            hour = 0;
                        }
                    } else {
                        isValidate = false;
                    }
                } else {
                    isValidate = false;
                }
            } else {
                isValidate = false;
            }
        }

        public int computeSeconds() {
            // For example, 01:02:03 gives 3600 + 120 + 3 = 3723.
            return hour * 60 * 60 + minute * 60 + second;
        }

        public boolean getValidate() {
            return isValidate;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: sizes first, then the border, which creates linePaint, then the blocks,
        // the ticks over them and the text on top.
        initSize();
        drawBorder(canvas);
        drawBg(canvas);
        drawScale(canvas);
        drawTxt(canvas);
        super.onDraw(canvas);
    }

    private Context context;

    private String txt = "";

    public Ruler setTxt(String txt) {
        this.txt = txt;
        return this;
    }

}
