/*
 * Context extensions that read colors, dimensions and density from ResCache, not from the
 * receiver, and convert between dp, sp and pixels.
 */
@file:JvmName("ContextResourcesKt")

package app.ui.res

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.normelix.common.ui.ResCache

@JvmName("getColor")
inline fun Context.color(@ColorRes resource: Int): Int {
  return ResCache.colorRes[resource]
}

@JvmName("getDimen")
inline fun Context.dimen(@DimenRes resource: Int): Int {
  return ResCache.dimenRes[resource]
}

inline fun Context.dip2px(dp: Float): Int {
  // Truncates toward zero: 1.5 dp at density 2.75 is 4.125, which gives 4.
  return (dp * ResCache.displayMetrics.density).toInt()
}

inline fun Context.dip2px(dp: Int): Int {
  return (dp * ResCache.displayMetrics.density).toInt()
}

inline fun Context.px2dip(px: Int): Float {
  // This is the inverse of dip2px with no rounding: 330 px at density 2.75 gives 120.0.
  return px / ResCache.displayMetrics.density
}

inline fun Context.px2sp(px: Int): Float {
  return px / ResCache.displayMetrics.scaledDensity
}

inline fun Context.sp2px(sp: Float): Int {
  return (sp * ResCache.displayMetrics.scaledDensity).toInt()
}

inline fun Context.sp2px(sp: Int): Int {
  return (sp * ResCache.displayMetrics.scaledDensity).toInt()
}
