/*
 * Converts dp to pixels with the system display density and gives an indicator item's centre
 * offset by position.
 */
package app.indicator2

import android.content.res.Resources
import n30.IndicatorOptions
import app.annotations.MemberMarker

internal object IndicatorUtils {
    @MemberMarker
    fun dp2px(dpValue: Float): Int {
        val resource = Resources.getSystem()
        val displayMetrics = resource.displayMetrics
        val density = displayMetrics.density
        // The 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 28.
        return (dpValue * density + 0.5f).toInt()
    }

    fun halfOf(value: Float): Float {
        return value / 2
    }

    fun calculateOffset(
        options: IndicatorOptions,
        indicatorWidth: Float,
        position: Int,
    ): Float {
        // Example: f()=8, l()=4, position 2, width 10 gives 24 + 5 = 29.
        val itemPadding: Float = (options.f()+ options.l()) * position
        return halfOf(indicatorWidth) + itemPadding
    }
}
