/*
 * Draws a row of five dots centred in the view, filling the one at index j with the selected paint
 * and the rest with the normal paint. onMeasure asks for room for the five dots plus padding, and
 * onDraw recomputes the same row width to centre it. setJ only stores the index, so the caller
 * must invalidate the view to redraw.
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
 * The dots under the first-run guide's pages (five of them): the dot of the page set with
 * {@link #setJ(int)} is drawn filled. The owner redraws it (invalidate) after setting the page.
 */
public class ViewPagerIndicatorView extends View {

    private static final int PAGE_COUNT = 5;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    /**
     * An index outside 0 to 4 fills no dot.
     */
    private int j = 0;

    public ViewPagerIndicatorView(Context context) {
        this(context, null);
    }

    public ViewPagerIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // The gap between dots is three radii. At density 2, the radius is 8 px and the gap 24 px.
        spacing = radius * 3;
        selectedPaint.setColor(Color.parseColor("#1284FE"));
        normalPaint.setColor(Color.parseColor("#CCCCCC"));
    }

    /** The selected page, from 0. */
    public void setJ(int j) {
        this.j = j;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five diameters plus four gaps, plus 1 to make up for cutting the float sum to an int.
        // With radius 8 that is 80 + 96 + 1 = 177 px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + PAGE_COUNT * 2 * radius + (PAGE_COUNT - 1) * spacing + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = PAGE_COUNT * 2 * radius + (PAGE_COUNT - 1) * spacing;
        // Centres the row across the whole view width.
        float left = (getWidth() - total) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < PAGE_COUNT; i++) {
            // The centre of dot i is left + radius + i * (diameter + spacing). With radius 8 and
            // spacing 24, the dots sit 40 px apart.
            canvas.drawCircle(left + radius + i * (2 * radius + spacing), cy, radius, i == j ? selectedPaint : normalPaint);
        }
    }
}
