package com.taltalia.eye.publico.widget.timeRuler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A horizontal scale of values (times in milliseconds) under a cursor fixed in the middle of the
 * view. Dragging moves the value under the cursor; pinching zooms the scale between a shortest
 * span shown across the view ({@link #getMinScreenSpanValue()}) and 32 times that span. Ticks are
 * drawn every minTickInterval, key ticks (taller) every keyTickInterval; their labels come from
 * the {@link TickMarkStrategy}. Subclasses draw their own content over the ticks
 * ({@link #onEndTickDraw(Canvas)}), the cursor ({@link #drawCursor(Canvas, float, long)}) and a
 * selection ({@link #drawSelectTimeArea(Canvas, float)}).
 */
public abstract class BaseScaleBar extends View {

    /** The shortest span of values shown across the view: 15 minutes. */
    private static final long MIN_SCREEN_SPAN = 15 * 60 * 1000L;
    /** The longest span is this many times the shortest. */
    private static final float MAX_ZOOM_OUT = 32f;
    /** setScale's progress for the longest span (0) to the shortest. */
    private static final int SCALE_PROGRESS_MAX = 800;

    public enum ScaleMode {
        /** Zoomed in: a shorter span across the view. */
        ENLARGE,
        /** Zoomed out: a longer span across the view. */
        REDUCE
    }

    /** How ticks are labelled. */
    public interface TickMarkStrategy {
        boolean disPlay(long tick, boolean isKey);

        @NonNull
        String getScaleValue(long tick, boolean isKey);

        int getColor(long tick, boolean isKey);

        float getSize(long tick, boolean isKey, float scale);
    }

    /** Told when the user moves the value under the cursor. */
    public interface OnCursorListener {
        void onStartTrackingTouch(long cursorValue);

        void onProgressChanged(long cursorValue, boolean fromUser);

        void onStopTrackingTouch(long cursorValue);
    }

    /** The value under the cursor. */
    protected long mCursorValue;
    /** The x position of the cursor: the middle of the view. */
    protected float mCursorPosition;
    /** Whether a part of the scale is being selected (drawn by drawSelectTimeArea). */
    protected boolean isSelectTimeArea = false;

    private long rangeStart = 0;
    private long rangeEnd = Long.MAX_VALUE;
    private long minTickInterval = 60 * 1000L;
    private long keyTickInterval = 10 * 60 * 1000L;
    /** The zoom: 1 shows MIN_SCREEN_SPAN across the view, 1/32 a span 32 times as long. */
    private float scaleRatio = 1f / MAX_ZOOM_OUT;

    private final float tickHeight;
    private final float keyTickHeight;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;

    private TickMarkStrategy tickMarkStrategy;
    private OnCursorListener onCursorListener;
    private boolean isTracking = false;
    private float lastX;

    public BaseScaleBar(Context context) {
        this(context, null);
    }

    public BaseScaleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        tickHeight = SizeUtils.dp2px(context, 6);
        keyTickHeight = SizeUtils.dp2px(context, 12);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(1f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        cursorPaint.setColor(Color.RED);
        cursorPaint.setStrokeWidth(SizeUtils.dp2px(context, 2));
        mCursorValue = System.currentTimeMillis();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (factor == 1f || Float.isNaN(factor)) return false;
                setScaleRatioInternal(scaleRatio * factor, factor > 1 ? ScaleMode.ENLARGE : ScaleMode.REDUCE);
                return true;
            }
        });
    }

    // ---- settings ----

    public void setTickMarkStrategy(TickMarkStrategy tickMarkStrategy) {
        this.tickMarkStrategy = tickMarkStrategy;
        invalidate();
    }

    public void setOnCursorListener(OnCursorListener onCursorListener) {
        this.onCursorListener = onCursorListener;
    }

    /** The values the cursor can take. */
    public void setRange(long start, long end) {
        rangeStart = Math.min(start, end);
        rangeEnd = Math.max(start, end);
        setCursorValue(mCursorValue);
    }

    /** The spacing of the ticks and of the key ticks. */
    protected void updateScaleInfo(long minTickInterval, long keyTickInterval) {
        this.minTickInterval = Math.max(1, minTickInterval);
        this.keyTickInterval = Math.max(1, keyTickInterval);
        invalidate();
    }

    /** The shortest span of values shown across the view. */
    protected long getMinScreenSpanValue() {
        return MIN_SCREEN_SPAN;
    }

    /** The zoom, from 1 (the shortest span across the view) down to 1/32. */
    public void setScaleRatio(float ratio) {
        scaleRatio = clampRatio(ratio);
        invalidate();
    }

    /**
     * The zoom as a progress from 0 (the longest span) to 800 (the shortest); with notify the
     * subclass is told (onScale), as for a pinch.
     */
    public void setScale(int progress, boolean notify) {
        float t = Math.max(0, Math.min(SCALE_PROGRESS_MAX, progress)) / (float) SCALE_PROGRESS_MAX;
        float ratio = (float) Math.pow(MAX_ZOOM_OUT, t - 1);
        ScaleMode mode = ratio >= scaleRatio ? ScaleMode.ENLARGE : ScaleMode.REDUCE;
        if (notify) {
            setScaleRatioInternal(ratio, mode);
        } else {
            setScaleRatio(ratio);
        }
    }

    private float clampRatio(float ratio) {
        return Math.max(1f / MAX_ZOOM_OUT, Math.min(1f, ratio));
    }

    private void setScaleRatioInternal(float ratio, ScaleMode mode) {
        scaleRatio = clampRatio(ratio);
        onScale(mode, getUnitPixel());
        invalidate();
    }

    /** Puts this value under the cursor (kept within the range). */
    public void setCursorValue(long value) {
        mCursorValue = Math.max(rangeStart, Math.min(rangeEnd, value));
        invalidate();
    }

    public long getCursorValue() {
        return mCursorValue;
    }

    public float getCursorPosition() {
        return mCursorPosition;
    }

    /** Whether a part of the scale can be selected. */
    public void setZoneSelectMode(boolean isZoneSelect) {
        isSelectTimeArea = isZoneSelect;
        invalidate();
    }

    /** Ends a drag in progress and lays the scale out again. */
    public void setResetStatus() {
        isTracking = false;
        requestLayout();
        invalidate();
    }

    /** Pixels per value unit (per millisecond) at the current zoom. */
    public float getUnitPixel() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return width * scaleRatio / getMinScreenSpanValue();
    }

    /** The y of the scale's base line, at the bottom of the view. */
    protected float getBaselinePosition() {
        return getHeight() - getPaddingBottom() - 1;
    }

    protected float getKeyTickHeight() {
        return keyTickHeight;
    }

    /** The height the scale needs: key ticks and one line of labels. */
    protected int calcContentHeight(float scale) {
        textPaint.setTextSize(SizeUtils.sp2px(getContext(), 10));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (int) ((keyTickHeight + (fm.bottom - fm.top) + SizeUtils.dp2px(getContext(), 4)) / scale + 0.5f);
    }

    // ---- hooks for subclasses ----

    /** Told the zoom changed by a pinch (or setScale with notify): the new pixels per unit. */
    protected void onScale(ScaleMode scaleMode, float currentScaleRatio) {
    }

    /** Draws over the ticks. */
    protected void onEndTickDraw(Canvas canvas) {
    }

    /** Draws the cursor line at x. */
    protected void drawCursor(Canvas canvas, float x, long value) {
        canvas.drawLine(x, getPaddingTop(), x, getBaselinePosition(), cursorPaint);
    }

    /** Draws the selection around the cursor at x = offset. */
    protected void drawSelectTimeArea(Canvas canvas, float offset) {
    }

    // ---- measure and draw ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = calcContentHeight(1f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCursorPosition = w / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCursorPosition = getWidth() / 2f;
        float baseline = getBaselinePosition();
        float unitPixel = getUnitPixel();
        canvas.drawLine(0, baseline, getWidth(), baseline, linePaint);

        long leftValue = (long) (mCursorValue - mCursorPosition / unitPixel);
        long rightValue = (long) (mCursorValue + (getWidth() - mCursorPosition) / unitPixel);
        long zone = java.util.TimeZone.getDefault().getOffset(mCursorValue);
        long firstTick = leftValue - Math.floorMod(leftValue + zone, minTickInterval);
        for (long tick = firstTick; tick <= rightValue + minTickInterval; tick += minTickInterval) {
            if (tick < rangeStart || tick > rangeEnd) continue;
            float x = (tick - mCursorValue) * unitPixel + mCursorPosition;
            boolean isKey = Math.floorMod(tick + zone, keyTickInterval) == 0;
            canvas.drawLine(x, baseline, x, baseline - (isKey ? keyTickHeight : tickHeight), linePaint);
            if (tickMarkStrategy != null && tickMarkStrategy.disPlay(tick, isKey)) {
                textPaint.setColor(tickMarkStrategy.getColor(tick, isKey));
                textPaint.setTextSize(tickMarkStrategy.getSize(tick, isKey, scaleRatio));
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                canvas.drawText(tickMarkStrategy.getScaleValue(tick, isKey), x,
                        baseline - keyTickHeight - fm.bottom - 2, textPaint);
            }
        }
        onEndTickDraw(canvas);
        drawCursor(canvas, mCursorPosition, mCursorValue);
        drawSelectTimeArea(canvas, mCursorPosition);
    }

    // ---- touch ----

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                isTracking = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onCursorListener != null) onCursorListener.onStartTrackingTouch(mCursorValue);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastX = event.getX(0);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isTracking || scaleDetector.isInProgress() || event.getPointerCount() > 1) {
                    lastX = event.getX(0);
                    return true;
                }
                float dx = event.getX() - lastX;
                lastX = event.getX();
                setCursorValue(mCursorValue - (long) (dx / getUnitPixel()));
                if (onCursorListener != null) onCursorListener.onProgressChanged(mCursorValue, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (isTracking) {
                    isTracking = false;
                    if (onCursorListener != null) onCursorListener.onStopTrackingTouch(mCursorValue);
                }
                return true;
            default:
                return true;
        }
    }
}
