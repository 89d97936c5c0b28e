/*
 * Top-level Kotlin helpers used across the app: null-to-default conversions, colour parsing with
 * fallbacks, dp to px conversion, a debounced click listener, and guarded dialog show and dismiss.
 * The @JvmName functions expose the same conversions as plain static calls for Java. lastClickTime
 * is the one piece of mutable state, read and written by every setSafeClickListener.
 */
package app.common2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.context.AppContext
import app.util3.DensityUtils

import kotlin.math.absoluteValue

fun TextView.setFakeBold(bold: Boolean) {
    // Fake bold thickens the strokes on this view's own paint, so it also works for fonts without
    // a bold face, and it affects all text of the view.
    paint.isFakeBoldText = bold
}

//上次点击时间
var lastClickTime = 0L

/**
 * interval is in milliseconds. With 200, taps at 1000 and 1150 ms run only the first; a tap at
 * 1250 runs, since 1250 − 1000 = 250 is not below 200.
 */
fun View.setSafeClickListener(interval: Long = 200, onClick: (View) -> Unit) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // lastClickTime is one top-level value shared by every view using this listener, so a tap
        // on one view within the interval also swallows a tap on another view. The absolute value
        // also blocks clicks when the clock moved backwards by less than the interval.
        if (lastClickTime != 0L && (currentTime - lastClickTime).absoluteValue < interval) {
            return@setOnClickListener
        }
        // The time is stored only for taps that pass, so a stream of quick taps cannot keep
        // extending the block.
        lastClickTime = currentTime
        onClick(it)
    }
}

// Int or Default
fun Int?.intOrDefault(default: Int = 0) = this ?: default

// Long or Default
fun Long?.longOrDefault(default: Long = 0) = this ?: default

// String or Default
fun String?.stringOrDefault(default: String = "") = this ?: default

/**
 * Same results as the OrDefault helpers above, under shorter names.
 */
fun String?.orDefault(default: String = "") = this ?: default
fun Int?.orDefault(default: Int = 0) = this ?: default
fun Long?.orDefault(default: Long = 0) = this ?: default

/**
 * Four names for the same null-to-empty conversion.
 */
fun String?.stringOrEmpty() = this ?: ""
fun String?.nullToEmpty() = this ?: ""
fun String?.orEmptyString() = this ?: ""
fun String?.safeString() = this ?: ""
/**
 * Any CharSequence, such as a Spannable, becomes a plain String, so its spans are dropped.
 */
fun CharSequence?.textOrEmpty() = this?.toString() ?: ""
fun Any?.textOrDefault(default: String = "") = this?.toString() ?: default
fun Int?.safeInt() = this ?: 0

/**
 * Java-callable forms: each one delegates to the extension of the same name, so both behave
 * identically.
 */
@JvmName("nullToEmptyOf")
fun nullToEmpty(value: String?) = value.nullToEmpty()
@JvmName("orEmptyStringOf")
fun orEmptyString(value: String?) = value.orEmptyString()
@JvmName("stringOrDefaultOf")
fun stringOrDefault(value: String?, default: String = "") = value.stringOrDefault(default)
@JvmName("safeStringOf")
fun safeString(value: String?) = value.safeString()
@JvmName("textOrEmptyOf")
fun textOrEmpty(value: CharSequence?) = value.textOrEmpty()
@JvmName("safeIntOf")
fun safeInt(value: Int?) = value.safeInt()
@JvmName("intOrDefaultOf")
fun intOrDefault(value: Int?, default: Int = 0) = value.intOrDefault(default)

/** A goto url as the router takes it: a missing one is empty, surrounding blanks are dropped. */
fun String?.normalizeUrl(): String = this?.trim().orEmpty()
/**
 * Example: null gives "" and " /home " gives "/home".
 */
@JvmName("normalizeUrlOf")
fun normalizeUrl(url: String?) = url.normalizeUrl()

// 颜色解析（带默认值兜底）
fun parseColorOrDefault(color: String?, defaultColor: String = "#ffffff"): Int {
    // Null or empty goes straight to the default, and an unparseable value such as "red1" also
    // falls back to it. The default itself is parsed with no catch, so it must be a valid colour.
    return if (color.isNullOrEmpty()) {
        Color.parseColor(defaultColor)  // 使用默认颜色
    } else {
        try {
            Color.parseColor(color)  // 尝试解析颜色
        } catch (e: Exception) {
            Color.parseColor(defaultColor)  // 解析失败时使用默认颜色
        }
    }
}

/**
 * Receiver form that Java sees as parseColorOrDefaultOf; in Kotlin it reads
 * "#000000".parseColorOrDefault().
 */
@JvmName("parseColorOrDefaultOf")
fun String?.parseColorOrDefault(defaultColor: String = "#ffffff"): Int = parseColorOrDefault(this, defaultColor)

// 16进制颜色长度兜底
fun String?.hexColorOrDefault(default: String = "#393C3D"): String {
    // Examples: "#FFF" gives the default, and "FF0000" is returned unchanged, still without a '#'.
    if (this.isNullOrEmpty()) return default
    return if (this[0] == '#') {
        when (this.length) {
            // Only the length is checked, not whether the characters are hex digits.
            7, 9 -> this  // 完整的 #RRGGBB 或 #AARRGGBB 格式
            else -> default
        }
    } else {
        when (this.length) {
            6, 8 -> this   // 完整的 RRGGBB 或 AARRGGBB 格式
            else -> default
        }
    }
}

// dp转px
fun dpToPx(context: Context = AppContext.getContext(), dpValue: Float): Int {
    // Rounds to the nearest pixel by adding 0.5 before truncating: 1.5 dp at density 2.75 gives
    // 4.125 + 0.5 = 4.625, which becomes 4.
    val scale = context.resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

// dp转px
fun appDpToPx(dpValue: Float): Float {
    val context: Context = AppContext.getContext()
    val scale = context.resources.displayMetrics.density
    // Unlike dpToPx this keeps the fraction, so the 0.5 bias stays in the result, e.g. 1 dp at
    // density 2.0 returns 2.5.
    return dpValue * scale + 0.5f
}

/**
 * Despite its name, this overload returns an Int rounded the same way as dpToPx, unlike the
 * top-level appDpToPx, which returns a Float.
 */
fun Context.appDpToPx(dpValue: Float): Int = dpToPx(this, dpValue)
/**
 * Float receiver form of the top-level appDpToPx, with the same Float result.
 */
@JvmName("floatAppDpToPx")
fun Float.appDpToPx(): Float = appDpToPx(this)
@JvmName("contextDpToPx")
fun Context.dpToPx(dpValue: Float): Int = dpToPx(this, dpValue)
fun Context.dpToPx(dpValue: Int): Int = dpToPx(this, dpValue.toFloat())

// dp转px
val Int.dp: Int get() = DensityUtils.dpToPx(this)
val Float.dp: Float get() = DensityUtils.dpToPx(this).toFloat()
/**
 * Both are aliases of the Int dp property.
 */
fun Int.dp2px(): Int = dp
fun Int.dpToPx(): Int = dp

fun DialogFragment.showDialogSafely(manger: FragmentManager, tag: String = "") {
    // Any exception from the transaction or from show is swallowed, so a failed show does nothing
    // visible.
    runCatching {
        // The transaction removes any earlier instance of this fragment before show; showing is
        // skipped when already added or after state is saved, since committing then would throw.
        if (!isAdded && !manger.isDestroyed && !manger.isStateSaved) {
            manger.beginTransaction()
                .remove(this)
                .commit()
            show(manger, tag)
        }
    }
}

inline fun DialogFragment.dismissSafely() {
    runCatching {
        // Dismisses only while the dialog is showing, so a hidden or not yet created dialog is
        // left alone; errors are swallowed.
        if (dialog?.isShowing == true) {
            dismiss()
        }
    }
}

/** A link given without a scheme (e.g. "example.com/x") is opened as https. */
fun ensureScheme(url: String?): String =
    if (url.isNullOrEmpty() || url.contains("://")) url.orEmpty() else "https://$url"

/** An aspect's pixel size as shown under it ("768*1024" reads "768×1024"); "" when there is none. */
fun formatPixel(pixel: String?) = pixel?.trim()?.replace('*', '×').orEmpty()
