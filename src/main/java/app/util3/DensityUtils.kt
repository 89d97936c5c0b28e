/*
 * Uses the system display metrics; adding 0.5 rounds to nearest, e.g. 10dp at density 2.625 is
 * 26.25 + 0.5, which gives 26.
 */
package app.util3

import android.content.res.Resources

/** dp and sp to px on the display's metrics. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun spToPx(sp: Float): Float = sp * Resources.getSystem().displayMetrics.scaledDensity
}
