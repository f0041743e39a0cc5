/*
 * Draws a horizontal time ruler whose center line marks the current time, with tick labels and
 * colored bars for recorded spans, and lets the user drag, fling and pinch it and, in zone mode,
 * pick a range with two handles. The center time is mHour plus mOffset, the pixel distance from
 * that hour's tick to the center. Touch and fling change mOffset, updateOffsetAndValue folds whole
 * hours into mHour, and each draw turns the pair back into minutes, seconds and the static
 * mCalendar. Spans for up to four channels come from timeShaftDataFour and are drawn in stacked
 * rows.
 */
package com.taltalia.eye.publico.widget.timescaleshaft;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Scroller;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 播放录像 时间刻度尺
 */
public class TimeScaleShaft extends View {
    /**
     * Ticks per hour for each zoom mode, so one tick spacing covers 60 / mode minutes: MODE_1
     * labels whole hours, MODE_2 half hours, MODE_6 ten minutes and MODE_60 single minutes.
     * getTimeStr has label formats for 1, 2, 6, 12, 30 and 60.
     */
    private static final int MODE_1 = 1;
    private static final int MODE_2 = 2;
    private static final int MODE_6 = 6;
    private static final int MODE_12 = 12;
    private static final int MODE_30 = 30;
    private static final int MODE_60 = 60;
    private static final int MODE_360 = 360;
    private static final int MODE_3600 = 3600;
    /**
     * Stroke widths are raw pixels, unlike the text sizes and heights below, which are converted
     * from sp or dp.
     */
    private static final int STROKE_WIDTH_DEFAULT = 2;
    private static final int STROKE_WIDTH_MIDDLE_LINE = 3;

    private static final int TEXT_SIZE_DEFAULT = 14;
    private static final int TEXT_SIZE_MIDDLE = 14;

    /**
     * Height in dp of one row. Its pixel value is lineBottom - lineTop, and every bar, tick and
     * line above the labels sits at a multiple of it.
     */
    private static final int SCALE_LINE_HEIGHT = 10;

    /**
     * Fixed ticks per hour while zone select is on, giving 10 minutes per tick. It is also the
     * divisor that damps each pinch step in relativeScale.
     */
    private static final int SCALE_RATIO = 6;
    /**
     * Spacing in dp between neighboring ticks; converted once into scaleUnitWidth in initData.
     */
    private static final int SCALE_UNIT_INTERVAL = 48;

    /**
     * Mirror the laid-out size from onLayout and stay 0 until the first layout.
     */
    private float mWidth, mHeight;
    /**
     * Pixel distance from the tick of mHour to the center line, kept in [0, one hour's width) by
     * updateOffsetAndValue. One hour spans scaleUnitWidth * getScaleNum() pixels.
     */
    private float mOffset;
    private Scroller mScroller;
    private int mMinVelocity;
    private boolean isTouchTime;
    private View.OnClickListener onTimeClickListener;

    private float mPivotX, mPivotY;
    private TextPaint mTextPaint;
    private Paint mScaleLinePaint, mCurrentScaleLinePaint;
    private Paint mTimeRegionPaint;
    private float scaleUnitWidth;
    /**
     * Static; drawTimeText builds mCalendar from it only when mCalendar is null.
     */
    public static Date startDate;
    private Paint mTimeZonePaint;

    private Paint mScaleLinePaint2;
    private TextPaint mCurrentTimeTextPaint;
    private OnValueChangeListener mListener;
    private String timeStr;
    private Rect timeRect;
    private float textWidth = 0;
    private boolean isZoneSelect;
    private boolean isChangeZoneEnd;
    private boolean isChangeZoneStart;
    private float zoneLastX;
    private float minZonePx;
    private float maxZonePx;
    private float minZonePeriodPx; //单位像素
    private float zoneStartPx;
    private float zoneEndPx;
    /**
     * Set on touch down and on pinch start, cleared by notifyChangeOver. While it is true,
     * setCalendar and both setTimeShaftDataAndCurrentTime overloads ignore outside time updates so
     * they do not fight the user's gesture.
     */
    public boolean isDraggingScaleShaft;
    private QvObservable observable;
    /**
     * Static, so every instance reads and writes the same calendar. It holds the time under the
     * center line and is rewritten from mHour, mMinute and mSecond on each draw.
     */
    public static Calendar mCalendar;
    /**
     * Reused on each draw for the times at the view's left and right edges.
     */
    private Calendar leftCalendar;
    private Calendar rightCalendar;
    /**
     * Previous finger x during a drag, or previous Scroller x during a fling. countMoveEnd resets
     * it to 0 to match the x a fling starts from.
     */
    private float mLastX;
    /**
     * mHour can leave 0..23 after a drag; drawScaleLine wraps it and moves mCalendar by a day.
     */
    private int mHour, mMinute, mSecond;
    /**
     * Stored by the two-argument setTimeShaftDataAndCurrentTime and returned by getTimeShaftData.
     * Drawing reads timeShaftDataFour instead.
     */
    private List<TimeShaftRegionItem> timeShaftData;
    /**
     * Maps a channel index (0 to 3) to its recording spans. In four-play each index has its own
     * row; in single mode currentPosition picks the channel that is drawn.
     */
    private HashMap<Integer, List<TimeShaftRegionItem>> timeShaftDataFour = new HashMap<>(4);
    public boolean isPicMode = false;
    public boolean isFourPlay = false;
    public int currentPosition = 0;
    /**
     * Read once from the drawDownLine XML attribute; it only decides the text paint flags in
     * drawTimeText.
     */
    private final boolean drawDownLine;
    /**
     * Pixel bounds of the lowest row. drawScaleLine sets them on each draw and every region and
     * middle-line method reads them, so those methods must run after it.
     */
    private float lineTop;
    private float lineBottom;
    private Boolean isDrawBg = false;

    /**
     * Only a null argument changes the data: it clears every channel in timeShaftDataFour. A
     * redraw is requested in every case.
     */
    public void setTimeShaftData(List<TimeShaftRegionItem> timeShaftData) {
        if (timeShaftData == null){
            timeShaftDataFour.clear();
        }
        invalidate();
    }

    /**
     * Unless a drag or pinch is in progress, stores the list and moves the center to calendar,
     * recomputing mOffset to match. A null calendar leaves the time unchanged.
     */
    public void setTimeShaftDataAndCurrentTime(List<TimeShaftRegionItem> timeShaftData, Calendar calendar) {
        if (!isDraggingScaleShaft) {
            this.timeShaftData = timeShaftData;
            if (calendar != null) {
                initCurrentTime(calendar);
                initOffset();
            }
            invalidate();
        }
    }

    /**
     * Unlike the overload that takes a calendar, this always makes position the current channel
     * and does not check isDraggingScaleShaft.
     */
    public void setTimeShaftData(List<TimeShaftRegionItem> timeShaftData, int position) {
            timeShaftDataFour.put(position, timeShaftData);
            currentPosition = position;
            invalidate();
    }

    public void setTimeShaftDataAndCurrentTime(List<TimeShaftRegionItem> timeShaftData, Calendar calendar, int position) {
        if (!isDraggingScaleShaft) {
            timeShaftDataFour.put(position, timeShaftData);
            // In four-play all channels are drawn together, so the channel used by single mode is
            // not switched.
            if (!isFourPlay){
                currentPosition = position;
            }
            if (calendar != null) {
                initCurrentTime(calendar);
                initOffset();
            }
            invalidate();
        }
    }

    /**
     * Returns the live map, so changes made by the caller affect the next draw.
     */
    public HashMap<Integer, List<TimeShaftRegionItem>> getTimeShaftDataFour() {
        return timeShaftDataFour;
    }

    /**
     * onValueChange receives mHour during moves; onValueChangeEnd receives mCalendar once the time
     * settles; onScrollEnd(false) comes on touch down outside zone mode and onScrollEnd(true)
     * comes with the settled time.
     */
    public interface OnValueChangeListener {
        void onValueChange(float value);

        void onValueChangeEnd(Calendar calendar);

        void onScrollEnd(boolean isMove);
    }

    public List<TimeShaftRegionItem> getTimeShaftData() {
        return timeShaftData;
    }

    /**
     * Turns a pinch into a live horizontal stretch of scaleView and, when the pinch ends, into one
     * step to a finer or coarser tick mode.
     */
    private class OnScaleLayoutListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private float currentSpan;

        private float startFocusX;
        private float startFocusY;
        private float startSpan;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Ratio of this event's span to the previous one, so the steps multiply up to the
            // total stretch; spans 200, 220, 242 give steps 1.1 and 1.1. scaleView comes from
            // setScaleView; while it is null nothing stretches live.
            final float targetScale = detector.getCurrentSpan() / currentSpan;
            if (scaleView != null) {
                scaleView.relativeScale(targetScale, startFocusX, startFocusY);
            }
            currentSpan = detector.getCurrentSpan();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            currentSpan = detector.getCurrentSpan();
            startFocusX = detector.getFocusX();
            startFocusY = detector.getFocusY();
            startSpan = detector.getCurrentSpan();
            // Marks the gesture so outside time updates are held off and single-finger events are
            // consumed until resetSize's animation ends.
            isDraggingScaleShaft = true;
            isScaling = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            float currentSpan = detector.getCurrentSpan();
            // Only the direction of the whole pinch counts, not its size: any spread steps one
            // mode finer and any squeeze one mode coarser. From MODE_6 a spread jumps to MODE_60;
            // any other mode, such as 60, spreads to 60 and squeezes to 6.
            float scaleFactor = currentSpan / startSpan;
            if (lastMode == MODE_1) {
                lastMode = scaleFactor > 1 ? MODE_2 : MODE_1;
            }else if (lastMode == MODE_2) {
                lastMode = scaleFactor > 1 ? MODE_6 : MODE_1;
            }else if (lastMode == MODE_6) {
                lastMode = scaleFactor > 1 ? MODE_60 : MODE_2;
            }else {
                lastMode = scaleFactor > 1 ? MODE_60 : MODE_6;
            }

            // The mode change keeps mHour, mMinute and mSecond, so initOffset re-derives mOffset
            // and the center time stays put at the new density.
            setScaleMode(lastMode);
            resetSize();
        }
    }

    private ScaleGestureDetector mScaleGestureDetector = null;
    private TimeScaleShaft scaleView;
    /**
     * Horizontal stretch that onDraw applies with setScaleX; 1 means none.
     */
    private float mScaleFactor = 1f;
    private boolean isScaling = false;

    /**
     * initView must run before initData, and initData sets scaleUnitWidth before initOffset reads
     * it.
     */
    public TimeScaleShaft(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeScaleShaft);
        drawDownLine = typedArray.getBoolean(R.styleable.TimeScaleShaft_drawDownLine, false);
        typedArray.recycle();
        initView(context);
        initData();
    }

    private void initData() {
        // Release speed in px/s below which a drag settles at once instead of flinging.
        mMinVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        // The ruler starts centered on the current time.
        initCurrentTime(Calendar.getInstance());
        leftCalendar = Calendar.getInstance();
        rightCalendar = Calendar.getInstance();
        scaleUnitWidth = dp2px(SCALE_UNIT_INTERVAL);
        initOffset();
    }

    /**
     * Creates the Scroller, the paints and the pinch detector. Colors are read from resources
     * here, except for the region paint, which drawRegionItemRect recolors for each span.
     */
    private void initView(Context context) {
        mScroller = new Scroller(getContext());

        mScaleLinePaint = new Paint();
        mScaleLinePaint.setStrokeWidth(STROKE_WIDTH_DEFAULT);
        mScaleLinePaint.setColor(getResources().getColor(R.color.playback_scale_shaft_line_color));

        mScaleLinePaint2 = new Paint();
        mScaleLinePaint2.setStrokeWidth(STROKE_WIDTH_DEFAULT);
        mScaleLinePaint2.setColor(getResources().getColor(R.color.playback_scale_shaft_middle_line));

        mCurrentScaleLinePaint = new Paint();
        mCurrentScaleLinePaint.setStrokeWidth(STROKE_WIDTH_MIDDLE_LINE);
        mCurrentScaleLinePaint.setColor(getResources().getColor(R.color.playback_scale_shaft_middle_line));

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(sp2px(TEXT_SIZE_DEFAULT));
        mTextPaint.setColor(getResources().getColor(R.color.public_text));

        mCurrentTimeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mCurrentTimeTextPaint.setTextSize(sp2px(TEXT_SIZE_MIDDLE));
        mCurrentTimeTextPaint.setColor(getResources().getColor(R.color.colorPrimary));
        mCurrentTimeTextPaint.setTextAlign(Paint.Align.CENTER);

        mTimeRegionPaint = new Paint();
        mTimeRegionPaint.setStrokeWidth(STROKE_WIDTH_DEFAULT);
        mTimeRegionPaint.setColor(context.getResources().getColor(R.color.playback_scale_shaft_time_region_default));

        mTimeZonePaint = new Paint();
        mTimeZonePaint.setStrokeWidth(8f);
        mTimeZonePaint.setStyle(Paint.Style.STROKE);
        mTimeZonePaint.setColor(getResources().getColor(R.color.playback_scale_shaft_middle_line));

        mScaleGestureDetector = new ScaleGestureDetector(context, new OnScaleLayoutListener());
    }

    /**
     * A null calendar means now. The given object itself becomes mCalendar, so later draws write
     * hour, minute and second into the caller's instance.
     */
    private void initCurrentTime(Calendar calendar) {
        if (calendar == null) calendar = Calendar.getInstance();
        mCalendar = calendar;
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = mCalendar.get(Calendar.MINUTE);
        mSecond = mCalendar.get(Calendar.SECOND);
    }

    /**
     * Pixel distance from the mHour tick to the center for the current minute and second. For
     * 10:30:00 at 1 tick per hour and 144 px per tick: 1800 * 1 * 144 / 3600 = 72 px. It must be
     * recomputed whenever scaleUnitWidth, the mode or isZoneSelect changes.
     */
    public void initOffset() {
        mOffset = (mMinute * 60 + mSecond) * getScaleNum() * scaleUnitWidth / 3600f;
    }

    /**
     * Inverse of initOffset: mOffset / scaleUnitWidth gives ticks past the hour, multiplied by
     * minutes per tick (60 / getScaleNum() is integer division, 10 for MODE_6). 72 px at 144 px
     * per tick and 1 tick per hour gives 0.5 * 60 = 30 minutes and 0 seconds.
     */
    private void calculateCurrentMinAndSecond() {
        float mMinuteTotal = mOffset / scaleUnitWidth * (60 / getScaleNum());
        mMinute = (int) mMinuteTotal;
        mSecond = Math.round((mMinuteTotal - mMinute) * 60);
    }

    /**
     * Draws channel 0's spans in the top row. leftCalendar and rightCalendar are the edge times,
     * half the view width each side of mCalendar. The loop finds the first span that starts inside
     * the window, that the left edge falls inside, or that starts past the right edge. It draws
     * that span cut at the edge it crosses and passes its index on, so drawRegionRect draws the
     * spans after it. Spans that end before the left edge match no case and are skipped.
     */
    private void calculateDrawPosition(Canvas canvas) {
        long halfDuration = px2TimeOffset(mWidth / 2);
        long centerTime = mCalendar.getTimeInMillis();
        leftCalendar.setTimeInMillis(centerTime - halfDuration);
        rightCalendar.setTimeInMillis(centerTime + halfDuration);
        final int currentPosition = 0;
        for (int i = 0; i < timeShaftDataFour.get(currentPosition).size(); i++) {
            TimeShaftRegionItem itemEntity = timeShaftDataFour.get(currentPosition).get(i);
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(itemEntity.getBeginTime());
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(itemEntity.getEndTime());
            int iCreateMode = itemEntity.getiCreateMode();
            if (leftCalendar.before(start) && rightCalendar.after(start)) {
                drawRegionRect(canvas, start, end, i, iCreateMode);
                break;  // 跳出for循环
            } else if (leftCalendar.after(start) && leftCalendar.before(end)) {
                drawRegionRect(canvas, leftCalendar, end, i, iCreateMode);
                break;
            } else if (rightCalendar.before(start)) {
                drawRegionRect(canvas, start, rightCalendar, i, iCreateMode);
                break;
            } else if (leftCalendar.after(start) && rightCalendar.before(end)) {
                drawRegionRect(canvas, leftCalendar, rightCalendar, i, iCreateMode);
                break;
            }
        }
    }

    /**
     * Same search as calculateDrawPosition, for channel 1, drawn in the second row from the top.
     */
    private void calculateDrawSecondPosition(Canvas canvas) {
        long halfDuration = px2TimeOffset(mWidth / 2);
        long centerTime = mCalendar.getTimeInMillis();
        leftCalendar.setTimeInMillis(centerTime - halfDuration);
        rightCalendar.setTimeInMillis(centerTime + halfDuration);
        final int currentPosition = 1;
        for (int i = 0; i < timeShaftDataFour.get(currentPosition).size(); i++) {
            TimeShaftRegionItem itemEntity = timeShaftDataFour.get(currentPosition).get(i);
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(itemEntity.getBeginTime());
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(itemEntity.getEndTime());
            int iCreateMode = itemEntity.getiCreateMode();
            if (leftCalendar.before(start) && rightCalendar.after(start)) {
                drawRegionRectSecond(canvas, start, end, i, iCreateMode);
                break;  // 跳出for循环
            } else if (leftCalendar.after(start) && leftCalendar.before(end)) {
                drawRegionRectSecond(canvas, leftCalendar, end, i, iCreateMode);
                break;
            } else if (rightCalendar.before(start)) {
                drawRegionRectSecond(canvas, start, rightCalendar, i, iCreateMode);
                break;
            } else if (leftCalendar.after(start) && rightCalendar.before(end)) {
                drawRegionRectSecond(canvas, leftCalendar, rightCalendar, i, iCreateMode);
                break;
            }
        }
    }

    /**
     * Same search for the channel in currentPosition; drawSingleRegionRect paints each match
     * across all four rows.
     */
    private void calculateDrawSinglePosition(Canvas canvas) {
        long halfDuration = px2TimeOffset(mWidth / 2);
        long centerTime = mCalendar.getTimeInMillis();
        leftCalendar.setTimeInMillis(centerTime - halfDuration);
        rightCalendar.setTimeInMillis(centerTime + halfDuration);
        for (int i = 0; i < timeShaftDataFour.get(currentPosition).size(); i++) {
            TimeShaftRegionItem itemEntity = timeShaftDataFour.get(currentPosition).get(i);
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(itemEntity.getBeginTime());
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(itemEntity.getEndTime());
            int iCreateMode = itemEntity.getiCreateMode();
            if (leftCalendar.before(start) && rightCalendar.after(start)) {
                drawSingleRegionRect(canvas, start, end, i, iCreateMode);
                break;  // 跳出for循环
            } else if (leftCalendar.after(start) && leftCalendar.before(end)) {
                drawSingleRegionRect(canvas, leftCalendar, end, i, iCreateMode);
                break;
            } else if (rightCalendar.before(start)) {
                drawSingleRegionRect(canvas, start, rightCalendar, i, iCreateMode);
                break;
            } else if (leftCalendar.after(start) && rightCalendar.before(end)) {
                drawSingleRegionRect(canvas, leftCalendar, rightCalendar, i, iCreateMode);
                break;
            }
        }
    }

    /**
     * Same search for channel 3, drawn in the lowest span row by drawRegionRectThird.
     */
    private void calculateDrawThirdPosition(Canvas canvas) {
        long halfDuration = px2TimeOffset(mWidth / 2);
        long centerTime = mCalendar.getTimeInMillis();
        leftCalendar.setTimeInMillis(centerTime - halfDuration);
        rightCalendar.setTimeInMillis(centerTime + halfDuration);
        final int currentPosition = 3;
        for (int i = 0; i < timeShaftDataFour.get(currentPosition).size(); i++) {
            TimeShaftRegionItem itemEntity = timeShaftDataFour.get(currentPosition).get(i);
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(itemEntity.getBeginTime());
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(itemEntity.getEndTime());
            int iCreateMode = itemEntity.getiCreateMode();
            if (leftCalendar.before(start) && rightCalendar.after(start)) {
                drawRegionRectThird(canvas, start, end, i, iCreateMode);
                break;  // 跳出for循环
            } else if (leftCalendar.after(start) && leftCalendar.before(end)) {
                drawRegionRectThird(canvas, leftCalendar, end, i, iCreateMode);
                break;
            } else if (rightCalendar.before(start)) {
                drawRegionRectThird(canvas, start, rightCalendar, i, iCreateMode);
                break;
            } else if (leftCalendar.after(start) && rightCalendar.before(end)) {
                drawRegionRectThird(canvas, leftCalendar, rightCalendar, i, iCreateMode);
                break;
            }
        }
    }

    /**
     * Same search for channel 2, drawn in the third row from the top.
     */
    private void calculateDrawThreePosition(Canvas canvas) {
        long halfDuration = px2TimeOffset(mWidth / 2);
        long centerTime = mCalendar.getTimeInMillis();
        leftCalendar.setTimeInMillis(centerTime - halfDuration);
        rightCalendar.setTimeInMillis(centerTime + halfDuration);
        final int currentPosition = 2;
        for (int i = 0; i < timeShaftDataFour.get(currentPosition).size(); i++) {
            TimeShaftRegionItem itemEntity = timeShaftDataFour.get(currentPosition).get(i);
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(itemEntity.getBeginTime());
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(itemEntity.getEndTime());
            int iCreateMode = itemEntity.getiCreateMode();
            if (leftCalendar.before(start) && rightCalendar.after(start)) {
                drawRegionRectThree(canvas, start, end, i, iCreateMode);
                break;  // 跳出for循环
            } else if (leftCalendar.after(start) && leftCalendar.before(end)) {
                drawRegionRectThree(canvas, leftCalendar, end, i, iCreateMode);
                break;
            } else if (rightCalendar.before(start)) {
                drawRegionRectThree(canvas, start, rightCalendar, i, iCreateMode);
                break;
            } else if (leftCalendar.after(start) && rightCalendar.before(end)) {
                drawRegionRectThree(canvas, leftCalendar, rightCalendar, i, iCreateMode);
                break;
            }
        }
    }

    /**
     * Ends a drag or fling: resets mLastX to 0, the x a new fling starts from, reports mHour and
     * requests a redraw.
     */
    private void countMoveEnd() {
        mLastX = 0;
        notifyValueChange();
        postInvalidate();
    }

    /**
     * Velocity is measured in px per second and capped at 1500. A fast release starts a fling from
     * x 0, and computeScroll applies its steps; a slow one settles the time at once.
     */
    private void countVelocityTracker(MotionEvent event) {
        mVelocityTracker.computeCurrentVelocity(1000, 1500); //1秒钟滑动多少像素
        float xVelocity = mVelocityTracker.getXVelocity();
        if (Math.abs(xVelocity) > mMinVelocity) {
            // Only x moves; the y range of 0..0 keeps y fixed.
            mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        } else {
            notifyChangeOver();
        }
    }

    /**
     * In zone mode the selected range is outlined over the span rows, from five rows above lineTop
     * down to one row above it. The center marker runs from six rows above lineTop down to the top
     * of the ticks.
     */
    private void drawMiddleLine(Canvas canvas) {
        canvas.save();
        if (isZoneSelect) {
            canvas.drawRect(zoneStartPx, lineTop - Math.abs(lineTop - lineBottom) * 5, zoneEndPx, lineTop - Math.abs(lineTop - lineBottom), mTimeZonePaint);
        }
        canvas.drawLine(mWidth / 2, lineTop - Math.abs(lineTop - lineBottom) * 6, mWidth / 2, lineTop - Math.abs(lineTop - lineBottom), mCurrentScaleLinePaint);
        canvas.restore();
    }

    /**
     * type is the span's create mode: 0, 1 and 2 each pick their own color and any other value is
     * grey. When both ends map to the same x, a rectangle would be empty, so a line is drawn
     * instead and the span stays visible.
     */
    private void drawRegionItemRect(Canvas canvas, float x1, float y1, float x2, float y2, int type) {
        int createResId;
        switch (type) {
            case 0:
                createResId = R.color.playback_scale_shaft_time_region_timer;
                break;
            case 1:
                createResId = R.color.playback_scale_shaft_time_region_manual;
                break;
            case 2:
                createResId = R.color.playback_scale_shaft_time_region_alarm;
                break;
            default:
                createResId = R.color.grey;
        }
        mTimeRegionPaint.setColor(this.getContext().getResources().getColor(createResId));
        if (x2 == x1) {
            canvas.drawLine(x1, y1, x2, y2, mTimeRegionPaint);
        } else {
            canvas.drawRect(x1, y1, x2, y2, mTimeRegionPaint);
        }
    }

    /**
     * Both ends go through getPositionByTime. The bar fills the row from five rows above lineTop
     * and stops 2 px short of the next row: with a 30 px row and lineTop 270 it spans y 120 to
     * 148. After the first span, later ones are drawn until one starts past the right edge, which
     * relies on the list being sorted by start time.
     */
    private void drawRegionRect(Canvas canvas, Calendar start, Calendar end, int index, int type) {
        float startPosition = getPositionByTime(start);
        float endPosition = getPositionByTime(end);
        drawRegionItemRect(canvas, startPosition, lineTop - Math.abs(lineTop - lineBottom) * 5, endPosition, lineBottom - Math.abs(lineTop - lineBottom) * 5 - 2, type);
        final int currentPosition = 0;
        if (timeShaftDataFour.get(currentPosition) != null) {
            for (int i = index + 1; i < timeShaftDataFour.get(currentPosition).size(); i++) {
                TimeShaftRegionItem itemEntity = timeShaftDataFour.get(currentPosition).get(i);
                Calendar startNew = Calendar.getInstance();
                startNew.setTimeInMillis(itemEntity.getBeginTime());
                Calendar endNew = Calendar.getInstance();
                endNew.setTimeInMillis(itemEntity.getEndTime());
                float startPositionNew = getPositionByTime(startNew);
                float endPositionNew = getPositionByTime(endNew);
                if (startPositionNew <= mWidth) {
                    drawRegionItemRect(canvas, startPositionNew, lineTop - Math.abs(lineTop - lineBottom) * 5, endPositionNew, lineBottom - Math.abs(lineTop - lineBottom) * 5 - 2, itemEntity.getiCreateMode());
                } else {
                    break;
                }
            }
        } else {
            drawRegionItemRect(canvas, startPosition, lineTop - Math.abs(lineTop - lineBottom) * 5, endPosition, lineBottom - Math.abs(lineTop - lineBottom) * 5 - 2, -1);
        }
    }

    /**
     * Same as drawRegionRect for channel 1, one row lower: from four rows above lineTop.
     */
    private void drawRegionRectSecond(Canvas canvas, Calendar start, Calendar end, int index, int type) {
        float startPosition = getPositionByTime(start);
        float endPosition = getPositionByTime(end);
        drawRegionItemRect(canvas, startPosition, lineTop - Math.abs(lineTop - lineBottom) * 4, endPosition, lineBottom - Math.abs(lineTop - lineBottom) * 4 - 2, type);
        final int currentPosition = 1;
        if (timeShaftDataFour.get(currentPosition) != null) {
            for (int i = index + 1; i < timeShaftDataFour.get(currentPosition).size(); i++) {
                TimeShaftRegionItem itemEntity = timeShaftDataFour.get(currentPosition).get(i);
                Calendar startNew = Calendar.getInstance();
                startNew.setTimeInMillis(itemEntity.getBeginTime());
                Calendar endNew = Calendar.getInstance();
                endNew.setTimeInMillis(itemEntity.getEndTime());
                float startPositionNew = getPositionByTime(startNew);
                float endPositionNew = getPositionByTime(endNew);
                if (startPositionNew <= mWidth) {
                    drawRegionItemRect(canvas, startPositionNew, lineTop - Math.abs(lineTop - lineBottom) * 4, endPositionNew, lineBottom - Math.abs(lineTop - lineBottom) * 4 - 2, itemEntity.getiCreateMode());
                } else {
                    break;
                }
            }
        } else {
            drawRegionItemRect(canvas, startPosition, lineTop - Math.abs(lineTop - lineBottom) * 4, endPosition, lineBottom - Math.abs(lineTop - lineBottom) * 4 - 2, -1);
        }
    }
    /**
     * Same as drawRegionRect for channel 3, in the row from two rows above lineTop, just over the
     * ticks.
     */
    private void drawRegionRectThird(Canvas canvas, Calendar start, Calendar end, int index, int type) {
        float startPosition = getPositionByTime(start);
        float endPosition = getPositionByTime(end);
        drawRegionItemRect(canvas, startPosition, lineTop - Math.abs(lineTop - lineBottom) * 2, endPosition, lineBottom - Math.abs(lineTop - lineBottom) * 2 - 2, type);
        final int currentPosition = 3;
        if (timeShaftDataFour.get(currentPosition) != null) {
            for (int i = index + 1; i < timeShaftDataFour.get(currentPosition).size(); i++) {
                TimeShaftRegionItem itemEntity = timeShaftDataFour.get(currentPosition).get(i);
                Calendar startNew = Calendar.getInstance();
                startNew.setTimeInMillis(itemEntity.getBeginTime());
                Calendar endNew = Calendar.getInstance();
                endNew.setTimeInMillis(itemEntity.getEndTime());
                float startPositionNew = getPositionByTime(startNew);
                float endPositionNew = getPositionByTime(endNew);
                if (startPositionNew <= mWidth) {
                    drawRegionItemRect(canvas, startPositionNew, lineTop - Math.abs(lineTop - lineBottom) * 2, endPositionNew, lineBottom - Math.abs(lineTop - lineBottom) * 2 - 2, itemEntity.getiCreateMode());
                } else {
                    break;
                }
            }
        } else {
            drawRegionItemRect(canvas, startPosition, lineTop - Math.abs(lineTop - lineBottom) * 2, endPosition, lineBottom - Math.abs(lineTop - lineBottom) * 2 - 2, -1);
        }
    }
    /**
     * Same as drawRegionRect for channel 2, in the row from three rows above lineTop.
     */
    private void drawRegionRectThree(Canvas canvas, Calendar start, Calendar end, int index, int type) {
        float startPosition = getPositionByTime(start);
        float endPosition = getPositionByTime(end);
        drawRegionItemRect(canvas, startPosition, lineTop - Math.abs(lineTop - lineBottom) * 3, endPosition, lineBottom - Math.abs(lineTop - lineBottom) * 3 - 2, type);
        final int currentPosition = 2;
        if (timeShaftDataFour.get(currentPosition) != null) {
            for (int i = index + 1; i < timeShaftDataFour.get(currentPosition).size(); i++) {
                TimeShaftRegionItem itemEntity = timeShaftDataFour.get(currentPosition).get(i);
                Calendar startNew = Calendar.getInstance();
                startNew.setTimeInMillis(itemEntity.getBeginTime());
                Calendar endNew = Calendar.getInstance();
                endNew.setTimeInMillis(itemEntity.getEndTime());
                float startPositionNew = getPositionByTime(startNew);
                float endPositionNew = getPositionByTime(endNew);
                if (startPositionNew <= mWidth) {
                    drawRegionItemRect(canvas, startPositionNew, lineTop - Math.abs(lineTop - lineBottom) * 3, endPositionNew, lineBottom - Math.abs(lineTop - lineBottom) * 3 - 2, itemEntity.getiCreateMode());
                } else {
                    break;
                }
            }
        } else {
            drawRegionItemRect(canvas, startPosition, lineTop - Math.abs(lineTop - lineBottom) * 3, endPosition, lineBottom - Math.abs(lineTop - lineBottom) * 3 - 2, -1);
        }
    }
    /**
     * Draws with create mode 0.
     */
    private void drawRegionRect(Canvas canvas, Calendar start, Calendar end, int index) {
        drawRegionRect(canvas, start, end, index, 0);
    }

    /**
     * Draws the optional background, the recording rows, the tick marks with labels and the base
     * line. lineTop and lineBottom are set first because every row is placed from them.
     */
    private void drawScaleLine(Canvas canvas) {
        canvas.save();
        float y1, y2;
        float x = mWidth;
        // The label baseline sits at the bottom padding edge; lineTop lies SCALE_LINE_HEIGHT dp
        // above it.
        lineBottom = y1 = mHeight - getPaddingBottom();
        lineTop = y1 - dp2px(SCALE_LINE_HEIGHT);
        y2 = lineTop;
        if (isDrawBg){
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.clr_guide_background));
            canvas.drawRoundRect(getLeft(),y2,x,getBottom(),0,0,paint);
            mTextPaint.setColor(getResources().getColor(R.color.public_text));
        }else {
            mTextPaint.setColor(getResources().getColor(R.color.public_text));
        }
        // Four-play, outside picture mode, gives each channel its own row and fills a row with the
        // title-bar color when its channel has no spans. Otherwise only the current channel is
        // drawn, repeated over all rows, and nothing is drawn when it has no spans.
        if (isFourPlay && !isPicMode) {
            if (timeShaftDataFour != null && timeShaftDataFour.size()> 0 && timeShaftDataFour.get(0) != null && timeShaftDataFour.get(0).size() > 0){
                calculateDrawPosition(canvas);
            }else {
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.public_titlebar_bg));
                float x1 = getLeft();
                float y_1 = y2 - Math.abs(lineTop - lineBottom) * 5;
                float y_2 = y1 - Math.abs(lineTop - lineBottom) * 5 - 2;
                canvas.drawRoundRect(x1,y_1,x,y_2,0,0,paint);
            }
            if (timeShaftDataFour != null && timeShaftDataFour.size()> 0 && timeShaftDataFour.get(1) != null && timeShaftDataFour.get(1).size() > 0){
                calculateDrawSecondPosition(canvas);
            }else {
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.public_titlebar_bg));
                float x1 = getLeft();
                float y_1 = y2 - Math.abs(lineTop - lineBottom) * 4;
                float y_2 = y1 - Math.abs(lineTop - lineBottom) * 4 - 2;
                canvas.drawRoundRect(x1,y_1,x,y_2,0,0,paint);
            }
            if (timeShaftDataFour != null && timeShaftDataFour.size()> 0 && timeShaftDataFour.get(2) != null && timeShaftDataFour.get(2).size() > 0){
                calculateDrawThreePosition(canvas);
            }else {
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.public_titlebar_bg));
                float x1 = getLeft();
                float y_1 = y2 - Math.abs(lineTop - lineBottom) * 3;
                float y_2 = y1 - Math.abs(lineTop - lineBottom) * 3 - 2;
                canvas.drawRoundRect(x1,y_1,x,y_2,0,0,paint);
            }
            if (timeShaftDataFour != null && timeShaftDataFour.size()> 0 && timeShaftDataFour.get(3) != null && timeShaftDataFour.get(3).size() > 0){
                calculateDrawThirdPosition(canvas);
            }else {
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.public_titlebar_bg));
                float x1 = getLeft();
                float y_1 = y2 - Math.abs(lineTop - lineBottom) * 2;
                float y_2 = y1 - Math.abs(lineTop - lineBottom) * 2 - 2;
                canvas.drawRoundRect(x1,y_1,x,y_2,0,0,paint);
            }
        } else if (timeShaftDataFour != null && timeShaftDataFour.size()> 0 && timeShaftDataFour.get(currentPosition) != null && timeShaftDataFour.get(currentPosition).size() > 0){
            calculateDrawSinglePosition(canvas);
        }
        // A drag can push mHour past 23 or below 0; this rolls mCalendar by one day and wraps the
        // hour before the time text is built. mHour 25 moves to the next day with hour 1; mHour -1
        // moves to the previous day with hour 23.
        if (mHour >= 24) mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) + 1);
        mHour %= 24;
        if (mHour < 0) {
            mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
            mHour += 24;
        }
        // Minutes and seconds come from mOffset here, and drawTimeText then writes them into
        // mCalendar; the regions above were placed against mCalendar as it stood before this draw.
        calculateCurrentMinAndSecond();
        drawTimeText(canvas);
        int index = 0;
        boolean isRightDrawEnd = true;
        boolean isLeftDrawEnd = true;
        // Tick 0 is the mHour tick at centerPx - mOffset. Each pass draws tick +index to the right
        // and tick -index to the left. A side stops for good at its first tick beyond the padding,
        // and the loop ends once both sides have stopped. Index 0 is drawn only by the right side,
        // so it is not drawn twice.
        while (true) {
            String timeRight = getTimeStr(mHour, index);
            String timeLeft = getTimeStr(mHour, 0 - index);
            float indexPx;
            float centerPx = mWidth / 2;
            indexPx = centerPx - mOffset + index * scaleUnitWidth;
            if (isRightDrawEnd && indexPx + getPaddingRight() < mWidth) {
                y1 = lineTop - Math.abs(lineTop - lineBottom);
                y2 = lineBottom - Math.abs(lineTop - lineBottom);
                canvas.drawLine(indexPx, y1, indexPx, y2, mScaleLinePaint);
                textWidth = Layout.getDesiredWidth(timeRight, mTextPaint);
                // Each label is centered on its tick and sits on lineBottom, under the tick, which
                // runs from one row above lineTop down to lineTop.
                canvas.drawText(timeRight, indexPx - textWidth / 2, lineBottom, mTextPaint);
            } else {
                isRightDrawEnd = false;
            }
            if (index > 0){
            indexPx = centerPx - mOffset - index * scaleUnitWidth;
            if (isLeftDrawEnd && indexPx > getPaddingLeft()) {
                y1 = lineTop - Math.abs(lineTop - lineBottom);
                y2 = lineBottom - Math.abs(lineTop - lineBottom);
                canvas.drawLine(indexPx, y1, indexPx, y2, mScaleLinePaint);
                textWidth = Layout.getDesiredWidth(timeLeft, mTextPaint);
                canvas.drawText(timeLeft, indexPx - textWidth / 2, lineBottom, mTextPaint);
            } else {
                isLeftDrawEnd = false;
            }
            }
            if (!isLeftDrawEnd && !isRightDrawEnd) break;
            index++;
        }
        // A 2 px base line along the top of the ticks, across the full width.
        canvas.drawRect(getLeft(),lineTop - Math.abs(lineTop - lineBottom),getRight(),lineTop - Math.abs(lineTop - lineBottom) + 2,mScaleLinePaint);
        canvas.drawRect(getLeft(),getBottom() - 21,getRight(),getBottom() - 21,mScaleLinePaint2);
        canvas.restore();
    }

    /**
     * Single-mode version: the channel's spans fill all four rows with no gap between them, so
     * each span reads as one tall bar.
     */
    private void drawSingleRegionRect(Canvas canvas, Calendar start, Calendar end, int index, int type) {
        float startPosition = getPositionByTime(start);
        float endPosition = getPositionByTime(end);
        drawRegionItemRect(canvas, startPosition, lineTop - Math.abs(lineTop - lineBottom) * 2, endPosition, lineBottom - Math.abs(lineTop - lineBottom) * 2, type);
        drawRegionItemRect(canvas, startPosition, lineTop - Math.abs(lineTop - lineBottom) * 3, endPosition, lineBottom - Math.abs(lineTop - lineBottom) * 3, type);
        drawRegionItemRect(canvas, startPosition, lineTop - Math.abs(lineTop - lineBottom) * 4, endPosition, lineBottom - Math.abs(lineTop - lineBottom) * 4, type);
        drawRegionItemRect(canvas, startPosition, lineTop - Math.abs(lineTop - lineBottom) * 5, endPosition, lineBottom - Math.abs(lineTop - lineBottom) * 5, type);
        if (timeShaftDataFour.get(currentPosition) != null) {
            for (int i = index + 1; i < timeShaftDataFour.get(currentPosition).size(); i++) {
                TimeShaftRegionItem itemEntity = timeShaftDataFour.get(currentPosition).get(i);
                Calendar startNew = Calendar.getInstance();
                startNew.setTimeInMillis(itemEntity.getBeginTime());
                Calendar endNew = Calendar.getInstance();
                endNew.setTimeInMillis(itemEntity.getEndTime());
                float startPositionNew = getPositionByTime(startNew);
                float endPositionNew = getPositionByTime(endNew);
                if (startPositionNew <= mWidth) {
                    drawRegionItemRect(canvas, startPositionNew, lineTop - Math.abs(lineTop - lineBottom) * 2, endPositionNew, lineBottom - Math.abs(lineTop - lineBottom) * 2, itemEntity.getiCreateMode());
                    drawRegionItemRect(canvas, startPositionNew, lineTop - Math.abs(lineTop - lineBottom) * 3, endPositionNew, lineBottom - Math.abs(lineTop - lineBottom) * 3, itemEntity.getiCreateMode());;
                    drawRegionItemRect(canvas, startPositionNew, lineTop - Math.abs(lineTop - lineBottom) * 4, endPositionNew, lineBottom - Math.abs(lineTop - lineBottom) * 4, itemEntity.getiCreateMode());;
                    drawRegionItemRect(canvas, startPositionNew, lineTop - Math.abs(lineTop - lineBottom) * 5, endPositionNew, lineBottom - Math.abs(lineTop - lineBottom) * 5, itemEntity.getiCreateMode());;
                } else {
                    break;
                }
            }
        }else {
            drawRegionItemRect(canvas, startPosition, lineTop - Math.abs(lineTop - lineBottom) * 3, endPosition, lineBottom - Math.abs(lineTop - lineBottom) * 3, -1);
        }
    }
    /**
     * Writes the derived hour, minute and second into mCalendar, draws the formatted time centered
     * at the top and keeps the text in timeStr for notifyChangeOver. The same Rect becomes
     * timeRect, the area that counts as a tap on the text in zone mode.
     */
    private void drawTimeText(Canvas canvas) {
        if (mCalendar == null) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String timeStr = timeFormat.format(startDate);
            mCalendar = new QvDateTime(timeStr).toCalendar();
        }
        mCalendar.set(Calendar.HOUR_OF_DAY, mHour);
        mCalendar.set(Calendar.MINUTE, mMinute);
        mCalendar.set(Calendar.SECOND, mSecond);
        textWidth = Layout.getDesiredWidth(timeStr = date2Str_HMS(mCalendar.getTime()), mTextPaint);
        Rect mBound = new Rect();
        mBound.top = 0;
        mBound.bottom = mBound.height() + 15;
        // Only the first character is measured; its height sets the text baseline (height + 15)
        // and the height of the tap area.
        mCurrentTimeTextPaint.getTextBounds(timeStr, 0, 1, mBound);
        mCurrentTimeTextPaint.setStyle(Paint.Style.FILL);
        if (isDrawBg){
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.clr_guide_background));
            canvas.drawRoundRect(mWidth / 2 - textWidth / 2 - 30,0,mWidth / 2 + textWidth / 2 + 30,mBound.height() + 30,30,30,paint);
        }else {
            if (drawDownLine) {
                mCurrentTimeTextPaint.setColor(getResources().getColor(R.color.colorPrimary));
                mCurrentTimeTextPaint.setFlags(9);
            }else {
                mCurrentTimeTextPaint.setColor(getResources().getColor(R.color.colorPrimary));
            }
        }
        // The paint centers the text, so x is the view's center.
        canvas.drawText(timeStr, mWidth / 2, mBound.height() + 15, mCurrentTimeTextPaint);
        timeRect = mBound;
        float height = mBound.height();
        // The tap area is the text width centered on the view, from y 0 to the glyph height; its
        // width is mTextPaint's measure of timeStr.
        mBound.left = (int) (mWidth / 2 - textWidth / 2);
        mBound.right = (int) (mWidth / 2 + textWidth / 2);
        mBound.top = 0;
        mBound.bottom = (int) height;
    }

    /**
     * The x of a time is the center minus the hours before mCalendar times the pixels per hour
     * (scaleUnitWidth * getScaleNum()). Ten minutes before center at 6 ticks per hour and 144 px
     * per tick gives 1/6 * 6 * 144 = 144 px left of center; later times land right of center.
     */
    private float getPositionByTime(Calendar calendar) {
        long duration = mCalendar.getTimeInMillis() - calendar.getTimeInMillis();
        return (float) (mWidth / 2 - duration * 1.0 / (60 * 60) / 1000 * getScaleNum() * scaleUnitWidth);
    }

    public Calendar getCurrentCalendar() {
        return mCalendar;
    }

    /**
     * Zone select always uses SCALE_RATIO, so the handle math in getSelectZone and setNewDrawZone,
     * which assume 6 ticks per hour, matches the drawing.
     */
    private int getScaleNum() {
        return isZoneSelect ? SCALE_RATIO : Constants.SCALE_NUM;
    }

    /**
     * Label for the tick rate steps from the mHour tick. At 6 ticks per hour, mHour 10 and rate
     * -1: totalHour 9.83 gives hour 9, and minute (-60 / 6) % 60 = -10 becomes 50, so "09:50".
     * Negative hours wrap by 24, so mHour 0 with rate -1 gives "23:50". Modes without a format get
     * an empty label.
     */
    private String getTimeStr(int mHour, int rate) {
        int hour, minute, second;
        String hourStr, minuteStr, secondStr;

        float totalHour = mHour + rate / (float) (getScaleNum());
        hour = (int) (totalHour < 0 ? totalHour + 24 : totalHour) % 24;
        minute = (rate * 60 / (getScaleNum())) % 60;
        minute = minute < 0 ? minute + 60 : minute;

        second = (rate * 60 * 60 / (getScaleNum())) % 60;
        second = second < 0 ? second + 60 : second;

        hourStr = String.valueOf(hour);
        minuteStr = String.valueOf(minute);
        secondStr = String.valueOf(second);

        int scaleNum = getScaleNum();
        if (scaleNum == MODE_1) {
            if (hourStr.length() == 1) {
                return "0" + hourStr + ":00";
            } else if (hourStr.length() == 2) {
                return hourStr + ":00";
            }
        } else if (scaleNum == MODE_2) {
            // In half-hour mode every odd tick is half past, negative ones included since -1 % 2
            // is -1; mHour 10 with rate -1 gives "09:30".
            if (rate % 2 == 0) {
                if (hourStr.length() == 1) {
                    return "0" + hourStr + ":00";
                } else if (hourStr.length() == 2) {
                    return hourStr + ":00";
                }
            } else {
                if (hourStr.length() == 1) {
                    return "0" + hourStr + ":30";
                } else if (hourStr.length() == 2) {
                    return hourStr + ":30";
                }
            }
        } else if (scaleNum == MODE_6 || scaleNum == MODE_12 || scaleNum == MODE_30 || scaleNum == MODE_60) {
            if (hourStr.length() == 1) {
                return minuteStr.length() == 1 ? ("0" + hourStr + ":0" + minuteStr) : (minuteStr.length() == 2 ? ("0" + hourStr + ":" + minuteStr) : "");
            } else if (hourStr.length() == 2) {
                return minuteStr.length() == 1 ? (hourStr + ":0" + minuteStr) : (minuteStr.length() == 2 ? (hourStr + ":" + minuteStr) : "");
            }
        }

        return "";
    }

    /**
     * Subtracts half the text width from surplusSpace, with the width doubled when size is 20 or
     * more. Size 25, textWidth 40 and surplusSpace 100 give 100 - 80 / 2 = 60.
     */
    public float countLeftStart(int size, float surplusSpace, float textWidth) {
        float left = surplusSpace;
        textWidth = size < 20 ? textWidth * 1 : textWidth * 2;
        left -= textWidth / 2;
        return left;
    }

    /**
     * Converts handle positions to times at 600 seconds per scaleUnitWidth from the center, the
     * same rate setNewDrawZone uses. Offsets are cut to whole seconds. The calendars are clones,
     * so mCalendar is not changed.
     */
    public TimeShaftRegionItem getSelectZone() {
        TimeShaftRegionItem timeShaftRegionItem = new TimeShaftRegionItem();
        // With a half width of 540, 144 px per tick and the start handle at 432: -108 / 144 * 3600
        // / 6 = -450 s, 7.5 minutes before center.
        float zoneStartSeconds = (zoneStartPx - mWidth / 2) / scaleUnitWidth * 60 * 60 / SCALE_RATIO;
        Calendar itemStartTime = (Calendar) mCalendar.clone();
        itemStartTime.add(Calendar.SECOND, (int) zoneStartSeconds);

        float zoneEndSeconds = (zoneEndPx - mWidth / 2) / scaleUnitWidth * 60 * 60 / SCALE_RATIO;
        Calendar itemEndTime = (Calendar) mCalendar.clone();
        itemEndTime.add(Calendar.SECOND, (int) zoneEndSeconds);

        timeShaftRegionItem.setBeginTime(itemStartTime.getTimeInMillis());
        timeShaftRegionItem.setEndTime(itemEndTime.getTimeInMillis());
        return timeShaftRegionItem;
    }

    /**
     * Returns false until drawTimeText has run once.
     */
    private boolean isInTimeRect(float x, float y) {
        if (timeRect == null) return false;
        return (x >= timeRect.left) && (x <= timeRect.right) && (y >= timeRect.top) && y <= timeRect.bottom;
    }

    /**
     * Finishes the drag through RxJavaUtils.WaitEx2 with 100, and keeps the returned observable so
     * a new ACTION_MOVE can stop it. countMoveEnd runs first so mLastX is 0 before a fling may
     * start from x 0.
     */
    private void motionCancel(MotionEvent event) {
        observable = RxJavaUtils.WaitEx2(100, () -> {
            countMoveEnd();
            countVelocityTracker(event);
        });
    }

    /**
     * Clears the dragging flag, then reads the settled time back from timeStr, which drawTimeText
     * must already have filled in this same pattern. mCalendar takes the parsed time before the
     * listener receives it. With no listener set, only the flag changes.
     */
    private void notifyChangeOver() {
        isDraggingScaleShaft = false;
        if (mListener != null) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = timeFormat.parse(timeStr);
                mCalendar.setTime(date);
                mListener.onValueChangeEnd(mCalendar);
                mListener.onScrollEnd(true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports only the hour, as a float.
     */
    private void notifyValueChange() {
        if (mListener != null) {
            mListener.onValueChange(mHour);
        }
    }

    /**
     * Inverse of getPositionByTime's scale: the milliseconds that deltaX pixels cover. Half of a
     * 1080 px view at 144 px per tick and 6 ticks per hour: 540 / 144 * 3,600,000 / 6 = 2,250,000
     * ms, 37.5 minutes each side.
     */
    private long px2TimeOffset(float deltaX) {
        return (long) (deltaX / scaleUnitWidth * 60 * 60 * 1000 / (getScaleNum()));
    }

    /**
     * new BigDecimal(float) takes the float's exact binary value, which is then rounded half up to
     * two places; 2.346f gives 2.35.
     */
    public static float save2Decimal(float value) {
        BigDecimal b = new BigDecimal(value);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Writes the global Constants.SCALE_NUM, so every reader of that field sees the new mode.
     * While zone select is on, drawing keeps using SCALE_RATIO.
     */
    private void setScaleMode(int mode) {
        Constants.SCALE_NUM = mode;
        initOffset();
        invalidate();
    }

    /**
     * Turning zone select on puts the handles at their limits, three ticks each side of center,
     * which is 30 minutes either way at 10 minutes per tick. The shortest allowed zone is a
     * thirtieth of a tick, 20 seconds. initOffset runs in both directions because getScaleNum
     * switches between SCALE_RATIO and the global mode.
     */
    public void setZoneSelectMode(boolean isZoneSelect) {
        this.isZoneSelect = isZoneSelect;
        if (isZoneSelect) {
            // Before the first layout mWidth is 0, so the screen width is used as the view width.
            if (mWidth == 0) {
                mWidth = ScreenUtils.getScreenWidth(getContext());
            }
            float centerPx = mWidth / 2;
            int disPx15min = (int) (3 * scaleUnitWidth);
            minZonePx = centerPx - disPx15min;
            maxZonePx = centerPx + disPx15min;
            minZonePeriodPx = (float) (1.0 / 30 * scaleUnitWidth);
            zoneStartPx = minZonePx;
            zoneEndPx = maxZonePx;
        }
        initOffset();
        invalidate();
    }

    /**
     * The three values are divided by 1000, so they are taken in milliseconds, and allSecond is
     * the time at the center line. Only whole seconds are kept before scaling. With scaleUnitWidth
     * 144 (0.24 px per second), a start 90,500 ms before center lies 90 * 0.24 = 21 px left.
     */
    public void setNewDrawZone(long allSecond, long startSecond, long endSecond) {
        int startPx;
        int endPx;
        if (mWidth == 0) {
            mWidth = ScreenUtils.getScreenWidth(getContext());
        }
        float centerPx = mWidth / 2;
        float pxPerSecond = scaleUnitWidth * SCALE_RATIO / 60 / 60;
        startPx = (int) ((allSecond - startSecond) / 1000 * pxPerSecond);
        endPx = (int) ((endSecond - allSecond) / 1000 * pxPerSecond);
        // These positions are not limited to minZonePx and maxZonePx; only later handle drags are
        // checked against them.
        zoneStartPx = centerPx - startPx;
        zoneEndPx = centerPx + endPx;

        initOffset();
        invalidate();
    }

    /**
     * Moves the center to calendar unless a gesture is in progress.
     */
    public void setCalendar(Calendar calendar) {
        if (!isDraggingScaleShaft) {
            initCurrentTime(calendar);
            initOffset();
            invalidate();
        }
    }

    private int sp2px(float spValue) {
        return ConvertUtils.sp2px(getContext(), spValue);
    }

    /**
     * Stores the stretch and pivot; onDraw applies the factor through setScaleX.
     */
    public void scale(float scaleFactor, float pivotX, float pivotY) {
        mScaleFactor = scaleFactor;
        mPivotX = pivotX;
        mPivotY = pivotY;
        invalidate();
    }

    private int lastMode = MODE_1;
    /**
     * Runs a 300 ms animation whose every frame resets the stretch to 1. When it ends,
     * single-finger touches are accepted again and the settled time is reported.
     */
    public void resetSize() {
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                scale(1, 0, 0);
            }
        };
        animation.setDuration(300);
        startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isScaling = false;
                notifyChangeOver();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Damps each pinch step by SCALE_RATIO before multiplying it in: a step of 1.3 becomes 1 + 0.3
     * / 6 = 1.05, and 0.7 becomes 0.95. Zooming in moves the pivot toward the gesture focus by 1 -
     * 1 / delta of the gap; zooming out moves it toward the view's center by 1 - delta of the gap.
     */
    public void relativeScale(float delta, float pivotX, float pivotY) {
        if (delta > 1f) {
            delta = 1f + (delta - 1f) / SCALE_RATIO; // 放大
        } else {
            delta = 1f - (1 - delta) / SCALE_RATIO; // 缩小
        }
        mScaleFactor *= delta;
        if (delta >= 1) {
            float orginDeltaX = pivotX - mPivotX;
            float scaleRate = 1 - 1 / delta;
            float moveDeltaX = orginDeltaX * scaleRate;
            mPivotX += moveDeltaX;
            float orginDeltaY = pivotY - mPivotY;
            float moveDeltaY = orginDeltaY * scaleRate;
            mPivotY += moveDeltaY;
        } else {
            float centerX = (float) (getWidth() / 2);
            float centerY = (float) (getHeight() / 2);
            float orginDeltaX = centerX - mPivotX;
            float scaleRate = 1 - delta;
            float moveDeltaX = orginDeltaX * scaleRate;
            mPivotX += moveDeltaX;
            float orginDeltaY = centerY - mPivotY;
            float moveDeltaY = orginDeltaY * scaleRate;
            mPivotY += moveDeltaY;
        }
        invalidate();
    }

    /**
     * Also sets this view's padding to 4 dp on the left, top and right and 0 at the bottom. The
     * gradient runs grey to white to grey from left to right, with 6 dp corners and a 4 dp grey
     * stroke.
     */
    public GradientDrawable createBackground() {
        float density = dp2px( 4);
        float radius = dp2px( 6);
        int mStrokeColor = Color.parseColor("#FF666666");
        setPadding((int) density, (int) density, (int) density, 0);
        int[] colors = {0xFF999999, 0xFFFFFFFF, 0xFF999999};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gd.setCornerRadius(radius);
        gd.setStroke((int) density, mStrokeColor);
        return gd;
    }

    /**
     * This is the pattern notifyChangeOver parses timeStr with.
     */
    public String date2Str_HMS(Date time) {
        return QvTimeUtils.date2String(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String date2Str_YMD(Date time) {
        return QvTimeUtils.date2String(time, "yyyy-MM-dd");
    }

    private int dp2px(float dpValue) {
        return ConvertUtils.dp2px(getContext(), dpValue);
    }

    /**
     * Order matters: drawScaleLine sets lineTop and lineBottom, which drawMiddleLine reads.
     * setScaleX applies the pinch stretch to the whole view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setScaleX(mScaleFactor);
        drawScaleLine(canvas);
        drawMiddleLine(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cached for drawing and touch math; the zone methods use the screen width while these are
        // still 0.
        mWidth = getWidth();
        mHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Events with more than one pointer go only to the pinch detector. Single-pointer events
        // while a pinch is settling are consumed without effect.
        if (event.getPointerCount() > 1) {
            mScaleGestureDetector.onTouchEvent(event);
        } else {
            if (isScaling) {
                return true;
            }
            int x = (int) event.getX();
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(event);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Order of checks in zone mode: a tap on the time text, then the start handle
                    // within 50 px, then the end handle within 50 px; anything else starts a ruler
                    // drag. The start handle is passed over when the zone is at its shortest and
                    // within 50 px of its left limit, so the end handle gets the touch and a
                    // collapsed zone can still be widened.
                    if (isZoneSelect && isInTimeRect(event.getX(), event.getY())) {
                        isTouchTime = true;
                    } else if (isZoneSelect && (Math.abs(event.getX() - zoneStartPx) < 50) && !(zoneEndPx - zoneStartPx <= minZonePeriodPx + 1 && zoneStartPx - minZonePx <= 50)) {
                        isChangeZoneStart = true;
                        zoneLastX = event.getX();
                    } else if (isZoneSelect && Math.abs(event.getX() - zoneEndPx) < 50) {
                        isChangeZoneEnd = true;
                        zoneLastX = event.getX();
                    } else {
                        // Stops any running fling so the finger takes over.
                        mScroller.forceFinished(true);
                        mLastX = x;
                        isDraggingScaleShaft = true;
                    }
                    // Outside zone mode, every touch down tells the listener with
                    // onScrollEnd(false) that a scroll has begun.
                    if (mListener != null && !isZoneSelect) {
                        mListener.onScrollEnd(false);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isTouchTime) {
                        break;
                    }
                    // A new move stops any end-of-drag work still waiting from motionCancel.
                    if (observable != null) {
                        observable.stop();
                    }

                    if (isChangeZoneStart) {
                        float newX = zoneStartPx + (event.getX() - zoneLastX);
                        zoneLastX = event.getX();
                        // A step that would cross minZonePx or bring the start within
                        // minZonePeriodPx of the end handle is dropped, not clamped, while
                        // zoneLastX still follows the finger.
                        if (!(newX < minZonePx) && !(newX > zoneEndPx - minZonePeriodPx)) {
                            zoneStartPx = newX;
                            postInvalidate();
                        }
                        break;
                    } else if (isChangeZoneEnd) {
                        float newX = zoneEndPx + (event.getX() - zoneLastX);
                        zoneLastX = event.getX();
                        if (!(newX > maxZonePx) && !(newX < zoneStartPx + minZonePeriodPx)) {
                            zoneEndPx = newX;
                            postInvalidate();
                        }
                        break;
                    }

                    // Dragging right lowers mOffset and moves the center to an earlier time; a
                    // finger moving 30 px right takes 30 from mOffset.
                    mOffset += mLastX - x;
                    updateOffsetAndValue();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (isTouchTime) {
                        // The click fires only if the finger is released while still over the
                        // text.
                        if (isInTimeRect(event.getX(), event.getY())) {
                            if (onTimeClickListener != null) {
                                onTimeClickListener.onClick(this);
                            }
                        }
                        isTouchTime = false;
                    } else if (isChangeZoneStart) {
                        isChangeZoneStart = false;
                    } else if (isChangeZoneEnd) {
                        isChangeZoneEnd = false;
                    } else {
                        // Ends a ruler drag and returns before mLastX is updated; countMoveEnd
                        // later sets it to 0.
                        motionCancel(event);
                        return false;
                    }
                    break;
            }
            mLastX = x;
        }
        return true;
    }

    /**
     * Folds whole hours' worth of pixels from mOffset into mHour so mOffset stays in [0, one
     * hour's width). At 144 px per hour, mOffset -300 gives integral -2, so mHour drops by 3 and
     * mOffset becomes -300 + 432 = 132; mOffset 300 adds 2 to mHour and leaves 12.
     */
    private void updateOffsetAndValue() {
        int integral = (int) (mOffset / scaleUnitWidth / getScaleNum());
        if (integral >= 1) {
            mHour += integral;
            mOffset -= integral * scaleUnitWidth * getScaleNum();
        } else if (mOffset < 0) {
            mHour += (integral - 1);
            mOffset -= (integral - 1) * scaleUnitWidth * getScaleNum();
        }
        postInvalidate();
    }

    private VelocityTracker mVelocityTracker;

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each fling step is applied like a drag by the Scroller's change in x. Once the Scroller
        // reaches its final x, the time is reported as settled.
        if (mScroller.computeScrollOffset()) {
            if (mScroller.getCurrX() == mScroller.getFinalX()) {
                countMoveEnd();
                notifyChangeOver();
            } else {
                int x = mScroller.getCurrX();
                mOffset += (mLastX - x);
                updateOffsetAndValue();
                mLastX = x;
            }
        }
    }

    /**
     * Paints the bg_scale drawable over the view's full size onto the given canvas.
     */
    public void drawWheel(Canvas canvas) {
        Drawable drawable = getResources().getDrawable(R.drawable.bg_scale);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }

    public String getDateStr(long ms) {
        return QvTimeUtils.milliseconds2String(ms);
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    public void setOnTimeClickListener(View.OnClickListener onTimeClickListener) {
        this.onTimeClickListener = onTimeClickListener;
    }

    /**
     * The view that the live pinch stretch is applied to.
     */
    public void setScaleView(TimeScaleShaft scaleView) {
        this.scaleView = scaleView;
    }

    /**
     * Redraws so the rows switch between four channels and one.
     */
    public void setIsFourPlay(boolean isFourPlay){
        this.isFourPlay = isFourPlay;
        invalidate();
    }

    public void setDrawBg(Boolean drawBg) {
        isDrawBg = drawBg;
        invalidate();
    }
}
