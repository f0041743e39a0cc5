/*
 * Custom view that draws a day-long horizontal bar: a background between side margins, colored
 * rectangles for time ranges, short ticks at block boundaries and a centered label. rangeList
 * holds one row per group of (start, end) second-of-day pairs. initData turns these into
 * rectangles stored in drawMap, with one paint per row. initData runs on measure, on size change
 * and on refresh, so callers fill rangeList and text, then call refresh. Colors, margin and text
 * size come from styled attributes read in init, before any lazy paint is built.
 */
package com.taltalia.eye.device.config.iot.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.taltalia.eye.device.config.iot.R
import kotlin.math.floor
import kotlin.properties.Delegates

open class MyTimeBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var color1: Int by Delegates.notNull()
    private var color2: Int by Delegates.notNull()
    private var color3: Int by Delegates.notNull()
    private var scaleColor: Int by Delegates.notNull()
    private var textColor: Int by Delegates.notNull()
    private var bgColor: Int by Delegates.notNull()
    private var margin: Float by Delegates.notNull()
    private var mTextSize: Float by Delegates.notNull()

    private var mWidth = 0
    private var mHeight = 0

    /**
     * Row colors by index; initData paints row i of rangeList with colorList[i].
     */
    private val colorList: List<Int> by lazy {
        listOf(
            color1, color2, color3
        )
    }

    /**
     * Filled by initData and read by drawContent; it is cleared before each rebuild, so rows from
     * an earlier rangeList are dropped.
     */
    private val drawMap = HashMap<ArrayList<RectF>, Paint>()

    /**
     * Each inner list is one row; each Pair is a start and end in seconds from midnight, scaled
     * against daySeconds.
     */
    val rangeList = ArrayList<ArrayList<Pair<Long, Long>>>()

    var blocks = 12
    var scaleHeight = 0.15f     // 刻度线高度
    var strokeWidth = 3f         // 刻度线宽度
    /**
     * The stroke width is copied from the view's strokeWidth on first use; later changes to
     * strokeWidth don't reach this paint.
     */
    private val scalePaint: Paint by lazy {
        Paint().apply {
            color = scaleColor
            strokeWidth = this@MyTimeBarView.strokeWidth
        }
    }

    var text = "星期日"
    private val textPaint: Paint by lazy {
        Paint().apply {
            color = textColor
            textSize = mTextSize
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
    }

    private val bgPaint: Paint by lazy {
        Paint().apply {
            color = bgColor
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MyTimeBarView)
        color1 = a.getColor(R.styleable.MyTimeBarView_MyTimeBarView_color_1, Color.BLACK)
        color2 = a.getColor(R.styleable.MyTimeBarView_MyTimeBarView_color_2, Color.BLACK)
        color3 = a.getColor(R.styleable.MyTimeBarView_MyTimeBarView_color_3, Color.BLACK)
        scaleColor = a.getColor(R.styleable.MyTimeBarView_MyTimeBarView_scaleColor, Color.BLACK)
        textColor = a.getColor(R.styleable.MyTimeBarView_MyTimeBarView_mTextColor, Color.BLACK)
        bgColor = a.getColor(R.styleable.MyTimeBarView_MyTimeBarView_bgColor, Color.BLACK)
        margin = a.getDimension(R.styleable.MyTimeBarView_MyTimeBarView_margin, 30f)
        mTextSize = a.getDimension(R.styleable.MyTimeBarView_MyTimeBarView_mTextSize, 30f)

        a.recycle()
    }

    private fun drawBg(canvas: Canvas) {
        canvas.drawRect(RectF(margin, 0f, mWidth - margin, mHeight.toFloat()), bgPaint)
    }

    private fun drawContent(canvas: Canvas) {
        for (i in drawMap) {
            val pathList = i.key
            val paint = i.value

            for (rf in pathList) {
                canvas.drawRect(rf, paint)
            }

        }
    }

    private fun drawScale(canvas: Canvas) {
        val allWidth = (mWidth - margin * 2) * 1.0f
        val width = allWidth / blocks

        // Only interior boundaries get ticks, blocks - 1 lines (11 for 12 blocks), each drawn from
        // the top down to scaleHeight of the view height.
        repeat(blocks - 1) {
            canvas.drawLine(
                margin + (it + 1) * width,
                0f,
                margin + (it + 1) * width,
                mHeight * scaleHeight,
                scalePaint
            )
        }
    }

    private fun drawText(canvas: Canvas) {
        val fontMetrics = textPaint.fontMetrics
        // The baseline that centers the text vertically: half the text height below the middle,
        // minus the descent below the baseline.
        val baseY = mHeight / 2.0f + ((fontMetrics.bottom - fontMetrics.top) / 2.0f - fontMetrics.bottom)
        canvas.drawText(
            text,
            mWidth * 1.0f / 2,
            baseY,
            textPaint
        )
    }

    private fun initData() {
        // With no rows there is nothing to lay out, and drawMap keeps whatever it held before.
        if (rangeList.size == 0) return

        drawMap.clear()

        // Rows share the height equally; for example, 90 px with three rows gives 30 px per row.
        val itemHeight = mHeight * 1.0f / rangeList.size
        val allWidth = mWidth - margin * 2.0f

        // one row per range group, each range mapped from seconds of the day to x positions
        repeat(rangeList.size) { i ->
            val pathList = ArrayList<RectF>()
            // Example: with margin 30 and allWidth 720, a range from 21600 to 43200 s maps to x
            // 210 to 391. floor on the left and +1 on the right make each rectangle slightly wider
            // than its exact span.
            rangeList[i].forEach {
                pathList.add(
                    RectF(
                        floor(margin + (it.first * allWidth) / daySeconds.toFloat()),
                        i * itemHeight,
                        (margin + (it.second * allWidth) / daySeconds) + 1,
                        (i + 1) * itemHeight
                    )
                )
            }

            val p = Paint().apply {
                color = colorList[i]
            }

            // drawContent walks this HashMap, so rows are drawn in no fixed order; the rows never
            // overlap vertically.
            drawMap[pathList] = p
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Drawing is skipped until a non-zero size is known, because all geometry comes from
        // mWidth and mHeight.
        if (mWidth != 0 && mHeight != 0) {
            // The call order sets the layering: background first, then range rectangles, ticks
            // over them and the label on top.
            drawBg(canvas)
            drawContent(canvas)
            drawScale(canvas)
            drawText(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        mHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Rectangles are built from the spec size here; onSizeChanged recomputes them from the
        // final size.
        initData()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h

        initData()
    }

    /**
     * Call after changing rangeList, so the rectangles are rebuilt before the redraw.
     */
    fun refresh() {
        initData()
        invalidate()
    }

    companion object{
        /**
         * 86400 seconds in a day, the denominator that maps seconds to x positions.
         */
        const val daySeconds = 1 * 24 * 60 * 60
    }
}
