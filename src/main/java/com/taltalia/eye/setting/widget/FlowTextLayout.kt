/*
 * setTextList builds one label per pair. onMeasure and onLayout then place the labels left to
 * right, with horizontalMargin between them and verticalMargin between rows. Both passes start a
 * new row with the same test, so the rows laid out match the measured height when the view gets
 * the width it was measured with.
 */
package com.taltalia.eye.setting.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.setting.databinding.ItemFlowTextBinding

/**
 * The alarm types of an SMS reminder period as a wrapping row of labels (item_flow_text). Each
 * label shows the event name of a (event type, selected) pair; a tap flips the selection and writes
 * the new pair back into the list it was given, which the screen reads when it saves.
 */
class FlowTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    private var verticalMargin = 0
    /**
     * 10dp in pixels, for example 30px at density 3.
     */
    private var horizontalMargin = (10 * resources.displayMetrics.density).toInt()
    /**
     * The caller's own list; it is kept by reference so taps write into it.
     */
    private var textList: ArrayList<Pair<Int, Boolean>>? = null

    /** The gap between rows, in dp. */
    fun setVerticalMargin(margin: Float) {
        // The value is truncated to whole pixels, for example 6dp at density 2.75 gives 16px.
        verticalMargin = (margin * resources.displayMetrics.density).toInt()
        requestLayout()
    }

    fun setTextList(list: ArrayList<Pair<Int, Boolean>>?) {
        textList = list
        removeAllViews()
        // Old labels are removed before the null check, so passing null clears the row.
        list ?: return
        val inflater = LayoutInflater.from(context)
        list.forEachIndexed { index, pair ->
            val item = ItemFlowTextBinding.inflate(inflater, this, false)
            item.tvItem.text = AlarmHelper.getInstance().getAlarmEventName(context, pair.first)
            item.tvItem.isSelected = pair.second
            item.root.setOnClickListener {
                // The pair is read at tap time rather than from the captured pair, so a second tap
                // flips what the first tap wrote.
                val current = textList?.getOrNull(index) ?: return@setOnClickListener
                // android.util.Pair is immutable, so a new pair replaces the old one.
                val changed = Pair(current.first, !current.second)
                textList?.set(index, changed)
                item.tvItem.isSelected = changed.second
            }
            addView(item.root)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec).let {
            // With no width limit, all labels stay on one row.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else it
        } - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var width = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, MeasureSpec.makeMeasureSpec(maxWidth.coerceAtLeast(0), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val w = child.measuredWidth
            // lineWidth > 0 keeps an over-wide label on its own row. With maxWidth 300, margin 30
            // and labels 120, 120 and 100, the rows are 120+30+120=270, then 100.
            if (lineWidth > 0 && lineWidth + horizontalMargin + w > maxWidth) {
                width = maxOf(width, lineWidth)
                height += lineHeight + verticalMargin
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += if (lineWidth > 0) horizontalMargin + w else w
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
        width = maxOf(width, lineWidth) + paddingLeft + paddingRight
        // The loop adds a row's height only when it wraps, so the last row is added here.
        height += lineHeight + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val w = child.measuredWidth
            val h = child.measuredHeight
            // This is the same test as onMeasure; x > paddingLeft keeps the first label of a row
            // from wrapping.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight + verticalMargin
                lineHeight = 0
            }
            child.layout(x, y, x + w, y + h)
            x += w + horizontalMargin
            lineHeight = maxOf(lineHeight, h)
        }
    }
}
