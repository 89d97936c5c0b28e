/*
 * Converts dp to pixels using the system display density, and gives halves and offsets for placing
 * indicator items.
 */
package indicator

import android.content.res.Resources
import app.annotations.MemberMarker
import indicator.options.IndicatorOptions

object IndicatorUtils {
    @MemberMarker
    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    // 指示器第 totalSlideDistance 项的中心位置
    fun calculateOffset(indicatorOptions: IndicatorOptions, position: Float, totalSlideDistance: Int): Float {
        return position / 2f + (indicatorOptions.itemWidth + indicatorOptions.itemSpacing) * totalSlideDistance
    }

    fun getHalfSize(position: Float): Float {
        return position / 2f
    }
}
