/*
 * Lifts a view above the soft keyboard, measures text and checks ellipsis on TextViews, tests
 * registration age, and adjusts margins, input length and ViewPager2 padding. The three measuring
 * functions build a StaticLayout from the TextView's own paint, spacing and padding settings.
 * Their results therefore follow the same line breaking the view would use at the given width.
 */
package ui.view2

import android.content.Context
import android.text.InputFilter
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common2.appDpToPx
import app.common2.appendUserId
import app.util3.DensityUtils
import app.analytics.InsetsUtils
import prefs.KeyValueStore
import kotlin.math.min

/**
 * 底对齐位移函数
 * @param targetView 目标view
 * @param translationView 需要位移的view
 * @param rootView 根view
 */
fun alignTranslationToBottom(
    targetView: View,
    translationView: View,
    rootView: View,
    isKeyboardOpen: Boolean,
    keyboardHeight: Int,
    extraPadding: Int = DensityUtils.dpToPx(30),
    includeStatusBar: Boolean = true
) {
    // 获取目标view底部在窗口中的Y坐标
    val targetViewY = targetView.getWindowLocation()[1] + targetView.height
    // 计算根view的高度
    val rootHeight = rootView.height
    // 计算需要向上移动的距离
    val distance =
        if (isKeyboardOpen && (rootHeight - targetViewY) <= keyboardHeight) -keyboardHeight.toFloat() + (rootHeight - targetViewY) - extraPadding + (if (includeStatusBar) InsetsUtils.getStatusBarHeight(
                targetView.context
            ) else 0) else 0f
    // Example: root 2000px, target bottom at 1500, keyboard 800; the 500 gap is within 800, so
    // translation is -800+500 minus padding plus status bar height. A closed keyboard or a larger
    // gap gives 0, resetting it.
    translationView.translationY = distance
}

/**
 * 测量文本高度
 * @param text 文本
 * @param width 宽度
 * @return 高度
 */
fun TextView.measureTextHeight(text: String, width: Int): Int {
    val textPaint = paint
    val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(includeFontPadding)
        .build()
    return try {
        staticLayout.height
    } catch (_: Exception) {
        // Any exception from reading the height yields a fixed 200dp fallback.
        DensityUtils.dpToPx(200)
    }
}

/**
 * 测量文本块高度
 * @param text 文本
 * @param width 宽度
 * @param maxLines 最大行数
 * @return 高度
 */
fun TextView.measureTextBlockHeight(text: String, width: Int, maxLines: Int): Int {
    // A non-positive width or line limit returns 0 before any layout is built.
    if (width <= 0 || maxLines <= 0) return 0

    val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(includeFontPadding)
        .build()

    // 没有文本时，仅返回内边距即可
    if (layout.lineCount == 0) {
        return compoundPaddingTop + compoundPaddingBottom
    }

    // 取真实行数与期望最大行数的较小值
    val targetLines = min(layout.lineCount, maxLines)
    // 目标行的底部坐标
    val lastLineBottom = layout.getLineBottom(targetLines - 1)

    // 文本区域高度 + 内边距 = 总高度
    return lastLineBottom + compoundPaddingTop + compoundPaddingBottom
}

/**
 * 统计文本的行数
 * @param text 文本
 * @param width 文章最大宽度
 * @return 返回实际行数
 */
fun TextView.countTextLines(
    text: String,
    width: Int
): Int {
    val textPaint = paint
    val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(includeFontPadding)
        .build()
    // Counts wrapped lines at the given width, not newline characters.
    return staticLayout.lineCount
}

/**
 * 判断用户注册时间
 */
fun isRegisteredOverThreeDays(): Boolean {
    // A missing value defaults to 0, which is treated as unknown, so the result is
    // false.
    val startTime = KeyValueStore.getLong("user_register_time".appendUserId(), 0L)
    // 3 天的毫秒表示
    val threeDaysInMillis = 3 * 24 * 60 * 60 * 1000L
    // 是否超过了 3 天
    return startTime > 0L && System.currentTimeMillis() - startTime > threeDaysInMillis
}

/**
 * 增加一个获取View在窗口上的位置的方法
 */
fun View.getWindowLocation(): IntArray {
    val windowLocation = IntArray(2)
    // Index 0 is x and index 1 is y, in window coordinates.
    getLocationInWindow(windowLocation)
    return windowLocation
}

/**
 * 判断文本是否被截断的
 */
fun TextView.isEllipsized(): Boolean {
    // Before the first layout pass there is no layout, so this returns false; only the last line's
    // ellipsis is checked.
    val layout = layout ?: return false
    val lineCount = layout.lineCount
    if (lineCount <= 0) return false

    val lastLineIndex = lineCount - 1
    val ellipsisCount = layout.getEllipsisCount(lastLineIndex)
    return ellipsisCount > 0
}

/**
 * 设置底部距离
 */
fun View.setBottomMarginDp(context: Context) {
    // The view's layout params must be MarginLayoutParams or this cast throws.
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    val minMargin = appDpToPx(15f)
    // Example: if 40dp is 120px and the navigation bar is 130px, the result is negative and the
    // 15dp minimum is used.
    val maxMargin = appDpToPx(40f) - InsetsUtils.getNavigationBarHeight(context)
    layoutParams.bottomMargin = if (maxMargin > minMargin) {
        maxMargin.toInt()
    } else {
        minMargin.toInt()
    }
    this.layoutParams = layoutParams
}

/**
 * 设置最大长度
 */
fun EditText.setMaxLength(length: Int) {
    // Replaces any existing input filters with this single length limit.
    filters = arrayOf(InputFilter.LengthFilter(length))
}

/**
 * 设置RecyclerView的padding
 */
fun ViewPager2.setRecyclerPadding(
    start: Int,
    top: Int,
    end: Int,
    bottom: Int
) {
    // Relies on the RecyclerView being the ViewPager2's first child; -1 for any side keeps the
    // ViewPager2's own padding on that side.
    val recyclerView = getChildAt(0) as RecyclerView
    recyclerView.setPadding(
        if (start == -1) paddingLeft else start,
        if (top == -1) paddingTop else top,
        if (end == -1) paddingRight else end,
        if (bottom == -1) paddingBottom else bottom
    )
    // Disabling clipping lets items draw into the padding, so neighbouring pages can show.
    recyclerView.clipToPadding = false
}
