/*
 * Draws one dot per page in a row centred in the view: the current page's dot uses the active
 * paint and the others the inactive one. initData stores the page count, asks for a new measure
 * and selects a page through setCurrentPage, which clamps the index and redraws. onMeasure and
 * onDraw both work from the same radius and spacing, so the measured width fits the drawn row
 * exactly.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The page dots under a paged view: one circle a page, the current page's filled.
 */
public class CircleFlowIndicator extends View {

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;

    private int pageCount = 0;
    private int currentPage = 0;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is 3dp in pixels for this screen's density. The spacing is the gap between
        // neighbouring dots, three radii, so each dot plus its gap spans five radii.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        spacing = radius * 3;
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(Color.parseColor("#1284FE"));
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(Color.parseColor("#CCCCCC"));
    }

    /** The number of pages and the one shown. */
    public void initData(int pageCount, int pageIndex) {
        // A negative count becomes 0, which draws nothing and measures to the padding plus one
        // pixel. requestLayout is needed because the measured width depends on the count.
        this.pageCount = Math.max(0, pageCount);
        requestLayout();
        setCurrentPage(pageIndex);
    }

    public void setCurrentPage(int page) {
        // With no pages the index stays 0. Otherwise it is clamped to 0..pageCount-1: page 7 of 5
        // pages becomes 4, and page -2 becomes 0.
        if (pageCount == 0) {
            currentPage = 0;
        } else {
            currentPage = Math.max(0, Math.min(pageCount - 1, page));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the padding, plus pageCount diameters, plus pageCount-1 gaps, plus 1 so
        // that truncating to int cannot cut the last dot. With radius 6px, 4 pages and no padding:
        // 48 + 3*18 + 1 = 103. An exact or at-most spec from the parent can override this through
        // resolveSize.
        int width = (int) (getPaddingLeft() + getPaddingRight() + pageCount * 2 * radius
                + Math.max(0, pageCount - 1) * spacing + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 0) return;
        float total = pageCount * 2 * radius + (pageCount - 1) * spacing;
        // The row is centred in the space inside the padding. If the view is narrower than the
        // row, left falls before the padding and the dots spill over both sides.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < pageCount; i++) {
            // The centre of dot i is one radius past the row's left edge, plus i steps of one
            // diameter and one gap.
            float cx = left + radius + i * (2 * radius + spacing);
            canvas.drawCircle(cx, cy, radius, i == currentPage ? activePaint : inactivePaint);
        }
    }
}
