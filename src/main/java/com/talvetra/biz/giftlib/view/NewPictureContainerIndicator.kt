/*
 * setIndicatorCount builds one bar per picture and setSelectedIndex recolors the bars;
 * setupWithPager registers a listener that calls setSelectedIndex on each page change. Each bar
 * has its own GradientDrawable, so selecting a picture only changes colors and never rebuilds
 * views.
 */
package com.talvetra.biz.giftlib.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.util3.DensityUtils

/**
 * A row of bars, one per picture of a card's album; the bar of the shown picture is opaque white,
 * the others half transparent.
 */
class NewPictureContainerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    fun setIndicatorCount(count: Int) {
        removeAllViews()
        repeat(count) {
            addView(View(context).apply {
                background = GradientDrawable().apply { cornerRadius = DensityUtils.dpToPx(2).toFloat() }
            }, LayoutParams(0, DensityUtils.dpToPx(3), 1f).apply {
                marginStart = DensityUtils.dpToPx(2)
                marginEnd = DensityUtils.dpToPx(2)
            })
        }
        // Resets the highlight to the first bar. An index outside 0 until childCount leaves every
        // bar dimmed.
        setSelectedIndex(0)
    }

    fun setupWithPager(pager: ViewPager) {
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = setSelectedIndex(position)
        })
    }

    fun setSelectedIndex(index: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i).background as? GradientDrawable)
                ?.setColor(if (i == index) Color.WHITE else Color.parseColor("#80FFFFFF"))
        }
    }
}
