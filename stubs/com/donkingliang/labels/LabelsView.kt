// Stands in for LabelsView (com.donkingliang.labels, not served): lays its labels out in wrapping
// rows of TextViews, selects them on tap as its SelectType says, and reports each change.
package com.donkingliang.labels

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

/**
 * The XML attributes go only to ViewGroup here, while the library reads the labels' text color,
 * text size, background, margins and select type from them.
 */
class LabelsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    /**
     * The library also has SINGLE_IRREVOCABLY, where a tap cannot clear the one selected label.
     */
    enum class SelectType { NONE, SINGLE, MULTI }

    fun interface LabelTextProvider<T> {
        fun getLabelText(label: TextView, position: Int, data: T): CharSequence
    }

    fun interface OnSelectChangeIntercept {
        /** Returns true to keep the label as it is. */
        fun onIntercept(label: TextView, data: Any?, oldSelect: Boolean, newSelect: Boolean, position: Int): Boolean
    }

    fun interface OnLabelSelectChangeListener {
        fun onLabelSelectChange(label: TextView, data: Any?, isSelect: Boolean, position: Int)
    }

    var selectType = SelectType.NONE
        set(value) { field = value; clearAllSelect() }
    private var labelBackground: Drawable? = null
    private var intercept: OnSelectChangeIntercept? = null
    private var selectListener: OnLabelSelectChangeListener? = null
    private val spacing = (8 * resources.displayMetrics.density).toInt()

    /** Rows the last layout took. */
    var lines = 0
        private set

    fun setLabelBackgroundDrawable(drawable: Drawable?) {
        labelBackground = drawable
        for (i in 0 until childCount) getChildAt(i).background = drawable?.constantState?.newDrawable()?.mutate()
    }

    fun setOnSelectChangeIntercept(intercept: OnSelectChangeIntercept?) { this.intercept = intercept }

    fun setOnLabelSelectChangeListener(listener: OnLabelSelectChangeListener?) { selectListener = listener }

    fun <T> setLabels(labels: List<T>?, provider: LabelTextProvider<T>) {
        removeAllViews()
        labels.orEmpty().forEachIndexed { position, data ->
            val label = TextView(context)
            label.background = labelBackground?.constantState?.newDrawable()?.mutate()
            label.setPadding(spacing * 2, spacing / 2, spacing * 2, spacing / 2)
            label.tag = data
            label.text = provider.getLabelText(label, position, data)
            label.setOnClickListener { toggle(label, position) }
            addView(label)
        }
    }

    fun setSelects(positions: List<Int>) {
        clearAllSelect()
        if (selectType == SelectType.NONE) return
        for (p in if (selectType == SelectType.SINGLE) positions.take(1) else positions) {
            (getChildAt(p) as? TextView)?.let { setSelected(it, p, true) }
        }
    }

    fun clearAllSelect() {
        for (i in 0 until childCount) getChildAt(i).isSelected = false
    }

    private fun toggle(label: TextView, position: Int) {
        if (selectType == SelectType.NONE) return
        val newSelect = !label.isSelected
        if (intercept?.onIntercept(label, label.tag, label.isSelected, newSelect, position) == true) return
        if (newSelect && selectType == SelectType.SINGLE) {
            for (i in 0 until childCount) if (i != position && getChildAt(i).isSelected) setSelected(getChildAt(i) as TextView, i, false)
        }
        setSelected(label, position, newSelect)
    }

    private fun setSelected(label: TextView, position: Int, select: Boolean) {
        if (label.isSelected == select) return
        label.isSelected = select
        selectListener?.onLabelSelectChange(label, label.tag, select, position)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var x = 0
        var rowHeight = 0
        var height = 0
        var widest = 0
        lines = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (x > 0 && !unbounded && x + child.measuredWidth > maxWidth) {
                height += rowHeight + spacing
                x = 0
                rowHeight = 0
            }
            if (x == 0) lines++
            x += child.measuredWidth + spacing
            widest = maxOf(widest, x - spacing)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        height += rowHeight
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x > paddingLeft && x + child.measuredWidth > maxRight) {
                x = paddingLeft
                y += rowHeight + spacing
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + spacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
