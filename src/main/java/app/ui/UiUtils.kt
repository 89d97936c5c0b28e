/*
 * Standalone helpers for colour parsing, URL unwrapping, dp conversion and small Activity or
 * ConstraintLayout tweaks. They handle failure differently: parseArgbColor returns the
 * INVALID_VALUE sentinel, while the others return null, 0 or their input.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.diagnostics.AppContextHolder
import com.normelix.mk.business.R
import java.net.URLDecoder

/**
 * Accepts "r,g,b" or "r,g,b,a", with channels capped at 255 and alpha as a 0–1 fraction; bad
 * shapes give INVALID_VALUE, and non-numeric parts throw NumberFormatException.
 */
fun parseArgbColor(colorStr: String?): Int {
    if (colorStr == null) return INVALID_VALUE
    if (TextUtils.isEmpty(colorStr)) return INVALID_VALUE

    val parts = colorStr.split(",").toTypedArray()
    if (parts.size != 3 && parts.size != 4) return INVALID_VALUE

    val r = Math.min(parts[0].toInt(), 255)
    val g = Math.min(parts[1].toInt(), 255)
    val b = Math.min(parts[2].toInt(), 255)
    // For example, "255,0,0,0.5" gives an alpha of 255 × 0.5 truncated to 127; with three parts
    // the colour is fully opaque.
    val a = if (parts.size == 4) {
        (255.0f * Math.min(parts[3].toFloat(), 1.0f)).toInt()
    } else {
        255
    }
    return Color.argb(a, r, g, b)
}

fun unwrapRedirectUrl(url: String?): String? {
    var result = url
    if (result != null && !TextUtils.isEmpty(result)) {
        // The login test checks the original string, not checked, so at most one wrapper is
        // removed; unmatched, null or empty input comes back unchanged.
        val checked = if (result.startsWith("https://www.portal.example/checkurl/?url=")) {
            URLDecoder.decode(result.substring("https://www.portal.example/checkurl/?url=".length))
        } else {
            result
        }
        result = if (result.startsWith("https://login.portal.example/authorize?redirect_uri=")) {
            URLDecoder.decode(result.substring("https://login.portal.example/authorize?redirect_uri=".length))
        } else {
            checked
        }
    }
    return result
}

fun dpToPx(dp: Float?): Int {
    if (dp != null) {
        val resources = AppContextHolder.getResources()
        if (resources != null) {
            val density = resources.displayMetrics?.density
            if (density != null) {
                // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75
                // is 27.5 + 0.5, which gives 28 px.
                return (dp * density + 0.5f).toInt()
            }
        }
    }
    return 0
}

fun String.parseHexColor(): Int? {
    // Only six-character strings are parsed, with # prepended when absent; anything else returns
    // null.
    if (!TextUtils.isEmpty(this) && this.length == 6) {
        var hex = this
        if (hex.startsWith("#").not()) {
            hex = "#$hex"
        }

        return Color.parseColor(hex)
    }
    return null
}

fun Activity.hideInputMethod() {
    val im = application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    currentFocus?.let {
        im.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun Activity.applyPanelAnimation(animStr: String?) {
    try {
        if (animStr != null) {
            // 1 sets only an exit animation, 2 only an enter one, 3 neither, and any other number
            // both; a zero id means no animation for that side. A non-numeric string lands in the
            // empty catch, so no override happens.
            val animType = Integer.parseInt(animStr)
            var enterAnim = 0
            var exitAnim = 0
            when (animType) {
                1 -> exitAnim = R.anim.mk_inner_amim_slient_out_320ms
                2 -> enterAnim = R.anim.mk_inner_anim_slide_in_from_bottom
                3 -> {
                }
                else -> {
                    enterAnim = R.anim.mk_inner_anim_slide_in_from_bottom
                    exitAnim = R.anim.mk_inner_amim_slient_out_320ms
                }
            }
            overridePendingTransition(enterAnim, exitAnim)
        }
    } catch (e: Throwable) {
    }
}

/**
 * Wraps content and pins all four edges to the parent, which centres the child.
 */
fun ConstraintLayout.createCenterLayoutParams(): ConstraintLayout.LayoutParams {
    val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
    params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
    return params
}

const val INVALID_VALUE: Int = -404

const val CHECK_URL_PREFIX: String = "https://www.portal.example/checkurl/?url="
