/*
 * Theme-aware view helpers: they resolve color attributes from a Context's theme, tint ImageViews,
 * pick a dim overlay color by ThemeManager's mode, and build rounded, optionally stroked
 * GradientDrawable backgrounds. The attribute-based helpers all go through resolveColorAttr, and
 * the background builders convert radius and stroke width with ResourceUtils.dpToPx. switchTheme
 * saves a mode and then recreates the Activity so its views are built again. The ThemeViews object
 * repeats the same functions as @JvmStatic members for Java callers.
 */
package com.dd.base.theme

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.core.graphics.toColorInt
import androidx.core.widget.ImageViewCompat
import com.example.baselibrary.R
import app.util7.ResourceUtils

fun ImageView.setPrimaryTint(usePrimary: Boolean) {
    // false clears any tint by passing a null list; true tints with colorChatTextPrimary from the
    // current theme.
    val tint = if (!usePrimary) {
        null
    } else {
        ColorStateList.valueOf(context.resolveColorAttr(R.attr.colorChatTextPrimary))
    }
    ImageViewCompat.setImageTintList(this, tint)
}
fun ImageView.setTintColorAttr(@AttrRes attr: Int = R.attr.colorChatTextPrimary) {
    val tint = ColorStateList.valueOf(context.resolveColorAttr(attr))
    ImageViewCompat.setImageTintList(this, tint)
}

/**
 * ARGB with alpha 0x99, which is 153 of 255 or about 60%: translucent black.
 */
val DIM_COLOR = "#99000000".toColorInt()

fun getDimColor(): Int {
    return when (ThemeManager.getThemeMode()) {
        // Dark mode dims with translucent white at the same alpha instead of black.
        ThemeManager.ThemeMode.DARK -> "#99FFFFFF".toColorInt()
        else -> getBaseDimColor()
    }
}

fun getBaseDimColor() = DIM_COLOR

fun Context.createMoreMsgBackground(): GradientDrawable {
    val bgColor = resolveColorAttr(R.attr.colorChatMoreMsgBg)
    val strokeColor = resolveColorAttr(R.attr.colorChatCardStroke)
    return createStrokedBackground(
        color = bgColor,
        strokeColor = strokeColor,
        radius = 16f
    )
}

fun Context.createNoticeBackground(radius: Float = 14f): GradientDrawable {
    val color = resolveColorAttr(R.attr.colorChatNoticeBg)
    return createRoundedBackground(color, radius = radius)
}

/**
 * Solid fill with no stroke; radius goes through ResourceUtils.dpToPx before it becomes
 * cornerRadius.
 */
fun createRoundedBackground(color: Int, radius: Float = 16f): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = ResourceUtils.dpToPx(radius).toFloat()
        setColor(color)
    }
}

fun createStrokedBackground(
    color: Int,
    strokeColor: Int,
    strokeWidth: Float = 1f,
    radius: Float = 16f
): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = ResourceUtils.dpToPx(radius).toFloat()
        setColor(color)
        // Stroke width is converted by dpToPx too, and setStroke takes its Int result directly.
        setStroke(ResourceUtils.dpToPx(strokeWidth), strokeColor)
    }
}

/**
 * The mode is saved before recreate() so the rebuilt Activity can read it through
 * ThemeManager.getThemeMode whenever no in-memory override is set.
 */
fun Activity.switchTheme(mode: ThemeManager.ThemeMode) {
    ThemeManager.saveThemeMode(mode)
    recreate()
}

fun Context.resolveColorAttr(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // resolveRefs is true, so a reference attribute is followed to its final value; an attribute
    // missing from the theme yields Color.TRANSPARENT instead of an error.
    if (!theme.resolveAttribute(attr, typedValue, true)) {
        return Color.TRANSPARENT
    }
    return typedValue.data

}
fun Context.isAttrEnabled(@AttrRes attr: Int): Boolean {
    val typedValue = TypedValue()
    if (!theme.resolveAttribute(attr, typedValue, true)) {
        return false
    }
    // Treats any non-zero data as enabled, which suits boolean attributes, where true resolves to
    // a non-zero value; a missing attribute reads as false.
    return typedValue.data != 0
}

/**
 * The functions above under the object name their callers reach them through, receiver first.
 */
object ThemeViews {
    @JvmStatic fun resolveColorAttr(context: Context, @AttrRes attr: Int) = context.resolveColorAttr(attr)

    @JvmStatic fun setTintColorAttr(view: ImageView, @AttrRes attr: Int = R.attr.colorChatTextPrimary) =
        view.setTintColorAttr(attr)

    /**
     * Same as setTintColorAttr, but without a default attribute.
     */
    @JvmStatic fun tintImageWithAttr(view: ImageView, @AttrRes attr: Int) = view.setTintColorAttr(attr)

    /**
     * The fully qualified names call the top-level functions; an unqualified getDimColor() here
     * would resolve to this member and call itself.
     */
    @JvmStatic fun getDimColor() = com.dd.base.theme.getDimColor()

    @JvmStatic fun getBaseDimColor() = com.dd.base.theme.getBaseDimColor()

    @JvmStatic fun createMoreMsgBackground(context: Context) = context.createMoreMsgBackground()

    @JvmStatic fun createNoticeBackground(context: Context, radius: Float = 14f) = context.createNoticeBackground(radius)

    @JvmStatic fun createRoundedBackground(color: Int, radius: Float = 16f) =
        com.dd.base.theme.createRoundedBackground(color, radius)

    /**
     * roundedBackground and createRoundDrawable both forward to createRoundedBackground with the
     * same arguments.
     */
    @JvmStatic fun roundedBackground(color: Int, radius: Float = 16f) = createRoundedBackground(color, radius)

    @JvmStatic fun createRoundDrawable(color: Int, radius: Float = 16f) = createRoundedBackground(color, radius)

    @JvmStatic fun createStrokedBackground(color: Int, strokeColor: Int, strokeWidth: Float = 1f, radius: Float = 16f) =
        com.dd.base.theme.createStrokedBackground(color, strokeColor, strokeWidth, radius)
}
