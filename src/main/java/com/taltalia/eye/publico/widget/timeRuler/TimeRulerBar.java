/*
 * A zoomable timeline view built on BaseScaleBar that turns epoch-millisecond times into pixels
 * around a cursor and paints colored recording segments, a time label over the cursor and an
 * optional selection window with draggable edges. Zooming reaches onScale, which picks one of five
 * tick modes from the visible span; setMode turns a mode into tick intervals and, when asked, a
 * scale ratio. Segment lists arrive as TimeShaftRegionItem lists held in TimeBean objects, either
 * as one current scale or keyed by lane position in mColorScaleList. onEndTickDraw draws from that
 * map, as four stacked lanes or one tall lane. The touch listener moves the selection edges, and
 * getSelectStartTime and getSelectEndTime turn edge pixels back into times.
 */
package com.taltalia.eye.publico.widget.timeRuler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Serves as its own TickMarkStrategy once init registers it, so this class supplies the text,
 * size, color and visibility of tick labels.
 */
public class TimeRulerBar extends BaseScaleBar implements BaseScaleBar.TickMarkStrategy {
    public static final String MODE_UINT_1_MIN = "unit 1 minute";
    public static final String MODE_UINT_5_MIN = "unit 5 minute";
    public static final String MODE_UINT_10_MIN = "unit 10 minute";
    public static final String MODE_UINT_30_MIN = "unit 30 minute";
    public static final String MODE_UINT_1_HOUR = "unit 1 hour";

    /**
     * Visible time span in milliseconds that each mode aims for: 15 minutes, 30 minutes, 1 hour, 2
     * hours and 8 hours. setMode turns the span into a scale ratio, and updateMode uses the same
     * values as zoom thresholds.
     */
    public static final long MODE_UINT_1_MIN_VALUE = 15 * 60 * 1000;
    public static final long MODE_UINT_5_MIN_VALUE = 30 * 60 * 1000;
    public static final long MODE_UINT_10_MIN_VALUE = 60 * 60 * 1000;
    public static final long MODE_UINT_30_MIN_VALUE = 2 * 60 * 60 * 1000;
    public static final long MODE_UINT_1_HOUR_VALUE = 8 * 60 * 60 * 1000;

    /**
     * Indexed recording segments: for each idx from 0 up to getSize(), a fill color and start and
     * end times in epoch milliseconds, placed by the draw methods with (time - cursorValue) *
     * unitPixel + cursorPosition.
     */
    public interface ColorScale {
        int getSize();

        @ColorInt
        int getColor(int idx);

        long getStart(int idx);

        long getEnd(int idx);

        List<TimeShaftRegionItem> getData();
    }

    /**
     * Limits mode values to the five constants; setMode throws for any other string.
     */
    @StringDef({MODE_UINT_1_MIN, MODE_UINT_5_MIN, MODE_UINT_10_MIN, MODE_UINT_30_MIN, MODE_UINT_1_HOUR})
    public @interface Mode {
    }

    /**
     * Single current scale, read by getColorScale and getTimeShaftData; the drawing code reads
     * mColorScaleList instead.
     */
    private ColorScale mColorScale;
    //大分屏用的数据集合，key是大分屏的索引
    private HashMap<Integer, ColorScale> mColorScaleList = new HashMap<>(4);

    /**
     * Starts as the 1-minute mode, so init's setRange skips reapplying a mode and its later
     * setMode(MODE_UINT_1_HOUR) is not cut short by the equality check.
     */
    @Mode
    private String mMode = MODE_UINT_1_MIN;

    private OnModeChangeListener onModeChangeListener;

    public void setOnSelectedTimeListener(OnSelectedTimeListener onSelectedTimeListener) {
        this.onSelectedTimeListener = onSelectedTimeListener;
    }

    private OnSelectedTimeListener onSelectedTimeListener;

    //上一个模式
    String lastMode = TimeRulerBar.MODE_UINT_1_HOUR;

    private Paint mTickPaint;
    private Paint mColorCursorPaint;
    private Paint selectAreaPaint;

//    录像区域偏移，默认为0
    private float videoAreaOffset;
//    录像高度
    private float videoAreaHeight;
//    刻度文字颜色
    private int tickValueColor;
//     文字高度
    private float tickValueSize;
//     光标背景色
    private int cursorBackgroundColor;
//     光标文字高度
    private float cursorValueSize;
//     选择片段时框线宽度
    private float selectTimeStrokeWidth;

    /**
     * Pixel x of the selection's left and right edges; -1 means not placed yet, which
     * drawSelectTimeArea replaces on its next draw and the getSelect*Time methods answer with a
     * fixed 2.5-minute offset.
     */
    private float selectTimeAreaDistanceLeft = -1;
    private float selectTimeAreaDistanceRight = -1;
    /**
     * Drag limits, set once together with the first edge positions: the left edge only moves while
     * x is greater than minTimeAreaDistanceLeft and the right edge while x is less than
     * maxTimeAreaDistanceRight.
     */
    private float minTimeAreaDistanceLeft = -1;
    private float maxTimeAreaDistanceRight = -1;
//     录像区域背景色
    private final int colorScaleBackground;

    /**
     * Cursor label format with seconds; simpleDateFormat below gives HH:mm for tick labels, and
     * both use the default time zone.
     */
    SimpleDateFormat cursorDateFormat = new SimpleDateFormat("HH:mm:ss");

    private boolean drawCursorContent;

    public boolean isPicMode = false;
    /**
     * Set on ACTION_DOWN when a touch grabs the left or right edge; while either is true onTouch
     * consumes events and the parent may not intercept them.
     */
    public boolean isChangeZoneStart = false;
    public boolean isChangeZoneEnd = false;

    /**
     * Height in pixels of the cursor triangle, shared by drawCursor and calcContentHeight so the
     * space reserved matches what is drawn.
     */
    private float mTriangleHeight = 10;
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

    public TimeRulerBar(Context context) {
        this(context, null);
    }

    /**
     * Reads sizes and colors from the TimeRulerBar styleable, with defaults of 10sp lane height,
     * 8sp tick text, 10sp cursor text, black text, red cursor and a transparent lane background.
     * These must be read before init, which copies tickValueColor and tickValueSize into the tick
     * paint.
     */
    public TimeRulerBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TimeRulerBar);
        videoAreaHeight = array.getDimension(R.styleable.TimeRulerBar_videoAreaHeight, SizeUtils.sp2px(getContext(), 10));
        videoAreaOffset = array.getDimension(R.styleable.TimeRulerBar_videoAreaOffset, SizeUtils.sp2px(getContext(), 0));
        tickValueColor = array.getColor(R.styleable.TimeRulerBar_tickValueColor, Color.BLACK);
        tickValueSize = array.getDimension(R.styleable.TimeRulerBar_tickValueSize, SizeUtils.sp2px(getContext(), 8));
        cursorBackgroundColor = array.getColor(R.styleable.TimeRulerBar_cursorBackgroundColor, Color.RED);
        cursorValueSize = array.getDimension(R.styleable.TimeRulerBar_cursorValueSize, SizeUtils.sp2px(getContext(), 10));
        colorScaleBackground = array.getColor(R.styleable.TimeRulerBar_colorScaleBackground, Color.TRANSPARENT);
        drawCursorContent = array.getBoolean(R.styleable.TimeRulerBar_drawCursorContent, true);
        array.recycle();
        init();
    }

    public void setOnModeChangeListener(OnModeChangeListener onModeChangeListener) {
        this.onModeChangeListener = onModeChangeListener;
    }

    public void setMode(@Mode String mode) {
        setMode(mode, true);
    }

    public void setShowCursor(boolean show) {
        this.drawCursorContent = show;
        invalidate();
    }

    public ColorScale getColorScale() {
        return mColorScale;
    }

    /**
     * Vertical padding added to the cursor label's text height; init replaces the 20 with 6dp.
     */
    float tickValueBoundOffsetH = 20;

    /**
     * Maps a mode to a pair of tick intervals in milliseconds and passes them to updateScaleInfo;
     * with needSetScale it also sets the zoom so the screen shows the mode's span. Example:
     * MODE_UINT_30_MIN gives 30 and 10 minutes and a ratio of getMinScreenSpanValue() / 7,200,000.
     * An equal mode returns before any work; an unknown one throws RuntimeException.
     */
    public void setMode(@Mode String mode, boolean needSetScale) {
        if (mMode == mode) {
            return;
        }

        long minTickInterval = 1;
        long keyTickInterval;
        // 屏幕显示的时间跨度
        long range;
        switch (mode) {
            case MODE_UINT_1_MIN:
                mMode = mode;
                minTickInterval = 60 * 1000;
                keyTickInterval = 60 * 1000;
                range = MODE_UINT_1_MIN_VALUE;
                break;
            case MODE_UINT_5_MIN:
                mMode = mode;
                minTickInterval = 5 * 60 * 1000;
                keyTickInterval = 60 * 1000;
                range = MODE_UINT_5_MIN_VALUE;
                break;
            case MODE_UINT_10_MIN:
                mMode = mode;
                minTickInterval = 10 * 60 * 1000;
                keyTickInterval = 5 * 60 * 1000;
                range = MODE_UINT_10_MIN_VALUE;
                break;
            case MODE_UINT_30_MIN:
                mMode = mode;
                minTickInterval = 30 * 60 * 1000;
                keyTickInterval = 10 * 60 * 1000;
                range = MODE_UINT_30_MIN_VALUE;
                break;
            case MODE_UINT_1_HOUR:
                mMode = mode;
                minTickInterval = 60 * 60 * 1000;
                keyTickInterval = 30 * 60 * 1000;
                range = MODE_UINT_1_HOUR_VALUE;
                break;
            default:
                throw new RuntimeException("not support mode: " + mode);
        }

        updateScaleInfo(minTickInterval, keyTickInterval);
        // updateMode passes false, so a mode picked from the current zoom changes only the ticks
        // and leaves the zoom the user set.
        if (needSetScale) {
            setScaleRatio(getMinScreenSpanValue() * 1.0f / range);
        }
    }


    void init() {
        tickValueBoundOffsetH = SizeUtils.dp2px(getContext(), 6);
        selectTimeStrokeWidth = SizeUtils.dp2px(getContext(), 2);

        mTickPaint = new Paint();
        mTickPaint.setColor(tickValueColor);
        mTickPaint.setAntiAlias(true);
        mTickPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTickPaint.setTextAlign(Paint.Align.CENTER);
        mTickPaint.setTextSize(tickValueSize);
        mTickPaint.setStrokeWidth(1f);
        mTickPaint.setDither(true);

        mColorCursorPaint = new Paint();
        mColorCursorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mColorCursorPaint.setDither(true);

        // From here on getScaleValue, disPlay, getColor and getSize below decide how ticks are
        // labelled.
        setTickMarkStrategy(this);

        // The range starts at midnight on January 1 of the current year; the end sets month index
        // 12, which the lenient default Calendar carries into January of the next year, day 30 at
        // 23:59:59.999.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.MONTH, Calendar.JANUARY);
        instance.set(Calendar.DAY_OF_MONTH, 1);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        long startTime = instance.getTimeInMillis();

        instance.set(Calendar.MONTH, 12);
        instance.set(Calendar.DAY_OF_MONTH, 30);
        instance.set(Calendar.HOUR_OF_DAY, 23);
        instance.set(Calendar.MINUTE, 59);
        instance.set(Calendar.SECOND, 59);
        instance.set(Calendar.MILLISECOND, 999);
        long endTime = instance.getTimeInMillis();

        // setRange runs while mMode is still the 1-minute mode, so its override skips setMode; the
        // next line then applies the hour mode and its scale.
        setRange(startTime, endTime);
        setMode(TimeRulerBar.MODE_UINT_1_HOUR);

        selectAreaPaint = new Paint();
        selectAreaPaint.setAntiAlias(true);
        selectAreaPaint.setStrokeWidth(4);
        selectAreaPaint.setDither(true);
        selectAreaPaint.setColor(getResources().getColor(R.color.red));
        selectAreaPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Edge grabbing uses a 50 px tolerance. A touch near the left edge grabs it, except when
        // right minus left is at most minTimeAreaDistanceLeft + 1 and the left edge is within 50
        // px of that limit; then only a touch also within 50 px of the right edge grabs the right
        // edge. A touch away from the left edge grabs the right edge when near it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (Math.abs(event.getX() - selectTimeAreaDistanceLeft) < 50) {
                            if (selectTimeAreaDistanceRight - selectTimeAreaDistanceLeft <= minTimeAreaDistanceLeft + 1 && selectTimeAreaDistanceLeft - minTimeAreaDistanceLeft <= 50) {
                                if (Math.abs(event.getX() - selectTimeAreaDistanceRight) < 50) {
                                    isChangeZoneEnd = true;
                                    // Stops parent views from intercepting the rest of this
                                    // gesture while an edge is held.
                                    getParent().requestDisallowInterceptTouchEvent(true);
                                }
                            } else {
                                isChangeZoneStart = true;
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        } else {
                            if (Math.abs(event.getX() - selectTimeAreaDistanceRight) < 50) {
                                isChangeZoneEnd = true;
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        // The left edge moves only while grabbed and while the finger is nearer to
                        // it than to the right edge; at or left of minTimeAreaDistanceLeft it
                        // stays put and onMinTime fires instead of onDragging.
                        if (Math.abs(x - selectTimeAreaDistanceLeft) < Math.abs(x - selectTimeAreaDistanceRight) && isChangeZoneStart) {
                            if (x > minTimeAreaDistanceLeft) {
                                selectTimeAreaDistanceLeft = x;
                                if (onSelectedTimeListener != null) {
                                    onSelectedTimeListener.onDragging(getSelectStartTime(), getSelectEndTime());
                                }
                            } else {
                                if (onSelectedTimeListener != null) {
                                    onSelectedTimeListener.onMinTime();
                                }
                            }
                        } else if (isChangeZoneEnd) {
                            // The right edge stays put at or beyond maxTimeAreaDistanceRight and
                            // reports onMaxTime instead.
                            if (x < maxTimeAreaDistanceRight) {
                                selectTimeAreaDistanceRight = x;
                                if (onSelectedTimeListener != null) {
                                    onSelectedTimeListener.onDragging(getSelectStartTime(), getSelectEndTime());
                                }
                            } else {
                                if (onSelectedTimeListener != null) {
                                    onSelectedTimeListener.onMaxTime();
                                }
                            }
                        }
                        postInvalidate();
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Releases the grab and lets parents intercept touches again.
                        if (isChangeZoneStart) {
                            isChangeZoneStart = false;
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (isChangeZoneEnd) {
                            isChangeZoneEnd = false;
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                // Consumes the event only while an edge is held, so other touches go on to the
                // view's own touch handling.
                return isChangeZoneStart || isChangeZoneEnd;
            }
        });
    }

    @Override
    protected int calcContentHeight(float scale) {
        final int baseHeight = super.calcContentHeight(scale);

        mColorCursorPaint.setTextSize(cursorValueSize);
        final Paint.FontMetrics fontMetrics = mColorCursorPaint.getFontMetrics();

        // Cursor area is the triangle, the label padding, the text line height and a 5 px margin.
        // Example: 10 + 18 + 40 + 5 = 73 px.
        final int cursorHeight = (int) (mTriangleHeight + tickValueBoundOffsetH + Math.ceil(fontMetrics.bottom - fontMetrics.top)) + 5;
        // Adds the key tick height, divides by scale and rounds to nearest with +0.5f; e.g. (73 +
        // 30) / 1.0 gives 103, used only if larger than the base height.
        return Math.max(baseHeight, (int) ((cursorHeight + getKeyTickHeight()) / scale + 0.5f));
    }

    @Override
    protected void onScale(ScaleMode scaleMode, float currentScaleRatio) {
        // The span is compared against millisecond thresholds in updateMode; e.g. a span of
        // 10,800,000 (3 h) is above 2 h but not 8 h and selects the 30-minute mode.
        float span = getWidth() / currentScaleRatio;
        updateMode(span);
    }

    /**
     * Truncates to whole seconds: 970,100 becomes 970,000; negative values truncate toward zero.
     */
    private long convertData(Long value) {
        return value / 1000 * 1000;
    }

    /**
     * Without a placed left edge, returns cursor time minus 150,000 ms. Otherwise the pixel gap
     * from the cursor to the edge, less half the stroke to reach the line's inner side, is divided
     * by unitPixel (pixels per millisecond) and subtracted. Example: cursor at x 500 and value
     * 1,000,000, edge at 300, stroke 2, unitPixel 0.01: 199 / 0.01 = 19,900, giving 980,100 and
     * then 980,000.
     */
    public long getSelectStartTime() {
        if (selectTimeAreaDistanceLeft == -1) {
            return mCursorValue - (2 * 60 * 1000 + 30 * 1000);
        }
        return convertData(mCursorValue - (long) ((mCursorPosition - selectTimeAreaDistanceLeft - selectTimeStrokeWidth / 2) / getUnitPixel()));
    }

    /**
     * Mirror of getSelectStartTime: cursor plus 150,000 ms without a placed edge, else the gap
     * from the cursor to the right edge's inner side converted to milliseconds and added.
     */
    public long getSelectEndTime() {
        if (selectTimeAreaDistanceRight == -1) {
            return mCursorValue + 2 * 60 * 1000 + 30 * 1000;
        }
        return convertData(mCursorValue + (long) ((selectTimeAreaDistanceRight - mCursorPosition - selectTimeStrokeWidth / 2) / getUnitPixel()));
    }

    /**
     * Builds a new TimeShaftRegionItem from the current selection times and calls showInfo on it
     * before returning.
     */
    public TimeShaftRegionItem getSelectZone() {
        long start = getSelectStartTime();
        long end = getSelectEndTime();
        TimeShaftRegionItem item = new TimeShaftRegionItem();
        item.setBeginTime(start);
        item.setEndTime(end);
        item.showInfo();
        return item;
    }

    /**
     * The four-lane layout draws every lane, grey where a lane has no data; otherwise the single
     * tall lane is drawn only when mColorScaleList holds a scale for currentPosition.
     */
    @Override
    protected void onEndTickDraw(Canvas canvas) {
        if (isFourPlay) {
            drawOneView(canvas);
            drawTwoView(canvas);
            drawThreeView(canvas);
            drawFourView(canvas);
        } else {
            if (mColorScaleList != null && mColorScaleList.get(currentPosition) != null) {
                drawLargeView(canvas);
            }
        }
    }

    /**
     * Fills the full four-lane height, from the baseline up by 4 × videoAreaHeight, with the
     * background color, then draws one rectangle per segment of the current position's scale.
     */
    private void drawLargeView(Canvas canvas) {
        final int offsetLeft = getScrollX();
        final int offsetRight = offsetLeft + getWidth();
        final float top = getBaselinePosition();
        final float bottom = getBaselinePosition() - videoAreaHeight * 4;
        final float cursorPosition = getCursorPosition();
        final long cursorValue = getCursorValue();
        final float unitPixel = getUnitPixel();

        mColorCursorPaint.setColor(colorScaleBackground);
        canvas.drawRect(offsetLeft, top, offsetRight, bottom, mColorCursorPaint);
        final int size = mColorScaleList.get(currentPosition).getSize();
        RectF rectF = new RectF();
        rectF.top = top;
        rectF.bottom = bottom;
        for (int i = 0; i < size; ++i) {
            long start;
            long end;
            start = mColorScaleList.get(currentPosition).getStart(i);
            end = mColorScaleList.get(currentPosition).getEnd(i);

            float offsetStart;
            float offsetEnd;
            // A zero-length segment gets 1000 ms worth of pixels so it stays visible; at unitPixel
            // 0.01 that is 10 px.
            if (start == end) {
                offsetStart = (start - cursorValue) * unitPixel + cursorPosition;
                offsetEnd = (end - cursorValue) * unitPixel + cursorPosition + 1000 * unitPixel;
            } else {
                offsetStart = (start - cursorValue) * unitPixel + cursorPosition;
                offsetEnd = (end - cursorValue) * unitPixel + cursorPosition;
            }
            // Skips segments lying wholly outside the visible window from scrollX to scrollX +
            // width.
            if (offsetEnd < offsetLeft || offsetStart > offsetRight) {
                continue;
            }

            rectF.left = offsetStart;
            rectF.right = offsetEnd;
            mColorCursorPaint.setColor(mColorScaleList.get(currentPosition).getColor(i));
            canvas.drawRect(rectF, mColorCursorPaint);

        }
    }

    /**
     * Lane 0, the topmost: from 4 to 3 lane heights above the baseline, ending 2 px short to leave
     * a gap above lane 1. Missing or empty data paints the lane grey and returns. Segments are
     * placed as stored, without the zero-length widening of drawLargeView.
     */
    private void drawOneView(Canvas canvas) {
        final int offsetLeft = getScrollX();
        final int offsetRight = offsetLeft + getWidth();
        final float top = getBaselinePosition() - videoAreaHeight * 3 - 2;
        final float bottom = getBaselinePosition() - videoAreaHeight * 4;
        final float cursorPosition = getCursorPosition();
        final long cursorValue = getCursorValue();
        final float unitPixel = getUnitPixel();

        mColorCursorPaint.setColor(colorScaleBackground);
        canvas.drawRect(offsetLeft, top, offsetRight, bottom, mColorCursorPaint);
        // Keys are lane indexes 0 to 3, as stored by the setters that take a position.
        ColorScale scale = (mColorScaleList == null || mColorScaleList.size() <= 0 || mColorScaleList.get(0) == null) ? null : mColorScaleList.get(0);
        if (scale == null || scale.getSize() == 0) {
            mColorCursorPaint.setColor(getResources().getColor(R.color.grey));
            canvas.drawRect(offsetLeft, top, offsetRight, bottom, mColorCursorPaint);
            return;
        }

        RectF rectF = new RectF();
        rectF.top = top;
        rectF.bottom = bottom;
        for (int i = 0; i < scale.getSize(); ++i) {
            long start;
            long end;
            start = scale.getStart(i);
            end = scale.getEnd(i);
            float offsetStart = (start - cursorValue) * unitPixel + cursorPosition;
            float offsetEnd = (end - cursorValue) * unitPixel + cursorPosition;
            if (offsetEnd < offsetLeft || offsetStart > offsetRight) {
                continue;
            }
            rectF.left = offsetStart;
            rectF.right = offsetEnd;
            mColorCursorPaint.setColor(scale.getColor(i));
            canvas.drawRect(rectF, mColorCursorPaint);
        }

    }

    /**
     * Lane 1, from 3 to 2 lane heights above the baseline with the same 2 px gap, grey fill and
     * placement rules as lane 0.
     */
    private void drawTwoView(Canvas canvas) {
        final int offsetLeft = getScrollX();
        final int offsetRight = offsetLeft + getWidth();
        final float top = getBaselinePosition() - videoAreaHeight * 2 - 2;
        final float bottom = getBaselinePosition() - videoAreaHeight * 3;
        final float cursorPosition = getCursorPosition();
        final long cursorValue = getCursorValue();
        final float unitPixel = getUnitPixel();
        mColorCursorPaint.setColor(colorScaleBackground);
        canvas.drawRect(offsetLeft, top, offsetRight, bottom, mColorCursorPaint);
        ColorScale scale = (mColorScaleList == null || mColorScaleList.size() <= 0 || mColorScaleList.get(1) == null) ? null : mColorScaleList.get(1);
        if (scale == null || scale.getSize() == 0) {
            mColorCursorPaint.setColor(getResources().getColor(R.color.grey));
            canvas.drawRect(offsetLeft, top, offsetRight, bottom, mColorCursorPaint);
            return;
        }

        RectF rectF = new RectF();
        rectF.top = top;
        rectF.bottom = bottom;
        for (int i = 0; i < scale.getSize(); ++i) {
            long start;
            long end;
            start = scale.getStart(i);
            end = scale.getEnd(i);
            float offsetStart = (start - cursorValue) * unitPixel + cursorPosition;
            float offsetEnd = (end - cursorValue) * unitPixel + cursorPosition;
            if (offsetEnd < offsetLeft || offsetStart > offsetRight) {
                continue;
            }
            rectF.left = offsetStart;
            rectF.right = offsetEnd;
            mColorCursorPaint.setColor(scale.getColor(i));
            canvas.drawRect(rectF, mColorCursorPaint);
        }
    }

    /**
     * Lane 2, from 2 to 1 lane heights above the baseline, otherwise the same as lanes 0 and 1.
     */
    private void drawThreeView(Canvas canvas) {
        final int offsetLeft = getScrollX();
        final int offsetRight = offsetLeft + getWidth();
        final float top = getBaselinePosition() - videoAreaHeight - 2;
        final float bottom = getBaselinePosition() - videoAreaHeight * 2;
        final float cursorPosition = getCursorPosition();
        final long cursorValue = getCursorValue();
        final float unitPixel = getUnitPixel();
        mColorCursorPaint.setColor(colorScaleBackground);
        canvas.drawRect(offsetLeft, top, offsetRight, bottom, mColorCursorPaint);
        ColorScale scale = (mColorScaleList == null || mColorScaleList.size() <= 0 || mColorScaleList.get(2) == null) ? null : mColorScaleList.get(2);
        if (scale == null || scale.getSize() == 0) {
            mColorCursorPaint.setColor(getResources().getColor(R.color.grey));
            canvas.drawRect(offsetLeft, top, offsetRight, bottom, mColorCursorPaint);
            return;
        }

        RectF rectF = new RectF();
        rectF.top = top;
        rectF.bottom = bottom;
        for (int i = 0; i < scale.getSize(); ++i) {
            long start;
            long end;
            start = scale.getStart(i);
            end = scale.getEnd(i);
            float offsetStart = (start - cursorValue) * unitPixel + cursorPosition;
            float offsetEnd = (end - cursorValue) * unitPixel + cursorPosition;
            if (offsetEnd < offsetLeft || offsetStart > offsetRight) {
                continue;
            }
            rectF.left = offsetStart;
            rectF.right = offsetEnd;
            mColorCursorPaint.setColor(scale.getColor(i));
            canvas.drawRect(rectF, mColorCursorPaint);
        }
    }

    /**
     * Lane 3, nearest the baseline; it reaches the baseline itself, so it has no 2 px gap.
     */
    private void drawFourView(Canvas canvas) {
        final int offsetLeft = getScrollX();
        final int offsetRight = offsetLeft + getWidth();
        final float top = getBaselinePosition();
        final float bottom = getBaselinePosition() - videoAreaHeight;
        final float cursorPosition = getCursorPosition();
        final long cursorValue = getCursorValue();
        final float unitPixel = getUnitPixel();

        RectF rectF = new RectF();

        mColorCursorPaint.setColor(colorScaleBackground);
        canvas.drawRect(offsetLeft, top, offsetRight, bottom, mColorCursorPaint);
        ColorScale scale = (mColorScaleList == null || mColorScaleList.size() <= 0 || mColorScaleList.get(3) == null) ? null : mColorScaleList.get(3);
        if (scale == null || scale.getSize() == 0) {
            mColorCursorPaint.setColor(getResources().getColor(R.color.grey));
            canvas.drawRect(offsetLeft, top, offsetRight, bottom, mColorCursorPaint);
            return;
        }

        rectF.top = top;
        rectF.bottom = bottom;
        for (int i = 0; i < scale.getSize(); ++i) {
            long start;
            long end;
            start = scale.getStart(i);
            end = scale.getEnd(i);
            float offsetStart = (start - cursorValue) * unitPixel + cursorPosition;
            float offsetEnd = (end - cursorValue) * unitPixel + cursorPosition;
            if (offsetEnd < offsetLeft || offsetStart > offsetRight) {
                continue;
            }
            rectF.left = offsetStart;
            rectF.right = offsetEnd;
            mColorCursorPaint.setColor(scale.getColor(i));
            canvas.drawRect(rectF, mColorCursorPaint);
        }
    }

    /**
     * Stores one lane's data and moves the cursor to the calendar's time, making that lane
     * current. When either argument is null, the lane gets an empty TimeBean and setResetStatus
     * runs, but currentPosition and the cursor stay as they were.
     */
    public void setTimeShaftDataAndCurrentTime(List<TimeShaftRegionItem> list, Calendar calendar, int position) {
        if (calendar == null || list == null) {
            setColorScale(new TimeBean(null));
            mColorScaleList.put(position, new TimeBean(null));
            setResetStatus();
            invalidate();
        } else {
            mCalendar = calendar;
            TimeBean timeBean = new TimeBean(list);
            setColorScale(timeBean);
            mColorScaleList.put(position, timeBean);
            this.currentPosition = position;
            setCursorValue(mCalendar.getTimeInMillis());
        }
    }

    /**
     * Single-scale variant: only the current scale changes and mColorScaleList is untouched, so
     * drawing keeps using the earlier per-lane data; a null list with a calendar still moves the
     * cursor.
     */
    public void setTimeShaftDataAndCurrentTime(List<TimeShaftRegionItem> list, Calendar calendar) {
        if (calendar == null) {
            setColorScale(new TimeBean(null));
            setResetStatus();
            invalidate();
        } else {
            mCalendar = calendar;
            setColorScale(new TimeBean(list));
            setCursorValue(mCalendar.getTimeInMillis());
        }
    }

    /**
     * Mode chosen by the latest updateMode call, reported to onModeChangeListener.
     */
    @Mode
    private String tempMode = MODE_UINT_1_MIN;

    /**
     * Picks a mode from the visible span without rescaling: above 8 h the 1-hour mode, above 2 h
     * 30 minutes, above 1 h 10 minutes, above 15 minutes the 5-minute mode (both the 30-minute and
     * 15-minute thresholds lead there), otherwise 1 minute. The listener is told after every call,
     * even when the mode did not change.
     */
    protected void updateMode(float span) {
        if (span > MODE_UINT_1_HOUR_VALUE) {
            setMode(MODE_UINT_1_HOUR, false);
            tempMode = MODE_UINT_1_HOUR;
        } else if (span > MODE_UINT_30_MIN_VALUE) {
            setMode(MODE_UINT_30_MIN, false);
            tempMode = MODE_UINT_30_MIN;
        } else if (span > MODE_UINT_10_MIN_VALUE) {
            setMode(MODE_UINT_10_MIN, false);
            tempMode = MODE_UINT_10_MIN;
        } else if (span > MODE_UINT_5_MIN_VALUE) {
            setMode(MODE_UINT_5_MIN, false);
            tempMode = MODE_UINT_5_MIN;
        } else if (span > MODE_UINT_1_MIN_VALUE) {
            setMode(MODE_UINT_5_MIN, false);
            tempMode = MODE_UINT_5_MIN;
        } else {
            setMode(MODE_UINT_1_MIN, false);
            tempMode = MODE_UINT_1_MIN;
        }
        if (onModeChangeListener != null) {
            onModeChangeListener.onChangeMode(tempMode);
        }
    }

    /**
     * Static, so one calendar is shared by every TimeRulerBar; any setter taking a calendar
     * replaces it for all instances.
     */
    public static Calendar mCalendar;


    /**
     * Replaces only the single current scale and does not redraw; drawing reads mColorScaleList.
     */
    public void setColorScale(ColorScale colorScale) {
        mColorScale = colorScale;
    }

    public void setVideoAreaOffset(int startOffset) {
        this.videoAreaOffset = startOffset;
        invalidate();
    }

    /**
     * Fixed setScale levels 0, 200, 400, 600 and 800 go with the 1-hour, 30-, 10-, 5- and 1-minute
     * method names; each H variant passes false where the plain one passes true.
     */
    public void set1HourModel() {
        setScale(0, true);
    }


    public void set1HourModelH() {
        setScale(0, false);
    }

    public void set30MinModel() {
        setScale(200, true);
    }

    public void set30MinModelH() {
        setScale(200, false);
    }

    public void set10MinModel() {
        setScale(400, true);
    }

    public void set10MinModelH() {
        setScale(400, false);
    }

    public void set5MinModel() {
        setScale(600, true);
    }

    public void set5MinModelH() {
        setScale(600, false);
    }

    public void set1MinModel() {
        setScale(800, true);
    }

    public void set1MinModelH() {
        setScale(800, false);
    }

    /**
     * Reapplies the current mode's ticks and scale after the range changes, except in the 1-minute
     * mode.
     */
    @Override
    public void setRange(long start, long end) {
        super.setRange(start, end);
        if (mMode != TimeRulerBar.MODE_UINT_1_MIN) {
            setMode(mMode, true);
        }
    }

    /**
     * Tick strategy callbacks: every tick uses tickValueSize and tickValueColor, labels read
     * HH:mm, and only key ticks are shown.
     */
    @Override
    public float getSize(long tick, boolean isKey, float scale) {
        return tickValueSize;
    }

    public List<TimeShaftRegionItem> getTimeShaftData() {
        return getColorScale().getData();
    }

    /**
     * Returns the live per-lane map itself, so changes made through it affect what is drawn.
     */
    public HashMap<Integer, ColorScale> getTimeShaftDataFour() {
        return mColorScaleList;
    }

    @NonNull
    @Override
    public String getScaleValue(long tick, boolean isKey) {
        return simpleDateFormat.format(tick);
    }

    @Override
    public boolean disPlay(long tick, boolean isKey) {
        return isKey;
    }

    @Override
    public int getColor(long tick, boolean isKey) {
        return tickValueColor;
    }

    /**
     * A null list clears every lane and calls setResetStatus; a non-null list only replaces the
     * current scale and redraws, leaving lane data as it was.
     */
    public void setTimeShaftData(List<TimeShaftRegionItem> list) {
        if (list == null) {
            setColorScale(new TimeBean(null));
            mColorScaleList.clear();
            setResetStatus();
            invalidate();
        } else {
            setColorScale(new TimeBean(list));
            invalidate();
        }
    }

    /**
     * Stores the list, or an empty TimeBean for null, at position and makes that lane current;
     * null also calls setResetStatus. The cursor does not move here.
     */
    public void setTimeShaftData(List<TimeShaftRegionItem> list, int position) {
        if (list == null) {
            TimeBean timeBean = new TimeBean(null);
            setColorScale(timeBean);
            mColorScaleList.put(position, timeBean);
            this.currentPosition = position;
            setResetStatus();
            invalidate();
        } else {
            TimeBean timeBean = new TimeBean(list);
            setColorScale(timeBean);
            mColorScaleList.put(position, timeBean);
            this.currentPosition = position;
            invalidate();
        }
    }

    /**
     * After the base cursor, draws a downward triangle whose tip touches the top of the key ticks
     * and, above it, a pill-shaped label with the cursor time as HH:mm:ss.
     */
    @Override
    protected void drawCursor(Canvas canvas, float x, long value) {
        super.drawCursor(canvas, x, value);
        if (!drawCursorContent) {
            return;
        }
        final float keyTickHeight = getKeyTickHeight();
        final float baseHeight = getBaselinePosition();
        Path path = new Path();
        path.moveTo(x, baseHeight - keyTickHeight);
        // The triangle is 7 px wide and mTriangleHeight tall.
        path.lineTo(x - 3.5f, baseHeight - keyTickHeight - mTriangleHeight);
        path.lineTo(x + 3.5f, baseHeight - keyTickHeight - mTriangleHeight);
        path.close();
        mTickPaint.setColor(cursorBackgroundColor);
        canvas.drawPath(path, mTickPaint);

        String valueStr = cursorDateFormat.format(value);
        Rect valueNameBounds = new Rect();
        // mTickPaint keeps this text size and tickValueColor once this method returns.
        mTickPaint.setTextSize(cursorValueSize);
        mTickPaint.getTextBounds(valueStr, 0, valueStr.length(), valueNameBounds);

        final float boundOffsetW = 10;
        // The label box is the text bounds plus 10 px on each side and tickValueBoundOffsetH extra
        // height, centered on x, with its bottom 0.5 px below the triangle's top edge.
        RectF boundF = new RectF(0, 0, valueNameBounds.width() + 2 * boundOffsetW, valueNameBounds.height() + tickValueBoundOffsetH);
        boundF.offset(x - boundF.width() * 0.5f, 0.5f + baseHeight - keyTickHeight - mTriangleHeight - boundF.height());
        // A radius of half the width exceeds half the height, so the rounding is limited by the
        // box height and the ends become half circles.
        final float radius = 0.5f * boundF.width();
        mTickPaint.setColor(cursorBackgroundColor);
        canvas.drawRoundRect(boundF, radius, radius, mTickPaint);
        mTickPaint.setColor(tickValueColor);
        // Drawing the baseline at the box center plus half the text height centers the glyphs
        // vertically.
        canvas.drawText(valueStr, x, boundF.centerY() + valueNameBounds.height() * 0.5f, mTickPaint);
    }

    public String getCurrentMode() {
        return mMode;
    }

    public String getLaseMode() {
        return lastMode;
    }

    /**
     * saveLaseMode stores the current mode and setLaseMode restores it later through setMode, with
     * rescaling, when it differs.
     */
    public void saveLaseMode() {
        lastMode = mMode;
    }

    public void setLaseMode() {
        if (!Objects.equals(lastMode, mMode)) {
            setMode(lastMode);
        }
    }

    /**
     * With selection on, the first draw (edges below 1 px, including the unset -1) places the
     * edges at offset/2 minus half the stroke and 1.5 × offset plus half the stroke, and fixes
     * those as drag limits. Example: offset 400, stroke 6 gives 197 and 603. It then outlines the
     * area from the baseline to 2 px above the four lanes and reports the times to the listener on
     * every draw.
     */
    @Override
    protected void drawSelectTimeArea(Canvas canvas, float offset) {
        if (isSelectTimeArea) {
            if (selectTimeAreaDistanceLeft < 1) {
                selectTimeAreaDistanceLeft = offset - offset / 2 - selectTimeStrokeWidth / 2;
                minTimeAreaDistanceLeft = offset - offset / 2 - selectTimeStrokeWidth / 2;
            }

            if (selectTimeAreaDistanceRight < 1) {
                selectTimeAreaDistanceRight = offset + offset / 2 + selectTimeStrokeWidth / 2;
                maxTimeAreaDistanceRight = offset + offset / 2 + selectTimeStrokeWidth / 2;
            }

            selectAreaPaint.setStrokeWidth(selectTimeStrokeWidth);
            canvas.drawLine(selectTimeAreaDistanceLeft, getBaselinePosition() - videoAreaHeight * 4 - 2, selectTimeAreaDistanceLeft, getBaselinePosition(), selectAreaPaint);
            canvas.drawLine(selectTimeAreaDistanceRight, getBaselinePosition() - videoAreaHeight * 4 - 2, selectTimeAreaDistanceRight, getBaselinePosition(), selectAreaPaint);


            selectAreaPaint.setStrokeWidth(selectTimeStrokeWidth);
            canvas.drawLine(selectTimeAreaDistanceLeft, getBaselinePosition() - videoAreaHeight * 4 - 2, selectTimeAreaDistanceRight, getBaselinePosition() - videoAreaHeight * 4 - 2, selectAreaPaint);
            canvas.drawLine(selectTimeAreaDistanceLeft, getBaselinePosition(), selectTimeAreaDistanceRight, getBaselinePosition(), selectAreaPaint);

            if (onSelectedTimeListener != null) {
                onSelectedTimeListener.onDragging(getSelectStartTime(), getSelectEndTime());
            }
        }
    }

    /**
     * Switches onEndTickDraw between the four stacked lanes and the single tall lane.
     */
    public void setIsFourPlay(boolean isFourPlay) {
        this.isFourPlay = isFourPlay;
        invalidate();
    }

    public boolean isFourPlay = false;
    public int currentPosition = 0;

    /**
     * Replaces the shared static calendar and moves the cursor to its time; a null calendar
     * throws.
     */
    public void setCalendar(Calendar calendar) {
        mCalendar = calendar;
        setCursorValue(mCalendar.getTimeInMillis());
    }

    /**
     * Creates the shared calendar, set to the current time, when none has been set yet.
     */
    public Calendar getCurrentCalendar() {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(System.currentTimeMillis());
        }
        return mCalendar;
    }
}
