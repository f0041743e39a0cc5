/*
 * Draws a red circular count badge at the lower-left of an image view. onDraw sizes the circle
 * once from the width of maxNum's text and centers the number, or maxNum followed by a plus,
 * inside it.
 */
package com.taltalia.eye.publico.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.TextPaint
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.taltalia.core.R
import com.taltalia.eye.publico.util.ConvertUtils

class NumberView : AppCompatImageView {
    private val textPaint = TextPaint()
    private val backgroundPaint = Paint()
    private val padding by lazy { ConvertUtils.dp2px(context, 4F) }
    var maxNum = 99 //最大显示数字
    var number: Int = 0 //当前显示的数字
        set(value) {
            // Equal values skip invalidate, avoiding a redundant redraw.
            if (field == value) return
            field = value
            invalidate()
        }
    private var backgroundWidth: Float = -1F

    constructor(context: Context) : super(context)

    init {
        backgroundPaint.color = ContextCompat.getColor(context, R.color.red)
        textPaint.isAntiAlias = true
        textPaint.color = ContextCompat.getColor(context, R.color.public_text)
        textPaint.textSize = ConvertUtils.sp2px(context, 10F).toFloat()
        textPaint.textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val num = number
        // Zero or negative counts draw no badge.
        if (num <= 0) return
        val numText = if (num > maxNum) "$maxNum+" else num.toString()

        // The radius is computed on the first draw and cached, so later maxNum changes keep the
        // old size; for example, a text width of 12px gives 6px plus 2dp.
        if (backgroundWidth <= 0F) {
            backgroundWidth =
                Layout.getDesiredWidth(maxNum.toString(), textPaint) / 2 + ConvertUtils.dp2px(context, 2F)
        }
        val cX = padding + backgroundWidth
        // The circle center sits one padding plus one radius in from the left and bottom edges.
        val cY = measuredHeight - padding - backgroundWidth
        canvas.drawCircle(cX, cY, backgroundWidth, backgroundPaint)
        val fontMetrics = textPaint.fontMetrics
        // Shifts down from the center by half the font height minus the descent, which vertically
        // centers the glyphs.
        val baseline = cY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        canvas.drawText(numText, cX, baseline, textPaint)
    }

}
