package com.taltalia.eye.publico.widget.persiancalendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.common.CalendarModeDates
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * Month pages of the Persian (Solar Hijri) calendar, swiped sideways. Each page is a grid of the
 * month's days in weeks starting on Saturday; days of the event set are marked with a dot and the
 * selected day is circled. Days are given as Julian day numbers. A tap on a day selects it and
 * calls [onDayClicked]; showing another month calls [onMonthSelected].
 */
class CalendarPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /** A month of the Persian calendar; its Julian day number is that of its first day. */
    class Month(val year: Int, val month: Int) {
        fun toJdn(): Long = CalendarModeDates.persianToJdn(year, month, 1)
    }

    var onDayClicked: (Long) -> Unit = {}
    var onMonthSelected: () -> Unit = {}

    private var eventSet: Set<Long> = emptySet()
    private var selectedJdn: Long = -1
    private val todayMonthIndex: Int
    private val cellHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics)
    private val pages = HashMap<Int, MonthView>()

    init {
        val now = Calendar.getInstance()
        val today = CalendarModeDates.fromGregorian(
            CalendarMode.PERSIAN, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)
        )
        todayMonthIndex = today[0] * 12 + today[1] - 1
        adapter = MonthAdapter()
        currentItem = CENTER_PAGE
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onMonthSelected()
            }
        })
    }

    /** The month shown. */
    val selectedMonth: Month get() = monthOf(currentItem)

    private fun monthOf(page: Int): Month {
        val index = todayMonthIndex + page - CENTER_PAGE
        return Month(Math.floorDiv(index, 12), Math.floorMod(index, 12) + 1)
    }

    private fun pageOf(jdn: Long): Int {
        val ymd = CalendarModeDates.jdnToPersian(jdn)
        return ymd[0] * 12 + ymd[1] - 1 - todayMonthIndex + CENTER_PAGE
    }

    /** The days (Julian day numbers) to mark. */
    fun setMonthEventSet(set: Set<Long>?) {
        eventSet = set ?: emptySet()
        pages.values.forEach { it.invalidate() }
    }

    fun scrollToPreMonth(smoothScroll: Boolean) {
        setCurrentItem(currentItem - 1, smoothScroll)
    }

    fun scrollToNextMonth(smoothScroll: Boolean) {
        setCurrentItem(currentItem + 1, smoothScroll)
    }

    /**
     * Selects a day (circled when highlight); with monthChange the pager turns to its month
     * (smoothly or not); with notify [onDayClicked] is called as for a tap.
     */
    fun setSelectedDay(jdn: Long, highlight: Boolean, monthChange: Boolean, smoothScroll: Boolean, notify: Boolean) {
        selectedJdn = if (highlight) jdn else -1
        if (monthChange) {
            val page = pageOf(jdn).coerceIn(0, PAGE_COUNT - 1)
            if (page != currentItem) setCurrentItem(page, smoothScroll)
        }
        pages.values.forEach { it.invalidate() }
        if (notify) onDayClicked(jdn)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The first month shown is reported too.
        post { onMonthSelected() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (cellHeight * (ROWS + 1)).toInt() + paddingTop + paddingBottom
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(resolveSize(height, heightMeasureSpec), MeasureSpec.EXACTLY))
    }

    private inner class MonthAdapter : PagerAdapter() {
        override fun getCount(): Int = PAGE_COUNT

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = MonthView(container.context, monthOf(position))
            pages[position] = view
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            pages.remove(position)
            container.removeView(obj as View)
        }
    }

    /** The grid of one month: a row of weekday names, then up to six weeks. */
    @SuppressLint("ViewConstructor")
    private inner class MonthView(context: Context, private val month: Month) : View(context) {

        private val firstJdn = month.toJdn()
        private val length = CalendarModeDates.monthLength(CalendarMode.PERSIAN, month.year, month.month)
        /** The column of the first day: 0 for Saturday. JDN + 1 mod 7 is 0 on a Sunday. */
        private val firstColumn = ((firstJdn + 1) % 7 + 1).toInt() % 7
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
            color = Color.DKGRAY
        }
        private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#1284FE") }
        private val selectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = resources.displayMetrics.density * 1.5f
            color = Color.parseColor("#1284FE")
        }
        private val weekdayNames: List<String> = DateFormatSymbols.getInstance(Locale.getDefault()).shortWeekdays.let { names ->
            // Saturday first: Calendar.SATURDAY, then SUNDAY to FRIDAY.
            listOf(Calendar.SATURDAY, Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY,
                Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY).map { names[it] }
        }

        init {
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    dayAt(event.x, event.y)?.let { jdn ->
                        selectedJdn = jdn
                        pages.values.forEach { it.invalidate() }
                        onDayClicked(jdn)
                    }
                }
                true
            }
        }

        private fun cellWidth(): Float = width / 7f

        private fun dayAt(x: Float, y: Float): Long? {
            val row = (y / cellHeight).toInt() - 1
            if (row < 0) return null
            var column = (x / cellWidth()).toInt().coerceIn(0, 6)
            if (layoutDirection == LAYOUT_DIRECTION_RTL) column = 6 - column
            val day = row * 7 + column - firstColumn + 1
            return if (day in 1..length) firstJdn + day - 1 else null
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
            val fm = textPaint.fontMetrics
            val textOffset = -(fm.ascent + fm.descent) / 2
            for (i in 0 until 7) {
                val column = if (rtl) 6 - i else i
                canvas.drawText(weekdayNames[i], (column + 0.5f) * cellWidth(), cellHeight / 2 + textOffset, textPaint)
            }
            for (day in 1..length) {
                val cell = firstColumn + day - 1
                val column = if (rtl) 6 - cell % 7 else cell % 7
                val cx = (column + 0.5f) * cellWidth()
                val cy = (cell / 7 + 1.5f) * cellHeight
                val jdn = firstJdn + day - 1
                if (jdn == selectedJdn) {
                    canvas.drawCircle(cx, cy, cellHeight * 0.4f, selectPaint)
                }
                canvas.drawText(day.toString(), cx, cy + textOffset, textPaint)
                if (jdn in eventSet) {
                    canvas.drawCircle(cx, cy + cellHeight * 0.32f, resources.displayMetrics.density * 2, markPaint)
                }
            }
        }
    }

    companion object {
        private const val ROWS = 6
        private const val PAGE_COUNT = 2400
        private const val CENTER_PAGE = PAGE_COUNT / 2
    }
}
