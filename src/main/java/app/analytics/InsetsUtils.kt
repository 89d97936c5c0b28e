package app.analytics

import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.log.Logger

/**
 * 统一处理状态栏 / 导航栏 Insets 的工具类。
 * 使用方式：
 * InsetsUtils.applyWindowInsets(binding.rootOrNull)
 */
object InsetsUtils {

    /**
     * 为根布局应用 WindowInsets 处理逻辑
     *
     * @param root           根布局（例如 clRoot）
     * @param applyTop       是否对 systemBars 的 top 生效（默认 true）
     * @param applyBottom    是否对 systemBars 的 bottom 生效（默认 true）
     * @param onInsets       可选回调，在 insets 被应用后调用，可做额外处理（例如更新底部弹窗、列表高度等）
     */
    fun applyWindowInsets(
        root: View,
        applyTop: Boolean = true,
        applyBottom: Boolean = true,
        onInsets: ((WindowInsetsCompat) -> Unit)? = null
    ) {
        // The listener replaces any earlier listener on this view, and it returns the insets
        // unconsumed so children still receive them.
        val initialPaddingTop = root.paddingTop
        val initialPaddingBottom = root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // A. 获取系统栏的 insets
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val top = systemInsets.top
                val bottom = systemInsets.bottom // 包含了导航栏或手势区
                // The status and navigation bar heights from resources are logged only for
                // comparison with the real insets.
                Logger.debug("InsetsUtil", "Top: $top, Bottom: $bottom getStatusBarHeight = ${getStatusBarHeight(v.context)} getNavigationBarHeight = ${getNavigationBarHeight(v.context)}")

                // With fitsSystemWindows the insets are added on top of the original padding. Each
                // time insets are dispatched they are added to that original value, e.g. padding 10
                // with an inset of 24 stays 34.
                if (v.fitsSystemWindows) {
                    val paddingBottom =
                        if (applyBottom) initialPaddingBottom + systemInsets.bottom else v.paddingBottom
                    val paddingTop =
                        if (applyTop) initialPaddingTop + systemInsets.top else v.paddingTop
                    v.setPadding(
                        v.paddingLeft,
                        paddingTop,
                        v.paddingRight,
                        paddingBottom
                    )
                } else {
                    // Otherwise the inset replaces the padding, e.g. a bottom inset of 48 gives
                    // padding 48 whatever it was before. A side that is turned off keeps its
                    // current value.
                    val paddingBottom =
                        if (applyBottom) systemInsets.bottom else v.paddingBottom
                    val paddingTop =
                        if (applyTop) systemInsets.top else v.paddingTop
                    v.setPadding(
                        v.paddingLeft,
                        paddingTop,
                        v.paddingRight,
                        paddingBottom
                    )
                }
            }
            onInsets?.invoke(insets)
            insets
        }
        // 可选：立即请求一次 insets 分发，确保首次布局时也走到回调
        ViewCompat.requestApplyInsets(root)
    }

    fun getStatusBarHeight(context: Context): Int {
        // Looks up the framework dimension by name; if the resource is missing the id is 0 and the
        // height is 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    fun getNavigationBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }
}
