/*
 * Arranges QuickLabelCellView children left to right and wraps to a new row when the next cell
 * would not fit, leaving an 8dp gap between cells and between rows. populate builds one cell per
 * label and always puts the shared tail label last. When a cell reports an event, a non-manager
 * cell whose bean has sort set causes the caller's list to be sorted by labelOrder and rebuilt,
 * while a manager cell runs the callback. measureFlow and onLayout run matching wrapping passes,
 * one to size the view and one to place the cells. The indicator flag is read from XML and kept
 * across state save and restore.
 */
package com.talvetra.miraimind.account.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.ViewGroup
import app.ui.res.UiUtils
import app.sharecard.QuickLabelCellView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.QuickLabelBean
import kotlin.math.max
import kotlin.math.min

/**
 * concerning label list view
 */
class QuickLabelsView : ViewGroup {

    /**
     * The getter returns a new ArrayList, so editing the result never changes this view; it holds
     * the list from the last populate, tail label included.
     */
    var labels = arrayListOf<QuickLabelBean>()
        private set
        get() = ArrayList(field)

    var indicator = false

    /**
     * labelOrder Int.MAX_VALUE sorts this after any label with a smaller order, and reusing one
     * instance lets populate find and move it.
     */
    private var tailLabel = QuickLabelBean(sort = true, labelOrder = Int.MAX_VALUE)

    constructor(context: Context) : super(context) {
        readAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
    }

    /**
     * This mutates the caller's list, because it appends the tail label to it; the cell callbacks
     * then capture that same list.
     */
    fun populate(labels: ArrayList<QuickLabelBean>, callBack: (() -> Unit)) {

        removeAllViews()

        // Removing before adding keeps the tail label exactly once and last, even when
        // handleCellEvent passes back a list from an earlier call.
        labels.remove(tailLabel)
        labels.add(tailLabel)

        val num = labels.size

        // 经过插入Tail Label操作后对this.labels赋值
        this.labels = ArrayList(labels)

        for (i in 0 until num) {
            val cellView = QuickLabelCellView(context)

            // The callback closes over the caller's list and callBack, so a later re-sort and
            // rebuild work on that same list.
            cellView.bindBean(labels[i]) { bean, isManagerCell ->
                handleCellEvent(
                    this,
                    labels,
                    callBack,
                    bean,
                    isManagerCell
                )
            }

            addView(cellView)
        }
        setCellsClickable()
    }

    /**
     * Every child must be a QuickLabelCellView, or the cast throws.
     */
    fun setCellsClickable() {
        for (index in 0 until childCount) {
            (getChildAt(index) as QuickLabelCellView).isClickable = true
        }
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {

        // With null attrs, indicator keeps its current value, which is false unless already
        // changed.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.QuickLabelsView
            )
            indicator =
                typedArray.getBoolean(R.styleable.QuickLabelsView_QuickisIndicator, false)
            typedArray.recycle()
        }
    }

    fun measureFlow(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val num = childCount
        val lineSpace = UiUtils.dpToPx(context, 8f)

        // Usable row width excludes horizontal padding.
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight

        var curLineWidth = 0
        var curLineHeight = 0
        var maxLineWidth = 0
        var fullHeight = 0

        // 左右方向依次布局
        for (index in 0 until num) {
            val child = getChildAt(index)
            // Both INVISIBLE and GONE children take no space here and are not placed in onLayout.
            if (child.visibility != VISIBLE) {
                continue
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            val newLineWidth = curLineWidth + child.measuredWidth
            // Example with sizeWidth 300, an 8px gap and three 140px cells: the first two give
            // rows of 148 and then 296, and the third fails 296+140 > 300, so a new row starts.
            if (newLineWidth > sizeWidth) {
                fullHeight += lineSpace + curLineHeight
                maxLineWidth = max(maxLineWidth, curLineWidth)
                curLineWidth = 0
                curLineHeight = 0
            }
            curLineWidth += child.measuredWidth
            curLineHeight = max(curLineHeight, child.measuredHeight)

            // No trailing gap is added after the last child.
            if (index == num - 1) {
                continue
            }

            // If not even a gap fits after this cell, the row closes now instead of at the next
            // cell.
            if (curLineWidth + lineSpace > sizeWidth) {
                fullHeight += lineSpace + curLineHeight
                maxLineWidth = max(maxLineWidth, curLineWidth)
                curLineWidth = 0
                curLineHeight = 0
            } else {
                curLineWidth += lineSpace
            }
        }

        // In the example the width is max(296, 140) = 296, because the first row kept its trailing
        // gap, and the height is one row plus a gap plus the last row.
        setMeasuredDimension(
            resolveSpecSize(
                widthMeasureSpec,
                max(maxLineWidth, curLineWidth) + paddingLeft + paddingRight
            ),
            resolveSpecSize(heightMeasureSpec, fullHeight + curLineHeight + paddingTop + paddingBottom)
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureFlow(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable(superStateKey))
            indicator = state.getBoolean(indicatorStateKey, indicator)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable(superStateKey, super.onSaveInstanceState())
            putBoolean(indicatorStateKey, indicator)
        }
    }

    /**
     * The size is first chosen by mode, for example AT_MOST 200 with desired 296 gives 200, and
     * then passed through resolveSizeAndState.
     */
    fun resolveSpecSize(measureSpec: Int, desiredSize: Int): Int {
        var result: Int
        val mode = MeasureSpec.getMode(measureSpec)
        when (mode) {
            MeasureSpec.UNSPECIFIED -> result = desiredSize
            MeasureSpec.AT_MOST -> result =
                min(desiredSize, MeasureSpec.getSize(measureSpec))
            MeasureSpec.EXACTLY -> result = MeasureSpec.getSize(measureSpec)
            else -> result = desiredSize
        }
        // The minimum width is also applied when this method computes the height.
        result = max(result, suggestedMinimumWidth)
        @Suppress("DEPRECATION")
        result = resolveSizeAndState(result, measureSpec, 0)

        return result
    }

    fun sortLabels(labelList: ArrayList<QuickLabelBean>) {

        if (labelList.size > 1) {
            // sortWith is stable, so labels with equal labelOrder keep their relative order.
            labelList.sortWith(compareBy { it.labelOrder })
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        var curX = paddingLeft
        var curY = paddingTop
        val maxWidth = r - l
        val numChild = childCount
        val lineSpace = UiUtils.dpToPx(context, 8f)

        var curLineHeight = 0

        for (index in 0 until numChild) {
            val child = getChildAt(index)
            if (child.visibility != VISIBLE) {
                continue
            }

            // curX already includes paddingLeft and the gaps, so this checks the cell's right edge
            // plus paddingRight against the view width.
            val newLineWidth = curX + paddingRight + child.measuredWidth

            if (maxWidth < newLineWidth) {
                curX = paddingLeft
                curY += lineSpace + curLineHeight
                curLineHeight = 0
            }

            child.layout(curX, curY, curX + child.measuredWidth, curY + child.measuredHeight)

            curX += (child.measuredWidth + lineSpace)
            curLineHeight = max(curLineHeight, child.measuredHeight)
        }
    }

    companion object {

        /**
         * A non-manager cell without sort set does nothing, and repopulating replaces every cell,
         * including the one that raised the event.
         */
        private fun handleCellEvent(
            view: QuickLabelsView,
            labels: ArrayList<QuickLabelBean>,
            callBack: () -> Unit,
            bean: QuickLabelBean,
            isManagerCell: Boolean
        ) {

            // 不是管理Cell且需要排序时，重新排序并刷新
            if (!isManagerCell && bean.sort) {
                view.sortLabels(labels)
                view.populate(labels, callBack)
            }

            if (isManagerCell) {
                callBack()
            }
        }

        /**
         * These are the Bundle keys for the superclass state and for indicator.
         */
        const val superStateKey = "key_super_state"
        const val indicatorStateKey = "key_indicator_state"
    }
}
