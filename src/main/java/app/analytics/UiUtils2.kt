/*
 * Holds view extensions. They set tab margins and heights from dp values, turn off RecyclerView
 * change animations, build a gradient from a color string to transparent, and attach a click
 * listener. That listener reports each tap to the tracker and then drops taps the throttle judges
 * too fast.
 */
package app.analytics

import android.graphics.Color
import app.common2.dpToPx
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.tabs.TabLayout
import com.talvetra.autotracker.android.sdk.MATInstrumented
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper

fun TabLayout.postTabSpacing(
    startDp: Int,
    endDp: Int,
    gapDp: Int,
    heightDp: Int = 30
) {
    // Posting defers the work until the tab views have been attached and laid out.
    post { applyTabSpacing(this,startDp, endDp, gapDp, heightDp) }
}
/**
 * 给 TabLayout 的每个 Tab 设置左右间距和高度
 * - firstTab：左边距
 * - lastTab：右边距
 * - midTabs：间距（中间 & 右侧之间）
 */
fun applyTabSpacing(
    layout: TabLayout,
    startDp: Int,
    endDp: Int,
    gapDp: Int,
    heightDp: Int
) {
    // The first child is taken as the strip holding the tab views; if it is not a ViewGroup
    // nothing changes.
    val tabLayout = layout.getChildAt(0) as? ViewGroup ?: return

    // 🔥 清掉 TabLayout 自带的 padding
    tabLayout.setPadding(0, 0, 0, 0)
    tabLayout.clipToPadding = false
    val startPx = layout.context.dpToPx(startDp)
    val endPx = layout.context.dpToPx(endDp)
    val gapPx = layout.context.dpToPx(gapDp)
    val heightPx = layout.context.dpToPx(heightDp)

    repeat(tabLayout.childCount) { index ->
        val tabView = tabLayout.getChildAt(index)

        // Tabs without margin params get new wrap-content params of the target height.
        val lp: ViewGroup.MarginLayoutParams =
            tabView.layoutParams as? ViewGroup.MarginLayoutParams
                ?: ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    heightPx
                )

        lp.height = heightPx
        // start / end 间距
        lp.marginStart = if (index == 0) startPx else gapPx
        // Example with three tabs, start 16, gap 8 and end 16: the tabs get 16/8, 8/8 and 8/16, so
        // neighbours end up 2×gap apart. A single tab gets both start and end.
        lp.marginEnd = if (index == tabLayout.childCount - 1) endPx else gapPx

        tabView.layoutParams = lp
    }

    layout.requestLayout()
}

fun RecyclerView.disableChangeAnimation() {
    // Only SimpleItemAnimator exposes the change-animation flag; other animators are left as they
    // are.
    if (itemAnimator is SimpleItemAnimator) {
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        itemAnimator?.changeDuration = 0
    }
}

/**
 * The receiver must be a color string Color.parseColor accepts, or it throws
 * IllegalArgumentException. The gradient fades into fully transparent white.
 */
fun String.createGradientDrawable(orientation: GradientDrawable.Orientation): GradientDrawable {
    return GradientDrawable().apply {
        this.orientation = orientation
        // 渐变颜色：自定义色 → 透明
        colors = intArrayOf(
            Color.parseColor(this@createGradientDrawable),
            Color.parseColor("#00ffffff")
        )
        shape = GradientDrawable.RECTANGLE
    }
}

fun View.setClickListenerSafe(onClick: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        @MATInstrumented
        override fun onClick(v: View) {
            // The tracker is notified before the throttle check, so dropped fast taps are still
            // reported.
            AutoTrackerHelper.onViewClick(v)
            if (ClickThrottle.isFastClick())
                return
            onClick.invoke()
        }
    })
}
