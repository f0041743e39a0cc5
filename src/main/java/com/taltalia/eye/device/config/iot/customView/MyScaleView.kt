/*
 * Custom view that draws a row of evenly spaced even-number labels (0, 2, 4 and so on) across its
 * width, inside side margins. Text color, size and margin come from styled attributes read in
 * init. onMeasure fixes the height to one line of text, and onSizeChanged keeps the stored size
 * current for onDraw. Callers change blocks, then call refresh.
 */
package com.taltalia.eye.device.config.iot.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.taltalia.eye.device.config.iot.R
import kotlin.properties.Delegates

open class MyScaleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var textColor: Int by Delegates.notNull()
    private var mTextSize: Float by Delegates.notNull()
    private var margin: Float by Delegates.notNull()
    private var mWidth = 0
    private var mHeight = 0

    var blocks = 12

    /**
     * Lazy, so the paint is created after init has set textColor and mTextSize; reading those
     * notNull delegates earlier would throw.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            color = textColor
            textSize = mTextSize
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MyScaleView)
        textColor = a.getColor(R.styleable.MyScaleView_MyScaleView_mTextColor, Color.BLACK)
        mTextSize = a.getDimension(R.styleable.MyScaleView_MyScaleView_mTextSize, 30f)
        margin = a.getDimension(R.styleable.MyScaleView_MyScaleView_margin, 30f)

        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val fontMetrics = paint.fontMetrics
        val allWidth = mWidth - margin * 2

        val blockWidth = allWidth / blocks

        // blocks + 1 labels mark both edges of every block; with blocks = 12 the labels run 0 to
        // 24, the last one at mWidth - margin.
        repeat(blocks + 1) {
            canvas.drawText(
                "${it * 2}",
                margin + it * blockWidth,
                mHeight - fontMetrics.bottom,
                paint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        mHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Height becomes the text's top-to-bottom extent whatever the height spec says; mHeight
        // holds the spec size until onSizeChanged replaces it.
        setMeasuredDimension(mWidth, (paint.fontMetrics.bottom - paint.fontMetrics.top).toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
    }

    fun refresh() {
        invalidate()
    }
}
